/*
 * Loads a typeface for a key, first from an in-memory cache, otherwise by querying fonts for the
 * request and building a typeface from the returned entries. The result is a TypefaceResult
 * holding either the typeface or a nonzero status. The class also owns the shared lock and pending
 * map that FontCallback uses to hand a result to every consumer waiting on the same key, and a
 * single-thread executor for font work.
 */
package font;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import androidx.recyclerview.widget.s0_2;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import collection.CompactMap;
import collection.LruMap;
import typeface.TypefaceFactory;

public abstract class FontLoader {
    /**
     * Cache of built typefaces by key; a hit skips the font query entirely.
     */
    public static final LruMap cache = new LruMap(16);
    public static final ThreadPoolExecutor executor;
    public static final Object lock;
    public static final CompactMap pending;

    static {
        FontThreadFactory fontThreadFactory = new FontThreadFactory();
        // With no core threads, one thread at most and an unbounded queue, tasks run one at a time
        // on a single thread that ends after 10 seconds idle.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 10000, TimeUnit.MILLISECONDS,
                new LinkedBlockingDeque(), fontThreadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        executor = threadPoolExecutor;
        lock = new Object();
        // Maps a key to the list of consumers waiting on it; read and written only while holding
        // lock in the shown code.
        pending = new CompactMap(0);
    }

    /**
     * A NameNotFoundException from the query becomes status -1.
     */
    public static TypefaceResult loadFont(String key, Context context, FontQuery query, int style) {
        LruMap cache = FontLoader.cache;
        Typeface typeface = (Typeface) cache.get(key);
        if (typeface != null) {
            return new TypefaceResult(typeface);
        }
        s0_2 providerResult;
        try {
            providerResult = com.bumptech.glide.f_2.G(context, query);
        } catch (PackageManager.NameNotFoundException e) {
            return new TypefaceResult(-1);
        }
        // 0 means every font is usable; any other value is returned as the failure status
        int status = 1;
        Object fonts = providerResult.d;
        int code = providerResult.c;
        // Example: entries with statuses 0, 0, 5 give status 5; a negative entry status gives -3;
        // an empty or null entry array leaves the starting status of 1; code 1 gives -2 and any
        // other code gives -3.
        if (code == 0) {
            FontEntry[] entries = (FontEntry[]) fonts;
            if (entries != null && entries.length != 0) {
                status = 0;
                for (FontEntry entry : entries) {
                    int entryStatus = entry.statusCode;
                    if (entryStatus != 0) {
                        status = entryStatus < 0 ? -3 : entryStatus;
                        break;
                    }
                }
            }
        } else if (code == 1) {
            status = -2;
        } else {
            status = -3;
        }
        if (status != 0) {
            return new TypefaceResult(status);
        }
        FontEntry[] entries = (FontEntry[]) fonts;
        // Only a successfully built typeface is cached, so a failure here is retried on the next
        // call.
        Typeface loaded = TypefaceFactory.instance.fromFontResults(context, entries, style);
        if (loaded != null) {
            cache.put(key, loaded);
            return new TypefaceResult(loaded);
        }
        return new TypefaceResult(-3);
    }
}
