// Stand-in for the Tencent COS v4 Android SDK (com.tencent.cos.task.listener): upload progress
// and outcome.
package com.tencent.cos.task.listener;

import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;

public interface IUploadTaskListener {
    void onSuccess(COSRequest cosRequest, COSResult cosResult);

    void onFailed(COSRequest cosRequest, COSResult cosResult);

    void onProgress(COSRequest cosRequest, long currentSize, long totalSize);

    void onCancel(COSRequest cosRequest, COSResult cosResult);
}
