/*
 * Static relays that report results to the game. Each method fetches the matching callback from
 * SDKDYB at the moment of the call and invokes it, so the result goes to whichever callback the
 * latest DYBSDK request stored. None of them checks for null. A report that arrives before the
 * game registered that kind of callback therefore throws NullPointerException.
 */
package com.dorrivan.integrate.helper;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.LoginResult;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.callback.GameNewPayCallBack;
import com.dorrivan.integrate.util.LogUtil;

/**
 * Relays the channel's results to the game's callbacks held by SDKDYB.
 */
public class SDKHelper {

    /**
     * The singleton is looked up on every report rather than cached, so a callback replaced in
     * SDKDYB takes effect at the next report.
     */
    private static SDKDYB sdk() {
        return SDKDYB.getInstance();
    }

    public static void initSuccess() {
        sdk().getInitCallBack().initSuccess();
    }

    public static void initFail() {
        sdk().getInitCallBack().initFail();
    }

    public static void loginSuccess(LoginResult loginResult) {
        sdk().getLoginCallBack().loginSuccess(loginResult);
    }

    public static void loginFail() {
        sdk().getLoginCallBack().loginFail();
    }

    public static void doSwitch() {
        sdk().getSwitchCallBack().doSwitch();
    }

    /**
     * Logout has no game callback; it only writes a debug line.
     */
    public static void onLogout() {
        LogUtil.d("onLogout");
    }

    /**
     * The order matters: the game gets the order id through payTransactionId before paySuccess,
     * and the pay test expects the transaction toast first.
     */
    public static void paySuccess(PayParams params) {
        GameNewPayCallBack callBack = sdk().getPayCallBack();
        callBack.payTransactionId(params.getOrderId());
        callBack.paySuccess();
    }

    /**
     * No PayParams are passed, so no order id is reported on failure.
     */
    public static void payFail() {
        sdk().getPayCallBack().payFail();
    }

    public static void registerRealNameSuccess(String userType) {
        sdk().getRealNameCallBack().registerRealNameSuccess(userType);
    }

    public static void registerRealNameFail(int code, String msg) {
        sdk().getRealNameCallBack().registerRealNameFail(code, msg);
    }

    public static void getRealNameInfoSuccess(int userType, String msg) {
        sdk().getRealNameCallBack().getRealNameInfoSuccess(userType, msg);
    }

    public static void getRealNameInfoFail() {
        sdk().getRealNameCallBack().getRealNameInfoFail();
    }
}
