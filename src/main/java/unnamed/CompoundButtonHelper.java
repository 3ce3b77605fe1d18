/*
 * Keeps a tint color list and a tint mode for a CompoundButton's button drawable and reapplies
 * them to that drawable. loadFromAttributes sets the drawable from buttonCompat, falling back to
 * android:button, and passes any tint attributes to CompoundButtonCompat. The setters store a
 * value, mark it as set and call applyButtonTint at once. The has flags, not null checks, decide
 * what is applied, so an explicitly set null still counts as set. toggleApply alternates between
 * applying and skipping through skipNextApply.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

/**
 * CompoundButton 的 buttonTint 辅助类，支持代码设置 buttonTint ColorStateList 与 PorterDuff.Mode
 */
public class CompoundButtonHelper {

    @NonNull
    public final CompoundButton button;
    public ColorStateList buttonTintList = null;
    public PorterDuff.Mode buttonTintMode = null;
    /**
     * Set only by the matching setter and never cleared here; applyButtonTint acts only when at
     * least one flag is true.
     */
    public boolean hasButtonTintList = false;
    public boolean hasButtonTintMode = false;
    /**
     * 为 true 时下一次 toggleApply 跳过应用
     */
    public boolean skipNextApply;

    public CompoundButtonHelper(@NonNull CompoundButton button) {
        this.button = button;
    }

    /**
     * Does nothing if the button has no drawable or neither tint has been set. Otherwise the
     * drawable is wrapped and mutated so the tint lands on this instance rather than on state
     * shared with other drawables from the same resource.
     */
    public void applyButtonTint() {
        Drawable buttonDrawable = CompoundButtonCompat.getButtonDrawable(button);
        if (buttonDrawable != null && (hasButtonTintList || hasButtonTintMode)) {
            buttonDrawable = DrawableCompat.wrap(buttonDrawable).mutate();
            if (hasButtonTintList) {
                DrawableCompat.setTintList(buttonDrawable, buttonTintList);
            }

            if (hasButtonTintMode) {
                DrawableCompat.setTintMode(buttonDrawable, buttonTintMode);
            }

            // The new wrapper has to be given the button's current state, or a stateful drawable
            // could show the wrong state until the next state change.
            if (buttonDrawable.isStateful()) {
                buttonDrawable.setState(button.getDrawableState());
            }

            // Putting the tinted wrapper back on the button is what makes the tint visible.
            button.setButtonDrawable(buttonDrawable);
        }
    }

    /**
     * @see CompoundButton#getButtonTintList()
     */
    public ColorStateList getButtonTintList() {
        return buttonTintList;
    }

    /**
     * @see CompoundButton#getButtonTintMode()
     */
    public PorterDuff.Mode getButtonTintMode() {
        return buttonTintMode;
    }

    public void loadFromAttributes(@Nullable AttributeSet attrs, int defStyleAttr) {
        TintTypedArray typedArray = TintTypedArray.obtainStyledAttributes(this.button.getContext(), attrs, StyleableIds.CompoundButton, defStyleAttr, 0);
        // Records the resolved attribute values on the view through ViewCompat before they are
        // read, using the same styleable and defStyleAttr.
        ViewCompat.saveAttributeDataForStyleable(button, button.getContext(), StyleableIds.CompoundButton, attrs, typedArray.getWrappedTypeArray(), defStyleAttr, 0);
        try {
            boolean buttonDrawableLoaded = false;
            if (typedArray.hasValue(StyleableIds.CompoundButton_buttonCompat)) {
                int id = typedArray.getResourceId(StyleableIds.CompoundButton_buttonCompat, 0);
                if (id != 0) {
                    // A buttonCompat resource that cannot be found is swallowed and leaves
                    // buttonDrawableLoaded false, so android:button is tried instead.
                    try {
                        button.setButtonDrawable(AppCompatResources.getDrawable(button.getContext(), id));
                        buttonDrawableLoaded = true;
                    } catch (Resources.NotFoundException ignore) {
                        // 资源不存在时回退到 android:button
                    }
                }
            }
            // android:button is read only when buttonCompat was absent, had ID 0 or failed to
            // load.
            if (!buttonDrawableLoaded && typedArray.hasValue(StyleableIds.CompoundButton_android_button)) {
                int id = typedArray.getResourceId(StyleableIds.CompoundButton_android_button, 0);
                if (id != 0) {
                    button.setButtonDrawable(AppCompatResources.getDrawable(button.getContext(), id));
                }
            }

            if (typedArray.hasValue(StyleableIds.CompoundButton_buttonTint)) {
                CompoundButtonCompat.setButtonTintList(
                        button,
                        typedArray.getColorStateList(StyleableIds.CompoundButton_buttonTint));
            }

            // -1 is only the getInt default; the stored value and a null fallback go to
            // parseTintMode.
            if (typedArray.hasValue(StyleableIds.CompoundButton_buttonTintMode)) {
                CompoundButtonCompat.setButtonTintMode(
                        button,
                        PorterDuffParser.parseTintMode(
                                typedArray.getInt(StyleableIds.CompoundButton_buttonTintMode, -1),
                                null));
            }
        } finally {
            // Recycling in finally returns the typed array even when setting a drawable throws.
            typedArray.recycle();
        }
    }

    /**
     * 交替处理调用：一次应用 tint，下一次跳过。
     */
    public void toggleApply() {
        // Starting from false, calls go apply, skip, apply, skip; each skip resets the flag.
        if (skipNextApply) {
            // 重置标记位
            skipNextApply = false;
        } else {
            skipNextApply = true;
            applyButtonTint();
        }
    }

    /**
     * 设置 buttonTint ColorStateList
     */
    public void setButtonTintList(ColorStateList tint) {
        // Marks the list as set even when tint is null, so applyButtonTint then passes that null
        // list on.
        this.buttonTintList = tint;
        this.hasButtonTintList = true;
        applyButtonTint();
    }

    /**
     * 设置 buttonTintMode PorterDuff.Mode
     */
    public void setButtonTintMode(@Nullable PorterDuff.Mode tintMode) {
        this.buttonTintMode = tintMode;
        this.hasButtonTintMode = true;
        applyButtonTint();
    }

}
