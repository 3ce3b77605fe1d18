/*
 * Runnable that makes a call with AuthAgent's secure library constants, then posts a nested task
 * to the UI thread of the agent's held Activity.
 */
package com.tencent.connect.auth;

import android.app.Activity;

import com.tencent.open.utils.g;
import com.tencent.tauth.IUiListener;

class AuthAgent$1 implements Runnable {
    final /* synthetic */ AuthAgent this$0;
    final /* synthetic */ IUiListener val$listener;
    final /* synthetic */ String val$scope;
    
    public AuthAgent$1(final AuthAgent this$0, final String val$scope, final IUiListener val$listener) {
        super();
        this.this$0 = this$0;
        this.val$scope = val$scope;
        this.val$listener = val$listener;
    }
    
    @Override
    public void run() {
        g.a(AuthAgent.SECURE_LIB_FILE_NAME, AuthAgent.SECURE_LIB_NAME, 3);
        // No stored reference means nothing to post to, so the task ends silently.
        if (AuthAgent.e(this.this$0) == null) {
            return;
        }
        final Activity activity = (Activity)AuthAgent.e(this.this$0).get();
        // The reference can yield null, which also skips posting.
        if (activity != null) {
            // The nested task gets this runnable, through which it can reach the scope and
            // listener.
            activity.runOnUiThread(new AuthAgent$1$1(this, activity));
        }
    }
}
