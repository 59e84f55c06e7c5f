package com.ibm.gem.logic.systemevent;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.annotations.AuthRPCMethod;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.resource.StorageImage;
import com.ibm.gem.cache.resource.SystemEvent;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.logic.systemevent.beans.SystemEventPropertiesBean;
import com.ibm.gem.logic.systemevent.tasks.MarkSystemEventTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.Connection;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * RPC for handling of system events.
 * 
 */

public class SystemEventRPC extends BaseLogic
{

	private final static GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = SystemEventRPC.class.toString();

	
	/**
	 * Test for proxy.
	 * 
	 * @param echoString The string to be echo back.
	 * @return The echo string.
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static String echo( String echoString )
	{
		return echoString;
	}

	/**
	 * Get the SystemEventPropertiesBean for a given system event.
	 * 
	 * @param systemEventId The id of the system event.
	 * @return The SystemEventPropertiesBean.
	 */
	@AuthRPCMethod
	@JSONSerializable
	public static SystemEventPropertiesBean getSystemEventProperties( Integer systemEventId )
	{
		// getSystemEventProperties returns null when no event has this id. Otherwise the bean's
		// storage system is set to the nickname of the current storage image.
		StorageComplexContainer plexContainer = getStorageComplexContainer();
		StorageImage storageImage = getCurrentStorageImageContainer().getStorageImage();

		SystemEvent se = plexContainer.getSystemEvent( systemEventId );
		if ( se != null )
		{
			SystemEventPropertiesBean bean = se.getPropertiesBean();
			bean.setStorageSystem( storageImage.getActualNickname() );
			return bean;
		}
		return null;
	}

	/**
	 * Get system events by the specified ids.
	 * 
	 * @param ids array of ids.
	 * @return A list of {@link SystemEvent}.
	 */
	@AuthRPCMethod
	public static List<SystemEvent> getSystemEvent( int[] ids )
	{
		StorageComplexContainer plexContainer = getStorageComplexContainer();

		List<SystemEvent> list = new ArrayList<SystemEvent>();
		// System events in unmodifiable list might be modified when this call
		// is running
		// so modifications needed to get list of system events is synchronized
		// with an internal lock.
		synchronized ( plexContainer.getSystemEventLock() )
		{
			// Ids with no matching event are skipped, so the list can be shorter than ids. The
			// list keeps the order of ids, and a repeated id adds the same event twice.
			for ( int systemEventId : ids )
			{
				SystemEvent se = plexContainer.getSystemEvent( systemEventId );
				if ( se != null )
					list.add( se );
			}
		}
		return list;
	}
	
	/**
	 * Mark a set of system events active or inactive.
	 * @param ids system event ids to be marked
	 * @param active true to mark active, false to mark inactive
	 * @return the task doing the marking
	 */
	@AuthRPCMethod
	public static BaseTask markSystemEvent(long[] ids, boolean active)
	{
		log.logEntry(CLASSNAME, "markSystemEvent");
		// The task is queued through addTask and returned right away, so the caller can follow the
		// marking through the returned task.
		MarkSystemEventTask task = new MarkSystemEventTask(ids, active);
		addTask(task);
		log.logExit(CLASSNAME, "markSystemEvent");
		return task;
	}
	
	/**
	 * Check the status of all actions supported on the server side.
	 * @param ids system event IDs
	 */
	@AuthRPCMethod
	public static Map<String, Object> checkActionEnablement( int[] ids )
	{
		log.logEntry(CLASSNAME, "checkActionEnablement");
		Map<String,Object> result = new HashMap<String, Object>();
		String activeDisabledReason = null;
		String inactiveDisabledReason = null;
		StorageComplexContainer plexContainer = null;
		
		// In demo mode no container is fetched. The method then logs an error and returns an empty
		// map, the same as when the container is null.
		if( Connection.getMode() != Connection.GuiMode.demo )
			plexContainer = getStorageComplexContainer();
		
      if(plexContainer == null){
      	log.logError(null, "checkActionEnablement", new InternalException("Failed to run checkActionEnablement, plexContainer is null"));
      	return result;
      }
      String activeReasonStr= GemBundles.getStringWithDefault( GemBundles.Monitor, "event.markActive.disabled_reason");
      String inactiveReasonStr= GemBundles.getStringWithDefault( GemBundles.Monitor, "event.markInactive.disabled_reason");
      // For each menu item the first disabled reason found wins, and later events never overwrite
      // it. Unknown ids are ignored. An empty ids array leaves both items enabled.
      for (int systemEventId : ids)
      {
      	SystemEvent se = plexContainer.getSystemEvent( systemEventId );
      	if ( se != null)
      	{
      		// Mark inactive is disabled as soon as any selected event is neither error nor
      		// warning.
      		if(se.getSeverity() != SystemEvent.Severity.error && se.getSeverity() != SystemEvent.Severity.warning)
      		{
	      		if(inactiveDisabledReason == null)
	      		{
	      			inactiveDisabledReason = inactiveReasonStr;
	      		}
      		}
      		// Mark active is disabled as soon as any selected event is neither inactive_error nor
      		// inactive_warning.
      		if(se.getSeverity() != SystemEvent.Severity.inactive_error && se.getSeverity() != SystemEvent.Severity.inactive_warning)
      		{
	      		if(activeDisabledReason == null)
	      		{
	      			activeDisabledReason = activeReasonStr;
	      		}
      		}
      		// The auto-marked reason shows only if no earlier check already disabled mark active.
      		if (se.isAutoDeactivated())
      		{
      			if(activeDisabledReason == null)
      			{
      				activeDisabledReason =  GemBundles.getStringWithDefault(GemBundles.Monitor, "event.markActive.disabled_reason.auto_marked");
      			}
      		}
      		if (!se.canMarkInactive()) {
      			if (activeDisabledReason == null) {
      				activeDisabledReason =  GemBundles.getStringWithDefault(GemBundles.Monitor, "event.markActive.disabled_reason.invalid_event_type");
      			}
      			if (inactiveDisabledReason == null) {
      				inactiveDisabledReason =  GemBundles.getStringWithDefault(GemBundles.Monitor, "event.markInactive.disabled_reason.invalid_event_type");
      			}
      		}
      	}
      }
      // Each value is Boolean true when the item is enabled, otherwise the reason string. For
      // example, a single error event gives markActiveMenuItem the markActive reason and
      // markInactiveMenuItem true.
      result.put("markActiveMenuItem", activeDisabledReason==null? Boolean.valueOf(true) : activeDisabledReason);
      result.put("markInactiveMenuItem", inactiveDisabledReason==null? Boolean.valueOf(true) : inactiveDisabledReason);
      
      log.logExit(CLASSNAME, "checkActionEnablement");
      return result;
	}
}
