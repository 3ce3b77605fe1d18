package unnamed;

import com.bramelix.yingsi.core.bo.mine.GiftRankDataEntity;

/**
 * The screen of a user's gift (bond) ranking, as BondRankingPresenter reports to it.
 */
public interface BondRankingView {
    long getUid();

    void onRefreshSuccess(GiftRankDataEntity data);

    void onRefreshFailed();

    void onLoadMoreSuccess(GiftRankDataEntity data);

    void onLoadMoreFailed();
}
