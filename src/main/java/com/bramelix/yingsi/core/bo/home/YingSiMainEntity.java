/*
 * Holds one item of the 映思 list and derives what the screen shows from its public fields:
 * participation records, media items, users, join description, pack and quick-action status. Most
 * lookups are joins by id. The media at the current position gives a cjrId, that cjrId finds the
 * participation, and the participation's uIdSend finds the user in userList. The index field picks
 * the current story position, and cmIdShow picks the selected item in mediaList. Some getters
 * write back into the object: they clamp counts, mark media as selected, or cache the identity
 * key. equals and hashCode both use a key built from cId and the participation cjrIds.
 */
package com.bramelix.yingsi.core.bo.home;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.bramelix.yingsi.core.bo.BaseMultiItemEntity;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.UserInfoSimpleEntity;
import com.bramelix.yingsi.core.sp.FaceInfoSp;
import com.bramelix.yingsi.core.sp.UserInfoSp;
import com.ixriza.xgq.R;

import java.util.List;

import unnamed.AppUtils;
import unnamed.CollectionUtils;
import unnamed.FaceScoreUtils;
import unnamed.LogUtils;

/**
 * @Explain 映思列表数据
 **/
public class YingSiMainEntity extends BaseMultiItemEntity {

    public long cId;
    public long uIdCreate;                                  // 创建者用户ID
    public long numInvite;                                  // 邀请人数
    public long numComment;                                 // 评论数量
    public long numLike;                                    // 点赞数量

    /**
     * Only two values are tested here: 2 together with a creator equal to the logged-in user gives
     * isMyCreateChangeFaceYs, and 3 switches counting to mediaStoryList through isStoryType.
     */
    public int fromType;

    /**
     * 是否过滤日志上报 0-否（默认） 1-是
     */
    public int isLog;

    /**
     * 0-未参与  1-参与 默认参与
     */
    public int isJoin = 1;
    public int isTakeUp;                                    // 是否占坑 0：否 1：是

    public List<YingSiMainParticipationEntity> participationList;         // 参与列表数据
    public List<YingSiMainCommentEntity> commentList;

    public String mediaKey;
    public List<Long> uIdInviteList;    // 被邀请人userId列表
    public List<String> nickNameInviteList;

    /**
     * getCurrentPosition() reads this field directly, not the cmIdShow() method below.
     */
    public long cmIdShow;   // 当前展示多媒体数据ID
    public float faceScore; // 参与者默认展示图片的分数
    public String participantDesc;  // 参与者描述
    /**
     * When this is null, every pack getter in the class returns a fallback: 0, false, "", null or
     * "00:00:00".
     */
    public YingSiPackEntity pack;   // 红包信息
    public YingSiCollectStatusEntity status;    // 快捷操作
    /**
     * Only the value 2 is tested, by isShowThumb.
     */
    public int navMode;    // 图片展示类型 -1-无此字段 1-横向滑动 2-横向滑动并且显示缩略图

    // 瀑布流数据
    public int width;                                      // 图片的宽度px
    /**
     * Together with width, this is the fallback aspect ratio in getRatio when no current media
     * exists; a zero in either dimension gives 1.
     */
    public int height;                                     // 图片的高度px

    /**
     * Position in mediaStoryList. getYingSiMainMediaEntityByPosition reads it, so every method
     * about the current media, participation, like or vote follows this value.
     */
    public int index; // 当前展示多媒体数据索引

    public List<YingSiMainMediaEntity> mediaList;
    public List<YingSiStoryMediaDataEntity> mediaStoryList;
    public List<UserInfoEntity> userList;

    public long numShowMax;//显示数量 -1不显示
    public long firstTime;

    public long cjrIdVoteBest;

    public boolean isShowNewGuideVote;
    public boolean isShowNewGuideJoin;
    public boolean isShowNewGuideShare;

    public YingSiJoinListDescEntity joinListDesc;

    /**
     * 关联话题数据
     */
    public TagInfoEntity topicInfo;

