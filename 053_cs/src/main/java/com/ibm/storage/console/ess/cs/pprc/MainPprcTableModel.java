/*
 * Fills a table with rows for valid PPRC relationships whose volumes fall in one chosen scope of
 * one Ess, and keeps those rows current from PPRC pair events. A caller sets the Ess id and one
 * scope selector (Lss, volume group, host attachment or device type), then calls populate.
 * populate clears the rows and takes listeners off the Ess shown last time. It then reads the
 * scope's volumes, queries relationships across their id range, filters and names them, adds rows,
 * and registers listeners on the current Ess. The inner listener classes run on event threads and
 * add, modify or remove rows through the inherited row methods; the add and modify paths reuse
 * createRowCells, so event rows match populated rows. deleteSelectedResources terminates the
 * selected pairs through their source Ess, retries the failures through their target Ess, gathers
 * the errors and repopulates.
 */
package com.ibm.storage.console.ess.cs.pprc;

import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.hosts.HostAttachmentBean;
import com.ibm.storage.console.ess.cfg.hosts.HostUtilities;
import com.ibm.storage.console.ess.cfg.openvolumes.VolumeUtilities;
import com.ibm.storage.console.ess.cs.fc.create.CreateFlashCopyUtils;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.NIPPRCEstablishEvent;
import com.ibm.storage.ess.ni.application.event.NIPPRCEstablishEventListener;
import com.ibm.storage.ess.ni.application.event.data.cs.NIPPRCPairChangedEventData;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPairChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPairChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPairCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPairCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPairDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPairDeletedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.application.results.NICopyServicesQueryResult;
import com.ibm.storage.ess.ni.application.results.NIPPRCAttribute;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.NIPPRCTerminate;
import com.ibm.storage.ess.ni.option.NIPPRCTerminateIssueSource;
import com.ibm.storage.ess.ni.option.NIPPRCTerminateIssueTarget;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.services.NIEventService;
import com.ibm.storage.ess.ni.services.NIPPRCService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Table state is the Ess to show, one scope selector, the Ess that currently holds the listeners,
 * and the error set from the last cell build. Rows are tied to RelationshipBean objects through
 * addRow, modifyRow, removeRow and the inherited id-object list.
 */
public class MainPprcTableModel extends EssTableModel
{
	/**
	 * Name of the thread that last ran populate; the listeners prefix their own thread names with
	 * it. It stays null until the first populate call.
	 */
	String threadListenerName = null;

	/**
	 * Scope selectors: getVolumes checks lssId, then volumGroupId, then hostPortGroupId, then
	 * deviceType, and uses only the first that is not null, so setting several does not combine
	 * them.
	 */
	private NIDeviceType deviceType = null;
    /**
     * Ess whose relationships are queried; while it is null, populate only logs an error and
     * leaves the table empty.
     */
    private NIESSID essId = null;
    /**
     * Ess whose event service holds this model's listeners. populate records it after registering,
     * so the next populate can unregister there even if the Ess id has changed since.
     */
    private NIESSID previousEss = null;
    private NILSSID lssId = null;
    private HostAttachmentBean hostPortGroupId = null;
    private NIVolumeGroupID volumGroupId = null;
    /**
     * Errors from the last createCells run that got past the empty-volume check, including one
     * entry per invalid pair.
     */
    private MultipleConsoleExceptions ex;
            
	// Instance variables to hold the PPRC Event Listeners
	private PPRCChangedEventListener pprcChangedEvent = null;
	private PPRCCreatedEventListener pprcCreatedEvent = null;
	private PPRCDeleteEventListener pprcDeleteEvent = null;
	private PPRCEstablishEventListener pprcEstablishEvent = null;

	/**
	 * MainPprcTableModel Constructor.
	 * 
	 * @param essDomainManager
	 * @param nxResourceConsole
	 * @throws ConsoleException
	 */
	public MainPprcTableModel(EssDomainManager essDomainManager, ConsoleResource nxResourceConsole)
                        throws ConsoleException
	{
		// Defaults to ID mapping on and no selection listener.
		this(essDomainManager, nxResourceConsole, true, null);
	}

	/**
	 * MainPprcTableModel Constructor.
	 * 
	 * @param essDomainManager
	 * @param nxResourceConsole
	 * @param hasIDMapping
	 * @param selListener
	 * @throws ConsoleException
	 */
	public MainPprcTableModel(EssDomainManager essDomainManager, ConsoleResource nxResourceConsole,
				boolean hasIDMapping, IExtendedListSelectionListener selListener)
                                    throws ConsoleException
	{
		// Columns are built once, here; createRowCells must add its cells in the same order.
		super(essDomainManager, hasIDMapping, selListener);
		LogUtilities.logEntry(this, "MainPprcTableModel constructor", null);
		setConsoleResource(nxResourceConsole);
		createColumns();
		LogUtilities.logExit(this, "MainPprcTableModel constructor", null);
	}

    /**
     * Sets the device type of the resources to query.
     * 
     * @param type
     */
    public void setDeviceType(NIDeviceType type)
    {
        deviceType = type;
    }

    /**
     * Gets the device type of the resources to query.
     */
    public NIDeviceType getDeviceType()
    {
        return deviceType;
    }
    
	/**
	 * Sets the Ess Id of the resources to query.
	 * 
	 * @param essId
	 */
	public void setEssID(NIESSID essId)
	{
		LogUtilities.logEntry(this, "setEssID ( NIESSID )", null);
		// No check is made here; populate tests for a null Ess id.
		this.essId = essId;
		LogUtilities.logExit(this, "setEssID ( NIESSID )", null);
	}

	/**
	 * Gets the Ess Id of the resources to query.
	 */
	public NIESSID getEssID()
	{
		LogUtilities.logEntry(this, "getEssID ()", null);
		LogUtilities.logExit(this, "getEssID ()", null);
		return essId;
	}
    
    /**
     * Gets the exceptions collected while creating the cells.
     */
    public MultipleConsoleExceptions getEx()
    {
       // Null until createCells first gets past its empty-volume check. createCells stores its
       // errors here and does not throw them, so callers read them after populate.
       return ex;   
    }
	/**
	 * Sets the Host Attachment Id of the resources to query.
	 * 
	 * @param hostPortGroupId
	 */
	public void setHostPortGroupID(HostAttachmentBean hostPortGroupId)
	{
		LogUtilities.logEntry(this, "setHostPortGroupID ( HostAttachmentBean )", null);
		this.hostPortGroupId = hostPortGroupId;
		LogUtilities.logExit(this, "setHostPortGroupID ( HostAttachmentBean )", null);
	}

	/**
	 * Gets the Host Attachment Id of the resources to query.
	 */
	public HostAttachmentBean getHostPortGroupID()
	{
		LogUtilities.logEntry(this, "getHostPortGroupID ()", null);
		LogUtilities.logExit(this, "getHostPortGroupID ()", null);
		return hostPortGroupId;
	}

	/**
	 * Sets the Lss Id of the resources to query.
	 * 
	 * @param lssId
	 */
	public void setLssID(NILSSID lssId)
	{
		this.lssId = lssId;
	}

