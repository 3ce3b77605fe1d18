/*
 * Forwards a click on the toolbar's right icon menu to the activity's JS bridge, when one exists.
 */
package com.bramelix.yingsi.ui.activitys.h5

import android.view.View

import unnamed.ViewClickListener

class RightMenuClickListener(private val activity: SimpleBrowserActivity) : ViewClickListener() {

    override fun onViewClick(view: View) {
        activity.jsBridge?.onClickRightButton()
    }
}
