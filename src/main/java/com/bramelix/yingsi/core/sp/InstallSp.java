package com.bramelix.yingsi.core.sp;

import android.content.Context;
import android.text.TextUtils;

import com.bramelix.yingsi.App;
import com.bramelix.yingsi.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.BaseSp;

/**
 * Values kept for the installation: server address, agreement consent, device identifiers, the
 * last login phone and daily popup counters.
 */
public class InstallSp extends BaseSp {
    private static final String KEY_HOST_URL = "host_url";
    private static final String KEY_USER_AGREEMENT_AGREE = "user_agreement_agree";
    private static final String KEY_USER_LOGIN_OR_REGISTER = "user_login_or_register";
    private static final String KEY_LOGIN_PHONE = "login_phone";
    private static final String KEY_HIDE_IMAGE_TIME_LOCATION = "hide_image_time_location";
    private static final String KEY_DEV_ID = "dev_id";
    private static final String KEY_IMEI1 = "imei1";
    private static final String KEY_IMEI2 = "imei2";
    private static final String KEY_READ_IMEI = "read_imei";
    private static final String KEY_MAC_STR = "mac_str";
    private static final String KEY_READ_MAC_STR = "read_mac_str";
    private static final String KEY_RTC_CATEGORY = "rtc_category";
    private static final String KEY_RTC_APP_ID = "rtc_app_id_";
    private static final String KEY_UGGRID = "uggrid";
    private static final String KEY_TODAY_INVITE_POPUP = "today_invite_popup";
    private static final String KEY_INVITE_POPUP_TOTAL = "invite_popup_total";
    private static final String KEY_TODAY_RECRUIT_POPUP = "today_recruit_popup";
    private static final String KEY_RECRUIT_POPUP_TOTAL = "recruit_popup_total";

    private static InstallSp sInstance;

    public InstallSp(Context context) {
        super(context);
    }

    public static InstallSp getInstance() {
        if (sInstance == null) {
            synchronized (InstallSp.class) {
                if (sInstance == null) {
                    sInstance = new InstallSp(App.getContext());
                }
            }
        }
        return sInstance;
    }

    /**
     * The address set with setHostUrl, else the configured default.
     */
    public String getHostUrl() {
        String host = getString(KEY_HOST_URL, "");
        return TextUtils.isEmpty(host) ? context.getString(R.string.host_url) : host;
    }

    public void setHostUrl(String hostUrl) {
        put(KEY_HOST_URL, hostUrl);
    }

    public boolean isUserAgreementAgree() {
        return getBoolean(KEY_USER_AGREEMENT_AGREE, false);
    }

    public void setUserAgreementAgree(boolean agree) {
        put(KEY_USER_AGREEMENT_AGREE, agree);
    }

    public boolean isUserLoginOrRegister() {
        return getBoolean(KEY_USER_LOGIN_OR_REGISTER, false);
    }

    public void setUserLoginOrRegister(boolean value) {
        put(KEY_USER_LOGIN_OR_REGISTER, value);
    }

    public String getLoginPhone() {
        return getString(KEY_LOGIN_PHONE, "");
    }

    public void setLoginPhone(String phone) {
        put(KEY_LOGIN_PHONE, phone);
    }

    public boolean isHideImageTimeLocation() {
        return getBoolean(KEY_HIDE_IMAGE_TIME_LOCATION, false);
    }

    public void setHideImageTimeLocation(boolean hide) {
        put(KEY_HIDE_IMAGE_TIME_LOCATION, hide);
    }

    public String getDevId() {
        return getString(KEY_DEV_ID, "");
    }

    public void putDevId(String devId) {
        put(KEY_DEV_ID, devId);
    }

    public String getImei1() {
        return getString(KEY_IMEI1, "");
    }

    public void setImei1(String imei) {
        put(KEY_IMEI1, imei);
    }

    public String getImei2() {
        return getString(KEY_IMEI2, "");
    }

    public void setImei2(String imei) {
        put(KEY_IMEI2, imei);
    }

    public boolean isReadImei() {
        return getBoolean(KEY_READ_IMEI, false);
    }

    public void setReadImei(boolean read) {
        put(KEY_READ_IMEI, read);
    }

    public String getMacStr() {
        return getString(KEY_MAC_STR, "");
    }

    public void setMacStr(String mac) {
        put(KEY_MAC_STR, mac);
    }

    public boolean isReadMacStr() {
        return getBoolean(KEY_READ_MAC_STR, false);
    }

    public void setReadMacStr(boolean read) {
        put(KEY_READ_MAC_STR, read);
    }

    public void putRtcCategory(int category) {
        put(KEY_RTC_CATEGORY, category);
    }

    /**
     * Each RTC category keeps its own app id.
     */
    public void putRtcAppId(int category, String appId) {
        put(KEY_RTC_APP_ID + category, appId);
    }

    public String getRtcAppId(int category) {
        return getString(KEY_RTC_APP_ID + category, "");
    }

    public void setUggrid(long uggrId) {
        put(KEY_UGGRID, uggrId);
    }

    public int getTodayInvitePopupNum() {
        return getTodayCount(KEY_TODAY_INVITE_POPUP);
    }

    public void addTodayInvitePopupShowTimes() {
        addTodayCount(KEY_TODAY_INVITE_POPUP);
    }

    public int getInvitePopupShowTotalTimes() {
        return getInt(KEY_INVITE_POPUP_TOTAL, 0);
    }

    public void addInvitePopupShowTotalTimes() {
        put(KEY_INVITE_POPUP_TOTAL, getInvitePopupShowTotalTimes() + 1);
    }

    public int getTodayRecruitPopupNum() {
        return getTodayCount(KEY_TODAY_RECRUIT_POPUP);
    }

    public void addTodayRecruitPopupShowTimes() {
        addTodayCount(KEY_TODAY_RECRUIT_POPUP);
    }

    public int getRecruitPopupShowTotalTimes() {
        return getInt(KEY_RECRUIT_POPUP_TOTAL, 0);
    }

    public void addRecruitPopupShowTotalTimes() {
        put(KEY_RECRUIT_POPUP_TOTAL, getRecruitPopupShowTotalTimes() + 1);
    }

    /**
     * Drops what belongs to the logged-in user; install-wide values such as the host, consent,
     * device ids and the last login phone stay.
     */
    public void clearUser() {
        editor().remove(KEY_UGGRID).remove(KEY_RTC_CATEGORY).apply();
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(new Date());
    }

    /**
     * A day counter is stored with its date and reads 0 on any other day.
     */
    private int getTodayCount(String key) {
        return TextUtils.equals(getString(key + "_date", ""), today()) ? getInt(key, 0) : 0;
    }

    private void addTodayCount(String key) {
        int count = getTodayCount(key) + 1;
        editor().putString(key + "_date", today()).putInt(key, count).apply();
    }
}