    /**
     * Cache filled by getObjectKey. Once it is non-empty it is returned as is, even if cId or
     * participationList change later.
     */
    private String objectKey;

    public String curr;

    /**
     * Returns 0 no matter what the cmIdShow field holds.
     */
    public long cmIdShow() {
        return 0L;
    }

    public boolean isShowAddTipsView() {
        return false;
    }

    public int getShowAddPosition() {
        return 0;
    }

    public String getAddNumText() {
        return "";
    }

    public void setNum(int num) {
    }

    /**
     * Resolves the cmIdShow field through getCurrentPosition(long), which also marks the matched
     * media as selected.
     */
    public int getCurrentPosition() {
        return getCurrentPosition(cmIdShow);
    }

    /**
     * Always counts mediaList, unlike getMediaListSize, which switches to mediaStoryList for story
     * items.
     */
    public int getAllMediaListSize() {
        return mediaList != null ? mediaList.size() : 0;
    }

    /**
     * Works in two steps. First it finds the first participation whose sender is the creator and
     * takes its cjrId. Then it returns the first story position whose single media carries that
     * cjrId. Null story entries, and entries without media, are skipped. Example: creator cjrId 7
     * with stories [cjrId 3, cjrId 7] returns 1; -1 means there is no creator participation, no
     * story list, or no match.
     */
    public int getIndexForCreateJoinFirst() {
        YingSiMainParticipationEntity createPart = null;
        for (YingSiMainParticipationEntity part : participationList) {
            if (part.uIdSend == uIdCreate) {
                createPart = part;
                break;
            }
        }

        if (createPart == null) {
            return -1;
        }

        final long createCjrId = createPart.cjrId;

        if (mediaStoryList == null) {
            return -1;
        }
        int size = mediaStoryList.size();
        if (size == 0) {
            return -1;
        }

        for (int i = 0; i < size; i ++) {
            YingSiStoryMediaDataEntity storyMedia = mediaStoryList.get(i);
            if (storyMedia == null) {
                continue;
            }

            YingSiMainMediaEntity media = storyMedia.getOneYingSiMainMediaEntity();
            if (media == null) {
                continue;
            }

            if (media.cjrId == createCjrId) {
                return i;
            }
        }

        return -1;
    }

    public boolean isInInviteList() {
        if (uIdInviteList == null || uIdInviteList.size() == 0) {
            return false;
        }

        boolean result = false;
        // Each entry is unboxed and compared with the logged-in uid. The loop stops at the first
        // match, so the result is true only if some entry equals the uid.
        for (Long uId : uIdInviteList) {
            if (UserInfoSp.getInstance().getUid() == uId) {
                result = true;
            } else {
                result = false;
            }
            if (result) {
                break;
            }
        }
        return result;
    }

    public boolean isMyCreateChangeFaceYs() {
        return fromType == 2 && uIdCreate == UserInfoSp.getInstance().getUid();
    }

    public boolean isAddChangeFaceNumber() {
        return pack != null && pack.packNoBack == 1;
    }

    public boolean isStoryType() {
        return fromType == 3;
    }

    /**
     * 获取主标题透出文案
     */
    public String getShowTitleText() {
        String desc = "";

        if (!CollectionUtils.isEmpty(participationList)) {
            desc = participationList.get(0).getTitleText();
        }

        // Falls back to the fixed upload prompt when there is no participation or the first one
        // has an empty title.
        if (TextUtils.isEmpty(desc)) {
            desc = "上传图片/视频";
        }

        return desc;
    }

    public int getUserAvatarListSize() {

        return joinListDesc != null ? joinListDesc.getUserAvatarListSize() : 0;
    }

    public String getJoinListDescUserAvatarUrl(int index) {

        return joinListDesc != null ? joinListDesc.getJoinListDescUserAvatarUrl(index) : null;
    }

    /**
     * The count comes from joinListDesc, not from the size of participationList; it is 0 when that
     * description is absent.
     */
    public int getParticipationNumber() {
        return joinListDesc != null ? joinListDesc.getNum() : 0;
    }

