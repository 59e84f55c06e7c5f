/*
 * Turns change events from a storage system's event service into updates of a shared per-resource
 * cache (NCache) and into CIM create, delete and modify indications sent through
 * IndicationProcessor. processNIResourceEvent numbers each event and dispatches it on its type.
 * Most handlers then claim their cache key in a per-resource-type table with blockOperation, wait
 * their turn and for any running cache reload, and update the cache. In a finally block they call
 * releaseOperation and send the indication, falling back to rows built from the event itself when
 * the cache step failed. A shared Bool monitor is signalled through notifyNIEventListener once a
 * handler has recorded what it needs, so a listener waiting on it can deliver the next event while
 * this one still runs.
 */
package com.ibm.provider.ess;

import com.ibm.cim.CIMClass;
import com.ibm.cim.CIMException;
import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cim.CIMProperty;
import com.ibm.cim.CIMValue;
import com.ibm.http.TransactionThread;
import com.ibm.indication.IndicationProcessor;
import com.ibm.provider.common.DeviceConfiguration;
import com.ibm.provider.common.GenericProvider;
import com.ibm.provider.common.ProviderContext;
import com.ibm.provider.ess.cache.NCache;
import com.ibm.provider.ess.cache.NCacheLoad;
import com.ibm.provider.ess.cache.NCacheUtils;
import com.ibm.provider.ess.connection.NIConnection;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIArrayChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIArrayCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIArrayDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIArrayEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIExtentPoolChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIExtentPoolCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIExtentPoolDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIExtentPoolEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIFibreChannelPortChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIFibreChannelPortCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIFibreChannelPortDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIFibreChannelPortEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIHostPortEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIIOPortEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIRankChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIRankCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIRankDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIRankEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostPortChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostPortCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostPortDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostPortEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeGroupChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeGroupCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeGroupDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeGroupEvent;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIFibreChannelPort;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIESSState;
import com.ibm.storage.ess.ni.option.config.NIESSStateOffline;
import com.ibm.storage.ess.ni.option.config.NIESSStateOnline;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigInteger;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Implements EssProviderConstants to get DT_STRING for identifier values; one instance keeps all
 * per-event bookkeeping, so every handler shares the counter, key tables and lock declared below.
 */
public class EssNIEventHandler2107 implements EssProviderConstants {

	/**
	 * Constant switch read at the end of logInfo; while it is true every logInfo call reaches
	 * indDebugMax, and the stack-trace parsing in logInfo runs whatever its value.
	 */
	private static final boolean logEventInfo = true;

	/**
	 * Provider that created this handler; convertToCIM asks its CIMOM handle for class
	 * definitions, and the storage system reload passes it on in a ProviderContext.
	 */
	GenericProvider genericProvider = null;
	/**
	 * Taken from the provider in the constructor; its populateObject turns cached rows into CIM
	 * instances or object paths for the indications.
	 */
	EssNNNHandler essNNNHandler = null;

	//
	// cache stuff. Wait 10 minutes
	//
	private long waitAfterTry_cache = 100;
	/**
	 * Polling limits for stopIfCacheUpdate: 10 * 60 * 1000 / 100 = 6000 tries with 100 ms between
	 * them, so an event waits at most about 600,000 ms for a cache reload before it fails.
	 */
	private int maxCount_cache = 10 * 60 * 1000 / 100;
	//
	// event stuff. Wait 25 seconds
	//
	private long eventsCounter;
	/**
	 * Maps a storage system ID to the object that stopIfCacheUpdate synchronizes on; entries are
	 * created on first use and are not removed anywhere in this class.
	 */
	private Hashtable essObjects;
	/**
	 * Polling limits for blockOperation: 25 * 1000 / 50 = 500 tries of 50 ms, about 25 seconds per
	 * key before the event gives up with a timeout.
	 */
	private int maxCount_event = 25 * 1000 / 50;
	private int waitAfterTry_event = 50;
	//
	// hashtables used for event processing synchronization
	//
	private Hashtable extPoolEvents = new Hashtable();
	/**
	 * Each table maps the string form of a cache key to an ObjIDData holding the counters of the
	 * events that currently claim that key, so keys of different resource kinds never block each
	 * other. The volume group handler uses the SCSI host port table because it rewrites host port
	 * rows.
	 */
	private Hashtable rankEvents = new Hashtable();
	private Hashtable volEvents = new Hashtable();
	private Hashtable fcPortEvents = new Hashtable();
	private Hashtable htScsiHostPort = new Hashtable();
	private Hashtable arrayEvents = new Hashtable();
	//
	// boolean value for synchronization of processNIResourceEvent calls
	//
	protected Bool lock;

	//-----------------------------------------------------------------------------------
	protected void notifyNIEventListener() {
		// Sets the flag and wakes one thread waiting on the Bool monitor, the signal that the
		// current processNIResourceEvent call has stored what it needs. Handlers call it once
		// their keys are registered, or when they ignore an event, so the waiting side can hand
		// over the next event.
		synchronized (lock) {
			lock.val = true;
			lock.notify();
		}
	}

	//-----------------------------------------------------------------------------------
	public EssNIEventHandler2107(GenericProvider genericProvider) {
		// The cast requires the provider to be an EssProvider; any other GenericProvider fails
		// here with ClassCastException before the remaining fields are set.
		this.genericProvider = genericProvider;
		this.essNNNHandler = ((EssProvider) genericProvider).getNNNHandler();
		this.eventsCounter = 0;
		this.lock = new Bool(false);//default false, it will be true when a event's processNIResourceEvent's call terminates
		this.essObjects = new Hashtable();
	}

	//-----------------------------------------------------------------------------------
	protected void processNIResourceEvent(NIEvent ni_event) {

		// Numbers events from 1 in arrival order; each handler copies this value into
		// myEventCounter at its start and uses it as its identity in the key tables and as the
		// prefix of its log lines.
		eventsCounter++;
		try {
			// The first matching instanceof wins, so an event matching several of these types goes
			// to the earliest branch. Unknown types still signal the listener so it is not left
			// waiting.
			if (ni_event instanceof NIExtentPoolEvent)
				processNIExtentPoolEvent((NIExtentPoolEvent) ni_event);
			else if (ni_event instanceof NIHostPortEvent)
				processNIHostPortEvent((NIHostPortEvent) ni_event);
			else if (ni_event instanceof NIRankEvent)
				processNIRankEvent((NIRankEvent) ni_event);
			else if (ni_event instanceof NIVolumeEvent)
				processNIVolumeEvent((NIVolumeEvent) ni_event);
			else if (ni_event instanceof NIVolumeGroupEvent)
				processNIVolumeGroupEvent((NIVolumeGroupEvent) ni_event);
			else if (ni_event instanceof NIESSEvent)
				processNIESSEvent((NIESSEvent) ni_event);
			else if (ni_event instanceof NIArrayEvent)
				processNIArrayEvent((NIArrayEvent) ni_event);
			else if (ni_event instanceof NIIOPortEvent) {
				processNIIOPortEvent((NIIOPortEvent) ni_event);
			} else {
				notifyNIEventListener();//The NI event listener can send immediately another event...
				logInfo("WARNINIG: Unknown or unsupported Internal Service event: " + ni_event.getClass());
			}

		} catch (Exception e) {
			//messages starting with '_' are expected errors raised by this class
			String msg = e.getMessage();
			// Messages beginning with '_' come from throw statements in this class, such as
			// timeouts and missing cache entries, and are logged without the marker and without a
			// stack trace. Any other exception, including one with a null message, goes to
			// indException. Nothing is rethrown, so a failed event never stops the caller.
			if (msg != null && msg.startsWith("_"))
				logInfo("ERROR: " + msg.substring(1));
			else {
				logInfo("External exception:");
				TransactionThread.log.indException(e);
			}
		}
	}

	//-----------------------------------------------------------------------------------
	protected void stopIfCacheUpdate(String storageSystemID) throws Exception {
		// Waits while the storage system's cache is marked unavailable, as processNIESSEvent does
		// during a full reload. Example: if the reload ends 2.35 s after the first check, checks
		// at 0, 0.1 ... 2.3 s see false, the 25th check at 2.4 s sees true and the method returns;
		// after 6000 false checks the '_Timeout' exception ends the event.
		Object lock;
		// One lock object per storage system, so that events of the same
		// storage system wait for each other here
		if ((lock = essObjects.get(storageSystemID)) == null) {
			lock = new Object();
			essObjects.put(storageSystemID, lock);
		}
		synchronized (lock) {
			// Read once and then polled, so the loop only ends when cacheAvailable is changed on
			// this same DeviceConfiguration object, which is the one processNIESSEvent clears.
			DeviceConfiguration dc = NCacheUtils.getDeviceConfiguration(storageSystemID);
			// Returns immediately if it is already available
			// Wait until its available unless it times out
			for (int count = 0; count < this.maxCount_cache; count++) {
				// Holding the per-system lock while sleeping makes other events of the same
				// storage system queue behind this one instead of polling side by side.
				if (dc.cacheAvailable)
					return;
				Thread.sleep(waitAfterTry_cache);
			}
			// Stop the event processing, the cache being updated reflect the
			// current state
			throw new Exception("_Timeout waiting for cacheUpdate on " + storageSystemID);
		}
	}

	//-----------------------------------------------------------------------------------
	private void blockOperation(String strCIMID, Hashtable hashTable, long myEventCounter, String storageSystemID)
			throws Exception {

		// Wraps the key in a one-element array so the single-resource handlers share the multi-key
		// logic.
		blockOperation(new String[] { strCIMID }, hashTable, myEventCounter, storageSystemID);

	} //end of method blockOperation

