/*
 * Demonstrates the DYBSDK integration from a single screen. onCreate starts SDK initialization,
 * forwards the saved state and registers an account-switch listener that runs login again. The
 * View-taking methods, shaped as layout click handlers, call login, account switch, payment and
 * role-data submission with fixed sample values. Each lifecycle, new-intent and activity-result
 * callback is passed on to DYBSDK after the framework's own handling, and most SDK results are
 * reported through toast.
 */
package com.dorrivan.integrate.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.diyibo.nnz.m4399.R;
import com.dorrivan.integrate.DYBSDK;
import com.dorrivan.integrate.bean.LoginResult;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.callback.GameExitCallBack;
import com.dorrivan.integrate.callback.GameInitCallBack;
import com.dorrivan.integrate.callback.GameLoginCallBack;
import com.dorrivan.integrate.callback.GameNewPayCallBack;
import com.dorrivan.integrate.callback.GameSetDataBack;
import com.dorrivan.integrate.callback.SDKSwitchCallBack;

import java.util.Random;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dyb_test_main_activity);

		// Only the callback reports the outcome, and nothing in this class checks that initSuccess
		// has fired before the other DYBSDK calls are made.
		DYBSDK.initSDK(this, new GameInitCallBack() {
			@Override
			public void initSuccess() {
				toast("DYBSDK 初始化成功！");

			}

			@Override
			public void initFail() {
				toast("DYBSDK 初始化失败，请退出重试！");

			}
		});
		DYBSDK.onCreate(savedInstanceState);

		DYBSDK.switchListener(this, new SDKSwitchCallBack() {

			@Override
			public void doSwitch() {
				toast("DYBSDK 切换账号!");
				// Passing null works because login never reads its View argument.
				login(null);
			}
		});

	}

	/**
	 * On success the toast joins user ID and token with an underscore, so user 42 with token abc
	 * shows 42_abc after the message.
	 */
	public void login(View view) {
		DYBSDK.login(this, "", new GameLoginCallBack() {
			@Override
			public void loginSuccess(LoginResult loginResult) {
				toast("DYBSDK 登录成功！ " + loginResult.getUserId() + "_" + loginResult.getToken());

			}

			@Override
			public void loginFail() {
				toast("DYBSDK 登录失败！");

			}
		});
	}

	/**
	 * Uses the same messages as login, so a switched account is reported as a login success or
	 * failure.
	 */
	public void switchAccount(View view) {
		DYBSDK.switchAccount(this, new GameLoginCallBack() {
			@Override
			public void loginSuccess(LoginResult loginResult) {
				toast("DYBSDK 登录成功！ " + loginResult.getUserId() + "_" + loginResult.getToken());

			}

			@Override
			public void loginFail() {
				toast("DYBSDK 登录失败！");

			}
		});
	}

	public void pay(View view) {
		/**
		 * 支付接口
		 */

		final PayParams param = new PayParams();
		// The order ID is a random int as text, so it can be negative, for example "-123456789",
		// and nothing here prevents two payments from sharing one.
		param.setOrderId(String.valueOf(new Random().nextInt()));// 商户订单号
		param.setServerId("2018");// 服务器ID
		param.setServerName("班德尔城");// 服务器名称
		param.setRoleId("666");// 角色ID
		param.setRoleLevel("999");// 角色等级
		param.setRoleName("李青");// 角色名
		param.setExchangeRate("10");// 游戏币兑换率
		param.setRoleBalance("100");// 角色余额
		param.setRoleVIPLevel("10");// 角色VIP等级
		param.setRoleParty("艾欧尼亚");// 帮会公会或战队
		// SDKImpl.pay passes this through Integer.parseInt, so it must be whole-number text: "6"
		// becomes 6, while "6.5" would throw before any recharge starts.
		param.setMoney("6");// 支付金额
		param.setCoinType("人民币");// 货币单位
		param.setProductId("1317");// 计费点（道具ID）
		param.setProductName("10点劵");// 产品名称
		param.setProductDesc("获得10点劵");// 产品描述
		param.setCount(1);// 购买商品/道具的个数
		param.setrExInfo("双眼失明丝毫不影响我追捕敌人，因为我能闻到他们身上的臭味！");

		// The callback has separate branches for success, failure and cancel, and a separate call
		// that delivers the transaction ID.
		DYBSDK.startPay(this, param, new GameNewPayCallBack() {
			@Override
			public void paySuccess() {
				toast("DYBSDK 支付成功！");

			}

			@Override
			public void payFail() {
				toast("DYBSDK 支付失败！");

			}

			@Override
			public void payCancel() {
				toast("DYBSDK 支付取消！");

			}

			@Override
			public void payTransactionId(String transactionId) {
				toast("DYBSDK 交易流水号：" + transactionId);
			}
		});
	}

	/**
	 * The four role handlers map to submit types by the code list in setData: entry sends 1,
	 * create sends 2, levelup sends 3 and exitGame sends 4.
	 */
	public void entry(View view) {
		setData(1);

	}

	public void levelup(View view) {
		setData(3);

	}

	public void create(View view) {
		setData(2);

	}

	public void exitGame(View view) {
		setData(4);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key without calling the superclass. The exit decision is
		// left to DYBSDK.exit: didExit ends the whole process with System.exit(0), and cancelExit
		// leaves the activity running.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			/**
			 * 退出验证接口
			 */
			DYBSDK.exit(this, new GameExitCallBack() {

				@Override
				public void didExit() {
					System.exit(0);

				}

				@Override
				public void cancelExit() {

				}
			});
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Sends the same sample role for every type, and only submitType varies.
	 */
	public void setData(final int type) {
		try {
			SubmitExtraDataParams params = new SubmitExtraDataParams();
			params.setRoleLevel("999");// 用户角色等级
			params.setRoleId("666");// 用户角色ID
			params.setRoleName("李青");// 用户角色名称
			params.setRoleVIPLevel("10");// 用户角色VIP等级
			params.setRoleBalance("100");// 用户角色余额
			params.setSubmitType(type);// 1角色进入游戏，2角色创建，3角色升级，4角色退出
			params.setServerName("班德尔城");// 角色所在服区名称
			params.setServerId("2018");// 角色所在服区ID
			params.setSociety("艾欧尼亚");// 用户角色帮派名称
			// Extra info is the current Unix time in whole seconds as text; integer division drops
			// the milliseconds, so 12345678 ms gives "12345".
			params.setrExInfo(System.currentTimeMillis()/1000+"");

			DYBSDK.setData(this, params, new GameSetDataBack() {

				@Override
				public void setDataSuccess() {
					// A type outside 1 to 4 matches no case and shows no message.
					switch (type) {
					case 1:
						toast("DYBSDK 用户信息上传成功！ ENTER_GAME");
						break;
					case 2:
						toast("DYBSDK 用户信息上传成功！CREATE_ROLE");
						break;
					case 3:
						toast("DYBSDK 用户信息上传成功！ LEVEL_UP");
						break;
					case 4:
						toast("DYBSDK 用户信息上传成功！ EXIT");
						break;
					}

				}

				@Override
				public void setDataFail() {
					switch (type) {
					case 1:
						toast("DYBSDK 用户信息上传失败！ ENTER_GAME");
						break;
					case 2:
						toast("DYBSDK 用户信息上传失败！ CREATE_ROLE");
						break;
					case 3:
						toast("DYBSDK 用户信息上传失败！ LEVEL_UP");
						break;
					case 4:
						toast("DYBSDK 用户信息上传失败！ EXIT");
						break;
					}
				}
			});

		} catch (Exception e) {
			// Any exception thrown while building or submitting the data is shown as its toString
			// text instead of propagating.
			toast(e.toString());
		}
	}

	/**
	 * Posting through runOnUiThread lets SDK callbacks that arrive on other threads still show a
	 * Toast.
	 */
	private void toast(final String msg) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Each lifecycle hook calls the superclass first, then the matching DYBSDK method.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		DYBSDK.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		DYBSDK.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		DYBSDK.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		DYBSDK.onStop();
	}

	@Override
	public void onRestart() {
		super.onRestart();
		DYBSDK.onRestart();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		DYBSDK.onDestroy();
	}

	/**
	 * Back presses are also intercepted in onKeyDown, which returns true for the back key without
	 * calling the superclass.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		DYBSDK.onBackPressed();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		DYBSDK.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		DYBSDK.onActivityResult(requestCode, resultCode, data);
	}

}
