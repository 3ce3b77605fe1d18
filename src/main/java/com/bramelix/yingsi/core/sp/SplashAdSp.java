/*
 * Persists splash-ad data as Gson JSON, along with a stop timestamp and a next-index counter, and
 * keeps the parsed SplashAdEntity cached in mData on the single instance. setSplashAdData updates
 * the cache and then the store. For new data it resets the index to 0; for null it removes the
 * data and the index together. getSplashAdData and isShowAd read the cache first and parse the
 * stored JSON only when the cache is empty.
 */
package com.bramelix.yingsi.core.sp;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bramelix.yingsi.App;
import com.bramelix.yingsi.core.bo.ad.SplashAdEntity;
import com.bramelix.yingsi.ui.widget.ad.SplashAdView;
import com.google.gson.Gson;

import unnamed.BaseSp;

public class SplashAdSp extends BaseSp {
  /**
   * json splash ad data
   */
  private static final String KEY_SPLASH_AD_DATA = "splash_ad_data";

  /**
   * activity stoped date
   */
  private static final String KEY_ACTIVITY_STOPED_DATE = "activity_stoped_date";

  /**
   * next splash ad show index point
   */
  private static final String KEY_SHOW_FILTER_NEXT_INDEX = "show_filter_next_index";

  private static SplashAdSp sInstance;

  @Nullable
  private SplashAdEntity mData;


  /**
   * The null branch removes both keys in one edit, so getShowFilterNextIndex falls back to 0 as
   * well.
   */
  private void saveSplashAdData(@Nullable SplashAdEntity entity) {
    if (entity == null) {
      editor()
          .remove(KEY_SPLASH_AD_DATA)
          .remove(KEY_SHOW_FILTER_NEXT_INDEX)
          .commit();
    } else {
      put(KEY_SPLASH_AD_DATA, new Gson().toJson(entity));
      SplashAdView.logD("newIndex = 0");
      setShowFilterNextIndex(0);
    }
  }

  public SplashAdSp(Context context) {
    super(context);
  }

  /**
   * Dropping the singleton also discards its cached mData; the next getInstance starts with an
   * empty cache.
   */
  @Override
  public void clear() {
    super.clear();
    sInstance = null;
  }

  public long getActivityStopedDate() {
    return getLong(KEY_ACTIVITY_STOPED_DATE, 0L);
  }

  public int getShowFilterNextIndex() {
    return getInt(KEY_SHOW_FILTER_NEXT_INDEX, 0);
  }

  @Nullable
  public SplashAdEntity getSplashAdData() {
    if (mData != null) {
      return mData;
    }

    String dataString = getString(KEY_SPLASH_AD_DATA, "");
    // When no JSON is stored, this returns null without caching, so every call re-reads the store
    // until data is saved.
    if (TextUtils.isEmpty(dataString)) {
      return null;
    }

    mData = new Gson().fromJson(dataString, SplashAdEntity.class);
    return mData;
  }

  public boolean isShowAd() {
    if (mData == null) {
      mData = getSplashAdData();
    }

    if (mData != null) {
      return mData.isShowAd();
    }

    return false;
  }

  public void setActivityStopedDate(long date) {
    put(KEY_ACTIVITY_STOPED_DATE, date);
  }

  public void setShowFilterNextIndex(int next) {
    put(KEY_SHOW_FILTER_NEXT_INDEX, next);
  }

  public void setSplashAdData(@Nullable SplashAdEntity data) {
    if (data != null) {
      // Logs the cached version, or null when nothing is cached, beside the incoming version,
      // before the cache is replaced.
      SplashAdView
          .logD("\u672c\u5730\u7248\u672c\u53f7\uff1a" + (mData != null ? mData.getVersion() : null) + ", \u65b0\u7248\u672c\u53f7\uff1a" + data.getVersion());
    }
    mData = data;
    saveSplashAdData(data);
  }


  public static SplashAdSp getInstance() {
    if (sInstance == null) {
      synchronized (SplashAdSp.class) {
        if (sInstance == null) {
          sInstance = new SplashAdSp(App.getContext());
        }
      }
    }

    return sInstance;
  }
}
