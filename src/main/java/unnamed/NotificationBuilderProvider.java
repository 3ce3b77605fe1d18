/*
 * Lets library code get a Notification.Builder from whatever implements this interface. RestrictTo
 * limits its use to the library group.
 */
package unnamed;

import android.app.Notification;

import androidx.annotation.RestrictTo;

/**
 * 提供{@link Notification.Builder}的接口
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public interface NotificationBuilderProvider {

    Notification.Builder getNotificationBuilder();
}
