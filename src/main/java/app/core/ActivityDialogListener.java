package app.core;

import android.app.Activity;
import android.content.DialogInterface;

import apk.apkvision.games.r.NativeLoader;

/**
 * Dialog listener for any activity with an untyped target and index; which is the button constant
 * or item position.
 */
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

    @Override
    public final native void onClick(DialogInterface dialog, int which);
}
