/*
 * Shows one list mixing gifts and backpack items by registering a binder for each type, and tracks
 * the chosen item of each type. Each binder gets this adapter so it can read and change the
 * selection. Each setter reports to the listener before storing the choice, then redraws the whole
 * list.
 */
package unnamed;

import me.drakeet.multitype.MultiTypeAdapter;
import com.bramelix.yingsi.core.bo.mine.BackpackEntity;
import com.bramelix.yingsi.core.bo.mine.GiftItemEntity;

public class GiftBackpackAdapter2 extends MultiTypeAdapter {
    public final SelectionListener listener;
    public BackpackEntity selectedBackpack;
    public GiftItemEntity selectedGift;

    public GiftBackpackAdapter2(SelectionListener listener) {
        register(GiftItemEntity.class, new GiftListAdapter(this));
        register(BackpackEntity.class, new GiftBackpackAdapter(this));
        this.listener = listener;
    }

    public BackpackEntity getSelectedBackpack() {
        return selectedBackpack;
    }

    public GiftItemEntity getSelectedGift() {
        return selectedGift;
    }

    public void setSelectedBackpack(BackpackEntity backpack) {
        updateSelectedBackpack(backpack, true);
    }

    public void updateSelectedBackpack(BackpackEntity backpack, boolean notifyUnchecked) {
        // Compared by identity: the listener hears of an unselect only when the same backpack is
        // chosen again and notifyUnchecked is true, and the field still keeps that backpack.
        if (selectedBackpack == backpack && notifyUnchecked) {
            listener.onBackpackUnselected(backpack);
        }
        this.selectedBackpack = backpack;
        notifyDataSetChanged();
    }

    public void setSelectedGift(GiftItemEntity gift) {
        // A different gift is reported as selected and the same one again as unselected. Either
        // way the field keeps that gift, so this method never clears it; passing null twice
        // reports an unselect of null.
        boolean changed = selectedGift != gift;
        if (changed) {
            listener.onGiftSelected(gift);
        } else {
            listener.onGiftUnselected(gift);
        }
        this.selectedGift = gift;
        notifyDataSetChanged();
    }

    public interface SelectionListener {
        void onGiftUnselected(GiftItemEntity item);

        void onBackpackUnselected(BackpackEntity item);

        void onGiftSelected(GiftItemEntity item);
    }
}
