/*
 * Holds one comment with its author, the user it is addressed to and the media it belongs to, and
 * exposes null-guarded accessors over them. A comment counts as second level when cmtIdParent is
 * positive, which switches its display text to a string-resource template. Type 2 marks a title
 * row.
 */
package com.bramelix.yingsi.core.bo.home;

import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.sp.UserInfoSp;
import com.ixriza.xgq.R;

import unnamed.AppUtils;

public class YsCommentEntity
{

    public long                  cmtId;
    public long                  cmtIdParent;
    public String                content;
    public long                  firstTime;
    public UserInfoEntity        userInfo;
    public YingSiMainMediaEntity mediaInfo;
    public int                   type;
    public UserInfoEntity        userInfoAt;
    public long                  uId;
    public long                  uIdAt;
    public String                mediaKey;
    public int                   isTakeUp;

    /**
     * For a second-level comment the content is passed as the argument of the resource template;
     * otherwise it is returned unchanged. getContentTextNew does the same with a second template.
     */
    public String getContentText() {
        if (isSecondLevel()) {
            return AppUtils.getString(R.string.ys_release_comment_at_x_content_txt, content);
        }
        return content;
    }

    public String getContentTextNew() {
        if (isSecondLevel()) {
            return AppUtils.getString(R.string.ys_release_comment_at_x_content_txt_1, content);
        }
        return content;
    }

    /**
     * Returns 0 when userInfo is null. The accessors below likewise return 0 for flags and -1 for
     * ids when their object is null.
     */
    public int getIsBeDisabled() {
        return userInfo != null ? userInfo.getIsBeDisabled() : 0;
    }

    public int getUserInfoAtIsFansDisabled() {
        return userInfoAt != null ? userInfoAt.getIsFansDisabled() : 0;
    }

    public long getUserInfoAtUId() {
        return userInfoAt != null ? userInfoAt.getUId() : -1;
    }

    public long getcId() {
        return mediaInfo != null ? mediaInfo.cId : -1;
    }

    public long getcmId() {
        return mediaInfo != null ? mediaInfo.cmId : -1;
    }

    public long getcmtId() {
        return cmtId;
    }

    public boolean isSecondLevel() {
        return cmtIdParent > 0;
    }

    /**
     * Compares against the uid held by UserInfoSp at call time, so the result follows any change
     * to that stored uid.
     */
    public boolean isSelf() {
        return uId == UserInfoSp.getInstance().getUid();
    }

    /**
     * Swiping is off for the current user's own comments and for title rows.
     */
    public boolean isSwipeEnable() {
        return !isSelf() && !isTitle();
    }

    public boolean isTitle() {
        return type == 2;
    }

    /**
     * Does nothing when userInfo is null, because the flag is kept nowhere else.
     */
    public void setIsBeDisabled(int isDisabled) {
        if (userInfo == null) {
            return;
        }
        userInfo.setIsBeDisabled(isDisabled);
    }
}
