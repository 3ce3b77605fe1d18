/*
 * Serializable minimum and maximum amount bounds for a reward packet, stored as ints.
 */
package com.bramelix.yingsi.core.bo.pay;

import java.io.Serializable;

public class RewardConfig implements Serializable {
    /**
     * The bounds are stored exactly as given, with no ordering check; unset fields read 0.
     */
    private int rewardPackRmbMax;
    private int rewardPackRmbMin;

    public int getRewardPackRmbMax() {
        return rewardPackRmbMax;
    }

    public int getRewardPackRmbMin() {
        return rewardPackRmbMin;
    }

    public void setRewardPackRmbMax(int rewardPackRmbMax) {
        this.rewardPackRmbMax = rewardPackRmbMax;
    }

    public void setRewardPackRmbMin(int rewardPackRmbMin) {
        this.rewardPackRmbMin = rewardPackRmbMin;
    }
}