	/**
	 * Gets the Lss Id of the resources to query.
	 */
	public NILSSID getLssID()
	{
		LogUtilities.logEntry(this, "getLssID ()", null);
		LogUtilities.logExit(this, "getLssID ()", null);
		return lssId;
	}

	/**
	 * Gets the PPRCChangedEventListener
	 */
	public PPRCChangedEventListener getPprcChangedEvent()
	{
		// Created on first use and then kept, so addEventListeners and removeEventListeners hand
		// the event service the very same object.
		if (null == this.pprcChangedEvent)
		{
			pprcChangedEvent = new PPRCChangedEventListener();
		}
		return pprcChangedEvent;
	}

	/**
	 * Gets the PPRCCreatedEventListener
	 */
	public PPRCCreatedEventListener getPprcCreatedEvent()
	{
		// Same lazy, single-instance pattern as getPprcChangedEvent.
		if (null == this.pprcCreatedEvent)
		{
			pprcCreatedEvent = new PPRCCreatedEventListener();
		}
		return pprcCreatedEvent;
	}

	/**
	 * Gets the PPRCDeleteEventListener
	 */
	public PPRCDeleteEventListener getPprcDeleteEvent()
	{
		// Same lazy, single-instance pattern as getPprcChangedEvent.
		if (null == this.pprcDeleteEvent)
		{
			pprcDeleteEvent = new PPRCDeleteEventListener();
		}
		return pprcDeleteEvent;
	}

	/**
	 * Gets the PPRCEstablishEventListener
	 */
	public PPRCEstablishEventListener getPprcEstablishEvent()
	{
		// Same lazy, single-instance pattern, although addEventListeners does not call this
		// getter.
		if (null == this.pprcEstablishEvent)
		{
			pprcEstablishEvent = new PPRCEstablishEventListener();
		}
		return pprcEstablishEvent;
	}

	/**
	 * Gets the thread name used by the event listeners
	 */
	public String getThreadName()
	{
		// Read by the listeners to prefix their thread names; setThreadName sets it at the start
		// of populate.
		return threadListenerName;
	}
    /**
     * Sets the volume group Id of the resources to query.
     * 
     * @param groupID
     */
	public void setVolumGroupID( NIVolumeGroupID groupID)
    {
		LogUtilities.logEntry(this, "setVolumGroupID ( NIVolumeGroupID )", null);
        volumGroupId = groupID;
		LogUtilities.logExit(this, "setVolumGroupID ( NIVolumeGroupID )", null);
    }
    /**
     * Gets the volume group Id of the resources to query.
     */
    public NIVolumeGroupID getVolumGroupID()
    {
		LogUtilities.logEntry(this, "getVolumGroupID ()", null);
		LogUtilities.logExit(this, "getVolumGroupID ()", null);
        return volumGroupId;
    }
    /**
     * Registers the PPRC event listeners at the event service of the given Ess.
     */
	public void addEventListeners(NIESSID essId) throws ConsoleException
    {
        LogUtilities.logEntry(this, "addEventListeners ( NIESSID )", "");
        
        try
        {
            // A null id makes this method a no-op.
            if (essId != null)
            {
                // Only the changed, created and deleted listeners are registered. Each getter
                // returns the same instance on every call, which removeEventListeners relies on.
                NIServices theServices = getEssDomainManager().getNIServices(essId);
                NIEventService theNIEventService = theServices.getEventService();
                theNIEventService.addListener(this.getPprcChangedEvent());
                theNIEventService.addListener(this.getPprcCreatedEvent());
                theNIEventService.addListener(this.getPprcDeleteEvent());
            }
        }
        catch (Exception e)
        {
            // Any exception from the lookup or the registration is logged and not rethrown, so
            // populate still completes, but the table may then get no live updates.
            LogUtilities.logUnexpectedError(this, "addEventListeners(  )", "", e);
        }
        
        LogUtilities.logExit(this, "addEventListeners ( NIESSID )", "");
    }


