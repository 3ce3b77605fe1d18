/*
 * Fragment counterpart of the activity base that keeps only the photo picker. pickPhoto sets album
 * cropping, and onCreate registers a callback that resolves the picked URI and forwards non-null
 * paths to onPhotoPicked.
 */
package com.bramelix.yingsi.common.base

import android.net.Uri
import android.os.Bundle
import com.ixriza.xgq.manager.PickPhotoSingleManager
import unnamed.BaseToolbarFragment
import unnamed.resolvePath

abstract class BaseImageSelectFragment : BaseToolbarFragment() {
    val photoPicker = PickPhotoSingleManager()
    fun pickPhotoWithoutCrop() {
        pickPhoto(false)
    }

    open fun pickPhoto(crop: Boolean) {
        photoPicker.setCropForAlbum(crop)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        photoPicker.register(this) { uri: Uri ->
            val filePath = uri.resolvePath(requireContext())
            if (filePath != null) {
                onPhotoPicked(filePath)
            }
        }
    }

    open fun onPhotoPicked(filePath: String?) {

    }

    companion object {}
}
