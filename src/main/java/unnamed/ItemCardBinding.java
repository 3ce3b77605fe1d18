/*
 * Binds the views of a card item layout, rooted in a RelativeLayout, into typed fields. It offers
 * only bind, which works on a view tree inflated elsewhere. bind resolves six child ids in order,
 * casts each to its declared type, then casts the root and builds the instance. The first id that
 * cannot be found makes notFound throw, so a returned binding always has every field set.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bramelix.yingsi.common.widget.CustomImageView;

/**
 * 卡片项视图绑定类，包含内层容器、三个文本和两个图片视图。
 */
public final class ItemCardBinding implements androidx.viewbinding.ViewBinding {

    /**
     * 根布局 RelativeLayout。
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * 卡片内容容器。
     */
    @NonNull
    public final RelativeLayout cardLayout;

    /**
     * Filled from the view with id cost_total_title_view.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Filled from the view with id cost_total_view.
     */
    @NonNull
    public final TextView descText;

    /**
     * Filled from user_avatar_view; bind casts it to CustomImageView, so a plain ImageView under
     * that id fails with ClassCastException.
     */
    @NonNull
    public final CustomImageView leftImg;

    /**
     * Filled from vip_icon_view and cast the same way as leftImg.
     */
    @NonNull
    public final CustomImageView rightImg;

    /**
     * Filled from the view with id vip_text_view.
     */
    @NonNull
    public final TextView badgeText;

    public ItemCardBinding(@NonNull RelativeLayout rootView,
                           @NonNull RelativeLayout cardLayout,
                           @NonNull TextView titleText,
                           @NonNull TextView descText,
                           @NonNull CustomImageView leftImg,
                           @NonNull CustomImageView rightImg,
                           @NonNull TextView badgeText) {
        this.rootView = rootView;
        this.cardLayout = cardLayout;
        this.titleText = titleText;
        this.descText = descText;
        this.leftImg = leftImg;
        this.rightImg = rightImg;
        this.badgeText = badgeText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * 从已膨胀的根视图创建绑定实例。
     *
     * @param source 根 View，必须包含所有子视图
     * @return 返回 ItemCardBinding 实例
     */
    @NonNull
    public static ItemCardBinding bind(@NonNull View source) {
        // The id given to each local decides which view ends up in which field; the field names do
        // not.
        int cardLayoutId = R.id.bg_red_pocket_rectangle_layout;
        int titleTextId = R.id.cost_total_title_view;
        int descTextId = R.id.cost_total_view;
        int leftImgId = R.id.user_avatar_view;
        int rightImgId = R.id.vip_icon_view;
        int badgeTextId = R.id.vip_text_view;

        // 查找卡片容器布局
        View cardLayoutView = ViewBindings.findChildViewById(source, cardLayoutId);
        // Lookups run in declaration order, so with several children absent the exception names
        // only the first absent one.
        if (cardLayoutView == null) {
            return notFound(source, cardLayoutId);
        }
        RelativeLayout cardLayout = (RelativeLayout) cardLayoutView;

        // 查找标题文本
        View titleTextView = ViewBindings.findChildViewById(source, titleTextId);
        if (titleTextView == null) {
            return notFound(source, titleTextId);
        }
        TextView titleText = (TextView) titleTextView;

        // 查找描述文本
        View descTextView = ViewBindings.findChildViewById(source, descTextId);
        if (descTextView == null) {
            return notFound(source, descTextId);
        }
        TextView descText = (TextView) descTextView;

        // 查找左侧图片
        View leftImgView = ViewBindings.findChildViewById(source, leftImgId);
        if (leftImgView == null) {
            return notFound(source, leftImgId);
        }
        CustomImageView leftImg = (CustomImageView) leftImgView;

        // 查找右侧图片
        View rightImgView = ViewBindings.findChildViewById(source, rightImgId);
        if (rightImgView == null) {
            return notFound(source, rightImgId);
        }
        CustomImageView rightImg = (CustomImageView) rightImgView;

        // 查找徽章文本
        View badgeTextView = ViewBindings.findChildViewById(source, badgeTextId);
        if (badgeTextView == null) {
            return notFound(source, badgeTextId);
        }
        TextView badgeText = (TextView) badgeTextView;

        // 转换类型并返回绑定实例
        RelativeLayout rootLayout = (RelativeLayout) source;
        // source itself is cast to RelativeLayout, so passing any other root type throws
        // ClassCastException.
        return new ItemCardBinding(rootLayout, cardLayout, titleText, descText, leftImg,
                rightImg, badgeText);
    }

    /**
     * 子视图缺失时的错误抛出方法。
     *
     * @param source 源 View
     * @param targetId 缺失组件的 ID
     * @return 不会返回，总是抛出异常
     * @throws NullPointerException 目标组件未找到时抛出
     */
    private static ItemCardBinding notFound(@NonNull View source, int targetId) {
        // An id unknown to source's resources makes getResourceName throw
        // Resources.NotFoundException before the NullPointerException is built.
        String resourceName = source.getResources().getResourceName(targetId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
