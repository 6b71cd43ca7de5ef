/*
 * Keeps settings as key=value text lines in a file under the app's external files dir, falling
 * back to internal storage. The constructor loads the whole file into an insertion-ordered map.
 * Getters read only the map, and each put rewrites the whole file from it, so keys keep their
 * first-seen order. A missing or unreadable file leaves the map empty or partly filled, and the
 * defaults apply.
 */
package app.core;

import apk.apkvision.games.cod3.SettingsActivity;
import apk.apkvision.games.r.NativeLoader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.LinkedHashMap;

public final class SettingsStore {
    public final LinkedHashMap<String, String> values = new LinkedHashMap<>();
    public final File file;

    static {
        NativeLoader.register(23, SettingsStore.class);
    }

    public SettingsStore(SettingsActivity context) {
        File baseDir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is not available.
        if (baseDir == null) baseDir = context.getFilesDir();
        file = new File(baseDir, NativeLoader.getString(7));
        values.clear();
        // key=value lines; lines starting with the skip prefix are ignored
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Requiring eq > 0 skips lines with no '=' and lines that start with it, so keys
                // are never empty. A value keeps any later '=', so "a=b=c" gives key a and value
                // b=c.
                int eq = line.indexOf('=');
                if (eq > 0 && !line.trim().startsWith(NativeLoader.getString(8))) {
                    // A repeated key keeps its first position but takes the last value.
                    values.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                }
            }
        } catch (IOException e) {
            // keeps the entries read so far
        }
    }

    public final boolean getBoolean(String key, boolean defValue) {
        String value = values.get(key);
        // Only the exact lowercase strings true and false count. Anything else, including "TRUE"
        // or a missing key, gives defValue.
        return "true".equals(value) || (!"false".equals(value) && defValue);
    }

    public final int getInt(String key, int defValue) {
        try {
            // A missing key passes null, which parseInt rejects with NumberFormatException, so
            // that case also returns defValue.
            return Integer.parseInt(values.get(key));
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public final void putInt(String key, int value) {
        values.put(key, String.valueOf(value));
        write();
    }

    public final void putBoolean(String key, boolean value) {
        values.put(key, String.valueOf(value));
        write();
    }

    /**
     * Truncates and rewrites the file on every call. A failure is only logged, so the map can then
     * hold values the file does not.
     */
    private void write() {
        try (Writer writer = new FileWriter(file)) {
            for (String key : values.keySet()) {
                writer.write(key + "=" + values.get(key) + "\n");
            }
        } catch (IOException e) {
            android.util.Log.e("AV-COD3", "Could not write " + file, e);
        }
    }
}
