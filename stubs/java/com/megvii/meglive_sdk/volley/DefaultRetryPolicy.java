// Stand-in for the Megvii FaceID SDK's bundled Volley (com.megvii.meglive_sdk.volley): timeout and
// retry settings, as the Volley library applies them.
package com.megvii.meglive_sdk.volley;

public class DefaultRetryPolicy extends com.android.volley.DefaultRetryPolicy {
    public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
    }
}
