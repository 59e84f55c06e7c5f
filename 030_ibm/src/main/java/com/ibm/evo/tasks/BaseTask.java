package com.ibm.evo.tasks;

import com.ibm.evo.events.ClientConsumableEvent;
import com.ibm.evo.events.ClientConsumableEvent.Severity;
import com.ibm.evo.events.PollingManager;
import com.ibm.evo.events.TaskEvent;
import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.evo.msg.Bundles;
import com.ibm.evo.msg.Bundles.Bundle;
import com.ibm.evo.util.UserSession;
import com.ibm.evo.util.log.EvoLogger;

import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * A Task represents a long running task that will be executed asynchronously from the calling thread.
 * In order to enforce proper execution and take advantage of features such as notifications about
 * task state changes, tasks should only be queued using the {@link TaskManager}.
 */
public abstract class BaseTask extends JSONAble implements Callable<Object>, Cloneable {

	private static final long serialVersionUID = 1L;

	/**
	 * Simple flag to indicate that a task has been cancelled by its
	 * creator. This should be checked regularly during processing to
	 * determine whether or not the worker should operate.
	 */
	private boolean isCancelled = false;

	/**
	 * Indicates whether or not we should undo any changes if we are
	 * cancelled in the middle of processing.
	 */
	protected boolean revertBeforeCancel = false;

	/**
	 * Failure and Warning can be set mid-run. Each leaves a sticky flag that later picks the
	 * completion message.
	 */
	public static enum State {
		Running, Cancelled, Failure, Warning, Completed, Waiting, SyncCache
	}

	/**
	 * Stays 0 until markFinished, and is not serialized.
	 */
	private long finished;


	@JSONSerializable
	protected long started;
	@JSONSerializable
	protected String id;
	@JSONSerializable
	protected String name;
	@JSONSerializable
	protected State state;
	@JSONSerializable
	protected String status;
	@JSONSerializable
	protected int progress;
	@JSONSerializable
	protected Object returnValue;

	protected boolean paused;
	/**
	 * Both values are in milliseconds. A pause polls every 5 s and gives up after just over 120 s,
	 * that is about 25 sleeps.
	 */
	protected long checkPauseInterval = 5000;
	protected long maxPauseTime = 120000;

	private final UserSession userSession;
	private final Locale locale;
	protected boolean failedAtLeastOnce = false;
	protected boolean warnedAtLeastOnce = false;

	/**
	 * The user session and its locale are captured on the constructing thread and fixed for the
	 * task's life. A progress of -1 means no progress has been reported yet.
	 */
	public BaseTask() {
		id = UUID.randomUUID().toString();
		status = "";
		userSession = UserSession.getInstance();
		locale = userSession.getLocale();
		progress = -1;
	}


	public Locale getLocale() {
		return locale;
	}

	public UserSession getUserSession() {
		return userSession;
	}

	public void cancel() {
		isCancelled = true;
	}

	/**
	 * Creates an update event and pushes it out to clients.
	 *
	 * @param changed Bitmask of flags indicating what state information has
	 *        changed since last update
	 */
	protected void fireUpdateEvent(int changed) {
		// The severity is always INFO here. Use the overload below for other severities.
		PollingManager.addEvent(new TaskEvent(this, changed, null, ClientConsumableEvent.Severity.INFO));
	}
	protected void fireUpdateEvent(int changed, Severity msgSeverity) {
		PollingManager.addEvent(new TaskEvent(this, changed, null, msgSeverity));
	}

	public String getId() {
		return id;
	}

	public void setId(String newId) {
		id = newId;
	}

	public String getName() {
		return name;
	}

	public State getState() {
		return state;
	}

	public String getStatus() {
		return status;
	}

	public Object getReturnValue(){
		return returnValue;
	}

	public long getStarted() {
		return started;
	}

    public void setReturnValue(Object returnValue){
    	this.returnValue = returnValue;
    }

	/**
	 * Pause this task. The start method should check for pause state
	 * periodically and pause processing if the flag is set.
	 */
	public void pause() {
		paused = true;
		update(Bundles.getString(Bundle.Evo, getLocale(), "task.paused"));
	}

	/**
	 * Resume this task if it has been paused.
	 */
	public void resume() {
		paused = false;
		update(Bundles.getString(Bundle.Evo, getLocale(), "task.resumed"));
	}


	/**
	 * @return true if the task is not running and was marked finished
	 *         more than 10 minutes ago.
	 */
	public boolean hasExpired() {
		// 10 * 60 * 1000 = 600000 ms. This is false before markFinished, since finished is then 0.
		long outdated = System.currentTimeMillis() - 10 * 60 * 1000;
		return state != State.Running && finished != 0 && finished < outdated;
	}


