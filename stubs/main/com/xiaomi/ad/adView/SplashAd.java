// Stand-in for the Xiaomi ad SDK's splash ad (no ad server): shows the default image in its
// container, then reports that no ad came, so the splash closes.
package com.xiaomi.ad.adView;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.xiaomi.ad.SplashAdListener;

public class SplashAd {
    private final ViewGroup container;
    private final int defaultImage;
    private final SplashAdListener listener;

    public SplashAd(Activity activity, ViewGroup container, int defaultImage, SplashAdListener listener) {
        this.container = container;
        this.defaultImage = defaultImage;
        this.listener = listener;
    }

    public void requestAd(String adId) {
        ImageView image = new ImageView(container.getContext());
        image.setImageResource(defaultImage);
        container.addView(image);
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed("no ad server for " + adId));
    }
}
