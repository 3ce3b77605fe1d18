/*
 * Text view used as a countdown button: startCountDown disables it, subscribes to CountdownSource
 * and shows each emitted number with an s suffix. On completion it restores the get_mobile_code
 * text and enables the view again. Only one subscription is kept, and starting again or detaching
 * from the window cancels it.
 */
package com.bramelix.yingsi.common.widget;

import rx.Subscriber;
import rx.Subscription;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixriza.xgq.R;

import unnamed.CountdownSource;

public class MobileCodeTextView extends AppCompatTextView {

    /**
     * 默认的倒数区间
     */
    public static final int DEFAULT_COUNT_DOWND_SECTION = 60;// s

    /**
     * Holds the running countdown, or null when none is active.
     */
    private Subscription mSubscribe;

    public MobileCodeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private void unsubscribe() {
        if (mSubscribe != null) {
            mSubscribe.unsubscribe();
            mSubscribe = null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unsubscribe();
    }

    public void startCountDown(final int time) {
        setEnabled(false);
        // Cancel any earlier countdown so that two never update the text at once.
        unsubscribe();
        mSubscribe = CountdownSource.countdown(time)
                .doOnSubscribe(() -> setEnabled(false))
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        setText(R.string.get_mobile_code);
                        setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        // An emitted 42 shows as 42s.
                        setText(String.format("%ds", integer));
                    }
                });
    }

    public void startCountDown() {
        startCountDown(DEFAULT_COUNT_DOWND_SECTION);
    }
}
