package apk.apkvision.games.cod3;

import app.core.SaveFileClickListener;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import apk.apkvision.games.r.NativeLoader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class SavesActivity extends Activity {
    static {
        NativeLoader.a(38, SavesActivity.class);
        _n0();
    }

    private static native void _n0();

    public static native void a(File src, File dst);

    public static native void b(File file);

    public static native long g(File file);

    /**
     * Both formats are null as declared. SimpleDateFormat is not thread-safe, so one shared static
     * instance must not be used from several threads at once.
     */
    public static final SimpleDateFormat DATE_FORMAT = null;
    public static final SimpleDateFormat TIME_FORMAT = null;

    /**
     * Both directories start null until assigned.
     */
    public File savesDir;
    public File backupDir;

    public final native void c();

    public final native void d();

    public final native View e(String name, String date, SaveFileClickListener onRestore,
                               SaveFileClickListener onDelete);

    public final native ArrayList f();

    @Override
    public final native void onCreate(Bundle savedInstanceState);

    @Override
    public final native void onWindowFocusChanged(boolean hasFocus);

    @Override
    public final native void onResume();

}
