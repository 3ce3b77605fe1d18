package unnamed;

import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.home.GuardMyRankInfoEntity;
import com.bramelix.yingsi.core.bo.home.GuardRankEntity;

import java.util.List;

/**
 * The guard ranking screen as GuardRankPresenter sees it.
 */
public interface GuardRankView {
    /** The uid whose guards are listed. */
    int getPageSize();

    /** A further page failed. */
    void onError();

    /** The first page failed. */
    void onEmpty();

    void onLoaded(List<GuardRankEntity> list, String nextCursor);

    void onRefreshed(List<GuardRankEntity> list, String nextCursor);

    void onMyRank(GuardMyRankInfoEntity myRankInfo);

    /** The top guard, or null when there is none to feature. */
    void onFirstRank(GuardRankEntity firstRank);

    void onUserInfo(UserInfoEntity userInfo);
}
