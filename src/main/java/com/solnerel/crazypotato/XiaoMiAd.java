/*
 * Adapts the Xiaomi ad SDK to AdInterface. Constructing it launches the splash-ad activity and
 * creates one interstitial ad. Callers then request the interstitial, poll its readiness as 1 or
 * 0, and show it. The banner is built once, on the first show call, and the SDK listener sets an
 * int flag that isBannerAdShowed reads. The video methods do nothing and report 0.
 */
package com.solnerel.crazypotato;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.AdListener;
import com.xiaomi.ad.adView.BannerAd;
import com.xiaomi.ad.adView.InterstitialAd;
import com.xiaomi.ad.common.GlobalHolder;
import com.xiaomi.ad.common.pojo.AdError;
import com.xiaomi.ad.common.pojo.AdEvent;

public class XiaoMiAd implements AdInterface {

    //实例化插屏广告
    private InterstitialAd mInterstitialAd;
    /**
     * Stays null until the first showBannerAd call; that null check is what stops a second banner
     * from being added.
     */
    private BannerAd mBannerAd;

    public final static String APPID = "YOUR_XIAOMI_APP_ID";
    public final static String BannerAD = "YOUR_BANNER_AD_ID";
    public final static String SplashAD = "YOUR_SPLASH_AD_ID";

    public final static String InserAD = "YOUR_INTERSTITIAL_AD_ID";

    private Activity activity = null;
    public final static String TAG = "XiaoMiAd";

    public XiaoMiAd(Activity a) {
        activity = a;
        mBannerAd = null;
        isBannerShowed = 0;
        // The splash activity starts before the interstitial is created, so the splash appears as
        // soon as this adapter exists.
        Intent intent = new Intent(activity, XiaoMiSplashAd.class);
        activity.startActivity(intent);
        mInterstitialAd = new InterstitialAd(activity,activity);
    }
    private int toPixelUnits(int dipUnit) {
        float density = activity.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel; for example, 50 dp at density 1.5 gives 75 px.
        return Math.round(dipUnit * density);
    }
    @Override
    public void showInserAd() {
        if (mInterstitialAd.isReady()) {
            mInterstitialAd.show();
        }
    }
    @Override
    public void requestInserAd() {
        // The request is skipped while an ad is already loaded, so repeated calls do not reload
        // it. The listener callbacks are empty, so the outcome is seen only by polling
        // isInserAdReady.
        if (!mInterstitialAd.isReady()) {
            mInterstitialAd.requestAd(InserAD, new AdListener() {
                @Override
                public void onAdError(AdError error) {
                }

                @Override
                public void onAdEvent(AdEvent event) {
                }

                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onViewCreated(View adView) {

                }
            });
        }
    }

    @Override
    public int isInserAdReady() {
        if (mInterstitialAd.isReady()) {
            return 1;
        } else {
            return 0;
        }
    }



    @Override
    public void showVideoAd() {

    }

    @Override
    public void requestVideoAd() {

    }

    @Override
    public int isVideoAdReady() {
        return 0;
    }

    /**
     * 0 until the SDK reports a shown event, then 1; nothing resets it.
     */
    private int isBannerShowed;

    @Override
    public void showBannerAd() {
        if (null == mBannerAd) {
            // The banner is 320×50 dp; at density 2.0 this becomes 640×100 px.
            int w = toPixelUnits(320);
            int h = toPixelUnits(50);

            FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(w, h, Gravity.TOP|Gravity.CENTER);
            ViewGroup viewGroup = new FrameLayout(activity);

            // Adds a new frame, centred at the top, over the activity's existing content instead
            // of replacing it.
            activity.addContentView(viewGroup, fl);

            mBannerAd = new BannerAd(GlobalHolder.getApplicationContext(), viewGroup, new BannerAd.BannerListener() {
                @Override
                public void onAdEvent(AdEvent event) {
                    // event types: 1 = click, 2 = close button, 0 = shown
                    if (event.mType == 1) {
                         Log.d(TAG, "banner ad has been clicked!");
                    } else if (event.mType == 2) {
                         Log.d(TAG, "x button has been clicked!");
                    } else if (event.mType == 0){
                         Log.d(TAG, "banner ad has been showed!");
                         isBannerShowed = 1;
                    }
                }
            });

            mBannerAd.show(BannerAD);
        }
    }

    @Override
    public int isBannerAdShowed() {
        return isBannerShowed;
    }
}