	/**
	 * Delete the selected PPRC pairs.
	 */
	public void deleteSelectedResources(Vector resourcesToDelete) throws ConsoleException, MultipleConsoleExceptions
	{
		// Precondition: every element of resourcesToDelete is an NIRelationship; the typed toArray
		// call fails with an ArrayStoreException otherwise.
		LogUtilities.logEntry(this, "deleteSelectedResources ( Vector )", null);
		EssDomain domain = null;
        NIPPRCService service = null;
        
        // get the selected pairs that will be deleted.
        NIRelationship[] pairsRel = (NIRelationship[])resourcesToDelete.toArray(new NIRelationship[0]);
        // terminate works on source/target id pairs, so each relationship is reduced to its
        // resource pair.
        NIResourceIDPair[] pairs = new NIResourceIDPair[pairsRel.length];
        for (int i=0; i<pairsRel.length; i++)
        {
            pairs[i] = pairsRel[i].getResourcePair();
        }
        try
        {
            // Pairs are grouped by the Ess that owns their source, and each group is terminated in
            // one call to that Ess.
            HashMap domainPairsMap = PPRCUtilities.getDomainPairMapSource(pairs);
            NICopyResult[] resultEss = null;
            Vector results = new Vector();
            Vector pairsVector = null;
            NIESSID tempEss = null;
            Iterator esss = domainPairsMap.keySet().iterator();
            // maxSize counts the entries that can become errors. Each kept result counts one, and
            // each call that produced a null array counts one for the single server exception made
            // for it.
            int maxSize = 0;
            // Holds pairs whose source-side terminate failed, or whose source Ess has no domain,
            // until they are retried through their target Ess.
            Vector tryTargetPairVector = new Vector();
            Vector newResultEss = new Vector();
            NICopyResult tempResult = null;
            
            // try first to delete all the pairs by the Source Ess. Store the
            // failed pairs to reuse them later.
            while(esss.hasNext())
            {
                tempEss = (NIESSID)esss.next();                  
                domain  = getEssDomainManager().getDomain(tempEss);  
                pairsVector = (Vector)domainPairsMap.get(tempEss);                
                if (domain != null)
                {
                    service = domain.getNIServices().getPPRCService();
                    // newResultEss is reused for each Ess, so it is cleared before this call's
                    // results are collected. The toArray below copies them out before the next
                    // clear.
                    newResultEss.clear();
                    resultEss = service.terminate((NIResourceIDPair[])pairsVector.toArray(new NIResourceIDPair[0]), new NIPPRCTerminate[]{NIPPRCTerminateIssueSource.Option});
                    for(int i = 0; resultEss !=null && i < resultEss.length; i++)
                    {
                        tempResult = resultEss[i];
                        // A failed result is not reported yet, because its pair gets a second try.
                        // Null entries fall to the else branch and are kept with the successful
                        // ones.
                        if (tempResult != null && !tempResult.isSuccessful())
                        {
                            tryTargetPairVector.add(tempResult.getResourcePair());
                        }
                        else
                        {
                            newResultEss.add(tempResult);
                        }
                    }
                    // A null array from terminate is stored as null and later becomes one server
                    // exception.
                    if (resultEss == null)
                    {
                        results.add(null);
                    }
                    else
                    {
                        results.add(newResultEss.toArray(new NICopyResult[0]));
                    }
                    // Example: 3 pairs are sent and 1 fails. results gets a 2-element array,
                    // maxSize grows by 2, and the failed pair moves to tryTargetPairVector.
                    maxSize += resultEss==null?1:newResultEss.size();
                }
                else
                {
                    // With no domain for the source Ess, nothing is reported for these pairs here;
                    // all of them go to the target-side retry.
                    for(int i = 0; i < pairsVector.size(); i++)
                    {
                        tryTargetPairVector.add(pairsVector.get(i));
                    }
                }
            }
            // create the Vector that will have all the pairs to tried by the target Ess
            domainPairsMap = PPRCUtilities.getDomainPairMapTarget((NIResourceIDPair[])tryTargetPairVector.toArray(new NIResourceIDPair[0]));
            // The retry set has been regrouped by the Ess that owns each pair's target.
            esss = domainPairsMap.keySet().iterator();
            // Try to delete those pairs that failed at the first try but now using the
            // Target Ess owner.
            while(esss.hasNext())
            {
                tempEss = (NIESSID)esss.next();
                domain  = getEssDomainManager().getDomain(tempEss);  
                pairsVector = (Vector)domainPairsMap.get(tempEss);
                if (domain != null)
                {
                    service = domain.getNIServices().getPPRCService();
                    // The second round uses the target-issue option. Every result from it, failed
                    // or not, is kept, so failures here become reported errors.
                    resultEss = service.terminate((NIResourceIDPair[])pairsVector.toArray(new NIResourceIDPair[0]), new NIPPRCTerminate[]{NIPPRCTerminateIssueTarget.Option});
                    results.add(resultEss);
                    maxSize += resultEss==null?1:resultEss.length;
                }
                else
                {
                    // A target Ess without a domain yields one null entry, and so one server
                    // exception, however many pairs it held.
                    results.add(null);
                    maxSize++;
                }
            }
                
                // Each entry of results is either null or a result array. Null gives one
                // SERVER_EXCEPTION; arrays go to PPRCUtilities.addExToMultipleConsoleEx, whose
                // returned object replaces the running one.
                MultipleConsoleExceptions multipleConsoleException = new MultipleConsoleExceptions();  
                multipleConsoleException.setMaxSize(maxSize);
                NICopyResult[] result = null;
                for (int i = 0; i<results.size(); i++)
                {
                    result = (NICopyResult[])results.get(i);
                    if (result == null)
                    {
                        ConsoleException consoleException =
                            new ConsoleException(CfgMessageConstants.SERVER_EXCEPTION); 
                        multipleConsoleException.addConsoleException(consoleException);
                    }
                    else
                    {
                        multipleConsoleException = PPRCUtilities.addExToMultipleConsoleEx(
                                getEssDomainManager(), multipleConsoleException, result,
                                getConsoleResource(), "deleteSelectedResources", "terminate");
                    }
                }
                // The error set is thrown only when at least one error was added to it.
                if(multipleConsoleException.getSize() > 0)
                {
                    throw multipleConsoleException;
                }
        }
        catch (NIServerException e)
        {
            // A server error from grouping or terminating is converted to a ConsoleException and
            // reported through LogUtilities.throwError.
            LogUtilities.throwError(this, "createCells()", EssUtilities.createConsoleExceptionfromNIServerException(e));
        }

        // populate saves and restores the selected ids, so clearing the selection first keeps it
        // from restoring the ids of the deleted pairs.
        clearSelection(null);
        populate();
        LogUtilities.logExit(this, "deleteSelectedResources ()", null);	
	}

	/**
	 * Populate the table.
	 */
	public void populate() throws ConsoleException
	{
        LogUtilities.logEntry(this, "populate ()", null);
		// The thread name is recorded before any listener is registered below, so a listener
		// registered by populate sees a non-null getThreadName.
		setThreadName();
		// Rows are dropped before the parameters are checked, so a call with missing parameters
		// leaves an empty table.
		removeAllRows();
        // Listeners are taken off the Ess used last time even when the same Ess is shown again;
        // they are added back after createCells.
        if ( previousEss != null)
        {
        	removeEventListeners(previousEss);
        }
        // Because && binds tighter than ||, populating is skipped when there is no Ess id, or when
        // none of the four scope selectors is set.
        if ( (null == this.getEssID()) ||
        		(null == getLssID()) &&
				(null == getVolumGroupID()) &&
				(null == getHostPortGroupID()) &&
				(null == getDeviceType())
			)
        {
            LogUtilities.logError(this, "populate", new ConsoleException(ConsoleConstants.FATAL_ERROR, ""));
        }
        else
		{
			LogUtilities.log(this, "populate", "Params OK");
			// Save and restore the selection
	        Comparable [] selectedIds = returnSelectedIDs();
	        LogUtilities.log(this, "populate", "selectedIds.length" + selectedIds.length);
	        createCells();
			// If createCells throws, this registration and the previousEss update are skipped, so
			// the model is left with no listeners registered.
			addEventListeners(this.getEssID());
			previousEss = getEssID(); 
			if ((null != selectedIds) && 
				( selectedIds.length > 0) )
			{
				this.restoreSelectedIDs(selectedIds);
			}
		}
        LogUtilities.logExit(this, "populate ()", null);
	}

	/**
	 * Remove event listeners from the Service Monitor objects.
	 */
	protected void removeEventListeners(NIESSID niid) throws ConsoleException
	{
		LogUtilities.logEntry(this, "removeEventListeners ( NIESSID )", "" + niid);

		try
		{
			// Mirrors addEventListeners: it removes the same three listener objects, a null id is
			// a no-op, and exceptions are logged, not rethrown.
			if (niid != null)
			{
				NIServices theServices = getEssDomainManager().getNIServices(niid);
				NIEventService theNIEventService = theServices.getEventService();
				theNIEventService.removeListener(this.getPprcChangedEvent());
				theNIEventService.removeListener(this.getPprcCreatedEvent());
				theNIEventService.removeListener(this.getPprcDeleteEvent());
			}
		}
		catch (Exception e)
		{
			LogUtilities.logUnexpectedError(this, "removeEventListeners ", "", e);
		}

		LogUtilities.logExit(this, "removeEventListeners ( NIESSID )", "");
	}


	/*
	 * ******************************************************************
	 * * Private Methods *
	 * ******************************************************************
	 */

	/**
	 * Determine if Cascading is enabled for the PPRC pair. If either the
	 * SourceCascadingEnabled or the TargetCascadingEnabled value is 1 we
	 * determine that Cascading Is Enabled.
	 * 
	 * @param attribute
	 * @return Returns text to display in the table for the Cascading attribute.
	 */
	private String isCascadingEnabled(NIPPRCAttribute attribute)
	{

		// A value other than 1 on both sides, for example 0 and 0, gives the false label.
		if ((attribute.isSourceCascadingEnabled() == 1)
				|| (attribute.isTargetCascadingEnabled() == 1))
			return getConsoleResource().getString("CSL_PPRC_VALUE_CASCADING_TRUE");
		else
			return getConsoleResource().getString("CSL_PPRC_VALUE_CASCADING_FALSE");
	}
	
