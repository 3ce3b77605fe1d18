/*
 * Groups eight int constants, named for call-notification actions and texts and for a status-bar
 * overflow label, so that other code can refer to them by name.
 */
package unnamed;

public final class NotificationStrings {
    public static final int call_notification_answer_action = 2131820597;
    public static final int call_notification_answer_video_action = 2131820598;
    public static final int call_notification_decline_action = 2131820599;
    public static final int call_notification_hang_up_action = 2131820600;
    public static final int call_notification_incoming_text = 2131820601;
    public static final int call_notification_ongoing_text = 2131820602;
    public static final int call_notification_screening_text = 2131820603;
    public static final int status_bar_notification_info_overflow = 2131821016;
}
