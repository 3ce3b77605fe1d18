package unnamed

import android.content.Context
import android.content.DialogInterface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

/**
 * Asks the user to accept the user agreement and the privacy policy; both titles in the text open
 * the documents. Each button runs its handler, and the dialog closes unless the handler returns
 * true.
 */
class UserAgreementDialog(context: Context) : AlertDialog(context) {

    private var onPositive: () -> Boolean = { false }
    private var onNegative: () -> Boolean = { false }

    init {
        setTitle("用户协议与隐私政策")
        setMessage(buildMessage(context))
        setButton(BUTTON_POSITIVE, "同意", null as DialogInterface.OnClickListener?)
        setButton(BUTTON_NEGATIVE, "不同意", null as DialogInterface.OnClickListener?)
    }

    fun setPositive(handler: () -> Boolean) {
        onPositive = handler
    }

    fun setNegative(handler: () -> Boolean) {
        onNegative = handler
    }

    override fun onStart() {
        super.onStart()
        // The buttons exist only once the dialog is shown; these listeners replace the default
        // one that always closes it.
        getButton(BUTTON_POSITIVE).setOnClickListener { if (!onPositive()) dismiss() }
        getButton(BUTTON_NEGATIVE).setOnClickListener { if (!onNegative()) dismiss() }
        findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun buildMessage(context: Context): CharSequence {
        val text = SpannableStringBuilder("欢迎使用！请您仔细阅读")
        appendLink(text, "《用户协议》") { AppLinkHelper.openUserAgreement(context) }
        text.append("和")
        appendLink(text, "《隐私政策》") { AppLinkHelper.openPrivacyPolicy(context) }
        text.append("，了解我们如何收集、使用和保护您的个人信息。点击“同意”即表示您已阅读并同意上述协议。")
        return text
    }

    private fun appendLink(text: SpannableStringBuilder, title: String, open: () -> Unit) {
        val start = text.length
        text.append(title)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = open()
        }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
