/*
 * Static bridge between the running MainActivity and the game's native code. init stores the
 * activity, then computes the device ID, SIM carrier type, version name and channel name once, and
 * the getters return those cached values. Every other method uses the stored activity, so init
 * must run first. Dialogs, toasts and progress calls are posted to the UI thread. An accepted
 * activation code is handed to a native callback on the GL thread.
 */
package com.solnerel.crazypotato;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Locale;
import java.util.UUID;

public class AndroidHelper {

	private static String TAG = AndroidHelper.class.getName();
	private static MainActivity sContext = null;

	/**
	 * sContext is assigned before the init steps because each of them reads it.
	 */
	public static void init(MainActivity context) {
		sContext = context;
		initDeviceID();
		initSimType();
		initVersionInfo();
		initChannelName();
	}

	
	/**
	 * "none" marks "not computed yet". initDeviceID only works while the value is still "none", so
	 * repeated init calls keep the first ID.
	 */
	private static String deviceUUID = "none";
	public static String getDeviceID() {
		return deviceUUID;
	}
	
	//获取设备ID
	@SuppressWarnings("deprecation")
	private static void initDeviceID() {
		if ("none".equals(deviceUUID)) {
			TelephonyManager tm = (TelephonyManager) sContext
					.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = "";
			try {
				// getDeviceId can throw, for example when the permission is missing. Appending to
				// "" turns a null result into the text "null" instead of failing.
				imei += tm.getDeviceId();
			} catch (Exception e) {
				// 读手机识别码失败，使用初始化时间作为设备号
				SharedPreferences pfc = sContext.getSharedPreferences("DeviceID", Context.MODE_WORLD_READABLE);
				// The fallback ID is stored in the "DeviceID" preferences under "ID", so later
				// runs reuse the first time-based value (e.g. "DeviceId" followed by the
				// millisecond clock) and don't make a new one.
				String ID = pfc.getString("ID", "");
				if(ID.equals("")) {
					ID = "DeviceId" + System.currentTimeMillis();
					
					pfc = sContext.getSharedPreferences("DeviceID", Context.MODE_WORLD_WRITEABLE);
					SharedPreferences.Editor editor = pfc.edit();//获取编辑器   
					editor.putString("ID", ID);   
					editor.commit();//提交修改 
				}
				
				imei =  ID;
			}

			// As with imei, concatenation turns a null ANDROID_ID into the text "null".
			String androidId = "" + Settings.Secure.getString(sContext.getContentResolver(), Settings.Secure.ANDROID_ID);
			Log.d(TAG, "imei = " + imei+ " androidId = " + androidId);
			// The two int hashes are sign-extended into the high and low 64 bits of the UUID. Its
			// text is then passed through MD5Utils.MD5 and upper-cased, so the same IMEI and
			// ANDROID_ID always give the same ID.
			UUID deviceUuid = new UUID(androidId.hashCode(), imei.hashCode());
			deviceUUID = deviceUuid.toString();
			deviceUUID = MD5Utils.MD5(deviceUUID).toUpperCase();
			Log.d(TAG, "deviceUUID = " + deviceUUID);
			
		}			
	}
	
	private static String channelNameUM = "none";
	public static String getChannelName() {
		return channelNameUM;
	}
	private static void initChannelName() { 
		try {
				ApplicationInfo appInfo = sContext.getPackageManager().getApplicationInfo(sContext.getPackageName(), PackageManager.GET_META_DATA);
				// If the manifest has no meta-data, the Bundle is null and the exception is
				// caught, leaving "none". If the meta-data lacks "ChannelUM", getString stores
				// null.
				channelNameUM = appInfo.metaData.getString("ChannelUM");
				Log.d(TAG, " channelNameUM =  " + channelNameUM);
		} catch (Exception e) {
				e.printStackTrace();
		}
	}
	

	public static final int UNKNOWN = 0;
	public static final int CM = 1;
	public static final int CU = 2;
	public static final int CT = 3;

