/*
 * Drives PurchaseHelper.order against ShadowBilling, which shadows MiCommplatform's sign-in and
 * payment with results set per test. The shadow keeps its settings and records in static fields,
 * so startWith resets them before launching. order idles after each order, so the payment's
 * effects are in place before the asserts.
 */
package com.solnerel.crazypotato;

import static com.solnerel.crazypotato.JobsTest.game;
import static com.solnerel.crazypotato.JobsTest.idle;
import static com.solnerel.crazypotato.JobsTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Purchases against a billing service that the tests control: sign-in result and payment code. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PurchaseTest.ShadowBilling.class)
public class PurchaseTest {

    @Implements(MiCommplatform.class)
    public static class ShadowBilling {
        static int loginCode;
        static int payCode;
        static int logins;
        static final List<String> products = new ArrayList<>();

        @Implementation
        public void miLogin(Activity activity, OnLoginProcessListener listener) {
            logins++;
            // Success (code 0) gives uid 42; any other code gives uid 0.
            listener.finishLoginProcess(loginCode, new MiAccountInfo(loginCode == 0 ? 42 : 0, "session"));
        }

        @Implementation
        public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
            // Records one entry per payment attempt, in the form productCode xcount.
            products.add(buyInfo.getProductCode() + " x" + buyInfo.getCount());
            listener.finishPayProcess(payCode);
        }
    }

    static void startWith(int loginCode, int payCode) {
        ShadowBilling.loginCode = loginCode;
        ShadowBilling.payCode = payCode;
        ShadowBilling.logins = 0;
        ShadowBilling.products.clear();
        launch();
    }

    static void order(int gid) {
        PurchaseHelper.order(gid);
        idle();
    }

    @Test
    public void notSignedInSignsInAgainAndTellsGameNothing() {
        // Sign-in with -102 fails; the test expects two sign-in attempts across the launch and the
        // order, no payment, the expected toast, a closed dialog and no game callback.
        startWith(-102, 0);
        order(401);
        assertEquals(2, ShadowBilling.logins);
        assertTrue(ShadowBilling.products.isEmpty());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(game().isEmpty());
    }

    @Test
    public void paidTellsGameOne() {
        // Payment code 0 reports result 1 to the game and closes the dialog.
        startWith(0, 0);
        order(405);
        assertEquals(List.of("billingCallBack result 1 gid 405"), game());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void productCodeByGid() {
        // gid 400 and 401 both buy mi001, gids 402 to 409 buy mi002 to mi009, and 410 falls back
        // to mi001; the count is always 1. Code -18003 reaches the game as result 0.
        startWith(0, -18003);
        for (int gid = 400; gid <= 410; gid++) {
            order(gid);
        }
        assertEquals(List.of("mi001 x1", "mi001 x1", "mi002 x1", "mi003 x1", "mi004 x1", "mi005 x1", "mi006 x1",
                "mi007 x1", "mi008 x1", "mi009 x1", "mi001 x1"), ShadowBilling.products);
        assertEquals("billingCallBack result 0 gid 410", game().get(10));
    }

    @Test
    public void inProgressTellsGameNothingAndLeavesDialog() {
        // Code -18006 tells the game nothing and leaves the progress dialog showing.
        startWith(0, -18006);
        order(403);
        assertTrue(game().isEmpty());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
