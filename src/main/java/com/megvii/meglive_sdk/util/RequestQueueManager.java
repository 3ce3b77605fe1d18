/*
 * Keeps one process-wide Volley request queue, built from the application context, and adds
 * requests to it with a fixed retry policy. The instance is created on the first getInstance call,
 * and the context of later calls is ignored.
 */
package com.megvii.meglive_sdk.util;

import android.content.Context;

import com.megvii.meglive_sdk.volley.DefaultRetryPolicy;
import com.megvii.meglive_sdk.volley.Request;
import com.megvii.meglive_sdk.volley.RequestQueue;
import com.megvii.meglive_sdk.volley.toolbox.Volley;

public class RequestQueueManager {
    private static RequestQueueManager instance;
    /**
     * Static, so it outlives the instance and holds the application context rather than an
     * Activity.
     */
    private static Context appContext;
    private RequestQueue requestQueue;

    private RequestQueueManager(Context context) {
        appContext = context.getApplicationContext();
        requestQueue = getRequestQueue();
    }

    public static synchronized RequestQueueManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestQueueManager(context);
        }
        return instance;
    }

    /**
     * Creates the queue lazily; returns null only if no context has been recorded yet.
     */
    public RequestQueue getRequestQueue(){
        if (requestQueue==null){
            if (appContext==null){
                return null;
            }
            requestQueue = Volley.newRequestQueue(appContext.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Returns false without queuing when no queue can be made. Each queued request gets a 10000 ms
     * timeout, 0 retries and a backoff multiplier of 1.0, which overrides any policy set
     * beforehand.
     */
    public <T> boolean addRequest(Request<T> request){
        if (getRequestQueue()==null){
            return false;
        }
        request.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                0, 1.0f
        ));
        getRequestQueue().add(request);
        return true;
    }
}
