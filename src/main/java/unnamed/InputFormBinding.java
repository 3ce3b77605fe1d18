/*
 * Binds the views of the input_form layout into typed fields so callers reach them without
 * repeated lookups. inflate builds the view tree and hands its root to bind. bind resolves seven
 * child ids in a fixed order, casts each to its declared widget type and passes them all to the
 * constructor; it can also be called directly on a tree inflated elsewhere. A missing child makes
 * notFound throw, so an instance only exists once every field has been filled.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 布局 2131427361 的视图绑定类，包含 4 个输入框、两个文本和一个内层布局。
 */
public final class InputFormBinding implements androidx.viewbinding.ViewBinding {

    /**
     * 根布局 LinearLayout。
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * 第一个输入框。
     */
    @NonNull
    public final EditText firstCodeEdit;

    /**
     * 第二个输入框。
     */
    @NonNull
    public final EditText secondCodeEdit;

    /**
     * 第三个输入框。
     */
    @NonNull
    public final EditText thirdCodeEdit;

    /**
     * 第四个输入框。
     */
    @NonNull
    public final EditText fourthCodeEdit;

    /**
     * Filled from the view with id bankCradTypeEt, which bind casts to TextView, so any TextView
     * subclass placed under that id passes.
     */
    @NonNull
    public final TextView tipText;

    /**
     * 内层布局容器。
     */
    @NonNull
    public final LinearLayout linearLayout;

    /**
     * Filled from the view with id saveBtn, cast to TextView in bind.
     */
    @NonNull
    public final TextView errorText;

    /**
     * Stores the given views unchanged; bind is the path that checks each one exists in the same
     * inflated tree before calling this.
     */
    public InputFormBinding(@NonNull LinearLayout rootView,
                            @NonNull EditText firstCodeEdit,
                            @NonNull EditText secondCodeEdit,
                            @NonNull EditText thirdCodeEdit,
                            @NonNull EditText fourthCodeEdit,
                            @NonNull TextView tipText,
                            @NonNull LinearLayout linearLayout,
                            @NonNull TextView errorText) {
        this.rootView = rootView;
        this.firstCodeEdit = firstCodeEdit;
        this.secondCodeEdit = secondCodeEdit;
        this.thirdCodeEdit = thirdCodeEdit;
        this.fourthCodeEdit = fourthCodeEdit;
        this.tipText = tipText;
        this.linearLayout = linearLayout;
        this.errorText = errorText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * 从已膨胀的根视图创建绑定实例。
     *
     * @param source 根 View，必须包含所有子视图
     * @return 返回 InputFormBinding 实例
     */
    @NonNull
    public static InputFormBinding bind(@NonNull View source) {
        // Each local pairs a field with the resource id it is read from; the ids, not the field
        // names, decide which view lands in which field.
        int firstCodeEditId = R.id.bankCradIdCardEt;
        int secondCodeEditId = R.id.bankCradNameEt;
        int thirdCodeEditId = R.id.bankCradNumberEt;
        int fourthCodeEditId = R.id.bankCradPhoneEt;
        int tipTextId = R.id.bankCradTypeEt;
        int linearLayoutId = R.id.bankCradTypeLayout;
        int errorTextId = R.id.saveBtn;

        // 查找第一个输入框
        View firstCodeView = ViewBindings.findChildViewById(source, firstCodeEditId);
        // Lookups run in this order, so when several children are missing the exception names only
        // the first one, here bankCradIdCardEt.
        if (firstCodeView == null) {
            return notFound(source, firstCodeEditId);
        }
        // The cast throws ClassCastException if the layout puts a view under this id that is not
        // an EditText.
        EditText firstCodeEdit = (EditText) firstCodeView;

        // 查找第二个输入框
        View secondCodeView = ViewBindings.findChildViewById(source, secondCodeEditId);
        if (secondCodeView == null) {
            return notFound(source, secondCodeEditId);
        }
        EditText secondCodeEdit = (EditText) secondCodeView;

        // 查找第三个输入框
        View thirdCodeView = ViewBindings.findChildViewById(source, thirdCodeEditId);
        if (thirdCodeView == null) {
            return notFound(source, thirdCodeEditId);
        }
        EditText thirdCodeEdit = (EditText) thirdCodeView;

        // 查找第四个输入框
        View fourthCodeView = ViewBindings.findChildViewById(source, fourthCodeEditId);
        if (fourthCodeView == null) {
            return notFound(source, fourthCodeEditId);
        }
        EditText fourthCodeEdit = (EditText) fourthCodeView;

        // 查找提示文本
        View tipTextView = ViewBindings.findChildViewById(source, tipTextId);
        if (tipTextView == null) {
            return notFound(source, tipTextId);
        }
        TextView tipText = (TextView) tipTextView;

        // 查找内层布局
        View linearLayoutView = ViewBindings.findChildViewById(source, linearLayoutId);
        if (linearLayoutView == null) {
            return notFound(source, linearLayoutId);
        }
        LinearLayout linearLayout = (LinearLayout) linearLayoutView;

        // 查找错误提示文本
        View errorTextView = ViewBindings.findChildViewById(source, errorTextId);
        if (errorTextView == null) {
            return notFound(source, errorTextId);
        }
        TextView errorText = (TextView) errorTextView;

        // 转换类型并返回绑定实例
        LinearLayout rootLayout = (LinearLayout) source;
        // The root is not looked up; source itself is cast to LinearLayout, so bind throws
        // ClassCastException when given any other root type.
        return new InputFormBinding(rootLayout, firstCodeEdit, secondCodeEdit,
                thirdCodeEdit, fourthCodeEdit, tipText, linearLayout, errorText);
    }

    /**
     * 从 LayoutInflater 膨胀布局并创建绑定实例。
     *
     * @param inflater LayoutInflater 实例
     * @return 返回 InputFormBinding 实例
     */
    @NonNull
    public static InputFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    /**
     * 从 LayoutInflater 膨胀布局并创建绑定实例。
     *
     * @param inflater LayoutInflater 实例
     * @param parent 可选的父 ViewGroup，用于附加布局
     * @param attachToParent 是否将布局附加到父 ViewGroup 中
     * @return 返回 InputFormBinding 实例
     */
    @NonNull
    public static InputFormBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        int layoutId = R.layout.input_form;

        // 膨胀布局文件
        View rootView = inflater.inflate(layoutId, parent, false);

        // 根据参数决定是否附加到父容器
        if (attachToParent) {
            // The inflater was told not to attach, so it returned the layout root rather than
            // parent; attaching by hand here keeps bind working on that root, while parent still
            // supplied layout params during inflation.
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
    private static InputFormBinding notFound(@NonNull View source, int targetId) {
        // getResourceName turns the numeric id into its full resource name for the message; if the
        // id is unknown to source's resources it throws Resources.NotFoundException instead.
        String resourceName = source.getResources().getResourceName(targetId);
        // The binding return type lets bind write return notFound(...) on each failure path and
        // satisfy the compiler, yet the method never returns normally.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
