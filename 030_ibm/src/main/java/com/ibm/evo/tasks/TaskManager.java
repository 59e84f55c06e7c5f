package com.ibm.evo.tasks;

import com.ibm.evo.app.IService;
import com.ibm.evo.msg.Bundles.Bundle;
import com.ibm.evo.tasks.BaseTask.State;
import com.ibm.evo.util.UserSession;
import com.ibm.evo.util.log.EvoLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * A single worker thread runs queued tasks one at a time. The queue, registry and running task are
 * static, so they are shared by every instance.
 */
public abstract class TaskManager implements ITaskManager, IService{

	private Thread taskThread;
	private volatile boolean shuttingDown = false;


	private static BaseTask runningTask;
	private static final Object runningTaskLock = new Object();
	private static final BlockingQueue<BaseTask> pending = new LinkedBlockingQueue<BaseTask>();
	private static Map<String, BaseTask> tasks = Collections.synchronizedMap(new HashMap<String, BaseTask>());

	/**
	 * Add a task to the queue for asynchronous execution. This is ONLY
	 * way that a task SHOULD be run. Do not try to run the task on
	 * your own.
	 *
	 * @param task Unstarted Task that should be placed on the queue for execution
	 */
	public static void addTask(BaseTask task) {
		// The task is registered before it is queued, so getTask finds it at once. A duplicate id
		// replaces the earlier entry.
		tasks.put(task.getId(), task);
		synchronized( runningTaskLock ) {
			// The queue size is read before offer, so the new task is numbered after those already
			// waiting. For example, with 2 pending it shows position 3.
			if( runningTask != null) {
				// Indicate that the task is waiting on the currently running task to complete
			    task.setStateWaiting(Bundle.Evo, "task.waiting", pending.size()+1);
			}
		}
		pending.offer(task);
	}

	/**
	 * Return a task based on its unique id.
	 *
	 * @param taskId Unique task identifier
	 * @return task object
	 */
	public static BaseTask getTask(String taskId) {
		return tasks.get(taskId);
	}

	public static BaseTask[] getActiveTasks() {
		List<BaseTask> result = new ArrayList<BaseTask>();
		synchronized(runningTaskLock) {
			if( runningTask != null ) {
				// Add the running thread to the top of the list
				result.add(runningTask);
			}
		}
		synchronized(pending) {
			result.addAll(pending);
		}
		return result.toArray(new BaseTask[result.size()]);
	}

	public static void cancelTask(String taskId) {
		BaseTask task = tasks.get(taskId);
		if( task != null) {
			task.cancel();
			synchronized(pending) {
				// Removal succeeds only if the worker has not taken the task yet. A running task
				// sees the cancel through checkCancelled.
				if( pending.remove(task) ) {
					// Let any listeners know that we removed this task as it never got executed
					tasks.remove(task.getId());
					task.update(BaseTask.State.Cancelled);
				}
				// Update the waiting task count
				updateWaitingState();
			}
		}
	}
    public static void cancelTask(String taskId, boolean revertBeforeCancel) {
            BaseTask task = tasks.get(taskId);
            if( task != null) {
                task.setRevertBeforeCancel(revertBeforeCancel);
                // The revert flag must be set before cancelling so that checkCancelled sees it.
                cancelTask(taskId);
            }
        }

	public static void pauseTask(String taskId, boolean paused) {
		BaseTask task = getTask(taskId);
		if( task != null) {
			if( paused ) {
				task.pause();
			} else {
				task.resume();
			}
		}
	}

	/**
	 * Initializes and starts the task thread.
	 */
	@Override
	public void startup() {
		initializeTaskThread();

		taskThread.start();
	}

