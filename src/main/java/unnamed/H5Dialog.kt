/*
 * Ties BaseVMH5FragmentDialog to H5ViewModel, a subclass adding nothing to BaseHttpPresenter, via
 * getViewModelClass.
 */
package unnamed

import android.content.Context
import com.ixriza.xgq.features.h5.BaseVMH5FragmentDialog

abstract class H5Dialog(context: Context?) : BaseVMH5FragmentDialog<H5Dialog.H5ViewModel>(context) {
	override fun getViewModelClass(): Class<H5ViewModel> {
		return H5ViewModel::class.java
	}

	class H5ViewModel : BaseHttpPresenter()
}
