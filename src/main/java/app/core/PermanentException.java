package app.core;

import java.io.IOException;

/**
 * A failure that retrying cannot mend; downloadWithRetry rethrows it at once.
 */
public final class PermanentException extends IOException {
}