	//-----------------------------------------------------------------------------------
	private void blockOperation(String[] strCIMIDs, Hashtable hashTable, long myEventCounter, String storageSystemID)
			throws Exception {

		// Claims every key for this event and then waits for each in turn. All keys are registered
		// before the listener is signalled and before any waiting, so a later event touching the
		// same key already finds this event's counter there. Only after all keys are granted does
		// it wait for a running cache reload of the storage system.
		logInfo("strCIMIDs: " + NCacheUtils.getString(strCIMIDs), myEventCounter);

		//
		// Add the event to the list
		//	
		for (int i = 0; i < strCIMIDs.length; i++) {
			if (strCIMIDs[i] != null) {
				ObjIDData entryData;
				if ((entryData = (ObjIDData) hashTable.get(strCIMIDs[i])) == null) {
					// The first claimant creates the entry; later events append their counter, and
					// the entry's hasPriority then decides which of them may proceed.
					hashTable.put(strCIMIDs[i], new ObjIDData(myEventCounter));
				} else { //Event saved previously
					entryData.addIt(myEventCounter);
				}
			}
		}

		//signal Listener for this event
		//Since data is saved consistently, event listener may immediately send another event...
		notifyNIEventListener();

		//check and wait if it's needed. (free access to the queue)
		for (int i = 0; i < strCIMIDs.length; i++) {
			// Each key gets its own budget of maxCount_event polls, so with three keys an event
			// can wait up to 3 * 25 s = 75 s before the cache check. When a budget runs out, count
			// equals maxCount_event and the '_Timeout' exception is thrown; the caller's finally
			// block still releases every key, because all were registered above.
			int count;
			for (count = 0; count < this.maxCount_event; count++) {
				//Is that event blocked by any nested sub-event ?
				if (((ObjIDData) hashTable.get(strCIMIDs[i])).hasPriority(myEventCounter))
					break;
				// Sleeps between checks rather than waiting on a monitor; the entry is re-read
				// each time, so a change by releaseOperation is seen on the next poll.
				Thread.sleep(this.waitAfterTry_event);
			}
			if (count == this.maxCount_event)
				throw new Exception("_Timeout waiting for the " + strCIMIDs[i] + " to be released");

		}

		// Stop the event processing, the cache being updated reflects the
		// current state
		stopIfCacheUpdate(storageSystemID);

	} //end of method blockOperation

	//-----------------------------------------------------------------------------------
	private void releaseOperation(String strCIMID, Hashtable hashTable, long myEventCounter) throws Exception {

		// Single-key form used by the one-resource handlers in their finally blocks.
		releaseOperation(new String[] { strCIMID }, hashTable, myEventCounter);

	} //end of method releaseOperation

	//-----------------------------------------------------------------------------------
	private void releaseOperation(String[] strCIMIDs, Hashtable hashTable, long myEventCounter) throws Exception {

		// Undoes blockOperation for the same keys and counter. Because it is called from finally
		// blocks it also runs after timeouts and failures, and missing entries or counters are
		// only logged at debug level, never thrown, so a release cannot replace the exception
		// already unwinding.
		logInfo("strCIMIDs: " + NCacheUtils.getString(strCIMIDs), myEventCounter);

		//
		// Remove the event from the list
		//
		for (int i = 0; i < strCIMIDs.length; i++) {
			if (strCIMIDs[i] != null) {
				ObjIDData entryData = null;
				if ((entryData = (ObjIDData) hashTable.get(strCIMIDs[i])) == null) {//Entry no found
					TransactionThread.log.debug(
							strCIMIDs[i] + " not found in the events queue");
				} else { //event saved previously
					if (!entryData.removeIt(myEventCounter)) {
						TransactionThread.log.debug(
								strCIMIDs[i] + " not found with the specified index");
					} else {
						// The entry is dropped only once no counter remains in it, so events still
						// waiting on the key keep their entry and their order.
						if (entryData.isEmpty()) {
							//Does not check if the entry can be really released...
							//Last processed event has not time to release, so another event sent by the
							//NI event listener might need release...
							hashTable.remove(strCIMIDs[i]);
						}
					}
				}
			}
		}

	} //end of method releaseOperation

	//-----------------------------------------------------------------------------------
	private CIMProperty buildIndicationIdentifier(String namespace, Object[] oldNNNResource, Object[] newNNNResource)
			throws CIMException {

		// Wraps the text diff in the IndicationIdentifier property; the set of changed property
		// names collected by the worker is discarded in this overload.
		String indicationIdentifier = buildIndicationIdentifier(namespace, oldNNNResource, newNNNResource,
				new HashSet());
		return new CIMProperty("IndicationIdentifier", new CIMValue(indicationIdentifier, DT_STRING));

	} //end

	//-----------------------------------------------------------------------------------
	private Object convertToCIM(String storageSystemID, Object[] nnnResource, String namespace, boolean returnPaths,
			CIMProperty indicationIdentifier) throws CIMException {

		// The namespace argument holds a CIM class name such as IBMTSESS_FCPort, and the path
		// built from it fetches that class definition from the CIMOM.
		CIMClass ccResource = genericProvider.getCIMOMHandle().getClass(new CIMObjectPath(namespace), false);

		Object cimResource;
		try {

			DeviceConfiguration dc = NCacheUtils.getDeviceConfiguration(storageSystemID);
			// populateObject returns a CIMObjectPath when returnPaths is true and a CIMInstance
			// otherwise; convertToInst and convertToCOP cast the result to match.
			cimResource = essNNNHandler.populateObject(ccResource, "\\root\\ibm", nnnResource, dc, returnPaths);

		} catch (Exception e) {
			// On any failure the method still returns an object so the indication can be sent: a
			// fresh instance of the class whose null key values are set to the empty string. The
			// shared identifier property is overwritten with an error text, which makes callers
			// skip their property diff because its value is no longer empty.
			logInfo("ERROR: Exception while constructing the " + ((returnPaths) ? "CIMObjectPath" : "CIMInstance")
					+ " for indication (" + e.getMessage() + ")");

			CIMInstance ci = ccResource.newInstance();
			Vector keyProperties = ci.getKeyValuePairs();
			for (int i = 0; i < keyProperties.size(); i++) {
				CIMProperty cp = (CIMProperty) keyProperties.get(i);
				if (cp.getValue() == null || cp.getValue().getValue() == null)
					cp.setValue(new CIMValue("", DT_STRING));
			}

			indicationIdentifier.setValue(new CIMValue("Error: Event received without proper ID", DT_STRING));

			// Turns the fallback instance into a path when the caller asked for one, matching the
			// type its cast expects.
			cimResource = (returnPaths) ? new CIMObjectPath(ci) : ci;
		}

		return cimResource;

	} //end

	//-----------------------------------------------------------------------------------
	private CIMInstance convertToInst(String storageSystemID, Object[] nnnResource, String namespace,
			CIMProperty indicationIdentifier) throws CIMException {

		// Instance form, used for created and modified resources whose indications carry full
		// property values.
		return (CIMInstance) convertToCIM(storageSystemID, nnnResource, namespace, false, indicationIdentifier);

	} //end

	//-----------------------------------------------------------------------------------
	private CIMObjectPath convertToCOP(String storageSystemID, Object[] nnnResource, String namespace,
			CIMProperty indicationIdentifier) throws CIMException {

		// Path form, used for deletion indications, which identify the removed resource by its
		// keys only.
		return (CIMObjectPath) convertToCIM(storageSystemID, nnnResource, namespace, true, indicationIdentifier);

	} //end

	//-----------------------------------------------------------------------------------
	private String[] getArrayString(Object[] oo) {
		// Converts each cache key array into its string form in the same order, so index i of the
		// result names the key at index i of the input; blockOperation and releaseOperation use
		// these strings as table keys.
		String[] ss = new String[oo.length];
		for (int i = 0; i < oo.length; i++)
			ss[i] = NCacheUtils.getString(oo[i]);
		return ss;
	} //end

	//-----------------------------------------------------------------------------------
	private String buildIndicationIdentifier(String namespace, Object[] oldNNNResource, Object[] newNNNResource,
			HashSet changedProperties) throws CIMException {

		//Build the IndicationIdentifier
		String indicationIdentifier = "";
		// Compares old and new rows position by position against the class's property names, so
		// both arrays must follow that order and be at least as long as the name list. Example:
		// names {Name, Size}, old {a, 5}, new {a, 6} give "Changed properties: Size = [5] -> [6];"
		// and add Size to changedProperties.
		String properties[] = NCache.getPropertyNames(namespace);
		String oldS, newS;
		for (int i = 0; i < properties.length; i++) {
			oldS = NCacheUtils.getString(oldNNNResource[i]);
			newS = NCacheUtils.getString(newNNNResource[i]);
			// Two nulls count as equal; null to a value or a value to null counts as a change, and
			// values are compared as their NCacheUtils string forms.
			if (((oldS != null) && !oldS.equals(newS)) || ((oldS == null) && (newS != null))) {
				if (indicationIdentifier.length() == 0) {
					indicationIdentifier = "Changed properties:";
				}
				indicationIdentifier += " " + properties[i] + " = [" + oldS + "] -> [" + newS + "];";
				changedProperties.add(properties[i]);
			}
		}
		// Returns the empty string when nothing differs, which callers send as the identifier
		// unchanged.
		return indicationIdentifier;

	} //end

	//=====================Concrete Event Processing===============================
	//-----------------------------------------------------------------------------------
	private void processNIHostPortEvent(NIHostPortEvent ni_Event) throws Exception {

		// Only SCSI host port events are handled; other host port events just release the
		// listener.
		if (ni_Event instanceof NISCSIHostPortEvent) {
			processNISCSIHostPortEvent((NISCSIHostPortEvent) ni_Event);
		} else
			notifyNIEventListener();

	} //end of method processNIHostPortEvent

	//-----------------------------------------------------------------------------------
	private void processNIIOPortEvent(NIIOPortEvent ni_Event) throws Exception {

		// Only Fibre Channel port events are handled; other I/O port events just release the
		// listener.
		if (ni_Event instanceof NIFibreChannelPortEvent) {
			processNIFibreChannelPortEvent((NIFibreChannelPortEvent) ni_Event);
		} else
			notifyNIEventListener();

	} //end of method processNIIOPortEvent

