/*
 * Binding class for ShareExtendDialog: for each of seven clickable ids it finds the required view,
 * casts it into the dialog's public field, keeps it in its own field and attaches a debouncing
 * listener that calls onViewClicked. share_pattern_layout is bound as a field only. A missing id
 * or a view of the wrong type makes the constructor throw, with the quoted description in the
 * message. unbind runs once: it nulls the dialog's eight view fields, then detaches and drops all
 * seven listeners, and a second call throws IllegalStateException.
 */
package com.bramelix.yingsi.common.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;

public class ShareExtendDialog_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    public ShareExtendDialog target;

    /**
     * Kept apart from the dialog's fields so unbind can still reach the views after nulling those
     * fields.
     */
    public View shareWechatClickView;
    public View shareWechatTimelineClickView;
    public View shareQqClickView;
    public View shareQzoneClickView;
    public View shareWeiboClickView;
    public View cancelClickView;
    public View loadShareDataFailClickView;

    @UiThread
    public ShareExtendDialog_ViewBinding(ShareExtendDialog target, View source) {
        this.target = target;

        // The description string appears only in the exception thrown when the id is missing.
        View share_wechat_view = Utils.findRequiredView(source, R.id.share_wechat_view, "field 'shareWechatView' and method 'onViewClicked'");
        target.shareWechatView = Utils.castView(share_wechat_view, R.id.share_wechat_view, "field 'shareWechatView'", TextView.class);
        shareWechatClickView = share_wechat_view;
        // Debouncing drops a quick second tap, so a double tap calls onViewClicked once and does
        // not dismiss twice.
        share_wechat_view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same pattern for the timeline target, which onViewClicked maps to position 1.
        View share_wechat_timeline_view = Utils.findRequiredView(source, R.id.share_wechat_timeline_view, "field 'shareWechatTimelineView' and method 'onViewClicked'");
        target.shareWechatTimelineView = Utils.castView(share_wechat_timeline_view, R.id.share_wechat_timeline_view, "field 'shareWechatTimelineView'", TextView.class);
        shareWechatTimelineClickView = share_wechat_timeline_view;
        share_wechat_timeline_view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // onViewClicked maps this id to position 2.
        View share_qq_view = Utils.findRequiredView(source, R.id.share_qq_view, "field 'shareQqView' and method 'onViewClicked'");
        target.shareQqView = Utils.castView(share_qq_view, R.id.share_qq_view, "field 'shareQqView'", TextView.class);
        shareQqClickView = share_qq_view;
        share_qq_view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // onViewClicked maps this id to position 3.
        View share_qzone_view = Utils.findRequiredView(source, R.id.share_qzone_view, "field 'shareQzoneView' and method 'onViewClicked'");
        target.shareQzoneView = Utils.castView(share_qzone_view, R.id.share_qzone_view, "field 'shareQzoneView'", TextView.class);
        shareQzoneClickView = share_qzone_view;
        share_qzone_view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // onViewClicked maps this id to position 4, the last entry of the dialog's list.
        View share_weibo_view = Utils.findRequiredView(source, R.id.share_weibo_view, "field 'shareWeiboView' and method 'onViewClicked'");
        target.shareWeiboView = Utils.castView(share_weibo_view, R.id.share_weibo_view, "field 'shareWeiboView'", TextView.class);
        shareWeiboClickView = share_weibo_view;
        share_weibo_view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Cancel is both a field and a click target, and onViewClicked dismisses for it.
        View cancel_btn = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onViewClicked'");
        target.cancelBtn = Utils.castView(cancel_btn, R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
        cancelClickView = cancel_btn;
        cancel_btn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Field only: the layout gets no listener and is toggled by showSharePattern and
        // showLoadShareFail.
        target.sharePatternLayout = Utils.findRequiredViewAsType(source, R.id.share_pattern_layout, "field 'sharePatternLayout'", LinearLayout.class);
        // Its click hides this button and calls the fail listener without closing the dialog.
        View load_share_data_fail_btn = Utils.findRequiredView(source, R.id.load_share_data_fail_btn, "field 'loadShareDataFailBtn' and method 'onViewClicked'");
        target.loadShareDataFailBtn = Utils.castView(load_share_data_fail_btn, R.id.load_share_data_fail_btn, "field 'loadShareDataFailBtn'", TextView.class);
        loadShareDataFailClickView = load_share_data_fail_btn;
        load_share_data_fail_btn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareExtendDialog target = this.target;
        // Checked before anything is cleared, so a second call throws and changes nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The dialog's show methods check two of these fields for null, so after this they do
        // nothing.
        target.shareWechatView = null;
        target.shareWechatTimelineView = null;
        target.shareQqView = null;
        target.shareQzoneView = null;
        target.shareWeiboView = null;
        target.cancelBtn = null;
        target.sharePatternLayout = null;
        target.loadShareDataFailBtn = null;

        // Each listener is removed before its reference is dropped, so the views stop holding the
        // dialog through the anonymous listeners.
        shareWechatClickView.setOnClickListener(null);
        shareWechatClickView = null;
        shareWechatTimelineClickView.setOnClickListener(null);
        shareWechatTimelineClickView = null;
        shareQqClickView.setOnClickListener(null);
        shareQqClickView = null;
        shareQzoneClickView.setOnClickListener(null);
        shareQzoneClickView = null;
        shareWeiboClickView.setOnClickListener(null);
        shareWeiboClickView = null;
        cancelClickView.setOnClickListener(null);
        cancelClickView = null;
        loadShareDataFailClickView.setOnClickListener(null);
        loadShareDataFailClickView = null;
    }
}
