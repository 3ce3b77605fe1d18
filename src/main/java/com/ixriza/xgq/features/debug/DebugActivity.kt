/*
 * Activity whose whole content is one CustomRecyclerView built in code and sized to fill its
 * parent; the view model is created lazily by viewModels() and is not read in the code shown.
 */
package com.ixriza.xgq.features.debug

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import com.bramelix.yingsi.common.widget.CustomRecyclerView
import com.ixriza.app.lib.base.BaseLayoutActivity

@SuppressLint("SetTextI18n")
class DebugActivity : BaseLayoutActivity() {


    companion object {



    }

    private val viewModel: DebugViewModel by viewModels()



    private lateinit var recyclerView: CustomRecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Builds the content view and stores it in recyclerView. Because the field is lateinit,
     * reading it before this method runs throws.
     */
    override fun createLayoutView(): View {
        val listView = CustomRecyclerView(
            this
        )

        // The list fills its parent in both directions.
        listView.setLayoutParams(ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))


        recyclerView = listView
        return listView
    }


}
