// Stand-in for the Volcano Engine RTC SDK (com.ss.bytertc.engine): a callback argument the app only logs.
package com.ss.bytertc.engine;

public class SubscribeConfig {
}
