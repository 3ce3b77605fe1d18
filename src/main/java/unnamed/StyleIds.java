/*
 * Holds style resource ids as int constants. CustomProgressDialog is read from the app's generated
 * R class. The others are literal integers that stay fixed even if that class is regenerated with
 * different values.
 */
package unnamed;

public final class StyleIds {
   public static final int CustomProgressDialog = com.ixriza.xgq.R.style.CustomProgressDialog;

   public static final int TextAppearance_Compat_Notification = 2131886580;

   public static final int TextAppearance_Compat_Notification_Info = 2131886581;

   public static final int TextAppearance_Compat_Notification_Line2 = 2131886582;

   public static final int TextAppearance_Compat_Notification_Time = 2131886583;

   public static final int TextAppearance_Compat_Notification_Title = 2131886584;

   public static final int Widget_Compat_NotificationActionContainer = 2131887013;

   public static final int Widget_Compat_NotificationActionText = 2131887014;

   public static final int Widget_Support_CoordinatorLayout = 2131887321;
}
