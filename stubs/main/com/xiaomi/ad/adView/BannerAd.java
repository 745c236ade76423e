// Stand-in for the Xiaomi ad SDK's banner ad (no ad server): show() fills its container with a
// placeholder and then reports it shown (event type 0).
package com.xiaomi.ad.adView;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.common.pojo.AdEvent;

public class BannerAd {
    private final Context context;
    private final ViewGroup container;
    private final BannerListener listener;

    public interface BannerListener {
        void onAdEvent(AdEvent event);
    }

    public BannerAd(Context context, ViewGroup container, BannerListener listener) {
        this.context = context;
        this.container = container;
        this.listener = listener;
    }

    public void show(String adId) {
        View placeholder = new View(context);
        placeholder.setBackgroundColor(0xFFC62828);
        container.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdEvent(new AdEvent(0)));
    }
}
