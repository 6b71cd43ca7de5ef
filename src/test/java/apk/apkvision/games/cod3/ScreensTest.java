/*
 * Robolectric checks of SettingsActivity and SavesActivity against real files in the app's
 * external files directory. Settings read a key=value file, show rows for the keys they know and
 * write back only what they keep. Saves back up, restore and delete a slot, with dialog
 * confirmation for restore and delete.
 */
package apk.apkvision.games.cod3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import apk.apkvision.games.r.NativeLoader;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Idling after the click runs the dialog's handler, so its file changes are visible to the
     * next assert.
     */
    private static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsShowTheFileAndWriteBackWhatChanged() throws Exception {
        // The settings file name comes from NativeLoader; the test uses whatever it returns.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), NativeLoader.getString(7));
        Files.writeString(file.toPath(),
            "volume=40\nvsync=true\n" + NativeLoader.getString(8) + "note=1\nname=a=b\nvolume=50\n");
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = controller.get();
        ViewGroup rows = settings.findViewById(R.id.settings_rows);
        // Only two rows come from this file: a slider and an on/off choice.
        assertEquals(2, rows.getChildCount());
        SeekBar slider = rows.getChildAt(0).findViewById(R.id.settings_slider);
        Button choice = rows.getChildAt(1).findViewById(R.id.settings_choice);
        assertEquals(50, slider.getProgress());
        assertEquals("On", choice.getText().toString());
        // The defaults come back, so these keys are not stored in prefs as an int or a boolean.
        assertEquals(7, settings.prefs.getInt("name", 7));
        assertTrue(settings.prefs.getBoolean("sound", true));
        slider.setProgress(70);
        assertEquals("70", ((TextView) rows.getChildAt(0).findViewById(R.id.settings_value)).getText().toString());
        choice.performClick();
        assertEquals("Off", choice.getText().toString());
        settings.findViewById(R.id.settings_done).performClick();
        controller.pause();
        assertTrue(settings.isFinishing());
        // After Done and pause, only volume, vsync and name remain, each once, carrying the two
        // edited values.
        assertEquals("volume=70\nvsync=false\nname=a=b\n", Files.readString(file.toPath()));
    }

    @Test
    public void savesAreBackedUpRestoredAndDeletedAfterConfirming() throws Exception {
        File slot = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "saves/slot1.sav");
        slot.getParentFile().mkdirs();
        Files.writeString(slot.toPath(), "A");
        SavesActivity saves = Robolectric.buildActivity(SavesActivity.class).setup().get();
        ViewGroup list = saves.findViewById(R.id.saves_list);
        // A slot file alone is not a backup, so the list starts empty.
        assertEquals(0, list.getChildCount());
        saves.findViewById(R.id.saves_backup).performClick();
        assertEquals(1, list.getChildCount());
        // Changing the slot after the backup lets the restore be checked: confirming puts back A.
        Files.writeString(slot.toPath(), "B");
        list.getChildAt(0).findViewById(R.id.save_restore).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("A", Files.readString(slot.toPath()));
        list.getChildAt(0).findViewById(R.id.save_delete).performClick();
        // Cancelling a delete leaves the row; confirming removes both the row and the backup file.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).findViewById(R.id.save_delete).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, list.getChildCount());
        assertEquals(0, saves.backupDir.list().length);
    }
}
