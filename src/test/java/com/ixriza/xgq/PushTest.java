package com.ixriza.xgq;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;

import com.bramelix.yingsi.ui.activitys.home.MemberServicesActivity;
import androidx.startup.InitializationProvider;

import com.ixriza.xgq.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

/**
 * M2: a push message reaching the device (the push SDK hands it to the receiver the manifest
 * declares) posts a notification; a push for another user is dropped; tapping the notification
 * opens its link's page through the app's service and link router.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final AppDriver app = new AppDriver(System.out);

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void pushPostsANotificationThatOpensItsPage() throws Exception {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.ixriza.xgq.androidx-startup");   // as a device starts the manifest's providers
        app.logIn("13800000061");
        Application context = RuntimeEnvironment.getApplication();
        JPushInterface.deliver(context, JPushInterface.ACTION_MESSAGE_RECEIVED, push("{\"uId\":1,\"url\":\"xianggeqin://me_setting\"}"));
        JPushInterface.deliver(context, JPushInterface.ACTION_MESSAGE_RECEIVED, push("{\"url\":\"xianggeqin://me_vip\"}"));
        app.settle();

        List<Notification> posted = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("会员特惠", shadowOf(posted.get(0)).getContentTitle().toString());
        posted.get(0).contentIntent.send();
        app.waitFor(1000);
        assertEquals(MemberServicesActivity.class, app.top().getClass());
    }

    private static Bundle push(String extra) {
        Bundle push = new Bundle();
        push.putString(JPushInterface.EXTRA_TITLE, "会员特惠");
        push.putString(JPushInterface.EXTRA_MESSAGE, "开通会员享更多特权");
        push.putString(JPushInterface.EXTRA_EXTRA, extra);
        return push;
    }
}
