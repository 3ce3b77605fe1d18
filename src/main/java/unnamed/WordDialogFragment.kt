package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View

class WordDialogFragment @JvmOverloads constructor(
    context: Context? = null
) : BaseBottomSheetFragment(context) {

    lateinit var binding: WordDialogBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This relies on createContentView having set the lateinit binding first. If the argument
        // is missing, the text is left unchanged.
        arguments?.getString(EXTRA_WORD)?.let { word ->
            binding.wordText.text = word
        }
    }

    override fun createContentView(): View {
        binding = WordDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    companion object WordDialogLauncher {
        private const val EXTRA_WORD = "extra_word"

        fun show(context: Context, word: String?) {
            // A null or empty word shows nothing.
            if (word.isNullOrEmpty()) return

            val dialog = WordDialogFragment(context)
            val args = Bundle().apply {
                putString(EXTRA_WORD, word)
            }
            dialog.arguments = args
            // The dialog is passed a 3000 ms delay rather than shown at once.
            dialog.showDelayed(3000L)
        }
    }
}
