/*
 * Binds the phone-unbind form. The phone and code inputs and the get-code view go into
 * MobileUnbindActivity fields, and taps on get-code and bind call onClickGetMobileCode and
 * onClickBind. Both tappable views are held here so unbind can drop their listeners after nulling
 * the activity fields; a repeated unbind throws.
 */
package com.bramelix.yingsi.ui.activitys.account;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.MobileCodeTextView;

public class MobileUnbindActivity_ViewBinding implements Unbinder {
    public MobileUnbindActivity target;
    public View mobileCodeGetView;
    public View bindView;

    @UiThread
    public MobileUnbindActivity_ViewBinding(final MobileUnbindActivity mobileUnbindActivity, View view) {
        this.target = mobileUnbindActivity;
        mobileUnbindActivity.mMobileView = Utils.findRequiredViewAsType(view, R.id.mobile, "field 'mMobileView'", EditText.class);
        mobileUnbindActivity.mMobileCodeView = Utils.findRequiredViewAsType(view, R.id.mobile_code, "field 'mMobileCodeView'", EditText.class);
        // One lookup serves two uses: cast to MobileCodeTextView for the activity, and kept uncast
        // in this binding to carry the listener.
        View findRequiredView = Utils.findRequiredView(view, R.id.mobile_code_get, "field 'mMobileCodeGetView' and method 'onClickGetMobileCode'");
        mobileUnbindActivity.mMobileCodeGetView = Utils.castView(findRequiredView, R.id.mobile_code_get, "field 'mMobileCodeGetView'", MobileCodeTextView.class);
        this.mobileCodeGetView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                mobileUnbindActivity.onClickGetMobileCode();
            }
        });
        // The bind button is stored only here; a missing id throws with a message naming
        // onClickBind.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.bind, "method 'onClickBind'");
        this.bindView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                mobileUnbindActivity.onClickBind();
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        MobileUnbindActivity mobileUnbindActivity = this.target;
        if (mobileUnbindActivity != null) {
            // Nulling target first guarantees this block runs at most once; a later call hits the
            // IllegalStateException.
            this.target = null;
            mobileUnbindActivity.mMobileView = null;
            mobileUnbindActivity.mMobileCodeView = null;
            mobileUnbindActivity.mMobileCodeGetView = null;
            this.mobileCodeGetView.setOnClickListener(null);
            this.mobileCodeGetView = null;
            this.bindView.setOnClickListener(null);
            this.bindView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
