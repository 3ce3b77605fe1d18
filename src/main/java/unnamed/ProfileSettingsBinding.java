/*
 * Binds the views of the profile_settings layout, rooted in a ScrollView, into typed fields.
 * inflate builds the tree without attaching it, optionally adds it to a parent, and passes the
 * root to bind; bind can also take a tree inflated elsewhere. bind resolves eight child ids one
 * after another, casting each to its field type, and notFound throws as soon as one is missing.
 * The constructor therefore only runs once every view is found. The layout must use SwitchButton
 * and CustomImageView for the matching ids, or the casts fail.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.bramelix.yingsi.common.widget.CustomImageView;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * 布局 2131427387 的视图绑定类，根视图为 ScrollView，包含图片、文本、框架布局和两个开关按钮。
 */
public final class ProfileSettingsBinding implements androidx.viewbinding.ViewBinding {

    /**
     * 根布局 ScrollView。
     */
    @NonNull
    public final ScrollView rootView;

    /**
     * Filled from the view with id avatar.
     */
    @NonNull
    public final CustomImageView avatarImg;

    /**
     * Filled from the view with id btn_tag_relation and cast to TextView.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Filled from the view with id nickname.
     */
    @NonNull
    public final TextView subtitleText;

    /**
     * 列表容器布局（LinearLayout）。
     */
    @NonNull
    public final LinearLayout itemsLayout;

    /**
     * Filled from the view with id report_user_layout.
     */
    @NonNull
    public final FrameLayout maleFrameLayout;

    /**
     * Filled from the view with id report_user_remark.
     */
    @NonNull
    public final FrameLayout femaleFrameLayout;

    /**
     * Filled from the view with id sw_btn_black.
     */
    @NonNull
    public final SwitchButton maleSwitch;

    /**
     * Filled from the view with id sw_btn_recv.
     */
    @NonNull
    public final SwitchButton femaleSwitch;

