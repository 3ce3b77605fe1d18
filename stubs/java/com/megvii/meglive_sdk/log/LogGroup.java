// Stand-in for the Megvii FaceID SDK (com.megvii.meglive_sdk.log): log entries sent together.
package com.megvii.meglive_sdk.log;

import java.util.ArrayList;
import java.util.List;

public class LogGroup {
    public final String topic;
    public final String source;
    public final List<LogItem> logs = new ArrayList<>();

    public LogGroup(String topic, String source) {
        this.topic = topic;
        this.source = source;
    }

    public void addLog(LogItem item) {
        logs.add(item);
    }
}
