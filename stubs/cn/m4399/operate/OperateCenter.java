// Stand-in for the operator's sign-in and billing SDK: no server, its prompts are plain AlertDialogs
// that a person (or a test) answers, and billing answers unpaid unless a test calls answerPaid(true).
package cn.m4399.operate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class OperateCenter {

    public interface OnInitGloabListener {
        void onInitFinished(boolean isLogined, User userInfo);
        void onSwitchUserAccountFinished(boolean fromUserCenter, User info);
        void onUserAccountLogout(boolean fromUserCenter);
    }

    public interface OnLoginFinishedListener {
        void onLoginFinished(boolean success, int resultCode, User userInfo);
    }

    public interface OnRechargeFinishedListener {
        void onRechargeFinished(boolean success, int resultCode, String message);
    }

    public interface OnQuitGameListener {
        void onQuitGame(boolean shouldQuit);
    }

    public interface NameAuthSuccessListener {
        void onAuthSuccess(int cardState);
        void onCancel();
    }

    private static OperateCenter sInstance;
    private static boolean sPaid;
    private OnInitGloabListener mInitListener;
    private User mUser;
    private String mServerId;

    public static OperateCenter getInstance() {
        if (sInstance == null) {
            sInstance = new OperateCenter();
        }
        return sInstance;
    }

    // Only a test calls this.
    public static void answerPaid(boolean paid) {
        sPaid = paid;
    }

    /**
     * The config is ignored here, whereas the real setConfig applies the options built with
     * OperateCenterConfig.Builder.
     */
    public void setConfig(OperateCenterConfig config) {}

    public void init(Activity activity, OnInitGloabListener listener) {
        mInitListener = listener;
        listener.onInitFinished(mUser != null, mUser);
    }

    public void login(Activity activity, final OnLoginFinishedListener listener) {
        final EditText name = new EditText(activity);
        ask(activity, "登录", name, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String account = name.getText().toString().trim();
                if (account.isEmpty()) {
                    listener.onLoginFinished(false, 1, null);
                    return;
                }
                // The uid comes from the typed name and the token is random, whereas the real
                // login signs in through the operator's account service.
                String uid = UUID.nameUUIDFromBytes(account.getBytes(StandardCharsets.UTF_8)).toString();
                mUser = new User(uid, UUID.randomUUID().toString());
                listener.onLoginFinished(true, 0, mUser);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onLoginFinished(false, 2, null);
            }
        });
    }

    public void switchAccount(Activity activity, OnLoginFinishedListener listener) {
        login(activity, listener);
    }

    public void logout() {
        mUser = null;
    }

    public User getCurrentAccount() {
        return mUser;
    }

    public void setServer(String serverId) {
        mServerId = serverId;
    }

    public void recharge(Activity activity, int money, String orderId, String productName,
                         OnRechargeFinishedListener listener) {
        // Answers at once from the answerPaid flag and ignores amount and product, whereas the
        // real recharge takes the player through payment before reporting.
        listener.onRechargeFinished(sPaid, sPaid ? 0 : 1, sPaid ? orderId : "unpaid");
    }

    public void shouldQuitGame(Activity activity, final OnQuitGameListener listener) {
        ask(activity, "退出游戏？", null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onQuitGame(true);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onQuitGame(false);
            }
        });
    }

    public void nameAuthentication(Activity activity, final NameAuthSuccessListener listener) {
        final EditText cardState = new EditText(activity);
        cardState.setInputType(InputType.TYPE_CLASS_NUMBER);
        ask(activity, "实名认证", cardState, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mUser.idCardState = Integer.parseInt(cardState.getText().toString());
                mUser.idCheckedReal = true;
                listener.onAuthSuccess(mUser.idCardState);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onCancel();
            }
        });
    }

    private static void ask(Activity activity, String title, EditText field,
                            DialogInterface.OnClickListener confirm, DialogInterface.OnClickListener cancel) {
        new AlertDialog.Builder(activity).setTitle(title).setView(field).setCancelable(false)
                .setPositiveButton("确定", confirm).setNegativeButton("取消", cancel).show();
    }

    public void destroy() {
        mInitListener = null;
        sInstance = null;
    }
}
