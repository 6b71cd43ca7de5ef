/*
 * Handles taps on the saves screen. Index 2 starts a backup at once. Other indexes ask for
 * confirmation first, showing the target's name in the restore or delete prompt. They pass the
 * same activity, target and index to an ActivityDialogListener, which acts when OK is pressed.
 */
package app.core;

import android.app.AlertDialog;
import android.view.View;

import apk.apkvision.games.cod3.R;
import apk.apkvision.games.cod3.SavesActivity;
import apk.apkvision.games.r.NativeLoader;

import java.io.File;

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

    /**
     * Index 0 restores target, 1 deletes it, each after a confirmation; 2 backs up the saves.
     */
    @Override
    public final void onClick(View view) {
        // A backup needs no target, so returning here means target is never read and may be null.
        if (index == 2) {
            activity.backup();
            return;
        }
        // Any index other than 0 and 2 gets the delete prompt, matching the else branch of
        // ActivityDialogListener.
        new AlertDialog.Builder(activity)
            .setMessage(activity.getString(index == 0 ? R.string.saves_restore_confirm : R.string.saves_delete_confirm,
                target.getName()))
            .setPositiveButton(android.R.string.ok, new ActivityDialogListener(activity, target, index))
            .setNegativeButton(android.R.string.cancel, null)
            .show();
    }
}
