package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.dm.dirbase.DMConstants;
import com.ibm.storage.mdm.dm.discovery.DMManagedObject;
import com.syrerio.twg.engine.TWGManagedObject;
import com.syrerio.twg.engine.TWGManagedObjectLifeCycleListener;
import com.syrerio.twg.engine.TWGTask;

import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

/**
 * This is a singleton class to associate tasks with MOs when they are created.
 */
public class TaskAssociator implements TWGManagedObjectLifeCycleListener
{

	/* Add a task for ESS. */
	public void addESSTask(TWGTask t)
	{
		// The task is stored first so MOs created later receive it through managedObjectCreated,
		// then add() attaches it to MOs that already exist.
		this.m_essTasks.add(t);
		this.printTask(m_essTasks, "Added task + " + t.getTitle(Locale.getDefault()));
		// Add to all existing ESSs.
		this.add(t,DMConstants.DM_ESS_TYPE);		
	} 
	/* Add a task for DS 6000. */
	public void addDS6000Task(TWGTask t)
	{
		this.m_ds6000Tasks.add(t);
		this.printTask(m_ds6000Tasks, "Added task + " + t.getTitle(Locale.getDefault()));		
		// Add to all existing DS6Ks.
		this.add(t,DMConstants.DM_DS6000_TYPE);
	} 
	/* Add a task for LSI SSI. */
	public void addSSITask(TWGTask t)
	{
		// Unlike the ESS, DS6000 and DS8000 adders, no task list is logged here, so a null task
		// can be stored; associate() skips such entries.
		this.m_ssiTasks.add(t);
		// Add to all existing SSIs.
		this.add(t,DMConstants.DM_LSISSI_TYPE);
	}
	/* Add a task for SAN volume controller. */
	public void addSVCTask(TWGTask t)
	{
		this.m_svcTasks.add(t);
		// Add to all existing SVCs.
		this.add(t,DMConstants.DM_SANVC_TYPE);
	}
	/* SFS tasks are ignored. */
	public void addSFSTask(TWGTask t)
	{} 
   /* Add a task for DS8000. */
	public void addDS8000Task(TWGTask t)
	{
		this.m_ds8000Tasks.add(t);
		this.printTask(m_ds8000Tasks, "Added task + " + t.getTitle(Locale.getDefault()));
		// Add to all existing DS8Ks.
		this.add(t,DMConstants.DM_DS8000_TYPE);
	} 

	/**
	 * The single instance is built at class load, so the first call here also registers the
	 * listener.
	 */
	public static TaskAssociator getTaskAssociator()
	{
		return m_instance;			
	}	

	public void managedObjectChanged(TWGManagedObject mo, int property)
	{
		// Any property change re-runs the full association for the MO's type, so every stored task
		// of that type is added again.
		managedObjectCreated(mo);
	}		
	
	/**
	 * Task associate with an MO if this is a DM MO.
	 */
	public void managedObjectCreated(TWGManagedObject mo)
	{
		ConsoleLog.logEntry(DmPkg.LOG_ID,this,"managedObjectCreated");		
		if (mo instanceof DMManagedObject)
		{
			DMManagedObject dmMO = (DMManagedObject)mo;
			ConsoleLog.logDebug(DmPkg.LOG_ID,this,"managedObjectCreated", "DM MO created: " + dmMO.getName());
			// Based on type, associate tasks.			
			int type = dmMO.getSystemType().getValue();
			if (type == DMConstants.DM_ESS_TYPE.intValue())
			{
				this.printTask(m_essTasks, "New ESS");
				this.associate(dmMO, m_essTasks);
			}
			else if (type == DMConstants.DM_DS6000_TYPE.intValue())
			{
			  this.associate(dmMO, m_ds6000Tasks);
			}
			else if (type == DMConstants.DM_DS8000_TYPE.intValue())
			{
			  this.associate(dmMO, m_ds8000Tasks);
			}			
			else if (type == DMConstants.DM_SANVC_TYPE.intValue())
			{				
				this.associate(dmMO, m_svcTasks);							
			}
			else if (type == DMConstants.DM_LSISSI_TYPE.intValue())
			{				
			  this.associate(dmMO, m_ssiTasks);							
			}
			else
			{
				// Types with no stored task list, including any whose tasks arrive through
				// addSFSTask, are only logged and get no tasks.
				ConsoleLog.logDebug(DmPkg.LOG_ID,this,"managedObjectCreated", "Did not know DM type: " + type);
			}      		  	
		}			
		ConsoleLog.logExit(DmPkg.LOG_ID,this,"managedObjectCreated");
	}
	
