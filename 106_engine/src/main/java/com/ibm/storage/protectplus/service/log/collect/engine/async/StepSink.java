package com.ibm.storage.protectplus.service.log.collect.engine.async;

import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.Processed;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.Sink;
import com.ibm.storage.protectplus.service.log.collect.engine.pipeline.SinkListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A <code>StepSink</code> is a {@link Sink} implementation which hands each
 * deposited item to {@link #onDeposit(Processed)} and then notifies its
 * registered listeners.
 *
 * @param <P> The type of processed item deposited in this sink.
 *
 */
public class StepSink<P extends Processed> implements Sink<P> {
	
	private final List<SinkListener<? super P>> listeners;

	public StepSink() {
		this.listeners = new ArrayList<>();
	}
	
	/**
	 * The onDeposit hook runs first, then listeners in registration order. An exception stops the
	 * listeners after it.
	 */
	@Override
	public void deposit(P processable) {
		onDeposit(processable);
		listeners.forEach(l -> l.onDeposit(processable));
	}
	
	protected void onDeposit(P processable) {
		// do nothing here...
	}
	
	@Override
	public void addListener(SinkListener<? super P> listener) {
		listeners.add(listener);
	}

	@Override
	public void removeListener(SinkListener<? super P> listener) {
		// Removes only the first matching registration if a listener was added twice.
		listeners.remove(listener);
	}
	
	@Override
	public void start() {
		// nothing
	}
	
	@Override
	public void stop() {
		// nothing
	}

}
