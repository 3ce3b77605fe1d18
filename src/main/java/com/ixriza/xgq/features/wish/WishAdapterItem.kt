/*
 * Wraps an optional WishEntity with its list position for the adapter. Each getter reads the
 * attached entity's value and falls back to a local field when no entity is attached. Each setter
 * writes both, so values set while detached are kept.
 */
package com.ixriza.xgq.features.wish

import com.bramelix.yingsi.core.bo.mine.GiftItemEntity
import com.ixriza.xgq.data.entity.wish.WishEntity

class WishAdapterItem(val position: Int,
                      var wishEntity: WishEntity? = null
) {

    private var numGet: Int = 0
    private var num: Int = 0
    /**
     * Clears values through the setters while wishEntity is still attached, so the entity's fields
     * are zeroed too, and only then detaches it.
     */
    fun reset() {
        setNumGet(0)
        setNum(0)
        setGiftData(null);
        wishEntity = null
    }

    private var gId: Long = 0L

    private var giftData: GiftItemEntity? = null

    fun getGId(): Long {
        // Uses the gift's id when either source has a gift; otherwise the private gId, 0L by
        // default.
        return getGiftData()?.getgId() ?: gId
    }

    fun getGiftData(): GiftItemEntity? {
        return wishEntity?.giftData ?: this.giftData
    }

    fun getNumGet(): Int {
        return wishEntity?.numGet ?: numGet
    }

    fun getNum(): Int {
        return wishEntity?.num ?: num
    }

    fun setGiftData(giftData: GiftItemEntity?) {
        this.giftData = giftData
        wishEntity?.giftData = giftData
    }

    fun setNumGet(numGet: Int) {
        this.numGet = numGet
        wishEntity?.numGet = numGet
    }

    fun setNum(num: Int) {
        this.num = num
        wishEntity?.num = num
    }

    fun isFinish(): Boolean {
        // True only when an entity is attached and its isFinish equals 1; with no entity this
        // gives false.
        return wishEntity?.isFinish == 1;
    }

    fun getDisplayIndex(): Int {
        // One-based index for display, so position 0 shows as 1.
        return position + 1
    }

    /**
     * Equality uses only position and wishEntity, matching hashCode; the fallback counts and gift
     * are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is WishAdapterItem) return false

        if (this.position != other.position) return false
        if (this.wishEntity != other.wishEntity) return false

        return true
    }

    override fun hashCode(): Int {
        var result = position.hashCode()
        result = 31 * result + (wishEntity?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WishAdapterItemEntity(position=$position, wishEntity=$wishEntity)"
    }


    companion object {
        /**
         * Shared placeholder with position -1 and no entity; setWish uses it to fill slots beyond
         * the list size.
         */
        val empty = WishAdapterItem(-1)

    }

}
