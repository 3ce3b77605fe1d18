/*
 * Keeps one lazily created HttpProxyCache for a URL and shares it among concurrent client
 * requests, counting active clients so the cache is shut down when the last one finishes.
 * processRequest creates the cache if needed and increments the count under the instance lock,
 * serves the request, then release decrements the count and shuts the cache down at zero. Cache
 * progress reaches the listeners list through MainThreadCacheListener, which reposts each update
 * to the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.danikula.videocache.ProxyCacheException;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class ProxyCacheHolder {
    public final AtomicInteger clientCount = new AtomicInteger(0);

    public final String url;
    public final ProxyConfig config;
    public final CacheListener cacheListener;
    /**
     * Copy-on-write lets the main thread iterate listeners while other threads change the list.
     */
    public final List<CacheListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Volatile so the unlocked read in processRequest sees the instance that ensureProxyCreated
     * set.
     */
    public volatile HttpProxyCache proxyCache;

    public ProxyCacheHolder(String url, ProxyConfig config){
        this.url = Preconditions2.checkNotNull(url);
        this.config = Preconditions2.checkNotNull(config);
        this.cacheListener = new MainThreadCacheListener(url, listeners);
    }

    /**
     * Runs in processRequest's finally; at a count of 0 the cache is shut down and cleared, so the
     * next request builds a fresh one.
     */
    public final synchronized void release() {
        final int value = clientCount.decrementAndGet();
        if (value <= 0) {
            proxyCache.shutdown();
            proxyCache = null;
        }
    }

    public int getClientCount(){
        return clientCount.get();
    }

    public final HttpProxyCache createProxyCache() throws ProxyCacheException {
        // The source reads the remote URL, and the cache writes to the file that
        // config.generateCacheFile(url) names, using config.diskUsage.
        final HttpUrlSource source = new HttpUrlSource(url, config.sourceInfoStorage, config.headerInjector);
        final LocalFileSource cache = new LocalFileSource(config.generateCacheFile(url), config.diskUsage);
        HttpProxyCache httpProxyCache = new HttpProxyCache(source, cache);
        httpProxyCache.registerCacheListener(cacheListener);
        return httpProxyCache;
    }

    public void processRequest(HttpRequest request, Socket socket) throws ProxyCacheException, IOException {
        // Creating the cache and raising the count under the same lock as release keeps release
        // from shutting the cache down in between.
        synchronized (this) {
            ensureProxyCreated();
            clientCount.incrementAndGet();
        }
        try {
            proxyCache.processRequest(request, socket);
        } finally {
            release();
        }
    }

    public final synchronized void ensureProxyCreated() throws ProxyCacheException {
        if (proxyCache == null) {
            proxyCache = createProxyCache();
        }
    }

    /**
     * Delivers cache progress to the registered listeners on the main thread.
     */
    public static final class MainThreadCacheListener extends Handler implements CacheListener {
        public final String url;
        public final List<CacheListener> listeners;

        public MainThreadCacheListener(String url, List<CacheListener> listeners) {
            super(Looper.getMainLooper());
            this.url = url;
            this.listeners = listeners;
        }

        @Override
        public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
            // Moves the update to the main thread with the percentage in arg1 and the file in obj;
            // the url argument is dropped, and handleMessage passes the holder's own url instead.
            Message message = obtainMessage();
            message.arg1 = percentsAvailable;
            message.obj = cacheFile;
            sendMessage(message);
        }

        @Override
        public void handleMessage(Message msg) {
            for (CacheListener cacheListener : listeners) {
                cacheListener.onCacheAvailable((File) msg.obj, url, msg.arg1);
            }
        }
    }
}
