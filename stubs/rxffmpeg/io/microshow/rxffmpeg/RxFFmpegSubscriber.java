// Stand-in for RxFFmpeg's subscriber (io.microshow.rxffmpeg), which no registry serves: it hands
// the result of a command to its callbacks on the main thread.
package io.microshow.rxffmpeg;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.subscribers.DisposableSubscriber;

public abstract class RxFFmpegSubscriber extends DisposableSubscriber<Integer> {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public abstract void onFinish();

    public abstract void onProgress(int progress, long progressTime);

    public abstract void onCancel();

    public abstract void onError(String message);

    @Override
    public final void onNext(Integer progress) {
        mainHandler.post(() -> onProgress(progress, -1));
    }

    @Override
    public final void onError(Throwable t) {
        mainHandler.post(() -> onError(t.getMessage()));
    }

    @Override
    public final void onComplete() {
        mainHandler.post(this::onFinish);
    }
}
