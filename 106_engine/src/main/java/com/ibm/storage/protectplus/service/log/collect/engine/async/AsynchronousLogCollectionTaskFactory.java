/*
 * Assembles a ready-to-start AsynchronousLogCollectionTask for one collection. It builds the
 * asynchronous pipe factory from the configuration and a default filter from the environment
 * generator. It then builds an engine from those and the bundle writer, and wraps the engine,
 * context, steps and event stream in the task. Nothing runs here; the caller starts the returned
 * task.
 */
package com.ibm.storage.protectplus.service.log.collect.engine.async;

import com.catalogic.ecx.log.collect.bundle.LogBundleWriter;
import com.catalogic.ecx.log.collect.context.Context;
import com.catalogic.ecx.log.collect.env.EnvironmentGenerator;
import com.catalogic.ecx.log.collect.event.PublishableEventStream;
import com.catalogic.ecx.log.collect.step.Step;
import com.ibm.storage.protectplus.service.log.collect.engine.config.LogCollectionEngineConfiguration;
import com.ibm.storage.protectplus.service.log.collect.engine.filter.DefaultLogCollectionEngineFilter;
import com.ibm.storage.protectplus.service.log.collect.engine.filter.LogCollectionEngineFilter;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.pipes.LogCollectionPipeFactory;

import java.util.List;

/**
 * A Factory for creating {@link AsynchronousLogCollectionTask}s.
 *
 * @param <C> The type of the execution context.
 */
public class AsynchronousLogCollectionTaskFactory<C extends Context> {
	
	/**
	 * Creates a new task.
	 */
	public AsynchronousLogCollectionTask<C> createTask(
            C context, 
            List<? extends Step<C>> steps,  
            LogCollectionEngineConfiguration config,
            EnvironmentGenerator environmentGenerator,
            LogBundleWriter writer, 
            PublishableEventStream eventStream) {
	    
	    LogCollectionPipeFactory<C> pipeFactory = new AsynchronousLogCollectionEnginePipeFactory<>(config);
        // The environment generator is used only by this filter.
        LogCollectionEngineFilter<C> filter = new DefaultLogCollectionEngineFilter<>(environmentGenerator);
        
		// Each call builds a fresh engine, and the writer given to it is closed when that engine's
		// run ends.
		AsynchronousLogCollectionEngine<C> engine = new AsynchronousLogCollectionEngine<>(pipeFactory, writer, filter);
		
		AsynchronousLogCollectionTask<C> task = new AsynchronousLogCollectionTask<>(engine, context, steps, eventStream);
		
		return task;
	}
}
