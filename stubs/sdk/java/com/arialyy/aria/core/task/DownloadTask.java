// Stand-in for Aria's DownloadTask (com.arialyy.aria, not served by any registry): one file fetched
// over HTTP with OkHttp into a local path.
package com.arialyy.aria.core.task;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadTask {
    private final String mUrl;
    private final String mFilePath;
    private volatile int mPercent;
    private volatile boolean mCancelled;

    public DownloadTask(String url, String filePath) {
        mUrl = url;
        mFilePath = filePath;
    }

    public int getPercent() {
        return mPercent;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public void cancel() {
        mCancelled = true;
    }

    /**
     * Fetches the file on the calling thread; onProgress runs each time the percentage grows.
     * Returns false when cancelled part way.
     */
    public boolean download(OkHttpClient client, Runnable onProgress) throws IOException {
        Request request = new Request.Builder().url(mUrl).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + mUrl);
            }
            File file = new File(mFilePath);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            long total = response.body().contentLength();
            long done = 0;
            byte[] buf = new byte[8192];
            // The file is always opened from its start and overwritten, while the public Aria
            // continues from what is already saved.
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                int n;
                while ((n = in.read(buf)) != -1) {
                    if (mCancelled) {
                        return false;
                    }
                    out.write(buf, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent > mPercent) {
                        mPercent = percent;
                        onProgress.run();
                    }
                }
            }
        }
        mPercent = 100;
        return !mCancelled;
    }
}
