/*
 * Immutable event wrapping a uCrop fragment result for an add-image crop.
 */
package com.bramelix.yingsi.core.events.publish;

import com.yalantis.ucrop.UCropFragment;

public class CropAddImageResultEvent {
    public final UCropFragment.UCropResult result;

    public CropAddImageResultEvent(UCropFragment.UCropResult result) {
        this.result = result;
    }
}