	/**
	 * Take a List of NIVolumeIDs or NIVolumes, and determine the first and last
	 * NIVolumeID in the List. Return these as an array of NIVolumeIDs, in which
	 * the first element in the array is the first NIVolumeID and the second
	 * element in the array is the last NIVolumeID.
	 * 
	 * @param volumes
	 * @return The first and last NIVolumeID from the List of NIVolumeIDs or
	 *         NIVolumes.
	 */
	private NIVolumeID[] getFirstLastVolumes(List volumes)
	{
		LogUtilities.logEntry(this, "getFirstLastVolumes ( List )", null);

		// Precondition: the list is not empty, because element 0 is read unconditionally;
		// createCells checks for this before calling.
		int n = volumes.size();
		NIVolumeID[] firstLast = new NIVolumeID[2];
		NIVolumeID first = null;
		NIVolumeID last = null;
		NIVolumeID current = null;

		// Elements may be NIVolume objects, whose ids are taken, or NIVolumeID objects, which are
		// used directly; any other type fails the cast.
		if (volumes.get(0) instanceof NIVolume)
		{
			first = (NIVolumeID) ((NIVolume) volumes.get(0)).getID();
			last = (NIVolumeID) ((NIVolume) volumes.get(0)).getID();
		}
		else
		{
			first = (NIVolumeID) volumes.get(0);
			last = (NIVolumeID) volumes.get(0);
		}
		for (int i = 1; i < n; i++)
		{
			if (volumes.get(i) instanceof NIVolume)
			{
				current = (NIVolumeID) ((NIVolume) volumes.get(i)).getID();
			}
			else
			{
				current = (NIVolumeID) volumes.get(i);
			}
			// first and last start equal and first never exceeds last, so the else branch is
			// enough. Example: ids v5, v2, v9 give first v2 after the second element and last v9
			// after the third.
			if (current.compareTo(first) < 0)
			{
				first = current;
			}
			else
				if (current.compareTo(last) > 0)
				{
					last = current;
				}
		}

		// The result is a range, not the list. Volumes between first and last that are not in the
		// list can still come back from queryRelationship, which is why createCells filters the
		// results.
		firstLast[0] = first;
		firstLast[1] = last;

		LogUtilities.logExit(this, "getFirstLastVolumes ( List )", null);
		return firstLast;
	}

	/**
	 * Get a string representation of the ESS Id. Combination of
	 * ManufacturePlant and Sequence fields.
	 * 
	 * @param essID
	 * @return String ESS Id string.
	 */
	private String getSerialNo(NIESSID essID)
	{
		LogUtilities.logEntry(this, "getSerialNo ( NIESSID )", "essID" + essID);

		StringBuffer serial = new StringBuffer();

		// The two fields are joined with no separator; the result fills the source and target
		// domain columns.
		serial.append(essID.getManufacturePlant());
		serial.append(essID.getSequence());

		LogUtilities.logExit(this, "getSerialNo ( NIESSID )", "serialNo=" + serial);

		return serial.toString();
	}
	/**
	 * Get the user understandable state (String form)
	 */
	private String getState(int state)
	{
		String stateAsString = "";

		LogUtilities.logEntry(this, "getState ( int ) ", "" + state);
		// The codes are paired onto three labels. Any other code gives an empty string, so the
		// State cell is blank rather than an error.
		switch (state)
		{
			case 1:
			case 8:
				stateAsString = getConsoleResource().getString("CSL_PPRC_STATE_FULL_DUPLEX");
				break;
			case 2:
			case 16:
				stateAsString = getConsoleResource().getString("CSL_PPRC_STATE_COPY_PENDING");
				break;
			case 4:
			case 32:
				stateAsString = getConsoleResource().getString("CSL_PPRC_STATE_SUSPEND");
				break;
			default:
				break;
		}

		LogUtilities.logExit(this, "getState ( int )", "" + stateAsString);
		return stateAsString;
	}

	/**
	 * Sets the thread name of the thread that load the table. To allow the
	 * listeners to differentiate between the thread changes done by the
	 * populate method and the others changes done as the event listeners
	 */
	private void setThreadName()
	{
		threadListenerName = Thread.currentThread().getName();
	}
	/**
	 * Gets the type of relationship of the PPRC pair. The types are: Extended
	 * Distance, Synchronous.
	 * 
	 * @param attribute
	 */
	private String getType(NIPPRCAttribute attribute)
	{
		String type = "";

		LogUtilities.logEntry(this, "getType ( NIPPRCAttribute )", "");

		// Extended distance is checked first, so it wins if both flags are set; with neither flag
		// set, the Type cell is empty.
		if (attribute.isExtendedDistance())
		{
			type = getConsoleResource().getString("CSL_PPRC_TYPE_EXTENDED_DIST");
		}
		else
		if (attribute.isSynchronous())
		{
			type = getConsoleResource().getString("CSL_PPRC_TYPE_SYNCHRONOUS");
		}

		LogUtilities.logExit(this, "getType ( NIPPRCAttribute )", type);

		return type;
	}
	/**
	 * Retrieve all the resources to create the table cells.
	 * @return List
	 */
	private List getVolumes() throws ConsoleException
	{
		LogUtilities.logEntry(this, "getVolumes ()", null);
		// The selectors are tried in a fixed order and only the first non-null one is used. The
		// helpers read the Ess id through getEssID themselves.
		if (null != getLssID())
		{
			return getVolumesFromLss(getLssID());
		}
		if (null != getVolumGroupID())
		{
			return getVolumesFromVolumeGroup(getVolumGroupID());
		}
		if (null != getHostPortGroupID())
		{
			return getVolumesFromHostAttachment(getHostPortGroupID());
		}
		if (null != getDeviceType())
		{
			return getVolumesFromDeviceType(getEssID(),getDeviceType());
		}
		// Reached only when no selector is set; createCells treats the null like an empty list and
		// adds no rows.
		LogUtilities.logExit(this, "getVolumes ()", null);
		return null;
		
	}

    /**
     * Gets all volumes of a device type in an Ess.
     *
     * @param essid
     * @param deviceType
     * @return The volumes
     * @throws ConsoleException
     */
    private List getVolumesFromDeviceType(NIESSID essid, NIDeviceType deviceType)
                                                            throws ConsoleException
    {
        LogUtilities.logEntry(this, "getVolumesFromDeviceType ( NIESSID, NIDeviceType )", null);
        
        // The domain comes from the model's Ess id, while the query below uses the essid argument;
        // getVolumes passes the same value for both.
        EssDomain domain = getEssDomainManager().getDomain(getEssID());
        
        // A missing domain or a failed connection check is reported through
        // LogUtilities.throwError before any query is tried.
        if (domain == null || !domain.checkConnection())
            {
                LogUtilities.throwError(this,
                                        "getVolumesFromDeviceType",
                                        new ConsoleException(ConsoleConstants.FATAL_ERROR,
                                        "Doesn't have a valid connection!"));
            }

            try
            {
                NIConfigQueryResult result =
                                    domain.getNIServices().getLogicalConfigurationService().getVolumes(essid,deviceType);
    
                // Only a successful result's resource list is returned. An unsuccessful one is
                // reported as a fatal error without its return code.
                if (result.isSuccessful())
                {
                    return result.getResourceList();
                }
                else
                {
                    LogUtilities.throwError(this, "getVolumesFromDeviceType",
                            new ConsoleException(ConsoleConstants.FATAL_ERROR, "Get volumes operation failed"));
                }
            }
            catch(NIServerException e)
            {
                LogUtilities.throwError(this, "getVolumesFromDeviceType",
                        new ConsoleException(ConsoleConstants.FATAL_ERROR, "NIConfigQueryResult failed"));                
            }

        LogUtilities.logExit(this, "getVolumesFromDeviceType ( NIESSID, NIDeviceType )", null);
        
        return null;
    }
    
