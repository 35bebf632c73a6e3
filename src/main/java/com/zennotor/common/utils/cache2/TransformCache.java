/*
 * Keeps one TransformRegistry per thread, created the first time that thread calls lookup or
 * reset, and forwards both calls to it.
 */
package com.zennotor.common.utils.cache2;

@Deprecated
public class TransformCache {

    private static final ThreadLocal<TransformRegistry> cache = new ThreadLocal<>();

    private static TransformRegistry current() {
        TransformRegistry current = cache.get();
        // A thread's first call finds null, creates its own registry and reads it back; other
        // threads never see it.
        if (current == null) {
            init();
            current = cache.get();
        }
        return current;
    }

    private static void init() {
        cache.set(new TransformRegistry());
    }

    public static TransformRegistry lookup(String fromTo) {
        return current().lookup(fromTo);
    }

    public static void reset() {
        current().reset();
    }
}
