/*
 * Stand-in for ThinDownloadManager: downloads each added request over HTTP (HttpURLConnection, so
 * the JVM proxy settings apply) to its destination path on one worker thread, and reports
 * progress, completion and failure on the main thread.
 */
package com.thin.downloadmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThinDownloadManager {

    static final int STATUS_PENDING = 1;
    static final int STATUS_RUNNING = 8;
    static final int STATUS_SUCCESSFUL = 16;
    static final int STATUS_FAILED = 32;
    static final int STATUS_NOT_FOUND = 64;

    /**
     * Error code reported when the transfer itself fails rather than the server answering with an
     * error status.
     */
    private static final int ERROR_TRANSFER = -1;

    /**
     * A single thread runs requests one at a time in the order they were added; the library
     * spreads them over a pool of dispatcher threads.
     */
    private final ExecutorService mWorker = Executors.newSingleThreadExecutor();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Map<Integer, DownloadRequest> mRequests = new ConcurrentHashMap<>();
    private int mLastId;

    public int add(final DownloadRequest request) {
        final int id = ++mLastId;
        mRequests.put(id, request);
        mWorker.execute(new Runnable() {
            @Override
            public void run() {
                download(request);
            }
        });
        return id;
    }

    public int query(int id) {
        DownloadRequest request = mRequests.get(id);
        return request == null ? STATUS_NOT_FOUND : request.status;
    }

    /**
     * Stops the download; its listener hears nothing more and query reports it not found.
     */
    public void cancel(int id) {
        DownloadRequest request = mRequests.remove(id);
        if (request != null) {
            request.cancelled = true;
        }
    }

    public void release() {
        for (DownloadRequest request : mRequests.values()) {
            request.cancelled = true;
        }
        mWorker.shutdownNow();
    }

    private void download(final DownloadRequest request) {
        // The status goes straight from pending to running; the library's started and connecting
        // statuses are never set here, so query never reports them.
        request.status = STATUS_RUNNING;
        int code = ERROR_TRANSFER;
        String message = null;
        for (int attempt = 0; attempt <= request.retryPolicy.maxRetries && !request.cancelled; attempt++) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(request.uri.toString()).openConnection();
                connection.setConnectTimeout(request.retryPolicy.timeoutMs);
                connection.setReadTimeout(request.retryPolicy.timeoutMs);
                code = connection.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) {
                    message = "HTTP " + code;
                    continue;
                }
                transfer(request, connection);
                if (!request.cancelled) {
                    request.status = STATUS_SUCCESSFUL;
                    deliver(request, new Runnable() {
                        @Override
                        public void run() {
                            request.statusListener.onDownloadComplete(request);
                        }
                    });
                }
                return;
            } catch (IOException e) {
                code = ERROR_TRANSFER;
                message = e.toString();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        if (request.cancelled) {
            return;
        }
        request.status = STATUS_FAILED;
        if (request.deleteDestinationFileOnFailure) {
            new File(request.destinationUri.getPath()).delete();
        }
        final int errorCode = code;
        final String errorMessage = message;
        deliver(request, new Runnable() {
            @Override
            public void run() {
                request.statusListener.onDownloadFailed(request, errorCode, errorMessage);
            }
        });
    }

    /**
     * 写入目标文件，每当百分比变化时报告进度
     */
    private void transfer(final DownloadRequest request, HttpURLConnection connection) throws IOException {
        File destination = new File(request.destinationUri.getPath());
        destination.getParentFile().mkdirs();
        final long total = connection.getContentLengthLong();
        long downloaded = 0;
        int lastProgress = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(destination)) {
            int read;
            while (!request.cancelled && (read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                downloaded += read;
                final int progress = total > 0 ? (int) (downloaded * 100 / total) : 0;
                if (progress != lastProgress) {
                    lastProgress = progress;
                    final long done = downloaded;
                    deliver(request, new Runnable() {
                        @Override
                        public void run() {
                            request.statusListener.onProgress(request, total, done, progress);
                        }
                    });
                }
            }
        }
    }

    /**
     * Runs the callback on the main thread unless the request was cancelled by then.
     */
    private void deliver(final DownloadRequest request, final Runnable callback) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!request.cancelled) {
                    callback.run();
                }
            }
        });
    }
}
