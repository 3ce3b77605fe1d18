// Stand-in for uCrop (com.yalantis.ucrop.UCropFragment): carries the UCropResult type, a crop's
// result code and result intent.
package com.yalantis.ucrop;

import android.content.Intent;

public class UCropFragment {
    public static class UCropResult {
        public int mResultCode;
        public Intent mResultData;

        public UCropResult(int resultCode, Intent data) {
            mResultCode = resultCode;
            mResultData = data;
        }
    }
}
