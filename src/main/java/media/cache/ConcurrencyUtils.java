package media.cache;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.ArrayDeque;
import java.util.Queue;

final class ConcurrencyUtils {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ConcurrencyUtils() {
    }

    static void postToMainThread(@NonNull Runnable runnable) {
        mainHandler.post(runnable);
    }

    @NonNull
    static <T> Queue<T> createQueue(int size) {
        return new ArrayDeque<>(size);
    }
}
