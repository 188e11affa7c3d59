/*
 * Robolectric tests that press MainActivity's buttons or call DYBSDK directly, then answer the
 * AlertDialog prompts that OperateCenter shows. They check results through the latest toast,
 * private OperateCenter fields read by reflection, or the text that realNameCallBack appends to
 * realName. @Before builds and sets up a fresh activity for every test, and @After resets
 * OperateCenter's static paid flag so billing starts unpaid. Each click and answer idles the main
 * looper so queued work finishes before the assertions run.
 */
package com.dorrivan.integrate.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.res.AssetManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import cn.m4399.operate.OperateCenter;

import com.dorrivan.integrate.DYBSDK;
import com.dorrivan.integrate.callback.GameRealNameCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Returns the system AssetManager, which lacks the app's assets, so opening
     * dyb_sdk_config.properties fails and init is expected to report failure.
     */
    public static class NoSettingsActivity extends MainActivity {
        @Override
        public AssetManager getAssets() {
            return AssetManager.getSystem();
        }
    }

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Collects each real-name callback call as text, such as "register 4"; tests clear it with
     * setLength(0) between checks.
     */
    private final StringBuilder realName = new StringBuilder();
    private final GameRealNameCallBack realNameCallBack = new GameRealNameCallBack() {
        public void registerRealNameSuccess(String userType) { realName.append("register ").append(userType); }
        public void registerRealNameFail(int code, String msg) { realName.append("fail ").append(code).append(msg); }
        public void getRealNameInfoSuccess(int userType, String msg) { realName.append("info ").append(userType).append(msg); }
        public void getRealNameInfoFail() { realName.append("no info"); }
    };

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume, so the init toast is
        // already recorded when a test begins.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void unpaid() {
        // The paid flag is static, so without this reset a paid answer would carry over into later
        // tests.
        OperateCenter.answerPaid(false);
    }

    private static void idle() {
        // Runs the tasks queued on the main looper so clicks, dialog answers and toasts take
        // effect before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        // Clearing the record means the next call sees only toasts shown after this point.
        ShadowToast.reset();
        return text;
    }

    /** Buttons in layout order: login, switchAccount, pay, entry, create, levelup, exitGame. */
    private void click(int button) {
        // The content view's first child is taken as the button container; index 2, for example,
        // presses pay.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        buttons.getChildAt(button).performClick();
        idle();
    }

    /** Answers the latest prompt: text for its field (null: none), then confirm or cancel. */
    private static void answer(String text, boolean confirm) {
        // The latest dialog is the prompt that OperateCenter's ask just showed; its view is the
        // EditText passed to setView, which the quit prompt lacks, hence null text there.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (text != null) {
            ((EditText) shadowOf(dialog).getView()).setText(text);
        }
        // The positive button runs OperateCenter's confirm listener, and the negative button runs
        // its cancel listener.
        dialog.getButton(confirm ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
    }

    private String signIn(String name) {
        click(0);
        answer(name, true);
        // Read from OperateCenter after the prompt is confirmed; the toast must start with this
        // uid followed by an underscore.
        String uid = OperateCenter.getInstance().getCurrentAccount().getUid();
        assertTrue(toast().startsWith("DYBSDK 登录成功！ " + uid + "_"));
        return uid;
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, not at its superclasses.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void initReportsSuccessThenFailureWithoutSettings() {
        assertEquals("DYBSDK 初始化成功！", toast());
        Robolectric.buildActivity(NoSettingsActivity.class).setup();
        assertEquals("DYBSDK 初始化失败，请退出重试！", toast());
    }

    @Test
    public void loginGivesEachNameItsOwnUidAndFailsOnCancelOrEmptyName() {
        // Uids are name-based UUIDs of the trimmed name, so "alice" twice gives the same uid and
        // "bob" a different one; cancelling fails, and so does a blank name that trims to "".
        String alice = signIn("alice");
        assertNotEquals(alice, signIn("bob"));
        assertEquals(alice, signIn("alice"));
        click(0);
        answer("alice", false);
        assertEquals("DYBSDK 登录失败！", toast());
        click(0);
        answer("  ", true);
        assertEquals("DYBSDK 登录失败！", toast());
    }

    @Test
    public void switchAccountReplacesSignedInAccount() {
        String alice = signIn("alice");
        // Button 1 runs switchAccount, which shows the same name prompt as login and replaces the
        // current account.
        click(1);
        answer("bob", true);
        String bob = OperateCenter.getInstance().getCurrentAccount().getUid();
        assertTrue(toast().startsWith("DYBSDK 登录成功！ " + bob + "_"));
        assertNotEquals(alice, bob);
    }

    @Test
    public void operatorSwitchStartsFreshLogin() throws Exception {
        // Fetches the listener given to OperateCenter.init, to fire operator-side switch and
        // logout events by hand.
        OperateCenter.OnInitGloabListener operator =
                (OperateCenter.OnInitGloabListener) field(OperateCenter.getInstance(), "mInitListener");
        operator.onSwitchUserAccountFinished(true, null);
        assertEquals("DYBSDK 切换账号!", toast());
        // A switch must show the switch toast and open a new login prompt; answering it here
        // closes that prompt, so the showing dialog checked below can only come from the logout
        // event.
        answer("carol", true);
        operator.onUserAccountLogout(true);
        assertEquals("DYBSDK 切换账号!", toast());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void logoutSignsOut() {
        signIn("alice");
        DYBSDK.logout(activity);
        // OperateCenter.logout clears the current user, so null proves the call reached it.
        assertNull(OperateCenter.getInstance().getCurrentAccount());
    }

    @Test
    public void payFailsUnpaidAndReportsOrderWhenPaid() throws Exception {
        // While the paid flag is false, OperateCenter's recharge reports failure, so the first
        // press must show the failure toast.
        click(2);
        assertEquals("DYBSDK 支付失败！", toast());
        OperateCenter.answerPaid(true);
        click(2);
        // The reset inside toast() removed the failure toast, so exactly two remain: the
        // transaction id first, then success; the text is read from the shadow's private "text"
        // field.
        List<Toast> shown = shadowOf(activity.getApplication()).getShownToasts();
        assertEquals(2, shown.size());
        assertTrue(((String) field(shadowOf(shown.get(0)), "text")).matches("DYBSDK 交易流水号：-?\\d+"));
        assertEquals("DYBSDK 支付成功！", toast());
    }

    @Test
    public void roleDataReportsEachTypeAndSetsServerOnEntry() throws Exception {
        // Buttons 3 to 6 each submit one role event, and entry must also set OperateCenter's
        // private mServerId to "2018"; the expected strings are compared exactly, spacing
        // included.
        click(3);
        assertEquals("DYBSDK 用户信息上传成功！ ENTER_GAME", toast());
        assertEquals("2018", field(OperateCenter.getInstance(), "mServerId"));
        click(4);
        assertEquals("DYBSDK 用户信息上传成功！CREATE_ROLE", toast());
        click(5);
        assertEquals("DYBSDK 用户信息上传成功！ LEVEL_UP", toast());
        click(6);
        assertEquals("DYBSDK 用户信息上传成功！ EXIT", toast());
    }

    @Test
    public void backAsksToQuitAndCancelKeepsRunning() {
        // onKeyDown must consume back and leave a quit prompt showing; cancelling the prompt must
        // close it without finishing the activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        answer(null, false);
        assertFalse(prompt.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void destroyReachesOperateCenter() {
        OperateCenter before = OperateCenter.getInstance();
        controller.pause().stop().destroy();
        // OperateCenter.destroy clears its static instance, so getInstance returns a new object
        // only if destroying the activity reached destroy.
        assertNotSame(before, OperateCenter.getInstance());
    }

    @Test
    public void registerRealNameMapsCardStateOrReportsCancel() {
        signIn("alice");
        // Each pair is the card state typed into the prompt and the userType the callback must
        // receive; for example, typing "5" must give "register 4" and typing "9" must give
        // "register 0".
        String[][] cases = {{"0", "0"}, {"1", "2"}, {"3", "1"}, {"5", "4"}, {"9", "0"}};
        for (String[] c : cases) {
            DYBSDK.registerRealName(activity, realNameCallBack);
            answer(c[0], true);
            assertEquals("register " + c[1], realName.toString());
            realName.setLength(0);
        }
        DYBSDK.registerRealName(activity, realNameCallBack);
        answer(null, false);
        // Cancelling must reach registerRealNameFail with code -1 and a fixed message, which are
        // appended without a space between them.
        assertEquals("fail -1用户取消", realName.toString());
    }

    @Test
    public void realNameInfoOnlyForCheckedAccount() {
        signIn("alice");
        DYBSDK.getRealNameInfo(activity, realNameCallBack);
        // Before any real-name check, the info request must end in getRealNameInfoFail.
        assertEquals("no info", realName.toString());
        DYBSDK.registerRealName(activity, realNameCallBack);
        answer("5", true);
        realName.setLength(0);
        DYBSDK.getRealNameInfo(activity, realNameCallBack);
        // After registering with card state 5, info must report userType 4 with an empty message,
        // since "info 4" leaves nothing for msg.
        assertEquals("info 4", realName.toString());
    }
}
