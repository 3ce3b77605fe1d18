/*
 * Installs an APK by passing the context and file path to MessageConfig2.installApk.
 */
package unnamed;

import android.content.Context;

public final class ContextStringHandler implements ApkInstaller {

    @Override
    public void installApk(final Context context, final String apkPath) {
        MessageConfig2.installApk(context, apkPath);
    }
}
