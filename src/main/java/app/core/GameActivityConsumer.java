/*
 * Turns a menu index into deferred work: accept unboxes the value and posts a ConsumerRunnable to
 * the activity's helper handler, so the action runs later rather than inside the caller.
 */
package app.core;

import apk.apkvision.games.cod3.GameActivity;
import apk.apkvision.games.r.NativeLoader;

import java.util.function.Consumer;

public final class GameActivityConsumer implements Consumer {
    public final GameActivity activity;

    static {
        NativeLoader.register(14, GameActivityConsumer.class);
    }

    public GameActivityConsumer(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        // A non-Integer value throws ClassCastException, and null throws NullPointerException on
        // unboxing.
        activity.helper.handler.post(new ConsumerRunnable(this, (Integer) value));
    }
}
