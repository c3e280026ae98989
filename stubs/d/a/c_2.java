/*
 * Part of a small replacement for the file-download engine that Downloader calls (not the
 * original library): an HTTP GET into a file on a background thread, listeners on the main thread.
 */
package d.a;

/** Done listener: a() on success, b(error) on failure. */
public interface c_2 {
    void a();

    void b(a error);
}