	/**
	 * Ignore destroy.
	 */
	public void managedObjectDestroyed(TWGManagedObject mo)
	{}
	
	/**
	 * Add a task to the MO based on the MO type given.
	 */
	private void add(TWGTask t, int type)
	{
		ConsoleLog.logEntry(DmPkg.LOG_ID,this,"add");		
 	  // The null check below comes after this lookup. A null task has already been appended to its
 	  // list by the caller, even though it is attached to no MO here.
 	  TWGManagedObject [] allMOS = TWGManagedObject.getAllManagedObjects();
 	  if ( t == null )
 	    return;
 	  		  
		for (int i=0; i < allMOS.length; i++)
		{
			Object currentMO = allMOS[i];
			if (currentMO instanceof DMManagedObject)
			{
				DMManagedObject dmMO = (DMManagedObject)currentMO;
				if (dmMO.getSystemType().getValue() == type)
				{
					// associate
					ConsoleLog.logDebug(DmPkg.LOG_ID,this,"associate", "Associating task " + t.getTitle(Locale.getDefault()) + " to MO " + dmMO.getName());						
					dmMO.addTask(t);
				}
			}
		}
		ConsoleLog.logExit(DmPkg.LOG_ID,this,"add");			
	}

	/**
	 * Associate task vector with the MO given.
	 */
	private void associate(DMManagedObject mo, Vector tasks)
	{
		ConsoleLog.logEntry(DmPkg.LOG_ID,this,"associate");				
		Enumeration tasksEnum = tasks.elements();		
		while(tasksEnum.hasMoreElements())
		{
			TWGTask currentTask = (TWGTask)tasksEnum.nextElement();
			// Null entries can exist because addSSITask and addSVCTask store tasks unchecked.
			if ( currentTask == null )
				continue;
			ConsoleLog.logDebug(DmPkg.LOG_ID,this,"associate", "Associating task " + currentTask.getTitle(Locale.getDefault()) + " to MO " + mo.getName());			
			mo.addTask(currentTask);
    }				
		ConsoleLog.logExit(DmPkg.LOG_ID,this,"associate");				
	}
	
	private void printTask(Vector vec, String header)
	{
		Enumeration tasksEnum = vec.elements();
		// With an empty list the log line is just the header followed by a colon.
		String lists = "";
		while ( tasksEnum.hasMoreElements() )
		{
			TWGTask t = (TWGTask)tasksEnum.nextElement();
			lists = lists +  t.getTitle(Locale.getDefault())  + " ";
		}					
		ConsoleLog.logDebug(DmPkg.LOG_ID,this,"printTask", header + ":" + lists);
	}
	/*
	 * Constructor.
	 */
	private TaskAssociator()
	{
		// Field initializers run before this body, so the task lists exist before any callback can
		// arrive.
		TWGManagedObject.RegisterLifeCycleListener(this);		
	}
	
	private Vector m_ds6000Tasks		= new Vector();
	private Vector m_ds8000Tasks		= new Vector();	
	private Vector m_essTasks		= new Vector();
	private Vector m_ssiTasks		= new Vector();
	private Vector m_svcTasks		= new Vector();
	
	private static TaskAssociator m_instance  = new TaskAssociator();	
}
