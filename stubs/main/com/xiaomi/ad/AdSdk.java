// Stand-in for the Xiaomi ad SDK (not rebuilt, no ad server): its start-up call.
package com.xiaomi.ad;

import android.content.Context;
import android.util.Log;

import com.xiaomi.ad.common.GlobalHolder;

public class AdSdk {
    public static void initialize(Context context, String appId) {
        Log.d("AdSdk", "initialize " + appId);
        GlobalHolder.setApplicationContext(context.getApplicationContext());
    }
}
