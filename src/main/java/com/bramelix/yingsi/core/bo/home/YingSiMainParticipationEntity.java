/*
 * Holds one post's counters, review, vote, translation and display flags, and turns them into the
 * values a list item shows. Through their getters and setters, the like and comment counts never
 * read below zero. The title getter switches to the translated text once translation is done.
 * isNeedShowTrans caches a positive answer so that its title checks stop running after one pass. A
 * position record, when present, supplies the location text.
 */
package com.bramelix.yingsi.core.bo.home;

import android.text.TextUtils;

import unnamed.NumberUtils;
import unnamed.TitleCheckUtils;
import unnamed.TitleRuleUtils;

public class YingSiMainParticipationEntity {

    private String tmpCommentContent;

    private YingSiMainParticipationPositionEntity position;

    public long cjrId;
    //界面选中状态
    private boolean isTimeLineSelected;

    //ct_id
    public int ctId;

    //标题
    public String title;

    /***
     * type 新的微图类型
     * 0:微图（之前的微图八宫格）
     * 1:图集
     * 2:视频（之前的）
     * 3:个人故事集（不展示）
     * 4:许神封面故事
     * 5:视频故事（单个视频不展示，多个视频展示时展示未b处理）
     */
    public int type;

    //微图封面
    private String urlCover;

    //票数
    public int numVote;

    //赞量
    public int numLike;

    //评论量
    public int numComment;

    //是否喜欢过
    public int isLike;

    //1 为超级微图
    public int isSuper;

    //审核状态，1 或 3 为通过
    public int review;

    //赠送代金卷
    public int giftVoucher;

    /***
     *  展示方式(0:八宫格，1:拼图)
     */
    public int showType;

    /***
     *  是否可创建相同故事集 0：不可创建 1：可创建
     */
    public int isCreate;

    //当前用户对该微图的投票数 > 0 已投票
    public int myVoteNum;
    //可投票和隐藏该按钮
    public int isVoteShow;

    public long firstTime;

    /***
     * 发送者 uid
     */
    public long uIdSend;

    // 标题翻译内容
    public String translateTitleContent;

    // 标题翻译状态. 0:丢弃，1：未翻译，2：已翻译
    public int translateTitleStatus;

    public String getUrlCover() {
        return urlCover;
    }

    public boolean isStoryType() {
        return type == 3;
    }

    /**
     * Counts above 9999 are shortened by NumberUtils.formatCount with a "w" suffix; smaller counts
     * print as they are, e.g. 512 gives "512".
     */
    public String getVoteNumberText() {
        int number = numVote > 9999 ? numVote : numVote;
        String cacheNumber;
        if (numVote > 9999) {
            cacheNumber = NumberUtils.formatCount(number) + "w";
        } else {
            cacheNumber = String.valueOf(number);
        }
        return cacheNumber;
    }

    public String getVoteNumberFormatText() {
        // Prefixes the vote text with a fixed Chinese label rather than a string resource.
        return "当前票数" + " " + getVoteNumberText();
    }

    public String getLocationText() {
        return position != null ? position.getTextContainCity() : "";
    }

    public boolean isReviewPassThrough() {
        // Review values 1 and 3 count as passed; any other value, including 0, does not.
        return review == 1 || review == 3;
    }

    public boolean isCanGiveVote() {
        // Voting is allowed only when isVoteShow is 1.
        return isVoteShow == 1;
    }

    public boolean isAlreadyVote() {
        return myVoteNum > 0;
    }

    public boolean isLike() {
        return isLike == 1;
    }

    public int getNumLike() {
        // A negative count is written back as 0, so this getter also repairs the field; e.g. -3
        // becomes 0 and stays 0.
        return numLike < 0 ? numLike = 0 : numLike;
    }

    public void setNumLike(int numLike) {
        this.numLike = numLike < 0 ? 0 : numLike;
    }

    public int getNumComment() {
        // Same clamping and write-back as getNumLike.
        return numComment < 0 ? numComment = 0 : numComment;
    }

    public void setNumComment(int numComment) {
        this.numComment = numComment < 0 ? 0 : numComment;
    }

    public long getFirstTimeB() {
        // firstTime is in seconds; this returns milliseconds.
        return firstTime * 1000;
    }

    public String getTmpCommentContent() {
        return tmpCommentContent;
    }

    public void setTmpCommentContent(String tmpCommentContent) {
        this.tmpCommentContent = tmpCommentContent;
    }

    public String getGiftVoucherText() {
        return String.valueOf(giftVoucher);
    }

    public boolean isTimeLineSelected() {
        return isTimeLineSelected;
    }

    public void setTimeLineSelected(boolean timeLineSelected) {
        isTimeLineSelected = timeLineSelected;
    }

    public boolean isShowTypeJigsaw() {
        return showType == 1;
    }

    public boolean isSuperWeiTu() {
        return isSuper == 1;
    }

    public void setUrlCover(String urlCover) {
        this.urlCover = urlCover;
    }

    public String getTitleText() {
        // The translation replaces the title only when its status is 2 and its text is non-empty;
        // otherwise the original title is returned.
        if (translateTitleStatus == 2 && !TextUtils.isEmpty(translateTitleContent)) {
            return translateTitleContent;
        }

        return title;
    }

    // 是否不包含英文而且不是特殊名称的  需要翻译。
    private boolean isNeedShowTrans = false;

    /**
     * An empty title never needs translation. Once a title passes both checks, true is cached and
     * later calls skip the checks; a false result is not cached and is recomputed on every call.
     */
    public boolean isNeedShowTrans() {
        if (TextUtils.isEmpty(title)) {
            return false;
        }

        if (isNeedShowTrans) {
            return true;
        }

        if (TitleCheckUtils.isSkipTranslate(title)) {
            return false;
        }

        if (TitleRuleUtils.isSpecialTitle(title)) {
            return false;
        }

        isNeedShowTrans = true;

        return true;
    }

    public boolean isShowFullLocation() {
        return isShowFullLocation;
    }

    public void setShowFullLocation(boolean showFullLocation) {
        isShowFullLocation = showFullLocation;
    }

    /**
     * Defaults to true, so the full location shows until a caller turns it off.
     */
    private boolean isShowFullLocation = true;

    // 是否翻译
    public boolean isTranslated = false;
}
