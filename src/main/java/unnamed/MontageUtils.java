package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import com.bramelix.yingsi.core.bo.home.MontageBitmapResultEntity;
import com.bramelix.yingsi.core.bo.home.MontageImageNeedDataEntity;

import java.io.FileOutputStream;
import java.io.IOException;

import rx.Observable;

/**
 * Makes a post's share image: the post's screenshot under a band with its title, written as a
 * JPEG to the entity's share image path. The work runs off the main thread; the callback runs on
 * it.
 */
public class MontageUtils {

    public interface MontageCallback {
        void onSuccess(MontageBitmapResultEntity montageBitmapResult);

        void onError(Throwable throwable);
    }

    public static void createMontage(final MontageImageNeedDataEntity data, final MontageCallback callback) {
        Observable.fromCallable(() -> compose(data))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(callback::onSuccess, callback::onError);
    }

    static MontageBitmapResultEntity compose(MontageImageNeedDataEntity data) throws IOException {
        Bitmap shot = BitmapFactory.decodeFile(data.getScreenShotPath());
        if (shot == null) {
            throw new IOException("no screenshot at " + data.getScreenShotPath());
        }
        int band = shot.getWidth() / 6;
        Bitmap montage = Bitmap.createBitmap(shot.getWidth(), shot.getHeight() + band, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(montage);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#333333"));
        paint.setTextSize(band / 3f);
        if (!TextUtils.isEmpty(data.getTitle())) {
            canvas.drawText(data.getTitle(), band / 4f, band * 0.6f, paint);
        }
        canvas.drawBitmap(shot, 0, band, null);
        try (FileOutputStream out = new FileOutputStream(data.getShareImagePath())) {
            montage.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return new MontageBitmapResultEntity(montage, data.getShareImagePath());
    }
}
