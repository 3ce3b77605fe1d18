package unnamed;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.bramelix.yingsi.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A place to share to, by the type codes ShareHelper switches on: 0 WeChat friends, 1 Weibo, 2 QQ,
 * 3 QQ zone, 4 WeChat moments, 5 collect, 6 more. The items are shared objects, so a dialog that
 * marks COLLECT selected leaves it so.
 */
public class SharePlatform {

    public static final SharePlatform WECHAT = new SharePlatform(0, android.R.drawable.ic_menu_share, R.string.share_platform_wechat);
    public static final SharePlatform WEIBO = new SharePlatform(1, android.R.drawable.ic_menu_share, R.string.share_platform_weibo);
    public static final SharePlatform QQ = new SharePlatform(2, android.R.drawable.ic_menu_share, R.string.share_platform_qq);
    public static final SharePlatform QZONE = new SharePlatform(3, android.R.drawable.ic_menu_share, R.string.share_platform_qzone);
    public static final SharePlatform WECHAT_CIRCLE = new SharePlatform(4, android.R.drawable.ic_menu_share, R.string.share_platform_wechat_circle);
    public static final SharePlatform WECHAT_TIMELINE = WECHAT_CIRCLE;
    public static final SharePlatform COLLECT = new SharePlatform(5, android.R.drawable.btn_star, R.string.share_platform_collect);
    public static final SharePlatform MORE = new SharePlatform(6, android.R.drawable.ic_menu_more, R.string.share_platform_more);
    /** No platform chosen. */
    public static final SharePlatform NONE = new SharePlatform(-1, 0, 0);

    public final int type;
    @DrawableRes
    public final int icon;
    @StringRes
    public final int title;
    @StringRes
    public int selectedTitle;
    public boolean selected;

    public SharePlatform(int type, @DrawableRes int icon, @StringRes int title) {
        this.type = type;
        this.icon = icon;
        this.title = title;
        this.selectedTitle = title;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSelectedTitle(@StringRes int selectedTitle) {
        this.selectedTitle = selectedTitle;
    }

    public static List<SharePlatform> defaultPlatforms() {
        return Arrays.asList(WECHAT, WECHAT_CIRCLE, QQ, QZONE, WEIBO);
    }

    public static List<SharePlatform> userPlatforms() {
        return defaultPlatforms();
    }

    public static List<SharePlatform> dollCaughtPlatforms() {
        return Arrays.asList(WECHAT, WECHAT_CIRCLE);
    }

    public static List<SharePlatform> morePlatforms() {
        return Collections.singletonList(COLLECT);
    }
}