	/**
	 * Get all volumes for a hostPortGroupId.
	 * 
	 * @return List
	 */
	private List getVolumesFromHostAttachment(HostAttachmentBean hostAttachment) throws ConsoleException
	{
		LogUtilities.logEntry(this, "getVolumesFromHostAttachment ( HostAttachmentBean )", null);

        try
        {
            // The host attachment is first resolved to its volume group on this model's Ess, and
            // that group's volumes are then read. This path therefore also goes through the domain
            // and connection checks of getVolumesFromVolumeGroup.
            return getVolumesFromVolumeGroup(HostUtilities.getVolumeGroupByHostAndEss(getEssDomainManager(),
                                                                                      hostAttachment,
                                                                                      getEssID()));
        }
        catch(NICAException e)
        {
           // Both NI exception types become a fatal ConsoleException that carries only the
           // original message.
           LogUtilities.throwError(this,
                                   "getVolumesFromHostAttachment()", 
                                   new ConsoleException(ConsoleConstants.FATAL_ERROR,
                                                                e.getMessage()));
        }
        catch(NIServerException e)
        {
           LogUtilities.throwError(this,
                                   "getVolumesFromHostAttachment()", 
                                   new ConsoleException(ConsoleConstants.FATAL_ERROR,
                                                                e.getMessage()));
        }

		LogUtilities.logExit(this, "getVolumesFromHostAttachment ( HostAttachmentBean )", null);

		return null;
	}

	/**
	 * Gets all volumes in a lss.
	 * 
	 * @param lssId
	 */
	private List getVolumesFromLss(NILSSID lssId) throws ConsoleException
	{
		LogUtilities.logEntry(this, "getVolumesFromLss ( NILLSSID )", null);

		EssDomain domain = getEssDomainManager().getDomain(getEssID());

		// Unlike the device-type path, a connection failure here uses
		// UNAVAILABLE_SERVER_EXCEPTION, and a failed query keeps the server return code below.
		if (domain == null || !domain.checkConnection())
		{
			LogUtilities.throwError(this, 
									"getVolumesFromLss",
									new ConsoleException(CfgMessageConstants.UNAVAILABLE_SERVER_EXCEPTION,
									"Doesn't have a valid connection!"));
		}

		try
		{
			NIConfigQueryResult result = 
								domain.getNIServices().getLogicalConfigurationService().getVolumes(lssId);

			if (result.isSuccessful())
			{
				return result.getResourceList();
			}
			else
			{
				LogUtilities.throwError(this,
										"getVolumesFromLss", 
										EssUtilities.createConsoleExceptionFromESSNIReturnCode(result.getCode(), ""));
			}
		}
		catch (NIServerException e)
		{
			LogUtilities.throwError(this,
									"getVolumesFromLss", 
									EssUtilities.createConsoleExceptionfromNIServerException(e));
		}

		LogUtilities.logExit(this, "getVolumesFromLss ( NILLSSID )", null);

		return null;
	}

	/**
	 * Gets all volumes in a VolumeGroupList.
	 * 
	 * @param volumGroupId
	 */
	private List getVolumesFromVolumeGroup(NIVolumeGroupID volumGroupId) throws ConsoleException
	{
		LogUtilities.logEntry(this, "getVolumesFromVolumeGroup ( NIVolumeGroupID )", null);
		EssDomain domain = getEssDomainManager().getDomain(getEssID());
		if (domain == null || !domain.checkConnection())
		{
			LogUtilities.throwError(this, 
									"getVolumesFromVolumeGroup()", 
									new ConsoleException( CfgMessageConstants.UNAVAILABLE_SERVER_EXCEPTION ,
					  									  "Doesn't have a valid connection!"));

		}
		try
		{
            // A single id is queried, so the first entry of a successful result is taken as that
            // group.
            NIVolumeGroupID[] ids = { volumGroupId };
			NIConfigQueryResult result = 
					domain.getNIServices().getLogicalConfigurationService().getVolumeGroups(ids);

			if (result.isSuccessful())
			{
                NIVolumeGroup volumGroup = (NIVolumeGroup) result.getResourceList().get(0);
				return volumGroup.getVolumeGroupList().getVolumesInVolumeGroup();
			}
			else
			{
				LogUtilities.throwError(this,
										"getVolumesFromVolumeGroup()", 
										EssUtilities.createConsoleExceptionFromESSNIReturnCode(result.getCode(), ""));
			}
		}
		catch (NIServerException e)
		{
			LogUtilities.throwError(this,
									"getVolumesFromLss", 
									EssUtilities.createConsoleExceptionfromNIServerException(e));
		}

		LogUtilities.logExit(this, "getVolumesFromVolumeGroup ( NIVolumeGroupID )", null);

		return null;
	}

