/*
 * Keeps per-day sign-in state for the current user: a flag copied from SignInDataEntity, and a
 * uid:date marker recording that the sign-in dialog was shown today. The single instance is built
 * with the uid from UserInfoSp, which is passed to BaseSp as its id. clear() drops that instance,
 * so the next getInstance builds one for whoever is then logged in.
 */
package com.bramelix.yingsi.core.sp;

import android.content.Context;
import android.text.TextUtils;

import com.bramelix.yingsi.App;
import com.bramelix.yingsi.core.bo.mine.SignInDataEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.BaseSp;

public class SignInSp extends BaseSp {
  /**
   * 签到数据
   */
  private static final String KEY_SIGN_DATA = "signin_data";

  /**
   * 当天已展示签到框的记录，格式 uid:yyyy-MM-dd
   */
  private static final String KEY_TODAY_SIGN_DATE = "today_sign_date";

  /**
   * 当天是否已签到
   */
  private static final String KEY_IS_TODAY_SIGN_IN = "is_today_sign_in";

  private static SignInSp sInstance;

  public SignInSp(Context context, String id) {
    super(context, id);
  }

  public static SignInSp getInstance() {
    return getInstance(String.valueOf(UserInfoSp.getInstance().getUid()));
  }

  /**
   * Formats the device's current local date as yyyy-MM-dd. Creating a formatter per call avoids
   * sharing a SimpleDateFormat, which is not thread-safe.
   */
  private String getNowTime() {
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
    return simpleDateFormat.format(new Date(System.currentTimeMillis()));
  }

  @Override
  public void clear() {
    super.clear();
    sInstance = null;
  }

  /**
   * 是否是当天已展示签到框
   */
  @Deprecated
  public boolean isTodayShow() {
    // 格式 uid:yyyy-MM-dd
    String todaySignInDate = getString(KEY_TODAY_SIGN_DATE, "");
    // Matches only when both the uid and the calendar day equal those written by setSignInDate, so
    // the next day or another account yields false.
    return TextUtils.equals(todaySignInDate, UserInfoSp.getInstance().getUid() + ":" + getNowTime());
  }

  /**
   * 当天是否已签到
   */
  public boolean isTodaySignIn() {
    return getBoolean(KEY_IS_TODAY_SIGN_IN, false);
  }

  public void setSignData(SignInDataEntity data) {
    if (data != null) {
      setTodaySignIn(data.isTodaySignIn());
    }
  }

  /**
   * 记录当前日期，表示当天已展示签到框
   */
  public void setSignInDate() {
    put(KEY_TODAY_SIGN_DATE, UserInfoSp.getInstance().getUid() + ":" + getNowTime());
  }

  public void setTodaySignIn(boolean isTodaySignIn) {
    put(KEY_IS_TODAY_SIGN_IN, isTodaySignIn);
  }

  /**
   * accId is used only when no instance exists. Later calls return the existing instance whatever
   * id they pass, until clear() resets it.
   */
  public static SignInSp getInstance(String accId) {
    if (sInstance == null) {
      synchronized (SignInSp.class) {
        if (sInstance == null) {
          sInstance = new SignInSp(App.getContext(), accId);
        }
      }
    }

    return sInstance;
  }
}
