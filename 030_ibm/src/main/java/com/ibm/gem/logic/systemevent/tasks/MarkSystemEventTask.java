/*
 * Marks a batch of system events active or inactive as a background task. The constructor records
 * the ids and the target state and names the task. call() then looks up each id in the storage
 * complex container, skips ids with no event, and sends the change through the system-event
 * adapter. Around each change it updates the detail text and the progress. Cancellation is checked
 * before each event, so a cancelled task stops between events, not partway through one adapter
 * call.
 */
package com.ibm.gem.logic.systemevent.tasks;

import com.ibm.evo.tasks.TaskCancelledException;
import com.ibm.gem.cache.resource.SystemEvent;
import com.ibm.gem.essni.ESSNIAdapter_SystemEvent;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

/**
 * Task to mark a list of system events active/unactive
 *
 */
public class MarkSystemEventTask extends BaseTask
{
	public static final String METHOD = "MarkSystemEventTask.call";
	
	private static final long serialVersionUID = 1L;
	
	private final static GemLogger log = GemLogUtilities.getGemLogger();
  private static final String CLASSNAME = MarkSystemEventTask.class.toString();
  private long[] ids;
  private boolean active;
  
  /**
   * Constructor for the MarkSystemEventTask
   * @param ids the ids of the system events to mark
   * @param active true to mark the system events active, false to mark them inactive
   */
  public MarkSystemEventTask(long[] ids, boolean active)
  {
  	super( true );
  	this.ids = ids;
  	this.active = active;
  	// The name key follows the target state; for example, active=false picks
  	// "event.markInactiveTask.name".
  	setName( GemBundles.Monitor, active ? "event.markActiveTask.name" : "event.markInactiveTask.name" );
  }
  
	public Void call() throws InternalException,
			MultipleInternalExceptions, TaskCancelledException
	{
		log.logEntry(CLASSNAME, METHOD, null);
		
    // Start progress report
    setProgress(0);
		
    scc = BaseLogic.getStorageComplexContainer();
  	// Get the appropriate ESSNI object
  	ESSNIAdapter_SystemEvent systemEventAdapter = getAdapter(scc).getSystemEvent();
  	
  	// One-element insert array reused for every event; slot 0 is overwritten with the current
  	// event's id before each pair of detail messages.
  	String[] detailInserts = new String[1];
  	
  	log.log(CLASSNAME, METHOD, "Number of system event to be marked: " + ids.length );
  	for (int i = 0; i < ids.length; i++)
  	{
  		checkCancelled();
  		// The long id is narrowed to int for the container lookup.
  		SystemEvent modifySystemEvent = scc.getSystemEvent((int)ids[i]);
  		if (modifySystemEvent == null)
  		{
  			log.log(CLASSNAME, METHOD, "System event not found, skipped: " + ids[i] );
  			// Skipped ids still advance progress, so with 4 ids where the second is missing,
  			// progress still runs 1/4, 2/4, 3/4, 4/4.
  			setProgress( i + 1, ids.length );
  			continue;
  		}
  		detailInserts[0] = modifySystemEvent.getNISystemEventID().toString();
  		
      // The "marking" detail is set before the adapter call and the "marked" detail after it, so
      // if markSystemEvent throws, the task ends showing "marking" and the remaining ids are not
      // processed.
      setLongRunningTaskDetail( GemBundles.Tasks, active ? "mark_system_event_task_detail.marking_active" : "mark_system_event_task_detail.marking_inactive", detailInserts );

  		systemEventAdapter.markSystemEvent( modifySystemEvent, active );
  		
      setLongRunningTaskDetail( GemBundles.Tasks, active ? "mark_system_event_task_detail.marked_active" : "mark_system_event_task_detail.marked_inactive", detailInserts );
      setProgress( i + 1, ids.length );
    }
  	
  	log.logExit( CLASSNAME, METHOD, null );
    return null;
	}

}
