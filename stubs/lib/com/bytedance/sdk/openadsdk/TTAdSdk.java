// Stand-in for the Pangle ads SDK entry (com.bytedance.sdk.openadsdk): ads load as plain placeholders.
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
