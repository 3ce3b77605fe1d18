// Stand-in for the Megvii FaceID SDK (com.megvii.meglive_sdk.log): encodes a log text for sending
// (UTF-8, then Base64).
package com.megvii.meglive_sdk.log;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class LogEncoder {
    public static String encode(String data) {
        return Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
