package com.bramelix.yingsi.core.bo;

/**
 * 版本检查结果. level 0: no update, 2: forced update, any other value: optional update.
 */
public class UpdateEntity {

    private int level;
    private int versionNum;
    private String versionString;
    private String url;
    private String desc;
    private long time;

    public String getDesc() {
        return desc;
    }

    public int getLevel() {
        return level;
    }

    public long getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }

    public int getVersionNum() {
        return versionNum;
    }

    public String getVersionString() {
        return versionString;
    }
}
