/*
 * Abstract base for ESS console page models that holds a domain manager plus the state of one
 * long-running task, with task fields read and written under the object's lock so the task thread
 * and page thread see the same values. The two flags essPageOpen and lrtTaskActive decide who
 * frees resources: whichever of the page close and the task end happens last calls
 * releaseResources. resetLRTStatus must be called when a task starts, since it sets both flags and
 * clears earlier task results. A task polls isTerminated to stop once setTerminated has been
 * called.
 */
package com.ibm.storage.console.ess.adaptor;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsolePageModel;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainManagerOnline;
import com.ibm.storage.console.ess.longrunningtask.ILongRunningTask;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskException;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.Iterator;

/**
 * <p>
 * Class <code>EssPageModel</code> is a adaptor that supports page models for consoles.
 * </p>
 * <p>
 * It's intended to be extended by a domain specific console page model adaptor.
 * </p>
 * 
 *
 */
public abstract class EssPageModel extends ConsolePageModel implements ILongRunningTask {

	/**
	 * The manager may be null; releaseResourcesByThread then returns without starting its thread.
	 */
	public EssPageModel(EssDomainManager domainManager) {
		setEssDomainManager(domainManager);
	}

	/**
	 * A resource 
	 */

	public void setConsoleResource(ConsoleResource consoleResource) {
		m_consoleResource = consoleResource;
	}

	public ConsoleResource getConsoleResource() {
		return m_consoleResource;
	}

	public EssDomainManager getEssDomainManager() {
		LogUtilities.logEntry(this, "getESSDomainManager()", null);
		return m_domainManager;
	}

	/**
	 * The success message reuses the MultipleConsoleExceptions type as a carrier for results, and
	 * stays null until set or after resetLRTStatus.
	 */
	public synchronized void setLongRunningTaskSuccessMessage(MultipleConsoleExceptions mce) {
		longRunningTaskSuccessMessage = mce;
	}

	public synchronized MultipleConsoleExceptions getLongRunningTaskSuccessMessage() {
		return longRunningTaskSuccessMessage;
	}

	public synchronized void setLongRunningTaskEssDomainID(EssDomainID domainID) {
		essDomainID = domainID;
	}

	public synchronized EssDomainID getLongRunningTaskEssDomainID() {
		return essDomainID;
	}

	/**
	 * Wraps a single ID in a one-element array so the getter returns the same array form for one
	 * or many IDs.
	 */
	public synchronized void setLongRunningTaskEssID(NIESSID essID) {
		NIESSID[] array = { essID };
		this.lrtNIESSID = array;
	}

	public synchronized void setLongRunningTaskEssID(NIESSID[] essIDs) {
		lrtNIESSID = essIDs;
	}

	public synchronized NIESSID[] getLongRunningTaskEssID() {
		return lrtNIESSID;
	}

	public synchronized void setLongRunningTaskName(String taskName) {

		LogUtilities.logEntry(this, "setLongRunningTaskName()", taskName);
		longRunningTaskName = taskName;
	}

	public synchronized String getLongRunningTaskName() {
		return longRunningTaskName;
	}

	public synchronized void setLongRunningTaskResource(String currentEss) {
		LogUtilities.logEntry(this, "setLongRunningTaskCurrentEss()", currentEss);
		longRunningTaskCurrentEss = currentEss;
	}

	public synchronized String getLongRunningTaskResource() {
		return longRunningTaskCurrentEss;
	}

	public synchronized void setLongRunningTaskStatus(String taskStatus) {
		LogUtilities.logEntry(this, "setLongRunningTaskStatus()", taskStatus);
		longRunningTaskStatus = taskStatus;
	}

	public synchronized String getLongRunningTaskStatus() {
		return longRunningTaskStatus;
	}

	/**
	 * Returns 1 for an online domain manager and 2 otherwise, including when the manager is null,
	 * because instanceof is false for null.
	 */
	public int getMode() {
		LogUtilities.logEntry(this, "getMode()", null);
		if (getEssDomainManager() instanceof EssDomainManagerOnline)
			return 1;
		else
			return 2;
	}

	public synchronized void setTerminated() {
		LogUtilities.logEntry(this, "setTerminated()", null);
		longRunningTaskTerminated = true;
		return;
	}

	public synchronized boolean getTerminated() {
		return longRunningTaskTerminated;
	}

	/**
	 * Cancellation check point: it throws LongRunningTaskException once setTerminated has run,
	 * until resetLRTStatus clears the flag.
	 */
	public synchronized void isTerminated() throws LongRunningTaskException {
		LogUtilities.logEntry(this, "isTerminated()", null);
		if (longRunningTaskTerminated) {
			throw new LongRunningTaskException();
		} //end if
		return;
	}

	public boolean checkUpdatesByEvents() throws ConsoleException, MultipleConsoleExceptions {
		return false;
	}

