package com.ibm.storage.console.ess.longrunningtask;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.constants.EssConsoleMessageConstants;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.Hashtable;

/**
 * LongRunningTaskRunnable class contains all the long running task operation 
 * data needed to perform the long running task.<br>
 * <br>
 */
public class LongRunningTaskRunnable 
	implements Runnable, ILongRunningTask {
	
	private EssDomainID essDomainID = null;
	private Date finishDate = null;
	private Date startDate = null;
	private EssPageModel longRunningTaskModel = null;
	private Throwable longRunningTaskException = null;
	
	private Hashtable longRunningTaskParams = null;
	private String longRunningTaskCurrentEss = "";
	
	private String longRunningTaskModelMethodName= "";
	private String longRunningTaskName = "";
	private String longRunningTaskStatus = "";
	
	private String userName = null;
	private String userObjectID = null;
	
	private int longRunningTaskMode = 1;
	/**
	 * Stays UNINITIALIZED until run() has resolved the model method.
	 */
	private int threadStatus = LongRunningTaskConstants.THREAD_STATUS_UNINITIALIZED;
		
	private MultipleConsoleExceptions longRunningTaskSuccessMessage = null;
	
	private boolean enableTerminateButton = true;
	private boolean enableReturnToParentTaskButton = false;

	private String parentTaskId = null;
	private String parentTaskTitle = null;
	private Hashtable parentTaskParameters = null;
	
	/**
	 * Constructs a <code>LongRunningTaskRunnable</code>
	 * 
	 */
	public LongRunningTaskRunnable(Hashtable params) {
                // params must hold the model under LONG_RUNNING_TASK_MODEL, because its mode is
                // read here. A missing model fails at construction; other missing keys are stored
                // as null.
                String method_name = "LongRunningTaskRunnable";
                LogUtilities.logEntry(this, 
                                      method_name, 
                                      null);

                String methodName = (String)params.get(LongRunningTaskConstants.LONG_RUNNING_TASK_MODEL_METHOD);
                setLongRunningTaskModelMethodName (methodName);

                EssPageModel taskModel = (EssPageModel)params.get(LongRunningTaskConstants.LONG_RUNNING_TASK_MODEL);
                setLongRunningTaskModel(taskModel);
                setMode (getLongRunningTaskModel().getMode());

                Hashtable tasParams = (Hashtable)params.get(LongRunningTaskConstants.LONG_RUNNING_TASK_PARAMS);
                setLongRunningTaskParams(tasParams);

                String usrName = (String)params.get(LongRunningTaskConstants.LUNG_RUNNING_TASK_USER_NAME);
                setUserName(usrName);
                
                String usrObjID = (String)params.get(LongRunningTaskConstants.LUNG_RUNNING_TASK_USER_OBJECT_ID);
                setUserObjectID(usrObjID);

                LogUtilities.logExit(this, 
                                     method_name, 
                                     null);
                 
	}
	
    public void setFinishDate() {
        finishDate = new Date();
    }
    
    public Date getFinishDate() {
        return finishDate;
    }
    
	/**
	 * Sets the LongRunningTaskSuccessMessage
	 *  @param mce MultipleConsoleExceptions
	 */
	public synchronized void setLongRunningTaskSuccessMessage(MultipleConsoleExceptions mce) {
		longRunningTaskSuccessMessage = mce;
	}
	
	/**
	 * Returns the short LongRunningTaskSuccessMessage
	 * @return MultipleConsoleExceptions
	 */
	public synchronized MultipleConsoleExceptions getLongRunningTaskSuccessMessage() {
		// While a model is attached, the value comes from the model and is cached here. After
		// run() detaches the model, the cached value is returned. A value passed to
		// setLongRunningTaskSuccessMessage is kept only while no model is attached.
		if(getLongRunningTaskModel() == null){
			return longRunningTaskSuccessMessage;
		}
		MultipleConsoleExceptions mce = getLongRunningTaskModel().getLongRunningTaskSuccessMessage();
		longRunningTaskSuccessMessage = mce;
		return longRunningTaskSuccessMessage;
	}
	
    /**
     * 
     * Set a long running task ess.
     * 
     */
     public synchronized void setLongRunningTaskResource (String currentEss) 
     {
	// While a model is attached, the next get overwrites this with the model's value.
	longRunningTaskCurrentEss = currentEss;
     }

    /**
     * 
     * Get a long running task ess.
     * 
     * @return current ess list 
     */
     public synchronized String getLongRunningTaskResource()
     {
     	// Same model-first, cached-fallback pattern as getLongRunningTaskSuccessMessage.
     	if(getLongRunningTaskModel() == null){
			return longRunningTaskCurrentEss;
		}
		String taskEss = getLongRunningTaskModel().getLongRunningTaskResource();
		longRunningTaskCurrentEss = taskEss;
		return longRunningTaskCurrentEss;
     }
	
    /**
     * 
     * Set a long running task exception.
     * 
     */
     public synchronized void setLongRunningTaskException (Throwable ex) 
     {
	longRunningTaskException = ex;
     }

    /**
     * 
     * Get a long running task exception.
     * 
     * @return longRunningTaskException Throwable
     */
     public synchronized Throwable getLongRunningTaskException()
     {
	return longRunningTaskException;
     }

    /**
     * 
     * Set a class containing long running task model.
     * 
     */
     public synchronized void setLongRunningTaskModel (EssPageModel model) 
     {
	// run() sets this to null when it finishes. That switches the getters to their cached values
	// and turns setTerminated into a no-op.
	longRunningTaskModel = model;
     }

    /**
     * 
     * Get a class containing long running task model.
     * 
     * @return longRunningTaskModel EssPageModel
     */
     public EssPageModel getLongRunningTaskModel()
     {
	return longRunningTaskModel;
     }

	/**
	 * @param methodName String
	 */
	public void setLongRunningTaskModelMethodName(String methodName) {
		longRunningTaskModelMethodName = methodName;
	}

	/**
	 * @return the longRunningTaskModelMethodName.
	 */
	public String getLongRunningTaskModelMethodName() {
		return longRunningTaskModelMethodName;
	}

    /**
     * 
     * Set a long running task name.
     */
     public synchronized void setLongRunningTaskName (String taskName) 
     {
	// While a model is attached, the next get overwrites this with the model's name.
	longRunningTaskName = taskName;
     }
     
     /**
     * 
     * Ignored; the domain ID is taken from the model.
     */
     public synchronized void setLongRunningTaskEssDomainID (EssDomainID domainID) 
     {
     }
     
     /**
     * 
     * Get a Domain ID.
     * 
     * @return EssDomainID
     */
     public synchronized EssDomainID getLongRunningTaskEssDomainID()
     {
     	// Model first, cache as fallback; after run() finishes, the cache is the only source.
     	if(getLongRunningTaskModel() == null){
			return essDomainID;
		}
		
		EssDomainID domainID = getLongRunningTaskModel().getLongRunningTaskEssDomainID();
		essDomainID = domainID;
		return essDomainID;
     }

    /**
     * 
     * Get a long running task name.
     * 
     * @return LongRunningTaskName String
     */
     public synchronized String getLongRunningTaskName()
     {
     	if(getLongRunningTaskModel() == null){
			return longRunningTaskName;
		}
		String taskName = getLongRunningTaskModel().getLongRunningTaskName();
		longRunningTaskName = taskName;
		return longRunningTaskName;
     }
     
    /**
     * 
     * Set the long running task parameters Hashtable.
     * @param params Hashtable
     */
     public void setLongRunningTaskParams (Hashtable params) 
     {
	longRunningTaskParams = params;
     }

    /**
     * 
     * Get the long running task parameters Hashtable.
     * 
     * @return LongRunningTaskParams Hashtable
     */
     public Hashtable getLongRunningTaskParams()
     {
	return longRunningTaskParams;
     }
	 
    /**
     * 
     * Set the long running task status.
     * 
     */
     public synchronized void setLongRunningTaskStatus (String taskStatus) 
     {
	// While a model is attached, the next get overwrites this with the model's status.
	longRunningTaskStatus = taskStatus;
     }


    /**
     * 
     * Get a long running task status.
     * 
     * @return LongRunningTaskStatus String
     */
     public synchronized String getLongRunningTaskStatus()
     {
     	if(getLongRunningTaskModel() == null){
			return longRunningTaskStatus;
		}
		String taskStatus = getLongRunningTaskModel().getLongRunningTaskStatus();
		longRunningTaskStatus = taskStatus;
		return longRunningTaskStatus;
     }
 
     /**
      * Sets the Task mode.
      * @param mode int
      */
     public void setMode(int mode) {
		String method_name = "setMode";
        LogUtilities.logEntry(this, method_name, "mode "+mode);
		longRunningTaskMode = mode;
	 }
	
	 /**
	  * Gets the short Mode.
	  * @return int.
	  */
	 public int getMode() {
		return longRunningTaskMode ;
 	 }

 	 /**
 	  * Sets the task Start Date.
 	  */
    public void setStartDate() {
      startDate = new Date();
    }   
    
    /**
     * Gets the task Start Date.
     * @return Date
     */
    public Date getStartDate() {
      return startDate;
    }

    /**
     * Asks the model to terminate if the task is in progress.
     */
	public synchronized void setTerminated() {
		// This local shadows the field. Only an in-progress task with a model moves to
		// TERMINATING. Before run() starts, after it ends, or on a second call, nothing happens.
		int threadStatus = getThreadStatus();
		if(threadStatus == LongRunningTaskConstants.THREAD_STATUS_INPROGRESS && getLongRunningTaskModel() != null){
			getLongRunningTaskModel().setTerminated();
			setThreadStatus(LongRunningTaskConstants.THREAD_STATUS_TERMINATING);
		}
	}
	
	/**
	 * Returns the model's terminated flag, or false if there is no model.
	 */
	public synchronized boolean getTerminated(){
		// False once run() has released the model.
		boolean status = false;
		if(getLongRunningTaskModel() != null){
			status = getLongRunningTaskModel().getTerminated();
		}
		return status;
	}
	
	/**
	 * Does nothing.
	 */
	public synchronized void isTerminated() throws LongRunningTaskException {
	}
	
	/**
	 * Sets the task status.
	 * @param st int
	 */
	public synchronized void setThreadStatus(int st) {
        String method_name = "setThreadStatus";
        LogUtilities.logEntry(this, 
                              method_name, 
                              "ThreadStatus "+st);

		threadStatus = st;
	}

	/**
	 * Gets the task status.
	 */
	public synchronized int getThreadStatus() {
        // Every status read is logged at entry.
        String method_name = "getThreadStatus";
        LogUtilities.logEntry(this, 
                              method_name, 
                              "ThreadStatus "+threadStatus);

		return threadStatus;
	}
	
	/**
	 * Sets the user name.
	 * @param name String
	 */
	public void setUserName(String name) {
		userName = name;
	}

	/**
	 * Returns the user name.
	 * @return String
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * Sets the user Object ID.
	 * @param objectID String
	 */
	public void setUserObjectID(String objectID) {
                userObjectID = objectID;
	}

	/**
	 * Returns the user Object ID.
	 * @return String
	 */
	public String getUserObjectID() {
		return userObjectID;
	}

	/**
	 * Runs the thread.
	 */
	public void run() {
		String method_name = "run";
        LogUtilities.logEntry(this, 
                              method_name, 
                              "LRT run Entry");

		String methodName = getLongRunningTaskModelMethodName();
		
		EssPageModel model = getLongRunningTaskModel();
		
		Hashtable longRunningTaskParams = getLongRunningTaskParams();

		// The model must be present here, so run() can complete only once: the model is cleared at
		// the end.
		Class modelClass = getLongRunningTaskModel().getClass();

		String modelClassName = modelClass.getName();
        LogUtilities.log(this, 
                         method_name, 
                         "LRT >>modelClassName = "+modelClassName + ">>methodName = "+methodName);


		// The model method is looked up by name with getMethod, so it must be public and take
		// exactly one Hashtable.
		Class []parameterTypes = new Class[1];
		parameterTypes[0] = Hashtable.class;
		Object []arguments = new Object[1];
		arguments[0] = longRunningTaskParams;
				
		// Holds the outcome. It stays null on success until the success message replaces it below.
		Throwable invokationException = null;

		setLongRunningTaskException(null);
        try {
		    Method modelMethod = modelClass.getMethod(longRunningTaskModelMethodName, parameterTypes);
			// The start date and INPROGRESS are set only after the method is found. A missing
			// method leaves the start date null and goes straight to ERROR.
			setStartDate();
        	
            LogUtilities.log(this, 
                             method_name, 
                             "LRT before invoking the model's method "+ methodName + ">>modelClassName = "+ modelClassName );
        	// setTerminated has an effect only from here until the final status is set below.
        	setThreadStatus(LongRunningTaskConstants.THREAD_STATUS_INPROGRESS);

		    modelMethod.invoke(getLongRunningTaskModel(), arguments);

        } catch (NoSuchMethodException nsme) {
            LogUtilities.log(this, 
                             method_name, 
                             "Task error terminated NoSuchMethodException");

            invokationException = new ConsoleException(EssConsoleMessageConstants.FATAL_ERROR, "NoSuchMethodException");
        } catch (IllegalAccessException e) {
            LogUtilities.log(this, 
                             method_name, 
                             "Task error terminated IllegalAccessException");
            invokationException = new ConsoleException(EssConsoleMessageConstants.FATAL_ERROR, "IllegalAccessException");
        } catch (InvocationTargetException invocationTargetException) {
            // Unwraps the exception the model method itself threw.
            Throwable thrownException = invocationTargetException.getTargetException();

            LogUtilities.logUnexpectedError(this, method_name, "InvocationTargetException", thrownException);

            // LongRunningTaskException, ConsoleException and MultipleConsoleExceptions are passed
            // on unchanged. Any other cause becomes a generic FATAL_ERROR ConsoleException and is
            // visible only in the log entry above.
            if(thrownException instanceof LongRunningTaskException) {
                LogUtilities.log(this, method_name, "Task terminated"); 

                invokationException = thrownException;
            } else if(thrownException instanceof ConsoleException) {
                LogUtilities.log(this, method_name, "ConsoleException"); 

                invokationException = thrownException;
            } else if(thrownException instanceof MultipleConsoleExceptions) {
                LogUtilities.log(this, method_name, "MultipleConsoleExceptions"); 
                invokationException = thrownException;
            } else {
                invokationException = new ConsoleException(EssConsoleMessageConstants.FATAL_ERROR, "Runtime InvocationTargetException");
            }
        } 
        catch (Exception ex) {
            invokationException = new ConsoleException(EssConsoleMessageConstants.FATAL_ERROR, "Unexpected Exception");
        }

		// refresh the cached values from the model before it is released
		String taskNam = getLongRunningTaskName();
		String taskRes = getLongRunningTaskResource();
		String taskStatus = getLongRunningTaskStatus();
		EssDomainID domainId = getLongRunningTaskEssDomainID();
			
		// Only LongRunningTaskException counts as a requested termination. Any other failure ends
		// in ERROR, even after TERMINATING, and success ends in STOPPED.
		if(invokationException != null){
		    if(invokationException instanceof LongRunningTaskException){
	            setThreadStatus(LongRunningTaskConstants.THREAD_STATUS_TERMINATED);
		    } else {
		    	setThreadStatus(LongRunningTaskConstants.THREAD_STATUS_ERROR);
		    }
		}else{
		    setThreadStatus(LongRunningTaskConstants.THREAD_STATUS_STOPPED);
		    // On success the exception field carries the success message instead, so callers read
		    // both kinds of result from getLongRunningTaskException. It is null if the model
		    // reports no message.
		    invokationException = getLongRunningTaskSuccessMessage();
		}

                // Recorded on every outcome, after the final thread status.
                setLongRunningTaskException(invokationException);

                LogUtilities.log(this, 
                                 method_name, 
                                 ">>LRT Finih >>modelClassName = "+ modelClassName + ">>methodName = " + methodName + methodName);
                setFinishDate();
                
                // Resources are released and the model detached only after the cached values were
                // refreshed above. From here on the getters return those cached values.
                getLongRunningTaskModel().releaseResourcesByLRT();
                setLongRunningTaskModel(null);

                // Runs after the model has been cleared.
                LongRunningTaskUtils.tryToDisconnectEssDomainManager(this);
                
                LogUtilities.logExit(this, 
                                     method_name, 
                                     "LRT Exit >>modelClassName = "+ modelClassName + ">>methodName = " + methodName);

	}	// run()
	
    /**
     * 
     * Set a NIESSID.
     * 
     */
    public void setLongRunningTaskEssID(NIESSID id) {};

    /**
     * 
     * Set a NIESSID[]
     * 
     */
    public void setLongRunningTaskEssID(NIESSID[] idArray) {};
    
    /**
     * 
     * Gets a NIESSID[]
     * @return NIESSID[]
     */
    public NIESSID[] getLongRunningTaskEssID() {
	// Always null; both NIESSID setters discard their argument.
	return null;
    }

	/**
	 * @return the enableReturnToParentTaskButton
	 */
	public boolean isEnableReturnToParentTaskButton() {
		return enableReturnToParentTaskButton;
	}

	/**
	 * @return the enableTerminateButton
	 */
	public boolean isEnableTerminateButton() {
		return enableTerminateButton;
	}

	/**
	 * @param enableReturnToParentTaskButton The enableReturnToParentTaskButton to set.
	 */
	public void setEnableReturnToParentTaskButton(boolean enableReturnToParentTaskButton) {
		this.enableReturnToParentTaskButton = enableReturnToParentTaskButton;
	}

	/**
	 * @param enableTerminateButton The enableTerminateButton to set.
	 */
	public void setEnableTerminateButton(boolean enableTerminateButton) {
		this.enableTerminateButton = enableTerminateButton;
	}

	/**
	 * @return Returns the parentTaskId.
	 */
	public String getParentTaskId() {
		return parentTaskId;
	}

	/**
	 * @return the parentTaskTitle.
	 */
	public String getParentTaskTitle() {
		return parentTaskTitle;
	}

	/**
	 * @param parentTaskId The parentTaskId to set.
	 */
	public void setParentTaskId(String parentTaskId) {
		this.parentTaskId = parentTaskId;
	}

	/**
	 * @param parentTaskTitle The parentTaskTitle to set.
	 */
	public void setParentTaskTitle(String parentTaskTitle) {
		this.parentTaskTitle = parentTaskTitle;
	}

	/**
	 * @return Returns the parentTaskParameters.
	 */
	public Hashtable getParentTaskParameters() {
		return parentTaskParameters;
	}

	/**
	 * @param parentTaskParameters The parentTaskParameters to set.
	 */
	public void setParentTaskParameters(Hashtable parentTaskParameters) {
		this.parentTaskParameters = parentTaskParameters;
	}
}