    public String getParticipationNumberText() {

        return AppUtils.getString(R.string.ys_in_join_floor_txt, getParticipationNumber());
    }

    public boolean isCollect() {
        return status != null && status.isCollect == 1;
    }

    public boolean isUpdateNoNotice() {
        return status != null && status.isUpdateNoNotice == 1;
    }

    public boolean isLog() {
        return isLog == 1;
    }

    // 是否展示映思标签
    public boolean isShowTagYingSi() {
        return topicInfo != null;
    }

    public long getTlId() {
        return topicInfo != null ? topicInfo.getTlId() : 0;
    }

    /**
     * Linear search by uIdCreate; returns null for an empty userList or when the creator is not
     * among the users.
     */
    public UserInfoEntity getCreateUserEntity() {
        if (userList == null || userList.size() == 0) {
            return null;
        }

        UserInfoEntity result = null;
        for (UserInfoEntity user : userList) {
            if (uIdCreate == user.getUId()) {
                result = user;
                break;
            }
        }
        return result;
    }

    public String getCreateUserName() {
        UserInfoEntity user = getCreateUserEntity();
        return user != null ? user.getShowUserName() : "";
    }

    public boolean isPackStop() {
        return pack != null ? pack.isPackStop() : false;
    }

    public boolean isPackYs() {
        // Any non-zero pack status counts. A missing pack reads as status 0 and gives false.
        return getPackStatus() != 0;
    }

    public int getPackStatus() {
        return pack != null ? pack.status : 0;
    }

    /**
     * Silently ignored when there is no pack, so the status cannot be set before pack data exists.
     */
    public void setPackStatus(int status) {
        if (pack == null) {
            return;
        }
        pack.status = status;
    }

    public long getPackCountdownTime() {
        return pack != null ? pack.getPackCountdownTime() : 0;
    }

    public int getPackCountdownBalanceTime() {
        return pack != null ? pack.getPackCountdownBalanceTime() : 0;
    }

    public String getPackCountdownFormatTimeText() {
        return pack != null ? pack.getPackCountdownFormatTimeText() : "00:00:00";
    }

    public long getPackStartTime() {
        return pack != null ? pack.getStartTime() : 0;
    }

    public long getPackStopTime() {
        return pack != null ? pack.getStopTime() : 0;
    }

    public SpannableStringBuilder getPackText() {
        return pack != null ? pack.getPackText() : null;
    }

    /**
     * 获取对应CJRID Media数据
     */
    public YingSiMainMediaEntity getYingSiMainMediaDataFirstByCJRID(long cjrID) {
        // When several media share a cjrId, the first in list order wins; returns null when the
        // list is empty or nothing matches.
        if (mediaList == null || mediaList.size() == 0) {
            return null;
        }

        YingSiMainMediaEntity result = null;
        for (YingSiMainMediaEntity media : mediaList) {
            if (cjrID == media.cjrId) {
                result = media;
                break;
            }
        }
        return result;
    }

    public YingSiMainMediaEntity getYingSiMainMediaEntityByPosition() {
        if (mediaStoryList == null || mediaStoryList.size() == 0) {

            return null;
        }

        // index + 1 > size means index points past the last entry. For example, size 3 with index
        // 3 returns null instead of throwing.
        if (index + 1 > mediaStoryList.size()) {

            return null;
        }

        YingSiStoryMediaDataEntity storyMedia = mediaStoryList.get(index);

        return storyMedia.getOneYingSiMainMediaEntity();
    }

    /**
     * Returns the first participation with this cjrId. All current-media methods depend on it to
     * map media to participation.
     */
    public YingSiMainParticipationEntity getYingSiMainParticipationEntity(long cjrID) {
        if (participationList == null) {
            return null;
        }

        YingSiMainParticipationEntity result = null;
        for (YingSiMainParticipationEntity part : participationList) {
            if (cjrID == part.cjrId) {
                result = part;
                break;
            }
        }
        return result;
    }

