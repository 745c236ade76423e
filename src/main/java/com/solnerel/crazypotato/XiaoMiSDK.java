/*
 * Wraps the Mi game-center login and payment. The constructor starts login, and the account uid is
 * stored only when login succeeds. startPay needs a nonzero uid, otherwise it starts login again
 * and asks the user to log in. A payment maps the gid to a product code, uses a random order ID
 * and a count of 1, and turns the SDK's result code into a PurchaseHelper message for the handler.
 */
package com.solnerel.crazypotato;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

public class XiaoMiSDK {
	/**
	 * 0 means no successful login yet.
	 */
	private long uid = 0;
	private MainActivity mainContext;
	private Handler handler;
	
	public XiaoMiSDK(MainActivity context,Handler handler) {
		mainContext = context;
		this.handler = handler;
		login();	
	}

	private void login() {
		MiCommplatform.getInstance().miLogin(mainContext, new OnLoginProcessListener() {
			@Override
			public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
				switch (code) {
				case 0:// 登陆成功
					uid = accountInfo.getUid();
					accountInfo.getSessionId();
					break;
				default:
					break;
				}
			}
		});
	}

	public void startPay(int gid) {
		if (uid == 0) {
			login();
			Toast.makeText(mainContext, "请先登录", Toast.LENGTH_SHORT).show();
			// No result message is sent on this path, so the progress dialog shown by order is
			// closed here.
			mainContext.dismissProgressDialog(); 
		} else {
			String productCode = getPaycodeByGid(gid);

			MiBuyInfo miBuyInfo = new MiBuyInfo();
			// Each attempt gets a new random UUID as its CP order ID.
			miBuyInfo.setCpOrderId(UUID.randomUUID().toString());
			miBuyInfo.setProductCode(productCode);
			miBuyInfo.setCount(1);
			MiCommplatform.getInstance().miUniPay(mainContext, miBuyInfo,
					new OnPayProcessListener() {
						@Override
						public void finishPayProcess(int code) {
							Message msg = new Message();
							// Code 0 gives PAY_SUCCESS. Codes -18004 and -18003 and any unlisted
							// code give PAY_FAILED. For -18006, what stays 0, which
							// PurchaseHelper's handler does not act on, so the dialog stays open.
							switch (code) {
							case 0:// 购买成功
								msg.what = PurchaseHelper.PAY_SUCCESS;
								break;
							case -18004:// 取消购买
								msg.what = PurchaseHelper.PAY_FAILED;
								break;
							case -18003:// 购买失败
								msg.what = PurchaseHelper.PAY_FAILED;
								break;
							case -18006:// 操作正在进行中
								break;
							default:
								msg.what = PurchaseHelper.PAY_FAILED;
								break;
							}
							handler.sendMessage(msg);
						}
					});
		}
	}

	/**
	 * Gids 401–409 map to "mi001"–"mi009" (e.g. 405 gives "mi005"). Any other gid, including 0,
	 * falls back to "mi001".
	 */
	private String getPaycodeByGid(int gid) {
		return gid == 401 ? "mi001" : gid == 402 ? "mi002"
				: gid == 403 ? "mi003" : gid == 404 ? "mi004"
						: gid == 405 ? "mi005" : gid == 406 ? "mi006"
								: gid == 407 ? "mi007" : gid == 408 ? "mi008"
										: gid == 409 ? "mi009"
												: "mi001";
	}
}
