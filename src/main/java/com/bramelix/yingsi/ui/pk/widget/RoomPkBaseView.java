/*
 * Abstract base for PK panel views. During construction it registers itself as a callback on the
 * shared PK handler from the RoomPkManager singleton, and it is registered with EventBus only
 * while attached to a window. Subclasses override doInit and handleMessage and add @Subscribe
 * methods. Helpers here find the hosting FragmentActivity, show PkAlertDialog prompts and test
 * whether an Rx request is still running.
 */
package com.bramelix.yingsi.ui.pk.widget;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bramelix.yingsi.core.bo.room.RoomMessageContentEntity;

import org.greenrobot.eventbus.Subscribe;

import unnamed.RoomHelper.Callback2;
import unnamed.DialogUtils;
import com.bramelix.yingsi.core.events.EmptyEvent;
import unnamed.EventBusHelper;
import unnamed.PkAlertDialog;
import unnamed.RoomPkHandler;
import unnamed.RoomPkManager;
import rx.Subscription;

public abstract class RoomPkBaseView extends FrameLayout implements Handler.Callback {
    public RoomPkBaseView(@NonNull Context context) {
        this(context, null);
    }

    public RoomPkBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * doInit runs inside this constructor, before any subclass constructor body or field
     * initializer, so a subclass field with an initializer would overwrite what its doInit
     * override stored.
     */
    public RoomPkBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        doInit(context, attrs, defStyleAttr);
    }

    /**
     * Overrides must call super so the view is added as a callback on the PK handler.
     */
    @CallSuper
    public void doInit(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        getPkHandler().addCallback(this);
    }

    /**
     * Both getters go through RoomPkManager.getInstance(), so every PK view shares one manager and
     * whichever handler it currently holds.
     */
    public RoomPkHandler getPkHandler() {
        return RoomPkManager.getInstance().getHelper();
    }

    public RoomPkManager getPkManager() {
        return RoomPkManager.getInstance();
    }

    public RoomMessageContentEntity createContent(long pkrId) {
        return new RoomMessageContentEntity().setPkrId(pkrId);
    }

    /**
     * Checks the context itself, then one level of ContextWrapper base context; a host that is
     * deeper wrapped or not a FragmentActivity throws a RuntimeException.
     */
    public FragmentActivity getActivity() {
        Context context = getContext();
        if (context instanceof FragmentActivity) {
            return (FragmentActivity) context;
        }

        if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext instanceof FragmentActivity) {
                return (FragmentActivity) baseContext;
            }
        }
        throw new RuntimeException("仅支持 FragmentActivity");
    }

    /**
     * Only the direct context is checked here, so a view inflated with a wrapped context throws
     * even when getActivity would succeed.
     */
    @NonNull
    public FragmentManager getFragmentManager() {
        if (getContext() instanceof FragmentActivity) {
            FragmentActivity context = (FragmentActivity) getContext();
            return context.getSupportFragmentManager();
        }

        throw new RuntimeException("支持RoomPkBaseDialog");
    }

    public void showAlertDialog(String title, String confirm) {
        PkAlertDialog dialog = PkAlertDialog.newInstance(getActivity());
        dialog.setTitle(title);
        dialog.setConfirmText(confirm);
        dialog.showDialog(getFragmentManager());
    }

    /**
     * Title and confirm text are fixed; only the callback varies between callers.
     */
    public void showAlertDialog(Callback2 callback) {
        PkAlertDialog dialog = PkAlertDialog.newInstance(getActivity());
        dialog.setTitle("关闭PK异常");
        dialog.setConfirmText("重试");
        dialog.setCallback(callback);
        dialog.showDialog(getFragmentManager());
    }

    /**
     * Shown with DialogUtils.show instead of the fragment manager, and with the cancel listener
     * set to null.
     */
    public void showAlertDialog(String title, String content, String cancel, String confirm, Callback2 callback) {
        PkAlertDialog dialog = PkAlertDialog.newInstance(getActivity());
        dialog.setTitle(title);
        dialog.setContent(content);
        dialog.setCancelText(cancel);
        dialog.setConfirmText(confirm);
        dialog.setCancelListener(null);
        dialog.setCallback(callback);
        DialogUtils.show(dialog);
    }

    /**
     * True only while a request is in flight: null means none was started, and an unsubscribed
     * subscription has completed or been cancelled.
     */
    public boolean isDoing(@Nullable Subscription subscription) {
        return subscription != null && !subscription.isUnsubscribed();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusHelper.register(this);
    }

    /**
     * Subclasses that override this must call super, or the view stays registered with EventBus
     * after it leaves the window.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.unregister(this);
    }

    /**
     * Returning false lets the Handler's own handleMessage process the message as well; subclasses
     * end with this super call.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Subscribe
    public void onEmptyEvent(EmptyEvent event) {

    }
}
