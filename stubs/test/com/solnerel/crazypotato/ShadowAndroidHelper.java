// Stand-in for the game's native library (not rebuilt): receives AndroidHelper's native calls
// under Robolectric and logs what the game was told.
package com.solnerel.crazypotato;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidHelper.class)
public class ShadowAndroidHelper {

    @Implementation
    protected static void activationCallBack(String code) {
        Log.i("Game", "activationCallBack " + code);
    }
}
