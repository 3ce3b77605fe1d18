package unnamed;

import com.bramelix.yingsi.core.bo.mine.InviteUserEntity;

/**
 * The list of users I invited, paged by InviteUserPresenter.
 */
public interface InviteUserView extends PagedListView<InviteUserEntity> {
}
