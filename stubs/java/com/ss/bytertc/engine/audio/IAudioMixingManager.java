// Stand-in for the Volcano Engine RTC SDK (com.ss.bytertc.engine.audio): audio file mixing. No
// sound is played or sent; each mix keeps its state and play position by the clock, and state
// changes reach the engine handler on the main thread.
package com.ss.bytertc.engine.audio;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.ss.bytertc.engine.data.AudioMixingConfig;
import com.ss.bytertc.engine.data.AudioMixingError;
import com.ss.bytertc.engine.data.AudioMixingState;
import com.ss.bytertc.engine.data.AudioMixingType;
import com.ss.bytertc.engine.handler.IRTCVideoEventHandler;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class IAudioMixingManager {
    private static class Mix {
        int durationMs;
        long startedAt;
        int playedMs;
        boolean playing;
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final IRTCVideoEventHandler handler;
    private final Map<Integer, Mix> mixes = new HashMap<>();

    public IAudioMixingManager(IRTCVideoEventHandler handler) {
        this.handler = handler;
    }

    public void startAudioMixing(int mixId, String filePath, AudioMixingConfig config) {
        if (filePath == null || !new File(filePath).isFile()) {
            mixes.remove(mixId);
            report(mixId, AudioMixingState.AUDIO_MIXING_STATE_FAILED, AudioMixingError.AUDIO_MIXING_ERROR_CAN_NOT_OPEN);
            return;
        }
        Mix mix = new Mix();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            mix.durationMs = duration == null ? 0 : Integer.parseInt(duration);
        } catch (RuntimeException e) {
            mix.durationMs = 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        mix.playedMs = config == null ? 0 : Math.max(0, config.position);
        mix.startedAt = SystemClock.elapsedRealtime();
        mix.playing = true;
        mixes.put(mixId, mix);
        report(mixId, AudioMixingState.AUDIO_MIXING_STATE_PLAYING, AudioMixingError.AUDIO_MIXING_ERROR_OK);
    }

    public void stopAudioMixing(int mixId) {
        if (mixes.remove(mixId) != null) {
            report(mixId, AudioMixingState.AUDIO_MIXING_STATE_STOPPED, AudioMixingError.AUDIO_MIXING_ERROR_OK);
        }
    }

    public void pauseAudioMixing(int mixId) {
        Mix mix = mixes.get(mixId);
        if (mix != null && mix.playing) {
            mix.playedMs = position(mix);
            mix.playing = false;
            report(mixId, AudioMixingState.AUDIO_MIXING_STATE_PAUSED, AudioMixingError.AUDIO_MIXING_ERROR_OK);
        }
    }

    public void resumeAudioMixing(int mixId) {
        Mix mix = mixes.get(mixId);
        if (mix != null && !mix.playing) {
            mix.startedAt = SystemClock.elapsedRealtime();
            mix.playing = true;
            report(mixId, AudioMixingState.AUDIO_MIXING_STATE_PLAYING, AudioMixingError.AUDIO_MIXING_ERROR_OK);
        }
    }

    public int getAudioMixingCurrentPosition(int mixId) {
        Mix mix = mixes.get(mixId);
        return mix == null ? -1 : position(mix);
    }

    public int getAudioMixingDuration(int mixId) {
        Mix mix = mixes.get(mixId);
        return mix == null ? -1 : mix.durationMs;
    }

    public void setAudioMixingVolume(int mixId, int volume, AudioMixingType type) {
    }

    private int position(Mix mix) {
        int pos = mix.playedMs + (mix.playing ? (int) (SystemClock.elapsedRealtime() - mix.startedAt) : 0);
        return mix.durationMs > 0 ? Math.min(pos, mix.durationMs) : pos;
    }

    private void report(int mixId, AudioMixingState state, AudioMixingError error) {
        if (handler != null) {
            main.post(() -> handler.onAudioMixingStateChanged(mixId, state, error));
        }
    }
}
