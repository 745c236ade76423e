// Stand-in for the Xiaomi ad SDK: holds the context that AdSdk.initialize was given.
package com.xiaomi.ad.common;

import android.content.Context;

public class GlobalHolder {
    private static Context applicationContext;

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static void setApplicationContext(Context context) {
        applicationContext = context;
    }
}
