/*
 * Part of a small replacement for the file-download engine that Downloader calls (not the
 * original library): an HTTP GET into a file on a background thread, listeners on the main thread.
 */
package d.a;

/** Started listener. */
public interface f_2 {
    void a();
}
