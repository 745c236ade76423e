// Stand-in for the Xiaomi ad SDK: an ad's failure, as AdListener receives it.
package com.xiaomi.ad.common.pojo;

public class AdError {
}
