/*
 * Dialog fragment for choosing how PK teams are formed, with a random mode and a self-pick mode.
 * Each mode is shown in its own panel with a blue list and a red list of slots. createContentView
 * inflates the layout and assigns both panels, which initView then fills, so it must run first. In
 * self-pick mode the two adapter fields let the user fill empty slots through a UserPickPopup or a
 * one-tap fill, and each pick or removal is mirrored into RoomPkManager's queue. Confirming writes
 * the mode and teams to RoomPkManager. Dismissing with incomplete teams clears the queue and both
 * teams.
 */
package unnamed;

import androidx.collection.ArraySet;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.UserInfoSimpleEntity;
import com.bramelix.yingsi.core.bo.pk.RoomPkConfigEntity;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * PK成员组队弹窗
 */
public class PkTeamDialog extends BaseDialogFragment {

    /**
     * Set in createContentView and stays null until then.
     */
    public ScrollableDetailBinding binding;

    //区分是随机组队模式，还是自己添加模式组队需要的布局
    public RecyclerPanelBinding randomTeamSection;
    public RecyclerPanelBinding selfTeamSection;

    @Override
    public void initView(Bundle savedInstanceState) {
        ViewUtils.setOnClick(binding.imageFirst, this::dismiss);

        // Random mode is set up first and checks its box before any listener is attached.
        // Self-pick setup then unchecks its own box before attaching its listener, so neither
        // setup call triggers a check-change handler.
        initRandomTeamMode();
        initSelfTeamMode();

        // 确认选择组队
        ViewUtils.setOnClick(binding.messageText, this::confirmPkTeams);
    }

    @Override
    public void onWindowCreated(@NonNull Window window, @NonNull View view) {
        super.onWindowCreated(window, view);
    }