    /**
     * Stores the given views unchanged; bind is the path that checks they all exist before calling
     * this.
     */
    public ProfileSettingsBinding(@NonNull ScrollView rootView,
                                  @NonNull CustomImageView avatarImg,
                                  @NonNull TextView titleText,
                                  @NonNull TextView subtitleText,
                                  @NonNull LinearLayout itemsLayout,
                                  @NonNull FrameLayout maleFrameLayout,
                                  @NonNull FrameLayout femaleFrameLayout,
                                  @NonNull SwitchButton maleSwitch,
                                  @NonNull SwitchButton femaleSwitch) {
        this.rootView = rootView;
        this.avatarImg = avatarImg;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.itemsLayout = itemsLayout;
        this.maleFrameLayout = maleFrameLayout;
        this.femaleFrameLayout = femaleFrameLayout;
        this.maleSwitch = maleSwitch;
        this.femaleSwitch = femaleSwitch;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * 从已膨胀的根视图创建绑定实例。
     *
     * @param source 根 View，必须包含所有子视图
     * @return 返回 ProfileSettingsBinding 实例
     */
    @NonNull
    public static ProfileSettingsBinding bind(@NonNull View source) {
        // Each id decides which field its view goes into; names such as maleSwitch do not change
        // which view is bound.
        int avatarImgId = R.id.avatar;
        int titleTextId = R.id.btn_tag_relation;
        int subtitleTextId = R.id.nickname;
        int itemsLayoutId = R.id.remark_info_layout;
        int maleFrameLayoutId = R.id.report_user_layout;
        int femaleFrameLayoutId = R.id.report_user_remark;
        int maleSwitchId = R.id.sw_btn_black;
        int femaleSwitchId = R.id.sw_btn_recv;

        // 查找头像图片
        View avatarView = ViewBindings.findChildViewById(source, avatarImgId);
        // The order of lookups only matters for errors: if both avatar and nickname are missing,
        // the message names avatar.
        if (avatarView == null) {
            return notFound(source, avatarImgId);
        }
        CustomImageView avatarImg = (CustomImageView) avatarView;

        // 查找标题文本
        View titleView = ViewBindings.findChildViewById(source, titleTextId);
        if (titleView == null) {
            return notFound(source, titleTextId);
        }
        TextView titleText = (TextView) titleView;

        // 查找副标题文本
        View subtitleView = ViewBindings.findChildViewById(source, subtitleTextId);
        if (subtitleView == null) {
            return notFound(source, subtitleTextId);
        }
        TextView subtitleText = (TextView) subtitleView;

        // 查找列表容器
        View itemsLayoutView = ViewBindings.findChildViewById(source, itemsLayoutId);
        if (itemsLayoutView == null) {
            return notFound(source, itemsLayoutId);
        }
        LinearLayout itemsLayout = (LinearLayout) itemsLayoutView;

        // 查找第一个框架布局
        View maleFrameView = ViewBindings.findChildViewById(source, maleFrameLayoutId);
        if (maleFrameView == null) {
            return notFound(source, maleFrameLayoutId);
        }
        FrameLayout maleFrameLayout = (FrameLayout) maleFrameView;

        // 查找第二个框架布局
        View femaleFrameView = ViewBindings.findChildViewById(source, femaleFrameLayoutId);
        if (femaleFrameView == null) {
            return notFound(source, femaleFrameLayoutId);
        }
        FrameLayout femaleFrameLayout = (FrameLayout) femaleFrameView;

        // 查找第一个开关按钮
        View maleSwitchView = ViewBindings.findChildViewById(source, maleSwitchId);
        if (maleSwitchView == null) {
            return notFound(source, maleSwitchId);
        }
        // SwitchButton is not a framework class, so a framework Switch under sw_btn_black would
        // fail this cast.
        SwitchButton maleSwitch = (SwitchButton) maleSwitchView;

        // 查找第二个开关按钮
        View femaleSwitchView = ViewBindings.findChildViewById(source, femaleSwitchId);
        if (femaleSwitchView == null) {
            return notFound(source, femaleSwitchId);
        }
        SwitchButton femaleSwitch = (SwitchButton) femaleSwitchView;

        // 转换类型并返回绑定实例
        ScrollView rootScrollView = (ScrollView) source;
        // source is cast to ScrollView, so bind throws ClassCastException for any other root type.
        return new ProfileSettingsBinding(rootScrollView, avatarImg, titleText, subtitleText,
                itemsLayout, maleFrameLayout, femaleFrameLayout, maleSwitch, femaleSwitch);
    }

    /**
     * 从 LayoutInflater 膨胀布局并创建绑定实例。
     *
     * @param inflater LayoutInflater 实例
     * @return 返回 ProfileSettingsBinding 实例
     */
    @NonNull
    public static ProfileSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    /**
     * 从 LayoutInflater 膨胀布局并创建绑定实例。
     *
     * @param inflater LayoutInflater 实例
     * @param parent 可选的父 ViewGroup，用于附加布局
     * @param attachToParent 是否将布局附加到父 ViewGroup 中
     * @return 返回 ProfileSettingsBinding 实例
     */
    @NonNull
    public static ProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        int layoutId = R.layout.profile_settings;

        // 膨胀布局文件
        View rootView = inflater.inflate(layoutId, parent, false);

        // 根据参数决定是否附加到父容器
        if (attachToParent) {
            // The inflater was told not to attach, so it returned the layout root itself; adding
            // it here keeps bind working on that root instead of on parent.
            parent.addView(rootView);
        }

        // 绑定所有组件并返回实例
        return bind(rootView);
    }

    /**
     * 子视图缺失时的错误抛出方法。
     *
     * @param source 源 View
     * @param targetId 缺失组件的 ID
     * @return 不会返回，总是抛出异常
     * @throws NullPointerException 目标组件未找到时抛出
     */
    private static ProfileSettingsBinding notFound(@NonNull View source, int targetId) {
        // getResourceName gives the full resource name for the message, and throws
        // Resources.NotFoundException if the id is unknown.
        String resourceName = source.getResources().getResourceName(targetId);
        // The binding return type lets bind write return notFound(...) on each failure path; the
        // method never returns normally.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
