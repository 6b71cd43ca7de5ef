package app.core;

import android.view.View;

import apk.apkvision.games.cod3.SavesActivity;
import apk.apkvision.games.r.NativeLoader;

import java.io.File;

/**
 * Click handler for one save entry; the activity, target file and index are fixed at construction.
 */
public final class SaveFileClickListener implements View.OnClickListener {
    public final SavesActivity activity;
    public final File target;
    public final int index;

    static {
        NativeLoader.register(29, SaveFileClickListener.class);
    }

    public SaveFileClickListener(SavesActivity activity, File target, int index) {
        this.index = index;
        this.activity = activity;
        this.target = target;
    }

    @Override
    public final native void onClick(View view);
}
