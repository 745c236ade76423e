/*
 * Runs once per process when the application is created: it initializes the Mi game-center
 * platform with an app ID and key, then the ad SDK with XiaoMiAd.APPID.
 */
package com.solnerel.crazypotato;

import android.app.Application;

import com.xiaomi.ad.AdSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

public class MainApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		MiAppInfo appInfo = new MiAppInfo();
		appInfo.setAppId("YOUR_MI_APP_ID");
		appInfo.setAppKey("YOUR_MI_APP_KEY");

		MiCommplatform.Init(this, appInfo);
		AdSdk.initialize(this, XiaoMiAd.APPID);
	}
}