	protected void setName(Bundle bundle, String key, Object ... arguments) {
		name = Bundles.getString(bundle, getLocale(), key, arguments);
	}

	/**
	 * Convenience method to log a debug message and give it a local status update
	 * @param bundle bundle to pull the localized message from
	 * @param key Key to search for in the bundle
	 * @param arguments Any arguments to be put into the message pattern matching the key
	 */
	protected void log(Bundle bundle, String key, Object ... arguments) {
		// Passes flag 16 (0x10), where update passes 20 (0x14, which is 0x10 | 0x04).
		update(16, bundle, key, arguments);
	}

	/**
	 * Convenience method to localize a message and give it a manager local status update
	 * @param bundle bundle to pull the localized message from
	 * @param key Key to search for in the bundle
	 * @param arguments Any arguments to be put into the message pattern matching the key
	 */
	protected void update(Bundle bundle, String key, Object ... arguments) {
		update(20, bundle, key, arguments);
	}

	protected void update(String status) {
		update(status, 20, Severity.INFO);
	}

	protected void update(int event, Bundle bundle, String key, Object ... arguments) {
		update(Bundles.getString(bundle, getLocale(), key, arguments), event, Severity.INFO);
	}

	/**
	 *
	 * @param status description of the status to be used in the consumable
	 *        event consumed client side by the UI
	 * @param event bitmask of flags passed on with the update event
	 */
	protected void update(String status, int event, Severity sev) {
		this.status = status;
		fireUpdateEvent(event, sev);
	}

	/**
	 * Updates the status of this task and fires off an update event
	 * containing the status as well as several logically determined
	 * flags to minimize the amount of overriding that needs to occur.
	 *
	 * @param state new state of the task.
	 */
	public void update(State state) {
		// Flag 2 is sent for every state change. Running adds 0x10, Cancelled adds 4, and
		// Completed adds both (0x14). Failure and Warning keep the current status text.
		int changed = 2;
		if (state == State.Running) {
			status = Bundles.getString(Bundle.Evo, getLocale(), "task.started");
			changed |= 0x10;
		} else if (state == State.Cancelled) {
			status = Bundles.getString(Bundle.Evo, getLocale(), "task.cancelled");
			changed |= 4;
		} else if (state == State.Completed) {
			// A recorded failure outranks a recorded warning. A task with both completes with the
			// "somefailures" message.
			status = Bundles.getString(Bundle.Evo, getLocale(),
					failedAtLeastOnce ? "task.completed.somefailures"
					: warnedAtLeastOnce ? "task.completed.somewarnings"
					: "task.completed");
			changed |= 0x14;
		} else if (state == State.Failure) {
			failedAtLeastOnce = true;
		} else if (state == State.Warning) {
			warnedAtLeastOnce = true;
		}

		this.state = state;
		fireUpdateEvent(changed);
	}

	/**
	 * Indicate that the task is waiting on something that is occurring in parallel outside of the current thread.
	 * We want to display information to the user but not actually pause the thread of execution.
	 *
	 * @param bundle
	 * @param key Message key
	 * @param arguments Arguments associated to the message key
	 */
	public void setStateWaiting(Bundle bundle, String key, Object ... arguments) {
		update(State.Waiting, bundle, key, arguments);
	}

	/**
	 * Sets the State to state.Failure for the duration of the msg lasts
	 *
	 * @param bundle Bundle to pull the message from
	 * @param key Message key to display
	 * @param arguments Arguments to any parameterized messages
	 */
	protected void stepFailed(Bundle bundle, String key, Object ... arguments) {
		update(State.Failure, bundle, key, arguments);
	}
	/**
	 * Sets the State to state.Warning for the duration of the msg lasts
	 *
	 * @param bundle Bundle to pull the message from
	 * @param key Message key to display
	 * @param arguments Arguments to any parameterized messages
	 */
	protected void stepWarned(Bundle bundle, String key, Object ... arguments) {
		update(State.Warning, bundle, key, arguments);
	}

	/**
	 * Sets the state directly and fires 22 (0x16 = 2 | 4 | 0x10).
	 */
	protected void update(State state, Bundle bundle, String key, Object ... arguments) {
		this.state = state;
		if (state == State.Failure) {
			failedAtLeastOnce = true;
		}
		if (state == State.Warning) {
			warnedAtLeastOnce = true;
		}
		status = Bundles.getString(bundle, getLocale(), key, arguments);
		fireUpdateEvent(22);
	}

	protected void update(Exception e) {
		state = State.Failure;
		failedAtLeastOnce = true;

		// The message may be null and is passed to the bundle as-is.
		status = Bundles.getString(Bundle.Evo, getLocale(), "task.exception", e.getMessage());

		fireUpdateEvent(22, Severity.ERROR);
	}

