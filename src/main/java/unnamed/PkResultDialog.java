/*
 * Shows the end-of-PK result dialog. initView reads the room id from RoomPkManager, renders any
 * status already held, and starts a status request through RoomPkRequests. A successful response
 * is stored in status and turned into a TeamState, which records whether the current user played
 * and won. bindResultView then draws the headline icons and texts, and updateTeams fills both
 * member lists through TeamMemberAdapter. After that, the dialog dismisses itself 15 seconds
 * later. A failed request swaps the content for a tappable title that retries. pollSubscription
 * and handler hold the pending work that onDestroyView releases.
 */
package unnamed;

import rx.Subscription;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.core.bo.UserInfoSimpleEntity;
import com.bramelix.yingsi.core.bo.pk.RoomPkStatusEntity;
import com.bramelix.yingsi.core.bo.pk.RoomPkTeamMemberEntity;
import com.bramelix.yingsi.core.sp.UserInfoSp;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 只接口获取结果，然后只进行展示结果
 *
 */

public class PkResultDialog extends BaseDialogFragment {

    /**
     * Created in createContentView, and every view access below goes through it, so it is only
     * usable between that inflate and onDestroyView.
     */
    public FragmentLayoutBinding binding;
    /**
     * Starts at -1 and is overwritten in initView from RoomPkManager's getLastSyncTime;
     * startPolling skips the request only when the value is 0.
     */
    public long roomId = -1L;
    /**
     * The status request currently running; while it is still subscribed, startPolling returns
     * without sending another.
     */
    public Subscription pollSubscription;
    @Nullable
    public RoomPkStatusEntity status;
    /**
     * Created on each successful response to post the delayed dismiss; onDestroyView removes its
     * pending callbacks.
     */
    public Handler handler;

    public PkResultDialog() {
    }

    public static PkResultDialog newInstance(FragmentActivity activity) {
        Bundle bundle = new Bundle();
        PkResultDialog dialog = new PkResultDialog(activity);
        dialog.setArguments(bundle);
        return dialog;
    }

    public PkResultDialog(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        roomId = RoomPkManager.getInstance().getLastSyncTime();
        ViewUtils.setOnClick(binding.iconFirst, this::dismiss);
        // If status was not set before the view is built, buildTeamState returns null and
        // bindResultView returns at once, so the first real render comes from the request
        // response.
        TeamState teamState = buildTeamState(status);
        bindResultView(status, teamState);
        startPolling();
    }

