/*
 * Shows UserInfoEntity items through an InviteUserListAdapter binder that calls back into this
 * adapter, which passes selection checks and clicks on to the invite dialog.
 */
package unnamed;

import me.drakeet.multitype.MultiTypeAdapter;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.ui.activitys.room.dialog.BlindDateRoomInviteDialog;

public class BlindDateInviteUserAdapter extends MultiTypeAdapter {

    public BlindDateRoomInviteDialog dialog;

    public BlindDateInviteUserAdapter() {
        super();

        register(UserInfoEntity.class,
                new InviteUserListAdapter(this));
    }

    /**
     * setDialog must be called first, because dialog is used without a null check.
     */
    public boolean isUserSelected(UserInfoEntity userInfo) {
        return dialog.isUserSelected(userInfo);
    }

    public void onClickUser(UserInfoEntity userInfo) {
        dialog.onClickUser(userInfo);
    }

    public void setDialog(BlindDateRoomInviteDialog dialog) {
        this.dialog = dialog;
    }
}
