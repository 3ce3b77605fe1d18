/*
 * Reads a config value by key from SystemPropertyReader. When that read throws or returns empty,
 * it falls back to PathResolver on the .SystemConfig/<key> path.
 */
package unnamed;

import java.io.File;

public final class SystemConfigReader {

    public static String readSystemConfig(String key) {
        String value = "";
        try {
            value = SystemPropertyReader.read(key);
        } catch (Throwable e) {
            // ignored, falls back to the config file below
        }

        if (StringUtils.isEmpty(value)) {
            value = PathResolver.resolve(".SystemConfig" + File.separator + key);
        }
        return value;
    }
}
