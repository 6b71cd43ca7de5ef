package app.core;

import apk.apkvision.games.cod3.SettingsActivity;
import apk.apkvision.games.r.NativeLoader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.LinkedHashMap;

public final class SettingsStore {
    public final LinkedHashMap values = new LinkedHashMap();
    public final File file;

    static {
        NativeLoader.register(23, SettingsStore.class);
    }

    public SettingsStore(SettingsActivity context) {
        File baseDir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable; internal storage is
        // used then.
        if (baseDir == null) baseDir = context.getFilesDir();
        file = new File(baseDir, NativeLoader.getString(7));
        values.clear();
        // key=value lines; lines starting with the skip prefix are ignored
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // eq > 0 skips lines without '=' or with an empty key; only the first '=' splits,
                // so values may contain '='.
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

    public final native boolean a(String key, boolean defValue);

    public final native int b(String key, int defValue);

    public final native void c(String key, int value);

    public final native void d(String key, boolean value);
}
