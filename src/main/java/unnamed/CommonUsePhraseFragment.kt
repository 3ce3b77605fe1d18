/*
 * Shows common-use phrases in a RecyclerView and passes the text of a tapped phrase to a
 * PhraseSelectedListener. The phrases live in one mutable list. Either setPhrases or
 * initRecyclerView creates it when needed, and setPhrases refills it in place. When the view is
 * created, the fragment reads its type argument, builds the layout manager and adapter, then
 * refreshes the adapter. After a later setPhrases call, refreshAdapter has to be called for the
 * list to redraw.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.core.bo.home.MsgSessionCommonUseTextEntity
import com.chad.library.adapter.base.BaseQuickAdapter

class CommonUsePhraseFragment : BaseToolbarFragment() {

    private var keyType = 0

    /**
     * setPhrases refills this list in place rather than replacing it, so the object handed to
     * PhraseAdapter stays the same.
     */
    private var phrases: MutableList<MsgSessionCommonUseTextEntity>? = null
    private var adapter: PhraseAdapter? = null
    private var listener: PhraseSelectedListener? = null

    private lateinit var binding: FragmentCommonUsePhraseBinding

    override fun inflateContentView(): View {
        binding = FragmentCommonUsePhraseBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Reads the lateinit binding, so this can only be used after inflateContentView has run.
     */
    private val recyclerView: RecyclerView
        get() = binding.commonUsePhraesRecyclerView

    fun refreshAdapter() {
        // initRecyclerView must have run first, or the null adapter throws here.
        adapter!!.notifyDataSetChanged()
    }

    fun initRecyclerView() {
        this.recyclerView.layoutManager = LinearLayoutManager(context)
        if (phrases == null) {
            phrases = ArrayList()
        }

        adapter = PhraseAdapter(phrases!!)
        recyclerView.adapter = adapter
        // Passes the text of the tapped phrase to the listener
        adapter!!.setOnItemClickListener { _: BaseQuickAdapter<*, *>?, _: View?, position: Int ->
            val bo = phrases!![position]
            if (bo == null) return@setOnItemClickListener
            if (listener != null) {
                listener!!.onPhraseSelected(bo.text)
            }
        }
    }

    fun setListener(listener: PhraseSelectedListener?) {
        this.listener = listener
    }

    /**
     * Clears the current list even when the argument is null or empty, so such a call leaves no
     * phrases.
     */
    fun setPhrases(phrases: List<MsgSessionCommonUseTextEntity>?) {
        if (this.phrases == null) {
            this.phrases = ArrayList()
        }
        this.phrases!!.clear()
        if (phrases != null && phrases.size != 0) {
            this.phrases!!.addAll(phrases)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            // Defaults to 1 when the key is absent; newInstance stores the type under this key.
            keyType = bundle.getInt("b_key_type", 1)
        }

        initRecyclerView()
        refreshAdapter()
    }

    interface PhraseSelectedListener {
        fun onPhraseSelected(commonUseText: String)
    }

    companion object Factory {
        fun newInstance(type: Int): CommonUsePhraseFragment {
            val fragment = CommonUsePhraseFragment()
            val args = Bundle()
            args.putInt("b_key_type", type)
            fragment.arguments = args
            return fragment
        }

        fun newInstanceOfType2(): CommonUsePhraseFragment {
            return newInstance(2)
        }

        fun newInstanceOfType1(): CommonUsePhraseFragment {
            return newInstance(1)
        }
    }
}
