// Stand-in for VasSonic (com.tencent.sonic.sdk): per-session settings.
package com.tencent.sonic.sdk;

public class SonicSessionConfig {
    public final int sessionMode;

    private SonicSessionConfig(int sessionMode) {
        this.sessionMode = sessionMode;
    }

    public static class Builder {
        private int sessionMode;

        public Builder setSessionMode(int sessionMode) {
            this.sessionMode = sessionMode;
            return this;
        }

        public SonicSessionConfig build() {
            return new SonicSessionConfig(sessionMode);
        }
    }
}
