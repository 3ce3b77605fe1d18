/*
 * Shows a centered dialog with an upload-photo text and a close icon. The upload click listener
 * can be supplied before or after the views exist. setOnClickListener stores the listener and also
 * applies it to the text view once doInit has saved a reference to that view.
 */
package com.ixriza.xgq.features.home.mine

import android.content.Context
import android.view.View
import android.widget.TextView
import com.bramelix.yingsi.common.dialog.BaseCenterDialog
import unnamed.DialogUploadPhotoTipsV2Binding
import unnamed.clickWithTrigger

class UploadPhotoTipsDialogV2 constructor(context: Context) : BaseCenterDialog(context) {

    /**
     * Assigned in provideContentView; doInit reads it, so it must already be set when doInit runs,
     * or the lateinit access throws.
     */
    private lateinit var binding: DialogUploadPhotoTipsV2Binding
    private var uploadPhotoTextView: TextView? = null
    private var listener: View.OnClickListener? = null

    init {
        doInit()
    }


     /**
      * Called from init, when usually no listener has been given yet, so the upload text starts
      * with a null listener until setOnClickListener is called.
      */
     fun doInit() {
        uploadPhotoTextView = binding.tvUploadPhoto
        binding.tvUploadPhoto.setOnClickListener(listener)
        binding.ivClose.clickWithTrigger {
            dismiss()
        }
    }


    override fun provideContentView(): View {
        binding = DialogUploadPhotoTipsV2Binding.inflate(layoutInflater)
        return binding.root
    }


    fun setOnClickListener(listener: View.OnClickListener?) {
        this.listener = listener
        // The null check lets this method be called before doInit; in that case the listener is
        // only stored, and doInit applies it later.
        if (uploadPhotoTextView != null) {
            uploadPhotoTextView!!.setOnClickListener(listener)
        }
    }

}