	/**
	 * CM is the default, and it is kept when no IMSI can be read. UNKNOWN is never assigned
	 * anywhere in this class.
	 */
	private static int simtype = CM;
	/**
	 * Posting to the UI thread lets callers on other threads, such as the GL thread, show a toast.
	 */
	public static void showToast(String msg) {
		sContext.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(sContext, msg, Toast.LENGTH_LONG).show();
			}
		});
	}

	public static int getSimType() {
		return simtype;
	}

	// 获取sim卡运营商类型
	private static void initSimType() {
		TelephonyManager telManager = (TelephonyManager) sContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		// getSubscriberId returns null when no subscriber ID is available, which skips the
		// matching below.
		String imsi = telManager.getSubscriberId();
		Log.d(TAG, "imsi = " + imsi);
		if (imsi != null) {
			// Matching uses the leading digits of the IMSI. For example, "46001…" gives CU, while
			// a prefix in none of the lists also ends as CM.
			if (imsi.startsWith("46000") || imsi.startsWith("46002")
					|| imsi.startsWith("46007")) {
				// 中国移动
				simtype = CM;
			} else if (imsi.startsWith("46001") || imsi.startsWith("46006")
					|| imsi.startsWith("46009")) {
				// 中国联通
				simtype = CU;
			} else if (imsi.startsWith("46003") || imsi.startsWith("46005")
					|| imsi.startsWith("46011") || imsi.startsWith("20404")) {
				// 中国电信
				simtype = CT;
			} else {
				// 默认中国移动
				simtype = CM;
			}
		}
	}
	
	private static String versionName = "none";
	public static String getVersionInfo() {
		return versionName;
	}

	private static void initVersionInfo() {
		// Same sentinel as the device ID. If the package is not found, the value stays "none".
		if ("none".equals(versionName)) {
			try {
				PackageInfo info = sContext.getPackageManager()
						.getPackageInfo(sContext.getPackageName(),
								PackageManager.GET_CONFIGURATIONS);
				versionName = info.versionName;
			} catch (NameNotFoundException e) {

			}
		}
	}

	public static void showProgressDialog() {
		sContext.runOnUiThread(new Runnable() {
			public void run() {
				sContext.showProgressDialog();
			}
		});
	}

	public static void dismissProgressDialog() {
		sContext.runOnUiThread(new Runnable() {
			public void run() {
				sContext.dismissProgressDialog();
			}
		});
	}
	
	public static int isHaveCustomExitPop() {
		return 0;
	}
	public static void exitGame() {
	}
	public static void moreGame() {
	}
	
	public static void pauseGame() {
	}
	
	public static int musicEnabled() {
		return 0;
	}
	/**
	 * Returns 1 when the language code ends with "zh". For example, "zh" gives 1 and "en" gives 0.
	 */
	public static int isZh() {
		String lan = languageStr();
		if(lan.endsWith("zh")) {
			return 1;
		} else {
			return 0;
		}
	}

	public static String languageStr() {
		Locale locale = sContext.getResources().getConfiguration().locale;
		return locale.getLanguage();
	}
	
	/**
	 * vibratorTime is in milliseconds and is widened to long for Vibrator.vibrate.
	 */
	public static void vibrator(int vibratorTime) {
		Vibrator vib = (Vibrator) sContext.getSystemService(Context.VIBRATOR_SERVICE);
		vib.vibrate(vibratorTime);
	}
	
    /**
     * Shows a number-only input capped at 20 characters. Cancel just closes the dialog, and OK
     * checks the length before anything reaches native code.
     */
    public static void useActivationCode() {
    	sContext.runOnUiThread(new Runnable() {
    		public void run() {
    	        final EditText codeInput = new EditText(sContext);  
    	        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
    	        codeInput.setFilters(new InputFilter[] {new InputFilter.LengthFilter(20)});
    	        new AlertDialog.Builder(sContext)
    	        .setTitle("Enter code:")
    	        .setIcon(android.R.drawable.ic_dialog_info).setView(codeInput)
    	        .setPositiveButton("OK",
    	                new DialogInterface.OnClickListener() {
    	                    public void onClick(DialogInterface dialog, int which) {
    	                    	final String inStr = codeInput.getText().toString();
    	                    	// Only exactly 20 digits are accepted. For example, 19 digits only
    	                    	// shows a toast.
    	                    	if(inStr != null && inStr.length() == 20) {
    	                    		// The native callback is run on the GL thread, the same way
    	                    		// PurchaseHelper delivers billing results.
    	                    		sContext.runOnGLThread(new Runnable() {
    	                                public void run() {
    	                                	activationCallBack(inStr);
    	                                }
    	                            });
    	                    	} else {
    	                    		Toast.makeText(sContext, "invaild",1000).show();
    	                    	}
    	                    }
    	                }).setNegativeButton("Cancel", null).show();
    		}
    	});
    }
    
    public static void changeName(String text) {
    		
	}
    
    
    
    private static native void changeNameCallBack(String name) ;
    private static native void activationCallBack(String code) ;

}
