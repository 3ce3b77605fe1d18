/*
 * A dialog that shows one word and then hides itself. show puts the word into the arguments,
 * createContentView inflates the binding, and onActivityCreated, which needs that binding, copies
 * the word into the text view.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class WordDialogFragment @JvmOverloads constructor(
    context: Context? = null
) : AutoHideDialog(context) {

    lateinit var binding: WordDialogBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A missing word argument leaves the text view unchanged.
        arguments?.getString(EXTRA_WORD)?.let { word ->
            binding.wordText.text = word
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = WordDialogBinding.inflate(inflater)
        return binding.root
    }

    companion object WordDialogLauncher {
        private const val EXTRA_WORD = "extra_word"

        fun show(context: Context, word: String?) {
            // A null or empty word opens no dialog at all.
            if (word.isNullOrEmpty()) return

            val dialog = WordDialogFragment(context)
            val args = Bundle().apply {
                putString(EXTRA_WORD, word)
            }
            dialog.arguments = args
            // The dialog hides itself 3000 ms after it is shown.
            dialog.showWithAutoHide(3000L)
        }
    }
}