    @Override
    public View createContentView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        binding = ScrollableDetailBinding.inflate(layoutInflater, viewGroup, false);
        // includeSecond is the random-mode panel and includeFirst is the self-pick panel.
        randomTeamSection = binding.includeSecond;
        selfTeamSection = binding.includeFirst;
        return binding.getRoot();
    }

    /**
     * 自行组队模式
     */
    public final void initSelfTeamMode() {
        RoomPkConfigEntity pkConfig = RoomPkManager.getInstance().getPkConfig();

        selfTeamSection.modeCheckBox.setChecked(false);
        selfTeamSection.modeCheckBox.setText("自行组队");
        selfTeamSection.randomFillButton.setVisibility(View.VISIBLE);

        // Each team defaults to three slots when RoomPkManager has no config.
        int blueTeamNum = 3;
        int redTeamNum = 3;
        if (pkConfig != null) {
            blueTeamNum = pkConfig.getBlueNum();
            redTeamNum = pkConfig.getRedNum();
        }

        // Slots are prefilled from RoomPkManager's current team only when that team's size equals
        // the slot count; otherwise all slots start empty.
        blueAdapter = new TeamMemberAdapter(R.layout.item_pk_team_member_blue,
                blueTeamNum, RoomPkManager.getInstance().getBlueTeam());
        blueAdapter.bindToRecyclerView(selfTeamSection.blueTeamList);
        blueAdapter.emptyAvatarRes = R.drawable.pk_team_empty_blue;
        blueAdapter.borderColor = ResourcesCompat.getColor(getResources(), R.color.pk_team_blue, null);
        // Passed on to UserPickPopup so the picker knows which side it fills.
        blueAdapter.blueTeam = true;

        redAdapter = new TeamMemberAdapter(R.layout.item_pk_team_member_red,
                redTeamNum, RoomPkManager.getInstance().getRedTeam());
        redAdapter.bindToRecyclerView(selfTeamSection.redTeamList);
        redAdapter.emptyAvatarRes = R.drawable.pk_team_empty_red;
        redAdapter.borderColor = ResourcesCompat.getColor(getResources(), R.color.pk_team_red, null);
        redAdapter.blueTeam = false;

        selfTeamSection.modeCheckBox.setOnCheckedChangeListener((button, checked) -> onSelfTeamCheckChanged(button, checked));

        // Copies are needed because blueTeamNum and redTeamNum are reassigned above, and a lambda
        // may only capture effectively final locals.
        int blueCount = blueTeamNum;
        int redCount = redTeamNum;
        ViewUtils.setOnClick(selfTeamSection.randomFillButton, () -> fillTeams(blueCount, redCount));
    }

    /**
     * 随机组队模式
     */
    public final void initRandomTeamMode() {
        RoomPkConfigEntity pkConfig = RoomPkManager.getInstance().getPkConfig();

        randomTeamSection.modeCheckBox.setChecked(true);
        randomTeamSection.modeCheckBox.setText("随机组队");
        // INVISIBLE hides the fill button but keeps its space in the layout.
        randomTeamSection.randomFillButton.setVisibility(View.INVISIBLE);

        int blueTeamNum = 3;
        int redTeamNum = 3;
        if (pkConfig != null) {
            blueTeamNum = pkConfig.getBlueNum();
            redTeamNum = pkConfig.getRedNum();
        }

        // These adapters stay local and get empty sets, so every slot shows the random-mode empty
        // avatar. pickEnabled keeps its default of false, so no slot can be tapped.
        TeamMemberAdapter blueAdapter = new TeamMemberAdapter(R.layout.item_pk_team_member_blue,
                blueTeamNum, new ArraySet<>(0));
        blueAdapter.bindToRecyclerView(randomTeamSection.blueTeamList);
        blueAdapter.emptyAvatarRes = R.drawable.pk_random_empty_blue;

        TeamMemberAdapter redAdapter = new TeamMemberAdapter(R.layout.item_pk_team_member_red,
                redTeamNum, new ArraySet<>(0));
        redAdapter.bindToRecyclerView(randomTeamSection.redTeamList);
        redAdapter.emptyAvatarRes = R.drawable.pk_random_empty_red;

        randomTeamSection.modeCheckBox.setOnCheckedChangeListener((button, checked) -> onRandomTeamCheckChanged(button, checked));
    }

    /**
     * 自行组队勾选变化，勾选后才可以点击选人
     * @param button
     * @param checked
     */
    public final void onSelfTeamCheckChanged(CompoundButton button, boolean checked) {
        // Checking self-pick unchecks random, whose listener does nothing on false. Unchecking
        // self-pick here only turns picking off.
        if (checked) {
            randomTeamSection.modeCheckBox.setChecked(false);
        }
        blueAdapter.pickEnabled = checked;
        redAdapter.pickEnabled = checked;

        // A full refresh makes convert re-run, which attaches or removes the empty-slot click
        // handlers according to the new pickEnabled value.
        blueAdapter.notifyDataSetChanged();
        redAdapter.notifyDataSetChanged();
    }

    // 蓝队、红队成员列表的适配器
    public TeamMemberAdapter blueAdapter, redAdapter;

    /**
     * Slots left over when the candidates run out are emptied. With 3 and 3, the first three
     * candidates go to blue slots 0–2 and the next three to red slots 0–2, overwriting earlier
     * picks.
     */
    public final void fillTeams(int blueTeamNum, int redTeamNum) {
        if (!selfTeamSection.modeCheckBox.isChecked()) {
            // 随机组队不需要处理该操作
            return;
        }

        // The queue is cleared before the candidate list is read, and each filled slot's user is
        // enqueued again below.
        RoomPkManager.getInstance().clearQueue();
        LinkedList<UserInfoEntity> waitToFillMembers = new LinkedList(RoomPkManager.getInstance().getRoomUsersNotInQueue());
        // Indexes 0 to blueTeamNum-1 must exist in the adapter data. They do, because
        // initSelfTeamMode builds the adapters from the same counts it passes here.
        List<UserInfoHolder> waitToBindTeams = blueAdapter.getData();
        for (int i=0; i<blueTeamNum; i++) {
            // pollFirst returns null once the candidates are used up, and that null is written
            // into the slot.
            UserInfoEntity item = waitToFillMembers.pollFirst();
            waitToBindTeams.get(i).setUserInfo(item);
            RoomPkManager.getInstance().enqueueUser(item);
        }

        waitToBindTeams = redAdapter.getData();
        for (int i=0; i<redTeamNum; i++) {
            UserInfoEntity item = waitToFillMembers.pollFirst();
            waitToBindTeams.get(i).setUserInfo(item);
            RoomPkManager.getInstance().enqueueUser(item);
        }

        blueAdapter.notifyDataSetChanged();
        redAdapter.notifyDataSetChanged();
    }

    /**
     * 随机组队勾选变化，两种模式只有一个是选中的
     * @param button
     * @param checked
     */
    public final void onRandomTeamCheckChanged(CompoundButton button, boolean checked) {
        // Checking random unchecks self-pick, which fires onSelfTeamCheckChanged(false) and
        // disables picking. Unchecking either box directly does not check the other, so both boxes
        // can end up unchecked; confirmPkTeams then takes the random branch.
        if (checked) {
            selfTeamSection.modeCheckBox.setChecked(false);
        }
    }

    /**
     * Keeps one holder per slot, and a holder with no user is an empty slot. mData is replaced in
     * the constructor, so the slot count is fixed at teamNum.
     */
    public static class TeamMemberAdapter extends BaseItemAdapter<UserInfoHolder> {
        @DrawableRes
        public int emptyAvatarRes;
        @ColorInt
        public int borderColor;
        public boolean blueTeam;

        public boolean pickEnabled; // 是否可以点击空位选人

        public TeamMemberAdapter(@LayoutRes int layoutResId, int teamNum, ArraySet<UserInfoSimpleEntity> alreadyPickedUsers) {
            super(layoutResId);
            List<UserInfoHolder> list = new ArrayList<>(teamNum);
            // Example: with teamNum 3 and three already-picked users, slots 0–2 take
            // valueAt(0..2). With only two picked users, all three slots start empty.
            int editTeamNum = alreadyPickedUsers.size();
            for (int i=0; i<teamNum; i++) {
                UserInfoHolder holder = UserInfoHolder.of(editTeamNum == teamNum ? alreadyPickedUsers.valueAt(i) : null);
                list.add(holder);
            }
            this.mData = list;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, UserInfoHolder item) {
            // Every bind resets the text, avatar and both click handlers, because a recycled row
            // may still carry the previous slot's listeners.
            View statusIv = helper.getView(R.id.clContainer);
            CustomImageView avatarIv = (CustomImageView) helper.getView(R.id.ivAvatar);
            ImageView deleteIv = (ImageView) helper.getView(R.id.ivRemove);
            TextView nicknameTv = (TextView) helper.getView(R.id.tvName);

            UserInfoSimpleEntity simpleEntity = item.getUserInfo();

            avatarIv.setBorderColor(borderColor);

            if (simpleEntity == null) {
                // 未填充
                nicknameTv.setText("");
                avatarIv.setImageResource(emptyAvatarRes);
                deleteIv.setVisibility(View.INVISIBLE);
                deleteIv.setOnClickListener(null);

                // The picker opens only from an empty slot, and only while pickEnabled is true.
                if (pickEnabled) {
                    ViewUtils.setOnClick(statusIv, () -> {
                        showUserPopup(statusIv, avatarIv, helper, item);
                    });
                } else {
                    statusIv.setOnClickListener(null);
                }

            } else {
                //已经填充
                nicknameTv.setText(simpleEntity.getNickName());
                avatarIv.loadAvatar(simpleEntity);

                deleteIv.setVisibility(View.VISIBLE);
                // A filled slot can only be cleared through the delete icon; tapping the container
                // does nothing.
                ViewUtils.setOnClick(deleteIv, () -> {
                    removeUser(item);
                });
                statusIv.setOnClickListener(null);
            }
        }

        /**
         * Returns one entry per holder that holds a user, in slot order.
         */
        public List<UserInfoSimpleEntity> getSelectedUsers() {
            // Example: slots [A, empty, B] give [A, B], so the size is what confirmPkTeams
            // compares with the config.
            List<UserInfoSimpleEntity> selectedUsers = new ArrayList<>(getItemCount());
            List<UserInfoHolder> holderList = getData();
            for (UserInfoHolder item : holderList) {
                if (item != null && item.getUserInfo() != null) {
                    selectedUsers.add(item.getUserInfo());
                }
            }
            return selectedUsers;
        }

        public UserPickPopup pickUserPopup; // 选人弹窗

        public final boolean onUserPicked(UserInfoHolder holder, int position, UserInfoSimpleEntity userInfo) {
            // The user is enqueued before the slot is updated, and the full refresh then redraws
            // both the avatar and the handlers.
            RoomPkManager.getInstance().enqueueUser(userInfo);

            holder.setUserInfo(userInfo);
            notifyDataSetChanged();
            return true;
        }

        public final void showUserPopup(View anchorView, CustomImageView avatarIv, BaseViewHolder helper, UserInfoHolder holder) {
            // Closes a picker that is still open before making a new one, so a second tap does not
            // leave two pickers open.
            if (pickUserPopup != null && pickUserPopup.isShowing()) {
                pickUserPopup.dismiss();
                pickUserPopup = null;
            }
            pickUserPopup = UserPickPopup.create(anchorView.getContext(), avatarIv, blueTeam);
            pickUserPopup.blueTeam = blueTeam;
            // The position is taken when the popup is created, not when a user is picked.
            pickUserPopup.position = helper.getAdapterPosition();
            // The listener writes into the holder captured at bind time, not into the slot at the
            // position it reports.
            pickUserPopup.setOnUserPickListener((position, simpleEntity) -> onUserPicked(holder, position, simpleEntity));
        }

        public final void removeUser(UserInfoHolder holder) {
            // The user is removed from the queue before clear, because clear drops the reference
            // that removeQueueUser needs.
            RoomPkManager.getInstance().removeQueueUser(holder.getUserInfo());
            holder.clear();
            notifyDataSetChanged();
        }

    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        //关闭时队员没有选够则清空已选的队员
        RoomPkManager pkManager = RoomPkManager.getInstance();
        RoomPkConfigEntity pkConfig = pkManager.getPkConfig();
        if (pkConfig == null) {
            return;
        }

        // Example: the config asks for 3 and 3, blue holds 2 and red holds 3. The queue is cleared
        // and both teams are set to null, including the full red team.
        if (pkManager.getBlueTeam().size() != pkConfig.getBlueNum() ||
                pkManager.getRedTeam().size() != pkConfig.getRedNum()) {

            // 队员没有选够
            pkManager.clearQueue();
            pkManager.setBlueTeam(null);
            pkManager.setRedTeam(null);
        }

        super.onDismiss(dialog);
    }

    private void confirmPkTeams() {
        // 自行组队 & 随机组队 2种模式
        boolean selfTeamCheck = selfTeamSection.modeCheckBox.isChecked();
        RoomPkManager pkManager = RoomPkManager.getInstance();
        if (selfTeamCheck) {
            List<UserInfoSimpleEntity> blueTeamUsers = blueAdapter.getSelectedUsers();
            RoomPkConfigEntity pkConfig = pkManager.getPkConfig();
            if (pkConfig == null) {
                ToastUtils.show("PK模式没有选择");
                return;
            }
            // A short team returns silently and leaves the dialog open with no message.
            if (blueTeamUsers.size() != pkConfig.getBlueNum()) {
                return ;
            }
            List<UserInfoSimpleEntity> redTeamUsers = redAdapter.getSelectedUsers();
            if (redTeamUsers.size() != pkConfig.getRedNum()) {
                return ;
            }
            // 自行组队
            pkManager.setPkMode(2);
            pkManager.setBlueTeam(blueTeamUsers);
            pkManager.setRedTeam(redTeamUsers);
        } else {
            // 随机模式
            pkManager.setPkMode(1);
            pkManager.setBlueTeam(null);
            pkManager.setRedTeam(null);
        }

        dismiss();
    }

    /**
     * The arguments bundle is empty; the activity goes to the base class through the constructor.
     */
    public static PkTeamDialog newInstance(FragmentActivity activity) {
        Bundle args = new Bundle();
        PkTeamDialog fragment = new PkTeamDialog(activity);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A public no-argument constructor lets the fragment framework recreate this dialog.
     */
    public PkTeamDialog() {
    }

    public PkTeamDialog(FragmentActivity activity) {
        super(activity);
    }

}