    /**
     * 获取对应UId的用户数据
     */
    public UserInfoEntity getUserInfoByUId(long uID) {
        if (userList == null || userList.size() == 0) {
            return null;
        }

        UserInfoEntity result = null;
        for (UserInfoEntity user : userList) {
            if (uID == user.getUId()) {
                result = user;
                break;
            }
        }

        return result;
    }

    /**
     * 获取第一条Participation数据
     */
    public YingSiMainParticipationEntity getFirstYingSiMainParticipationEntity() {
        if (participationList == null) {
            return null;
        }

        if (participationList.size() == 0) {
            return null;
        }

        return participationList.get(0);
    }

    /**
     * A position at or past the list size gives null. Otherwise the participation's uIdSend is
     * resolved through userList.
     */
    public UserInfoEntity getUserInfoEntityByPartPosition(int position) {
        if (participationList == null || position >= participationList.size()) {

            return null;
        }

        YingSiMainParticipationEntity partEntity = participationList.get(position);
        if (partEntity == null) {

            return null;
        }

        long uId = partEntity.uIdSend;

        return getUserInfoByUId(uId);
    }

    public UserInfoEntity getUserInfoDataFirstByParticipation() {
        if (participationList == null) {
            return null;
        }

        if (participationList.size() == 0) {
            return null;
        }

        YingSiMainParticipationEntity partEntity = participationList.get(0);
        if (partEntity == null) {
            return null;
        }

        return getUserInfoByUId(partEntity.uIdSend);
    }

    /**
     * Reads the isCreate flag of the first participation only; false when the list is empty or the
     * first entry is null.
     */
    public boolean isFirstPartUserCreater() {
        if (participationList == null || participationList.size() == 0) {
            return false;
        }

        YingSiMainParticipationEntity partEntity = participationList.get(0);
        if (partEntity == null) {
            return false;
        }

        return partEntity.isCreate == 1;
    }

    /**
     * Prefers the sender of the first participation. If that cannot be resolved, it falls back to
     * the first user in userList, and returns null only when both are unavailable.
     */
    public UserInfoEntity getShowUserInfo() {
        UserInfoEntity result = getUserInfoDataFirstByParticipation();
        if (result == null && CollectionUtils.size(userList) > 0) {
            result = userList.get(0);
        }

        return result;
    }

    /**
     * 获取创建者的Participation数据
     */
    public YingSiMainParticipationEntity getCreateYingSiMainParticipationData() {
        // Identifies the creator by the isCreate flag, whereas getIndexForCreateJoinFirst matches
        // uIdSend against uIdCreate.
        if (participationList == null) {
            return null;
        }

        if (participationList.size() == 0) {
            return null;
        }

        YingSiMainParticipationEntity result = null;
        for (YingSiMainParticipationEntity part : participationList) {
            if (part.isCreate == 1) {
                result = part;
                break;
            }
        }
        return result;
    }

    /**
     * 获取展示封面地址
     */
    public String getShowUrlCover() {
        // Starts from the first participation's cover. If that cover is empty, it looks for a
        // media item in mediaList with the same cjrId (0 when there is no participation) and uses
        // that item's thumbnail. The search runs only when mediaList has more entries than index,
        // but it then scans the whole list. Example: index 0, two media, first participation cjrId
        // 5 with no cover, and media[1].cjrId 5 gives media[1]'s thumbnail.
        String urlCover = null;
        long cjrId = 0;
        if (!CollectionUtils.isEmpty(participationList)) {
            YingSiMainParticipationEntity part = participationList.get(0);
            cjrId = part.cjrId;
            urlCover = part.getUrlCover();
        }

        if (TextUtils.isEmpty(urlCover)) {
            YingSiMainMediaEntity matchedMedia = null;
            int size = CollectionUtils.size(mediaList);
            if (size > index) {
                for (YingSiMainMediaEntity media : mediaList) {
                    if (media.cjrId == cjrId) {
                        matchedMedia = media;
                        break;
                    }
                }
            }

            if (matchedMedia != null) {
                urlCover = matchedMedia.getThumbUrl();
            }
        }

        return urlCover;
    }

