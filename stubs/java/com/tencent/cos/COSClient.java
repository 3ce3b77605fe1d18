// Stand-in for the Tencent COS v4 Android SDK (com.tencent.cos.COSClient). The cloud bucket cannot
// be reached here. Where the end point is an http URL (the stand-in backend's), putObject sends the
// file there with PUT <endPoint>/<bucket>/<cosPath> and the request's sign, and the access URL is
// that URL; otherwise a bucket is a folder in the app's files ("cos/<appId>/<bucket>"): putObject
// copies the local file to the object's path there, and the access URL is that file's URL. Progress
// is reported as it goes.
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
import java.net.HttpURLConnection;
import java.net.URL;

public class COSClient {
    private final File root;
    private final String endPoint;

    public COSClient(Context context, String appId, COSConfig config, String persistenceId) {
        root = new File(new File(context.getFilesDir(), "cos"), String.valueOf(appId));
        endPoint = config == null ? null : config.getEndPoint();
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
                if (endPoint != null && endPoint.startsWith("http")) {
                    String url = endPoint + "/" + request.getBucket() + "/" + cosPath.replaceFirst("^/+", "");
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("PUT");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Authorization", String.valueOf(request.getSign()));
                    copy(request, src, connection.getOutputStream(), listener);
                    if (connection.getResponseCode() != 200) {
                        throw new IOException("upload refused: " + connection.getResponseCode());
                    }
                    result.access_url = url;
                } else {
                    File parent = dest.getParentFile();
                    if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                        throw new IOException("cannot create " + parent);
                    }
                    copy(request, src, new FileOutputStream(dest), listener);
                    result.access_url = Uri.fromFile(dest).toString();
                }
                result.code = 0;
                result.msg = "SUCCESS";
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

    private static void copy(PutObjectRequest request, File src, OutputStream dest, IUploadTaskListener listener) throws IOException {
        long total = src.length();
        long done = 0;
        byte[] buffer = new byte[64 * 1024];
        try (InputStream in = new FileInputStream(src); OutputStream out = dest) {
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
