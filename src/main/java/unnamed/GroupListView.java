/*
 * View side of a paged group list: groups either replace or extend what is shown, each delivery
 * carries an error message, and the view reports its current page.
 */
package unnamed;

import com.bramelix.yingsi.core.bo.group.GroupInfoItemEntity;

import java.util.List;

public interface GroupListView extends BaseView {

    void showLoading();

    void showGroupList(List<GroupInfoItemEntity> list, String errmsg);

    void appendGroupList(List<GroupInfoItemEntity> list, String errmsg);

    int getCurrentPage();

    void onError();
}
