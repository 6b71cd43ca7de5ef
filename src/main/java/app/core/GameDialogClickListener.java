package app.core;

import android.content.DialogInterface;

import apk.apkvision.games.cod3.GameActivity;
import apk.apkvision.games.r.NativeLoader;

/**
 * Dialog listener for the game activity; which is the button constant or list item position
 * Android passes in.
 */
public final class GameDialogClickListener implements DialogInterface.OnClickListener {
    public final GameActivity activity;
    public final int index;

    static {
        NativeLoader.register(12, GameDialogClickListener.class);
    }

    public GameDialogClickListener(GameActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A list item gives its position; a button gives a negative constant, and then the
        // listener's own index names the item.
        new GameActivityConsumer(activity).accept(which >= 0 ? which : index);
    }
}
