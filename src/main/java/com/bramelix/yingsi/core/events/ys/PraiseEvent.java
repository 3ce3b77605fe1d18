/*
 * Describes a like or unlike of content cId with a page code from the PAGE_ constants, and
 * checkUpdateLikeNum applies it to a YingSiMainEntity. type 1 means like, and any other type is
 * handled as unlike. For matching content it sets the like flag through setIsLike and adjusts the
 * total numLike. It then adjusts one participation's numLike: on a like, the one for cjrId; on an
 * unlike, the one whose media item has cmId equal to cmIdCancel.
 */
package com.bramelix.yingsi.core.events.ys;

import com.bramelix.yingsi.core.bo.home.YingSiMainEntity;
import com.bramelix.yingsi.core.bo.home.YingSiMainMediaEntity;
import com.bramelix.yingsi.core.bo.home.YingSiMainParticipationEntity;

import unnamed.LogUtils;

/**
 * 点赞
 *
 */

public class PraiseEvent {

    public static int PAGE_0 = 1;

    //1 首页推荐页面
    //2 作品详情
    //3 私信列表
    //4 视频详情
    //5 首页关注页面
    //6 个人主页
    //7 群聊剧间
    //8 系统通知
    //9 我的作品
    //10 相思卡片的推荐列表(推荐到相思卡片中的相思秀)

    public static int PAGE_1 = 1;

    public static int PAGE_2 = 2;

    public static int PAGE_3 = 3;

    public static int PAGE_4 = 4;

    public static int PAGE_5 = 5;

    public static int PAGE_6 = 6;

    public static int PAGE_7 = 7;

    /**私信系统的消息点赞*/
    public static int PAGE_8 = 8;

    public static int PAGE_9 = 9;

    public static int PAGE_10 = 10;

    /**我的作品中圈子的点赞*/
    public static int PAGE_11 = 11;

    public static int PAGE_12 = 12;

    public static int PAGE_13_FOUND = 13;

    public static int PAGE_14_LAST_WEEK = 14;

    public final int page;

    public final int type;

    public final long cId;

    public final long cjrId;

    public final long cmIdCancel;

    public PraiseEvent(int page, int type, long cId, long cjrId, long cmIdCancel) {
        this.page = page;
        this.type = type;
        this.cId = cId;
        this.cjrId = cjrId;
        this.cmIdCancel = cmIdCancel;
    }

    public void checkUpdateLikeNum(YingSiMainEntity entity) {
        if (entity == null) {
            return ;
        }
        // Events for other content are ignored, so one event can be offered to every loaded
        // entity.
        if (cId != entity.cId) {
            return ;
        }

        LogUtils.log("page: " + page + ", cId: " + cId);

        entity.setIsLike(cjrId, type);

        // Example: numLike 5 becomes 6 for type 1 and 4 for any other type.
        if (type == 1) {
            //数量加1
            entity.numLike += 1;
        } else {
            //数量减1
            entity.numLike -= 1;
        }

        if (type == 1) {
            //点赞
            //加数量
            YingSiMainParticipationEntity part = entity.getYingSiMainParticipationEntity(cjrId);
            if (part != null) {
                part.numLike += 1;
            }
        } else {
            //cm的like数量减1
            if (cmIdCancel > 0) {
                for (YingSiMainMediaEntity yingSiMainMediaEntity : entity.mediaList) {
                    if (cmIdCancel == yingSiMainMediaEntity.cmId) {
                        YingSiMainParticipationEntity part = entity.getYingSiMainParticipationEntity(yingSiMainMediaEntity.cjrId);
                        if (part != null) {
                            part.numLike--;
                        }
                        break;
                    }
                }
            }
        }
    }

    @Override
    public String toString() {
        return "PraiseEvent{" +
                "page=" + page +
                ", type=" + type +
                ", cId=" + cId +
                ", cjrId=" + cjrId +
                ", cmIdCancel=" + cmIdCancel +
                '}';
    }
}
