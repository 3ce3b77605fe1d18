/*
 * Shows a prize-wheel web page in a transparent, bottom-anchored dialog and lets the page call
 * back into the app through a JavaScript bridge. newInstance puts the page address in the
 * arguments, and initData reads it back and starts SonicWebViewHelper with the WebView, the bridge
 * and a page-load client. The load client switches a multi-state view between loading, content and
 * error, and sets whether outside taps cancel the dialog. The bridge routes each page call by
 * function name. The balance request's subscription is kept so onDestroyView can cancel it.
 */
package com.ixriza.xgq.features.room.turntable

import rx.Subscription
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.bramelix.yingsi.core.bo.room.RoomUserEntity
import com.bramelix.yingsi.core.bo.task.TaskAssetsBo
import com.bramelix.yingsi.core.sp.LoginSp
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.bramelix.yingsi.ui.activitys.room.dialog.GiftDialog
import com.bramelix.yingsi.ui.activitys.room.dialog.RechargeRoseDialog
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.ixriza.app.lib.base.BaseVMFragmentDialog
import com.ixriza.xgq.R
import com.ixriza.xgq.features.h5.BaseJavascriptInterface
import com.ixriza.xgq.features.room.manager.RoomManager
import org.json.JSONObject
import unnamed.ApiCallback
import unnamed.GiftAndRoomMessages
import unnamed.SonicWebViewHelper
import unnamed.TurntableWebViewBinding
import unnamed.WalletApi
import unnamed.setOnDebouncedClickListener

