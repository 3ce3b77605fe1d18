/*
 * Finds the share dialog's four required buttons and stores each one both in a dialog field and in
 * a field here. All four clicks go to the dialog's single onViewClicked, which has to tell them
 * apart by the clicked view. The listeners are DebouncingOnClickListener instances, so rapid
 * repeated taps are filtered before reaching the dialog. unbind clears the dialog's references and
 * detaches each listener. It may run only once, and only after the constructor finished, since it
 * dereferences the saved views.
 */
package com.bramelix.yingsi.ui.dialogs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixriza.xgq.R;

public class InviteUserShareDialog_ViewBinding implements Unbinder {
    public InviteUserShareDialog target;

    /**
     * The views are also kept here so that unbind can still remove their click listeners after the
     * dialog's own fields are nulled.
     */
    public View shareWechatView;

    public View shareTimelineView;

    public View downloadView;

    public View cancelLayoutView;

    @UiThread
    public InviteUserShareDialog_ViewBinding(final InviteUserShareDialog target, View source) {
        this.target = target;

        // One local is reused for every button: find it, cast it to the field's type, remember it,
        // then attach the listener.
        View view;
        view = Utils.findRequiredView(source, R.id.btn_share_wechat, "field 'btnShareWechat' and method 'onViewClicked'");
        target.btnShareWechat = Utils.castView(view, R.id.btn_share_wechat, "field 'btnShareWechat'", FrameLayout.class);
        shareWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_share_timeline, "field 'btnShareTimeline' and method 'onViewClicked'");
        target.btnShareTimeline = Utils.castView(view, R.id.btn_share_timeline, "field 'btnShareTimeline'", FrameLayout.class);
        shareTimelineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_download, "field 'btnDownload' and method 'onViewClicked'");
        target.btnDownload = Utils.castView(view, R.id.btn_download, "field 'btnDownload'", FrameLayout.class);
        downloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancelLayout, "field 'cancelLayout' and method 'onViewClicked'");
        target.cancelLayout = Utils.castView(view, R.id.cancelLayout, "field 'cancelLayout'", RelativeLayout.class);
        cancelLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteUserShareDialog target = this.target;
        // Nulling target first makes any later unbind fail here rather than touching the views
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnShareWechat = null;
        target.btnShareTimeline = null;
        target.btnDownload = null;
        target.cancelLayout = null;

        // Removing the listener stops a late click from calling into the dialog after unbinding.
        shareWechatView.setOnClickListener(null);
        shareWechatView = null;
        shareTimelineView.setOnClickListener(null);
        shareTimelineView = null;
        downloadView.setOnClickListener(null);
        downloadView = null;
        cancelLayoutView.setOnClickListener(null);
        cancelLayoutView = null;
    }
}
