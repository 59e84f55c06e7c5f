/*
 * Turns a preference and fixed engine settings into a SystemLogCollector for a given event stream.
 * Each create call reads the directory preference afresh, so a changed setting applies to the next
 * collector, while steps built for earlier collectors keep the old path.
 */
package com.catalogic.ecx.log.collect.system;

import com.catalogic.ecx.log.collect.event.PublishableEventStream;
import com.ibm.storage.protectplus.service.log.collect.engine.config.LogCollectionEngineConfiguration;
import com.ibm.storage.protectplus.service.log.collect.engine.config.ReadableLogCollectionEngineConfiguration;
import com.syncsort.dp.xsb.service.preference.PreferenceService;
import com.syncsort.dp.xsb.service.preference.PreferenceServiceFactory;

import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Builds system log collectors. The system steps are the service's log directory, named by a
 * preference, and a thread dump of the running JVM.
 */
@Component
public class SystemLogCollectorFactory {

    /**
     * Looked up through PreferenceService, which queries the Spring environment on every call.
     */
    private static final String SYSTEM_LOG_DIRECTORY_PREF_KEY = "pref.logging.systemLogDirectory";

    /**
     * One configuration instance, shared by every collector this factory creates.
     */
    private static final LogCollectionEngineConfiguration ENGINE_CONFIGURATION =
            new ReadableLogCollectionEngineConfiguration(4, 1, 1, 300, 300, 60);

    private final PreferenceServiceFactory preferenceServiceFactory;

    @Autowired
    public SystemLogCollectorFactory(PreferenceServiceFactory preferenceServiceFactory) {
        this.preferenceServiceFactory = Objects.requireNonNull(preferenceServiceFactory);
    }

    public SystemLogCollector create(PublishableEventStream eventStream) {
        PreferenceService preferences = preferenceServiceFactory.getService();
        String logDirectory = (String) preferences.getValue(SYSTEM_LOG_DIRECTORY_PREF_KEY);
        // A new JvmThreadDumpStep is made per collector. Arrays.asList gives a fixed-size list
        // with the log directory step first.
        return new SystemLogCollector(eventStream,
                Arrays.asList(new LogDirectoryStep(Paths.get(logDirectory)), new JvmThreadDumpStep()),
                ENGINE_CONFIGURATION);
    }
}
