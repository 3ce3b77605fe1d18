// Stand-in for the Megvii FaceID SDK (com.megvii.meglive_sdk.log): one log entry's fields.
package com.megvii.meglive_sdk.log;

import java.util.LinkedHashMap;
import java.util.Map;

public class LogItem {
    public final Map<String, String> contents = new LinkedHashMap<>();

    public void putContent(String key, String value) {
        contents.put(key, value);
    }
}
