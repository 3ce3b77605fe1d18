// Stand-in for the Megvii FaceID SDK's bundled Volley (com.megvii.meglive_sdk.volley): a request,
// run by the Volley library itself.
package com.megvii.meglive_sdk.volley;

import com.android.volley.Response;

public abstract class Request<T> extends com.android.volley.Request<T> {
    public Request(int method, String url, Response.ErrorListener listener) {
        super(method, url, listener);
    }
}
