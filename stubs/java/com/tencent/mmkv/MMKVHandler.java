// Stand-in for Tencent MMKV (com.tencent.mmkv.MMKVHandler): the app's hooks for MMKV's log and
// file-check callbacks.
package com.tencent.mmkv;

public interface MMKVHandler {
    boolean wantLogRedirecting();

    void mmkvLog(MMKVLogLevel level, String file, int line, String function, String message);

    MMKVRecoverStrategic onMMKVCRCCheckFail(String mmapID);

    MMKVRecoverStrategic onMMKVFileLengthError(String mmapID);
}
