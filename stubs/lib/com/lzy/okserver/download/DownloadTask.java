// Stand-in for OkServer's DownloadTask (com.lzy.okserver): downloads the request's url into
// OkDownload's folder on a worker thread (a paused task goes on from where it stopped), and tells
// its listeners on the main thread.
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Response;

public class DownloadTask {
    private static final Handler main = new Handler(Looper.getMainLooper());

    public final Progress progress = new Progress();
    private final Request<File, ?> request;
    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();
    private volatile Call call;

    public DownloadTask(String tag, Request<File, ?> request) {
        this.request = request;
        progress.tag = tag;
        progress.url = request.getUrl();
    }

    public DownloadTask priority(int priority) {
        progress.priority = priority;
        return this;
    }

    public DownloadTask extra1(Serializable extra1) {
        progress.extra1 = extra1;
        return this;
    }

    public DownloadTask save() {
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null) listeners.put(listener.tag, listener);
        return this;
    }

    public void unRegister(String tag) {
        listeners.remove(tag);
    }

    public void start() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) return;
        if (progress.status == Progress.FINISH) return;
        progress.status = Progress.WAITING;
        tell(l -> l.onProgress(progress));
        OkDownload.getInstance().getExecutor().execute(this::run);
    }

    public void pause() {
        if (progress.status != Progress.WAITING && progress.status != Progress.LOADING) return;
        progress.status = Progress.PAUSE;
        Call c = call;
        if (c != null) c.cancel();
        tell(l -> l.onProgress(progress));
    }

    public void restart() {
        pause();
        deleteFile();
        progress.status = Progress.NONE;
        start();
    }

    public void remove(boolean isDeleteFile) {
        pause();
        OkDownload.getInstance().removeTask(progress.tag);
        if (isDeleteFile) deleteFile();
        tell(l -> l.onRemove(progress));
    }

    private void deleteFile() {
        if (progress.filePath != null) new File(progress.filePath).delete();
        progress.currentSize = 0;
        progress.totalSize = -1;
    }

    private void run() {
        if (progress.status != Progress.WAITING) return;
        HttpUrl url = HttpUrl.parse(progress.url);
        String name = url == null || TextUtils.isEmpty(url.pathSegments().get(url.pathSize() - 1))
                ? progress.tag + ".apk" : url.pathSegments().get(url.pathSize() - 1);
        File file = new File(OkDownload.getInstance().getFolder(), name);
        long from = file.exists() && file.getAbsolutePath().equals(progress.filePath) ? file.length() : 0;
        progress.filePath = file.getAbsolutePath();
        progress.status = Progress.LOADING;
        tell(l -> l.onStart(progress));
        call = request.getCall(from);
        try (Response r = call.execute()) {
            if (!r.isSuccessful()) throw new IOException("HTTP " + r.code());
            boolean append = from > 0 && r.code() == 206;
            progress.currentSize = append ? from : 0;
            progress.totalSize = r.body().contentLength() < 0 ? -1 : progress.currentSize + r.body().contentLength();
            byte[] buffer = new byte[8192];
            try (InputStream in = r.body().byteStream(); FileOutputStream out = new FileOutputStream(file, append)) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    progress.currentSize += n;
                    tell(l -> l.onProgress(progress));
                }
            }
            progress.status = Progress.FINISH;
            tell(l -> l.onFinish(file, progress));
        } catch (IOException e) {
            if (progress.status == Progress.PAUSE) return;
            progress.status = Progress.ERROR;
            progress.exception = e;
            tell(l -> l.onError(progress));
        }
    }

    private void tell(Consumer<DownloadListener> event) {
        main.post(() -> {
            for (DownloadListener l : new ArrayList<>(listeners.values())) event.accept(l);
        });
    }
}
