// Stand-in for RxFFmpeg's runner (io.microshow.rxffmpeg), which no registry serves: it runs the
// command with Debian's ffmpeg on an IO thread and completes, or fails with ffmpeg's error text.
package io.microshow.rxffmpeg;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

public class RxFFmpegInvoke {
    /** The text reported when the input is missing or the output would hold no stream. */
    static final String NO_FILE = "找不到文件";

    private static final RxFFmpegInvoke instance = new RxFFmpegInvoke();

    public static RxFFmpegInvoke getInstance() {
        return instance;
    }

    public Flowable<Integer> runCommandRxJava(final String[] command) {
        return Flowable.<Integer>create(emitter -> {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            String lastLine = "";
            boolean noFile = false;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (!line.trim().isEmpty()) {
                        lastLine = line.trim();
                    }
                    noFile |= line.contains("No such file") || line.contains("does not contain any stream");
                }
            }
            if (process.waitFor() == 0) {
                emitter.onComplete();
            } else {
                emitter.onError(new RuntimeException(noFile ? NO_FILE : lastLine));
            }
        }, BackpressureStrategy.LATEST).subscribeOn(Schedulers.io());
    }
}
