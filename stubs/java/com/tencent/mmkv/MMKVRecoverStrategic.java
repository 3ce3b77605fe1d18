// Stand-in for Tencent MMKV (com.tencent.mmkv.MMKVRecoverStrategic): what to do with a damaged file.
package com.tencent.mmkv;

public enum MMKVRecoverStrategic {
    OnErrorDiscard, OnErrorRecover
}