	//-----------------------------------------------------------------------------------
	private void processNIFibreChannelPortEvent(NIFibreChannelPortEvent ni_Event) throws Exception {

		//VERY IMPORTANT: get the global counter
		long myEventCounter = eventsCounter;
		// Shared by every conversion of this event; convertToCIM replaces its empty value with an
		// error text when a conversion fails, and the change branch builds a diff only while it is
		// still empty.
		CIMProperty indicationIdentifier = new CIMProperty("IndicationIdentifier", new CIMValue("", DT_STRING));
		//--------------------------------------------------------
		if (ni_Event instanceof NIFibreChannelPortCreatedEvent) {
			// Created: the cache key array carries the storage system ID at index 1, which is
			// passed to blockOperation for the reload wait and to the conversion.
			NIFibreChannelPort niFibreChannelPort = ((NIFibreChannelPortCreatedEvent) ni_Event).getResourceID();
			logInfo("niFibreChannelPort: " + niFibreChannelPort, myEventCounter);
			//
			String[] fcPort = NCacheUtils.getFCPortKeys((NIIOPortID) niFibreChannelPort.getID());
			String strCIMID = NCacheUtils.getString(fcPort);
			Object[] port = null;
			try {
				//save in cache
				blockOperation(strCIMID, fcPortEvents, myEventCounter, fcPort[1]);
				// The row is built from the event's resource before it is stored, so the cache
				// holds exactly what the creation indication reports.
				port = NCache.saveFCPort(niFibreChannelPort);
				logInfo("Created FCPort: " + NCacheUtils.getString(port), myEventCounter);
				NCache.set(fcPort, port);

			} finally {
				// The release comes first in the finally block so events waiting on this port can
				// continue even if the conversion or send below throws. If the claim or the save
				// failed, port is still null and is rebuilt from the event, so the creation
				// indication is still sent before the exception reaches processNIResourceEvent.
				releaseOperation(strCIMID, fcPortEvents, myEventCounter);
				if (port == null) {
					port = NCache.saveFCPort(niFibreChannelPort);
				}
				//needed in case an exception aborts the event processing
				CIMInstance vcFCPort = convertToInst(fcPort[1], port, "IBMTSESS_FCPort", indicationIdentifier);

				//send the indication
				IndicationProcessor.irh.processPseudoCreation(vcFCPort, indicationIdentifier);
			}
		} else if (ni_Event instanceof NIFibreChannelPortDeletedEvent) {
			//--------------------------------------------------------
			NIFibreChannelPort niFibreChannelPort = ((NIFibreChannelPortDeletedEvent) ni_Event).getResourceID();
			logInfo("niFibreChannelPort: " + niFibreChannelPort, myEventCounter);

			// Deleted: the cached row is removed and returned in one call; a missing entry raises
			// the '_Entry' error, and the finally block then sends a deletion path built from the
			// event's resource.
			String[] fcPort = NCacheUtils.getFCPortKeys((NIIOPortID) niFibreChannelPort.getID());
			String strCIMID = NCacheUtils.getString(fcPort);
			Object[] port = null;

			try {
				blockOperation(strCIMID, fcPortEvents, myEventCounter, fcPort[1]);
				//Get and remove
				//throws an exception if not exists
				if ((port = (Object[]) NCache.remove(fcPort)) == null)
					throw new Exception("_Entry " + strCIMID + " not found in cache");
				//
				logInfo("Deleted FCPort: " + NCacheUtils.getString(port), myEventCounter);
				//
			} finally {
				releaseOperation(strCIMID, fcPortEvents, myEventCounter);
				if (port == null) {
					port = NCache.saveFCPort(niFibreChannelPort);
				}
				//needed in case an exception aborts the event processing
				CIMObjectPath copFCPort = convertToCOP(fcPort[1], port, "IBMTSESS_FCPort", indicationIdentifier);

				//send the indication
				IndicationProcessor.irh.processPseudoDeletion(copFCPort, indicationIdentifier);
			}
		} else if (ni_Event instanceof NIFibreChannelPortChangedEvent) {
			//--------------------------------------------------------
			NIFibreChannelPort oldNIFibreChannelPort = ((NIFibreChannelPortChangedEvent) ni_Event).getOldResource();
			logInfo("oldNIFibreChannelPort: " + oldNIFibreChannelPort, myEventCounter);
			NIFibreChannelPort newNIFibreChannelPort = ((NIFibreChannelPortChangedEvent) ni_Event).getNewResource();
			logInfo("newNIFibreChannelPort: " + newNIFibreChannelPort, myEventCounter);
			//Check that both resources have the same ID
			if (!oldNIFibreChannelPort.getID().equals(newNIFibreChannelPort.getID())) {
				throw new Exception("_Invalid FCPortChangedEvent (oldObjectID!=newObjectID)");
			}

			String[] fcPort = NCacheUtils.getFCPortKeys((NIIOPortID) oldNIFibreChannelPort.getID());
			String strCIMID = NCacheUtils.getString(fcPort);

			Object[] oldPort = null;
			Object[] newPort = null;
			try {
				//blockOperation
				blockOperation(strCIMID, fcPortEvents, myEventCounter, fcPort[1]);

				//gets old from cache
				oldPort = (Object[]) NCache.get(fcPort);
				logInfo("Old FCPort: " + NCacheUtils.getString(oldPort), myEventCounter);
				// A missing old row is only logged; processing continues and the finally block
				// rebuilds the old row from the event's old resource.
				if (oldPort == null)
					logInfo("ERROR: Entry " + strCIMID + " not found in cache", myEventCounter);

				//gets new from NNN
				newPort = NCache.saveFCPort(newNIFibreChannelPort);
				logInfo("New FCPort: " + NCacheUtils.getString(newPort), myEventCounter);
				//puts new in cache
				NCache.set(fcPort, newPort);

			} finally {
				releaseOperation(strCIMID, fcPortEvents, myEventCounter);
				// Each side is rebuilt separately, so a cached old row can be paired with a new
				// row built from the event when only the new side failed.
				if (oldPort == null) {
					oldPort = NCache.saveFCPort(oldNIFibreChannelPort);

				}
				if (newPort == null) {
					newPort = NCache.saveFCPort(newNIFibreChannelPort);
				}
				//needed in case an exception aborts the event processing
				CIMInstance vcFCPort1 = convertToInst(fcPort[1], oldPort, "IBMTSESS_FCPort", indicationIdentifier);
				CIMInstance vcFCPort2 = convertToInst(fcPort[1], newPort, "IBMTSESS_FCPort", indicationIdentifier);

				//send the indication
				//check that we send an empty string
				if (indicationIdentifier.getValue().getValue().toString().length() == 0) {
					indicationIdentifier = buildIndicationIdentifier("IBMTSESS_FCPort", oldPort, newPort);
				}
				IndicationProcessor.irh.processPseudoModification(vcFCPort2, vcFCPort1, indicationIdentifier);
			}

		}

	} //end of method processNIFibreChannelPortEvent

	//-----------------------------------------------------------------------------------
	private void sendIndicationFor_HostPortChangedEvent(String storageSystemID, Object[] oldSHI, Object[] newSHI)
			throws CIMException {

		// Decides from the ElementName of the old and new rows which indications a host port
		// change produces. Example: old "hW_1", new "hW_1 pC_2" is Case A and sends only a
		// controller creation; old and new both "hW_1", or any pair where exactly one side starts
		// with "hW_", send only the StorageHardwareID modification at the end.
		CIMProperty indicationIdentifier = new CIMProperty("IndicationIdentifier", new CIMValue("", DT_STRING));

		//Check if there is PS
		int iEN = NCache.getIndex("IBMTSESS_SCSIProtocolController", "ElementName");

		// Both rows must hold a String at the ElementName index of the
		// IBMTSESS_SCSIProtocolController layout; the same rows are also converted as
		// StorageHardwareID below.
		String oldEN = (String) oldSHI[iEN];
		String newEN = (String) newSHI[iEN];

		boolean oldSHIHasID = oldEN.startsWith("hW_");
		boolean oldSHIHasPS = oldEN.indexOf("pC_") != -1;

		boolean newSHIHasID = newEN.startsWith("hW_");
		boolean newSHIHasPS = newEN.indexOf("pC_") != -1;

		if (oldSHIHasID && !oldSHIHasPS && newSHIHasID && newSHIHasPS) {
			//Case A: old without PS, new with PS - send Created indication
			CIMInstance vcSHI2 = convertToInst(storageSystemID, newSHI, "IBMTSESS_SCSIProtocolController",
					indicationIdentifier);
			IndicationProcessor.irh.processPseudoCreation(vcSHI2, indicationIdentifier);
			// Cases A and B return here, so a controller that appears or disappears produces no
			// StorageHardwareID modification.
			return;

		} else if (oldSHIHasID && oldSHIHasPS && newSHIHasID && !newSHIHasPS) {
			//Case B: old with PS, new without PS - send Deleted indication
			CIMObjectPath copSHI = convertToCOP(storageSystemID, newSHI, "IBMTSESS_SCSIProtocolController",
					indicationIdentifier);
			IndicationProcessor.irh.processPseudoDeletion(copSHI, indicationIdentifier);
			return;

		} else if ((!oldSHIHasID && !newSHIHasID) || (oldSHIHasID && oldSHIHasPS && newSHIHasID && newSHIHasPS)) {
			//Case C: PS on both sides
			//Case D: no hardware ID prefix on either side
			CIMInstance vcSHI1 = convertToInst(storageSystemID, oldSHI, "IBMTSESS_SCSIProtocolController",
					indicationIdentifier);
			CIMInstance vcSHI2 = convertToInst(storageSystemID, newSHI, "IBMTSESS_SCSIProtocolController",
					indicationIdentifier);
			IndicationProcessor.irh.processPseudoModification(vcSHI2, vcSHI1,
					indicationIdentifier.getValue().getValue().toString().length() == 0
							? buildIndicationIdentifier("IBMTSESS_SCSIProtocolController", oldSHI, newSHI)
							: indicationIdentifier);
		}

		// Reached by Cases C and D after their controller modification, and by every combination
		// not matched above. The shared identifier means a failed controller conversion also marks
		// this indication with the error text.
		CIMInstance vcSHI1 = convertToInst(storageSystemID, oldSHI, "IBMTSESS_StorageHardwareID", indicationIdentifier);
		CIMInstance vcSHI2 = convertToInst(storageSystemID, newSHI, "IBMTSESS_StorageHardwareID", indicationIdentifier);
		IndicationProcessor.irh.processPseudoModification(vcSHI2, vcSHI1,
				indicationIdentifier.getValue().getValue().toString().length() == 0
						? buildIndicationIdentifier("IBMTSESS_StorageHardwareID", oldSHI, newSHI)
						: indicationIdentifier);

	} //end of method sendIndicationFor_HostPortChangedEvent

