/*
 * Persists onboarding-guide flags in a BaseSp store, reached through one lazily created shared
 * instance. Six home-page guide flags default to true and are flipped together by setGuideStart
 * and setGuideEnd; setNeedGuideUId picks between them by the sign of the uid it stores. Each
 * single-flag setter re-checks all six flags after writing, so the stored uid drops to 0 as soon
 * as the last flag becomes true. The two tip flags and the first-join keys are plain reads and
 * writes with no link to the guide flags.
 */
package com.bramelix.yingsi.core.sp;

import android.content.Context;

import com.bramelix.yingsi.App;

import unnamed.BaseSp;

@Deprecated
public class NewGuideSp extends BaseSp {
  /**
   * Holds the uid written by setNeedGuideUId. getNeedGuideUId reads the same key through a string
   * literal, so renaming this value means changing both places.
   */
  public static final String KEY_NEED_GUIDE_UID = "need_guide_uid";
  /**
   * 本地记录 - 是否显示评论提示器
   */
  private static final String KEY_LOCAL_WHETHER_SHOW_COMMENT_TIPS =
      "key_local_whether_show_comment_tips";
  /**
   * 本地记录 - 是否显示点赞提示器
   */
  private static final String KEY_LOCAL_WHETHER_SHOW_PRAISE_TIPS =
      "key_local_whether_show_praise_tips";
  /**
   * 是否展示注册流程
   */
  private static final String KEY_FIRST_JOIN_SHOW = "key_first_join_show";

  /**
   * 注册流程是否正在展示
   */
  private static final String KEY_FIRST_JOIN_SHOW_ING = "key_first_join_show_ing";

  /**
   * 首页新手引导-我的页面
   */
  private static final String KEY_HOME_GUIDE_MINE = "home_guide_mine";
  /**
   * 首页新手引导-盲约
   */
  private static final String KEY_HOME_GUIDE_BLIND_DATE = "home_guide_blind_date";
  /**
   * 首页新手引导-盲约-视频
   */
  private static final String KEY_HOME_GUIDE_BLIND_DATE_MANY_VIDEO = "home_guide_blind_date_many_video";
  /**
   * 首页新手引导-盲约-语音
   */
  private static final String KEY_HOME_GUIDE_BLIND_DATE_MANY_VOICE = "home_guide_blind_date_many_voice";
  /**
   * 首页新手引导-动态
   */
  private static final String KEY_HOME_GUIDE_DYNAMIC = "guide_dynamic";
  /**
   * 首页新手引导-缘分
   */
  private static final String KEY_HOME_GUIDE_FATE = "home_guide_fate";
  private static NewGuideSp sInstance;

  public NewGuideSp(Context context) {
    super(context);
  }

  /**
   * Double-checked locking: the outer check skips the lock once the instance exists, and the inner
   * check stops two threads that both saw null from each creating one.
   */
  public static NewGuideSp getInstance() {
    if (sInstance == null) {
      synchronized (NewGuideSp.class) {
        if (sInstance == null) {
          sInstance = new NewGuideSp(App.getContext());
        }
      }
    }

    return sInstance;
  }

  /**
   * Called by all six home-guide setters. It reads through the shared instance, and when all six
   * flags are true it writes 0 as the needed uid, for example right after setHomeGuideFate(true)
   * completes the set.
   */
  private boolean isAllGuideFinish() {
    NewGuideSp instance = NewGuideSp.getInstance();
    boolean isAllFinish = instance.isHomeGuideMine()
        && instance.isHomeGuideBlindDate()
        && instance.isHomeGuideBlindDateManyVideo()
        && instance.isHomeGuideBlindDateManyVoice()
        && instance.isHomeGuideDynamic()
        && instance.isHomeGuideFate();
    if(isAllFinish) {
      put(KEY_NEED_GUIDE_UID, 0L);
    }
    return isAllFinish;
  }

  public long getNeedGuideUId() {
    return getLong("need_guide_uid", 0L);
  }

  public boolean isAlreadyShowCommentTips() {
    return getBoolean(KEY_LOCAL_WHETHER_SHOW_COMMENT_TIPS, false);
  }

