package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bramelix.yingsi.core.bo.UserInfoSimpleEntity;

/**
 * PK选人弹窗: lists the room users not yet picked for a team, below the slot's avatar. Picking one
 * hands it to the listener, which fills the slot at position.
 */
public class UserPickPopup extends PopupWindow {
    public boolean blueTeam;
    public int position;
    public OnUserPickListener onUserPickListener;

    public UserPickPopup(Context context) {
        super(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        for (UserInfoSimpleEntity user : RoomPkManager.getInstance().getRoomUsersNotInQueue()) {
            TextView item = new TextView(context);
            item.setText(user.getNickName());
            item.setTextColor(Color.BLACK);
            item.setPadding(padding, padding, padding, padding);
            ViewUtils.setOnClick(item, () -> pickUser(user));
            list.addView(item);
        }
        ScrollView contentView = new ScrollView(context);
        contentView.addView(list);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * Creates the popup and shows it below the anchor.
     */
    public static UserPickPopup create(Context context, View anchor, boolean blueTeam) {
        UserPickPopup popup = new UserPickPopup(context);
        popup.blueTeam = blueTeam;
        popup.showAsDropDown(anchor);
        return popup;
    }

    public void setOnUserPickListener(OnUserPickListener listener) {
        this.onUserPickListener = listener;
    }

    /**
     * The popup closes once the listener accepts the user.
     */
    public final void pickUser(UserInfoSimpleEntity user) {
        if (onUserPickListener == null || onUserPickListener.onUserPicked(position, user)) {
            dismiss();
        }
    }

    public interface OnUserPickListener {
        boolean onUserPicked(int position, UserInfoSimpleEntity user);
    }
}
