/*
 * Supplies BaseVMH5FragmentDialog with EmptyViewModel, a plain BaseViewModel, for dialogs that
 * need no view model logic of their own.
 */
package com.ixriza.xgq.features.h5

import android.content.Context

import com.ixriza.xgq.base.BaseViewModel

abstract class BaseH5FragmentDialog(context: Context?) : BaseVMH5FragmentDialog<BaseH5FragmentDialog.EmptyViewModel>(context) {
    override fun getViewModelClass(): Class<EmptyViewModel> = EmptyViewModel::class.java

    class EmptyViewModel : BaseViewModel()

}
