/*
 * Streams collected files into one zip archive. Each write call appends one entry per log, copied
 * from its path, and close finishes the archive and closes the given stream.
 */
package com.catalogic.ecx.log.collect.bundle.zip;

import com.catalogic.ecx.log.collect.bundle.LogBundleWriter;
import com.catalogic.ecx.log.collect.step.CollectedLogs;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.List;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;

/**
 * Writes the bundle as a zip archive into the given stream, one entry per collected file.
 */
public class ZipLogBundleWriter implements LogBundleWriter {

    private final ZipArchiveOutputStream zip;

    public ZipLogBundleWriter(OutputStream outputStream) {
        this.zip = new ZipArchiveOutputStream(outputStream);
    }

    @Override
    public synchronized void write(List<CollectedLogs.Entry> logs) throws IOException {
        for (CollectedLogs.Entry log : logs) {
            ZipArchiveEntry entry = new ZipArchiveEntry(log.getName());
            // The entry size is read from the file on disk before its bytes are copied in.
            entry.setSize(Files.size(log.getPath()));
            zip.putArchiveEntry(entry);
            Files.copy(log.getPath(), zip);
            zip.closeArchiveEntry();
        }
    }

    @Override
    public synchronized void close() {
        try {
            // finish writes the archive's closing records; close then also closes the wrapped
            // stream, and the IOException becomes unchecked because close declares none.
            zip.finish();
            zip.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