	//-----------------------------------------------------------------------------------
	private void processNISCSIHostPortEvent(NISCSIHostPortEvent ni_Event) throws Exception {

		//VERY IMPORTANT: get the global counter
		long myEventCounter = eventsCounter;

		// One property object serves every indication this event sends, so a failed conversion
		// marks all later ones with its error text.
		CIMProperty indicationIdentifier = new CIMProperty("IndicationIdentifier", new CIMValue("", DT_STRING));
		//--------------------------------------------------------

		if (ni_Event instanceof NISCSIHostPortCreatedEvent) {
			NISCSIHostPort niHostPort = ((NISCSIHostPortCreatedEvent) ni_Event).getResourceID();
			logInfo("niHostPort: " + niHostPort, myEventCounter);

			// The host port keys carry the storage system ID at index 1, used for the reload wait
			// and for every conversion.
			String[] shi = NCacheUtils.getHostPortKeys(niHostPort);
			String strCIMID = NCacheUtils.getString(shi);

			Object[] arrHostPort = null;
			try {
				//blockOperation
				blockOperation(strCIMID, htScsiHostPort, myEventCounter, shi[1]);

				//add the new one
				List fcPortList = NCacheUtils.getFiberChannelPorts(niHostPort.getID().getESS());
				// The new controller row includes the host port's volume group and the Fibre
				// Channel ports of the same storage system.
				arrHostPort = (Object[]) NCache.saveSCSIProtocolController(niHostPort,
						NCacheUtils.getVolumeGroup(niHostPort), fcPortList);
				logInfo("Created StorageHardwareID: " + NCacheUtils.getString(arrHostPort), myEventCounter);
				NCache.set(shi, arrHostPort);

			} finally {
				//releaseOperation
				releaseOperation(strCIMID, htScsiHostPort, myEventCounter);
				// The fallback row gets no volume group and an empty port list, since those
				// lookups may be what failed.
				if (arrHostPort == null) {
					Vector ivcList = new Vector();
					arrHostPort = (Object[]) NCache.saveSCSIProtocolController(niHostPort, null, ivcList);
				}
				//needed in case an exception aborts the event processing
				//send the indication
				CIMInstance vcSHI = convertToInst(shi[1], arrHostPort, "IBMTSESS_StorageHardwareID",
						indicationIdentifier);
				IndicationProcessor.irh.processPseudoCreation(vcSHI, indicationIdentifier);

				//If the name has no hardware ID prefix, or has the protocol controller marker
				String oldEN = (String) arrHostPort[NCache.getIndex("IBMTSESS_SCSIProtocolController", "ElementName")];
				// A SCSIProtocolController creation is sent for names without the "hW_" prefix, or
				// with both "hW_" and "pC_". The StorageHardwareID creation above is always sent.
				if (!oldEN.startsWith("hW_") || oldEN.indexOf("pC_") != -1) {
					CIMInstance vcSHI1 = convertToInst(shi[1], arrHostPort, "IBMTSESS_SCSIProtocolController",
							indicationIdentifier);
					IndicationProcessor.irh.processPseudoCreation(vcSHI1, indicationIdentifier);
				}

			}

		} else if (ni_Event instanceof NISCSIHostPortDeletedEvent) {
			NISCSIHostPort niHostPort = ((NISCSIHostPortDeletedEvent) ni_Event).getResourceID();
			logInfo("niHostPort: " + niHostPort, myEventCounter);

			String[] shi = NCacheUtils.getHostPortKeys(niHostPort);
			String strCIMID = NCacheUtils.getString(shi);

			Object[] arrHostPort = null;
			try {
				//blockOperation
				blockOperation(strCIMID, htScsiHostPort, myEventCounter, shi[1]);

				//remove the entry
				arrHostPort = (Object[]) NCache.remove(shi);
				// A missing entry aborts with the '_Entry' error, but the finally block still
				// sends the deletions from a row rebuilt from the event.
				if (arrHostPort == null)
					throw new Exception("_Entry " + strCIMID + " not found in cache");
				logInfo("Deleted StorageHardwareID: " + NCacheUtils.getString(arrHostPort), myEventCounter);

			} finally {
				//releaseOperation
				releaseOperation(strCIMID, htScsiHostPort, myEventCounter);
				if (arrHostPort == null) {
					Vector ivcList = new Vector();
					arrHostPort = (Object[]) NCache.saveSCSIProtocolController(niHostPort, null, ivcList);
				}
				//needed in case an exception aborts the event processing
				//send the indication
				String oldEN = (String) arrHostPort[NCache.getIndex("IBMTSESS_SCSIProtocolController", "ElementName")];
				// Uses the same ElementName test as creation, so a name without "hW_" or
				// containing "pC_" removes both the controller and the StorageHardwareID; the
				// controller deletion goes first, the reverse of the creation order.
				if (!oldEN.startsWith("hW_") || (oldEN.startsWith("hW_") && oldEN.indexOf("pC_") != -1)) {
					CIMObjectPath copSHI = convertToCOP(shi[1], arrHostPort, "IBMTSESS_SCSIProtocolController",
							indicationIdentifier);
					IndicationProcessor.irh.processPseudoDeletion(copSHI, indicationIdentifier);
				}

				CIMObjectPath copSHI = convertToCOP(shi[1], arrHostPort, "IBMTSESS_StorageHardwareID",
						indicationIdentifier);
				IndicationProcessor.irh.processPseudoDeletion(copSHI, indicationIdentifier);
			}

		} else if (ni_Event instanceof NISCSIHostPortChangedEvent) {
			NISCSIHostPort oldNIHostPort = ((NISCSIHostPortChangedEvent) ni_Event).getOldResource();
			logInfo("oldNIHostPort: " + oldNIHostPort, myEventCounter);
			NISCSIHostPort newNIHostPort = ((NISCSIHostPortChangedEvent) ni_Event).getNewResource();
			logInfo("newNIHostPort: " + newNIHostPort, myEventCounter);

			// Changed: the old resource's keys select the cache entry, and the check below
			// requires the new resource to map to the same storage system ID and controller ID at
			// indexes 1 and 2, because the new row is stored under the old key.
			String[] oldSHI = NCacheUtils.getHostPortKeys(oldNIHostPort);
			String strCIMID = NCacheUtils.getString(oldSHI);

			//Source and target must be the same port
			if (!oldSHI[1].equals(NCache.getStorageSystemID(newNIHostPort.getID().getESS()))
					|| !oldSHI[2].equals(NCache.getSCSIProtocolControllerID(newNIHostPort))) {
				throw new Exception(
						"_Invalid NISCSIHostPortChangedEvent event source and target are different");
			}

			Object[] arrOldHostPort = null;
			Object[] arrNewHostPort = null;
			try {
				//blockOperation
				blockOperation(strCIMID, htScsiHostPort, myEventCounter, oldSHI[1]);

				//retrieve old
				arrOldHostPort = (Object[]) NCache.get(oldSHI);
				// A missing old row is only logged here; the finally block then rebuilds both rows
				// from the events.
				if (arrOldHostPort == null) {
					logInfo("ERROR: Entry " + strCIMID + " not found in cache", myEventCounter);
				}
				logInfo("Old SCSIProtocolController: " + NCacheUtils.getString(arrOldHostPort), myEventCounter);

				//Add to the new HostPort the vector of ports
				List fcPortList = NCacheUtils.getFiberChannelPorts(oldNIHostPort.getID().getESS());
				arrNewHostPort = (Object[]) NCache.saveSCSIProtocolController(newNIHostPort,
						NCacheUtils.getVolumeGroup(newNIHostPort), fcPortList);
				logInfo("New SCSIProtocolController: " + NCacheUtils.getString(arrNewHostPort), myEventCounter);

				//
				NCache.set(oldSHI, arrNewHostPort);

			} finally {
				//releaseOperation
				releaseOperation(strCIMID, htScsiHostPort, myEventCounter);
				// When either row is missing both are rebuilt the same way, without volume group
				// or ports, so the comparison does not report differences that come only from how
				// the rows were built.
				if (arrOldHostPort == null || arrNewHostPort == null) {
					arrOldHostPort = (Object[]) NCache.saveSCSIProtocolController(oldNIHostPort, null, new Vector());
					arrNewHostPort = (Object[]) NCache.saveSCSIProtocolController(newNIHostPort, null, new Vector());
				}
				//needed in case an exception aborts the event processing
				sendIndicationFor_HostPortChangedEvent(oldSHI[1], arrOldHostPort, arrNewHostPort);
			}

		}

	} //end of method processNISCSIHostPortEvent

	//-----------------------------------------------------------------------------------
	private void processNIVolumeGroupEvent(NIVolumeGroupEvent ni_Event) throws Exception {

		// Created and deleted volume group events change nothing here and only release the
		// listener; a change rewrites the controller row of each host port that
		// NCacheUtils.getHostPorts returns for the group.
		long myEventCounter = eventsCounter;

		if (ni_Event instanceof NIVolumeGroupCreatedEvent) {
			notifyNIEventListener();
		} else if (ni_Event instanceof NIVolumeGroupDeletedEvent) {
			notifyNIEventListener();
		}

		else if (ni_Event instanceof NIVolumeGroupChangedEvent) {
			NIVolumeGroup oldNIVolumeGroup = ((NIVolumeGroupChangedEvent) ni_Event).getOldResource();
			logInfo("oldNIVolumeGroup: " + oldNIVolumeGroup, myEventCounter);
			NIVolumeGroup newNIVolumeGroup = ((NIVolumeGroupChangedEvent) ni_Event).getNewResource();
			logInfo("newNIVolumeGroup: " + newNIVolumeGroup, myEventCounter);
			//Check that both resources have the same ID
			if (!oldNIVolumeGroup.getID().equals(newNIVolumeGroup.getID())) {
				throw new Exception("_Invalid VolumeGroupChangedEvent (oldObjectID!=newObjectID) ");
			}

			Object[] arrOldHostPort = null;
			Object[] arrNewHostPort = null;

			NIESSID niessID = newNIVolumeGroup.getID().getESS();
			// Storage system ID of the group, used for the reload wait and for all conversions in
			// the loop below.
			String storageSystemID = NCache.getStorageSystemID(niessID);

			Vector hostPortList = null;
			// The listener is released in finally right after the host port lookup, before any key
			// is claimed; blockOperation signals it once more later.
			try {
				hostPortList = NCacheUtils.getHostPorts(newNIVolumeGroup, niessID);

			} finally {
				//needed in case an exception aborts the event processing
				this.notifyNIEventListener();
			}

			// arrObj and strCIMIDs are index-aligned with hostPortList, so the loop reads the key
			// of port i at index i of each.
			Object[] arrObj = NCacheUtils.getArrayHostPortKeys(hostPortList);
			String[] strCIMIDs = getArrayString(arrObj);
			try {
				//blockOperation
				blockOperation(strCIMIDs, htScsiHostPort, myEventCounter, storageSystemID);

				for (int i = 0; i < hostPortList.size(); i++) {
					String[] shi = (String[]) arrObj[i];

					// A missing row throws and ends the loop: ports already handled keep their new
					// rows and sent indications, the rest get neither, and no fallback indication
					// is sent here.
					arrOldHostPort = (Object[]) NCache.get(shi);
					if (arrOldHostPort == null) {
						throw new Exception("_Entry " + strCIMIDs[i] + " not found in cache");
					}
					logInfo("Old SCSIProtocolController: " + NCacheUtils.getString(arrOldHostPort), myEventCounter);

					//Update a copy of the entry
					arrNewHostPort = new Object[arrOldHostPort.length];
					System.arraycopy(arrOldHostPort, 0, arrNewHostPort, 0, arrOldHostPort.length);

					//Set up the volume group of the SCSI protocol controller
					NCache.saveSCSIProtocolController_setUpVolumeGroup((NISCSIHostPort) hostPortList.get(i),
							arrNewHostPort);
					//Add the volumes of the new volume group
					NCache.saveSCSIProtocolController_setUpVolumes(newNIVolumeGroup, arrNewHostPort);

					logInfo("New SCSIProtocolController: " + NCacheUtils.getString(arrNewHostPort), myEventCounter);

					NCache.set(shi, arrNewHostPort);

					// A fresh identifier per port keeps one port's conversion error from being
					// reported on the next port.
					CIMProperty indicationIdentifier = new CIMProperty("IndicationIdentifier",
							new CIMValue("", DT_STRING));
					CIMInstance vcSHI1 = convertToInst(storageSystemID, arrOldHostPort,
							"IBMTSESS_SCSIProtocolController", indicationIdentifier);
					CIMInstance vcSHI2 = convertToInst(storageSystemID, arrNewHostPort,
							"IBMTSESS_SCSIProtocolController", indicationIdentifier);
					//
					if (indicationIdentifier.getValue().getValue().toString().length() == 0) {
						indicationIdentifier = buildIndicationIdentifier("IBMTSESS_SCSIProtocolController",
								arrOldHostPort, arrNewHostPort);
					}
					IndicationProcessor.irh.processPseudoModification(vcSHI2, vcSHI1, indicationIdentifier);

				}
			} finally {
				//releaseOperation
				releaseOperation(strCIMIDs, htScsiHostPort, myEventCounter);
			}
		}

	} //end of method processNIVolumeGroupEvent

