package unnamed;

import com.bramelix.yingsi.core.events.EmptyEvent;
import com.ixriza.app.lib.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class SubscriberIndex implements ClassResolver {

    /**
     * Keyed by exact class, so a subclass of a registered class resolves to null.
     */
    public static final Map<Class<?>, NavNode> subscriberInfos = new HashMap<>();

    static {

        // Filled once at class load.
        register(new SimpleSubscriberInfo(BaseFragment4.class, true,  new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEmptyEvent", EmptyEvent.class),
        }));

        register(new SimpleSubscriberInfo(BaseActivity.class, true,  new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEmptyEvent", EmptyEvent.class),
        }));
    }

    public static void register(NavNode info) {
        // Registering the same target class again replaces the earlier entry.
        subscriberInfos.put(info.getTargetClass(), info);
    }

    @Override
    public NavNode resolve(Class<?> subscriberClass) {
        // Returns null for any class not registered.
        NavNode info = subscriberInfos.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
