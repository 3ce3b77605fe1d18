/*
 * Process-wide SDK settings held in static fields. Each Builder setter writes its static field at
 * once, so values apply before build is called, a later Builder overwrites earlier values, and
 * fields that are never set stay null or false.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * SDK的配置参数
 */
public class SdkConfig {
    public static String appKey;
    public static String appSecret;

    public static String hostScheme;
    public static String hostPath;
    public static String hostDomain;

    public static String cdnHost;
    public static String cdnPath;

    public static String channelId;
    public static String channelName;

    public static boolean debugMode;

    /**
     * Has no state of its own; every setter returns the same Builder so calls can be chained.
     */
    public static class Builder {

        public Builder setAppKey(@NonNull String value) {
            appKey = value;
            return this;
        }

        /**
         * The returned SdkConfig has no instance fields; all settings are read from the static
         * fields.
         */
        public SdkConfig build() {
            return new SdkConfig();
        }

        public Builder setDebugMode(boolean mode) {
            debugMode = mode;
            return this;
        }

        public Builder setAppSecret(@Nullable String secret) {
            appSecret = secret;
            return this;
        }

        public Builder setCdn(@NonNull String cdnUrl, @NonNull String cdnPath) {
            SdkConfig.cdnHost = cdnUrl;
            SdkConfig.cdnPath = cdnPath;
            return this;
        }

        /**
         * Parameter order is domain, path, then scheme, which differs from the order the fields
         * are declared in.
         */
        public Builder setHost(@NonNull String domain, @NonNull String hostPath, @NonNull String hostScheme) {
            SdkConfig.hostDomain = domain;
            SdkConfig.hostPath = hostPath;
            SdkConfig.hostScheme = hostScheme;
            return this;
        }

        public Builder setChannel(@NonNull String id, @NonNull String name) {
            SdkConfig.channelId = id;
            SdkConfig.channelName = name;
            return this;
        }
    }
}
