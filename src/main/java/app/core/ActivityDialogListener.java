/*
 * Runs the action that a saves-screen confirmation dialog was built for. The positive button
 * supplies the activity, a backup folder or file as the target, and an index. onClick casts the
 * activity to SavesActivity and the target to File, so any other types throw ClassCastException
 * when OK is pressed.
 */
package app.core;

import android.app.Activity;
import android.content.DialogInterface;

import apk.apkvision.games.cod3.SavesActivity;
import apk.apkvision.games.r.NativeLoader;

import java.io.File;

public final class ActivityDialogListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final Object target;
    public final int index;

    static {
        NativeLoader.register(31, ActivityDialogListener.class);
    }

    public ActivityDialogListener(Activity activity, Object target, int index) {
        this.index = index;
        this.activity = activity;
        this.target = target;
    }

    /**
     * The confirmed save action: index 0 restores the target backup over the saves, 1 deletes it.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SavesActivity saves = (SavesActivity) activity;
        if (index == 0) {
            SavesActivity.copy((File) target, saves.savesDir);
        } else {
            // Any index other than 0 takes this delete path, not only 1.
            SavesActivity.delete((File) target);
        }
        // The list is reloaded after either branch, so the screen reflects the copy or the
        // removal.
        saves.refreshList();
    }
}
