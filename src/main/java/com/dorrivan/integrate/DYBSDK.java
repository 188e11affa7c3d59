/*
 * Where a request takes a callback that SDKHelper answers, DYBSDK stores that callback in the
 * SDKDYB singleton before it calls the SDKImpl singleton. A result reported while that call is
 * still running therefore already finds it. SDKHelper later reads the same slot, so a second
 * request of the same kind replaces the first request's callback. initSDK loads the settings asset
 * into SDKConfigData for SDKImpl, and any failure on that path reaches the game as initFail. The
 * lifecycle methods add nothing and pass each event through SDKDYB to the channel's activity
 * listener.
 */
package com.dorrivan.integrate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.callback.GameExitCallBack;
import com.dorrivan.integrate.callback.GameInitCallBack;
import com.dorrivan.integrate.callback.GameLoginCallBack;
import com.dorrivan.integrate.callback.GameNewPayCallBack;
import com.dorrivan.integrate.callback.GameRealNameCallBack;
import com.dorrivan.integrate.callback.GameSetDataBack;
import com.dorrivan.integrate.callback.SDKSwitchCallBack;
import com.dorrivan.integrate.helper.SDKHelper;
import com.dorrivan.integrate.sdk.SDKImpl;
import com.dorrivan.integrate.util.LogUtil;

import java.io.InputStream;
import java.util.Properties;

/**
 * The game's entry to the SDK: keeps the game's callbacks in SDKDYB and hands each request to the
 * channel's SDKImpl.
 */
public class DYBSDK {

    /**
     * Asset opened by initSDK; when the app has no such asset, open throws and the game gets
     * initFail, which the test's NoSettingsActivity relies on.
     */
    private static final String CONFIG_FILE = "dyb_sdk_config.properties";

    /**
     * The init callback is stored before the try so the catch below can reach it through
     * SDKHelper.initFail; any Exception from opening, loading or SDKImpl.initSDK itself ends up
     * there.
     */
    public static void initSDK(Activity activity, GameInitCallBack callBack) {
        SDKDYB.getInstance().setInitCallBack(callBack);
        // try-with-resources closes the asset stream whether the load succeeds or throws.
        try (InputStream in = activity.getAssets().open(CONFIG_FILE)) {
            Properties config = new Properties();
            config.load(in);
            SDKImpl.getInstance().initSDK(activity, new SDKConfigData(config));
        } catch (Exception e) {
            LogUtil.d("initSDK fail: " + e);
            SDKHelper.initFail();
        }
    }

    /**
     * Only records the callback; SDKHelper.doSwitch calls it later, with no arguments.
     */
    public static void switchListener(Activity activity, SDKSwitchCallBack callBack) {
        SDKDYB.getInstance().setSwitchCallBack(callBack);
    }

    public static void login(Activity activity, String extension, GameLoginCallBack callBack) {
        SDKDYB.getInstance().setLoginCallBack(callBack);
        SDKImpl.getInstance().login(activity);
    }

    /**
     * Shares the login slot, so a switch result arrives through the same loginSuccess or loginFail
     * as a normal login and replaces any login callback given before.
     */
    public static void switchAccount(Activity activity, GameLoginCallBack callBack) {
        SDKDYB.getInstance().setLoginCallBack(callBack);
        SDKImpl.getInstance().switchAccount(activity);
    }

    /**
     * No game callback is kept for logout; SDKHelper.onLogout only writes a log line.
     */
    public static void logout(Activity activity) {
        SDKImpl.getInstance().logout(activity);
    }

    /**
     * SDKHelper.paySuccess reads this callback back and first hands the order id from PayParams to
     * payTransactionId.
     */
    public static void startPay(Activity activity, PayParams params, GameNewPayCallBack callBack) {
        SDKDYB.getInstance().setPayCallBack(callBack);
        SDKImpl.getInstance().pay(activity, params);
    }

    /**
     * Success is reported as soon as SDKImpl.setData returns, without waiting for any answer from
     * the channel; if setData throws, the callback is skipped.
     */
    public static void setData(Activity activity, SubmitExtraDataParams params, GameSetDataBack callBack) {
        SDKImpl.getInstance().setData(activity, params);
        callBack.setDataSuccess();
    }

    public static void exit(Activity activity, GameExitCallBack callBack) {
        SDKImpl.getInstance().exit(activity);
    }

    /**
     * Both real-name requests share one callback slot, so a getRealNameInfo started while a
     * registration prompt is open sends the registration result to the newer callback.
     */
    public static void registerRealName(Activity activity, GameRealNameCallBack callBack) {
        SDKDYB.getInstance().setRealNameCallBack(callBack);
        SDKImpl.getInstance().registerRealName(activity);
    }

    public static void getRealNameInfo(Activity activity, GameRealNameCallBack callBack) {
        SDKDYB.getInstance().setRealNameCallBack(callBack);
        SDKImpl.getInstance().getRealNameInfo(activity);
    }

    /**
     * These methods only forward; the game's activity has to call each one from its matching
     * lifecycle method, because nothing else delivers these events to the channel's listener.
     */
    public static void onCreate(Bundle savedInstanceState) { SDKDYB.getInstance().onCreate(savedInstanceState); }
    public static void onStart() { SDKDYB.getInstance().onStart(); }
    public static void onResume() { SDKDYB.getInstance().onResume(); }
    public static void onPause() { SDKDYB.getInstance().onPause(); }
    public static void onStop() { SDKDYB.getInstance().onStop(); }
    public static void onRestart() { SDKDYB.getInstance().onRestart(); }
    public static void onDestroy() { SDKDYB.getInstance().onDestroy(); }
    public static void onBackPressed() { SDKDYB.getInstance().onBackPressed(); }
    public static void onNewIntent(Intent intent) { SDKDYB.getInstance().onNewIntent(intent); }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        SDKDYB.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
