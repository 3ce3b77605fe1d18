package unnamed;

import android.text.TextUtils;

public class TaggedFlag {
    public String flag;
    public Boolean enabled;

    public void setFlag(boolean b) {
        enabled = b;
    }

    public boolean hasFlag() {
        return enabled != null;
    }

    public boolean matchesTag(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return TextUtils.equals(flag, str);
    }

    public void setTag(String str) {
        this.flag = str;
    }

    public boolean getFlag() {
        return enabled != null ? enabled : false;
    }
}
