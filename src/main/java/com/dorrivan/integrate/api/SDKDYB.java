/*
 * Singleton holding the layer's shared state: one slot per kind of callback. DYBSDK writes a slot
 * when the game starts a request, and SDKHelper reads it when a result comes back, so each slot
 * keeps only the latest callback. Lifecycle events from DYBSDK go to mActivityCallback. That is a
 * no-op ActivityListenerAdapter until setActivityCallback installs another listener.
 */
package com.dorrivan.integrate.api;

import android.content.Intent;
import android.os.Bundle;

import com.dorrivan.integrate.adapter.ActivityListenerAdapter;
import com.dorrivan.integrate.callback.GameInitCallBack;
import com.dorrivan.integrate.callback.GameLoginCallBack;
import com.dorrivan.integrate.callback.GameNewPayCallBack;
import com.dorrivan.integrate.callback.GameRealNameCallBack;
import com.dorrivan.integrate.callback.SDKSwitchCallBack;

/**
 * Holds the game's callbacks and the channel's activity callback, and passes each lifecycle event
 * on to the latter.
 */
public class SDKDYB {

    /**
     * Created by the first getInstance call and kept in this static field for the rest of the
     * process.
     */
    private static SDKDYB mInstance;
    /**
     * Each callback slot is null until DYBSDK stores one; SDKHelper calls through these getters
     * with no null check, so a result reported before the matching request throws
     * NullPointerException.
     */
    private GameInitCallBack mInitCallBack;
    private GameLoginCallBack mLoginCallBack;
    private GameNewPayCallBack mPayCallBack;
    private SDKSwitchCallBack mSwitchCallBack;
    private GameRealNameCallBack mRealNameCallBack;
    /**
     * Starts as the base adapter, whose methods are empty, so lifecycle events forwarded before a
     * listener is installed simply do nothing.
     */
    private ActivityListenerAdapter mActivityCallback = new ActivityListenerAdapter();

    public static SDKDYB getInstance() {
        if (mInstance == null) {
            mInstance = new SDKDYB();
        }
        return mInstance;
    }

    /**
     * Each getter returns whatever was stored last, including null if the game passed null.
     */
    public GameInitCallBack getInitCallBack() { return mInitCallBack; }
    public void setInitCallBack(GameInitCallBack callBack) { mInitCallBack = callBack; }
    public GameLoginCallBack getLoginCallBack() { return mLoginCallBack; }
    public void setLoginCallBack(GameLoginCallBack callBack) { mLoginCallBack = callBack; }
    public GameNewPayCallBack getPayCallBack() { return mPayCallBack; }
    public void setPayCallBack(GameNewPayCallBack callBack) { mPayCallBack = callBack; }
    public SDKSwitchCallBack getSwitchCallBack() { return mSwitchCallBack; }
    public void setSwitchCallBack(SDKSwitchCallBack callBack) { mSwitchCallBack = callBack; }
    public GameRealNameCallBack getRealNameCallBack() { return mRealNameCallBack; }
    public void setRealNameCallBack(GameRealNameCallBack callBack) { mRealNameCallBack = callBack; }

    /**
     * Replaces the listener outright, so only one listener receives events; passing null makes
     * every later lifecycle forward throw NullPointerException.
     */
    public void setActivityCallback(ActivityListenerAdapter callback) {
        mActivityCallback = callback;
    }

    public void onCreate(Bundle savedInstanceState) { mActivityCallback.onCreate(savedInstanceState); }
    public void onStart() { mActivityCallback.onStart(); }
    public void onResume() { mActivityCallback.onResume(); }
    public void onPause() { mActivityCallback.onPause(); }
    public void onStop() { mActivityCallback.onStop(); }
    public void onRestart() { mActivityCallback.onRestart(); }
    public void onDestroy() { mActivityCallback.onDestroy(); }
    public void onBackPressed() { mActivityCallback.onBackPressed(); }
    public void onNewIntent(Intent intent) { mActivityCallback.onNewIntent(intent); }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mActivityCallback.onActivityResult(requestCode, resultCode, data);
    }
}
