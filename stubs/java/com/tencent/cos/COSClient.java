// Stand-in for the Tencent COS v4 Android SDK (com.tencent.cos.COSClient). The cloud bucket cannot
// be reached here, so a bucket is a folder in the app's files ("cos/<appId>/<bucket>"): putObject
// copies the local file to the object's path there, reporting progress as it goes, and the access
// URL is that file's URL.
package com.tencent.cos;

import android.content.Context;
import android.net.Uri;

import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.cos.task.listener.IUploadTaskListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class COSClient {
    private final File root;

    public COSClient(Context context, String appId, COSConfig config, String persistenceId) {
        root = new File(new File(context.getFilesDir(), "cos"), String.valueOf(appId));
    }

    public PutObjectResult putObject(PutObjectRequest request) {
        PutObjectResult result = new PutObjectResult();
        IUploadTaskListener listener = request.getListener();
        File src = request.getSrcPath() == null ? null : new File(request.getSrcPath());
        String cosPath = request.getCosPath() == null ? "" : request.getCosPath();
        File dest = new File(new File(root, String.valueOf(request.getBucket())), cosPath.replaceFirst("^/+", ""));
        if (src == null || !src.isFile()) {
            result.code = -1;
            result.msg = "source file not found";
        } else {
            try {
                copy(request, src, dest, listener);
                result.code = 0;
                result.msg = "SUCCESS";
                result.access_url = Uri.fromFile(dest).toString();
            } catch (IOException e) {
                result.code = -1;
                result.msg = e.getMessage();
            }
        }
        if (listener != null) {
            if (result.code == 0) {
                listener.onSuccess(request, result);
            } else {
                listener.onFailed(request, result);
            }
        }
        return result;
    }

    private static void copy(PutObjectRequest request, File src, File dest, IUploadTaskListener listener) throws IOException {
        File parent = dest.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        long total = src.length();
        long done = 0;
        byte[] buffer = new byte[64 * 1024];
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                done += n;
                if (listener != null) {
                    listener.onProgress(request, done, total);
                }
            }
        }
    }
}
