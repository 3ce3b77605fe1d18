package com.bramelix.yingsi.core.sp;

import com.bramelix.yingsi.App;

import unnamed.BaseSp;

/**
 * Stores the directory path and version of the template package.
 */
public class GiftPkgSp extends BaseSp {

    private static GiftPkgSp sInstance;

    public static GiftPkgSp getInstance() {
        if (null == sInstance) {
            synchronized (InstallSp.class) {
                if (null == sInstance) {
                    sInstance = new GiftPkgSp();
                }
            }
        }
        return sInstance;
    }

    public GiftPkgSp() {
        super(App.getContext());
    }

    private static final String TPL_DIR_PATH = "tpl_dir_path";
    private static final String TPL_VERSION = "tpl_version";

    public String getTplDirPath() {
        return getString(TPL_DIR_PATH, "");
    }

    /**
     * Defaults to -1 when no version has been saved, so a stored version of 0 reads differently
     * from "none".
     */
    public int getTplVersion() {
        return getInt(TPL_VERSION, -1);
    }

    public void setTplDirPath(String dirPath) {
        put(TPL_DIR_PATH, dirPath);
    }

    public void setTplVersion(int version) {
        put(TPL_VERSION, version);
    }

}
