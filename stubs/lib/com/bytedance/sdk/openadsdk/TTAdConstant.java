// Stand-in for the Pangle ad constants (com.bytedance.sdk.openadsdk).
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 2;
}
