package unnamed;

import android.text.TextUtils;

import com.bramelix.yingsi.App;
import com.bramelix.yingsi.core.bo.mine.GiftItemEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the animations and sounds of a gift list into the gift package folder in the
 * background, so GiftResourceManager finds them when a gift is played. Files already there are
 * skipped; a failed download is left for the next list.
 */
public class GiftPreloader {
    private static final GiftPreloader instance = new GiftPreloader();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final OkHttpClient client = new OkHttpClient();

    public static GiftPreloader getInstance() {
        return instance;
    }

    public void preload(List<GiftItemEntity> gifts) {
        if (gifts == null) {
            return;
        }
        for (GiftItemEntity gift : gifts) {
            if (gift == null) {
                continue;
            }
            download(gift.getGifUrl());
            download(gift.getGifAudio());
        }
    }

    private void download(String url) {
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return;
        }
        executor.execute(() -> {
            File dir = StorageDirs.getGiftPkgDir(App.getContext());
            File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
            if (file.exists()) {
                return;
            }
            File tmp = new File(dir, file.getName() + ".tmp");
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                }
                tmp.renameTo(file);
            } catch (Exception e) {
                tmp.delete();
            }
        });
    }
}
