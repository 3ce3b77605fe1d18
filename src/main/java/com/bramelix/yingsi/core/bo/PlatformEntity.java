/*
 * Carries third-party platform credentials: the token and open id passed to the constructor, plus
 * a platform type, union id, pf value and user info that are set later.
 */
package com.bramelix.yingsi.core.bo;

public class PlatformEntity {
    /**
     * type starts at 0, which matches none of the TYPE_ constants below until setType is called.
     */
    private int type;
    public static final int TYPE_WEIXIN = 1;
    public static final int TYPE_QQ = 2;
    public static final int TYPE_WEIBO = 3;

    private String token;
    private String openId;
    /**
     * unionid and pf default to "" rather than null, so their getters return an empty string when
     * never set.
     */
    private String unionid = "";
    private String pf = "";
    private ThirdPartUserInfo info;

    public PlatformEntity(String token, String openId) {
        this.token = token;
        this.openId = openId;
    }


    public ThirdPartUserInfo getInfo() {
        return info;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPf() {
        return pf;
    }

    public String getToken() {
        return token;
    }

    public int getType() {
        return type;
    }

    public String getUnionid() {
        return unionid;
    }


    public void setInfo(ThirdPartUserInfo info) {
        this.info = info;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPf(String pf) {
        this.pf = pf;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
