package com.bramelix.yingsi.core.sp;

import android.content.Context;

import com.bramelix.yingsi.App;
import com.bramelix.yingsi.core.bo.mine.BindBankResultBo;
import com.bramelix.yingsi.core.bo.task.CashBindBo;
import com.bramelix.yingsi.core.bo.task.TaskAssetsBo;
import com.bramelix.yingsi.core.events.task.TaskAssetsChangeEvent;

import unnamed.AppEventBus;
import unnamed.BaseSp;

/**
 * Login state of the current account: token, gem balance, withdrawal bindings and per-account
 * flags. clear() on logout empties it.
 */
public class LoginSp extends BaseSp {
    private static final String KEY_LOGIN = "is_login";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_GEM = "gem";
    private static final String KEY_VOUCHER = "voucher";
    private static final String KEY_VOUCHER_ALL = "voucher_all";
    private static final String KEY_RMB = "rmb";
    private static final String KEY_CASH_BIND = "cash_bind";
    private static final String KEY_CASH_NICKNAME = "cash_nickname";
    private static final String KEY_CASH_BIND_BANK_CARD = "cash_bind_bank_card";
    private static final String KEY_CASH_BANK_NAME = "cash_bank_name";
    private static final String KEY_CASH_BANK_NUM_SHOW = "cash_bank_num_show";
    private static final String KEY_LOAD_SESSION_LIST = "load_session_list";
    private static final String KEY_LOAD_GROUP_SESSION_LIST = "load_group_session_list";
    private static final String KEY_GIFT_RECV = "gift_recv";

    private static LoginSp sInstance;

    public LoginSp(Context context) {
        super(context);
    }

    public static LoginSp getInstance() {
        if (sInstance == null) {
            synchronized (LoginSp.class) {
                if (sInstance == null) {
                    sInstance = new LoginSp(App.getContext());
                }
            }
        }
        return sInstance;
    }

    public boolean isLogin() {
        return getBoolean(KEY_LOGIN, false);
    }

    public void setLogin(boolean login) {
        put(KEY_LOGIN, login);
    }

    public String getToken() {
        return getString(KEY_TOKEN, "");
    }

    public void setToken(String token) {
        put(KEY_TOKEN, token);
    }

    public long getGem() {
        return getLong(KEY_GEM, 0L);
    }

    public void setGem(long gem) {
        put(KEY_GEM, gem);
    }

    /**
     * A null response keeps the stored balance.
     */
    public void saveAssets(TaskAssetsBo assets) {
        if (assets != null) {
            setGem(assets.getGem());
            put(KEY_VOUCHER, assets.getVoucher());
            put(KEY_VOUCHER_ALL, assets.getVoucherAll());
            put(KEY_RMB, assets.getRmb());
            // The screens that show a balance update on this event.
            AppEventBus.getDefault().post(new TaskAssetsChangeEvent(assets));
        }
    }

    /** Gold the user holds now (the assets' voucher). */
    public long getVoucher() {
        return getLong(KEY_VOUCHER, 0L);
    }

    /** Gold the user has received in all (the assets' voucherAll). */
    public long getVoucherAll() {
        return getLong(KEY_VOUCHER_ALL, 0L);
    }

    /** Red packet balance in fen (the assets' rmb). */
    public long getRmb() {
        return getLong(KEY_RMB, 0L);
    }

    public void saveCashBind(CashBindBo bo) {
        if (bo != null) {
            editor().putBoolean(KEY_CASH_BIND, bo.getIsBind() == 1)
                    .putString(KEY_CASH_NICKNAME, bo.getName())
                    .apply();
        }
    }

    public boolean isCashBind() {
        return getBoolean(KEY_CASH_BIND, false);
    }

    public String getCashNickname() {
        return getString(KEY_CASH_NICKNAME, "");
    }

    public void saveCashBankCardBind(BindBankResultBo bo) {
        if (bo != null) {
            editor().putBoolean(KEY_CASH_BIND_BANK_CARD, bo.getIsBind() == 1)
                    .putString(KEY_CASH_BANK_NAME, bo.getBankName())
                    .putString(KEY_CASH_BANK_NUM_SHOW, bo.getBankNumShow())
                    .apply();
        }
    }

    public boolean isCashBindBankCard() {
        return getBoolean(KEY_CASH_BIND_BANK_CARD, false);
    }

    public String getCashBankName() {
        return getString(KEY_CASH_BANK_NAME, "");
    }

    public String getCashBankNumShow() {
        return getString(KEY_CASH_BANK_NUM_SHOW, "");
    }

    public boolean isLoadSessionList() {
        return getBoolean(KEY_LOAD_SESSION_LIST, false);
    }

    public void setLoadSessionList(boolean loaded) {
        put(KEY_LOAD_SESSION_LIST, loaded);
    }

    public boolean isLoadGroupSessionList() {
        return getBoolean(KEY_LOAD_GROUP_SESSION_LIST, false);
    }

    public void setLoadGroupSessionList(boolean loaded) {
        put(KEY_LOAD_GROUP_SESSION_LIST, loaded);
    }

    /**
     * Receiving gifts is on until the user turns it off.
     */
    public boolean isGiftRecv() {
        return getBoolean(KEY_GIFT_RECV, true);
    }

    public void setGiftRecv(boolean recv) {
        put(KEY_GIFT_RECV, recv);
    }
}
