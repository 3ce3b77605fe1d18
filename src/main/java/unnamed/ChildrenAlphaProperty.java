/*
 * An animatable property holding one alpha value in a ViewGroup tag and applying it to every
 * current child, so an animator can fade the children while the group's own alpha stays unchanged.
 */
package unnamed;

import android.util.Property;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class ChildrenAlphaProperty extends Property<ViewGroup, Float> {
    public static final Property<ViewGroup, Float> childrenAlpha = new ChildrenAlphaProperty("childrenAlpha");

    public ChildrenAlphaProperty(String str) {
        super(Float.class, str);
    }

    @Override
    @NonNull
    public Float get(@NonNull ViewGroup viewGroup) {
        Float f = (Float) viewGroup.getTag(IdResources.mtrl_internal_children_alpha_tag);
        // Reads 1.0 when the tag was never set.
        return f != null ? f : Float.valueOf(1.0f);
    }

    @Override
    public void set(@NonNull ViewGroup viewGroup, @NonNull Float f) {
        float floatValue = f.floatValue();
        // Children added after this call are not updated until set is called again.
        viewGroup.setTag(IdResources.mtrl_internal_children_alpha_tag, f);
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            viewGroup.getChildAt(i).setAlpha(floatValue);
        }
    }
}
