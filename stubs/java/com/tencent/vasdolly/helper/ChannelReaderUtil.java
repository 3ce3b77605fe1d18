// Stand-in for VasDolly (com.tencent.vasdolly.helper): reads the distribution channel written into
// the installed APK. Builds made here carry no channel, so there is none to read and callers fall
// back to the manifest's channel meta-data.
package com.tencent.vasdolly.helper;

import android.content.Context;

public class ChannelReaderUtil {
    public static String getChannel(Context context) {
        return null;
    }
}
