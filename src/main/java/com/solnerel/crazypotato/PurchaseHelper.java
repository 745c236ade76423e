/*
 * Moves a purchase from native code through a Handler to XiaoMiSDK and returns the result to
 * native billingCallBack on the GL thread. order saves the gid in the shared currGid, shows
 * progress and posts START_ORDER. XiaoMiSDK later posts PAY_SUCCESS or PAY_FAILED to the same
 * handler, which closes the dialog and reports currGid. init must run before order.
 */
package com.solnerel.crazypotato;

import android.os.Handler;
import android.os.Message;

public class PurchaseHelper {
	
	private static String TAG = PurchaseHelper.class.getName();
	private static PurchaseHelper helper;
	private static MainActivity sContext = null;
	private static XiaoMiSDK xiaoMiSDK;

	public static void init(MainActivity context) {
		sContext = context;
		helper = new PurchaseHelper();
		// Creating XiaoMiSDK starts the Mi login right away.
		xiaoMiSDK = new XiaoMiSDK(sContext, helper.myHandler);
	}

	public native String getPayDataStr(int gid,String orderId);
	public native void billingCallBack(int result, int gid);
	/**
	 * Only one pending order is tracked. A second order before the first result overwrites this,
	 * so the result is reported under the newer gid.
	 */
	private static int currGid = 0;
	public static void order(int gid) {
		currGid = gid;
		sContext.runOnUiThread(new Runnable() {
			public void run() {
				sContext.showProgressDialog();
				Message msg = new Message();
				msg.what = START_ORDER;
				msg.arg1 = currGid;
				helper.myHandler.sendMessage(msg);
			}
		});
	}

	/**
	 * Created without a Looper, so the Handler is bound to the thread that constructs
	 * PurchaseHelper, which is the thread that called init.
	 */
	Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case START_ORDER:{
					xiaoMiSDK.startPay(msg.arg1);
					break;
			}
            case PAY_SUCCESS:{
            		sContext.dismissProgressDialog(); 
            		paySuccess(currGid);
	            	break;
            }
            case PAY_FAILED:{
            		sContext.dismissProgressDialog(); 
            		payFailed(currGid);
            		break;
            }
        } 
      }

    };
	
	public static void paySuccess(int gid) {
		sContext.runOnGLThread(new Runnable() {
            public void run() {
            	// The result code passed to native is 1 for success and 0 for failure.
            	helper.billingCallBack(1,gid);
            }
        });
	}
	
	public static void payFailed(int gid) {
		sContext.runOnGLThread(new Runnable() {
            public void run() {
            	helper.billingCallBack(0,gid);
            }
        });
	}
	
	
	public static final int START_ORDER = 1;
	public static final int PAY_SUCCESS = 2;
	public static final int PAY_FAILED = 3;
	
}
