/*
 * Caches the user configuration received as a UserConfigEntity in a BaseSp store. updateSelfConfig
 * turns its integer switches into booleans, keeps the URLs and the WeChat flag as given, and
 * writes each nested advertising or tip object as Gson JSON. The getters read those keys back and
 * rebuild objects through getEntity with the same class they were saved from. Until the first
 * update, the boolean getters return false and the URL getters return an empty string.
 */
package com.bramelix.yingsi.core.sp;

import com.bramelix.yingsi.App;
import com.bramelix.yingsi.core.bo.NotAllowCashEntity;
import com.bramelix.yingsi.core.bo.UserConfigAdEntity;
import com.bramelix.yingsi.core.bo.UserConfigAdRechargeEntity;
import com.bramelix.yingsi.core.bo.UserConfigAdRoomGiftEntity;
import com.bramelix.yingsi.core.bo.UserConfigEntity;
import com.bramelix.yingsi.core.bo.mine.AdSelfEntity;
import com.bramelix.yingsi.core.bo.mine.AdVipEntity;

import unnamed.BaseSp;
import unnamed.GsonUtil;

public class SelfConfigSp extends BaseSp {
  /**
   * 是否允许申请提现
   */
  private static final String KEY_isAllowApplyCash = "isAllowApplyCash";

  /**
   * 是否允许查看访客数据
   */
  private static final String KEY_listBeShowReadIsLimit = "listBeShowReadIsLimit";

  /**
   * 是否允许查看谁喜欢我数据
   */
  private static final String KEY_listBeLikeIsLimit = "listBeLikeIsLimit";

  /**
   * 我的团队地址
   */
  private static final String KEY_myTeamUrl = "myTeamUrl";

  /**
   * 魅力收益地址
   */
  private static final String KEY_womanProfitUrl = "womanProfitUrl";

  /**
   * 是否是微信提现
   */
  private static final String KEY_isCashWeChat = "isCashWeChat";

  /**
   * 不可提现提示
   */
  private static final String KEY_notAllowCashTips = "notAllowCashTips";

  /**
   * 个人中心广告（配置）
   */
  private static final String KEY_adSelf = "adSelf";

  /**
   * 会员中心广告（配置）
   */
  private static final String KEY_adVip = "adVip";

  /**
   * 缘分广告（配置）
   */
  private static final String KEY_adFate = "adFate";

  /**
   * 盲约广告（配置）
   */
  private static final String KEY_adBlindDate = "adBlindDate";

  /**
   * 聊天广告（配置）
   */
  private static final String KEY_adChat = "adChat";

  /**
   * 我的广告（配置）
   */
  private static final String KEY_adMy = "adMy";

  /**
   * 内容标签广告（配置）
   */
  private static final String KEY_adContent = "adContent";

  /**
   * 房间底部提示广告（配置）
   */
  private static final String KEY_adRoomTip = "adRoomTip";

  /**
   * 充值弹框广告（配置）
   */
  private static final String KEY_adRecharge = "adRecharge";

  /**
   * 房间公众消息广告（配置）
   */
  private static final String KEY_adRoomMsg = "adRoomMsg";

  /**
   * 房间送礼物广告（配置）
   */
  private static final String KEY_adRoomGift = "adRoomGift";


  /**
   * Holder idiom: the JVM initialises this nested class, and so builds the instance, on the first
   * getInstance call, without explicit locking.
   */
  public static final class SInstanceHolder {
    static final SelfConfigSp sInstance = new SelfConfigSp();

    private SInstanceHolder() {}
  }

  public static SelfConfigSp getInstance() {
    return SInstanceHolder.sInstance;
  }

  /**
   * Public, so code can build extra instances beside the holder's one; each is built from
   * App.getContext().
   */
  public SelfConfigSp() {
    super(App.getContext());
  }

  public UserConfigAdEntity getAdBlindDate() {
    return getEntity(KEY_adBlindDate, UserConfigAdEntity.class);
  }

  public UserConfigAdEntity getAdChat() {
    return getEntity(KEY_adChat, UserConfigAdEntity.class);
  }

  public UserConfigAdEntity getAdContent() {
    return getEntity(KEY_adContent, UserConfigAdEntity.class);
  }

  public UserConfigAdEntity getAdFate() {
    return getEntity(KEY_adFate, UserConfigAdEntity.class);
  }

  public UserConfigAdEntity getAdMy() {
    return getEntity(KEY_adMy, UserConfigAdEntity.class);
  }

  public UserConfigAdRechargeEntity getAdRecharge() {
    return getEntity(KEY_adRecharge, UserConfigAdRechargeEntity.class);
  }

  public UserConfigAdRoomGiftEntity getAdRoomGift() {
    return getEntity(KEY_adRoomGift, UserConfigAdRoomGiftEntity.class);
  }

  /**
   * Reads with UserConfigAdRechargeEntity because updateSelfConfig saves adRoomMsg from that type.
   * The same holds for getAdRoomTip.
   */
  public UserConfigAdRechargeEntity getAdRoomMsg() {
    return getEntity(KEY_adRoomMsg, UserConfigAdRechargeEntity.class);
  }

  public UserConfigAdRechargeEntity getAdRoomTip() {
    return getEntity(KEY_adRoomTip, UserConfigAdRechargeEntity.class);
  }

  public AdSelfEntity getAdSelfEntity() {
    return getEntity(KEY_adSelf, AdSelfEntity.class);
  }

  public AdVipEntity getAdVipEntity() {
    return getEntity(KEY_adVip, AdVipEntity.class);
  }

  public String getMyTeamUrl() {
    return getString(KEY_myTeamUrl, "");
  }

