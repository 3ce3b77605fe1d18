package unnamed

import com.bramelix.yingsi.core.bo.mine.CoupleInfoEntity
import com.bramelix.yingsi.core.bo.home.CoupleRemoveTextEntity

/**
 * The certified couple screen as CoupleCertPresenter sees it.
 */
interface CoupleView {
    /** Whose couple is shown. */
    fun getUid(): Int

    fun onCoupleInfoLoaded(coupleInfoEntity: CoupleInfoEntity)

    /** The notice shown before the couple is removed. */
    fun onCoupleRemoveTextReceived(coupleRemoveTextEntity: CoupleRemoveTextEntity)

    /** The couple was removed; the screen has nothing left to show. */
    fun onReloadRequested()

    /** There is no couple to show. */
    fun onLeaveRequested()

    fun onError()
}
