package com.catalogic.ecx.log.collect.bundle;

import com.catalogic.ecx.log.collect.step.CollectedLogs;

import java.io.IOException;
import java.util.List;

/**
 * Writes collected logs into one bundle. Several writer operators may share one instance.
 */
public interface LogBundleWriter {

    void write(List<CollectedLogs.Entry> logs) throws IOException;

    /**
     * Completes the bundle; nothing can be written afterwards.
     */
    void close();
}
