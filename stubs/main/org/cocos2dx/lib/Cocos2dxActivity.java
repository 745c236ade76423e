// Stand-in for the Cocos2d-x engine's activity (not rebuilt): no renderer, no GL thread.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

    // with no GL thread, the runnable runs at once on the caller's thread
    public void runOnGLThread(Runnable runnable) {
        // Cocos2d-x itself queues the runnable for its GL thread.
        runnable.run();
    }
}
