/*
 * Runs a long-running storage operation on its own thread and reports its state, progress, status
 * text and failures through the superclass update events. The constructor stamps the task id with
 * the start date, and a storage image or storage complex container, when given, supplies the
 * domain id, resource key and nickname and has the domain check its connection. launch() starts a
 * thread on run(), which sets the user session, registers the task with LRTUtils, calls call(),
 * and in its finally block releases resources, stamps completion and the finish date and removes
 * the task from BaseTaskManager. While running, the task records the pools, managed arrays and
 * volumes it claims in a synchronized set that BaseTaskManager reads across all tasks. cancel()
 * only sets a flag, so work inside call() notices it only when it calls checkCancelled().
 */
package com.ibm.gem.logic;

import com.ibm.evo.events.ClientConsumableEvent;
import com.ibm.evo.msg.Bundles;
import com.ibm.evo.tasks.TaskCancelledException;
import com.ibm.evo.util.UserSession;
import com.ibm.gem.cache.ResourceRegistration;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.domain.EssDomain;
import com.ibm.gem.domain.EssDomainID;
import com.ibm.gem.domain.EssDomainManager;
import com.ibm.gem.essni.AdapterFactory;
import com.ibm.gem.essni.ESSNIAdapter;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.longrunningtask.LRTUtils;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.user.GemUserAuthInfo;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BaseTask extends com.ibm.evo.tasks.BaseTask implements Runnable  {
	
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = BaseTask.class.toString();

	private static final long serialVersionUID = 1L;
	
	/**
	 * At most one of suc and scc is normally set by a constructor; if both are set, initialize()
	 * uses suc and ignores scc.
	 */
	protected StorageImageContainer suc = null;
	protected StorageComplexContainer scc = null;
	/**
	 * Set only by the boolean constructor, which attaches no container, so initialize() is not run
	 * and the domain id, resource and nickname stay null until set by hand.
	 */
	protected boolean isStorageComplex = false;
	
	private EssDomainID essDomainID;
	private String 		taskResource;
	private String		taskNickname;
	private Date finishDate = null;
	private Date startDate = null;
	
	private boolean loggingEnabled = true;
	private boolean cancelRequested = false;
	private boolean taskCompleted = false;

	// set of InternalExceptions during Task execution
	private Set<Exception> exceptionsSet = Collections.synchronizedSet(new HashSet<Exception>());
	
	/**
	 * The task thread adds and removes entries here while BaseTaskManager's lookups read it from
	 * other callers' threads, which is why the set is wrapped as synchronized.
	 */
	private Set<ResourceRegistration> registeredResources = Collections.synchronizedSet(new HashSet<ResourceRegistration>());

	/**
	 * Null until launch() runs, so interrupt() before launch does nothing.
	 */
	private Thread taskThread = null;
	
	public BaseTask() {
		startDate = new Date();
		// The id becomes the start date's text, a dot, then the id the superclass already
		// assigned; for example, a superclass id of 7 gives "<date text>.7".
		String taskId = startDate + "." + getId();
		setId(taskId);
	}
	
	public BaseTask(boolean usePlexInfo) {
		this();
		isStorageComplex = usePlexInfo;
	}

	public BaseTask(StorageImageContainer suc) {
		this();
		this.suc = suc;
		initialize();
	}
	
	public BaseTask(StorageComplexContainer scc) {
		this();
		this.scc = scc;
		initialize();
	}

	public void initialize(StorageComplexContainer scc) {
		this.scc = scc;
		// Leaves suc untouched, so a task that already has a storage image container keeps taking
		// its identifiers from that container, not from scc.
		initialize();
	}
	
	protected void initialize() {
		
		if( this.suc != null ) {
			setLongRunningTaskEssDomainID(suc.getDomain().getId());
			// For a storage image the resource is the image key, while the complex branch below
			// uses the domain id's text as the resource.
			setLongRunningTaskResource(suc.getStorageImage().getKey());
			setLongRunningTaskNickname(suc.getStorageImage().getNickname());
			// The connection check runs only after the three identifiers are stored, so they are
			// already set if the check fails.
			suc.getDomain().checkConnection();
		}
		else
		if( this.scc != null ) {
			setLongRunningTaskEssDomainID(scc.getDomainForSession().getId());
			setLongRunningTaskResource(scc.getDomainForSession().getId().toString());
			setLongRunningTaskNickname(scc.getStorageComplex().getPlexName());
			scc.getDomainForSession().checkConnection();
		}
	}
	
	public static ESSNIAdapter getAdapter(EssDomain domain) {
		return AdapterFactory.getFactory().getAdapter(domain);
	}
	
	public static ESSNIAdapter getAdapter(StorageImageContainer suc) {
		return AdapterFactory.getFactory().getAdapter(suc.getDomain());
	}
	
	public static ESSNIAdapter getAdapter(StorageComplexContainer scc) {
		return AdapterFactory.getFactory().getAdapter(scc.getDomainForSession());
	}
	
	public static EssDomainManager getDomainManager() {
		return BaseLogic.getDomainManager();
	}

	/**
	 * Launches the task in a separate thread.
	 * 
	 * @return task ID of the submitted task
	 */
	public String launch() {
		final String _METHOD = "launch()";
		String className = "BaseTask";
		Class baseTaskClass = this.getClass();
		if (baseTaskClass != null) {
			className = baseTaskClass.getName();
		}
		log.logEntry(className, _METHOD, null);
		String threadName = Thread.currentThread().getName();
		// The new thread takes the caller's thread name; launch() returns the id right after
		// start() and does not wait for run() to finish.
		taskThread = new Thread( this, threadName );
		
		log.logEntry(className, _METHOD, "Before starting the thread");
		taskThread.start(); // will call run() on the BaseTask implementation

		log.logExit(className, _METHOD, "taskID=" + getId());

		return getId();
	}

	public void interrupt() {
		if (taskThread != null) {
			taskThread.interrupt();
		}
	}
	
	/**
	 * Launches the task and turns off server logging if required.
	 */
	public String launch(boolean enableLogging) {
		// The flag is stored before the thread starts, so it is in place for the whole run.
		setLoggingEnabled(enableLogging);
		return launch();
	}
	
	private ResourceRegistration getPoolReservationObject(StorageImageContainer container, int poolNumber) {
		return new ResourceRegistration(container, ResourceRegistration.ResourceType.pool, poolNumber);
	}
	
	public void registerPool(StorageImageContainer container, int poolNumber) {
		// Negative pool numbers are silently ignored here, whereas managed arrays and volumes are
		// registered for any number.
		if (poolNumber >= 0) {
			registerResource(getPoolReservationObject(container, poolNumber));
		}
	}
	
	public void deregisterPool(StorageImageContainer container, int poolNumber) {
		deregisterResource(getPoolReservationObject(container, poolNumber));
	}

	public boolean isPoolRegisteredByTask(StorageImageContainer container, int poolNumber) {
		return isRegistered(getPoolReservationObject(container, poolNumber));
	}
	
	private ResourceRegistration getManagedArrayRegistrationObject(StorageImageContainer container, int arrayNumber) {
		return new ResourceRegistration(container, ResourceRegistration.ResourceType.managedarray, 
				arrayNumber);
	}
	
	public void registerManagedArray(StorageImageContainer container, int arrayNumber) {
		registerResource(getManagedArrayRegistrationObject(container, arrayNumber));
	}
	
	public void deregisterManagedArray(StorageImageContainer container, int arrayNumber) {
		deregisterResource(getManagedArrayRegistrationObject(container, arrayNumber));
	}

	public boolean isManagedArrayRegisteredByTask(StorageImageContainer container, int arrayNumber) {
		return isRegistered(getManagedArrayRegistrationObject(container, arrayNumber));
	}

	private ResourceRegistration getVolumeRegistrationObject(StorageImageContainer container, int volumeAddress) {
		return new ResourceRegistration(container, ResourceRegistration.ResourceType.volume, 
				volumeAddress);
	}

	public void registerVolume(StorageImageContainer container, int volumeAddress) {
		registerResource(getVolumeRegistrationObject(container, volumeAddress));
	}
	
	public void deregisterVolume(StorageImageContainer container, int volumeAddress) {
		deregisterResource(getVolumeRegistrationObject(container, volumeAddress));
	}

	public boolean isVolumeRegisteredByTask(StorageImageContainer container, int volumeAddress) {
		return isRegistered(getVolumeRegistrationObject(container, volumeAddress));
	}

	public void deregisterAllResources() {
		log.log(CLASSNAME, "deregisterAllResources", "Clearing all registered resources for task " + getId());
		// Called from checkCancelled() and from run()'s finally block, so a task's claims end when
		// it is cancelled or finishes in any way.
		registeredResources.clear();
	}
	
	private boolean isRegistered(ResourceRegistration resource) {
		boolean reserved = registeredResources.contains(resource);
		log.log(CLASSNAME, "deregisterAllResources", "Is " + resource + " reserved: " + reserved);
		return reserved;
	}
	
	private boolean deregisterResource(ResourceRegistration resource) {
		// Returns false and only logs when the registration was not present.
		boolean removed = registeredResources.remove(resource);
		if( removed ) {
			log.log(CLASSNAME, "deregisterResource", "Deregistered resource " + resource + " for task " + getId());
		}
		else {
			log.log(CLASSNAME, "deregisterResource", "Unable to deregister resource " + resource + " for task " + getId());
		}
		return removed;
	}
	
	private boolean registerResource(ResourceRegistration resource) {
		log.log(CLASSNAME, "registerResource", "Registering resource " + resource + " for task " + getId());
		// The set keeps one copy of an equal registration, so registering twice and deregistering
		// once leaves it unregistered; the result is true either way.
		registeredResources.add(resource);
		return true;
	}
	
	
	public String getLongRunningTaskName() {
		// name is the superclass field, so these accessors rename what the superclass reports.
		return name;
	}
	public void setLongRunningTaskName(String longRunningTaskName) {
		this.name = longRunningTaskName;
	}
	
	
	public String getLongRunningTaskResource() {
		return taskResource;
	}

	public EssDomainID getLongRunningTaskEssDomainID() {
		return essDomainID;
	}
	public void setLongRunningTaskEssDomainID(EssDomainID essDomainID) {
		this.essDomainID = essDomainID;
	}
	
	public void setLongRunningTaskResource(String currentEssSerial) {
		this.taskResource = currentEssSerial;
	}
	
	public String getLongRunningTaskNickname() {
		return taskNickname;
	}
	
	public void setLongRunningTaskNickname(String currentEssNickname) {
		this.taskNickname = currentEssNickname;
	}

	@Override
	public void cancel() {
		log.log(CLASSNAME, "cancel", "Cancel requested: " + getId());
		super.cancel();
		// The local flag is set after the superclass cancel and before the status message, and
		// checkCancelled() reads only this flag.
		cancelRequested = true;
		
		// set the status detail
		update(Bundles.getString(GemBundles.Global, "task.cancel_task_requested"));
	}
	
	public boolean isCancelRequested() {
		log.log(CLASSNAME, "isCancelRequested", "isCancelRequested=" + cancelRequested);
		return cancelRequested;
	}
	
	@Override
	public void checkCancelled() throws TaskCancelledException {
		if( isCancelRequested() ) {
			log.log(CLASSNAME, "checkCancelled", "Canceling task, throwing TaskCancelledException");
			// Resources are released before delegating to the superclass check, so they are free
			// even though that check ends the task with TaskCancelledException.
			deregisterAllResources();
			super.checkCancelled();
		}
	}
	
	/**
	 * call via setLongRunningTaskDetail - to set the task detail status
	 */
	private void log(String taskStatus) {
		// Unlike setLongRunningTaskStatus, which goes through the superclass update(String), this
		// writes the HTML-encoded text straight into status and fires change code 16 itself
		// without touching state.
		status = GemBundles.encodeHTML(taskStatus);
		fireUpdateEvent( 16 );
	}
	
	public void setLongRunningTaskDetail( Bundles.Bundle bundle, String lrtDetailKey,
			Object[] detailInserts )
	{
		log(Bundles.getString(bundle, lrtDetailKey, detailInserts));
	}
	
	/**
	 * Sets the task detail status.
	 */
	public void setLongRunningTaskDetail( String detail ) {
		log(detail);
	}
	
	/**
	 * Sets the task detail status for each of the given details.
	 */
	public void setLongRunningTaskDetails( List<String> details ) {
		// Each detail fires its own event, so the visible status ends as the last entry; an empty
		// list fires nothing.
		for (int i = 0; i < details.size(); i++)
		{
			String detail = details.get(i);
			log( detail );
		}
	}
	
	/**
	 * Sets the task status from the given bundle key.
	 */
	public void setLongRunningTaskStatus( Bundles.Bundle bundle, String lrtStatusKey,
			Object... statusInserts )
	{
		// The inserts are formatted into the bundle text first; the String overload then
		// HTML-encodes the whole result.
		setLongRunningTaskStatus( Bundles.getString(bundle, lrtStatusKey, statusInserts) );
	}

	private void setFinishDate() {
		finishDate = new Date();
	}
	
	public Date getFinishDate() {
		return finishDate;
	}
	
	public void setLongRunningTaskException(Exception ex) {
		final String _METHOD = "setLongRunningTaskException";
		log.logEntry(CLASSNAME, _METHOD, "ex=" + ex); 
		update(ex);
		log.logExit(CLASSNAME, _METHOD, null); 
	}
	
	public void setLongRunningTaskStatus(String taskStatus)
	{
		update(GemBundles.encodeHTML(taskStatus));
	}

	@Deprecated
	public void setCacheSynchronizingStatus()
	{
	}
	
	
	public Date getStartDate() {
		return startDate;
	}
	
	public String getUserName() {
		// The session's auth info must be a GemUserAuthInfo; any other type makes this cast throw
		// ClassCastException.
		GemUserAuthInfo userInfo = (GemUserAuthInfo) getUserSession().getUserAuthInfo();
		return userInfo.getUsername();
	}

	@Override
	protected void fireUpdateEvent(int changed) {
		log.log(CLASSNAME, "fireUpdateEvent", "changed=" + changed + ", state=" + state + ", status=" + status);
		super.fireUpdateEvent(changed);
	}

	public boolean isLoggingEnabled() {
		return loggingEnabled;
	}

	public void setLoggingEnabled(boolean loggingEnabled) {
		this.loggingEnabled = loggingEnabled;
	}
	
	private void setTaskCompleted() {
		this.taskCompleted = true;
	}
	
	public boolean isTaskCompleted() {
		return taskCompleted;
	}
	
	public boolean isTaskFailed() {
		// failedAtLeastOnce is set by update(Exception) and never cleared here, so this stays true
		// even though run() finally reports Completed after a failure.
		return this.failedAtLeastOnce;
	}

	public String getThreadStateLabel() {
		final String method_name = "getThreadStateLabel(int threadState)";

		com.ibm.evo.tasks.BaseTask.State threadState = getState();
		// Any state not matched below, such as one before running, keeps the uninitialized label.
		String statusLabel = "";
		
		// initialize the status labels with "Uninitialized"
		statusLabel = Bundles.getString(GemBundles.Global, "task.uninitialized_state");

		if( threadState == com.ibm.evo.tasks.BaseTask.State.Running ) {
			// A running task with a pending cancel is shown as terminating, since it keeps running
			// until it reaches checkCancelled().
			if( ! isCancelRequested() ) {
				statusLabel = Bundles.getString(GemBundles.Global, "task.inprogress_state");
			}
			else {
				statusLabel = Bundles.getString(GemBundles.Global, "task.terminating_state");
			}
		} else
		if( threadState == com.ibm.evo.tasks.BaseTask.State.Cancelled ) {
			statusLabel = Bundles.getString(GemBundles.Global, "task.terminated_state");
		} else
		if( threadState == com.ibm.evo.tasks.BaseTask.State.Completed ) {
			statusLabel = Bundles.getString(GemBundles.Global, "task.finished_state");
		} else 
		if( threadState == com.ibm.evo.tasks.BaseTask.State.Failure ) {
			statusLabel = Bundles.getString(GemBundles.Global, "task.error_state");
		} else 
		if( threadState == com.ibm.evo.tasks.BaseTask.State.Warning ) {
			// Warning shares the finished label with Completed.
			statusLabel = Bundles.getString(GemBundles.Global, "task.finished_state");
		}

		log.log(CLASSNAME, "getThreadStateLabel", "status=" + statusLabel);
		
		return statusLabel;
	}
	
	/**
	 * This is an overridden method to allow changing the behavior of how exceptions
	 * are displayed on the running tasks UI.
	 */
	@Override
	protected void update(Exception e) {
		log.log(CLASSNAME, "update", "update(Exception) " + e.toString());
		// State and the failure flag are set before any message is built, so even a null or
		// duplicate InternalException still marks the task failed.
		state = com.ibm.evo.tasks.BaseTask.State.Failure;
		failedAtLeastOnce = true;

		if (e instanceof InternalException) {
			log.log(CLASSNAME, "update", "processing single InternalException");
			update ((InternalException) e);
		} else if (e instanceof MultipleInternalExceptions) {
			// Each wrapped exception goes through the single-exception path, so duplicates inside
			// the list or from earlier calls are skipped one by one.
			MultipleInternalExceptions mce = (MultipleInternalExceptions)e;
			@SuppressWarnings("unchecked")
			List<InternalException> exceptions = mce.getExceptions();
			log.log(CLASSNAME, "update", "processing " + exceptions.size() + " InternalExceptions");
			for (int i = 0; i < exceptions.size(); ++i) {
				update (exceptions.get(i));
			}
		} else {
			// Exceptions of any other type show only the generic internal-error text at ERROR
			// severity, not their own message.
			status = Bundles.getString(GemBundles.Global, getLocale(), "global.internalError");
			fireUpdateEvent(22, ClientConsumableEvent.Severity.ERROR);
		}
	}

	private void update (InternalException ce) {
		if (null == ce) {
			return;
		}
		// skip duplicate exceptions
		if (exceptionsSet.contains(ce)) {
			log.log(CLASSNAME, "update", "Duplicate InternalException skipped");
			return;
		}
		log.log(CLASSNAME, "update", "Updating InternalException: " + ce.toString());
		exceptionsSet.add(ce);
		
		String exceptionMsg = null;
		if ((ce).getErrorKey() != null) {
			try {
				// If the bundle lookup throws, the raw error key is shown instead; without a key
				// the exception's own message is used.
				exceptionMsg = GemBundles.getString((ce).getErrorKey(), (ce).getInserts());
			} catch (Exception ex) {
				log.logUnexpectedError(CLASSNAME, "logException", "unexpected exeption logging error", ex);
				exceptionMsg = (ce).getErrorKey();
			}
		} else {
			exceptionMsg = (ce).getMessage();
		}

		status = Bundles.getString(GemBundles.Global, getLocale(), "task.exception",
				GemBundles.decorateInfoCenterMessageLinks(GemBundles.encodeHTML(exceptionMsg)));
		// Severity is taken from the raw message before encoding: "CMUA00001W Pool busy" yields
		// "CMUA00001W" and WARNING, while a message with no leading id yields "" and ERROR.
		fireUpdateEvent(22, parseMessageSeverity(parseMessageId(exceptionMsg)));
	}
	
	@Override
	public void setProgress(int progress) {
		// Once progress reaches 100, which run() sets after call() succeeds, later values are
		// ignored; values below 100 are stored unchecked.
		if( this.progress != 100 ) {
			this.progress = progress;
			fireUpdateEvent( 8 );
		}
	}

	@Override
	public void run() {
		
		// The session is bound to this new thread because it does not inherit the launching
		// thread's session.
		UserSession.setSession(getUserSession());
		LRTUtils.registerTask(this);

		com.ibm.evo.tasks.BaseTask.State taskState = com.ibm.evo.tasks.BaseTask.State.Running;
		// Running is reported before call() starts; the finally block reports whatever taskState
		// holds when the try exits.
		update(taskState);
		try {
			String baseTaskName = this.getClass().getSimpleName();
			log.log(CLASSNAME, "run", "Starting task " + baseTaskName);
			setReturnValue(call());
			setProgress(100);
			taskState = com.ibm.evo.tasks.BaseTask.State.Completed;
			log.log(CLASSNAME, "run", "Finished task " + baseTaskName);
		} catch (TaskCancelledException e) {
			log.logUnexpectedError(CLASSNAME, "run", "Task cancelled", e);
			taskState = com.ibm.evo.tasks.BaseTask.State.Cancelled;
			// The return still runs the finally block, which reports Cancelled as the last state.
			return;
		} catch ( Exception e) {
			log.logUnexpectedError(CLASSNAME, "run", "Exception", e);
			update(e);
			// The failure was already shown by update(e); the final state reported is still
			// Completed, leaving isTaskFailed() as the failure record.
			taskState = com.ibm.evo.tasks.BaseTask.State.Completed;
			return;
		} finally {
			deregisterAllResources();
			setTaskCompleted();
			setFinishDate();
			markFinished();
			// After removal, BaseTaskManager's lookups no longer see this task or its claims.
			BaseTaskManager.removeTask(getId());
			update(taskState);
		}
	}

	/**
	 * Parses the message for a message ID and returns it.
	 * The message ID is "CM" followed by seven word characters and one of
	 * I, W or E, and must be at the beginning of the message followed by whitespace.
	 * If there is none, an empty string is returned.
	 */
	static String parseMessageId(String message) {
		
		if( null == message ) {
			message = "";
		}
		Pattern p = Pattern.compile("(CM[\\w\\d]{7}[IWE])\\s");
		Matcher m = p.matcher(message);
		// find() returns the first match, and only a match at position 0 counts: "CMUA00001W Pool
		// busy" returns "CMUA00001W", while "Error CMUA00001W busy" and a bare "CMUA00001W" with
		// no trailing whitespace return "".
		if (m.find() && m.start() == 0) {
			return m.group(1);
		}
		else {
			return "";
		}
	}

	/**
	 * Determine the severity of the message based on the last character of the message ID.
	 * @param messageId A CMT message id.
	 * @return The severity of the message represented by the message ID.
	 */
	static ClientConsumableEvent.Severity parseMessageSeverity (String messageId) {
	if (null == messageId || messageId.isEmpty()) {
		return ClientConsumableEvent.Severity.ERROR;
	}
	
	// parseMessageId yields only ids ending in I, W or E, so E and any other final character fall
	// to ERROR.
	char key = messageId.charAt(messageId.length()-1);
	
	ClientConsumableEvent.Severity severity = ClientConsumableEvent.Severity.ERROR;
	switch (key) {
	case 'I':
		severity = ClientConsumableEvent.Severity.INFO;
		break;
	case 'W':
		severity = ClientConsumableEvent.Severity.WARNING;
		break;
	default :
		severity = ClientConsumableEvent.Severity.ERROR;
		break;
	}
		return severity;
}
}
