/*
 * Binds the system steps, the engine configuration and one event stream once, then makes a
 * separate collection task for each request. The step list is held as given rather than copied,
 * and every task created here shares it and the stream.
 */
package com.catalogic.ecx.log.collect.system;

import com.catalogic.ecx.log.collect.LogCollectionTask;
import com.catalogic.ecx.log.collect.bundle.LogBundleWriter;
import com.catalogic.ecx.log.collect.env.EnvironmentGenerator;
import com.catalogic.ecx.log.collect.event.PublishableEventStream;
import com.catalogic.ecx.log.collect.step.Step;
import com.ibm.storage.protectplus.service.log.collect.engine.async.AsynchronousLogCollectionTaskFactory;
import com.ibm.storage.protectplus.service.log.collect.engine.config.LogCollectionEngineConfiguration;

import java.util.List;
import java.util.Objects;

/**
 * Creates system log collections that run the system steps through the asynchronous engine and
 * publish their events to one stream.
 */
public class SystemLogCollector {

    private final PublishableEventStream eventStream;
    private final List<? extends Step<SystemContext>> steps;
    private final LogCollectionEngineConfiguration config;

    public SystemLogCollector(PublishableEventStream eventStream, List<? extends Step<SystemContext>> steps,
            LogCollectionEngineConfiguration config) {
        this.eventStream = Objects.requireNonNull(eventStream);
        this.steps = Objects.requireNonNull(steps);
        this.config = Objects.requireNonNull(config);
    }

    /**
     * The task is returned unstarted.
     */
    public LogCollectionTask createCollection(SystemContext context, LogBundleWriter writer) {
        // Each call builds a new task factory and a new EnvironmentGenerator, so tasks share only
        // the constructor's arguments plus the context and writer passed in.
        return new AsynchronousLogCollectionTaskFactory<SystemContext>()
                .createTask(context, steps, config, new EnvironmentGenerator(), writer, eventStream);
    }
}
