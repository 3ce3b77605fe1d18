/*
 * Mutable tint settings, a color list and a blend mode, each paired with a flag that records
 * whether it has been set. clear resets all four fields.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class TintState {
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public boolean hasTintMode;
    public boolean hasTintList;

    public void clear() {
        this.tintList = null;
        this.hasTintMode = false;
        this.tintMode = null;
        this.hasTintList = false;
    }

}