	protected void update(Exception e, Bundle bundle, String failureMsgKey, Object ... failureMsgInserts) {
		if (bundle != null && failureMsgKey != null) {
			// Both events fire. The exception status from update(e) then overwrites this localized
			// status.
			update(bundle, failureMsgKey, failureMsgInserts);
			EvoLogger.getLogger().logError(failureMsgKey, bundle.toString(), failureMsgInserts);
		}
		update(e);
	}

	/**
	 * @return Percentage completion of the current task
	 */
	public int getProgress() {
		return progress;
	}

	/**
	 * Sets the percentage completion of the task, unless it has already
	 * reached 100.
	 *
	 * @param progress Percentage [0 - 100]
	 */
	public void setProgress(int progress) {
		// Once progress has reached 100, further calls are ignored. TaskManager sets 100 right
		// after call() returns.
		if( this.progress != 100 ) {
			this.progress = progress;
			status = Bundles.getString(Bundle.Evo, getLocale(), "task.progress", progress);
			fireUpdateEvent(24);
		}
	}

	/**
	 * Calculates the percentage complete based on a ratio of completion and
	 * sets that on the task.
	 *
	 * @param progress Ratio of completion [0 - 1.0]
	 */
	public void setProgress(double progress) {
		// The value is truncated, not rounded. For example, 0.999 gives 99 and 2/3 gives 66.
		setProgress(new Double(progress*100).intValue());
	}

	/**
	 * Calculates the percentage complete based on a completed steps count and a total step count.
	 *
	 * @param currentStep number of steps completed
	 * @param maxSteps total number of steps
	 */
	public void setProgress(int currentStep, int maxSteps) {
		// Uses double division. With maxSteps 0, 0/0 is NaN and becomes 0, while 1/0 is Infinity
		// and becomes Integer.MAX_VALUE.
		setProgress((double)currentStep/maxSteps);
	}

	/**
	 * Checks to see if the task has been cancelled and cleans up if so.
	 * This method should be called periodically from the running code.
	 *
	 * @throws TaskCancelledException
	 */
	protected void checkCancelled() throws TaskCancelledException {
		// revert runs on the task's own thread, before the exception unwinds it.
		if (isCancelled) {
			if (revertBeforeCancel) revert();

			throw new TaskCancelledException();
		}
	}

	/**
	 * Indicates if we should call the {@link #revert()}
	 * method if this task is cancelled. This can be done optionally
	 * when cancel is called or set in each implementation.
	 *
	 * @param revert Whether or not we should try to undo changes when we cancel this task.
	 *
	 */
	public void setRevertBeforeCancel(boolean revert) {
		revertBeforeCancel = revert;
	}

	/**
	 * Can be implemented by subclasses if their tasks make changes to the environment
	 * that they should exclusively be able to modify.
	 *
	 */
	public void revert() {
		// Default implementation does not undo any changes.
	}

	/**
	 * While this thread is paused we want to make sure to keep checking
	 * to see whether it has been cancelled in the meantime.
	 *
	 * @throws TaskCancelledException
	 */
	public void waitOnPause() throws TaskCancelledException {
		long start = System.currentTimeMillis();
		boolean timeout = false;
		// A cancel issued during a pause is noticed within one checkPauseInterval.
		while(paused && !timeout) {
			checkCancelled();
			try {
				// An interrupt only ends this sleep early. The interrupt status is cleared and the
				// loop continues.
				Thread.sleep(checkPauseInterval);
			} catch (InterruptedException e) {
				// Nothing waiting for this event, just a timeout
			}
			timeout = System.currentTimeMillis() - start > maxPauseTime;
		}
		// If we timed out without being resumed, let onPauseTimeout decide what happens
		if (timeout && paused) {
			// A cancel that arrived during the last sleep takes precedence over timeout handling.
			checkCancelled();

			paused = false;
			update(Bundles.getString(Bundle.Evo, getLocale(), "task.pause.timeout"));
			onPauseTimeout();
		}
	}

	/**
	 * Called when a task was paused and nothing resumed it for too long.
	 * This implementation will cancel for now, but you can override it
	 * and just return if it makes more sense for you to resume anyway.
	 *
	 * @throws TaskCancelledException Basically always.
	 */
	public void onPauseTimeout() throws TaskCancelledException {
		// Marks the task cancelled so that the following check throws.
		cancel();
		checkCancelled();
	}

	public void markFinished() {
		finished = System.currentTimeMillis();
	}

	public void markStarted() {
		started = System.currentTimeMillis();
	}

	@Override
	public BaseTask clone() throws CloneNotSupportedException {
		// This is a shallow copy: the id, user session and return value are shared. The clone
		// needs a new id before it is queued, or it replaces the original in the registry.
		return (BaseTask)super.clone();
	}
}
