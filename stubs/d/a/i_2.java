/*
 * Part of a small replacement for the file-download engine that Downloader calls (not the
 * original library): an HTTP GET into a file on a background thread, listeners on the main thread.
 */
package d.a;

/**
 * Progress: b is the bytes received so far, f the total.
 */
public class i_2 {
    public final long b;
    public final long f;

    i_2(long b, long f) {
        this.b = b;
        this.f = f;
    }
}
