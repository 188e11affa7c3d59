/*
 * Adapts the OperateCenter SDK to the integration layer's SDKHelper and UserManager calls.
 * initSDK(Activity, SDKConfigData) reads the game key, orientation and debug flag into a single
 * lazily created instance, then builds the OperateCenter config on the UI thread and registers
 * init, switch and logout listeners. mOpeCenter is assigned only there, so the login, payment,
 * data, exit, logout and real-name methods require initialization to have run first. Successful
 * logins are packed as uid/token JSON for UserManager, other results go to SDKHelper, and the
 * center is destroyed from an activity callback registered with SDKDYB.
 */
package com.dorrivan.integrate.sdk;

import android.app.Activity;
import android.widget.Toast;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.OperateCenterConfig;
import cn.m4399.operate.User;

import com.dorrivan.integrate.adapter.ActivityListenerAdapter;
import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.api.UserManager;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.helper.SDKHelper;
import com.dorrivan.integrate.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKImpl {

    /**
     * Created on the first getInstance call and returned unchanged afterwards.
     */
    private static SDKImpl mInstance;
    private int mOrientation = 0;
    private String mGameKey;
    private String mUid;
    private String mToken;
    private OperateCenter mOpeCenter;
    private OperateCenterConfig mOpeConfig;
    private boolean isDebug;

    public static SDKImpl getInstance() {
        if (mInstance == null) {
            mInstance = new SDKImpl();
        }
        return mInstance;
    }

    public void initSDK(Activity activity, SDKConfigData params) {
        // Parsing runs on the caller's thread, so a bad orientation value throws to the caller
        // before any UI-thread work is queued.
        parseSDKParams(params);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initSDK(activity);
            }
        });
    }

    private void parseSDKParams(SDKConfigData params) {
        mGameKey = params.getValue("game_key");
        // parseInt throws NumberFormatException for null or non-numeric text. parseBoolean yields
        // true only for "true" in any letter case, so a missing value leaves debug off.
        mOrientation = Integer.parseInt(params.getValue("orientation"));
        isDebug = Boolean.parseBoolean(params.getValue("isDebug"));
    }

    /**
     * Reads the fields set by parseSDKParams; called on its own, it builds the config with a null
     * game key, orientation 0 and debug off.
     */
    public void initSDK(final Activity activity) {
        mOpeCenter = OperateCenter.getInstance();
        mOpeConfig = new OperateCenterConfig.Builder(activity)
                .setGameKey(mGameKey)
                .setDebugEnabled(isDebug)
                .setOrientation(mOrientation)
                .setSupportExcess(false)
                .setPopLogoStyle(OperateCenterConfig.PopLogoStyle.POPLOGOSTYLE_ONE)
                .setPopWinPosition(OperateCenterConfig.PopWinPosition.POS_LEFT)
                .build();
        mOpeCenter.setConfig(mOpeConfig);
        mOpeCenter.init(activity, new OperateCenter.OnInitGloabListener() {
            /**
             * 初始化结果
             *
             * @param isLogined 是否处于登录状态
             * @param userInfo  用户信息
             */
            @Override
            public void onInitFinished(boolean isLogined, User userInfo) {
                LogUtil.d("onInitFinished: " + isLogined);
                // Success is reported whether or not a user is already logged in, and isLogined is
                // only logged.
                SDKHelper.initSuccess();
            }

            @Override
            public void onSwitchUserAccountFinished(boolean fromUserCenter, User info) {
                LogUtil.d("onSwitchUserAccountFinished ");
                SDKHelper.doSwitch();
            }

            @Override
            public void onUserAccountLogout(boolean fromUserCenter) {
                LogUtil.d("onUserAccountLogout: ");
            	// A logout started from the user center is reported as an account switch; any
            	// other logout is reported as a logout.
            	if (fromUserCenter){
            		SDKHelper.doSwitch();
            	} else{
            		SDKHelper.onLogout();
            	}
            }
        });

        // Ties OperateCenter.destroy to the activity's onDestroy as relayed by SDKDYB.
        SDKDYB.getInstance().setActivityCallback(new ActivityListenerAdapter() {
            @Override
            public void onDestroy() {
                super.onDestroy();
                mOpeCenter.destroy();
            }
        });
    }

    public void login(final Activity activity) {
        mOpeCenter.login(activity, new OperateCenter.OnLoginFinishedListener() {
            @Override
            public void onLoginFinished(boolean success, int resultCode, User userInfo) {
                if (success) {
                    try {
                        LogUtil.d("login success: " + userInfo.toString());
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("uid", userInfo.getUid());
                        // The OperateCenter user state is sent as the token, and the JSON looks
                        // like {"uid":"…","token":"…"}.
                        jsonObject.put("token", userInfo.getState());
                        UserManager.getInstance().login(jsonObject.toString(), activity, "1");
                    } catch (JSONException e) {
                        // On a JSON error only the stack trace is printed, and neither UserManager
                        // nor SDKHelper receives a result.
                        e.printStackTrace();
                    }
                } else {
                    LogUtil.d("login fail: " + resultCode);
                    SDKHelper.loginFail();
                }
            }
        });
    }

    public void pay(Activity activity, final PayParams data) {
        // The amount is parsed to an int here, so "6" recharges 6, while non-integer text throws
        // before recharge is called.
        mOpeCenter.recharge(activity, Integer.parseInt(data.getMoney()), data.getOrderId(), data.getProductName(), new OperateCenter.OnRechargeFinishedListener() {
            @Override
            public void onRechargeFinished(boolean success, int resultCode, String message) {
                LogUtil.d("recharge: " + success + "_" + resultCode + "_" + message);
                if (success) {
                    // Success hands back the original PayParams; any failure, whatever the result
                    // code, goes to payFail.
                    SDKHelper.paySuccess(data);
                } else {
                    SDKHelper.payFail();
                }
            }
        });
    }

    public void setData(final Activity activity, SubmitExtraDataParams params) {
        // 1角色进入游戏，2角色创建，3角色升级，4角色退出
        switch (params.getSubmitType()) {
            case 1:
                mOpeCenter.setServer(params.getServerId());
                break;
            case 2:
                break;
            case 4:
                break;
            case 3:
                break;
            default:
                break;
        }
    }

    public void exit(Activity activity) {
        mOpeCenter.shouldQuitGame(activity, new OperateCenter.OnQuitGameListener() {
			@Override
			public void onQuitGame(boolean shouldQuit) {
                LogUtil.d("shouldQuitGame" + shouldQuit);
				// The process ends only when OperateCenter answers true; otherwise nothing is
				// reported onward.
				if (shouldQuit) {
				    System.exit(0);
                }
			}
		});
    }

    private void showToast(final Activity activity, final String msg) {
        // A null activity is skipped, so no toast is attempted.
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    public void switchAccount(final Activity context) {
        // Success and failure are handled exactly as in login, so a switched account goes through
        // UserManager with the same "1" argument.
        mOpeCenter.switchAccount(context, new OperateCenter.OnLoginFinishedListener() {
            @Override
            public void onLoginFinished(boolean success, int resultCode, User user) {
                if (success) {
                    try {
                        LogUtil.d("login success: " + user.toString());
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("uid", user.getUid());
                        jsonObject.put("token", user.getState());
                        UserManager.getInstance().login(jsonObject.toString(), context, "1");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    LogUtil.d("login fail: " + resultCode);
                    SDKHelper.loginFail();
                }
            }
        });
    }

    public void logout(Activity context) {
        mOpeCenter.logout();
    }

    // Maps the operator's ID card state to the user type reported to the SDK
    private String cardStateToUserType(int state) {
        // Worked mapping: state 1 gives "2", states 2 to 4 give "1", state 5 gives "4", and state
        // 0 or any unlisted state gives "0".
        String userType = "0";
        switch (state) {
            case 0:
                userType = "0";
                break;
            case 1:
                userType = "2";
                break;
            case 2:
            case 3:
            case 4:
                userType = "1";
                break;
            case 5:
                userType = "4";
                break;
        }
        return userType;
    }

    public void getRealNameInfo(Activity context) {
        User user = mOpeCenter.getCurrentAccount();
        // Success requires isIdCheckedReal. The mapped type is parsed back to an int, so card
        // state 5 becomes "4" and then 4, sent with an empty message.
        if (user.isIdCheckedReal()) {
            SDKHelper.getRealNameInfoSuccess(Integer.parseInt(cardStateToUserType(user.getIdCardState())), "");

        } else {
            SDKHelper.getRealNameInfoFail();
        }
    }

    public void registerRealName(Activity activity) {
        mOpeCenter.nameAuthentication(activity, new OperateCenter.NameAuthSuccessListener() {
            @Override
            public void onAuthSuccess(int cardState) {
                // The success call receives the mapped type as a string, unlike getRealNameInfo,
                // which sends it as an int.
                SDKHelper.registerRealNameSuccess(cardStateToUserType(cardState));
            }

            @Override
            public void onCancel() {
                LogUtil.d("register real name cancel");
                // Cancel is reported as code -1 with a user-cancelled message.
                SDKHelper.registerRealNameFail(-1, "用户取消");
            }
        });
        
    }

}
