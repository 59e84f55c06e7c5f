/*
 * Snapshots the configured log directory. collect walks it, copies each regular file into a new
 * temporary directory under the same relative path, and returns one entry per copy named under
 * "logs/". The temporary directory goes to CollectedLogs for cleanup, or is deleted here if
 * copying fails.
 */
package com.catalogic.ecx.log.collect.system;

import com.catalogic.ecx.log.collect.env.Environment;
import com.catalogic.ecx.log.collect.step.CollectedLogs;
import com.catalogic.ecx.log.collect.step.Step;
import com.catalogic.ecx.log.collect.step.StepMetadata;
import com.catalogic.ecx.log.collect.step.collector.Collector;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Collects every file under the log directory. The files are copied into a working directory
 * first, so the bundle holds them as they were when collected; the copies go on cleanup. Skipped
 * when the directory does not exist.
 */
public class LogDirectoryStep implements Step<SystemContext> {

    private static final StepMetadata METADATA = new StepMetadata("System logs");

    private final Path directory;

    public LogDirectoryStep(Path directory) {
        this.directory = directory;
    }

    @Override
    public StepMetadata getMetadata() {
        return METADATA;
    }

    @Override
    public boolean shouldRun(SystemContext context, Environment environment) {
        // This is checked when the step is chosen. The walk in collect runs later and throws,
        // through the cleanup path below, if the directory is gone by then.
        return Files.isDirectory(directory);
    }

    @Override
    public Collector<SystemContext> createCollector(SystemContext context) {
        return this::collect;
    }

    private CollectedLogs<SystemContext> collect(SystemContext context) {
        try {
            Path workingDirectory = Files.createTempDirectory("logs-" + context.getCollectionId());
            try {
                List<Path> files;
                try (Stream<Path> paths = Files.walk(directory)) {
                    // The file list is complete and the stream is closed before copying starts.
                    // Directories are not listed themselves, so empty ones are left out of the
                    // bundle.
                    files = paths.filter(Files::isRegularFile).collect(Collectors.toList());
                }
                List<CollectedLogs.Entry> entries = new ArrayList<>();
                for (Path file : files) {
                    // Separators become "/" so names match on every platform. For example,
                    // app\x.log under the directory is copied to <work>/app/x.log and becomes the
                    // entry "logs/app/x.log".
                    String relative = directory.relativize(file).toString().replace('\\', '/');
                    Path copy = workingDirectory.resolve(relative);
                    // Recreates the copy's subdirectory. For a file directly in the log directory,
                    // the parent is the working directory itself, which already exists.
                    Files.createDirectories(copy.getParent());
                    Files.copy(file, copy);
                    entries.add(new CollectedLogs.Entry("logs/" + relative, copy));
                }
                return new CollectedLogs<>(entries, workingDirectory);
            } catch (IOException | RuntimeException e) {
                deleteQuietly(workingDirectory);
                throw e;
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void deleteQuietly(Path root) {
        try (Stream<Path> paths = Files.walk(root)) {
            // File.delete returns false instead of throwing, so an entry that cannot be removed is
            // simply left behind.
            paths.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException | RuntimeException ignored) {
            // best effort
        }
    }
}
