/*
 * Binds the phone-change form. The phone and code inputs and the get-code view go into
 * MobileChangeActivity fields, and taps on get-code and bind call onClickGetMobileCode and
 * onClickBind. Both tappable views are kept here so unbind can remove their listeners after it
 * nulls the activity fields; a second unbind throws.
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

public class MobileChangeActivity_ViewBinding implements Unbinder {
    public MobileChangeActivity target;
    public View mobileCodeGetView;
    public View bindView;

    @UiThread
    public MobileChangeActivity_ViewBinding(final MobileChangeActivity mobileChangeActivity, View view) {
        this.target = mobileChangeActivity;
        mobileChangeActivity.mMobileView = Utils.findRequiredViewAsType(view, R.id.mobile, "field 'mMobileView'", EditText.class);
        mobileChangeActivity.mMobileCodeView = Utils.findRequiredViewAsType(view, R.id.mobile_code, "field 'mMobileCodeView'", EditText.class);
        // The same view serves two roles: cast to MobileCodeTextView for the activity field, and
        // kept uncast here to carry and later drop the listener.
        View findRequiredView = Utils.findRequiredView(view, R.id.mobile_code_get, "field 'mMobileCodeGetView' and method 'onClickGetMobileCode'");
        mobileChangeActivity.mMobileCodeGetView = Utils.castView(findRequiredView, R.id.mobile_code_get, "field 'mMobileCodeGetView'", MobileCodeTextView.class);
        this.mobileCodeGetView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                mobileChangeActivity.onClickGetMobileCode();
            }
        });
        // The bind button never reaches the activity; a missing id throws with a message naming
        // onClickBind.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.bind, "method 'onClickBind'");
        this.bindView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                mobileChangeActivity.onClickBind();
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        MobileChangeActivity mobileChangeActivity = this.target;
        if (mobileChangeActivity != null) {
            // Nulling target first makes the null check above fail on any later call, so unbind
            // runs this block at most once.
            this.target = null;
            mobileChangeActivity.mMobileView = null;
            mobileChangeActivity.mMobileCodeView = null;
            mobileChangeActivity.mMobileCodeGetView = null;
            this.mobileCodeGetView.setOnClickListener(null);
            this.mobileCodeGetView = null;
            this.bindView.setOnClickListener(null);
            this.bindView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
