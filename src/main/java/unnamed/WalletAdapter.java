package unnamed;

import com.bramelix.yingsi.core.bo.wallet.WalletRecordEntity;

/**
 * The wallet's record list: one row per WalletRecordEntity, paged.
 */
public class WalletAdapter extends MultiTypeBaseAdapter {

    public WalletAdapter() {
        register(WalletRecordEntity.class, new WalletRecordAdapter());
    }
}