    /**
     * 只有第一条参与数据没有封面时才从多媒体数据中取Gif地址
     */
    public String getShowUrlGif() {
        // Uses the same cjrId matching as getShowUrlCover but returns the media's urlGif. The
        // result is null whenever the first participation already has a cover.
        String urlGif = null;
        String urlCover = null;
        long cjrId = 0;
        if (!CollectionUtils.isEmpty(participationList)) {
            YingSiMainParticipationEntity part = participationList.get(0);
            cjrId = part.cjrId;
            urlCover = part.getUrlCover();
        }
        if (TextUtils.isEmpty(urlCover)) {
            YingSiMainMediaEntity matchedMedia = null;
            int size = CollectionUtils.size(mediaList);
            if (size > index) {
                for (YingSiMainMediaEntity media : mediaList) {
                    if (media.cjrId == cjrId) {
                        matchedMedia = media;
                        break;
                    }
                }
            }

            if (matchedMedia != null) {
                urlGif = matchedMedia.urlGif;
            }
        }

        return urlGif;
    }


    /**
     * 当前展示媒体对应参与数据的点赞状态
     */

    public boolean isLike() {
        // The like state belongs to the participation behind the current story media, so changing
        // index can change the result.
        YingSiMainParticipationEntity part = getCurrentYingSiMainParticipationEntity();
        return part != null && part.isLike == 1;
    }

    /**
     * Changes only the matching participation's flag and leaves numLike untouched; does nothing
     * when no participation has this cjrID.
     */
    public void setIsLike(long cjrID, int isLike) {
        YingSiMainParticipationEntity part = getYingSiMainParticipationEntity(cjrID);
        if (part != null) {
            part.isLike = isLike;
        }
    }

    public String getNumLikeText() {
        // A negative count is clamped and stored back into the field, so this getter changes
        // state; the two comment getters below do the same for numComment.
        if (numLike < 0) {
            numLike = 0;
        }
        return AppUtils.getString(R.string.ys_x_number_praise_title_txt, numLike);
    }

    public String getNumCommentStr() {
        if (numComment < 0) {
            numComment = 0;
        }
        return String.valueOf(numComment);
    }

    public String getNumCommentText() {
        if (numComment < 0) {
            numComment = 0;
        }
        return AppUtils.getString(R.string.ys_x_number_comment_title_txt, numComment);
    }

    public String getTmpCommentContent() {
        String tmpContent = "";
        // Draft comment text is kept per participation, so each participant shown at the current
        // index has a separate draft.
        YingSiMainParticipationEntity part = getCurrentYingSiMainParticipationEntity();
        if (part == null) {
            return tmpContent;
        }

        return part.getTmpCommentContent();
    }

    public void setTmpCommentContent(String tmpCommentContent) {
        YingSiMainParticipationEntity part = getCurrentYingSiMainParticipationEntity();
        if (part == null) {
            return;
        }

        part.setTmpCommentContent(tmpCommentContent);
    }

    public boolean isAlreadyVote() {
        // False when the current media or its participation cannot be found; otherwise the
        // participation decides.
        YingSiMainMediaEntity media = getYingSiMainMediaEntityByPosition();
        if (media != null) {
            YingSiMainParticipationEntity part = getYingSiMainParticipationEntity(media.cjrId);
            if (part != null) {
                return part.isAlreadyVote();
            }
        }

        return false;
    }

    public boolean isCanGiveVoteCurrentMedia() {
        YingSiMainMediaEntity media = getYingSiMainMediaEntityByPosition();
        if (media != null) {
            YingSiMainParticipationEntity part = getYingSiMainParticipationEntity(media.cjrId);
            if (part != null) {
                return part.isCanGiveVote();
            }
        }

        return false;
    }

    /**
     * 清除所有参与数据的点赞状态
     */
    public void clearAllLikeData() {
        // Null entries are skipped. Only the per-participation flags are cleared; numLike stays as
        // it was.
        for (YingSiMainParticipationEntity part : participationList) {
            if (part == null) {
                continue;
            }

            part.isLike = 0;
        }
    }

