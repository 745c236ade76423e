/*
 * Robolectric tests of the Android glue around the game. Each launch builds a new MainActivity,
 * whose onCreate initialises both helpers and adInterface again. idle runs the work posted to the
 * main looper, and game lists what ShadowAndroidHelper and ShadowPurchaseHelper logged under the
 * tag Game. Helper state kept in static fields outlives a launch, so tests set device inputs first
 * and then launch again.
 */
package com.solnerel.crazypotato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.torvoTec.boxiang.R;
import com.xiaomi.ad.common.GlobalHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * setup() runs create, start, postCreate, resume and visible, so the helper setup is done when
     * this returns; every call builds a fresh activity.
     */
    static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void idle() {
        // Runs the main looper's tasks that are due now; without it, work posted there, such as a
        // toast or the banner's event, has not happened when the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // what the game's native-library stand-in was told
    static List<String> game() {
        // Keeps only the messages, in logging order; for example, an unpaid order of gid 402
        // yields [billingCallBack result 0 gid 402].
        return ShadowLog.getLogsForTag("Game").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    static TelephonyManager telephony() {
        return RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
    }

    // the device id as a new start of the app computes it
    static String deviceIdAtStart(String androidId) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        // AndroidHelper caches the id in this static field; resetting it before the launch makes
        // that start compute the id afresh instead of returning an earlier test's value.
        ReflectionHelpers.setStaticField(AndroidHelper.class, "deviceUUID", "none");
        launch();
        return AndroidHelper.getDeviceID();
    }

    /**
     * A launch must leave three effects: a XiaoMiAd as adInterface, the application context in
     * GlobalHolder, and a started XiaoMiSplashAd.
     */
    @Test
    public void startSetsUpAdsAndOpensSplash() {
        MainActivity main = launch();
        assertTrue(MainActivity.adInterface instanceof XiaoMiAd);
        assertSame(RuntimeEnvironment.getApplication(), GlobalHolder.getApplicationContext());
        assertEquals(XiaoMiSplashAd.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * SplashAd adds the default image and posts a failure; the test expects setup() to have run
     * that post, so the splash is already finishing without an explicit idle.
     */
    @Test
    public void splashShowsDefaultImageAndClosesWhenAdEnds() {
        XiaoMiSplashAd splash = Robolectric.buildActivity(XiaoMiSplashAd.class).setup().get();
        ViewGroup container = splash.findViewById(R.id.splash_ad_container);
        assertTrue(container.getChildAt(0) instanceof ImageView);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashSwallowsBackOnlyWhileContainerVisible() {
        XiaoMiSplashAd splash = Robolectric.buildActivity(XiaoMiSplashAd.class).setup().get();
        // Clears the finish caused by the failed ad, so the back-key checks start from a running
        // splash.
        shadowOf(splash).resetIsFinishing();
        // Both key down and key up are sent; while the ad container is visible, the pair must not
        // finish the activity.
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(splash.isFinishing());
        splash.findViewById(R.id.splash_ad_container).setVisibility(View.GONE);
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(splash.isFinishing());
    }

    /**
     * A fixed IMEI and Android id give one 32-digit upper-case hex id; repeating the inputs
     * repeats it, and changing either input changes it.
     */
    @Test
    public void deviceIdIsMd5OfAndroidIdAndImei() {
        shadowOf(telephony()).setDeviceId("861234567890123");
        String id = deviceIdAtStart("a1b2c3d4e5f60718");
        assertEquals("286F90D413077A1B669097634D747340", id);
        assertEquals(id, deviceIdAtStart("a1b2c3d4e5f60718"));
        assertNotEquals(id, deviceIdAtStart("0000000000000001"));
        shadowOf(telephony()).setDeviceId("861234567890124");
        assertNotEquals(id, deviceIdAtStart("a1b2c3d4e5f60718"));
    }

    @Implements(TelephonyManager.class)
    public static class ShadowNoImei extends ShadowTelephonyManager {
        @Implementation
        protected String getDeviceId() {
            throw new SecurityException("no IMEI");
        }
    }

    /**
     * With no IMEI, the id is still 32 upper-case hex digits, a value starting with DeviceId is
     * kept under ID in the DeviceID preferences, and a second start with the same Android id
     * returns the same id.
     */
    @Test
    @Config(shadows = ShadowNoImei.class)
    public void deviceIdFallsBackToStoredIdWhenImeiThrows() {
        String id = deviceIdAtStart("a1b2c3d4e5f60718");
        assertTrue(id.matches("[0-9A-F]{32}"));
        String stored = RuntimeEnvironment.getApplication().getSharedPreferences("DeviceID", 0).getString("ID", "");
        assertTrue(stored.startsWith("DeviceId"));
        assertEquals(id, deviceIdAtStart("a1b2c3d4e5f60718"));
    }

    @Test
    public void channelAndVersionComeFromManifest() {
        launch();
        assertEquals("xiaomi", AndroidHelper.getChannelName());
        assertEquals("1.0", AndroidHelper.getVersionInfo());
    }

    @Test
    public void operatorByImsiPrefix() {
        // Prefix 46001 maps to CU, 46000 to CM and 46003 to CT, and an IMSI outside 460 is
        // expected to give CM.
        String[] imsis = {"460011234", "460001234", "460031234", "310260000"};
        int[] types = {AndroidHelper.CU, AndroidHelper.CM, AndroidHelper.CT, AndroidHelper.CM};
        for (int i = 0; i < imsis.length; i++) {
            shadowOf(telephony()).setSubscriberId(imsis[i]);
            launch();
            assertEquals(imsis[i], types[i], AndroidHelper.getSimType());
        }
    }

    @Test
    public void toastShowsMessage() {
        launch();
        AndroidHelper.showToast("hello");
        idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The helper's call must end in a showing ProgressDialog, and the dismiss call must hide that
     * same dialog object.
     */
    @Test
    public void progressDialogShowsAndDismisses() {
        launch();
        AndroidHelper.showProgressDialog();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProgressDialog && dialog.isShowing());
        AndroidHelper.dismissProgressDialog();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void languageAndIsZh() {
        // Each qualifier change sets the configuration's locale, and the launch after it lets the
        // helper read it: zh with isZh 1, then en with 0.
        RuntimeEnvironment.setQualifiers("zh");
        launch();
        assertEquals("zh", AndroidHelper.languageStr());
        assertEquals(1, AndroidHelper.isZh());
        RuntimeEnvironment.setQualifiers("en");
        launch();
        assertEquals("en", AndroidHelper.languageStr());
        assertEquals(0, AndroidHelper.isZh());
    }

    @Test
    public void vibratorVibratesForGivenTime() {
        MainActivity main = launch();
        AndroidHelper.vibrator(300);
        assertEquals(300, shadowOf(main.getSystemService(Vibrator.class)).getMilliseconds());
    }

    /**
     * Opens the activation dialog, types into its EditText (the dialog's custom view), presses the
     * positive button and idles, so the resulting toast or game call has happened on return.
     */
    static void enterActivationCode(String code) {
        AndroidHelper.useActivationCode();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(code);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void activationCodeOfTwentyDigitsReachesGame() {
        launch();
        enterActivationCode("12345678901234567890");
        assertEquals(List.of("activationCallBack 12345678901234567890"), game());
    }

    @Test
    public void activationCodeEmptyOrShortIsInvalid() {
        launch();
        // Both the empty code and a 19-digit code get the toast text invaild, and neither ever
        // reaches the game.
        for (String code : new String[] {"", "1234567890123456789"}) {
            ShadowToast.reset();
            enterActivationCode(code);
            assertEquals("invaild", ShadowToast.getTextOfLatestToast());
        }
        assertTrue(game().isEmpty());
    }

    @Test
    public void unpaidOrderTellsGameZeroAndDismissesDialog() {
        launch();
        // MiCommplatform answers every payment with -18004, which the game hears as result 0 for
        // gid 402; the progress dialog ends closed.
        PurchaseHelper.order(402);
        idle();
        assertEquals(List.of("billingCallBack result 0 gid 402"), game());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void interstitialShowsOnlyWhenReadyAndIsUsedUp() {
        launch();
        AdInterface ad = MainActivity.adInterface;
        ad.showInserAd();
        assertNull(ShadowDialog.getLatestDialog());
        // The second request, made while an ad is ready, never reaches InterstitialAd, which logs
        // only one requestAd.
        ad.requestInserAd();
        ad.requestInserAd();
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        assertEquals(1, ad.isInserAdReady());
        // Showing consumes the ready ad, so readiness drops from 1 to 0.
        ad.showInserAd();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, ad.isInserAdReady());
    }

    @Test
    public void bannerIsBuiltOnceAndReportsShown() {
        MainActivity main = launch();
        AdInterface ad = MainActivity.adInterface;
        // The shown flag stays 0 until the posted event of type 0 runs on idle.
        ad.showBannerAd();
        assertEquals(0, ad.isBannerAdShowed());
        idle();
        assertEquals(1, ad.isBannerAdShowed());
        // A second show adds nothing: the content frame still holds only the one view from the
        // first call.
        ad.showBannerAd();
        assertEquals(1, ((ViewGroup) main.findViewById(android.R.id.content)).getChildCount());
    }
}
