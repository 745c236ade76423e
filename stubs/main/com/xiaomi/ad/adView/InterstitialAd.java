// Stand-in for the Xiaomi ad SDK's interstitial ad (no ad server): a request makes a placeholder
// ready at once; show() shows it in a dialog and uses it up.
package com.xiaomi.ad.adView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.xiaomi.ad.AdListener;

public class InterstitialAd {
    private final Activity activity;
    private boolean ready;

    public InterstitialAd(Context context, Activity activity) {
        this.activity = activity;
    }

    public void requestAd(String adId, AdListener listener) {
        Log.d("InterstitialAd", "requestAd " + adId);
        ready = true;
        listener.onAdLoaded();
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        ready = false;
        View placeholder = new View(activity);
        placeholder.setBackgroundColor(0xFF2E7D32);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(placeholder);
        dialog.show();
    }
}
