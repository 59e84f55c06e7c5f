/*
 * Static helpers that keep per-user long-running task state in the shared ApplicationContext,
 * where each user's LongRunningTaskRepository sits under the "LONG_RUNNING_TASKS_REPOSITORY"
 * attribute. getLongRunningTaskRepository creates that repository on first use, and the other
 * methods reach the user's runnable map or thread group through it. Runnables are registered and
 * given a thread in the user's group, then looked up, counted, filtered by mode and domain ID, and
 * removed. tryToDisconnectEssDomainManager uses these checks to decide when a domain manager can
 * be disconnected and its attribute dropped.
 */
package com.ibm.storage.console.ess.longrunningtask;

import com.ibm.storage.console.ess.adaptor.ApplicationContext;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.DomainManagerRepository;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.util.ConsoleContextUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class LongRunningTaskUtils {
	private static final String className = "LongRunningTaskUtils";

	/**
	 * Synchronized on the class so the null check and the creation happen as one step; without it,
	 * two concurrent first calls for the same user could each build a repository, and the second
	 * setAttribute would replace the first, losing anything already added to it.
	 */
	public static synchronized LongRunningTaskRepository getLongRunningTaskRepository(String userName)
	{
		final String method_name ="getLongRunningTaskRepository";
		LogUtilities.logEntry(className,method_name,userName);
		LongRunningTaskRepository longRunningTaskRepository=null;
		if (ApplicationContext.getContext().getAttribute(
				"LONG_RUNNING_TASKS_REPOSITORY", userName) == null) {
			LogUtilities.log(className,method_name,"Creating the Repository");
			longRunningTaskRepository = new LongRunningTaskRepository(userName);
			ApplicationContext.getContext().setAttribute(
					"LONG_RUNNING_TASKS_REPOSITORY",
					longRunningTaskRepository, userName);
		} else {
			
			longRunningTaskRepository = (LongRunningTaskRepository) ApplicationContext
			.getContext().getAttribute(
					"LONG_RUNNING_TASKS_REPOSITORY", userName);
		}
		
		return longRunningTaskRepository;
	}
	

	/**
	 * Returns the first thread in the user's group whose name equals threadName, or null when none
	 * matches (a null threadName never matches). activeCount is only an estimate, so the loop is
	 * bounded by the count enumerate actually copied, not the array length. Threads that start
	 * after activeCount is read may not fit in the array and are then not seen.
	 */
	public static Thread getThreadByName(String threadName, String userName){
		final String method_name ="getThreadByName";
		LogUtilities.logEntry(className,method_name,userName);
		LongRunningTaskRepository repository=getLongRunningTaskRepository(userName);
		LongRunningTaskThreadGroup group=repository.getUserThreadGroup();
		int activeThreadCnt=group.activeCount();
		Thread[] threadArray=new Thread[activeThreadCnt];
		int enumeratedCnt=group.enumerate(threadArray);
		Thread thread=null;
		for (int ind=0;ind<enumeratedCnt;ind++)
		{
				Thread currentThread=threadArray[ind];
				String currentThreadName=currentThread.getName();
		    	if(currentThreadName.equals(threadName))
		    	{
		    		
		    		thread=currentThread;
		    		break;
		    	}
		}
		return thread;
	}

	/**
	 * Builds the ID by appending the decimal hashCode to the user name, e.g. user "admin" with
	 * hash 12345 gives "admin12345"; a null user name is appended as the text "null".
	 */
	public static String getLongRunningTaskRunnableID(LongRunningTaskRunnable runnable)
	{
		String userName=runnable.getUserName();
		String runnableID= new StringBuffer().append(userName).append(runnable.hashCode()).toString();
		return runnableID;
	}

	    /**
	     * The runnable goes into the repository before its thread exists, so lookups can find the
	     * task straight away. The thread is created in the user's group and named after the
	     * calling thread, which is the name getThreadByName later matches on. It is returned
	     * unstarted, so the caller must call start().
	     */
	    public static Thread addLongRunningTaskRunnableToRepsitory(LongRunningTaskRunnable runnable) {
		final String method_name ="addLongRunningTaskRunnableToRepsitory";
		LogUtilities.logEntry(className,method_name,"");
		String userName = runnable.getUserName();
		String threadName = Thread.currentThread().getName();
		LongRunningTaskRepository repository=getLongRunningTaskRepository(userName);
		repository.addRunnable(runnable);
		ThreadGroup group = repository.getUserThreadGroup();
		Thread longRunningTaskThread = new Thread(group, runnable, threadName);
		LogUtilities.logExit(className,method_name,threadName);
		return longRunningTaskThread;
	}
	
	/**
	 * The returned string is the ApplicationContext attribute key under which the user's
	 * DomainManagerRepository for that mode is stored; any mode other than 2 maps to the online
	 * key.
	 */
	public static String getDomainManagerTypeByMode(int mode)
	{
		String type="ESSDOMAINMANAGER_ONLINE_USR";
		// mode 2 is the offline mode
		if (mode==2)
			type="ESSDOMAINMANAGER_OFFLINE_USR";
		return type;
	}
	
	
	
	
	/**
	 * Returns true as soon as one ID in the list matches a task of the given mode; an empty list
	 * gives false. Every element is cast to NIESSID, so any other element type throws
	 * ClassCastException.
	 */
	public static boolean isLongRunningTaskActiveForNIESSID(List listEssId,int mode) {
		final String method_name ="isLongRunningTaskActiveForNIESSID";
		LogUtilities.logEntry(className,method_name,"ESS LIST");
		boolean found=false;
		for (Iterator essListIterator = listEssId.iterator(); essListIterator.hasNext();) {
			NIESSID niEssID = (NIESSID) essListIterator.next();
			if (isLongRunningTaskActiveForNIESSID(niEssID, mode)) {
				found = true;
				break;
			}
		}
		LogUtilities.logEntry(className,method_name,new StringBuffer().append("ESS LIST +").append(found).toString());
		return found;
	}
	
	
	 /**
	  * Scans every user known to the context, not just one. Because each lookup goes through
	  * getLongRunningTaskRepository, a user without a repository gets an empty one created as a
	  * side effect. Runnables of another mode, with no model, or with a null or empty ID array are
	  * skipped. A match means compareTo returns 0.
	  */
	 public static boolean isLongRunningTaskActiveForNIESSID(NIESSID niEssID,int mode)
	 {
		final String method_name="isLongRunningTaskActiveForNIESSID";
		LogUtilities.logEntry(className,method_name,new StringBuffer().append("ESSID=").append(niEssID.getImageNumber()).toString());
		boolean found=false;
		List users=ApplicationContext.getContext().getUsers();
		for (Iterator iteratorSet=users.iterator();iteratorSet.hasNext();)
		{
			String	userName=(String)iteratorSet.next();
			LogUtilities.log(className,method_name,new StringBuffer().append("User_name=").append(userName).toString());
			Map runnableMap = getLongRunningTaskRunnableMap(userName);
			Collection values = runnableMap.values();
			for (Iterator iterator = values.iterator(); iterator.hasNext();) {
				LongRunningTaskRunnable runnable = (LongRunningTaskRunnable) iterator.next();
				int runnableMode=runnable.getMode();
				if (runnableMode!=mode)
						continue;
				EssPageModel pageModel = runnable.getLongRunningTaskModel();
				if (pageModel==null)
					continue;
				NIESSID[] currentNIESSID = pageModel.getLongRunningTaskEssID();
				if (currentNIESSID== null || currentNIESSID.length==0)
					continue;
				for (int index=0; index<currentNIESSID.length;index++)
				{	
					if (currentNIESSID[index].compareTo(niEssID)==0)
						{	found=true;
					    break;
					}
				}
				// The found flag carries the inner break outward so that all three loops stop at
				// the first match.
				if (found)
					break;
			}
			if (found)
				break;
		}
		LogUtilities.logEntry(className,method_name,new StringBuffer().append("ESSID=").append(niEssID.getImageNumber()).append(" found =").append(found).toString());
		return found;
	}
	
	// returns true if at least one long running task with a model exists in the given mode
	public static boolean isLongRunningTaskAlive(String userName, int mode)
	{
		final String method_name="isLongRunningTaskAlive";
		LogUtilities.logEntry(className,method_name,new StringBuffer().append("userName=").append(userName).append(" mode=").append(mode).toString());
		Map runnableMap=getLongRunningTaskRunnableMap(userName);
		boolean found=false;
		Collection values=runnableMap.values();
		for (Iterator iterator=values.iterator();iterator.hasNext();)
		{
			
			LongRunningTaskRunnable runnable=(LongRunningTaskRunnable)iterator.next();
			if (runnable.getLongRunningTaskModel()==null)
				continue;
			int runnableMode=runnable.getMode();
			if (runnableMode==mode) {
				found=true;
				break;
			}
		}
		// This count is used only for the exit log line and walks the runnable map a second time;
		// the result does not depend on it.
		int LRTAliveNumber= getLongRunningTaskAliveNumber(userName,mode);
		LogUtilities.logExit(className,method_name,new StringBuffer().append(">>LRT Number =").append(LRTAliveNumber).append(" >>userName=").append(userName).append(" >>mode=").append(mode).toString());
		return found;
	}
	
	/**
	 * Counts runnables by the same rule isLongRunningTaskAlive uses: the model must be non-null
	 * and the mode must be equal. Example: three mode-1 runnables, one of them without a model,
	 * give 2 for mode 1.
	 */
	public static int  getLongRunningTaskAliveNumber(String userName, int mode)
	{
		
		int LRTNumber=0;
		Map runnableMap=getLongRunningTaskRunnableMap(userName);
		Collection values=runnableMap.values();
		for (Iterator iterator=values.iterator();iterator.hasNext();)
		{
			
			LongRunningTaskRunnable runnable=(LongRunningTaskRunnable)iterator.next();
			if (runnable.getLongRunningTaskModel()==null)
				continue;
			int runnableMode=runnable.getMode();
			if (runnableMode!=mode)
				continue;
			LRTNumber++;		
		}
		return LRTNumber;
	}
	
	
	 /**
	  * The order of checks matters. Remaining session IDs in the mode's DomainManagerRepository
	  * keep the manager alive, and the method returns before looking at tasks. Otherwise, a live
	  * task with a model in the same mode also keeps it. Only when neither holds is the manager
	  * disconnected. The attribute is removed and the user repository cleanup is tried even when
	  * no DomainManagerRepository was stored.
	  */
	 public static void tryToDisconnectEssDomainManager(LongRunningTaskRunnable runnable)
	 {
		
		final String method_name="tryToDisconnectEssDomainManager";
		LogUtilities.logEntry(className,method_name,"");
		int mode=runnable.getMode();
		String userName=runnable.getUserName();
		String domainManagerType = getDomainManagerTypeByMode(mode);
		LogUtilities.log(className,method_name,new StringBuffer().append("userName=").append(userName).append(" mode=").append(mode).toString());
		DomainManagerRepository domainManagerRepository  =(DomainManagerRepository)
					  ApplicationContext.getContext().getAttribute(domainManagerType,userName);
		if ((domainManagerRepository!=null)&&(domainManagerRepository.hasMoreIds()))
		 // UserSession exist you have needs to keep EssDomainManager alive
		 {
			  LogUtilities.log(className,method_name,"There are active user sesions");  
			  return;
		 } 
		 if (!isLongRunningTaskAlive(userName,mode))
		 {
			if (domainManagerRepository!=null)
			{
				EssDomainManager  manager=domainManagerRepository.getDomainManager();
				LogUtilities.log(className,method_name,new StringBuffer().append("Disconnecting the EssdomainManager UserName=").append(userName).append(" mode ").append(mode).toString());
				manager.disconnect();
			}
			ApplicationContext.getContext().removeAttribute(domainManagerType, userName);
			ConsoleContextUtilities.tryToRemoveUserRepository(userName);
		 }
		 LogUtilities.logExit(className,method_name,"");
	}
	 
	 /**
	  * Copies the user's map into a Hashtable and filters that copy, so the result is a new map
	  * separate from the repository's. Hashtable rejects nulls, so a null key or value in the
	  * source map throws NullPointerException. With a null essDomainID, every runnable of the mode
	  * is kept. Otherwise, only runnables whose domain ID is non-null and compares equal are kept.
	  */
	 public static  Map getLongRunningTaskRunnableMap(String userName,int mode,EssDomainID essDomainID)
	 {
		final String method_name="getLongRunningTaskRunnableMap";
		LogUtilities.logEntry(className,method_name,"");
		 
		Map runnableMap=getLongRunningTaskRunnableMap(userName);
		Hashtable localRunnableMap=new Hashtable(runnableMap);
		Hashtable filteredRunnableMap=new Hashtable();
		for (Enumeration enumeration=localRunnableMap.keys();enumeration.hasMoreElements();)
		{
			String key=(String)enumeration.nextElement();
			LongRunningTaskRunnable runnable=(LongRunningTaskRunnable)
			localRunnableMap.get(key);
			if (runnable.getMode()!=mode)
				continue;
			if (essDomainID==null)
				filteredRunnableMap.put(key,runnable);
			else
			{
 
				EssDomainID runnableEssDomainID=runnable.getLongRunningTaskEssDomainID();
				if (runnableEssDomainID!=null)
					if (runnableEssDomainID.compareTo(essDomainID)==0)
							filteredRunnableMap.put(key,runnable);
			}
				
		}
		return filteredRunnableMap;
		 
	 }
	 
	 /**
	  * Calling this also creates the user's repository when none exists yet.
	  */
	 public static Map getLongRunningTaskRunnableMap(String userName)
	 {
		 LongRunningTaskRepository repository=
		 getLongRunningTaskRepository(userName);
		 Map runnableMap=repository.getUserRunnableMap();
		 return runnableMap;	
	}

	/**
	 * Does nothing unless both essDomainID and userName are non-null. The keys are copied into a
	 * Vector first, so the loop walks a fixed list of IDs while
	 * removeLongRunningTaskFromRepository removes entries from the repository.
	 */
	public  static void  removeLongRunningTaskByDomainID(EssDomainID  essDomainID,String userName,int mode)
	{
		final String method_name="removeLongRunningTaskByDomainID";
		LogUtilities.logEntry(className,method_name,new StringBuffer().append("userName=").append(userName).append(" EssDomainID=").append(essDomainID != null ? essDomainID.getId() : null).toString());
		if ((essDomainID!=null)&&(userName!=null))
		{
			Map runnableMap=getLongRunningTaskRunnableMap(userName);
			Collection values=runnableMap.keySet();
			Vector runnableIDs=new Vector(values);
			for (Iterator iterator=runnableIDs.iterator();iterator.hasNext();)
			{	
				
				String runnableID= (String) iterator.next();
				LongRunningTaskRunnable runnable= (LongRunningTaskRunnable) runnableMap.get(runnableID);
				int currentMode =runnable.getMode();
				if (currentMode!=mode)
					continue;
				EssDomainID currentDomainID=runnable.getLongRunningTaskEssDomainID();
				if (currentDomainID==null)
					continue;
				 // Only runnables of the requested mode whose domain ID compares equal are
				 // removed; runnables with no domain ID are skipped by the check above.
				 if (currentDomainID.compareTo(essDomainID)==0)
					removeLongRunningTaskFromRepository(runnableID,userName);
				
			}
			LogUtilities.logExit(className,method_name,new StringBuffer().append("userName=").append(userName).append(" EssDomainID=").append(essDomainID.getId()).toString());
		}
		
	}
	
	
	/**
	 * Removal goes through the user's repository, which is created empty if the user had none.
	 */
	public static void removeLongRunningTaskFromRepository(String runnableID,String userName)
	{
		final String method_name ="removeLongRunningTaskFromRepository";
		LogUtilities.logEntry(className,method_name,new StringBuffer().append("UserName=").append(userName).append(" RunnableID=").append(runnableID).toString());
		LongRunningTaskRepository repository=getLongRunningTaskRepository(userName);
		repository.removeRunnable(runnableID);
		
		
	}
	
	/**
	 * Looks the ID up in the user's repository and casts the result to LongRunningTaskRunnable.
	 */
	public static LongRunningTaskRunnable getLongRunningTaskRunnableByID(String runnableID,String userName)
	{
		final String method_name ="removeLongRunningTaskFromRepository";
		LogUtilities.logEntry(className,method_name,new StringBuffer().append("UserName=").append(userName).append(" RunnableID=").append(runnableID).toString());
		LongRunningTaskRepository repository=getLongRunningTaskRepository(userName);
		return (LongRunningTaskRunnable)repository.getRunnable(runnableID);
		
	}
	 
	
	
}
