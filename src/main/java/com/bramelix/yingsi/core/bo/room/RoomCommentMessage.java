/*
 * Holds one room chat comment: the commenting user, the text, a nickname, an optional @-mentioned
 * user and optional achievement data. The three-argument constructor leaves achievementType at -1
 * and achievementUserInfo null, while the five-argument one sets both. Only atUser and the
 * achievement fields can change after construction.
 */
package com.bramelix.yingsi.core.bo.room;

import android.text.TextUtils;

import com.bramelix.yingsi.core.bo.UserInfoEntity;

import java.io.Serializable;

/**
 * 评论消息
 */
public class RoomCommentMessage implements Serializable {
    public final UserInfoEntity userInfo;/*评论用户*/
    public final String text;/*评论内容*/
    public final String nickName;/*昵称*/
    public RoomUserEntity atUser;/*@用户*/
    /*成就*/
    public int achievementType = -1;// 成就类型
    public UserInfoEntity achievementUserInfo = null;// 成就用户

    public RoomCommentMessage(UserInfoEntity userInfo, String text, String nickName) {
        this.userInfo = userInfo;
        this.text = text;
        this.nickName = nickName;
    }

    /**
     * Null or empty text comes back unchanged. Longer text is cut to its first 100 characters and
     * "..." is appended, so a 150-character comment is returned as 103 characters.
     */
    public String getText() {
        String text = this.text;
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        // 超过100个字符时截断并追加省略号
        if (text.length() <= 100) {
            return text;
        }
        return text.substring(0, 100) + "...";
    }

    public RoomCommentMessage(UserInfoEntity userInfo, String text, String nickName, int achievementType, UserInfoEntity achievementUserInfo) {
        this.userInfo = userInfo;
        this.text = text;
        this.nickName = nickName;
        this.achievementType = achievementType;
        this.achievementUserInfo = achievementUserInfo;
    }
}