class TurntableWebViewDialog(context: Context? = null) :
    BaseVMFragmentDialog<TurntableViewModel>(context) {

    /**
     * Used by the error view's reload tap, and replaced in initData by the argument value.
     */
    private var url = "https://api.example/apph5/prizeWheel"
    /**
     * Set by the page's "hideWheel" call and passed back to the page on each back key press. Until
     * the page registers one, back sends the empty string.
     */
    private var pendingCallback: String? = ""

    /**
     * Holds only the latest balance request, because each getBalance call overwrites it.
     */
    private var subscription: Subscription? = null

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        binding = TurntableWebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initView() {
        super.initView()

        // A retry loads whatever url currently holds, so it reloads the page from the arguments
        // rather than the default.
        binding.multiStateView.errorView.setOnDebouncedClickListener {
            binding.webView.loadUrl(url)
        }

        // The back key is handed to the page through the callback it registered
        dialog?.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Back is consumed even when no callback is registered, so the back key never
                // closes the dialog itself. Closing is left to the page, for example through
                // "hideWheelOK".
                jsBridge.callJs(pendingCallback, "")
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
    }

    override fun initArgs() {
        super.initArgs()

        val inflater = LayoutInflater.from(context)
        // attachToRoot is false because the multi-state view places these views itself once they
        // are assigned.
        binding.multiStateView.errorView = inflater.inflate(
            R.layout.roomseat_emptyview,
            binding.multiStateView,
            false
        )
        binding.multiStateView.loadingView = inflater.inflate(
            R.layout.loading,
            binding.multiStateView,
            false
        )
        binding.multiStateView.setHideType(4)

        // Keeps the page's transparent areas showing the transparent window behind them.
        binding.webView.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun initData() {
        super.initData()

        // The default applies only when there are no arguments at all.
        url = arguments?.getString("extra_url", "") ?: "https://api.example/apph5/prizeWheel"

        // The bridge and PageLoadClient are handed over here, so page calls and load-state changes
        // only start once start() begins loading.
        SonicWebViewHelper(
            requireActivity(),
            binding.webView, jsBridge,
            url, PageLoadClient()
        ).start()
    }

    override fun getViewModelClass(): Class<TurntableViewModel> =
        TurntableViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.dialog_tool_tip)
    }

    override fun onWindowCreated(window: Window, decorView: View) {
        super.onWindowCreated(window, decorView)
        // With no dim, a transparent background and bottom gravity, only the page's own drawing is
        // visible over the room.
        window.setDimAmount(0f)
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.dialog_room_manage_scale)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
    }

    override fun onDestroyView() {

        // Cancels an unfinished balance request so its callback does not reach the page after the
        // view is gone.
        if (subscription != null) {
            subscription?.unsubscribe()
        }

        super.onDestroyView()
    }

    private val jsBridge: JsBridge = JsBridge()

    /**
     * Assigned in createContentView. Any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: TurntableWebViewBinding

    private inner class PageLoadClient : WebViewClient() {

        override fun onPageStarted(
            view: WebView?,
            url: String?,
            favicon: Bitmap?
        ) {
            super.onPageStarted(view, url, favicon)
            binding.multiStateView.showLoadingView()
            // Outside taps may close the dialog while the page is still loading. Once it finishes
            // they are turned off, so taps stay with the wheel.
            dialog?.setCanceledOnTouchOutside(true)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            binding.multiStateView.showContentView()
            dialog?.setCanceledOnTouchOutside(false)
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            // Only a main-frame failure swaps in the error view. A failed image or script leaves
            // the page shown.
            if (request?.isForMainFrame == true) {
                binding.multiStateView.showErrorView()
                dialog?.setCanceledOnTouchOutside(true)
            }
        }

        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)

            // This overload carries no frame information, so every error it reports shows the
            // error view.
            binding.multiStateView.showErrorView()
            dialog?.setCanceledOnTouchOutside(true)
        }
    }

    private inner class JsBridge : BaseJavascriptInterface() {
        override fun onHandleJsMethod(
            bodyJson: JSONObject,
            function: String?,
            params: JSONObject?,
            callback: String?
        ) {
            super.onHandleJsMethod(bodyJson, function, params, callback)

            // Function names not listed here are ignored after the base class has handled the
            // body.
            when (function) {
                "getBalance" -> getBalance(callback)
                "getRotaryPrizesText" -> sendRoomText(params)

                "showRecharge" -> openRecharge()
                "showBackpack" -> openBackpack()
                "hideWheel" -> storeCallback(callback)
                "hideWheelOK" -> hideWheelOk()
            }
        }

        fun storeCallback(callback: String?) {
            pendingCallback = callback
        }

        /**
         * Both outcomes answer the page with the stored gem value. On success the assets are saved
         * first, so the page gets the fresh value; on failure it gets the last saved one.
         */
        fun getBalance(callback: String?) {
            runOnUiThread {
                subscription = WalletApi.fetchTaskAssets(object :
                    ApiCallback<TaskAssetsBo?> {
                    override fun onSuccess(
                        code: Int,
                        message: String?,
                        data: TaskAssetsBo?
                    ) {
                        LoginSp.getInstance().saveAssets(data)
                        callJs(callback, LoginSp.getInstance().gem.toString())
                    }

                    override fun onFailure(throwable: Throwable?) {
                        callJs(callback, LoginSp.getInstance().gem.toString())
                    }
                })
            }
        }

        fun hideWheelOk() {
            runOnUiThread {
                // Qualified with the dialog's name, because inside the bridge a bare dismiss would
                // not refer to the dialog.
                this@TurntableWebViewDialog.dismiss()
            }
        }

        fun openRecharge() {
            runOnUiThread {
                RechargeRoseDialog(requireActivity()).show()
            }
        }

        fun openBackpack() {
            runOnUiThread {
                GiftDialog.showBackpack(requireActivity())
            }
        }

        /**
         * Null params send nothing, and a "text" key that is blank sends nothing. When the key is
         * absent, text stays null and the message is still sent.
         */
        fun sendRoomText(params: JSONObject?) {
            if (params == null) {
                return
            }

            var text: String? = null
            if (params.has("text")) {
                text = params.getString("text")
                if (text.isNullOrBlank()) {
                    return
                }
            }

            runOnUiThread {
                val roomId = RoomManager.getInstance().getRoomId()
                val userId = UserInfoSp.getInstance().uid
                val nickname = UserInfoSp.getInstance().nickname

                // nickname!! throws if the stored nickname is null. The room id is read at send
                // time from RoomManager.
                GiftAndRoomMessages.sendRotaryPrizes(
                    roomId, RoomUserEntity(
                        userId, nickname!!
                    ), text
                )
            }
        }
    }

    companion object {
        /**
         * Stores the address under "extra_url", the same key initData reads.
         */
        fun newInstance(context: Context, url: String): TurntableWebViewDialog {
            val args = Bundle()
            args.putString("extra_url", url)

            val fragment = TurntableWebViewDialog(context)
            fragment.arguments = args
            return fragment
        }
    }
}
