/*
 * Starts a system log collection. It reserves a zip path under the system subdirectory and opens
 * it for writing. It then builds a collector task that writes through a ZipLogBundleWriter and
 * reports through an in-memory event stream, stores an unstarted LogCollection record, and starts
 * the task. Events on that stream go to an UpdatingStateEventSubscription built with the same
 * repository the record is saved in.
 */
package com.ibm.storage.protectplus.service.log.collect.service.file;

import com.catalogic.ecx.log.collect.LogCollectionTask;
import com.catalogic.ecx.log.collect.bundle.zip.ZipLogBundleWriter;
import com.catalogic.ecx.log.collect.event.PublishableEventStream;
import com.catalogic.ecx.log.collect.system.SystemContext;
import com.catalogic.ecx.log.collect.system.SystemLogCollector;
import com.catalogic.ecx.log.collect.system.SystemLogCollectorFactory;
import com.ibm.storage.protectplus.service.log.collect.service.SystemLogCollectionOperations;
import com.ibm.storage.protectplus.service.log.collect.service.domain.LogCollection;
import com.ibm.storage.protectplus.service.log.collect.service.error.LogCollectorException;
import com.ibm.storage.protectplus.service.log.collect.service.repository.LogCollectionRepository;
import com.ibm.storage.protectplus.service.log.collect.service.stream.InMemoryPublishableEventStream;
import com.ibm.storage.protectplus.service.log.collect.service.stream.UpdatingStateEventSubscription;
import com.ibm.storage.protectplus.service.log.collect.service.system.SystemLogCollectionType;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class FileSystemSystemLogCollectionOperations implements SystemLogCollectionOperations {

    private final SystemLogCollectorFactory systemLogCollectorFactory;
    private final FileSystemLogCollectDestinationService destinationService;
    private final LogCollectionRepository repository;

    @Autowired
    public FileSystemSystemLogCollectionOperations(SystemLogCollectorFactory systemLogCollectorFactory,
            FileSystemLogCollectDestinationService destinationService, LogCollectionRepository repository) {
        this.systemLogCollectorFactory = Objects.requireNonNull(systemLogCollectorFactory);
        this.destinationService = Objects.requireNonNull(destinationService);
        this.repository = Objects.requireNonNull(repository);
    }

    /**
     * Any failure, from creating directories to starting the task, is wrapped in
     * LogCollectorException.
     */
    @Override
    public LogCollection startCollection(SystemContext context) {
        OutputStream outputStream = null;
        try {
            Path destination = destinationService.createDestinationZip(context.getCollectionId(), Paths.get("system"));
            // FileOutputStream creates the file, or truncates an existing one for the same id;
            // from here on the stream is open and must be closed on failure.
            outputStream = new FileOutputStream(destination.toFile());
            ZipLogBundleWriter writer = new ZipLogBundleWriter(outputStream);
            PublishableEventStream eventStream = createEventStream();
            SystemLogCollector collector = systemLogCollectorFactory.create(eventStream);
            LogCollectionTask task = collector.createCollection(context, writer);
            LogCollection logCollection = createLogCollection(context.getCollectionId(), destination, task);
            // Because the record is saved before task.start, it is already in the repository when
            // the task begins and publishes events.
            repository.save(logCollection);
            task.start();
            // On success the stream is left open for the writer; only the failure path below
            // closes it here.
            return logCollection;
        } catch (Exception e) {
            // The stream is still null if the failure came before it was opened. A close error is
            // attached as suppressed, so the first cause is kept.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception closeError) {
                    e.addSuppressed(closeError);
                }
            }
            throw new LogCollectorException("Failed to collect system logs.", e);
        }
    }

    /**
     * Each collection gets its own stream and subscription; nothing is shared between calls.
     */
    private PublishableEventStream createEventStream() {
        PublishableEventStream eventStream = new InMemoryPublishableEventStream();
        eventStream.subscribe(new UpdatingStateEventSubscription(repository));
        return eventStream;
    }

    private static LogCollection createLogCollection(String id, Path destination, LogCollectionTask task) {
        // The record starts unstarted, carrying the system collection type and the destination
        // path that FileSystemService later uses to delete the zip.
        return LogCollection.unstarted(id, SystemLogCollectionType.create(), destination);
    }
}