	/**
	 * Restarts the TaskManager, clears any old task threads out and invokes
	 * a new thread to handle task processing.
	 */
	public void restart() {
		Thread oldTaskThread = taskThread;

		initializeTaskThread();

		synchronized( runningTaskLock ) {

			// If we have an actively running task set a status indicating that the task was interrupted.
			if( runningTask != null ) {
				// A Failure followed by Completed gives the "completed with some failures" status.
				runningTask.update(State.Failure, Bundle.Evo, "task.interrupted");
				runningTask.update(State.Completed);

				runningTask = null;
			}
		}

		// The old thread's loop condition fails once its current iteration ends, because
		// taskThread now refers to the new thread.
		if ( oldTaskThread != null && oldTaskThread.isAlive() ) {
			try {
				// Kill the old task thread
				oldTaskThread.interrupt();
			} catch( Exception ex ) {
				EvoLogger.getLogger().logException(ex, "TaskManager:restart");
			}
		}

		taskThread.start();
	}

	/**
	 * Creates the task thread that will take items off a queue and execute them asynchronously.
	 * This is the only place that the call method of a given task can be called.
	 */
	private void initializeTaskThread() {
		shuttingDown = false;
		taskThread = new Thread(new Runnable() {
			@Override
            public void run() {

				Thread thisThread = Thread.currentThread();


				while(TaskManager.this.taskThread == thisThread && !shuttingDown) {

					try {
						// The take method will block until it can return us a task object.
						runningTask = pending.take();
					} catch (InterruptedException e) {
						// We will be interrupted when shutting down, this will just exit the queue and die as all other threads will be.
						EvoLogger.getLogger().logException(e, "Task interrupted");
						// Only shutdown breaks out here. Any other interrupt, such as the one from
						// restart, goes back to the loop condition.
						if(shuttingDown){
							break;
						}
						continue;
					}

					// Update the queue position of the waiting tasks
					synchronized(pending) {
						// Renumbers the remaining queue now that the head has been taken.
						updateWaitingState();
					}

					BaseTask localTask = null;
					synchronized( runningTaskLock ) {
						localTask = runningTask;
					}

					if (localTask != null)
					{
						// Mark the task as started and notify listeners

						localTask.markStarted();
						localTask.update(State.Running);

						try {
							String taskName = localTask.getClass().getSimpleName();


							//Setup up the user session for the thread
							UserSession.setSession(localTask.getUserSession());

							EvoLogger.getLogger().logDebug("Starting task " + taskName);
							onTaskStart(localTask);

							localTask.setReturnValue(localTask.call());

							onTaskFinished(localTask);

							// Set before Completed, so later setProgress calls are ignored.
							localTask.setProgress(100);
							EvoLogger.getLogger().logDebug("Finished task " + taskName);
							localTask.update(State.Completed);

						} catch (TaskCancelledException e) {
							// The task was cancelled while running
							onTaskCancelled(localTask);
							EvoLogger.getLogger().logException(e, "Task cancelled");
							localTask.update(State.Cancelled);
						} catch (Exception e) {
							onTaskException(localTask);
							EvoLogger.getLogger().logException(e);
							localTask.update(e);
							// Failure then Completed produces the failure completion message.
							localTask.update(State.Completed);
						} finally {
							// The task is dropped from the registry whatever the outcome, so
							// getTask returns null after it ends.
							localTask.markFinished();
							// Clean up our task registry
							tasks.remove(localTask.getId());

						}

					}

					synchronized(runningTaskLock) {
					    // After a restart, a finishing old thread must not clear the task that the
					    // new thread is running.
					    if(TaskManager.this.taskThread == thisThread) {
					        runningTask = null;
					    }
					}
				}
			}
		}, "TaskManager");
	}

	/**
	 * Notify the entire waiting queue of the items that are preceding them.
	 */
	private static void updateWaitingState() {
		// Queue positions are 1-based.
		int numTasks = 1;
		Iterator<BaseTask> iter = pending.iterator();
		while(iter.hasNext()) {
			iter.next().setStateWaiting(Bundle.Evo, "task.waiting", numTasks++);
		}
	}

	/**
	 * Shut down this container and all of the task threads.
	 */
	@Override
	public void shutdown() {
		// If the time slipped past the interrupt we should still know that we are shutting down
		shuttingDown = true;
		// shuttingDown is set before the interrupt, so the worker's catch block sees it and
		// breaks.
		if( taskThread != null ) {
			taskThread.interrupt();
		}
    }
}
