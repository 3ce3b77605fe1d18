// Stand-in for the JPush core (cn.jpush.android.service): the service the push core runs in; here
// there is no push connection, so it does nothing and cannot be bound.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
