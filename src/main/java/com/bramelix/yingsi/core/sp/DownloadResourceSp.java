package com.bramelix.yingsi.core.sp;

import com.bramelix.yingsi.App;

import unnamed.BaseSp;

/**
 * Stores the local directory path and version for two downloaded resource sets, angel and couple.
 * Each value has its own key.
 */
public class DownloadResourceSp extends BaseSp {

    private static DownloadResourceSp sInstance;

    public static DownloadResourceSp getInstance() {
        if (null == sInstance) {
            synchronized (InstallSp.class) {
                if (null == sInstance) {
                    sInstance = new DownloadResourceSp();
                }
            }
        }
        return sInstance;
    }

    public DownloadResourceSp() {
        super(App.getContext());
    }

    private static final String ANGEL_DIR_PATH = "angel_dir_path";
    private static final String ANGEL_VERSION = "angel_version";
    private static final String COUPLE_DIR_PATH = "couple_dir_path";
    private static final String COUPLE_VERSION = "couple_version";

    /**
     * Returns an empty string when no path has been saved.
     */
    public String getAngelDirPath() {
        return getString(ANGEL_DIR_PATH, "");
    }

    /**
     * Defaults to 0 when no version has been saved; GiftPkgSp uses -1 for the same case.
     */
    public int getAngelVersion(){
        return getInt(ANGEL_VERSION,0);
    }

    public String getCoupleDirPath(){
        return getString(COUPLE_DIR_PATH,"");
    }

    public int getCoupleVersion(){
        return getInt(COUPLE_VERSION,0);
    }

    public void setAngelDirPath(String dirPath){
        put(ANGEL_DIR_PATH,dirPath);
    }

    public void setAngelVersion(int version){
        put(ANGEL_VERSION,version);
    }

    public void setCoupleDirPath(String dirPath){
        put(COUPLE_DIR_PATH,dirPath);
    }

    public void setCoupleVersion(int version){
        put(COUPLE_VERSION,version);
    }
}
