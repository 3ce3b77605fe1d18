// Stand-in for the Volcano Engine RTC SDK (com.ss.bytertc.engine.data): beauty effect kinds.
package com.ss.bytertc.engine.data;

public enum EffectBeautyMode {
    EFFECT_WHITE_MODE, EFFECT_SMOOTH_MODE, EFFECT_SHARPEN_MODE
}
