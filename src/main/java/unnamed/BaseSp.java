package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * SharedPreferences store named after the subclass; the two-argument form adds an id (such as a
 * uid) to the name, so each id gets its own file.
 */
public class BaseSp {
    protected final Context context;
    private final SharedPreferences sp;

    public BaseSp(Context context) {
        this(context, null);
    }

    public BaseSp(Context context, String id) {
        this.context = context.getApplicationContext();
        String name = TextUtils.isEmpty(id) ? getClass().getSimpleName() : getClass().getSimpleName() + "_" + id;
        sp = this.context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public SharedPreferences.Editor editor() {
        return sp.edit();
    }

    public void put(String key, String value) {
        editor().putString(key, value).apply();
    }

    public void put(String key, int value) {
        editor().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        editor().putLong(key, value).apply();
    }

    public void put(String key, float value) {
        editor().putFloat(key, value).apply();
    }

    public void put(String key, boolean value) {
        editor().putBoolean(key, value).apply();
    }

    public void put(String key, Set<String> value) {
        editor().putStringSet(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public float getFloat(String key, float defValue) {
        return sp.getFloat(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    /**
     * A copy of the stored set, so callers may change it and put it back.
     */
    public Set<String> getStringSet(String key, Set<String> defValue) {
        Set<String> set = sp.getStringSet(key, null);
        return set == null ? defValue : new HashSet<>(set);
    }

    /**
     * Reads a value stored as JSON; null when nothing is stored.
     */
    public <T> T getEntity(String key, Class<T> clz) {
        String json = getString(key, "");
        return TextUtils.isEmpty(json) ? null : GsonUtil.fromJson(json, clz);
    }

    public void remove(String key) {
        editor().remove(key).apply();
    }

    public void clear() {
        editor().clear().apply();
    }
}