	/**
	 * Creates the cells that will be displayed in the table
	 * 
	 * @throws ConsoleException
	 */
	private void createCells() throws ConsoleException
	{
		// Builds rows in four steps. It reads the scope's volumes and queries every relationship
		// between the lowest and highest of their ids. It keeps only those the filter ties to the
		// scope and resolves user names for every volume involved in one call. It then adds a row
		// for each valid relationship not already shown.
		LogUtilities.logEntry(this, "createCells ()", null);
		MultipleConsoleExceptions ex =  null;		
		// Get the list of all the resources that makeup this table
		List volumes = getVolumes();
        
        // With no volumes the method ends here without touching the ex field, so getEx still
        // returns what an earlier run stored.
        if (volumes == null || volumes.size() == 0)
        {
            LogUtilities.logExit(this, "createCells()", "No Volumes");
            return;
        }

		// We determine the first and last volume.
		NIVolumeID firstVolume = null;
		NIVolumeID lastVolume = null;
		// One query covers the whole scope through its id range.
		NIVolumeID[] range = getFirstLastVolumes(volumes);
		firstVolume = range[0];
		lastVolume = range[1];

		EssDomain domain = getEssDomainManager().getDomain(getEssID());
		if (domain == null || !domain.checkConnection())
		{
			LogUtilities.throwError(this, 
									"createCells ()",
									new ConsoleException(CfgMessageConstants.UNAVAILABLE_SERVER_EXCEPTION,
		   			                                     "Doesn't have a valid connection!"));
		}
			LogUtilities.log(this, "createCells()", "Have a valid connection!");
		// Collects one exception per invalid pair. It becomes this.ex at the end whether or not
		// anything was added.
		MultipleConsoleExceptions mEx = new MultipleConsoleExceptions();

		try
		{
			NIServices serv = null;  
			serv  = getEssDomainManager().getNIServices(this.getEssID());
			LogUtilities.log(this, "queryRelationship", " firstVolumeID# "+firstVolume+" lastVolumeID# "+lastVolume );
			NICopyServicesQueryResult result = 
				serv.getPPRCService().queryRelationship(firstVolume,lastVolume);
			if(null != result)
			{  
				LogUtilities.log(this, "createCells()", "Have the relationships");
				// We need the subset of relationships related to the elements
				// in the backing list "volumes". Because the resulting List
				// (relationships) can be a superset of "volumes"
				Vector relationships = CreateFlashCopyUtils.filterRelationships(result.getRelationshipList(), 
				                                                                new Vector(volumes));
			    // From here on, only the relationships kept by
			    // CreateFlashCopyUtils.filterRelationships for the volume list are used.
			    int n = relationships.size();
				// now we need to get their user names from the volumes.
				NIVolumeID tempSVolId = null;
                NIVolumeID tempTVolId = null;
                NIRelationship relationship = null;
                
                // Each source and target id goes in with the id as both key and value, so
                // duplicates collapse before the name lookup.
                HashMap hash = new HashMap(); 
                for (int i=0; i<n; i++)
                {
                    relationship = (NIRelationship)relationships.get(i);
                    tempSVolId = (NIVolumeID)relationship.getResourcePair().getSource();
                    tempTVolId = (NIVolumeID)relationship.getResourcePair().getTarget();
                    hash.put(tempSVolId, tempSVolId);
                    hash.put(tempTVolId, tempTVolId);
                }
                // The lookup is skipped when there are no relationships. Its result maps each id
                // to a VolumeUsernameWrapper, which createRowCells reads by volume id.
                if(hash.size() > 0)
                {
                       hash = PPRCUtilities.getVolume(
                                (NIVolumeID[])hash.values().toArray(new NIVolumeID[hash.size()]),
                                getEssDomainManager(),
                                getConsoleResource());
                }
                RelationshipBean relBean = null;
				// Maps each source volume to the target of the last relationship recorded for it,
				// so that an immediate repeat of the same pair is skipped.
				HashMap existingRelationships = new HashMap();
				NIVolumeID sourceVolume = null;
				NIVolumeID targetVolume = null;
                NIVolumeID existingTarget = null;
				// Step through the list of relationships
				NIPPRCAttribute relAttribute = null;
 				// The error set's limit is the number of relationships, the most invalid pairs
 				// there can be.
 				mEx.setMaxSize(relationships.size());
				String insert = null;
				for (int i=0; i<n; i++)
				{
				   relationship = (NIRelationship) relationships.get(i);
				   sourceVolume = (NIVolumeID)relationship.getResourcePair().getSource();
				   targetVolume = (NIVolumeID)relationship.getResourcePair().getTarget();
                   existingTarget = (NIVolumeID)existingRelationships.get(sourceVolume);
                   // A relationship is skipped only when its source already maps to the same
                   // target. Example: pairs (s1,t1), (s1,t1), (s1,t2) lead to handling of the
                   // first and third, and the map ends with s1 to t2.
                   if (existingTarget == null || existingTarget.compareTo(targetVolume) != 0)
                   {
    				   LogUtilities.log(this,"no. "+i , 
    						 " source "+relationship.getResourcePair().getSource()+" target "+relationship.getResourcePair().getTarget());
    				   relBean = new RelationshipBean(relationship);
                       // A fresh link key is made for each row and is also attached to the source
                       // name cell, tying that cell's link to the row.
                       String linkKey = generateKey();
    				   relAttribute = (NIPPRCAttribute)relationship.getAttributes();
    				   if (relAttribute.isValid())
    				   {
    					  // getIdObjects holds the beans of the rows already added, so a bean
    					  // equal to one already present is not added again.
    					  if(getIdObjects().contains(relBean) == false){
                             addRow(createRowCells(relationship, linkKey,hash), relBean, linkKey);
    					  }// check duplicate
    				   }
    				   else if(!relAttribute.isValid())
    				   {
    						// invalid pair
    						insert = VolumeUtilities.makeHexVolumeNumber(
    				                   ((NIVolumeID)(relationship.getResourcePair().getSource())).getLSS().getLSSNumber(),
                            ((NIVolumeID)(relationship.getResourcePair().getSource())).getVolNumber());
    						// Invalid pairs get no row. Their source volume, formatted as a hex
    						// number from its Lss and volume numbers, is inserted into a message
    						// built from the pair's error code.
    						mEx.addConsoleException(EssUtilities.createConsoleExceptionFromESSNIReturnCode((int)relAttribute.getErrorCode(),insert));    						
    				   }
                       // Recorded for valid and invalid pairs alike, so a repeat of the same pair
                       // is neither added nor reported again while the source still maps to that
                       // target.
                       existingRelationships.put(sourceVolume, targetVolume);
                   }
				}
			}
			else
			{
				// A null query result is only logged; no row is added and ex ends up as an empty
				// set.
				LogUtilities.logError(this,
				                      "createCells()", 
				                      new ConsoleException(ConsoleConstants.FATAL_ERROR,"The queryRelationship result is null"));
			}	
		}
		catch (NIServerException e)
		{		    
			// A server error replaces any collected errors with a one-element set. It is stored in
			// ex and logged, not thrown, so populate continues and registers listeners.
			ConsoleException cEx = EssUtilities.createConsoleExceptionfromNIServerException(e);
			mEx = new MultipleConsoleExceptions(cEx);
            this.ex = mEx;
			LogUtilities.logError(this, "createCells()", cEx);
		}
        this.ex = mEx;
		LogUtilities.logExit(this, "createCells ()", null);
	}

	/**
	 * Create the columns for the table
	 * 
	 * @throws ConsoleException
	 */
	private void createColumns() throws ConsoleException
	{
		LogUtilities.logEntry(this, "createColumns ()", null);
		Vector columns = new Vector();
		EssTableColumn col = null;

		// Eight columns in display order: source domain, nickname and number, then target domain,
		// nickname and number, then type and state. createRowCells fills its cells in this same
		// order.
		col = new EssTableColumn(getConsoleResource().getString("CSL_PPRC_COLUMN_SOURCE_DOMAIN"));
		columns.addElement(col);
		
		col = new EssTableColumn(getConsoleResource().getString("CSL_PPRC_COLUMN_SOURCE_NICKNAME"),
				                 0, true);
		columns.addElement(col);
		
		col = new EssTableColumn(getConsoleResource().getString("CSL_PPRC_SOURCE_NUMBER"),
				                 0, false);
		columns.addElement(col);

		
		col = new EssTableColumn(getConsoleResource().getString("CSL_PPRC_COLUMN_TARGET_DOMAIN"));
		columns.addElement(col);
		
		col = new EssTableColumn(getConsoleResource().getString("CSL_PPRC_COLUMN_TARGET_NICKNAME"),
                                 0, false);
		columns.addElement(col);
		
		col = new EssTableColumn(getConsoleResource().getString("CSL_PPRC_TARGET_NUMBER"),
                                 0, false);
		columns.addElement(col);

		col = new EssTableColumn(getConsoleResource().getString("CSL_PPRC_COLUMN_TYPE"),
                                 0, false);
		columns.addElement(col);

		col = new EssTableColumn(getConsoleResource().getString("CSL_PPRC_COLUMN_STATE"),
                                 0, false);
		columns.addElement(col);

		setColumns(columns);
		LogUtilities.logExit(this, "createColumns()", null);
	}

