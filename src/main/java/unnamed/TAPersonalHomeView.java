package unnamed;

import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.UserInfoRelationEntity;
import com.bramelix.yingsi.core.bo.group.GroupInfoItemEntity;
import com.bramelix.yingsi.core.bo.home.UserInfoWholeDataEntity;

import java.util.List;

/**
 * A user's profile page (whose uid the view gives): the profile, the top guard and groups, and
 * what the visitor does there (like, add as a friend with roses, blacklist).
 */
public interface TAPersonalHomeView extends BaseView {

    int getUid();

    void showErrorState();

    void showLoadingState();

    void showContentState();

    void onUserDetailLoaded(UserInfoWholeDataEntity data);

    /** The user's top guard; null when there is none. */
    void onGuardUserLoaded(UserInfoEntity data);

    void onGroupsLoaded(List<GroupInfoItemEntity> groupInfoList);

    void onLikeSuccess();

    /** A friend application went out; the relation now. */
    void onRelationUpdated(UserInfoRelationEntity relation);

    void onAddBlacklistSuccess();

    void onRemoveBlacklistSuccess();

    /** The roses a friend application costs are more than the visitor has. */
    void onRoseNotEnough();

    void onError();
}
