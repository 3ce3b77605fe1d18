package unnamed;

import com.bramelix.yingsi.core.bo.GiftItemListV2;
import com.bramelix.yingsi.core.bo.mine.GiftItemEntity;

/**
 * The room's view of the gift catalog kept by GiftListManager: loads it, looks gifts up by id and
 * marks it stale so the next load asks the server again.
 */
public class TimerManager {

    private static final TimerManager INSTANCE = new TimerManager();

    public static TimerManager getInstance() {
        return INSTANCE;
    }

    public void loadGiftItems(Callback callback) {
        GiftListManager.getInstance().requestGifts(new GiftListManager.LoadCallback() {
            @Override
            public void onSuccess() {
                GiftItemListV2 list = GiftListManager.getInstance().getGiftList();
                if (list == null) {
                    callback.onLoadFailed();
                } else {
                    callback.onLoadSucceeded(list);
                }
            }

            @Override
            public void onFailure() {
                callback.onLoadFailed();
            }
        });
    }

    public GiftItemEntity getGiftItem(long gId) {
        return GiftListManager.getInstance().getGiftById(gId);
    }

    /**
     * The good-feel gift is sent 15 at a time for 15 roses, so it is the catalog's one-rose gift.
     */
    public GiftItemEntity getGoodFeelGift() {
        for (GiftItemEntity gift : GiftListManager.getInstance().getAllGifts()) {
            if (gift.getgPrice() == 1) {
                return gift;
            }
        }
        return null;
    }

    public void clear() {
        GiftListManager.getInstance().loaded = false;
    }

    public void reset() {
        clear();
    }

    public void release() {
        clear();
    }

    public interface Callback {
        void onLoadSucceeded(GiftItemListV2 giftItemList);

        void onLoadFailed();
    }
}
