package app.core;

import apk.apkvision.games.r.NativeLoader;

/**
 * Runnable that carries a consumer and an index, both fixed when it is created.
 */
public final class ConsumerRunnable implements Runnable {
    public final GameActivityConsumer consumer;
    public final int index;

    static {
        NativeLoader.register(16, ConsumerRunnable.class);
    }

    public ConsumerRunnable(GameActivityConsumer consumer, int index) {
        this.index = index;
        this.consumer = consumer;
    }

    @Override
    public final native void run();
}
