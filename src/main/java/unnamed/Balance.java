package unnamed;

import com.bramelix.yingsi.core.sp.LoginSp;

/**
 * The signed-in user's rose balance as last saved from the server's assets (LoginSp.saveAssets
 * keeps it as the gem count). Gifts, mic seats, candy and room applications are priced in roses.
 */
public class Balance {

    public static long getBalance() {
        return LoginSp.getInstance().getGem();
    }

    /** Gold held now, as last saved from the server's assets. */
    public static long getCurrentGold() {
        return LoginSp.getInstance().getVoucher();
    }

    /** Gold received in all, as last saved from the server's assets. */
    public static long getTotalGold() {
        return LoginSp.getInstance().getVoucherAll();
    }

    /** The store's name for the same rose count. */
    public static long roseCount() {
        return getBalance();
    }

    /** Red packet balance in fen, as last saved from the server's assets. */
    public static int getPocketMoneyPenny() {
        return (int) LoginSp.getInstance().getRmb();
    }
}
