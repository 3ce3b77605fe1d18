package unnamed;

import android.content.Context;

/**
 * Installs a downloaded apk.
 */
public interface ApkInstaller {
    /**
     * 安装apk
     *
     * @param context  app上下文
     * @param filePath apk文件地址
     */
    void installApk(Context context, String filePath);
}
