/*
 * Immutable event carrying a list of reward text strings as given.
 */
package com.bramelix.yingsi.core.events.room;

import java.util.List;

public class GiveGiftRewardEvent {

    public final List<String> rewardTextList;

    public GiveGiftRewardEvent(List<String> rewardTextList) {
        this.rewardTextList = rewardTextList;
    }
}
