/*
 * Produces one thread dump per collection. Each collect call starts a Spring context over the
 * diagnostic service's package, writes the dump into a new temporary directory and returns it as
 * the single bundle entry. The directory is handed to CollectedLogs, whose cleanup removes it; if
 * the dump fails first, it is deleted here instead.
 */
package com.catalogic.ecx.log.collect.system;

import com.catalogic.ecx.log.collect.env.Environment;
import com.catalogic.ecx.log.collect.step.CollectedLogs;
import com.catalogic.ecx.log.collect.step.Step;
import com.catalogic.ecx.log.collect.step.StepMetadata;
import com.catalogic.ecx.log.collect.step.collector.Collector;
import com.ibm.storage.protectplus.service.diag.DiagnosticService;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Comparator;
import java.util.stream.Stream;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Adds a thread dump of the running JVM through the diagnostic service. The service's beans are
 * created for each dump; on a JVM without the vendor's diagnostics bean their creation fails, and
 * the step fails with that cause.
 */
public class JvmThreadDumpStep implements Step<SystemContext> {

    private static final StepMetadata METADATA = new StepMetadata("JVM thread dump");

    @Override
    public StepMetadata getMetadata() {
        return METADATA;
    }

    @Override
    public boolean shouldRun(SystemContext context, Environment environment) {
        return true;
    }

    @Override
    public Collector<SystemContext> createCollector(SystemContext context) {
        return this::collect;
    }

    private CollectedLogs<SystemContext> collect(SystemContext context) {
        // The context closes when this block ends, after the dump is written. Creating it is where
        // a JVM without the diagnostics bean fails, and at that point no temporary directory
        // exists yet to remove.
        try (AnnotationConfigApplicationContext diagnostics =
                new AnnotationConfigApplicationContext(DiagnosticService.class.getPackage().getName())) {
            // createTempDirectory makes a newly named directory on every call; the collection id
            // in the prefix only ties it to its collection.
            Path workingDirectory = Files.createTempDirectory("jvm-" + context.getCollectionId());
            Path dump;
            try {
                // An empty result becomes an IllegalStateException, so it goes through the same
                // directory removal as any other failure.
                dump = diagnostics.getBean(DiagnosticService.class)
                        .jvm()
                        .thread()
                        .dumpTo(workingDirectory.resolve("javacore.txt"))
                        .orElseThrow(() -> new IllegalStateException("The JVM thread dump failed."));
            } catch (Exception e) {
                // Removes the half-filled directory. A failure to delete is attached to the
                // original exception rather than replacing it.
                try {
                    deleteRecursively(workingDirectory);
                } catch (IOException suppressed) {
                    e.addSuppressed(suppressed);
                }
                throw e;
            }
            // The bundle name keeps the file name the service returned, under "jvm/"; for example,
            // "jvm/javacore.txt" when the dump is written to the requested path.
            CollectedLogs.Entry entry = new CollectedLogs.Entry("jvm/" + dump.getFileName(), dump);
            return new CollectedLogs<>(Collections.singletonList(entry), workingDirectory);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void deleteRecursively(Path directory) throws IOException {
        try (Stream<Path> paths = Files.walk(directory)) {
            // Reverse order puts each entry before its parent, for example dir/a.txt before dir,
            // because Files.delete refuses a non-empty directory.
            for (Path path : (Iterable<Path>) paths.sorted(Comparator.reverseOrder())::iterator) {
                Files.delete(path);
            }
        }
    }
}
