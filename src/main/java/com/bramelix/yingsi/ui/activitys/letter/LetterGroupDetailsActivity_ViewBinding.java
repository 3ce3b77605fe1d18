/*
 * Wires up the group details screen. The constructor looks up fourteen views under the source
 * root, stores each on the activity with its checked type, and attaches debounced click listeners
 * to five views. All five forward the clicked View to the activity's single onViewClicked. Five
 * View fields on the binding keep those listener views so unbind can detach them after nulling the
 * activity's fields. A missing id or a view of the wrong type makes the constructor throw, and
 * unbind throws if called a second time.
 */
package com.bramelix.yingsi.ui.activitys.letter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.ui.widget.MatchmakerGradeLayout;

public class LetterGroupDetailsActivity_ViewBinding implements Unbinder {
    public LetterGroupDetailsActivity target;

    public View groupInfoLayoutView;
    public View backBtnView;
    public View joinGroupBtnView;
    /**
     * clickableView and secondClickableView have no matching activity field, so the binding holds
     * the only reference needed to remove their listeners in unbind.
     */
    public View clickableView;
    public View secondClickableView;

    @UiThread
    public LetterGroupDetailsActivity_ViewBinding(LetterGroupDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is absent from source
        // and rejects a view of another class, so every id below must exist in the layout.
        target.groupAvatarBgImageView = Utils.findRequiredViewAsType(source, R.id.group_avatar_bg_image_view, "field 'groupAvatarBgImageView'", CustomImageView.class);
        target.groupAvatarImageView = Utils.findRequiredViewAsType(source, R.id.group_avatar_image_view, "field 'groupAvatarImageView'", CustomImageView.class);
        target.groupAvatarLayout = Utils.findRequiredViewAsType(source, R.id.group_avatar_layout, "field 'groupAvatarLayout'", FrameLayout.class);
        target.groupNameTextView = Utils.findRequiredViewAsType(source, R.id.group_name_text_view, "field 'groupNameTextView'", TextView.class);
        target.matchMakerGradeView = Utils.findRequiredViewAsType(source, R.id.match_maker_grade_view, "field 'matchMakerGradeView'", MatchmakerGradeLayout.class);
        target.groupCreaterNameTextView = Utils.findRequiredViewAsType(source, R.id.group_creater_name_text_view, "field 'groupCreaterNameTextView'", TextView.class);
        // Looked up once as a plain View and then cast, so the same instance becomes both the
        // LinearLayout field and the click source.
        view = Utils.findRequiredView(source, R.id.group_info_layout, "field 'groupInfoLayout' and method 'onViewClicked'");
        target.groupInfoLayout = Utils.castView(view, R.id.group_info_layout, "field 'groupInfoLayout'", LinearLayout.class);
        groupInfoLayoutView = view;
        // Every listener here calls the same onViewClicked, so the activity can tell the sources
        // apart only by the View argument, for example by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar_layout, "field 'titleBarLayout'", RelativeLayout.class);
        target.groupDetailsInfoTextView = Utils.findRequiredViewAsType(source, R.id.group_details_info_text_view, "field 'groupDetailsInfoTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.join_group_btn, "field 'joinGroupBtn' and method 'onViewClicked'");
        target.joinGroupBtn = Utils.castView(view, R.id.join_group_btn, "field 'joinGroupBtn'", TextView.class);
        joinGroupBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.groupDescRightArrowView = Utils.findRequiredViewAsType(source, R.id.group_desc_right_arrow_view, "field 'groupDescRightArrowView'", ImageView.class);
        target.groupHumanNumberTextView = Utils.findRequiredViewAsType(source, R.id.group_human_number_text_view, "field 'groupHumanNumberTextView'", TextView.class);
        // This view is only a click target, so findRequiredView is used without a cast and the
        // message mentions only the method.
        clickableView = Utils.findRequiredView(source, R.id.clickable_view, "method 'onViewClicked'");
        clickableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same as clickableView: a click-only view whose listener also goes to onViewClicked.
        secondClickableView = Utils.findRequiredView(source, R.id.second_clickable_view, "method 'onViewClicked'");
        secondClickableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LetterGroupDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this.target before anything else makes a repeat call fail at the null check
        // above instead of nulling fields twice.
        this.target = null;

        target.groupAvatarBgImageView = null;
        target.groupAvatarImageView = null;
        target.groupAvatarLayout = null;
        target.groupNameTextView = null;
        target.matchMakerGradeView = null;
        target.groupCreaterNameTextView = null;
        target.groupInfoLayout = null;
        target.recyclerView = null;
        target.backBtn = null;
        target.titleBarLayout = null;
        target.groupDetailsInfoTextView = null;
        target.joinGroupBtn = null;
        target.groupDescRightArrowView = null;
        target.groupHumanNumberTextView = null;

        // The anonymous listeners hold the constructor's target parameter, so each must be
        // detached here or the five views would keep the activity reachable and still deliver
        // clicks to it.
        groupInfoLayoutView.setOnClickListener(null);
        groupInfoLayoutView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        joinGroupBtnView.setOnClickListener(null);
        joinGroupBtnView = null;
        clickableView.setOnClickListener(null);
        clickableView = null;
        secondClickableView.setOnClickListener(null);
        secondClickableView = null;
    }
}