	/**
	 * For the given NIRelationship create a new Vector to hold the values for
	 * the new row.
	 * 
	 * @param relationship
	 * @param linkKey
	 * @param hashVolumes 
	 * @return Vector
	 */
	private Vector createRowCells(NIRelationship relationship, String linkKey, HashMap hashVolumes) throws ConsoleException
	{
		LogUtilities.logEntry(this, "createRowCells( NIRelationship, String, HashMap )", null);

		Vector dataRow = new Vector();
		EssTableStringCellInfo stringCell = null;

		NIVolumeID sourceId = (NIVolumeID) relationship.getResourcePair().getSource();
		NIVolumeID targetId = (NIVolumeID) relationship.getResourcePair().getTarget();

		// The Ess of each end supplies the serial shown in that end's domain column.
		String sourceSerial = getSerialNo(sourceId.getESS());

		// Add Source Domain
		stringCell = new EssTableStringCellInfo(sourceSerial);
		dataRow.addElement(stringCell);

		// Add Source Name
		VolumeUsernameWrapper volSource = (VolumeUsernameWrapper)hashVolumes.get(sourceId);
		// hashVolumes must hold both ids; a missing entry gives null, and getUserName then fails
		// with a NullPointerException.
		stringCell = new EssTableStringCellInfo(volSource.getUserName());
        // Only the source name cell carries a link, keyed by the row's link key.
        stringCell.addLinkParameter("PPRC_SOURCE_NAME", linkKey);
		dataRow.addElement(stringCell);

		// Add Source Number
        String volId = PPRCUtilities.getShortFormattedVolumeNumber(sourceId);
		// The source number uses the short format, while the target number below uses the full
		// format from PPRCUtilities.
		stringCell = new EssTableStringCellInfo(volId);
		dataRow.addElement(stringCell);

		// Add Target Domain
		String targetSerial = getSerialNo(targetId.getESS());
		stringCell = new EssTableStringCellInfo(targetSerial);
		dataRow.addElement(stringCell);


		// Add Target Name
		VolumeUsernameWrapper volTarget = (VolumeUsernameWrapper)hashVolumes.get(targetId);
		stringCell = new EssTableStringCellInfo(volTarget.getUserName());
		dataRow.addElement(stringCell);

		// Add Target Number
        volId = PPRCUtilities.getFormattedVolumeNumber(targetId);
		stringCell = new EssTableStringCellInfo(volId);
		dataRow.addElement(stringCell);
		// Type column
		NIPPRCAttribute attribute = (NIPPRCAttribute) relationship.getAttributes();
		// Type and state both come from the pair's NIPPRCAttribute; an unknown state code, or
		// neither type flag, gives an empty cell.
		stringCell = new EssTableStringCellInfo(getType(attribute));
		dataRow.addElement(stringCell);

		// State column
		stringCell = new EssTableStringCellInfo(getState(attribute.getRelationshipState()));
		dataRow.addElement(stringCell);

		LogUtilities.logExit(this, "createRowCells( NIRelationship, String, HashMap )", null);

		return dataRow;
	}
	/**
	 * Listener that updates the rows of changed PPRC pairs.
	 */
	private class PPRCChangedEventListener implements NIPPRCPairChangedEventListener
	{
		public void process(NIEvent event)
		{
			LogUtilities.logEntry(this, "process ( NIEvent )", "");
			// the caller thread is not guaranteed to be the main thread, it is
			// a thread with an arbitrary name; prefix it with the name of the
			// thread that populated the table.
			String originalThreadName = Thread.currentThread().getName();
			// populate sets getThreadName before it registers the listeners. The prefix is added
			// only when missing, so a reused event thread does not collect repeated prefixes.
			if (!originalThreadName.startsWith(getThreadName()))
			{
				Thread.currentThread().setName(getThreadName() + " " + originalThreadName);
			}
			NIPPRCPairChangedEvent pprcChangedEvent = (NIPPRCPairChangedEvent) event;
			// Each event entry carries one relationship; they are collected into a Vector for the
			// filtering call.
			NIPPRCPairChangedEventData[] pprcData = pprcChangedEvent.getPPRCPairChangedEventData();
			NIPPRCPairChangedEventData pprcRowData = null;
			NIRelationship pprcPair = null;
			int n = pprcData.length;
			NIVolumeID tempSVolId = null;
			NIVolumeID tempTVolId = null;
            
            HashMap hash = new HashMap();
            
            Vector changedRel = new Vector();
            for (int i=0; i<pprcData.length; i++)
            {
                pprcPair = (pprcData[i]).getRelationship();
                changedRel.add(pprcPair);
            }
            try
            {
                // The event's relationships pass through PPRCUtilities.get2105Relationships, and
                // only what it returns is used from here on.
                changedRel = PPRCUtilities.get2105Relationships(
                        getEssDomainManager(), changedRel);
                
                for (int i=0; i<changedRel.size(); i++)
                {
                    pprcPair = (NIRelationship)changedRel.get(i);
                    tempSVolId = (NIVolumeID) pprcPair.getResourcePair().getSource();
                    tempTVolId = (NIVolumeID) pprcPair.getResourcePair().getTarget();
                    hash.put(tempSVolId, tempSVolId);
                    hash.put(tempTVolId, tempTVolId);
                }
                // Names for both ends of every pair are fetched in one call, keyed by volume id,
                // for createRowCells.
                hash = PPRCUtilities.getVolume(
                         (NIVolumeID[])hash.values().toArray(new NIVolumeID[hash.size()]),
                         getEssDomainManager(),
                         getConsoleResource());

    			for (int i = 0; i < changedRel.size(); i++)
                {
    				pprcPair = (NIRelationship) changedRel.get(i);
                            				
    				String linkKey = generateKey();
    				// The same new bean is passed as both old and new key, so the row matching
    				// this pair is replaced in place; no scope check is made on this path.
    				modifyRow(createRowCells(pprcPair, linkKey, hash), new RelationshipBean(pprcPair), new RelationshipBean(pprcPair));

    			}
            }
            catch(ConsoleException ex)
            {
                // A ConsoleException is logged and not rethrown to the event service.
                LogUtilities.logError(this, "process", ex);
            }
            LogUtilities.logExit(this, "process ( NIEvent )", "");
		}

	}
	/**
	 * Listener that adds rows for created PPRC pairs.
	 */
	private class PPRCCreatedEventListener implements NIPPRCPairCreatedEventListener
    {
		public void process(NIEvent event)
		{
			LogUtilities.logEntry(this, "process ( NIEvent )", "");
			
			String originalThreadName = Thread.currentThread().getName();
			if (!originalThreadName.startsWith(getThreadName()))
			{
				Thread.currentThread().setName(getThreadName() + " " + originalThreadName);
			}

        	NIPPRCPairCreatedEvent pprcCreatedEvent = (NIPPRCPairCreatedEvent) event;
    		NIRelationship[] pprcPairs = pprcCreatedEvent.getRelationships();
			NIVolumeID tempSVolId = null;
			NIVolumeID tempTVolId = null;
			NIVolumeID existingTarget = null;
            NIRelationship relationship = null;
            HashMap hash = new HashMap();
            Vector changedRel = new Vector();
            HashMap existingRel = new HashMap();
            for (int i=0; i< pprcPairs.length; i++)
            {
                relationship = pprcPairs[i];
                changedRel.add(relationship);
            }
			try
            {
				// Filters the pairs as the changed listener does, then decides for each pair
				// whether it belongs to this table's scope.
				changedRel = PPRCUtilities.get2105Relationships(getEssDomainManager(), changedRel);
                for (int i = 0; i < changedRel.size(); i++)
    			{
    				relationship = pprcPairs[i];       
    				tempSVolId = (NIVolumeID) ((NIRelationship)changedRel.get(i)).getResourcePair().getSource();
    				tempTVolId = (NIVolumeID) ((NIRelationship)changedRel.get(i)).getResourcePair().getTarget();   
                    hash.put(tempSVolId, tempSVolId);
                    hash.put(tempTVolId, tempTVolId);
    			}
                hash = PPRCUtilities.getVolume(
                         (NIVolumeID[])hash.values().toArray(new NIVolumeID[hash.size()]), 
                         getEssDomainManager(), 
                         getConsoleResource());
    			
                // searchList stays empty for Lss and device-type scopes, so with a device-type
                // scope and no Lss id, no created pair passes the test below.
                List searchList = new ArrayList();
                if(getVolumGroupID() != null)
                {
                    // The volume group is read from the server again on every event.
                    searchList = getVolumesFromVolumeGroup(getVolumGroupID());
                }
                else if (getHostPortGroupID() != null)
                {
                    searchList = getVolumesFromHostAttachment(getHostPortGroupID());
                }
    			for (int i=0; i < changedRel.size(); i++)
    			{
    				relationship = (NIRelationship) changedRel.get(i);
    				tempSVolId = (NIVolumeID) relationship.getResourcePair().getSource();
    				tempTVolId = (NIVolumeID) relationship.getResourcePair().getTarget();   
                    // Uses the same repeat check as createCells, but existingRel starts empty for
                    // each event, so it skips repeats only within one event.
                    existingTarget = (NIVolumeID)existingRel.get(tempSVolId);
                       if (existingTarget == null || existingTarget.compareTo(tempTVolId) != 0)
                       {      				    
                            // A pair is in scope if either end's Lss number equals the table's Lss
                            // number, or if either end is in searchList. The Lss test compares Lss
                            // numbers only, not their Ess.
                            if((getLssID() != null && 	(getLssID().getLSSNumber() == tempSVolId.getLSS().getLSSNumber() ||
                                                         getLssID().getLSSNumber() == tempTVolId.getLSS().getLSSNumber()))
                                                         ||
                                searchList.contains(tempSVolId) || searchList.contains(tempTVolId)
                               )
                            {
        				           String linkKey = generateKey();
        				           RelationshipBean bean = new RelationshipBean(relationship);
        				            
        				           // Even an in-scope pair gets no new row when an equal bean is
        				           // already present.
        				           if(getIdObjects().contains(bean) == false){  // check the duplicate
        					         addRow(createRowCells(relationship, linkKey, hash), bean, linkKey);
        				           }
                                   existingRel.put(tempSVolId, tempTVolId);
                            }
                   }
			   }
        } catch (ConsoleException ex)
        {
            LogUtilities.logError(this, "process", ex);
        }
        LogUtilities.logExit(this, "process ( NIEvent )", "");
		}

	}
	/**
	 * Listener that removes the rows of deleted PPRC pairs.
	 */
	private class PPRCDeleteEventListener implements NIPPRCPairDeletedEventListener
	{

