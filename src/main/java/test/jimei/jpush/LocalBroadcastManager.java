/*
 * A process-wide singleton keeps two parallel lists, receivers and filters, where index i pairs a
 * receiver with its filter. Registering appends to both lists, and unregistering removes every
 * index that holds that receiver. sendBroadcast tests each filter against the intent and posts
 * onReceive for every match to a main-thread handler. The three instance methods lock the
 * instance, while getInstance locks the class.
 */
package test.jimei.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * 进程内广播：只在本应用内发送和接收，接收方的 onReceive 在主线程执行
 */
public class LocalBroadcastManager {

    /**
     * Created once, on the first call to getInstance. Later calls ignore the context they pass.
     */
    private static LocalBroadcastManager instance;

    private final Context appContext;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BroadcastReceiver> receivers = new ArrayList<>();
    private final List<IntentFilter> filters = new ArrayList<>();

    private LocalBroadcastManager(Context context) {
        appContext = context;
    }

    public static synchronized LocalBroadcastManager getInstance(Context context) {
        if (instance == null) {
            // The application context is kept instead of the caller's, so a passed Activity is not
            // held for the life of the process.
            instance = new LocalBroadcastManager(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // Both lists must grow together to keep indexes paired. Registering one receiver twice
        // adds two entries, so it gets each matching broadcast twice.
        receivers.add(receiver);
        filters.add(filter);
    }

    public synchronized void unregisterReceiver(BroadcastReceiver receiver) {
        // Walks backward so removing index i does not shift entries not yet checked. The compare
        // is by identity, so every copy of that same object is removed, and nothing else.
        for (int i = receivers.size() - 1; i >= 0; i--) {
            if (receivers.get(i) == receiver) {
                receivers.remove(i);
                filters.remove(i);
            }
        }
    }

    /**
     * 发给所有过滤条件匹配的接收者；有接收者时为 true
     */
    public synchronized boolean sendBroadcast(final Intent intent) {
        boolean sent = false;
        for (int i = 0; i < receivers.size(); i++) {
            // IntentFilter.match returns a negative code on a miss and a positive one on a match,
            // so >= 0 means a match. The last argument is only a log tag.
            if (filters.get(i).match(intent.getAction(), intent.resolveTypeIfNeeded(appContext.getContentResolver()),
                    intent.getScheme(), intent.getData(), intent.getCategories(), "LocalBroadcastManager") >= 0) {
                final BroadcastReceiver receiver = receivers.get(i);
                // Posted rather than called, so onReceive runs later on the main thread after the
                // lock is released. A receiver unregistered in between still gets this post.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        receiver.onReceive(appContext, intent);
                    }
                });
                // True means at least one filter matched and a post was queued, not that onReceive
                // has run.
                sent = true;
            }
        }
        return sent;
    }
}
