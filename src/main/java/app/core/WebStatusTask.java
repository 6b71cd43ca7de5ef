/*
 * Carries a status message onto the main thread. WebViewController.showMessage posts this task
 * when it is called from any other thread.
 */
package app.core;

public final class WebStatusTask implements Runnable {
    public final WebViewController controller;
    public final String message;

    public WebStatusTask(WebViewController controller, String message) {
        this.controller = controller;
        this.message = message;
    }

    @Override
    public final void run() {
        controller.showMessage(message);
    }
}
