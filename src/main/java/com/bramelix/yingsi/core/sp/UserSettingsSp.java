/*
 * Holds per-user switches for muting, the notice button and a once-a-day suppression of the
 * join-room tip, built with the uid passed to BaseSp. One instance is shared until clearData drops
 * it, after which the next getInstance builds a new one for the uid current then.
 */
package com.bramelix.yingsi.core.sp;

import android.content.Context;
import android.text.TextUtils;

import com.bramelix.yingsi.App;

import java.text.SimpleDateFormat;

import unnamed.BaseSp;
import unnamed.Logger3;

public class UserSettingsSp extends BaseSp {

    private static UserSettingsSp sInstance;

    private static final String KEY_TODAY_NO_TIP_JOIN_ROOM = "key_today_no_tip_join_room";
    private static final String KEY_MUTE = "key_mute_2";
    private static final String KEY_NOTICE_BIN = "key_notice_btn";
    private static final SimpleDateFormat MM_DD_FORMAT = new SimpleDateFormat("MM-dd");

    /**
     * The uid only matters when the instance is created; later calls return the existing one
     * whatever uid is passed, until clearData.
     */
    public static UserSettingsSp getInstance(String uid) {
        if (sInstance == null) {
            synchronized (UserSettingsSp.class) {
                if (sInstance == null) {
                    sInstance = new UserSettingsSp(App.getContext(), uid);
                }
            }
        }
        return sInstance;
    }

    /**
     * Takes the uid stored in UserInfoSp, which is "0" when none is stored.
     */
    public static UserSettingsSp getInstance() {
        return getInstance(String.valueOf(UserInfoSp.getInstance().getUid()));
    }

    public static void clearData() {
        if (sInstance != null) {
            sInstance = null;
        }
    }

    public UserSettingsSp(Context context, String uid) {
        super(context, uid);
    }

    /**
     * Checking stores today's month-day; unchecking stores an empty string, which the getter
     * treats as not suppressed.
     */
    public synchronized void isTodayNoTipJoinRoom(boolean isCheck) {
        if (isCheck) {
            try {
                put(KEY_TODAY_NO_TIP_JOIN_ROOM, MM_DD_FORMAT.format(System.currentTimeMillis()));
            } catch (Exception e) {
                Logger3.logError(e);
            }
        } else {
            put(KEY_TODAY_NO_TIP_JOIN_ROOM, "");
        }
    }

    /**
     * True only when the stored month-day equals today's; a value from another day is reset to
     * empty before returning false, so later calls leave at the empty check, and a failed format
     * leaves time empty so it never matches.
     */
    public boolean isTodayNoTipJoinRoom() {
        String lastTime = getString(KEY_TODAY_NO_TIP_JOIN_ROOM, "");

        if (TextUtils.isEmpty(lastTime)) {
            return false;
        }

        String time = "";
        try {
            time = MM_DD_FORMAT.format(System.currentTimeMillis());
        } catch (Exception e) {
            Logger3.logError(e);
        }
        if (lastTime.equals(time)) {
            return true;
        }
        //之前时间不等于今天，重置值
        put(KEY_TODAY_NO_TIP_JOIN_ROOM, "");
        return false;
    }

    public void setMuteKey(boolean isMute) {
        put(KEY_MUTE, isMute);
    }

    public boolean isMute() {
        return getBoolean(KEY_MUTE, false);
    }

    public void setNoticeKey(boolean isOpen) {
        put(KEY_NOTICE_BIN, isOpen);
    }

    /**
     * Reads as true until false is stored.
     */
    public boolean isOpenNotice() {
        return getBoolean(KEY_NOTICE_BIN, true);
    }
}
