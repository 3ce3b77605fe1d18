package com.bramelix.yingsi.core.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Binder;
import android.os.HandlerThread;
import android.os.IBinder;

import java.text.SimpleDateFormat;

/**
 * Service that the system keeps alive: onStartCommand returns START_STICKY, so if the process is
 * killed the service is recreated and restarted with a null intent.
 */
public class RecordService extends Service {
    public final static SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    /**
     * recorder
     */
    public MediaRecorder recorder;

    /**
     * the status of recording
     */
    public boolean recording;

    /**
     * the status of recorder
     */
    public boolean paused = false;

    /**
     * video bit rate
     */
    public int videoBitRate = 369;

    public int videoWidth = 540;

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new RecordBinder, and that binder exposes no methods.
        return new RecordBinder();
    }

    public class RecordBinder extends Binder {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        HandlerThread workThread = new HandlerThread("service_thread", android.os.Process.THREAD_PRIORITY_BACKGROUND);
        workThread.start();
        // Every new service instance starts out not recording and creates its own recorder here.
        recording = false;
        recorder = new MediaRecorder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
