/*
 * Gives EventBus a prebuilt table from subscriber class to handler methods, filled once in the
 * static block.
 */
package unnamed;

import com.bramelix.yingsi.core.events.EmptyEvent;
import com.ixriza.app.lib.base.BaseActivity;

import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import java.util.HashMap;
import java.util.Map;

public class SubscriberIndex implements SubscriberInfoIndex {

    public static final Map<Class<?>, SubscriberInfo> subscriberInfos = new HashMap<>();

    static {

        // Both entries map onEmptyEvent to EmptyEvent, and true asks EventBus to check
        // superclasses too.
        register(new SimpleSubscriberInfo(AppFragment.class, true,  new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEmptyEvent", EmptyEvent.class),
        }));

        register(new SimpleSubscriberInfo(BaseActivity.class, true,  new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEmptyEvent", EmptyEvent.class),
        }));
    }

    /**
     * Entries are keyed by subscriber class, so registering a class again replaces its earlier
     * entry.
     */
    public static void register(SubscriberInfo info) {
        subscriberInfos.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Only exact class matches are found here; unregistered classes give null.
        SubscriberInfo info = subscriberInfos.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
