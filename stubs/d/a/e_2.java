/*
 * Part of a small replacement for the file-download engine that Downloader calls (not the
 * original library): an HTTP GET into a file on a background thread, listeners on the main thread.
 */
package d.a;

/** Progress listener. */
public interface e_2 {
    void a(i_2 progress);
}
