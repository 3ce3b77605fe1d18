/*
 * Connects a ShareFaceValueExtendDialog to the views inside a source view. Nine dialog fields are
 * filled with found views, and seven of those views also get click listeners that forward to the
 * dialog's onViewClicked. Each clickable view is kept in a field of this object so unbind can
 * later remove its listener. The constructor is meant for the UI thread, and unbind may be called
 * only once because a second call throws.
 */
package com.bramelix.yingsi.common.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;

public class ShareFaceValueExtendDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and checked there as the sign that the bindings were already cleared.
     */
    public ShareFaceValueExtendDialog target;

    /**
     * These references exist only so unbind can detach the listeners after the target's own fields
     * have been nulled.
     */
    public View wechatView;
    public View wechatTimelineView;
    public View qqView;
    public View qzoneView;
    public View weiboView;
    public View cancelBtnView;
    public View loadShareDataFailView;

    @UiThread
    public ShareFaceValueExtendDialog_ViewBinding(ShareFaceValueExtendDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source and puts the description
        // string in the message. A layout missing any of these views therefore fails when binding,
        // not later on use.
        view = Utils.findRequiredView(source, R.id.share_wechat_view, "field 'shareWechatView' and method 'onViewClicked'");
        target.shareWechatView = Utils.castView(view, R.id.share_wechat_view, "field 'shareWechatView'", TextView.class);
        wechatView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before it calls doClick. The
        // clicked view is passed on so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_wechat_timeline_view, "field 'shareWechatTimelineView' and method 'onViewClicked'");
        target.shareWechatTimelineView = Utils.castView(view, R.id.share_wechat_timeline_view, "field 'shareWechatTimelineView'", TextView.class);
        wechatTimelineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_qq_view, "field 'shareQqView' and method 'onViewClicked'");
        target.shareQqView = Utils.castView(view, R.id.share_qq_view, "field 'shareQqView'", TextView.class);
        qqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_qzone_view, "field 'shareQzoneView' and method 'onViewClicked'");
        target.shareQzoneView = Utils.castView(view, R.id.share_qzone_view, "field 'shareQzoneView'", TextView.class);
        qzoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_weibo_view, "field 'shareWeiboView' and method 'onViewClicked'");
        target.shareWeiboView = Utils.castView(view, R.id.share_weibo_view, "field 'shareWeiboView'", TextView.class);
        weiboView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn' and method 'onViewClicked'");
        target.cancelBtn = Utils.castView(view, R.id.cancelBtn, "field 'cancelBtn'", TextView.class);
        cancelBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The pattern layout and the invite image take no clicks. They are found and cast in one
        // step, and no reference to them is kept here for unbind.
        target.sharePatternLayout = Utils.findRequiredViewAsType(source, R.id.sharePatternLayout, "field 'sharePatternLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.loadShareDataFailBtn, "field 'loadShareDataFailBtn' and method 'onViewClicked'");
        target.loadShareDataFailBtn = Utils.castView(view, R.id.loadShareDataFailBtn, "field 'loadShareDataFailBtn'", TextView.class);
        loadShareDataFailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.inviteCodeImageView = Utils.findRequiredViewAsType(source, R.id.inviteCodeImageView, "field 'inviteCodeImageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareFaceValueExtendDialog target = this.target;
        // The dialog nulls its Unbinder after the first call so that a second dismiss never
        // reaches this exception.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that any later call sees null and throws.
        this.target = null;

        // Nulling the target's fields is what turns the dialog's null-checked methods into no-ops
        // after dismiss.
        target.shareWechatView = null;
        target.shareWechatTimelineView = null;
        target.shareQqView = null;
        target.shareQzoneView = null;
        target.shareWeiboView = null;
        target.cancelBtn = null;
        target.sharePatternLayout = null;
        target.loadShareDataFailBtn = null;
        target.inviteCodeImageView = null;


        // Removing the listeners drops the anonymous classes that capture target, so these views
        // no longer hold a reference to the dialog.
        wechatView.setOnClickListener(null);
        wechatView = null;
        wechatTimelineView.setOnClickListener(null);
        wechatTimelineView = null;
        qqView.setOnClickListener(null);
        qqView = null;
        qzoneView.setOnClickListener(null);
        qzoneView = null;
        weiboView.setOnClickListener(null);
        weiboView = null;
        cancelBtnView.setOnClickListener(null);
        cancelBtnView = null;
        loadShareDataFailView.setOnClickListener(null);
        loadShareDataFailView = null;
    }
}
