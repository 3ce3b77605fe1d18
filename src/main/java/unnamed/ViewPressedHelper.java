package unnamed;

import android.view.View;

/**
 * Dims the attached view to 0.8 alpha while it is pressed and enabled; with the effect switched
 * off, or when released, it stays at full alpha.
 */
public class ViewPressedHelper {
    private View view;
    private boolean pressedEffect = true;

    public void attach(View view) {
        this.view = view;
    }

    public void setPressed(boolean pressed) {
        if (view != null) {
            view.setAlpha(pressedEffect && pressed && view.isEnabled() ? 0.8f : 1.0f);
        }
    }

    public void setPressedEffect(boolean pressedEffect) {
        this.pressedEffect = pressedEffect;
    }
}
