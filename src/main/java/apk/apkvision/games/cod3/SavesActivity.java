package apk.apkvision.games.cod3;

import app.core.SaveFileClickListener;

import android.app.Activity;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apk.apkvision.games.r.NativeLoader;
import app.core.IndexedFileFilter;
import app.core.SystemUiCompat;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class SavesActivity extends Activity {
    static {
        NativeLoader.a(38, SavesActivity.class);
        _n0();
    }

    private static native void _n0();

    /**
     * Copies a file or a whole folder over dst.
     */
    public static void copy(File src, File dst) {
        File[] children = src.listFiles();
        if (children != null) {
            dst.mkdirs();
            for (File child : children) {
                copy(child, new File(dst, child.getName()));
            }
            return;
        }
        try {
            Files.copy(src.toPath(), dst.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            Log.e("AV-COD3", "Could not copy " + src, e);
        }
    }

    public static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    public static long modifiedTime(File file) {
        return file.lastModified();
    }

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

    public final void refreshList() {
        ViewGroup list = findViewById(R.id.saves_list);
        list.removeAllViews();
        for (File backup : listBackups()) {
            Date time = new Date(modifiedTime(backup));
            list.addView(createRow(backup.getName(),
                DateFormat.getDateFormat(this).format(time) + " " + DateFormat.getTimeFormat(this).format(time),
                new SaveFileClickListener(this, backup, 0), new SaveFileClickListener(this, backup, 1)));
        }
        findViewById(R.id.saves_empty).setVisibility(list.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }

    public final void backup() {
        copy(savesDir, new File(backupDir, "backup-" + System.currentTimeMillis()));
        refreshList();
    }

    public final View createRow(String name, String date, SaveFileClickListener onRestore,
                               SaveFileClickListener onDelete) {
        View row = getLayoutInflater().inflate(R.layout.saves_row, findViewById(R.id.saves_list), false);
        ((TextView) row.findViewById(R.id.save_name)).setText(name);
        ((TextView) row.findViewById(R.id.save_date)).setText(date);
        row.findViewById(R.id.save_restore).setOnClickListener(onRestore);
        row.findViewById(R.id.save_delete).setOnClickListener(onDelete);
        return row;
    }

    public final ArrayList<File> listBackups() {
        File[] backups = backupDir.listFiles(new IndexedFileFilter(0));
        ArrayList<File> list = new ArrayList<>(Arrays.asList(backups == null ? new File[0] : backups));
        list.sort((x, y) -> Long.compare(modifiedTime(y), modifiedTime(x)));
        return list;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savesDir = new File(getExternalFilesDir(null), "saves");
        backupDir = new File(getExternalFilesDir(null), "backups");
        setContentView(R.layout.activity_saves);
        findViewById(R.id.saves_backup).setOnClickListener(new SaveFileClickListener(this, savesDir, 2));
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            SystemUiCompat.hideSystemBars(getWindow());
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshList();
    }

}
