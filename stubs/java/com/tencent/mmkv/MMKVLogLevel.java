// Stand-in for Tencent MMKV (com.tencent.mmkv.MMKVLogLevel): log levels.
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone
}