	//-----------------------------------------------------------------------------------
	private Object[] saveStorageSystem(NIESS changedESS) throws Exception {

		// Rebuilds the storage system row from the changed resource plus both API addresses kept
		// in its DeviceConfiguration.
		String key = NCache.getStorageSystemID((NIESSID) changedESS.getID());
		DeviceConfiguration dc = NCacheUtils.getDeviceConfiguration(key);
		return NCache.saveStorageSystem(changedESS, dc.apiIpAddress, dc.apiIPAddressA);

	}

	//-----------------------------------------------------------------------------------
	private void processNIESSEvent(NIESSEvent ni_Event) throws Exception {

		//VERY IMPORTANT: get the global counter
		long myEventCounter = eventsCounter;

		// Creation and deletion of a whole storage system are not mirrored in the cache; they are
		// logged and the listener is released.
		if (ni_Event instanceof NIESSCreatedEvent) {
			//For the time being, it does not add the ESS
			TransactionThread.log.debugMessage("ESSCreatedEvent is not supported", "");

			notifyNIEventListener();
		} else if (ni_Event instanceof NIESSDeletedEvent) {
			//For the time being, it does not delete the ESS
			TransactionThread.log.debugMessage("ESSDeletedEvent is not supported", "");

			notifyNIEventListener();
		} else if (ni_Event instanceof NIESSChangedEvent) {
			NIESS oldNIESS = ((NIESSChangedEvent) ni_Event).getOldResource();
			logInfo("oldNIESS: " + oldNIESS, myEventCounter);
			NIESS newNIESS = ((NIESSChangedEvent) ni_Event).getNewResource();
			logInfo("newNIESS: " + newNIESS, myEventCounter);
			//Check that both resources are of the same StorageSystem
			if (!oldNIESS.getID().equals(newNIESS.getID())) {
				throw new Exception("_Invalid ESSChangedEvent (oldObjectID!=newObjectID) ");
			}

			Object newStorageSystem[], oldStorageSystem[];

			NIESSState oldState = oldNIESS.getState();
			NIESSState newState = newNIESS.getState();
			String storageSystemID = NCache.getStorageSystemID((NIESSID) newNIESS.getID());

			// Storage system events claim no key in any table; their cache key is the class name
			// followed by the storage system ID twice, and index 1 feeds the conversions.
			String[] strCIMID = new String[] { "IBMTSESS_StorageSystem", storageSystemID, storageSystemID };

			// State options are compared by reference. A transition into Offline or into Online
			// from any other state triggers a full cache reload; every other change, including one
			// between two other states, only rewrites the storage system row.
			if (((oldState != NIESSStateOffline.Option && newState == NIESSStateOffline.Option) || (oldState != NIESSStateOnline.Option
					&& newState == NIESSStateOnline.Option))
			) {

				logInfo("The state of the ESS has changed, loading cache....", myEventCounter);

				DeviceConfiguration dc = NCacheUtils.getDeviceConfiguration(storageSystemID);

				//Wait for any cache update in progress
				stopIfCacheUpdate(storageSystemID);

				// stopIfCacheUpdate runs first so a reload already in progress finishes before
				// this one starts. Clearing the flag then makes other events of this system wait
				// in stopIfCacheUpdate, up to ten minutes each, until it is true again.
				dc.cacheAvailable = false;

				//Allow other events to be processed
				notifyNIEventListener();

				// The old row is read after the listener is released but before the reload
				// replaces the cached entries; the new row is read back once processCacheLoading
				// returns.
				oldStorageSystem = (Object[]) NCache.get(strCIMID);

				NCacheLoad il = new NCacheLoad();
				ProviderContext pc = new ProviderContext(-1L, null, null, dc, genericProvider);
				il.processCacheLoading(pc);

				newStorageSystem = (Object[]) NCache.get(strCIMID);
			} else {

				// Outside a state transition the listener is released first and the cached row
				// must exist; without it the '_Entry' error ends the event and no indication is
				// sent.
				notifyNIEventListener();

				oldStorageSystem = (Object[]) NCache.get(strCIMID);
				if (oldStorageSystem == null)
					throw new Exception("_Entry " + NCacheUtils.getString(strCIMID) + " not found in cache");
				newStorageSystem = saveStorageSystem(newNIESS);
				NCache.set(strCIMID, newStorageSystem);
			}

			logInfo("Old StorageSystem: " + NCacheUtils.getString(oldStorageSystem), myEventCounter);
			logInfo("New StorageSystem: " + NCacheUtils.getString(newStorageSystem), myEventCounter);
			CIMProperty indicationIdentifier = new CIMProperty("IndicationIdentifier", new CIMValue("", DT_STRING));
			// Both conversions use the shared identifier; if either fails, its error text becomes
			// the identifier and the base-properties text below is skipped.
			CIMInstance vcStorageSystem1 = convertToInst(strCIMID[1], oldStorageSystem, "IBMTSESS_StorageSystem",
					indicationIdentifier);
			CIMInstance vcStorageSystem2 = convertToInst(strCIMID[1], newStorageSystem, "IBMTSESS_StorageSystem",
					indicationIdentifier);
			if (indicationIdentifier.getValue().getValue().toString().length() == 0) {

				HashSet changedProperties = new HashSet();
				String ids = buildIndicationIdentifier("IBMTSESS_StorageSystem", oldStorageSystem, newStorageSystem,
						changedProperties);
				// codelevel is always reported, and EnabledState is added when it is not already
				// in the diff, so identifierText is never empty here. Example: codelevel X, EnabledState
				// unchanged at 2, and property P changed from a to b gives "Base properties:
				// codelevel = X; EnabledState = 2; Changed properties: P = [a] -> [b];".
				String identifierText = "codelevel = " + vcStorageSystem2.getProperty("codelevel").getValue();
				if (!changedProperties.contains("EnabledState"))
					identifierText += "; EnabledState = "
							+ newStorageSystem[NCache.getIndex("IBMTSESS_StorageSystem", "EnabledState")];

				if (identifierText.length() > 0) {
					identifierText = "Base properties: " + identifierText;
					if (ids.length() > 0) {
						identifierText += "; " + ids;
					}
				}
				// The combined text replaces the still-empty value of the same property object
				// used during conversion.
				indicationIdentifier.setValue(new CIMValue(identifierText, DT_STRING));
			}
			IndicationProcessor.irh.processPseudoModification(vcStorageSystem2, vcStorageSystem1, indicationIdentifier);

		}

	} //end processNIESSEvent

	//-----------------------------------------------------------------------------------
	private Object[] saveStorageExtent(NIRank niRank, Object[] oldExtent) throws Exception {

		// Opens a connection to the rank's storage system, takes advisor 0 and service 8 from it
		// and lets NCacheUtils build the extent row, reusing oldExtent when given. The connection
		// is released in finally, also when the build throws.
		Object[] newExtent;
		NIConfigurationAdvisor niCA;
		NILogicalConfigurationService niLCS;
		NIESSID niessID = niRank.getID().getESS();
		NIConnection NIConn = NCacheUtils.getConnection(niessID);
		Object resultSet = null;
		try {

			niCA = (NIConfigurationAdvisor) NIConn.getNIAdvisor((byte) 0);
			niLCS = (NILogicalConfigurationService) NIConn.getNIService((byte) 8);
			newExtent = NCacheUtils.saveStorageExtent(niCA, niLCS, niRank, oldExtent);

		} finally {
			NIConn.release();
		}

		return newExtent;

	} //end