  public boolean isAlreadyShowPraiseTips() {
    return getBoolean(KEY_LOCAL_WHETHER_SHOW_PRAISE_TIPS, false);
  }

  /**
   * Defaults to true, so on a fresh store all six home-guide getters report true and
   * isAllGuideFinish already counts as finished.
   */
  public boolean isHomeGuideBlindDate() {
    return getBoolean(KEY_HOME_GUIDE_BLIND_DATE, true);
  }

  public boolean isHomeGuideBlindDateManyVideo() {
    return getBoolean(KEY_HOME_GUIDE_BLIND_DATE_MANY_VIDEO, true);
  }

  public boolean isHomeGuideBlindDateManyVoice() {
    return getBoolean(KEY_HOME_GUIDE_BLIND_DATE_MANY_VOICE, true);
  }

  public boolean isHomeGuideDynamic() {
    return getBoolean(KEY_HOME_GUIDE_DYNAMIC, true);
  }

  public boolean isHomeGuideFate() {
    return getBoolean(KEY_HOME_GUIDE_FATE, true);
  }

  public boolean isHomeGuideMine() {
    return getBoolean(KEY_HOME_GUIDE_MINE, true);
  }

  public boolean isShowFirstJoin() {
    return getBoolean(KEY_FIRST_JOIN_SHOW, false);
  }

  public void setFirstJoinShowing(boolean finish) {
    put(KEY_FIRST_JOIN_SHOW_ING, finish);
  }

  /**
   * Works on the shared instance rather than on this. Each setter re-runs isAllGuideFinish, so
   * only the sixth call finds all flags true and writes uid 0.
   */
  public void setGuideEnd() {
    NewGuideSp instance = NewGuideSp.getInstance();
    instance.setHomeGuideMine(true);
    instance.setHomeGuideBlindDate(true);
    instance.setHomeGuideBlindDateManyVideo(true);
    instance.setHomeGuideBlindDateManyVoice(true);
    instance.setHomeGuideDynamic(true);
    instance.setHomeGuideFate(true);
  }

  /**
   * After the first setter, isAllGuideFinish is false and leaves the stored uid untouched.
   */
  public void setGuideStart() {
    NewGuideSp instance = NewGuideSp.getInstance();
    instance.setHomeGuideMine(false);
    instance.setHomeGuideBlindDate(false);
    instance.setHomeGuideBlindDateManyVideo(false);
    instance.setHomeGuideBlindDateManyVoice(false);
    instance.setHomeGuideDynamic(false);
    instance.setHomeGuideFate(false);
  }

  public void setHomeGuideBlindDate(boolean show) {
    put(KEY_HOME_GUIDE_BLIND_DATE, show);
    isAllGuideFinish();
  }

  public void setHomeGuideBlindDateManyVideo(boolean show) {
    put(KEY_HOME_GUIDE_BLIND_DATE_MANY_VIDEO, show);
    isAllGuideFinish();
  }

  public void setHomeGuideBlindDateManyVoice(boolean show) {
    put(KEY_HOME_GUIDE_BLIND_DATE_MANY_VOICE, show);
    isAllGuideFinish();
  }

  public void setHomeGuideDynamic(boolean show) {
    put(KEY_HOME_GUIDE_DYNAMIC, show);
    isAllGuideFinish();
  }

  public void setHomeGuideFate(boolean show) {
    put(KEY_HOME_GUIDE_FATE, show);
    isAllGuideFinish();
  }

  public void setHomeGuideMine(boolean show) {
    put(KEY_HOME_GUIDE_MINE, show);
    isAllGuideFinish();
  }

  /**
   * Example: uid 42 clears all flags, then stores 42. Uid 0 or -5 sets all flags true, which
   * writes 0 on the way, and then stores the given value, so -5 ends up stored.
   */
  public void setNeedGuideUId(long uid) {
    if (uid > 0L) {
      setGuideStart();
    } else {
      setGuideEnd();
    }
    put(KEY_NEED_GUIDE_UID, uid);
  }
}