    /**
     * 多媒体数量
     */
    public int getMediaListSize() {
        // Story items count mediaStoryList entries, and all others count mediaList.
        if (isStoryType()) {
            return mediaStoryList != null ? mediaStoryList.size() : 0;
        } else {
            return mediaList != null ? mediaList.size() : 0;
        }
    }

    public int getParticipationListSize() {
        return participationList != null ? participationList.size() : 0;
    }

    /**
     * 根据cjrID移除参与数据
     */
    public void removePartOneDataById(long cjrID) {
        if (participationList == null || participationList.size() == 0) {

            return;
        }

        // Looks up the first participation with this cjrID and removes that object. The cached
        // objectKey is not rebuilt afterwards.
        YingSiMainParticipationEntity part = getYingSiMainParticipationEntity(cjrID);
        if (part == null) {

            return;
        }

        participationList.remove(part);
    }

    public boolean isFaceValueYs() {

        // Any positive face score marks the item as a face-value one.
        return faceScore > 0;
    }

    public String getFaceScoreText() {

        return FaceScoreUtils.formatScore(faceScore);
    }

    public boolean isCreateSelf() {

        return uIdCreate == UserInfoSp.getInstance().getUid();
    }

    /**
     * The counter is shown only when the list for the current type has more than one entry.
     */
    public boolean isShowNum() {
        if (isStoryType()) {
            return mediaStoryList != null && mediaStoryList.size() > 1;
        } else {
            return mediaList != null && mediaList.size() > 1;
        }
    }

    /**
     * Prefers the current story media's own ratio and falls back to this item's height over width.
     */
    public float getMediaRatio() {
        YingSiMainMediaEntity media = getYingSiMainMediaEntityByPosition();
        if (media != null) {

            return media.getRatio();
        }

        return getRatio();
    }

    public float getRatio() {
        if (height == 0 || width == 0) {

            return 1f;
        }

        // Ratio is height over width; for example, width 400 and height 600 give 1.5.
        return (float) height / width;
    }

    /**
     * The parameter shadows the index field. Missing entries, null entries and jigsaw layouts
     * return 1. Otherwise the media ratio is clamped to the range 0.5 to 1.333: for example, 2.0
     * becomes 1.333, 0.3 becomes 0.5, and 0.9 is kept.
     */
    public float getRatioByPosition(int index) {
        //如果这个数据为空，返回1
        if (mediaStoryList == null || mediaStoryList.size() == 0) {

            return 1;
        }

        //如果索引越界
        if (index + 1 > mediaStoryList.size()) {

            return 1;
        }

        YingSiStoryMediaDataEntity storyMedia = mediaStoryList.get(index);
        if (storyMedia == null) {

            return 1;
        }

        //如果是jigsaw，返回1
        if (storyMedia.isShowTypeJigsaw()) {

            return 1;
        }

        //返回对应媒体文件的比例
        YingSiMainMediaEntity media = storyMedia.getOneYingSiMainMediaEntity();

        if (media == null) {

            return 1;
        }

        float mediaRatio = media.getRatio();
        if (mediaRatio > 1.333f) {
            return 1.333f;
        } else if (mediaRatio < 0.5f) {
            return 0.5f;
        } else {
            return mediaRatio;
        }
    }

    public boolean isShowGenTuBtn() {

        return pack != null ? pack.isShowGenTuBtn() : false;
    }

    public boolean isCanJoin() {

        return isJoin == 1;
    }

    /**
     * Counts participations sent by the logged-in user and returns true when at least one comes
     * from someone else. Example: three participations, one of them mine, gives 3 - 1 = 2, so
     * true. Both counts are logged.
     */
    public boolean isHasOneJoin() {
        int joinSize = participationList != null ? participationList.size() : 0;

        int mCreateJoinSize = 0;
        if (joinSize > 0) {
            for (YingSiMainParticipationEntity part : participationList) {
                if (part.uIdSend == UserInfoSp.getInstance().getUid()) {
                    mCreateJoinSize++;
                }
            }
        }

        LogUtils.d("mJoinSize = " + joinSize + ", mCreateJoinSize = " + mCreateJoinSize);

        return joinSize - mCreateJoinSize > 0;
    }