  public NotAllowCashEntity getNotAllowCashEntity() {
    return getEntity(KEY_notAllowCashTips, NotAllowCashEntity.class);
  }

  public String getWomanProfitUrl() {
    return getString(KEY_womanProfitUrl, "");
  }

  /**
   * True only if the last update carried isAllowApplyCash equal to 1.
   */
  public boolean isAllowApplyCash() {
    return getBoolean(KEY_isAllowApplyCash, false);
  }

  /**
   * Returns the stored listBeShowReadIsLimit flag. It is true only when the server value was
   * exactly 1, so 0, 2 or -1 all give false.
   */
  public boolean isCanSeeVisitorData() {
    return getBoolean(KEY_listBeShowReadIsLimit, false);
  }

  public boolean isCanSeeWhoLoveMeData() {
    return getBoolean(KEY_listBeLikeIsLimit, false);
  }

  public boolean isCashWeChat() {
    return getBoolean(KEY_isCashWeChat, false);
  }

  /**
   * A null entity returns at once and leaves every stored value as it was. Otherwise every key of
   * this class is overwritten in one pass.
   */
  public void updateSelfConfig(UserConfigEntity entity) {
    if (entity == null) {
      return;
    }
    // Only 1 maps to true; any other integer, for example 0 or 2, is stored as false. The same
    // rule applies to the next two lines.
    put(KEY_isAllowApplyCash, entity.getIsAllowApplyCash() == 1);
    put(KEY_listBeShowReadIsLimit, entity.getListBeShowReadIsLimit() == 1);
    put(KEY_listBeLikeIsLimit, entity.getListBeLikeIsLimit() == 1);
    put(KEY_myTeamUrl, entity.getMyTeamUrl());
    put(KEY_womanProfitUrl, entity.getWomanProfitUrl());
    // Stored as the entity reports it, without the == 1 mapping used above.
    put(KEY_isCashWeChat, entity.isCashWeChat());

    // 保存不可提现提示
    NotAllowCashEntity notAllowCashTips = entity.getNotAllowCashTips();
    // A missing object is stored as an empty string, so JSON from an earlier update does not
    // survive. Each block below follows the same rule for its own key.
    if (notAllowCashTips == null) {
      put(KEY_notAllowCashTips, "");
    } else {
      // Serialised with GsonUtil. The matching getter passes the class it was saved from, here
      // NotAllowCashEntity, so changing the type on one side means changing it on the other.
      put(KEY_notAllowCashTips, GsonUtil.toJson(notAllowCashTips));
    }

    // 保存个人中心广告（配置）
    AdSelfEntity adSelf = entity.getAdSelf();
    if (adSelf == null) {
      put(KEY_adSelf, "");
    } else {
      put(KEY_adSelf, GsonUtil.toJson(adSelf));
    }
    // 保存会员中心广告（配置）
    AdVipEntity adVip = entity.getAdVip();
    if (adVip == null) {
      put(KEY_adVip, "");
    } else {
      put(KEY_adVip, GsonUtil.toJson(adVip));
    }
    // 保存缘分广告（配置）
    UserConfigAdEntity adFate = entity.getAdFate();
    if (adFate == null) {
      put(KEY_adFate, "");
    } else {
      put(KEY_adFate, GsonUtil.toJson(adFate));
    }
    // 保存盲约广告（配置）
    UserConfigAdEntity adBlindDate = entity.getAdBlindDate();
    if (adBlindDate == null) {
      put(KEY_adBlindDate, "");
    } else {
      put(KEY_adBlindDate, GsonUtil.toJson(adBlindDate));
    }
    // 保存聊天广告（配置）
    UserConfigAdEntity adChat = entity.getAdChat();
    if (adChat == null) {
      put(KEY_adChat, "");
    } else {
      put(KEY_adChat, GsonUtil.toJson(adChat));
    }
    // 保存我的广告（配置）
    UserConfigAdEntity adMy = entity.getAdMy();
    if (adMy == null) {
      put(KEY_adMy, "");
    } else {
      put(KEY_adMy, GsonUtil.toJson(adMy));
    }
    // 保存内容标签广告（配置）
    UserConfigAdEntity adContent = entity.getAdContent();
    if (adContent == null) {
      put(KEY_adContent, "");
    } else {
      put(KEY_adContent, GsonUtil.toJson(adContent));
    }
    // 保存房间底部提示广告（配置）
    UserConfigAdRechargeEntity adRoomTip = entity.getAdRoomTip();
    // The room-tip, recharge and room-message blocks all serialise UserConfigAdRechargeEntity,
    // while the room-gift block uses its own type.
    if (adRoomTip == null) {
      put(KEY_adRoomTip, "");
    } else {
      put(KEY_adRoomTip, GsonUtil.toJson(adRoomTip));
    }
    // 保存充值弹框广告（配置）
    UserConfigAdRechargeEntity adRecharge = entity.getAdRecharge();
    if (adRecharge == null) {
      put(KEY_adRecharge, "");
    } else {
      put(KEY_adRecharge, GsonUtil.toJson(adRecharge));
    }
    // 保存房间公众消息广告（配置）
    UserConfigAdRechargeEntity adRoomMsg = entity.getAdRoomMsg();
    if (adRoomMsg == null) {
      put(KEY_adRoomMsg, "");
    } else {
      put(KEY_adRoomMsg, GsonUtil.toJson(adRoomMsg));
    }
    // 保存房间送礼物广告（配置）
    UserConfigAdRoomGiftEntity adRoomGift = entity.getAdRoomGift();
    if (adRoomGift == null) {
      put(KEY_adRoomGift, "");
    } else {
      put(KEY_adRoomGift, GsonUtil.toJson(adRoomGift));
    }
  }
}
