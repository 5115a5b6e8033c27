// Stand-in for an ad SDK (plain stand-in written for this project: it loads no ad).
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {

    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
}
