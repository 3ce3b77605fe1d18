package unnamed;

import com.bramelix.yingsi.core.bo.FoundRecommendUserEntity;
import com.bramelix.yingsi.core.bo.mine.FollowersEntity;

import java.util.List;

/**
 * The users someone follows, filtered by a part of the nickname, with users recommended to follow
 * after them.
 */
public interface FollowersView extends BaseView {

    long getUserId();

    String getSearchKeyword();

    /** The first page after a refresh: replaces the list. */
    void onFollowersRefreshed(List<FollowersEntity> followersList, String cursor);

    /** A further page of followed users. */
    void onFollowersLoaded(List<FollowersEntity> followersList, String cursor);

    void onRecommendUsersLoaded(List<FoundRecommendUserEntity> users, String cursor);

    void onRecommendUserFollowed(FoundRecommendUserEntity recommendUserEntity);

    void onError();

    void stopRefreshing();

    void updateListState();
}
