package tv.gardalix.androidtv.features.epg.miscellaneous;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * A Handler that holds its owner weakly, so pending messages don't keep the owner alive. Messages
 * that arrive after the owner is gone are dropped.
 */
public abstract class WeakHandler<T> extends Handler {
    private final WeakReference<T> mRef;

    /** A handler on the current thread's looper. */
    public WeakHandler(T ref) {
        super(Looper.myLooper());
        mRef = new WeakReference<>(ref);
    }

    public WeakHandler(@NonNull Looper looper, T ref) {
        super(looper);
        mRef = new WeakReference<>(ref);
    }

    @Override
    public final void handleMessage(@NonNull Message msg) {
        T referent = mRef.get();
        if (referent != null) {
            handleMessage(msg, referent);
        }
    }

    /** Handles msg while the owner is alive. */
    protected abstract void handleMessage(Message msg, @NonNull T referent);
}
