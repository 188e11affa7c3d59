/*
 * Parses the channel's login data as JSON and reports the result through SDKHelper. An object with
 * both "uid" and "token" gives loginSuccess, while malformed JSON or a missing key raises
 * JSONException and gives loginFail. For example, {"uid":"7"} fails.
 */
package com.dorrivan.integrate.api;

import android.app.Activity;

import com.dorrivan.integrate.bean.LoginResult;
import com.dorrivan.integrate.helper.SDKHelper;
import com.dorrivan.integrate.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the channel's login data {uid, token} into a LoginResult for the game.
 */
public class UserManager {

    private static UserManager mInstance;

    public static UserManager getInstance() {
        if (mInstance == null) {
            mInstance = new UserManager();
        }
        return mInstance;
    }

    public void login(String data, Activity activity, String loginType) {
        try {
            JSONObject json = new JSONObject(data);
            // Android's getString coerces non-string values, so {"uid":7} gives the string "7".
            SDKHelper.loginSuccess(new LoginResult(json.getString("uid"), json.getString("token")));
        } catch (JSONException e) {
            LogUtil.d("login data: " + e);
            SDKHelper.loginFail();
        }
    }
}
