/*
 * Downloads a URL on a thread of its own, started by each call to execute. It writes into the
 * external app files folder folderName, or into an internal folder of that name when external
 * storage is unavailable, and replaces any earlier file with the same name. Each run calls exactly
 * one callback method, on the worker thread, so callers must move UI work to the main thread
 * themselves.
 */
package com.renviro.View.pdf;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL on a background thread into the app folder folderName, as fileName, and calls
 * back on that thread with the file's path, or with the error (a status other than 200 included).
 */
public class DownloadFile {

    /**
     * Both methods are called on the download thread, never the main thread.
     */
    public interface Callback {
        void downloadComplete(String file);
        void downloadError();
    }

    private final Callback callback;
    private final String url;
    private final String fileName;
    private final String folderName;
    private final Context context;

    public DownloadFile(Callback callback, String url, String fileName, String folderName, Context context) {
        this.callback = callback;
        this.url = url;
        this.fileName = fileName;
        this.folderName = folderName;
        this.context = context;
    }

    public void execute() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // getExternalFilesDir returns null when shared storage is not available, hence
                    // the internal fallback; mkdirs is harmless when the folder already exists.
                    File folder = context.getExternalFilesDir(folderName);
                    if (folder == null) folder = new File(context.getFilesDir(), folderName);
                    folder.mkdirs();
                    File file = new File(folder, fileName);

                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // getResponseCode is what opens the connection, so network failures are thrown
                    // here and reach the catch, while any status other than 200 is logged and
                    // reported as an error.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        Log.e("DownloadFile", "status " + connection.getResponseCode() + " for " + url);
                        connection.disconnect();
                        callback.downloadError();
                        return;
                    }
                    InputStream input = connection.getInputStream();
                    // FileOutputStream empties an existing file before writing.
                    OutputStream output = new FileOutputStream(file);
                    byte[] buffer = new byte[4096];
                    int length;
                    // read returns -1 at the end of the stream; a blocking read into a 4096-byte
                    // buffer does not return 0, so the loop ends only at the end.
                    while ((length = input.read(buffer)) > 0) {
                        output.write(buffer, 0, length);
                    }
                    output.close();
                    input.close();
                    connection.disconnect();
                    // Called only after both streams are closed, so the file is complete when its
                    // path is handed on.
                    callback.downloadComplete(file.getAbsolutePath());
                } catch (Exception e) {
                    // Any exception, including a malformed URL or a write failure, ends in
                    // downloadError.
                    Log.e("DownloadFile", "error downloading " + url, e);
                    callback.downloadError();
                }
            }
        }).start();
    }
}
