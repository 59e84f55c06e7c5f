package com.catalogic.ecx.log.collect.step;

import com.catalogic.ecx.log.collect.context.Context;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Stream;

/**
 * The files a step gathered, each under the name it gets in the bundle. Files staged in a working
 * directory of their own are removed with it on cleanup.
 */
public class CollectedLogs<C extends Context> {

    private final List<Entry> entries;
    private final Path workingDirectory;

    /**
     * @param workingDirectory directory removed on cleanup, or null when there is none
     */
    public CollectedLogs(List<Entry> entries, Path workingDirectory) {
        this.entries = new ArrayList<>(Objects.requireNonNull(entries));
        this.workingDirectory = workingDirectory;
    }

    public List<Entry> toList() {
        return new ArrayList<>(entries);
    }

    public void cleanup(C context) {
        if (workingDirectory == null || !Files.exists(workingDirectory)) {
            return;
        }
        try (Stream<Path> paths = Files.walk(workingDirectory)) {
            for (Path path : (Iterable<Path>) paths.sorted(Comparator.reverseOrder())::iterator) {
                Files.delete(path);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * A file and the name it takes in the bundle.
     */
    public static final class Entry {

        private final String name;
        private final Path path;

        public Entry(String name, Path path) {
            this.name = Objects.requireNonNull(name);
            this.path = Objects.requireNonNull(path);
        }

        public String getName() {
            return name;
        }

        public Path getPath() {
            return path;
        }
    }
}