	//-----------------------------------------------------------------------------------
	private void processNIRankEvent(NIRankEvent ni_Event) throws Exception {

		//VERY IMPORTANT: get the global counter
		long myEventCounter = eventsCounter;
		// Rank events map to IBMTSESS_StorageExtent rows; each branch follows the same claim,
		// update, release and indicate order as the Fibre Channel port handler.
		CIMProperty indicationIdentifier = new CIMProperty("IndicationIdentifier", new CIMValue("", DT_STRING));

		if (ni_Event instanceof NIRankCreatedEvent) {
			NIRank niRank = ((NIRankCreatedEvent) ni_Event).getResourceID();
			logInfo("niRank: " + niRank, myEventCounter);

			String[] storageExtent = NCacheUtils.getStorageExtentKeys((NIRankID) niRank.getID());
			String strCIMID = NCacheUtils.getString(storageExtent);
			Object[] extent = null;
			try {
				//save in cache
				blockOperation(strCIMID, rankEvents, myEventCounter, storageExtent[1]);
				extent = saveStorageExtent(niRank, null);
				logInfo("Created StorageExtent: " + NCacheUtils.getString(extent), myEventCounter);
				NCache.set(storageExtent, extent);

			} finally {
				releaseOperation(strCIMID, rankEvents, myEventCounter);
				if (extent == null) {
					// The fallback row is built from the rank alone, with a zero value and nulls
					// and without a connection, so it works even when the connection step failed.
					extent = NCache.saveStorageExtent(niRank, null, 0L, null);
				}
				//needed in case an exception aborts the event processing
				CIMInstance vcStorageExtent = convertToInst(storageExtent[1], extent, "IBMTSESS_StorageExtent",
						indicationIdentifier);

				//send the indication
				IndicationProcessor.irh.processPseudoCreation(vcStorageExtent, indicationIdentifier);
			}
		} else if (ni_Event instanceof NIRankDeletedEvent) {
			//--------------------------------------------------------
			NIRank niRank = ((NIRankDeletedEvent) ni_Event).getResourceID();
			logInfo("niRank: " + niRank, myEventCounter);

			String[] storageExtent = NCacheUtils.getStorageExtentKeys((NIRankID) niRank.getID());
			String strCIMID = NCacheUtils.getString(storageExtent);
			Object[] extent = null;

			try {
				// Deleted: the removal happens only after the key is claimed; a missing entry
				// raises the '_Entry' error, and the deletion path is then built from the event's
				// rank.
				blockOperation(strCIMID, rankEvents, myEventCounter, storageExtent[1]);
				//throws an exception if not exists
				if ((extent = (Object[]) NCache.remove(storageExtent)) == null)
					throw new Exception("_Entry " + strCIMID + " not found in cache");
				//
				logInfo("Deleted StorageExtent: " + NCacheUtils.getString(extent), myEventCounter);
				//

			} finally {
				releaseOperation(strCIMID, rankEvents, myEventCounter);
				if (extent == null) {
					extent = NCache.saveStorageExtent(niRank, null, 0L, null);
				}
				//needed in case an exception aborts the event processing
				CIMObjectPath copStorageExtent = convertToCOP(storageExtent[1], extent, "IBMTSESS_StorageExtent",
						indicationIdentifier);

				//send the indication
				IndicationProcessor.irh.processPseudoDeletion(copStorageExtent, indicationIdentifier);
			}
		} else if (ni_Event instanceof NIRankChangedEvent) {
			//--------------------------------------------------------
			NIRank oldNIRank = ((NIRankChangedEvent) ni_Event).getOldResource();
			logInfo("oldNIRank: " + oldNIRank, myEventCounter);
			NIRank newNIRank = ((NIRankChangedEvent) ni_Event).getNewResource();
			logInfo("newNIRank: " + newNIRank, myEventCounter);
			//Check that both resources have the same ID
			if (!oldNIRank.getID().equals(newNIRank.getID())) {
				throw new Exception("_Invalid RankChangedEvent (oldObjectID!=newObjectID) ");
			}

			String[] storageExtent = NCacheUtils.getStorageExtentKeys((NIRankID) oldNIRank.getID());
			String strCIMID = NCacheUtils.getString(storageExtent);

			Object[] oldExtent = null;
			Object[] newExtent = null;
			try {
				//blockOperation
				blockOperation(strCIMID, rankEvents, myEventCounter, storageExtent[1]);

				//gets old from cache
				oldExtent = (Object[]) NCache.get(storageExtent);
				logInfo("Old StorageExtent: " + NCacheUtils.getString(oldExtent), myEventCounter);
				if (oldExtent == null)
					logInfo("ERROR: Entry " + strCIMID + " not found in cache", myEventCounter);
				// Passes the cached row so the new extent can be built on it; a null old row is
				// passed through unchanged.
				newExtent = saveStorageExtent(newNIRank, oldExtent);

				logInfo("New StorageExtent: " + NCacheUtils.getString(newExtent), myEventCounter);
				NCache.set(storageExtent, newExtent);

			} finally {
				releaseOperation(strCIMID, rankEvents, myEventCounter);
				// Unlike the Fibre Channel handler, both rows are rebuilt when either is missing,
				// so a fallback never pairs a cached row with a minimal one.
				if (oldExtent == null || newExtent == null) {
					oldExtent = NCache.saveStorageExtent(oldNIRank, null, 0L, null);
					newExtent = NCache.saveStorageExtent(newNIRank, null, 0L, null);
				}
				//needed in case an exception aborts the event processing
				CIMInstance vcStorageExtent1 = convertToInst(storageExtent[1], oldExtent, "IBMTSESS_StorageExtent",
						indicationIdentifier);
				CIMInstance vcStorageExtent2 = convertToInst(storageExtent[1], newExtent, "IBMTSESS_StorageExtent",
						indicationIdentifier);

				//check that we send an empty string
				if (indicationIdentifier.getValue().getValue().toString().length() == 0) {
					indicationIdentifier = buildIndicationIdentifier("IBMTSESS_StorageExtent", oldExtent, newExtent);
				}
				//send the indication
				IndicationProcessor.irh.processPseudoModification(vcStorageExtent2, vcStorageExtent1,
						indicationIdentifier);
			}

		}

	} //end processNIRankEvent

	//-----------------------------------------------------------------------------------
	private Object[] saveVolumeSpace(NIExtentPool niExtentPool, Object[] oldVolSpace) throws Exception {

		// Same connection pattern as saveStorageExtent, but only advisor 0 is needed to build the
		// extent pool's volume space row.
		Object[] newVolSpace;
		NIConfigurationAdvisor niCA;
		NIESSID niessID = niExtentPool.getID().getESS();
		NIConnection NIConn = NCacheUtils.getConnection(niessID);
		Object resultSet = null;
		try {

			niCA = (NIConfigurationAdvisor) NIConn.getNIAdvisor((byte) 0);

			newVolSpace = NCacheUtils.saveVolumeSpace(niCA, niExtentPool, oldVolSpace);

		} finally {
			NIConn.release();
		}

		return newVolSpace;

	} //end

	//-----------------------------------------------------------------------------------
	private Object[] saveVolume(NIVolume niVolume, Object[] oldVolume) throws Exception {

		// Builds a volume row through service 8 of a connection to the volume's storage system;
		// the connection is released in finally.
		Object[] newVolume;
		NILogicalConfigurationService niLCS;
		NIESSID niessID = niVolume.getID().getESS();
		NIConnection NIConn = NCacheUtils.getConnection(niessID);
		Object resultSet = null;
		try {

			niLCS = (NILogicalConfigurationService) NIConn.getNIService((byte) 8);
			newVolume = NCacheUtils.saveVolume(niLCS, niVolume, oldVolume);

		} finally {
			NIConn.release();
		}

		return newVolume;

	} //end

	//-----------------------------------------------------------------------------------
	private void processNIExtentPoolEvent(NIExtentPoolEvent ni_Event) throws Exception {

		//VERY IMPORTANT: get the global counter
		long myEventCounter = eventsCounter;

		// Extent pool events map to IBMTSESS_VolumeSpace rows keyed by the pool ID, with the
		// storage system ID at index 1 of the key array.
		CIMProperty indicationIdentifier = new CIMProperty("IndicationIdentifier", new CIMValue("", DT_STRING));

		if (ni_Event instanceof NIExtentPoolCreatedEvent) {
			NIExtentPool niExtentPool = ((NIExtentPoolCreatedEvent) ni_Event).getResourceID();
			logInfo("niExtentPool: " + niExtentPool, myEventCounter);

			String[] strStorageVolumeSpace = NCacheUtils.getVolSpaceKeys((NIExtentPoolID) niExtentPool.getID());
			String strCIMID = NCacheUtils.getString(strStorageVolumeSpace);
			Object[] volSpace = null;
			try {
				//save in cache
				blockOperation(strCIMID, extPoolEvents, myEventCounter, strStorageVolumeSpace[1]);
				volSpace = saveVolumeSpace(niExtentPool, null);
				logInfo("Created VolumeSpace: " + NCacheUtils.getString(volSpace), myEventCounter);
				NCache.set(strStorageVolumeSpace, volSpace);
			} finally {
				releaseOperation(strCIMID, extPoolEvents, myEventCounter);
				if (volSpace == null) {
					// The fallback row comes from NCache.saveStoragePool with the pool, nulls and
					// five zero BigInteger values, and needs no connection.
					volSpace = NCache.saveStoragePool(niExtentPool, null, null, new BigInteger("0"),
							new BigInteger("0"), new BigInteger("0"), new BigInteger("0"), new BigInteger("0"), null);
				}
				//needed in case an exception aborts the event processing
				//send the indication
				CIMInstance vcVolSpace = convertToInst(strStorageVolumeSpace[1], volSpace, "IBMTSESS_VolumeSpace",
						indicationIdentifier);

				IndicationProcessor.irh.processPseudoCreation(vcVolSpace, indicationIdentifier);
			}
		} else if (ni_Event instanceof NIExtentPoolDeletedEvent) {
			NIExtentPool niExtentPool = ((NIExtentPoolDeletedEvent) ni_Event).getResourceID();
			logInfo("niExtentPool: " + niExtentPool, myEventCounter);

			String[] strStorageVolumeSpace = NCacheUtils.getVolSpaceKeys((NIExtentPoolID) niExtentPool.getID());
			String strCIMID = NCacheUtils.getString(strStorageVolumeSpace);
			Object[] volSpace = null;

			try {
				//blockOperation
				blockOperation(strCIMID, extPoolEvents, myEventCounter, strStorageVolumeSpace[1]);
				//throws an exception if not exists
				if ((volSpace = (Object[]) NCache.remove(strStorageVolumeSpace)) == null) {
					// A missing cache entry ends the update, but the deletion indication is still
					// sent from the fallback row built in finally.
					throw new Exception("_Entry " + strCIMID + " not found in cache");
				}

				logInfo("Deleted VolumeSpace: " + NCacheUtils.getString(volSpace), myEventCounter);
				//

			} finally {
				//releaseOperation
				releaseOperation(strCIMID, extPoolEvents, myEventCounter);
				if (volSpace == null) {
					volSpace = NCache.saveStoragePool(niExtentPool, null, null, new BigInteger("0"),
							new BigInteger("0"), new BigInteger("0"), new BigInteger("0"), new BigInteger("0"), null);
				}
				//needed in case an exception aborts the event processing
				//send Indications
				CIMObjectPath copVolSpace = convertToCOP(strStorageVolumeSpace[1], volSpace, "IBMTSESS_VolumeSpace",
						indicationIdentifier);

				IndicationProcessor.irh.processPseudoDeletion(copVolSpace, indicationIdentifier);
			}
		} else if (ni_Event instanceof NIExtentPoolChangedEvent) {
			NIExtentPool oldNIExtentPool = ((NIExtentPoolChangedEvent) ni_Event).getOldResource();
			logInfo("oldNIExtentPool: " + oldNIExtentPool, myEventCounter);
			NIExtentPool newNIExtentPool = ((NIExtentPoolChangedEvent) ni_Event).getNewResource();
			logInfo("newNIExtentPool: " + newNIExtentPool, myEventCounter);
			//Check that both resources have the same ID
			if (!oldNIExtentPool.getID().equals(newNIExtentPool.getID())) {
				throw new Exception("_Invalid ExtentPoolChangedEvent (oldObjectID!=newObjectID)");
			}

			String[] strStorageVolumeSpace = NCacheUtils.getVolSpaceKeys((NIExtentPoolID) oldNIExtentPool.getID());
			String strCIMID = NCacheUtils.getString(strStorageVolumeSpace);

			Object[] oldVolSpace = null;
			Object[] newVolSpace = null;
			try {
				//blockOperation
				blockOperation(strCIMID, extPoolEvents, myEventCounter, strStorageVolumeSpace[1]);

				//gets old from cache
				oldVolSpace = (Object[]) NCache.get(strStorageVolumeSpace);
				logInfo("Old VolumeSpace: " + NCacheUtils.getString(oldVolSpace), myEventCounter);
				if (oldVolSpace == null)
					logInfo("ERROR: Entry " + strCIMID + " not found in cache", myEventCounter);

				//
				newVolSpace = saveVolumeSpace(newNIExtentPool, oldVolSpace);

				logInfo("New VolumeSpace: " + NCacheUtils.getString(newVolSpace), myEventCounter);
				NCache.set(strStorageVolumeSpace, newVolSpace);

			} finally {
				releaseOperation(strCIMID, extPoolEvents, myEventCounter);
				// Both rows are rebuilt from the events when either is missing, so old and new
				// have the same minimal form.
				if (oldVolSpace == null || newVolSpace == null) {
					oldVolSpace = NCache.saveStoragePool(oldNIExtentPool, null, null, new BigInteger("0"),
							new BigInteger("0"), new BigInteger("0"), new BigInteger("0"), new BigInteger("0"), null);
					newVolSpace = NCache.saveStoragePool(newNIExtentPool, null, null, new BigInteger("0"),
							new BigInteger("0"), new BigInteger("0"), new BigInteger("0"), new BigInteger("0"), null);
				}
				//needed in case an exception aborts the event processing
				//send Indications
				CIMInstance vcVolSpace1 = convertToInst(strStorageVolumeSpace[1], oldVolSpace, "IBMTSESS_VolumeSpace",
						indicationIdentifier);
				CIMInstance vcVolSpace2 = convertToInst(strStorageVolumeSpace[1], newVolSpace, "IBMTSESS_VolumeSpace",
						indicationIdentifier);

				//check that we send an empty string
				if (indicationIdentifier.getValue().getValue().toString().length() == 0) {
					indicationIdentifier = buildIndicationIdentifier("IBMTSESS_VolumeSpace", oldVolSpace, newVolSpace);
				}

				IndicationProcessor.irh.processPseudoModification(vcVolSpace2, vcVolSpace1, indicationIdentifier);
			}

		}

	} //end of method processNIExtentPoolEvent

