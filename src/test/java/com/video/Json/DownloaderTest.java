/*
 * Robolectric tests of Downloader against a local HttpServer. /video.mp4 serves 300,000 seeded
 * random bytes, and /reply serves a small JSON reply without success or, with any query, an empty
 * body. Each test builds a request with Downloader.DownloadBuilder, whose type picks between a
 * file download reported through a DownloadListener and a JSON request answered through a
 * JsonCallback, then waits with Await. The tests cover a saved file, a missing file, unsuccessful
 * and empty replies, and the offline path.
 */
package com.video.Json;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import vidmedia.vidmedia_downloder.vidmedia_video_downloder.R;

@RunWith(RobolectricTestRunner.class)
public class DownloaderTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled in serveVideo with Random(7), so every run serves the same bytes and the saved file
     * can be compared byte for byte.
     */
    private final byte[] video = new byte[300_000];
    private HttpServer files;

    /** Records what Downloader reports. */
    private static class Reports implements DownloadListener {
        int startId;
        List<Integer> progress = new ArrayList<>();
        String completeId, path, error;

        public void onStart(int downloadId) { startId = downloadId; }
        public void onProgress(int percent) { progress.add(percent); }
        public void onComplete(String id, String path) { completeId = id; this.path = path; }
        public void onError(String message) { error = message; }
    }

    @Before
    public void serveVideo() throws Exception {
        new Random(7).nextBytes(video);
        // Port 0 lets the system choose a free loopback port, which is read back later through
        // getAddress.
        files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        files.createContext("/video.mp4", exchange -> {
            exchange.sendResponseHeaders(200, video.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(video);
            }
        });
        files.createContext("/reply", exchange -> {
            // With no query the reply carries code 206 and a message; with any query, such as
            // ?empty, the body is empty.
            byte[] body = (exchange.getRequestURI().getQuery() == null ? "{\"code\":\"206\",\"message\":\"No entry\"}" : "").getBytes();
            // For sendResponseHeaders, -1 means no body at all, while 0 would mean a chunked body
            // of unknown length.
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        files.start();
    }

    @After
    public void stop() {
        files.stop(0);
    }

    /**
     * The wait ends on whichever Downloader reports first, completion or error, so a test never
     * hangs on a failed download.
     */
    private Reports download(String path, String fileName) throws Exception {
        Reports reports = new Reports();
        new Downloader.DownloadBuilder().setContext(app).setType(AppConstants.RequestType.DOWNLOAD).setId("v1")
                .setUrl("http://127.0.0.1:" + files.getAddress().getPort() + path).setFileName(fileName)
                .setProgressListener(reports).build();
        Await.until(() -> reports.path != null || reports.error != null);
        return reports;
    }

    @Test
    public void downloadLandsInAppFolderWithProgressAndCompletion() throws Exception {
        Reports reports = download("/video.mp4", "clip.mp4");

        // The download is expected in a folder named after the app under external storage.
        File expected = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name) + "/clip.mp4");
        assertNull(reports.error);
        // Only that the download id is positive is checked, not its value.
        assertTrue(reports.startId > 0);
        // Progress is reported in percent and must end at 100.
        assertEquals(Integer.valueOf(100), reports.progress.get(reports.progress.size() - 1));
        assertEquals("v1", reports.completeId);
        assertEquals(expected.getAbsolutePath(), reports.path);
        assertArrayEquals(video, Files.readAllBytes(expected.toPath()));
    }

    @Test
    public void missingFileReportsError() throws Exception {
        Reports reports = download("/missing.mp4", "missing.mp4");

        assertNotNull(reports.error);
        assertNull(reports.path);
    }

    @Test
    public void replyWithoutSuccessGoesOnlyToAGivenCallbackAndEmptyReplyIsAConnectionError() throws Exception {
        String reply = "http://127.0.0.1:" + files.getAddress().getPort() + "/reply";
        String[] error = new String[1];
        JsonCallback callback = new JsonCallback() {
            public void onSuccess(Object response) { error[0] = "success"; }
            public void onError(String message) { error[0] = "error " + message; }
        };
        // requests run one after another, so their results arrive in this order
        new Downloader.DownloadBuilder().setContext(app).setType(AppConstants.RequestType.ADID).setUrl(reply).setFolder("POST").setFileName("{}").build();
        new Downloader.DownloadBuilder().setContext(app).setType(AppConstants.RequestType.HOME).setUrl(reply).setFolder("POST").setFileName("{}").setCallback(callback).build();
        Await.until(() -> error[0] != null);
        // onError receives a null message for this reply, so the callback records "error null".
        assertEquals("error null", error[0]);

        error[0] = null;
        // An empty body counts as a connection failure: the toast shows, and the callback is not
        // called even though one is set.
        new Downloader.DownloadBuilder().setContext(app).setType(AppConstants.RequestType.ADID).setUrl(reply + "?empty").setFolder("POST").setFileName("{}").setCallback(callback).build();
        Await.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.connection_error), ShadowToast.getTextOfLatestToast());
        assertNull(error[0]);
    }

    @Test
    public void offlineTellsNoConnectionListenerElseShowsToast() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        boolean[] told = new boolean[1];
        // Given a no-connection listener, requestAds calls it instead of showing a toast. The call
        // happens before requestAds returns, because told[0] is checked straight after.
        new SettingsStore(app).requestAds(new AdRequest(AppConstants.RequestType.ADID, "{}", null, () -> told[0] = true));
        assertTrue(told[0]);
        assertNull(ShadowToast.getTextOfLatestToast());

        // Without such a listener, building a download while offline shows the
        // internet_not_available toast at once.
        new Downloader.DownloadBuilder().setContext(app).setType(AppConstants.RequestType.DOWNLOAD).build();
        assertEquals(app.getString(R.string.internet_not_available), ShadowToast.getTextOfLatestToast());
    }
}
