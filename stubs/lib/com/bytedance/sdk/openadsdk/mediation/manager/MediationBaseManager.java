// Stand-in for the Pangle mediation manager (com.bytedance.sdk.openadsdk.mediation.manager): a loaded placeholder is always ready.
package com.bytedance.sdk.openadsdk.mediation.manager;

public final class MediationBaseManager {
    private final MediationAdEcpmInfo showEcpm;

    public MediationBaseManager(String slotId) {
        showEcpm = new MediationAdEcpmInfo(slotId);
    }

    public boolean isReady() {
        return true;
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }
}
