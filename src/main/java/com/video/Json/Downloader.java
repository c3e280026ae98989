/*
 * Routes a request one of two ways. Any type but DOWNLOAD goes to a background task that fetches a
 * reply and turns an ADID reply into JsonCallback calls. DOWNLOAD hands the url, an app-named
 * folder and the file name to a chained call and relays its callbacks to the DownloadListener.
 * DownloadBuilder collects the arguments, and its build() runs the constructor, which starts the
 * work at once, so nothing else needs calling. With no network neither path starts: the
 * NoConnectionListener is told, or a toast is shown when it is null.
 */
package com.video.Json;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;

import vidmedia.vidmedia_downloder.vidmedia_video_downloder.R;

public class Downloader {
    /**
     * Set only on the request-task path; it stays null when offline or for DOWNLOAD.
     */
    RequestTask task;

    public Downloader(Context context, String url, String title, String fileName, String folder, boolean silent, String id, AppConstants.RequestType type, DownloadListener progressListener, JsonCallback callback, NoConnectionListener noConnectionListener) {
        if (!AppUtils.isNetworkAvailable(context)) {
            if (noConnectionListener != null) {
                noConnectionListener.onNoConnection();
            } else {
                AppUtils.showToast(context, AppUtils.getString(context, R.string.internet_not_available), Toast.LENGTH_LONG);
            }

        } else if (type != AppConstants.RequestType.DOWNLOAD) {
            // Any type other than DOWNLOAD takes this path, null included. Title and silent are
            // stored on the task, but doInBackground reads only url, fileName and folder.
            task = new RequestTask(context, url, title, folder, fileName, silent) {
                @Override
                public void onResult(String result) {
                    // A null result ends the request with no callback at all, so the caller hears
                    // neither success nor error.
                    if (result == null) {
                        return;
                    }
                    // This marker reply only raises a toast, and the callback is skipped as in the
                    // null case above.
                    if (result.equalsIgnoreCase("Connection Error")) {
                        AppUtils.showToast(context, AppUtils.getString(context, R.string.connection_error), Toast.LENGTH_LONG);
                        return;
                    }
                    ApiResponse adObject;
                    String strCode = null, strMsg = null;
                    Gson gson = new Gson();


                    // Only ADID replies are parsed. For any other type strCode stays null, so the
                    // check below ends in onError(null).
                    if (type == AppConstants.RequestType.ADID) {
                        // An empty or malformed reply is treated as a connection error.
                        try {
                            adObject = gson.fromJson(result, ApiResponse.class);
                        } catch (JsonParseException e) {
                            adObject = null;
                        }
                        if (adObject == null) {
                            AppUtils.showToast(context, AppUtils.getString(context, R.string.connection_error), Toast.LENGTH_LONG);
                            return;
                        }
                        strCode = adObject.getCode();
                        strMsg = adObject.getMessage();
                    } else {
                        adObject = null;
                    }

                    // Success requires strCode to equal "202", ignoring case. A null strCode is a failure.
                    if (callback != null && AppConstants.ResponseCode.successCode.equalsIgnoreCase(strCode)) {
                        // The parsed ApiResponse itself is passed as the Object, so receivers cast
                        // it back to ApiResponse.
                        callback.onSuccess(adObject);
                    } else {
                        if (callback != null) {
                            // For an ADID reply with any other code, for example "206", this is
                            // the server's message; for other types it is null.
                            callback.onError(strMsg);
                        }
                    }

                }
            };
            // execute() runs doInBackground off the main thread, then onPostExecute, and with it
            // onResult, on the main thread.
            task.execute();
        } else {
            // The folder is named after the app_name string under the external storage root.
            // mkdirs also creates any missing parent folders.
            String path = Environment.getExternalStorageDirectory() + File.separator + AppUtils.getString(context, R.string.app_name);
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The int returned at the end of the chain is later handed to onStart as the download
            // id.
            int downloadId = d.a.g_2.a(url, dir.getAbsolutePath(), fileName).a().F(new d.a.f_2() {
                public void a() {
                }
            }).D(new d.a.d_2() {
                public void a() {
                }
            }).C(new d.a.b_2() {
            }).E(new d.a.e_2() {
                public void a(d.a.i_2 progress) {
                    if (progressListener != null) {
                        // The product is computed as a long before dividing, then cut to int. For
                        // example, b = 50 and f = 200 gives 50 * 100 / 200 = 25.
                        progressListener.onProgress((int) (progress.b * 100L / progress.f));
                    }
                }
            }).K(new d.a.c_2() {
                public void a() {
                    if (progressListener != null) {
                        // The reported path joins the folder and fileName with "/". id is whatever
                        // value was given to the builder, possibly null.
                        progressListener.onComplete(id, dir.getAbsolutePath() + "/" + fileName);
                    }
                }

                public void b(d.a.a error) {
                    if (progressListener != null) {
                        // Only the error's toString() text reaches the listener.
                        progressListener.onError(error.toString());
                    }
                }
            });
            if (progressListener != null) {
                progressListener.onStart(downloadId);
            }
        }
    }

    /**
     * The constructor subclasses this anonymously and supplies onResult. execute() is called with
     * no params, because the fields carry every input.
     */
    private static abstract class RequestTask extends AsyncTask<String, String, String> {
        public Context context;
        public String folder;
        public String url;
        public String fileName;
        public String title;
        public boolean silent;

        public abstract void onResult(String str);



        public RequestTask(Context context, String url, String title, String folder, String fileName, boolean silent) {
            this.url = url;
            this.title = title;
            this.fileName = fileName;
            this.context = context;
            this.folder = folder;
            this.silent = silent;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on a worker thread. The returned string, or null, goes unchanged to
            // onPostExecute.
            return FileDownloader.download(url, fileName, folder);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Runs on the main thread, so onResult can show toasts and call UI-facing callbacks.
            onResult(result);
        }
    }

    /**
     * Fields left unset stay null or false. Each build() call creates a Downloader and starts its
     * work, so calling it twice sends two requests.
     */
    public static class DownloadBuilder {
        Context context;
        String fileName;
        String title;
        JsonCallback callback;
        DownloadListener progressListener;
        NoConnectionListener noConnectionListener;
        boolean silent;
        String id;
        String url;
        String folder;
        AppConstants.RequestType type;

        public Downloader build() {
            return new Downloader(context, url, title, fileName, folder, silent, id, type, progressListener, callback, noConnectionListener);
        }

        public DownloadBuilder setCallback(JsonCallback callback) {
            this.callback = callback;
            return this;
        }

        public DownloadBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public DownloadBuilder setSilent(boolean silent) {
            this.silent = silent;
            return this;
        }

        public DownloadBuilder setProgressListener(DownloadListener progressListener) {
            this.progressListener = progressListener;
            return this;
        }

        public DownloadBuilder setNoConnectionListener(NoConnectionListener noConnectionListener) {
            this.noConnectionListener = noConnectionListener;
            return this;
        }

        public DownloadBuilder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public DownloadBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DownloadBuilder setType(AppConstants.RequestType type) {
            this.type = type;
            return this;
        }

        public DownloadBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public DownloadBuilder setFolder(String folder) {
            this.folder = folder;
            return this;
        }

        public DownloadBuilder setId(String id) {
            this.id = id;
            return this;
        }

    }
}
