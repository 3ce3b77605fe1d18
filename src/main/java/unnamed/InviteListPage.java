package unnamed;

import com.bramelix.yingsi.ui.activitys.room.dialog.BlindDateRoomInviteDialog;

/**
 * An invite list page that marks the users picked in its invite dialog.
 */
public interface InviteListPage {
    void notifyDataSetChanged();

    void setInviteDialog(BlindDateRoomInviteDialog inviteDialog);
}
