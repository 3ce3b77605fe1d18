/*
 * Holds a string tag and a three-state Boolean in which null means unset. hasFlag reports that
 * unset state and getFlag reads it as false, while matchesTag rejects a null or empty tag and
 * otherwise requires an exact match.
 */
package unnamed;

import android.text.TextUtils;

public class TaggedFlag {
    public String flag;
    public Boolean enabled;

    public void setFlag(boolean value) {
        enabled = value;
    }

    public boolean hasFlag() {
        return enabled != null;
    }

    public boolean matchesTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return false;
        }
        return TextUtils.equals(flag, tag);
    }

    public void setTag(String tag) {
        this.flag = tag;
    }

    public boolean getFlag() {
        return enabled != null ? enabled : false;
    }
}
