/*
 * Part of a small replacement for the file-download engine that Downloader calls (not the
 * original library): an HTTP GET into a file on a background thread, listeners on the main thread.
 */
package d.a;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A download request: g_2.a(url, dir, name).a() builds it, K(done) starts it and returns its id.
 */
public class g_2 {
    private static final AtomicInteger nextId = new AtomicInteger();

    private final String url;
    private final File file;
    private final Handler main = new Handler(Looper.getMainLooper());
    private f_2 started;
    private e_2 progress;

    private g_2(String url, String dirPath, String fileName) {
        this.url = url;
        this.file = new File(dirPath, fileName);
    }

    public static g_2 a(String url, String dirPath, String fileName) {
        return new g_2(url, dirPath, fileName);
    }

    /** The builder's build step. */
    public g_2 a() {
        return this;
    }

    public g_2 F(f_2 listener) {
        started = listener;
        return this;
    }

    public g_2 D(d_2 listener) {
        return this;
    }

    public g_2 C(b_2 listener) {
        return this;
    }

    public g_2 E(e_2 listener) {
        progress = listener;
        return this;
    }

    public int K(c_2 done) {
        int id = nextId.incrementAndGet();
        new Thread(() -> run(done), "download-" + id).start();
        return id;
    }

    private void run(c_2 done) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            int status = connection.getResponseCode();
            if (status >= 400) {
                throw new java.io.IOException("HTTP " + status + " for " + url);
            }
            long total = connection.getContentLengthLong();
            if (started != null) {
                main.post(started::a);
            }
            long received = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    received += n;
                    if (progress != null && total > 0) {
                        i_2 now = new i_2(received, total);
                        main.post(() -> progress.a(now));
                    }
                }
            }
            main.post(done::a);
        } catch (Exception e) {
            a error = new a(e.toString());
            main.post(() -> done.b(error));
        }
    }
}
