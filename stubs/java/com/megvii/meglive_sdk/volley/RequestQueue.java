// Stand-in for the Megvii FaceID SDK's bundled Volley (com.megvii.meglive_sdk.volley): the queue
// that runs requests, which is the Volley library's own.
package com.megvii.meglive_sdk.volley;

import com.android.volley.Cache;
import com.android.volley.Network;

public class RequestQueue extends com.android.volley.RequestQueue {
    public RequestQueue(Cache cache, Network network) {
        super(cache, network);
    }
}
