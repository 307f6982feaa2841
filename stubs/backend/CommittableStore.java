// Stand-in for libGDX's AndroidPreferences: Preferences kept in one SharedPreferences file; edits are written on flush().
package backend;

import android.content.SharedPreferences;

import com.badlogic.gdx.Preferences;

import java.util.Map;

public class CommittableStore implements Preferences {
    public final SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public CommittableStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    private SharedPreferences.Editor edit() {
        if (editor == null) editor = preferences.edit();
        return editor;
    }

    @Override public Preferences putBoolean(String key, boolean val) { edit().putBoolean(key, val); return this; }
    @Override public Preferences putInteger(String key, int val) { edit().putInt(key, val); return this; }
    @Override public Preferences putLong(String key, long val) { edit().putLong(key, val); return this; }
    @Override public Preferences putFloat(String key, float val) { edit().putFloat(key, val); return this; }
    @Override public Preferences putString(String key, String val) { edit().putString(key, val); return this; }

    @Override
    public Preferences put(Map<String, ?> vals) {
        for (Map.Entry<String, ?> val : vals.entrySet()) {
            Object value = val.getValue();
            if (value instanceof Boolean) putBoolean(val.getKey(), (Boolean) value);
            if (value instanceof Integer) putInteger(val.getKey(), (Integer) value);
            if (value instanceof Long) putLong(val.getKey(), (Long) value);
            if (value instanceof String) putString(val.getKey(), (String) value);
            if (value instanceof Float) putFloat(val.getKey(), (Float) value);
        }
        return this;
    }

    @Override public boolean getBoolean(String key) { return preferences.getBoolean(key, false); }
    @Override public int getInteger(String key) { return preferences.getInt(key, 0); }
    @Override public long getLong(String key) { return preferences.getLong(key, 0); }
    @Override public float getFloat(String key) { return preferences.getFloat(key, 0); }
    @Override public String getString(String key) { return preferences.getString(key, ""); }
    @Override public boolean getBoolean(String key, boolean defValue) { return preferences.getBoolean(key, defValue); }
    @Override public int getInteger(String key, int defValue) { return preferences.getInt(key, defValue); }
    @Override public long getLong(String key, long defValue) { return preferences.getLong(key, defValue); }
    @Override public float getFloat(String key, float defValue) { return preferences.getFloat(key, defValue); }
    @Override public String getString(String key, String defValue) { return preferences.getString(key, defValue); }
    @Override public Map<String, ?> get() { return preferences.getAll(); }
    @Override public boolean contains(String key) { return preferences.contains(key); }
    @Override public void clear() { edit().clear(); }
    @Override public void remove(String key) { edit().remove(key); }

    @Override
    public void flush() {
        if (editor != null) {
            // Edits are written with commit(), which blocks until they reach storage, whereas
            // libGDX's AndroidPreferences flushes with apply(), which returns at once and writes
            // in the background.
            editor.commit();
            editor = null;
        }
    }
}
