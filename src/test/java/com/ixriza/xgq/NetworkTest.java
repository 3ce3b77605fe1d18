package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.bramelix.yingsi.core.events.NetworkChangeEvent;
import com.ixriza.xgq.run.AppDriver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** M4: the system's network-change broadcast reaches NetStateReceiver, which tells the app it is online. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    /** Hears what the receiver tells the app, as the app's screens do. */
    public static class Listener {
        final List<NetworkChangeEvent> heard = new ArrayList<>();

        @Subscribe
        public void onNetworkChange(NetworkChangeEvent event) {
            heard.add(event);
        }
    }

    @Test
    public void networkChangeReachesTheApp() throws Exception {
        app.logIn("13800000065");
        Listener listener = new Listener();
        EventBus.getDefault().register(listener);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        app.settle();
        EventBus.getDefault().unregister(listener);
        assertEquals(1, listener.heard.size());
        assertTrue(listener.heard.get(0).isNetworkAvailable());
    }
}
