/*
 * Part of a small replacement for the file-download engine that Downloader calls (not the
 * original library): an HTTP GET into a file on a background thread, listeners on the main thread.
 */
package d.a;

/**
 * A failed download; toString says what went wrong.
 */
public class a {
    private final String message;

    a(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
