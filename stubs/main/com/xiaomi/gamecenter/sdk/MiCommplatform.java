// Stand-in for the Xiaomi game-center SDK (sign-in and billing, not rebuilt): sign-in always
// succeeds, payment always answers unpaid.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.Random;
import java.util.UUID;

public class MiCommplatform {
    private static final String TAG = "MiCommplatform";
    private static final MiCommplatform instance = new MiCommplatform();

    public static void Init(Context context, MiAppInfo appInfo) {
        Log.d(TAG, "Init app " + appInfo.getAppId());
    }

    public static MiCommplatform getInstance() {
        return instance;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        long uid = 1 + new Random().nextInt(Integer.MAX_VALUE);
        Log.d(TAG, "miLogin uid " + uid);
        listener.finishLoginProcess(0, new MiAccountInfo(uid, UUID.randomUUID().toString()));
    }

    // no billing service here: every payment is cancelled
    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        Log.d(TAG, "miUniPay " + buyInfo.getProductCode() + " x" + buyInfo.getCount() + ": unpaid");
        listener.finishPayProcess(-18004);
    }
}
