/*
 * A manual run rather than a check: it starts MainActivity with the launcher intent, builds the
 * splash from the intent that activity started, prints what the helpers report and places one
 * order.
 */
package com.solnerel.crazypotato;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as Android would, then plays the game's part: asks the helpers, and orders the
 * gid given by -Dgid. Run alone: mvn test -Dtest=StartGame -Dgid=402
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class StartGame {

    @Test
    public void start() {
        // Every Log line, including the Game lines, goes to standard output.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        Intent splash = shadowOf(main).getNextStartedActivity();
        XiaoMiSplashAd splashAd = Robolectric.buildActivity(XiaoMiSplashAd.class, splash).setup().get();
        System.out.println("splash finished: " + splashAd.isFinishing());
        System.out.println("device id " + AndroidHelper.getDeviceID() + ", channel " + AndroidHelper.getChannelName()
                + ", operator " + AndroidHelper.getSimType() + ", version " + AndroidHelper.getVersionInfo()
                + ", language " + AndroidHelper.languageStr());
        // Integer.getInteger reads -Dgid; when it is absent or not a number, the order uses 401.
        PurchaseHelper.order(Integer.getInteger("gid", 401));
        // Runs what the order posted to the main thread before the test ends.
        shadowOf(main.getMainLooper()).idle();
    }
}
