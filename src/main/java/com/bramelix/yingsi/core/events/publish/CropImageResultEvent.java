/*
 * Immutable event wrapping a uCrop fragment result for an image crop.
 */
package com.bramelix.yingsi.core.events.publish;

import com.yalantis.ucrop.UCropFragment;

public class CropImageResultEvent {
    public final UCropFragment.UCropResult result;

    public CropImageResultEvent(UCropFragment.UCropResult result) {
        this.result = result;
    }
}
