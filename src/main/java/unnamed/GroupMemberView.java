package unnamed;

import com.bramelix.yingsi.core.bo.group.GroupMemberEntity;

import java.util.List;

/**
 * The member list page as GroupMemberPresenter drives it. A page comes without its creator, who is
 * passed apart (null when not on that page).
 */
public interface GroupMemberView extends BaseView {

    boolean isRemoveMode();

    int currentGroupId();

    void onRefreshSuccess(GroupMemberEntity creator, List<GroupMemberEntity> list, String next);

    void onLoadMoreSuccess(GroupMemberEntity creator, List<GroupMemberEntity> list, String next);

    void onRefreshFailed();

    void onError();

    void updateTotalNum(int totalNum);
}
