package app.core;

import java.io.IOException;

/**
 * Thrown when an install is cancelled or interrupted; never retried.
 */
public final class CancelledException extends IOException {
}
