/*
 * Caches one child registry per key: lookup creates it on first use and returns that same instance
 * for the key until reset clears the map. Each instance owns its own TransformLogger, which get
 * returns.
 */
package com.zennotor.common.utils.cache2;

import com.zennotor.common.utils.logger.TransformLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * Per-thread registry of named model transforms; each name gets one entry with its logger.
 */
@Deprecated
public class TransformRegistry {
    private final Map<String, TransformRegistry> entries = new HashMap<>();
    private final TransformLogger logger = new TransformLogger();

    public TransformRegistry lookup(String fromTo) {
        TransformRegistry entry = entries.get(fromTo);
        if (entry == null) {
            entry = new TransformRegistry();
            entries.put(fromTo, entry);
        }
        return entry;
    }

    public TransformLogger get() {
        return logger;
    }

    public void reset() {
        entries.clear();
    }
}