	//-----------------------------------------------------------------------------------
	private void processNIVolumeEvent(NIVolumeEvent ni_Event) throws Exception {

		// Volume events map to IBMTSESS_Volume rows; creation and deletion follow the usual
		// pattern, while a change adds base property values to the identifier.
		long myEventCounter = eventsCounter;
		CIMProperty indicationIdentifier = new CIMProperty("IndicationIdentifier", new CIMValue("", DT_STRING));

		if (ni_Event instanceof NIVolumeCreatedEvent) {
			NIVolume niVolume = ((NIVolumeCreatedEvent) ni_Event).getResourceID();
			logInfo("niVolume: " + niVolume.toString(), myEventCounter);

			String[] strStorageVolume = NCacheUtils.getVolKeys((NIVolumeID) niVolume.getID());
			String strCIMID = NCacheUtils.getString(strStorageVolume);

			Object[] volume = null;
			try {
				//blockOperation
				blockOperation(strCIMID, volEvents, myEventCounter, strStorageVolume[1]);
				volume = saveVolume(niVolume, null);
				logInfo("Created Volume: " + NCacheUtils.getString(volume), myEventCounter);
				NCache.set(strStorageVolume, volume);
			} finally {
				releaseOperation(strCIMID, volEvents, myEventCounter);
				if (volume == null) {
					// NCache.saveVolume builds a row from the event's volume without a connection,
					// for when the claim or saveVolume failed.
					volume = NCache.saveVolume(niVolume, null);
				}
				//needed in case an exception aborts the event processing
				//send the indication
				CIMInstance vcVolume1 = convertToInst(strStorageVolume[1], volume, "IBMTSESS_Volume",
						indicationIdentifier);

				IndicationProcessor.irh.processPseudoCreation(vcVolume1, indicationIdentifier);
			}
		} else if (ni_Event instanceof NIVolumeDeletedEvent) {
			NIVolume niVolume = ((NIVolumeDeletedEvent) ni_Event).getResourceID();
			logInfo("niVolume: " + niVolume.toString(), myEventCounter);

			String[] strStorageVolume = NCacheUtils.getVolKeys((NIVolumeID) niVolume.getID());
			String strCIMID = NCacheUtils.getString(strStorageVolume);
			// Deleted: NCacheUtils.removeVolume runs only after the cache entry was found and
			// removed, since a missing entry throws first.
			Object[] volume = null;

			try {
				blockOperation(strCIMID, volEvents, myEventCounter, strStorageVolume[1]);
				//VERY IMPORTANT:do it after the block, do not change the order.
				//throws an exception if not exists
				if ((volume = (Object[]) NCache.remove(strStorageVolume)) == null)
					throw new Exception("_Entry " + strCIMID + " not found in cache");
				//Remove it
				NCacheUtils.removeVolume(strStorageVolume[1], strStorageVolume[2]);
				//	
				logInfo("Deleted Volume: " + NCacheUtils.getString(volume), myEventCounter);

			} finally {
				releaseOperation(strCIMID, volEvents, myEventCounter);
				if (volume == null) {
					volume = NCache.saveVolume(niVolume, null);
				}
				//needed in case an exception aborts the event processing
				//send Indications
				CIMObjectPath copVol1 = convertToCOP(strStorageVolume[1], volume, "IBMTSESS_Volume",
						indicationIdentifier);

				IndicationProcessor.irh.processPseudoDeletion(copVol1, indicationIdentifier);
			}
		} else if (ni_Event instanceof NIVolumeChangedEvent) {
			NIVolume oldNIVolume = ((NIVolumeChangedEvent) ni_Event).getOldResource();
			logInfo("oldNIVolume: " + oldNIVolume, myEventCounter);
			NIVolume newNIVolume = ((NIVolumeChangedEvent) ni_Event).getNewResource();
			logInfo("newNIVolume: " + newNIVolume, myEventCounter);
			//Check that both resources have the same ID
			if (!oldNIVolume.getID().equals(newNIVolume.getID())) {
				throw new Exception("_Invalid VolumeChangedEvent (oldObjectID!=newObjectID)");
			}

			String[] strStorageVolume = NCacheUtils.getVolKeys((NIVolumeID) oldNIVolume.getID());
			String strCIMID = NCacheUtils.getString(strStorageVolume);

			Object[] oldVolume = null;
			Object[] newVolume = null;
			try {
				//blockOperation
				blockOperation(strCIMID, volEvents, myEventCounter, strStorageVolume[1]);

				//gets old from cache
				oldVolume = (Object[]) NCache.get(strStorageVolume);
				logInfo("Old Volume: " + NCacheUtils.getString(oldVolume), myEventCounter);
				if (oldVolume == null)
					logInfo("ERROR: Entry " + strCIMID + " not found in cache", myEventCounter);

				//
				newVolume = saveVolume(newNIVolume, oldVolume);

				logInfo("New Volume: " + NCacheUtils.getString(newVolume), myEventCounter);
				NCache.set(strStorageVolume, newVolume);

			} finally {
				releaseOperation(strCIMID, volEvents, myEventCounter);
				// Both rows are rebuilt when either is missing, as in the rank and extent pool
				// handlers.
				if (oldVolume == null || newVolume == null) {
					oldVolume = NCache.saveVolume(oldNIVolume, null);
					newVolume = NCache.saveVolume(newNIVolume, null);
				}
				//needed in case an exception aborts the event processing
				//send Indications
				CIMInstance vcVolume1 = convertToInst(strStorageVolume[1], oldVolume, "IBMTSESS_Volume",
						indicationIdentifier);
				CIMInstance vcVolume2 = convertToInst(strStorageVolume[1], newVolume, "IBMTSESS_Volume",
						indicationIdentifier);

				if (indicationIdentifier.getValue().getValue().toString().length() == 0) {
					// format, cap and DataState are listed with their new values unless they
					// already appear in the diff. Example: only cap changed from 10 to 20, format
					// F, DataState 2 gives "Base properties: ; format = F; DataState = 2; Changed
					// properties: cap = [10] -> [20];".
					HashSet changedProperties = new HashSet();
					String ids = buildIndicationIdentifier("IBMTSESS_Volume", oldVolume, newVolume, changedProperties);
					String identifierText = "";
					if (!changedProperties.contains("format"))
						identifierText += "; format = " + newVolume[NCache.getIndex("IBMTSESS_Volume", "format")];
					if (!changedProperties.contains("cap"))
						identifierText += "; cap = " + newVolume[NCache.getIndex("IBMTSESS_Volume", "cap")];
					if (!changedProperties.contains("DataState"))
						identifierText += "; DataState = " + newVolume[NCache.getIndex("IBMTSESS_Volume", "DataState")];

					if (identifierText.length() > 0) {
						identifierText = "Base properties: " + identifierText;
						if (ids.length() > 0) {
							identifierText += "; " + ids;
						}
					}
					indicationIdentifier.setValue(new CIMValue(identifierText, DT_STRING));
				}
				IndicationProcessor.irh.processPseudoModification(vcVolume2, vcVolume1, indicationIdentifier);
			}

		}

	} //end of method processNIVolumeEvent

