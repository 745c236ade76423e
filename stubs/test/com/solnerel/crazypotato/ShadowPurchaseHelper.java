// Stand-in for the game's native library (not rebuilt): receives PurchaseHelper's native calls
// under Robolectric and logs what the game was told.
package com.solnerel.crazypotato;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PurchaseHelper.class)
public class ShadowPurchaseHelper {

    @Implementation
    public void billingCallBack(int result, int gid) {
        Log.i("Game", "billingCallBack result " + result + " gid " + gid);
    }
}