	/**
	 * Expects a domain manager to be set, and asks each of its domains to drop cached data.
	 */
	public void invalidateCache() {
		// invalidate cache.
		Iterator domains = getEssDomainManager().getDomains().iterator();
		while (domains.hasNext()) {
			EssDomain domain = (EssDomain) domains.next();
			domain.invalidateCache();
		}
	}

	/**
	 * populateByEvents
	 * @throws MultipleConsoleExceptions
	 * @throws com.ibm.storage.console.ConsoleException
	 */
	public void populateByEvents() throws ConsoleException, MultipleConsoleExceptions {
		//do nothing
	}

	/**
	 * Releases the resources on a background daemon thread.
	 */
	public void releaseResourcesByThread() {
		// The thread is built before the null check below, but it is started only when a manager
		// exists.
		Thread releaseResourcesThread = new Thread(new Runnable() {
			public void run() {
				final String methodName = "releaseResourcesByThread";
				LogUtilities.logEntry(this, "run()", methodName);
				releaseResources();
				LogUtilities.logExit(this, "run()", methodName);
			}
		});
		// create a thread and set it to be a daemon thread
		// so that I don't have to manually kill it

		releaseResourcesThread.setName(Thread.currentThread().getName());
		// Daemon status keeps this cleanup thread from holding the JVM open at shutdown.
		releaseResourcesThread.setDaemon(true);
		if (this.getEssDomainManager() == null) {
			final String methodName = "releaseResourcesByThread()";
			LogUtilities.logEntry(this, methodName, "EssDomainManager=null. No resource to release");
			return;
		}
		releaseResourcesThread.start();
	}

	public void setEssDomainManager(EssDomainManager domainManager) {
		LogUtilities.logEntry(this, "getESSDomainManager()", null);
		m_domainManager = domainManager;
		LogUtilities.logExit(this, "setESSDomainManager()", null);
	}

	public synchronized void releaseResourcesByEssPage() {

		final String methodName = "releaseResourcesByEssPage()";
		LogUtilities.logEntry(this, methodName, null);

		// The page flag is cleared first, so a task that ends later sees the page closed and does
		// the release itself.
		this.setEssPageOpen(false);
		// While a task is active, release is left to releaseResourcesByLRT; for example, closing
		// the page mid-task only sets essPageOpen to false.
		if (isLrtTaskActive()) {
			LogUtilities.logExit(this, methodName, "LRT is Active");
			return;
		}
		LogUtilities.log(this, methodName, "Before release resources by Thread");
		this.releaseResourcesByThread();
		LogUtilities.logExit(this, methodName, null);

	}

	public synchronized void releaseResourcesByLRT() {

		final String methodName = "releaseResourcesByLRT()";
		LogUtilities.logEntry(this, methodName, null);

		// Clearing the task flag first means a page closed later will release on its own, rather
		// than waiting on this task.
		this.setLrtTaskActive(false);
		if (isEssPageOpen()) {
			LogUtilities.logExit(this, methodName, "The EssPage is still Active");
			return;
		}
		LogUtilities.log(this, methodName, "Before release resources");
		// Unlike the page path, this releases on the calling thread while still holding the
		// object's lock.
		this.releaseResources();
		LogUtilities.logExit(this, methodName, null);

	}

	public synchronized boolean isEssPageOpen() {
		return this.essPageOpen;
	}

	public synchronized void setEssPageOpen(boolean b) {
		this.essPageOpen = b;
	}

	public synchronized boolean isLrtTaskActive() {
		return this.lrtTaskActive;
	}

	public synchronized void setLrtTaskActive(boolean b) {
		this.lrtTaskActive = b;
	}

	/** This will reset the long-running task status.
	 * It can be implemented in a subclase.
	 */
	public synchronized void resetLRTStatus() {
		// Setting both flags means neither release path frees resources until both the page close
		// and the task end have been reported.
		this.setLrtTaskActive(true);
		this.setEssPageOpen(true);
		this.longRunningTaskResumed = false;

		lrtNIESSID = null;
		longRunningTaskCurrentEss = "";
		longRunningTaskName = "";
		longRunningTaskStatus = "";
		longRunningTaskTerminated = false;
		longRunningTaskSuccessMessage = null;
	}

	/**
	 * The defaults describe an open page with no task, so a page closed before any task starts
	 * releases at once.
	 */
	boolean essPageOpen = true;
	boolean lrtTaskActive = false;
	/**
	 * Only reset here, to false by resetLRTStatus; nothing shown reads it.
	 */
	boolean longRunningTaskResumed;

	private ConsoleResource m_consoleResource;
	private EssDomainID essDomainID = null;

	/**
	 * ESSDomanManager
	 */
	private volatile EssDomainManager m_domainManager;

	/**
	 * Null until an ID is set, and set back to null by resetLRTStatus, so callers of the getter
	 * must handle null.
	 */
	private NIESSID[] lrtNIESSID = null;
	private String longRunningTaskCurrentEss = "";
	private String longRunningTaskName = "";
	private String longRunningTaskStatus = "";
	private boolean longRunningTaskTerminated = false;
	private MultipleConsoleExceptions longRunningTaskSuccessMessage = null;

}
