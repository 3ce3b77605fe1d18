package unnamed;

import com.bramelix.yingsi.core.bo.mine.InviteUserEntity;

/**
 * The invite code entry screen: the code typed in, and the inviter InviteCodePresenter loads.
 */
public interface InviteCodeView extends BaseView {

    String getInputInviteCode();

    void onLoadError();

    /** The user who invited me; null when nobody has yet. */
    void onInviteUserLoaded(InviteUserEntity inviteUserEntity);

    /** A submitted code was refused, so another may be entered. */
    void onInviteUserCleared();
}
