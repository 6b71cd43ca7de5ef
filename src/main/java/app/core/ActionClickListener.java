package app.core;

import android.view.View;

import apk.apkvision.games.r.NativeLoader;

/**
 * Generic click handler: an int action plus an untyped target, both final and read by the
 * onClick.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    static {
        NativeLoader.register(30, ActionClickListener.class);
    }

    public ActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 2:
                ((WebViewController) target).retry();
                break;
        }
    }
}
