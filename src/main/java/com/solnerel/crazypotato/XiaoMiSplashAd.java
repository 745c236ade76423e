/*
 * Shows a full-screen activity that requests a splash ad into the layout's container, passing a
 * default drawable. It finishes itself once the ad is dismissed or fails, which returns to the
 * activity that launched it. The back key is swallowed while the container is visible.
 */
package com.solnerel.crazypotato;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.torvoTec.boxiang.R;
import com.xiaomi.ad.SplashAdListener;
import com.xiaomi.ad.adView.SplashAd;

public class XiaoMiSplashAd extends Activity {
    private final static String TAG = "VerticalSplash";
    private ViewGroup mContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashad);
        // dispatchKeyEvent reads this field, so it must be assigned before any key event arrives.
        mContainer = findViewById(R.id.splash_ad_container);

        SplashAd adView = new SplashAd(this, mContainer, R.drawable.default_splash, new SplashAdListener() {
            @Override
            public void onAdPresent() {
                Log.d(TAG, "onAdPresent");
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "onAdClick");
            }

            @Override
            public void onAdDismissed() {
                Log.d(TAG, "onAdDismissed");
                goNext();
            }

            @Override
            public void onAdFailed(String s) {
                Log.d(TAG, "onAdFailed, message: " + s);
                goNext();
            }
        });

        adView.requestAd(XiaoMiAd.SplashAD);
    }


    /**
     * 禁用返回键
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning true without calling super consumes the back press; all other keys go through
        // normal dispatch.
        return (event.getKeyCode() == KeyEvent.KEYCODE_BACK && mContainer.getVisibility() == View.VISIBLE) || super.dispatchKeyEvent(event);
    }

    private void goNext() {
        finish();
    }
}