    /**
     * 判断除了创建者之外有没有其他参与者了
     */
    public boolean isHasOneJoinExcludeSelf() {
        int joinSize = participationList != null ? participationList.size() : 0;

        int firstIsCreate = 0;
        if (joinSize > 0) {
            YingSiMainParticipationEntity part = participationList.get(0);
            if (part != null) {
                firstIsCreate = part.isCreate;
            }
        }

        // True only when there are at least two participations and the first is flagged as the
        // creator's; the senders of the rest are not checked.
        return joinSize > 1 && firstIsCreate == 1;
    }

    /**
     * 判断当前映思是否是超级卫图
     */
    public boolean isSuperWeiTu() {
        YingSiMainParticipationEntity part = getCurrentYingSiMainParticipationEntity();
        if (part != null) {
            return part.isSuperWeiTu();
        }

        return false;
    }

    /**
     * 获取对应cmId的多媒体索引，并将其标记为选中
     */
    public int getCurrentPosition(long cmID) {
        if (mediaList == null) {
            return 0;
        }

        int size = mediaList.size();
        if (size == 0) {
            return 0;
        }

        int index = 0;
        for (int i = 0; i < size; i++) {
            YingSiMainMediaEntity media = mediaList.get(i);
            if (media.cmId == cmID) {
                index = i;
                break;
            }
        }

        mediaList.get(index).isSelected = true;

        return index;
    }

    public boolean isShowTypeJigsaw() {
        YingSiMainParticipationEntity part = getCurrentYingSiMainParticipationEntity();
        if (part != null) {
            return part.isShowTypeJigsaw();
        }

        return false;
    }

    /**
     * 获取当前展示媒体对应的参与数据
     */
    public YingSiMainParticipationEntity getCurrentYingSiMainParticipationEntity() {
        // Follows the chain from the story media at index to its cjrId, then to the participation
        // with that cjrId; null when either link is missing.
        YingSiMainMediaEntity media = getYingSiMainMediaEntityByPosition();
        if (media == null) {
            return null;
        }

        YingSiMainParticipationEntity part = getYingSiMainParticipationEntity(media.cjrId);

        return part;
    }

    /**
     * 获取当前参与者的@昵称
     */
    public String getMentionUserNickName() {
        YingSiMainParticipationEntity part = getCurrentYingSiMainParticipationEntity();
        if (part == null) {
            return "";
        }

        long uId = part.uIdSend;
        // Non-positive sender ids are treated as no user. The returned mention has a leading @ and
        // a trailing space.
        if (uId <= 0) {
            return "";
        }

        UserInfoSimpleEntity user = getUserInfoByUId(uId);
        if (user == null) {
            return "";
        }

        return "@" + user.getNickName() + " ";
    }

    public String getRMBMoneySymbolText() {

        return pack != null ? pack.getRMBMoneySymbolText() : "";
    }

    public boolean isShowPack() {

        return pack != null ? pack.isShowPack() : false;
    }

    public boolean isShowPacking() {

        return pack != null ? pack.isShowPacking() : false;
    }

    /**
     * Only pack statuses 1 and 2 count as a shareable red pack.
     */
    public boolean isShareRedPack() {
        int status = getPackStatus();
        return status == 1 || status == 2;
    }

    public boolean isShowThumb() {

        return navMode == 2;
    }

    /**
     * 判断自己的分数是否不低于当前映思的分数
     */
    public boolean isMyScoreHigherThanTargetScore() {
        // Compares the stored own score with this item's faceScore; an equal score also returns
        // true.
        return FaceInfoSp.getInstance().getScore() >= faceScore;
    }

