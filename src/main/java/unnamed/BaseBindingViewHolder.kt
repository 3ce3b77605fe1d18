package unnamed

import com.chad.library.adapter.base.BaseViewHolder
import androidx.viewbinding.ViewBinding

/**
 * ViewHolder that keeps the binding of its item view.
 */
open class BaseBindingViewHolder<VB : ViewBinding>(val binding: VB) : BaseViewHolder(binding.root)
