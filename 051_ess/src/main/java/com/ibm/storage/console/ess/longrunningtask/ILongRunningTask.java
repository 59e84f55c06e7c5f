package com.ibm.storage.console.ess.longrunningtask;

import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

/**
 * ILongRunningTask interface.<br>
 * <br>
 */
public interface ILongRunningTask {

	/**
	 * Sets LongRunningTaskSuccess Message
	 */
	public abstract void setLongRunningTaskSuccessMessage(MultipleConsoleExceptions mce);
	/**
	 * Gets LongRunningTaskSuccess Message
	 * 
	 * @return MultipleConsoleExceptions
	 */
	public abstract MultipleConsoleExceptions getLongRunningTaskSuccessMessage();
	/**
	 * Sets the LongRunningTaskEssID
	 * @param NIESSID[]
	 */
	public abstract void setLongRunningTaskEssID(NIESSID[] idArray);
	/**
	 * Sets the LongRunningTaskEssID
	 * @param NIESSID
	 */
	public abstract void setLongRunningTaskEssID(NIESSID id);
	/**
	 * Gets the LongRunningTaskEssID
	 * @return idArray NIESSID[]
	 */
	public abstract NIESSID[] getLongRunningTaskEssID();
	
	/**
	 * Sets the LongRunningTaskEssDomainID
	 * @param EssDomainID
	 */
	public abstract void setLongRunningTaskEssDomainID(EssDomainID id);
	/**
	 * Gets the LongRunningTaskEssDomainID
	 * @return id EssDomainID
	 */
	public abstract EssDomainID getLongRunningTaskEssDomainID();
	/**
	 * Sets LongRunningTaskResource
	 */
	public abstract void setLongRunningTaskResource(String resource);
	/**
	 * Gets LongRunningTaskResource
	 * @return ess String
	 */
	public abstract String getLongRunningTaskResource();
	/**
	 * Sets a LongRunningTaskName
	 */
	public abstract void setLongRunningTaskName(String nameString);
	/**
	 * Gets LongRunningTaskName
	 * 
	 * @return LongRunningTaskName String
	 */
	public abstract String getLongRunningTaskName();
	/**
	 * Sets the LongRunningTaskStatus
	 */
	public abstract void setLongRunningTaskStatus(String statusString);
	/**
	 * Gets the LongRunningTaskStatus
	 */
	public abstract String getLongRunningTaskStatus();
	
	/**
	 * Requests termination; the implementation acts only on a task that is in progress.
	 */
	public abstract void setTerminated();
	/**
	 * Reports whether termination was requested of the model.
	 */
	public abstract boolean getTerminated();
	/**
	 * Declared to throw LongRunningTaskException, the type that run() treats as a requested
	 * termination ending in THREAD_STATUS_TERMINATED.
	 */
	public abstract void isTerminated() throws LongRunningTaskException;
	
}