		public void process(NIEvent event)
		{
			LogUtilities.logEntry(this, "process ( NIEvent )", "");
			
			String originalThreadName = Thread.currentThread().getName();
			if (!originalThreadName.startsWith(getThreadName()))
			{
				Thread.currentThread().setName(getThreadName() + " " + originalThreadName);
			}
			NIPPRCPairDeletedEvent pprcDeletedEvent = (NIPPRCPairDeletedEvent) event;

			NIRelationship[] pprcPairs = pprcDeletedEvent.getRelationships();

			NIRelationship relationship = null;
            Vector changedRel = new Vector();
            for (int i=0; i< pprcPairs.length; i++)
            {
                relationship = pprcPairs[i];
                changedRel.add(relationship);
            }
            try
            {
                // removeRow is given a bean for every pair returned by the filter, whether or not
                // that pair is shown.
                changedRel = PPRCUtilities.get2105Relationships(getEssDomainManager(), changedRel);
                for (int i = 0; i < changedRel.size(); i++)
                {
                    relationship = (NIRelationship) changedRel.get(i);
                    generateKey();
                    removeRow(new RelationshipBean(relationship));

                }
            }
            catch(ConsoleException ex)
            {
                LogUtilities.logError(this, "process", ex);
            }

            LogUtilities.logExit(this, "process ( NIEvent )", "");

		}

	}

	/**
	 * Adds a row for one newly established pair after resolving its two volume names. Unlike the
	 * created listener, it applies no scope or repeat-pair test, only the duplicate-bean check.
	 */
	private class PPRCEstablishEventListener implements NIPPRCEstablishEventListener
	{

		/**
		 * this method will be called when there is a new PPRC pair that is added
		 */
		public void process(NIEvent event)
		{
			LogUtilities.logEntry(this, "process ( NIEvent )", "");
			
			String originalThreadName = Thread.currentThread().getName();
			if (!originalThreadName.startsWith(getThreadName()))
			{
				Thread.currentThread().setName(getThreadName() + " " + originalThreadName);
			}

        	NIPPRCEstablishEvent pprcEstablishEvent = (NIPPRCEstablishEvent) event;
    		NIRelationship pprcPair = pprcEstablishEvent.getRelationship();
			NIVolumeID tempSVolId = null;
			NIVolumeID tempTVolId = null;
            HashMap hash = new HashMap();
			
			try
            {
				// Both ends go into the map as key and value, as in the other listeners, so one
				// getVolume call names both.
				tempSVolId = (NIVolumeID) pprcPair.getResourcePair().getSource();
				tempTVolId = (NIVolumeID) pprcPair.getResourcePair().getTarget(); 
                
                hash.put(tempSVolId, tempSVolId);
                hash.put(tempTVolId, tempTVolId);

				hash = PPRCUtilities.getVolume(
				               (NIVolumeID[])hash.values().toArray(new NIVolumeID[hash.size()]), 
				               getEssDomainManager(), 
				               getConsoleResource());
				
				String linkKey = generateKey();
				RelationshipBean bean = new RelationshipBean(pprcPair);
				// An equal bean already in the table means the pair is shown, so no row is added.
				if(getIdObjects().contains(bean) == false){
				   addRow(createRowCells(pprcPair, linkKey, hash), bean, linkKey);
				}// check duplicate
	        } catch (ConsoleException ex)
	        {
	            LogUtilities.logError(this, "process", ex);
	        }
	        LogUtilities.logExit(this, "process ( NIEvent )", "");
		    		}
	}
}