    /**
     * Defaults to true when the current media or its participation is missing, so absent data is
     * not shown as under review.
     */
    public boolean isReviewPassThrough() {
        YingSiMainMediaEntity media = getYingSiMainMediaEntityByPosition();
        if (media == null) {

            return true;
        }

        YingSiMainParticipationEntity part = getYingSiMainParticipationEntity(media.cjrId);
        if (part == null) {

            return true;
        }

        return part.isReviewPassThrough();
    }

    public void setUserFollowData(long uId, int isFollow) {
        if (userList == null || userList.size() == 0) {
            return;
        }

        UserInfoEntity userEntity = null;
        for (UserInfoEntity user : userList) {
            // Only the first user with this uid is updated; an unknown uid leaves the list
            // unchanged.
            if (user.getUId() == uId) {
                userEntity = user;
                break;
            }
        }

        if (userEntity == null) {
            return;
        }

        userEntity.setIsFollow(isFollow);
    }

    /**
     * 清除所有用户关系数据
     */
    public void clearUserRelationData() {
        if (userList == null || userList.size() == 0) {

            return;
        }

        // Resets all four relation flags on every user, for example before relation data is loaded
        // again.
        for (UserInfoEntity user : userList) {
            user.setIsFollow(0);
            user.setIsFans(0);
            user.setIsFansDisabled(0);
            user.setIsBeDisabled(0);
        }
    }

    /**
     * Starts with the creator's name. With more than one invitee, it appends the multi-invite text
     * and then the nickname at the same position as each invited uid, skipping the current user
     * and any position with no nickname. The start marker places the 、 separator only between
     * names. Example: invites [10, 20, 30], own uid 20 and nicknames [A, B, C] give the name, the
     * text, then "A、C". Expects uIdInviteList, and with several invitees nickNameInviteList, to be
     * non-null.
     */
    public String createInviteInfoText() {
        StringBuilder sb = new StringBuilder();
        sb.append(getCreateUserName());

        if (uIdInviteList.size() > 1) {

            sb.append(AppUtils.getString(R.string.ys_invite_you_and_x_join_ys_txt));

            int size = uIdInviteList.size();
            int start = sb.length();

            for (int i = 0; i < size; i++) {
                long invitedUid = uIdInviteList.get(i);

                if (invitedUid == UserInfoSp.getInstance().getUid()) {
                    continue;
                }
                if (i >= nickNameInviteList.size()) {
                    continue;
                }
                if (sb.length() > start) {
                    sb.append("、");
                }
                sb.append(nickNameInviteList.get(i));
            }
        } else {
            sb.append(AppUtils.getString(R.string.ys_invite_you_join_ys_txt));
        }

        return sb.toString();
    }

    public String getObjectKey() {
        if (!TextUtils.isEmpty(objectKey)) {

            return objectKey;
        }

        // The key is cId followed by each participation's cjrId: cId 12 with cjrIds 5 and 9 gives
        // "12_5_9", and no participations give "12".
        StringBuilder builder = new StringBuilder();
        builder.append(cId);
        if (!CollectionUtils.isEmpty(participationList)) {
            for (YingSiMainParticipationEntity part : participationList) {
                builder.append("_").append(part.cjrId);
            }
        }


        objectKey = builder.toString();

        return objectKey;
    }


    /**
     * Equality needs the same cId, participation lists that are equal under
     * CollectionUtils.isEqual, and the same object key. Because the key is cached, it reflects the
     * data at the time it was first built. A null argument fails the instanceof test.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof YingSiMainEntity)) {

            return false;
        }

        YingSiMainEntity indexEntity = (YingSiMainEntity) obj;
        if (this.cId != indexEntity.cId) {

            return false;
        }

        if (!CollectionUtils.isEqual(this.participationList, indexEntity.participationList)) {

            return false;
        }

        return TextUtils.equals(this.getObjectKey(), indexEntity.getObjectKey());
    }

    /**
     * Equal items must have equal keys under equals, so hashing the key keeps hashCode consistent
     * with equals.
     */
    @Override
    public int hashCode() {

        return getObjectKey().hashCode();
    }
}
