/*
 * Keeps one static synchronized map from task id to BaseTask, shared by every caller; addTask
 * inserts a task and BaseTask.run() removes its own entry when it finishes. The RPC-annotated
 * methods look up, list and cancel tasks by id, and the three isXRegisteredByTask methods ask
 * every listed task whether it holds a given pool, managed array or volume. shutdown() interrupts
 * the thread of each listed task.
 */
package com.ibm.gem.logic;

import com.ibm.evo.app.IService;
import com.ibm.gem.annotations.AuthRPCMethod;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This manager keeps track of running tasks.
 */
public class BaseTaskManager implements IService {
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = BaseTaskManager.class.toString();

	/**
	 * Keyed by the task's id, so adding a task whose id is already present replaces the earlier
	 * entry; tasks never added are invisible to every lookup here.
	 */
	private static Map<String, BaseTask> tasks = Collections.synchronizedMap(new HashMap<String, BaseTask>());

	public static void addTask(BaseTask task) {
		log.log(CLASSNAME, "addTask", "Adding task " + task.getId());
		tasks.put(task.getId(), task);
	}
	
	public static void removeTask(String taskId) {
		log.log(CLASSNAME, "removeTask", "Removing task " + taskId);
		tasks.remove(taskId);
	}
	
	@AuthRPCMethod
	public static BaseTask getTask(String taskId) {
		return tasks.get(taskId);
	}
	
	@AuthRPCMethod
	public static BaseTask[] getActiveTasks() {
		List<BaseTask> result = new ArrayList<BaseTask>();
		// Copies the values so callers get a snapshot array that tasks added or removed afterwards
		// do not change.
		result.addAll(tasks.values());
		
		log.log(CLASSNAME, "getActiveTasks", "Number of active tasks: " + result.size() );
		return result.toArray(new BaseTask[result.size()]);
	}

	@AuthRPCMethod
	public static void cancelTask(String taskId) {
		log.log(CLASSNAME, "cancelTask", "Cancel of task requested: " + taskId);
		
		BaseTask task = tasks.get(taskId);
		// An unknown or already removed id only logs; no exception reaches the caller.
		if( task != null ) {
			task.cancel();
		}
		else {
			log.log(CLASSNAME, "cancelTask", "Task " + taskId + " not found, unable to cancel");
		}
	}

	@AuthRPCMethod
	public static void cancelTask(String taskId, boolean revertBeforeCancel) {
		log.log(CLASSNAME, "cancelTask", "Cancel of task requested: " + taskId 
				+ "  Revert before cancel:" + (revertBeforeCancel?"yes":"no"));
		
		BaseTask task = tasks.get(taskId);
		if( task != null ) {
			if( ! revertBeforeCancel ) {
				task.cancel();
			}
			else {
				task.cancel();
			}
		}
		else {
			log.log(CLASSNAME, "cancelTask", "Task " + taskId + " not found, unable to cancel");
		}
	}
	
	public static boolean isPoolRegisteredByTask(StorageImageContainer container, int poolNumber) {
		// Returns true at the first task holding the pool; with no listed tasks the result is
		// false.
		BaseTask[] activeTasks = getActiveTasks();
		for (BaseTask activeTask : activeTasks) {
			log.logDebug(CLASSNAME, "isPoolRegisteredByTask", "Checking task " + activeTask.getId() 
					+ " for reserved pool " + poolNumber);
			if (activeTask.isPoolRegisteredByTask(container, poolNumber)) {
				return true;
			}
		}
		return false;
	}
	
	public static boolean isManagedArrayRegisteredByTask(StorageImageContainer container, int arrayNumber) {
		BaseTask[] activeTasks = getActiveTasks();
		for (BaseTask activeTask : activeTasks) {
			log.logDebug(CLASSNAME, "isManagedArrayRegisteredByTask", "Checking task " + activeTask.getId() 
					+ " for reserved managed array " + arrayNumber);
			if (activeTask.isManagedArrayRegisteredByTask(container, arrayNumber)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isVolumeRegisteredByTask(StorageImageContainer container, int volumeAddress) {
		BaseTask[] activeTasks = getActiveTasks();
		for (BaseTask activeTask : activeTasks) {
			log.logDebug(CLASSNAME, "isVolumeRegisteredByTask", "Checking task " + activeTask.getId() 
					+ " for reserved volume " + Volume.getVolumeAddressText(volumeAddress));
			if (activeTask.isVolumeRegisteredByTask(container, volumeAddress)) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public void startup() {
		// not used
	}

	@Override
	public void shutdown() {
		// The copy is iterated rather than the live map; a task that was never launched has no
		// thread, so its interrupt() does nothing.
		List<BaseTask> currentTasks = new ArrayList<BaseTask>(tasks.values());
		for (BaseTask task : currentTasks) {
			task.interrupt();
		}
	}

}
