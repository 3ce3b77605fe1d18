// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGAParser): reads an SVGA movie from the
// assets, a URL or a stream on a worker thread and hands it to the callback on the main thread.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SVGAParser {
    private static final ExecutorService WORKER = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;

    public SVGAParser(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        decode(() -> context.getAssets().open(name), true, callback);
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        decode(url::openStream, true, callback);
    }

    /** cacheKey names the movie; this stand-in parses each time and keeps no cache. */
    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback,
                                      boolean closeInputStream) {
        decode(() -> inputStream, closeInputStream, callback);
    }

    private interface Source {
        InputStream open() throws Exception;
    }

    private void decode(Source source, boolean close, ParseCompletion callback) {
        WORKER.execute(() -> {
            SVGAVideoEntity entity = null;
            InputStream in = null;
            try {
                in = source.open();
                entity = new SVGAVideoEntity(SVGAVideoEntity.readAll(in));
            } catch (Exception ignored) {
                // reported to the callback below as onError
            } finally {
                if (close && in != null) {
                    try {
                        in.close();
                    } catch (Exception ignored) {
                        // nothing more to do
                    }
                }
            }
            final SVGAVideoEntity result = entity;
            MAIN.post(() -> {
                if (result != null) {
                    callback.onComplete(result);
                } else {
                    callback.onError();
                }
            });
        });
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }
}
