/*
 * Holds typed references to the views of the fragment_pk_team layout, created through inflate or
 * bind. inflate inflates without attaching, adds the root to the parent itself when asked, and
 * then delegates to bind. bind looks up all fifteen required children by ID in a fixed order and
 * builds the binding only when every one is found. Otherwise it throws a NullPointerException
 * naming the first ID it could not find. The root is cast to FrameLayout, so the layout's root
 * must be a FrameLayout or the cast fails.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

import com.bramelix.yingsi.ui.activitys.room.widget.RoomNicknameTextView;
import com.bramelix.yingsi.ui.activitys.room.widget.SoundWaitConnBreatheView;
import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.gcssloop.widget.RCRelativeLayout;
import com.ixriza.xgq.widget.WaveView;

/**
 * Field names differ from the layout IDs they are bound from; the comments on each field name the
 * source ID.
 */
public final class FragmentPkTeamBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The layout root that was passed to bind, returned by getRoot.
     */
    @NonNull
    public final FrameLayout rootView;

    /**
     * Bound from R.id.applyOnlineLayout.
     */
    @NonNull
    public final FrameLayout blueContainer;

    /**
     * Bound from R.id.avatar_layout.
     */
    @NonNull
    public final AvatarLayout avatarLayout;

    /**
     * Bound from R.id.btn_gift.
     */
    @NonNull
    public final ImageView seatBadge;

    /**
     * Bound from R.id.flGuiBinContainer.
     */
    @NonNull
    public final FrameLayout blueTeamContainer;

    /**
     * Bound from R.id.flNormalContainer.
     */
    @NonNull
    public final FrameLayout redTeamContainer;

    /**
     * Bound from R.id.index_icon.
     */
    @NonNull
    public final ImageView blueHint;

    /**
     * Bound from R.id.index_text_view.
     */
    @NonNull
    public final TextView blueLabel;

    /**
     * Bound from R.id.ivGuiBinHolder.
     */
    @NonNull
    public final ImageView muteIcon;

    /**
     * Bound from R.id.micropphone_icon.
     */
    @NonNull
    public final ImageView handIcon;

    /**
     * Bound from R.id.nickname_view.
     */
    @NonNull
    public final RoomNicknameTextView nicknameView;

    /**
     * Bound from R.id.rose_num_view.
     */
    @NonNull
    public final TextView statusLabel;

    /**
     * Bound from R.id.siteUserInfoLayout.
     */
    @NonNull
    public final RCRelativeLayout waitingLayout;

    /**
     * Bound from R.id.soundWaveView.
     */
    @NonNull
    public final WaveView waveView;

    /**
     * Bound from R.id.wait_icon_view.
     */
    @NonNull
    public final ImageView soundIcon;

    /**
     * Bound from R.id.wave_view.
     */
    @NonNull
    public final SoundWaitConnBreatheView breatheView;

    /**
     * Only stores the views it is given; bind is the path that checks they exist.
     */
    public FragmentPkTeamBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout blueContainer,
            @NonNull AvatarLayout avatarLayout, @NonNull ImageView seatBadge,
            @NonNull FrameLayout blueTeamContainer, @NonNull FrameLayout redTeamContainer,
            @NonNull ImageView blueHint, @NonNull TextView blueLabel, @NonNull ImageView muteIcon,
            @NonNull ImageView handIcon, @NonNull RoomNicknameTextView nicknameView,
            @NonNull TextView statusLabel, @NonNull RCRelativeLayout waitingLayout,
            @NonNull WaveView waveView, @NonNull ImageView soundIcon,
            @NonNull SoundWaitConnBreatheView breatheView) {
        this.rootView = rootView;
        this.blueContainer = blueContainer;
        this.avatarLayout = avatarLayout;
        this.seatBadge = seatBadge;
        this.blueTeamContainer = blueTeamContainer;
        this.redTeamContainer = redTeamContainer;
        this.blueHint = blueHint;
        this.blueLabel = blueLabel;
        this.muteIcon = muteIcon;
        this.handIcon = handIcon;
        this.nicknameView = nicknameView;
        this.statusLabel = statusLabel;
        this.waitingLayout = waitingLayout;
        this.waveView = waveView;
        this.soundIcon = soundIcon;
        this.breatheView = breatheView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPkTeamBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added by hand, so the inflated root, not the
        // parent, is what bind receives.
        View root = inflater.inflate(R.layout.fragment_pk_team, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null for this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPkTeamBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the ID whose
        // lookup failed.
        int id;
        // Each break skips the return below and jumps to the error path, with id set to the view
        // that was not found.
        missingId: {
            id = R.id.applyOnlineLayout;
            FrameLayout blueContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (blueContainer == null) {
                break missingId;
            }

            id = R.id.avatar_layout;
            AvatarLayout avatarLayout = (AvatarLayout) ViewBindings.findChildViewById(rootView, id);
            if (avatarLayout == null) {
                break missingId;
            }

            id = R.id.btn_gift;
            ImageView seatBadge = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (seatBadge == null) {
                break missingId;
            }

            id = R.id.flGuiBinContainer;
            FrameLayout blueTeamContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (blueTeamContainer == null) {
                break missingId;
            }

            id = R.id.flNormalContainer;
            FrameLayout redTeamContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (redTeamContainer == null) {
                break missingId;
            }

            id = R.id.index_icon;
            ImageView blueHint = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (blueHint == null) {
                break missingId;
            }

            id = R.id.index_text_view;
            TextView blueLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (blueLabel == null) {
                break missingId;
            }

            id = R.id.ivGuiBinHolder;
            ImageView muteIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (muteIcon == null) {
                break missingId;
            }

            id = R.id.micropphone_icon;
            ImageView handIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (handIcon == null) {
                break missingId;
            }

            id = R.id.nickname_view;
            RoomNicknameTextView nicknameView = (RoomNicknameTextView) ViewBindings.findChildViewById(rootView, id);
            if (nicknameView == null) {
                break missingId;
            }

            id = R.id.rose_num_view;
            TextView statusLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusLabel == null) {
                break missingId;
            }

            id = R.id.siteUserInfoLayout;
            RCRelativeLayout waitingLayout = (RCRelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (waitingLayout == null) {
                break missingId;
            }

            id = R.id.soundWaveView;
            WaveView waveView = (WaveView) ViewBindings.findChildViewById(rootView, id);
            if (waveView == null) {
                break missingId;
            }

            id = R.id.wait_icon_view;
            ImageView soundIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (soundIcon == null) {
                break missingId;
            }

            id = R.id.wave_view;
            SoundWaitConnBreatheView breatheView = (SoundWaitConnBreatheView) ViewBindings.findChildViewById(rootView, id);
            if (breatheView == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeeded.
            return new FragmentPkTeamBinding((FrameLayout) rootView, blueContainer, avatarLayout, seatBadge, blueTeamContainer, redTeamContainer, blueHint, blueLabel, muteIcon, handIcon, nicknameView, statusLabel, waitingLayout, waveView, soundIcon, breatheView);
        }
        // getResourceName gives the full resource name for the ID. For example, a missing btn_gift
        // ends in "id/btn_gift" in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