    @Override
    public void onWindowCreated(@NotNull Window window, @NotNull View root) {
        super.onWindowCreated(window, root);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = FragmentLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * @return inTeam:本人是否属于参与PK的队伍。 won:本人是否属于胜利的队伍
     */
    @Nullable
    public final PkResultDialog.TeamState buildTeamState(@Nullable RoomPkStatusEntity status) {
        // Returns null when the status is missing or either team list is empty, and bindResultView
        // then draws nothing.
        if (status == null) {
            return null;
        }
        List<RoomPkTeamMemberEntity> blueList = status.getBlueList();
        List<RoomPkTeamMemberEntity> redList = status.getRedList();
        int result = status.getResult();

        if (CollectionUtils.isEmpty(blueList) || CollectionUtils.isEmpty(redList)) {
            return null;
        }
        int userId = UserInfoSp.getInstance().getUid();
        //本人是否属于参与PK的队伍
        boolean inTeam = false;
        //本人是否属于胜利的队伍
        boolean won = false;
        // The blue list is searched first, and a match there sets won only when the result is 1.
        // The red list is searched only if blue had no match, and won is then set only when the
        // result is 2. For example, the current uid in the red list with result 2 gives (true,
        // true), the same with result 3 gives (true, false), and a uid in neither list gives
        // (false, false).
        for (RoomPkTeamMemberEntity member : blueList) {
            if (userId == member.getUserInfo().getuId()) {
                inTeam = true;
                won = result == 1;
                break;
            }
        }
        if (!inTeam) {
            for (RoomPkTeamMemberEntity member : redList) {
                if (userId == member.getUserInfo().getuId()) {
                    inTeam = true;
                    won = result == 2;
                    break;
                }
            }
        }
        return new TeamState(inTeam, won);
    }

    public final void startPolling() {
        if (roomId == 0) {
            return;
        }
        // A second call while the earlier request is still subscribed is ignored, so a retry tap
        // cannot stack requests.
        if (pollSubscription != null && !pollSubscription.isUnsubscribed()) {
            return;
        }
        // The returned Subscription is kept so that later calls can check it and onDestroyView can
        // cancel it.
        pollSubscription = RoomPkRequests.requestStatus(roomId, new ApiCallback<RoomPkStatusEntity>() {
            @Override
            public void onSuccess(int code, @Nullable String message, @Nullable RoomPkStatusEntity data) {
                // The response replaces status and both views are rebuilt from it before the
                // content and bottom areas appear and the retry title is hidden.
                status = data;
                TeamState teamState = buildTeamState(status);
                bindResultView(status, teamState);
                updateTeams(status, teamState);
                binding.bottomLayout.setVisibility(View.VISIBLE);
                binding.contentLayout.setVisibility(View.VISIBLE);
                binding.titleText.setVisibility(View.INVISIBLE);

                handler = new Handler();
                // this::close refers to the callback's own close method, which dismisses the
                // dialog 15000 ms (15 s) after the result is shown.
                handler.postDelayed(this::close, 15000);
            }

            @Override
            public void onFailure(Throwable throwable) {
                // 加载错误
                binding.contentLayout.setVisibility(View.INVISIBLE);
                // The title doubles as a retry button; retryPolling calls startPolling, which goes
                // ahead only when roomId is not 0 and the previous subscription is no longer
                // subscribed.
                binding.titleText.setVisibility(View.VISIBLE);
                ViewUtils.setOnClick(binding.titleText, this::retryPolling);
            }

            /**
             * 重试
             */
            public final void retryPolling() {
                startPolling();
            }

            public final void close() {
                dismiss();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public final void bindResultView(@Nullable RoomPkStatusEntity status, @Nullable PkResultDialog.TeamState teamState) {
        // Nothing is drawn until both a status and a TeamState exist.
        if (status == null) {
            return;
        }
        if (teamState == null) {
            return;
        }
        int result = status.getResult();

        // There are three audiences. When RoomPkManager reports isPkOpen, the viewer is shown the
        // host texts, with which side won and getMeGetNum. Otherwise a participant sees victory,
        // draw or failure for their own side, and anyone else sees the winning side and the total
        // of both teams' gem counts. In the host and spectator branches, any result other than 1
        // or 3 falls to the red-wins case.
        if (RoomPkManager.getInstance().isPkOpen()) {
            //pk主持人
            //result.pk获胜 1:蓝方 2:红方 3:平局
            if (result == 3) {
                //平局
                binding.iconSecond.setImageResource(R.drawable.pk_result_second_icon);
                binding.iconThird.setImageResource(R.drawable.ic_pk_single);
                binding.textFirst.setText("双方平局");
                binding.textSecond.setText("您主持的PK赛太精彩啦！");
                binding.textThird.setText("本场比赛意外收获" + status.getMeGetNum() + "玫瑰！恭喜！");
            } else if (result == 1) {
                //蓝方WIN
                binding.iconSecond.setImageResource(R.drawable.ic_pk_victory);
                binding.iconThird.setImageResource(R.drawable.ic_pk_single);
                binding.textFirst.setText("蓝方获胜");
                binding.textSecond.setText("您主持的PK赛太精彩啦！");
                binding.textThird.setText("本场比赛意外收获" + status.getMeGetNum() + "玫瑰！恭喜！");
            } else {
                //红方WIN
                binding.iconSecond.setImageResource(R.drawable.ic_pk_victory);
                binding.iconThird.setImageResource(R.drawable.ic_pk_single);
                binding.textFirst.setText("红方获胜");
                binding.textSecond.setText("您主持的PK赛太精彩啦！");
                binding.textThird.setText("本场比赛意外收获" + status.getMeGetNum() + "玫瑰！恭喜！");
            }
        } else {
            if (teamState.inTeam) {
                // won is true only for a member whose side matches the result, so a draw (3)
                // reaches the else branch below, where it is told apart from a real loss.
                if (teamState.won) {
                    // WIN
                    binding.iconSecond.setImageResource(R.drawable.ic_pk_victory);
                    binding.iconThird.setImageResource(R.drawable.ic_pk_single);
                    binding.textFirst.setText("VICTORY");
                    binding.textSecond.setText("恭喜您的团队获得了最终的PK胜利！");
                    binding.textThird.setText("本场比赛您收获" + status.getMeGetNum() + "玫瑰！恭喜！");
                } else {
                    //失败或者平局
                    if (result == 3) {
                        //平局
                        binding.iconSecond.setImageResource(R.drawable.pk_result_second_icon);
                        binding.iconThird.setImageResource(R.drawable.ic_pk_single);
                        binding.textFirst.setText("DRAW");
                        binding.textSecond.setText("双方势均力敌，本场PK打成平局！");
                        binding.textThird.setText("本场比赛您收获" + status.getMeGetNum() + "已经很棒啦~");
                    } else {
                        // FAILURE
                        binding.iconSecond.setImageResource(R.drawable.ic_pk_fail);
                        // The failure case hides the third icon instead of giving it another
                        // image.
                        binding.iconThird.setVisibility(View.INVISIBLE);
                        binding.textFirst.setText("FAILURE");
                        binding.textSecond.setText("PK赛虽然落败了，但您的收获也颇丰呢！");
                        binding.textThird.setText("本场比赛您收获" + status.getMeGetNum() + "玫瑰！恭喜！");
                    }
                }
            } else {
                //pk观众
                //result.pk获胜 1:蓝方 2:红方 3:平局
                if (result == 3) {
                    //平局
                    binding.iconSecond.setImageResource(R.drawable.pk_result_second_icon);
                    binding.iconThird.setImageResource(R.drawable.ic_pk_single);
                    binding.textFirst.setText("双方平局");
                } else if (result == 1) {
                    //蓝方WIN
                    binding.iconSecond.setImageResource(R.drawable.ic_pk_victory);
                    binding.iconThird.setImageResource(R.drawable.ic_pk_single);
                    binding.textFirst.setText("蓝方获胜");
                } else {
                    //红方WIN
                    binding.iconSecond.setImageResource(R.drawable.ic_pk_victory);
                    binding.iconThird.setImageResource(R.drawable.ic_pk_single);
                    binding.textFirst.setText("红方获胜");
                }
                binding.textSecond.setText("PK赛这么好玩，您不来参与一下嘛~");
                // Spectators see the sum of both teams' gem numbers; for example, 120 for blue and
                // 80 for red shows 200.
                binding.textThird.setText("本场比赛贡献" + (status.getBlueGemNum() + status.getRedGemNum()) + "玫瑰！谢谢支持！");
            }
        }
    }

    public final void updateTeams(RoomPkStatusEntity status, PkResultDialog.TeamState teamState) {
        // Result 1 puts the blue list in adapterFirst with the crown icon and the red list in
        // adapterSecond with the dislike icon, and result 2 swaps the two lists. Any other result
        // keeps blue first and red second, leaves rankIcon at 0 and tints both dividers.
        int result = status.getResult();
        TeamMemberAdapter adapterFirst;
        TeamMemberAdapter adapterSecond;
        if (result == 1) {
            // 蓝色方胜利
            adapterFirst = new TeamMemberAdapter(status.getBlueList());
            adapterFirst.rankIcon = R.drawable.ic_pk_crown;
            adapterSecond = new TeamMemberAdapter(status.getRedList());
            adapterSecond.rankIcon = R.drawable.ic_pk_dislike;
            binding.listSecond.setBackgroundColor(getColorCompat(R.color.pk_result_lose_bg));
        } else if (result == 2) {
            // 红色方胜利
            adapterFirst = new TeamMemberAdapter(status.getRedList());
            adapterFirst.rankIcon = R.drawable.ic_pk_crown;
            adapterSecond = new TeamMemberAdapter(status.getBlueList());
            adapterSecond.rankIcon = R.drawable.ic_pk_dislike;
            binding.listSecond.setBackgroundColor(getColorCompat(R.color.pk_result_lose_bg));
        } else {
            // 平局
            adapterFirst = new TeamMemberAdapter(status.getBlueList());
            adapterSecond = new TeamMemberAdapter(status.getRedList());
            int divider = ResourceUtils.getColor(R.color.C_FFB4B4B4);
            binding.dividerFirst.setBackgroundColor(divider);
            binding.dividerSecond.setBackgroundColor(divider);
        }
        // won puts the color on the first adapter, otherwise on the second (on a draw on both);
        // either way it shows only on the row whose uid is the user's.
        if (teamState.inTeam) {
            if (teamState.won) {
                adapterFirst.highlightColor = getColorCompat(R.color.C_FFFFF6DA);
            } else {
                adapterSecond.highlightColor = getColorCompat(R.color.C_FFE7FFDE);
                if (result == 3) {
                    adapterFirst.highlightColor = adapterSecond.highlightColor;
                }
            }
        }

        // Only adapterFirst colours its rank numbers by position; adapterSecond uses the normal
        // rank colour for every row.
        adapterFirst.highlightRanks = true;
        adapterSecond.highlightRanks = false;
        // The adapters are crossed with the views: adapterFirst's rows appear in listSecond and
        // adapterSecond's rows appear in listFirst.
        adapterFirst.bindToRecyclerView(binding.listSecond);
        adapterSecond.bindToRecyclerView(binding.listFirst);
    }

    @Override
    public void onDestroyView() {
        // Cancels the running status request and any pending auto-dismiss before the view goes
        // away, so neither callback touches binding after it is destroyed.
        if (pollSubscription != null) {
            pollSubscription.unsubscribe();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Returned by buildTeamState: whether the current user is on either team, and whether that
     * team won.
     */
    public static class TeamState {
        /*是否是比赛的参与者*/
        public final boolean inTeam;
        /*参与者是否获胜*/
        public final boolean won;

        public TeamState(boolean inTeam, boolean won) {
            this.inTeam = inTeam;
            this.won = won;
        }
    }

    /**
     * Renders one team's members. updateTeams sets rankIcon, highlightColor and highlightRanks
     * before calling bindToRecyclerView.
     */
    public static class TeamMemberAdapter extends BaseItemAdapter<RoomPkTeamMemberEntity> {
        public int rankIcon = 0;
        public int highlightColor = 0;
        public boolean highlightRanks;

        /**
         * The current uid is read once, when the adapter is created, and compared with each row's
         * user.
         */
        public final int selfUid = UserInfoSp.getInstance().getUid();

        public final int rank1Color = ResourceUtils.getColor(R.color.C_FFFFB546);
        public final int rank2Color = ResourceUtils.getColor(R.color.C_FF8995A9);
        public final int rank3Color = ResourceUtils.getColor(R.color.C_FFFF984D);
        public final int normalRankColor = ResourceUtils.getColor(R.color.C_FF666666);

        public TeamMemberAdapter(@Nullable List<RoomPkTeamMemberEntity> data) {
            super(R.layout.view_view_pk_result_pk_member_item, data);
        }

        @Override
        public void convert(BaseViewHolder helper, RoomPkTeamMemberEntity item) {
            TextView ranks = helper.getView(R.id.tv_ranks);
            CustomImageView ivAvatar = helper.getView(R.id.iv_avatar);
            ImageView ivRanks = helper.getView(R.id.iv_ranks);
            TextView tvName = helper.getView(R.id.tv_name);
            TextView tvGemNum = helper.getView(R.id.tv_gem_num);
            TextView tvIntNum = helper.getView(R.id.tv_int_num);
            UserInfoSimpleEntity user = item.getUserInfo();
            int position = helper.getAdapterPosition();
            // Rows are recycled, so other users' rows have their background cleared. The current
            // user's row gets highlightColor, which stays 0 when updateTeams set none.
            if (user.getUId() == selfUid) {
                helper.itemView.setBackgroundColor(highlightColor);
            } else {
                helper.itemView.setBackground(null);
            }
            // The rank text is the adapter position plus one, so position 0 shows "1".
            ranks.setText(String.valueOf(position + 1));
            ivAvatar.loadAvatar(user);
            ivRanks.setImageResource(rankIcon);
            tvName.setText(user.getNickName());
            tvGemNum.setText(String.valueOf(item.getGemNum()));
            tvIntNum.setText(String.valueOf(item.getIntNum()));
            // With highlightRanks set, positions 0 and 1 get the first two rank colours, and every
            // later position, such as the row showing rank 6, gets rank3Color; without it, every
            // rank uses normalRankColor.
            if (highlightRanks) {
                if (position == 0) {
                    ranks.setTextColor(rank1Color);
                } else if (position == 1) {
                    ranks.setTextColor(rank2Color);
                } else {
                    ranks.setTextColor(rank3Color);
                }
            } else {
                ranks.setTextColor(normalRankColor);
            }
        }
    }
}
