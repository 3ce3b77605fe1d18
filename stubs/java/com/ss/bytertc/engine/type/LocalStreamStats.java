// Stand-in for the Volcano Engine RTC SDK (com.ss.bytertc.engine.type): stream statistics (no media flows here, so none are reported).
package com.ss.bytertc.engine.type;

public class LocalStreamStats {
}
