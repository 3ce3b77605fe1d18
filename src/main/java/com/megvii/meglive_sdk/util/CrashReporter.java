/*
 * Packs a crash log string into a tracking event and uploads it on a background executor through
 * the log client. reportCrash builds the JSON, and uploadLog encodes it and posts it as a single
 * log item. The upload result goes only to the caller's UploadCallback; failures are printed and
 * logged, never thrown.
 */
package com.megvii.meglive_sdk.util;

import com.megvii.meglive_sdk.listener.UploadCallback;
import com.megvii.meglive_sdk.log.LogClient;
import com.megvii.meglive_sdk.log.LogEncoder;
import com.megvii.meglive_sdk.log.LogException;
import com.megvii.meglive_sdk.log.LogGroup;
import com.megvii.meglive_sdk.log.LogItem;
import com.megvii.meglive_sdk.task.TaskExecutor;
import org.json.JSONException;
import org.json.JSONObject;

public class CrashReporter {
    private static String BEACON_PROJECT = "liveness-sdk-beacon-prod";
    private static String BACKEND_PROJECT = "faceid-backend-prod";

    /**
     * The crash log is stored as a string under "properties", not as nested JSON. A JSONException
     * during building is printed, and nothing is uploaded.
     */
    public static void reportCrash(String crashLog, UploadCallback callback) {
        try {
            JSONObject json = new JSONObject();
            json.put("time", System.currentTimeMillis());
            json.put("type", "track");
            json.put("event", "app_crash");
            json.put("project", "liveness-sdk");
            json.put("properties", crashLog);
            uploadLog(json.toString(), BACKEND_PROJECT, BEACON_PROJECT, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Created lazily on the first upload and shared by later calls; the check is not synchronized.
     */
    private static TaskExecutor executor;

    private static void uploadLog(
            final String data, final String backendProject, final String beaconProject, final UploadCallback callback) {
        if (executor == null) {
            executor = new TaskExecutor(0, 3, 3, 5);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The backend project selects the client, while the beacon project is the
                    // target given to postLog.
                    LogClient client = new LogClient("cn-beijing.log.aliyuncs.com",
                            "YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET", backendProject);
                    // Each upload is one group with exactly one item, whose "data" field holds the
                    // encoded event JSON.
                    LogGroup logGroup = new LogGroup("", DeviceInfo2.getLogSource());
                    LogItem item = new LogItem();
                    item.putContent("data", LogEncoder.encode(data));
                    logGroup.addLog(item);
                    client.postLog(logGroup, beaconProject, callback);
                } catch (LogException e) {
                    e.printStackTrace();
                    Logger.log("LogException: ", "");
                }
            }
        }, false);
    }


}
