package com.installshield.product;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the wizard installer runtime: bytes a product bean needs, per file system path.
 */
public class RequiredBytesTable {

    private final Map<String, Long> bytes = new LinkedHashMap<String, Long>();

    public void addBytes(String path, long n) {
        Long old = bytes.get(path);
        bytes.put(path, (old == null ? 0 : old) + n);
    }

    public long getBytes(String path) { Long v = bytes.get(path); return v == null ? 0 : v; }

    public long getTotalBytes() {
        long t = 0;
        for (Long v : bytes.values()) t += v;
        return t;
    }

    public Map<String, Long> getTable() { return bytes; }
}
