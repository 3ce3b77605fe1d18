// Stand-in for the Megvii FaceID SDK's bundled Volley (com.megvii.meglive_sdk.volley.toolbox): a
// started queue with a disk cache and an HttpURLConnection network, built from the Volley library.
package com.megvii.meglive_sdk.volley.toolbox;

import android.content.Context;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.megvii.meglive_sdk.volley.RequestQueue;

import java.io.File;

public class Volley {
    public static RequestQueue newRequestQueue(Context context) {
        RequestQueue queue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                new BasicNetwork(new HurlStack()));
        queue.start();
        return queue;
    }
}
