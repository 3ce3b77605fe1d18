/*
 * Shows a list of sample system letters built by SystemLetterFactory in a recycler view, using
 * LetterAssistSessionAdapter.
 */
package com.bramelix.yingsi.ui.activitys.letter

import android.os.Bundle
import android.view.View
import com.bramelix.yingsi.common.widget.CustomRecyclerView
import com.ixriza.app.lib.base.BaseLayoutActivity
import unnamed.LetterAssistSessionAdapter
import unnamed.LetterAssistSessionBinding
import unnamed.SystemLetterFactory

class LetterAssistSessionActivity : BaseLayoutActivity() {
    var adapter: LetterAssistSessionAdapter? = null
    lateinit var binding: LetterAssistSessionBinding
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding is lateinit, so this must run only after createLayoutView has assigned it.
        setupRecyclerView()
    }

    override fun createLayoutView(): View {
        binding = LetterAssistSessionBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun setupRecyclerView() {
        adapter = LetterAssistSessionAdapter()

        val recyclerView = getRecyclerView()
        recyclerView.adapter = adapter

        // The list is filled once here and is not refreshed afterwards.
        val list = SystemLetterFactory.createSampleLetters()
        adapter!!.setItems(list)
    }

    private fun getRecyclerView(): CustomRecyclerView {
        return binding.recyclerView
    }

    companion object {
    }
}