	//-----------------------------------------------------------------------------------
	private Object[] savePhysicalPackages(int operation, NIESSID niessID, NIArray ni_Array, Object[] oldPhysPacks)
			throws Exception {

		// Builds old and new physical package data for an array event through advisor 0 and
		// service 8 of one connection, released in finally. The result is the three-slot array
		// read by sendArrayEventIndications.
		Object[] newPhysPacks;
		NIConfigurationAdvisor niCA;
		NILogicalConfigurationService niLCS;
		NIConnection NIConn = NCacheUtils.getConnection(niessID);
		Object resultSet = null;
		try {
			niCA = (NIConfigurationAdvisor) NIConn.getNIAdvisor((byte) 0);
			niLCS = (NILogicalConfigurationService) NIConn.getNIService((byte) 8);
			newPhysPacks = NCacheUtils.savePhysicalPackages(niLCS, niCA, operation, ni_Array, oldPhysPacks);

		} finally {
			NIConn.release();
		}

		return newPhysPacks;

	} //end of method savePhysicalPackages

	//-----------------------------------------------------------------------------------
	private void sendArrayEventIndications(String storageSystemID, Object[] arrPPsIAParray, long myEventCounter)
			throws CIMException {

		// Slot 0 holds a pair of old and new physical package row arrays, slot 1 a Vector of
		// old/new disk drive row pairs, and slot 2 an old/new primordial pool pair or null. Each
		// pair yields one modification indication.
		Object[] ppPairs = (Object[]) arrPPsIAParray[0];
		Object[] oldPPs = (Object[]) ppPairs[0];
		Object[] newPPs = (Object[]) ppPairs[1];

		// One identifier object serves every indication of this event, so after a failed
		// conversion all following indications carry its error text instead of a diff.
		CIMProperty indicationIdentifier = new CIMProperty("IndicationIdentifier", new CIMValue("", DT_STRING));
		// The loop runs over the new packages and reads the old one at the same index, so oldPPs
		// must be at least as long as newPPs.
		for (int i = 0; i < newPPs.length; i++) {
			logInfo("Old PhysicalPackage[" + i + "]: " + NCacheUtils.getString(oldPPs[i]), myEventCounter);
			logInfo("New PhysicalPackage[" + i + "]: " + NCacheUtils.getString(newPPs[i]), myEventCounter);
			CIMInstance vcPP1 = convertToInst(storageSystemID, (Object[]) oldPPs[i], "IBMTSESS_PhysicalPackage",
					indicationIdentifier);
			CIMInstance vcPP2 = convertToInst(storageSystemID, (Object[]) newPPs[i], "IBMTSESS_PhysicalPackage",
					indicationIdentifier);
			IndicationProcessor.irh.processPseudoModification(vcPP2, vcPP1,
					indicationIdentifier.getValue().getValue().toString().length() == 0
							? buildIndicationIdentifier("IBMTSESS_PhysicalPackage", (Object[]) oldPPs[i],
									(Object[]) newPPs[i])
							: indicationIdentifier);
		}

		//
		Vector addedRemovedDriverList = (Vector) arrPPsIAParray[1];
		for (int i = 0; i < addedRemovedDriverList.size(); i++) {
			// Each Vector element is a two-slot array of old and new disk drive rows.
			Object[] dPairs = (Object[]) addedRemovedDriverList.elementAt(i);
			CIMInstance vcDriver1 = convertToInst(storageSystemID, (Object[]) dPairs[0], "IBMTSESS_DiskDrive",
					indicationIdentifier);
			CIMInstance vcDriver2 = convertToInst(storageSystemID, (Object[]) dPairs[1], "IBMTSESS_DiskDrive",
					indicationIdentifier);
			IndicationProcessor.irh.processPseudoModification(vcDriver2, vcDriver1,
					indicationIdentifier.getValue().getValue().toString().length() == 0
							? buildIndicationIdentifier("IBMTSESS_DiskDrive", (Object[]) dPairs[0],
									(Object[]) dPairs[1])
							: indicationIdentifier);
		}

		//
		if (arrPPsIAParray[2] != null) {
			// Slot 2 is null when no primordial pool change is reported, and then no pool
			// indication is sent.
			Object[] oldNewPrimordial = (Object[]) arrPPsIAParray[2];
			CIMInstance vcPrimordial1 = convertToInst(storageSystemID, (Object[]) oldNewPrimordial[0],
					"IBMTSESS_PrimordialStoragePool", indicationIdentifier);
			CIMInstance vcPrimordial2 = convertToInst(storageSystemID, (Object[]) oldNewPrimordial[1],
					"IBMTSESS_PrimordialStoragePool", indicationIdentifier);
			IndicationProcessor.irh.processPseudoModification(vcPrimordial2, vcPrimordial1,
					indicationIdentifier.getValue().getValue().toString().length() == 0
							? buildIndicationIdentifier("IBMTSESS_PrimordialStoragePool",
									(Object[]) oldNewPrimordial[0], (Object[]) oldNewPrimordial[1])
							: indicationIdentifier);
		}

	} //end

	//-----------------------------------------------------------------------------------
	private void processNIArrayEvent(NIArrayEvent ni_Event) throws Exception {

		long myEventCounter = eventsCounter;
		NIArray niArray = null;
		//operation passed to savePhysicalPackages: 1 addition, 2 setting, 3 removal
		int operationType = -1;
		if (ni_Event instanceof NIArrayChangedEvent) {
			NIArray oldNIArray = ((NIArrayChangedEvent) ni_Event).getOldResource();
			logInfo("oldNIArray: " + oldNIArray, myEventCounter);
			NIArray newNIArray = ((NIArrayChangedEvent) ni_Event).getNewResource();
			logInfo("newNIArray: " + newNIArray, myEventCounter);
			//Check that both resources have the same ID
			if (!oldNIArray.getID().equals(newNIArray.getID())) {
				throw new Exception("_Invalid ArrayChangedEvent (oldObjectID!=newObjectID)");
			}
			// A changed array matters only when its rank assignment changes: both rank IDs null,
			// or equal, means nothing to do and the listener is released. Example: rank R1 on both
			// sides returns here; null to R1 or R1 to R2 becomes operation 2 with the new array.
			if ((oldNIArray.getRankID() == null && newNIArray.getRankID() == null)
					|| (oldNIArray.getRankID() != null && newNIArray.getRankID() != null
							&& oldNIArray.getRankID().equals(newNIArray.getRankID()))) {
				logInfo("No action is required");
				notifyNIEventListener();
				return;
			} else {
				operationType = 2;
				niArray = newNIArray;
			}
		} else if (ni_Event instanceof NIArrayCreatedEvent) {
			NIArrayCreatedEvent niArrayCreatedEvent = (NIArrayCreatedEvent) ni_Event;
			niArray = niArrayCreatedEvent.getResourceID();
			operationType = 1;
			logInfo("niArray: " + niArray.toString(), myEventCounter);
		} else if (ni_Event instanceof NIArrayDeletedEvent) {
			NIArrayDeletedEvent niarrayDeletedEvent = (NIArrayDeletedEvent) ni_Event;
			niArray = niarrayDeletedEvent.getResourceID();
			operationType = 3;
			logInfo("niArray: " + niArray.toString(), myEventCounter);

		} else {
			// Any other array event is logged and dropped before any key is claimed.
			logInfo("WARNING: Unknown or unsupported Internal Service event: " + ni_Event.getClass());
			return;
		}
		//
		NIESSID niessID = niArray.getID().getESS();
		String storageSystemID = NCache.getStorageSystemID(niessID);
		// One key per array site of the array; blockOperation claims all of them, so two array
		// events sharing a site wait on each other through the array table.
		Object[] arrObj = NCacheUtils.getArArraySiteKeys(niArray.getArraySites(), storageSystemID);
		String[] strCIMIDs = getArrayString(arrObj);
		// Here the indications are sent inside the try after the cache work, so if the claim or
		// the save fails nothing is sent and only the keys are released. The site keys themselves
		// are handed to savePhysicalPackages as its old data argument.
		try {
			//blockOperation
			blockOperation(strCIMIDs, arrayEvents, myEventCounter, NCache.getStorageSystemID(niessID));
			//send the new PPs and arrays
			Object[] oldNewPPsIAARParray = savePhysicalPackages(operationType, niessID, niArray, arrObj);
			//Send the indications...
			this.sendArrayEventIndications(storageSystemID, oldNewPPsIAARParray, myEventCounter);

		} finally {
			//releaseOperation
			releaseOperation(strCIMIDs, arrayEvents, myEventCounter);
		}

	}

	//=====================Utilities===============================
	//-----------------------------------------------------------------------------------
	protected void logInfo(String s) {
		// Passes counter 0, which logInfo prints as sixteen zeros.
		logInfo(s, 0);
	}

	//-----------------------------------------------------------------------------------
	protected void logInfo(String s, long counter) {
		//dump the stack and get info
		StringWriter buffer = new StringWriter();
		PrintWriter out = new PrintWriter(buffer);
		// Finds its caller from a fresh stack trace: the text after the first '(' starts inside
		// this method's own frame, the next "at " begins the frame above it, and that frame's
		// qualified method name is split at its last '.' into class and method. When reached
		// through logInfo(String), that frame is the one-argument overload itself.
		new Throwable().printStackTrace(out);
		String dump1 = buffer.toString();
		dump1 = dump1.substring((dump1.indexOf("(")) + 1);
		String dump2 = dump1.substring((dump1.indexOf("at ")) + 3, dump1.indexOf("("));
		String cls = dump2.substring(0, dump2.lastIndexOf("."));
		String mth = dump2.substring(dump2.lastIndexOf(".") + 1);
		// Pads the counter in hexadecimal to 16 digits: counter 26 gives "1a", and fifteen zeros
		// followed by "1a" are cut to their last 16 characters, "000000000000001a".
		String id = "000000000000000" + Long.toHexString(counter);
		id = id.substring(id.length() - 16);
		// The logged class is the short class name prefixed by the padded counter, so all lines of
		// one event share the same prefix.
		String classdesc = id + " " + cls.substring(cls.lastIndexOf(".") + 1);
		//log it
		if (logEventInfo)
			TransactionThread.log.indDebugMax(classdesc, mth, s);
	}

	//-----------------------------------------------------------------------------------
	protected class Bool {
		/**
		 * Mutable flag object used both as the monitor for wait and notify and as the completion
		 * flag; in this class notifyNIEventListener only ever sets val to true.
		 */
		boolean val;

		//-----------------------------------------------------------------------------------
		Bool(boolean b) {
			this.val = b;
		}
	}
}
