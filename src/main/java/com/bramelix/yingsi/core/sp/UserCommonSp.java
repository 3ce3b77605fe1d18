/*
 * Stores per-user boolean flags (allowed to create, recommend-user handled, nickname changed) by
 * appending the current uid from UserInfoSp to a fixed key prefix. Every getter and setter looks
 * up the uid at call time, so after an account switch the same calls read and write the new
 * account's flags. Each flag reads false until it has been set for that user.
 */
package com.bramelix.yingsi.core.sp;

import com.bramelix.yingsi.App;

import unnamed.BaseSp;

public class UserCommonSp extends BaseSp {
    private static UserCommonSp sInstance;
    private static String KEY_CHANGE_NAME_ED = "key_change_name_ed_";
    private static String KEY_IS_ALLOW_CREATE = "key_is_allow_create_";
    private static String KEY_APPLY_RECOMMEND_USER_ALREADY = "key_apply_recommend_user_already_";

    private UserCommonSp() {
        super(App.getContext());
    }

    public static UserCommonSp getInstance() {
        if (sInstance == null) {
            synchronized (UserInfoSp.class) {
                if (sInstance == null) {
                    sInstance = new UserCommonSp();
                }
            }
        }
        return sInstance;
    }

    /**
     * Looked up on each call rather than cached, which keeps the keys in step with the logged-in
     * user.
     */
    private int getUId() {
        return UserInfoSp.getInstance().getUid();
    }

    /**
     * 当前用户是否允许创建
     */
    public boolean isAllowCreate() {
        // With uid 1001 this reads the key "key_is_allow_create_1001"; a user for whom it was
        // never set gets false.
        return getBoolean(KEY_IS_ALLOW_CREATE + getUId(), false);
    }

    /**
     * 当前用户是否已处理过推荐用户
     */
    public boolean isApplyRecommendUserAlready() {
        return getBoolean(KEY_APPLY_RECOMMEND_USER_ALREADY + getUId(), false);
    }

    /**
     * 当前用户是否已修改过昵称
     */
    public boolean isNickNameChange() {
        return getBoolean(KEY_CHANGE_NAME_ED + getUId(), false);
    }

    /**
     * 设置当前用户是否允许创建
     */
    public void setAllowCreate(boolean allowed) {
        put(KEY_IS_ALLOW_CREATE + getUId(), allowed);
    }

    /**
     * 设置当前用户是否已处理过推荐用户
     */
    public void setApplyRecommendUserAlready(boolean alreadyDisplay) {
        put(KEY_APPLY_RECOMMEND_USER_ALREADY + getUId(), alreadyDisplay);
    }

    /**
     * 设置当前用户是否已修改过昵称
     */
    public void setNickNameChange(boolean changed) {
        put(KEY_CHANGE_NAME_ED + getUId(), changed);
    }
}
