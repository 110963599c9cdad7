// Stand-in for the Pangle mediation request settings (com.bytedance.sdk.openadsdk.mediation.ad).
package com.bytedance.sdk.openadsdk.mediation.ad;

public final class MediationAdSlot {
    private final String rewardName;
    private final int rewardAmount;

    private MediationAdSlot(Builder b) {
        rewardName = b.rewardName;
        rewardAmount = b.rewardAmount;
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public static final class Builder {
        private String rewardName = "";
        private int rewardAmount;

        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setRewardName(String rewardName) {
            this.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot(this);
        }
    }
}
