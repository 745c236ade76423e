// Stand-in for the Xiaomi ad SDK: an ad's event; type 0 is shown, 1 clicked, 2 closed.
package com.xiaomi.ad.common.pojo;

public class AdEvent {
    public int mType;

    public AdEvent(int type) {
        mType = type;
    }
}
