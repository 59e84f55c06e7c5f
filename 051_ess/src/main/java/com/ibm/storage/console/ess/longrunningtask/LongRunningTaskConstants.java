/*
 * Holds the string keys of the Hashtable that builds a task runnable, and the integer codes for a
 * task thread's status.
 */
package com.ibm.storage.console.ess.longrunningtask;

/**
 * Constants used by long running tasks.<br>
 * <br>
 */
public class LongRunningTaskConstants {
	
	/**
	 * Keys of the long running task parameter Hashtable.
	 */
	public static final String LUNG_RUNNING_TASK_USER_NAME = "LUNG_RUNNING_TASK_USER_NAME";
    public static final String LUNG_RUNNING_TASK_USER_OBJECT_ID = "LUNG_RUNNING_TASK_USER_OBJECT_ID";
    
	/**
	 * Names a public model method taking one Hashtable; run() finds it on the model class by
	 * reflection and passes the LONG_RUNNING_TASK_PARAMS value to it.
	 */
	public static final String LONG_RUNNING_TASK_MODEL_METHOD = "LONG_RUNNING_TASK_MODEL_METHOD";
	public static final String LONG_RUNNING_TASK_MODEL = "LONG_RUNNING_TASK_MODEL";
	public static final String LONG_RUNNING_TASK_PARAMS = "LONG_RUNNING_TASK_PARAMS";

	public static final String LONG_RUNNING_TASK_RUNNABLE = "LONG_RUNNING_TASK_RUNNABLE";
	
	/**
	 * A runnable starts UNINITIALIZED and becomes INPROGRESS just before the invoke. It ends
	 * STOPPED on success, TERMINATED after a LongRunningTaskException, or ERROR otherwise.
	 * setTerminated changes only INPROGRESS to TERMINATING.
	 */
	public static final int THREAD_STATUS_INPROGRESS = 0;
	public static final int THREAD_STATUS_STOPPED= 1;
	public static final int THREAD_STATUS_UNINITIALIZED= 2;
	public static final int THREAD_STATUS_TERMINATING= 3;
	public static final int THREAD_STATUS_TERMINATED= 4;
	public static final int THREAD_STATUS_ERROR= 5;

}
