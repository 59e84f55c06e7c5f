/*
 * Builds CIM instances or object paths for copy relationships, remote volumes and PPRC paths from
 * data held by a storage device's internal service. processStorageSynchronized and processPPRCPath
 * each take a pooled connection for the device's API address, query the PPRC and (for
 * relationships) FlashCopy services, and release the connection before returning. Relationships
 * pass through role filtering and then populateStgSynchronize, which uses getVolCOP and
 * getStgSyncInstance to build one result per relationship. Paths are deduplicated by sortPPRCPaths
 * and converted by getPPRCPathInstance. The static vEssID set, filled once from the configured
 * devices, decides through checkEssConfig whether each side of a relationship is local or remote.
 */
package com.ibm.provider.ess;

import com.ibm.cim.CIMClass;
import com.ibm.cim.CIMDataType;
import com.ibm.cim.CIMDateTime;
import com.ibm.cim.CIMException;
import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cim.CIMValue;
import com.ibm.cim.UnsignedInt16;
import com.ibm.cim.UnsignedInt32;
import com.ibm.cimom.CIMOMHandle;
import com.ibm.http.TransactionThread;
import com.ibm.provider.common.DeviceConfiguration;
import com.ibm.provider.common.GenericProvider;
import com.ibm.provider.common.ProviderDictionary;
import com.ibm.provider.common.RequestContext;
import com.ibm.provider.ess.cache.NCache;
import com.ibm.provider.ess.connection.NIConnection;
import com.ibm.provider.ess.connection.NIConnectionManager;
import com.ibm.provider.ess.methods.MethodHelper;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.results.NIAttribute;
import com.ibm.storage.ess.ni.application.results.NICopyServicesQueryResult;
import com.ibm.storage.ess.ni.application.results.NIFlashCopyAttribute;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPath;
import com.ibm.storage.ess.ni.application.results.NILogicalPathQueryResult;
import com.ibm.storage.ess.ni.application.results.NIPPRCAttribute;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.exception.NIResourceNotFoundServerException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NISwitchPortID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.services.NIFlashCopyService;
import com.ibm.storage.ess.ni.services.NIPPRCService;

import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Apart from the static vEssID set, a handler keeps only the CIMOM handle and provider it was
 * built with; each request brings its own RequestContext and the Vector that results are appended
 * to.
 */
public class EssNIHandler implements EssProviderConstants
{

	/**
	 * Used to fetch the CIM class definition from which every produced instance is created, in
	 * getVolCOP, getStgSyncInstance and getPPRCPathInstance.
	 */
	private CIMOMHandle cimomHandle = null;
	/**
	 * Supplies the device configurations, cached property reads and dictionary header positions,
	 * and receives process indications; isConnected also casts it to EssProvider to reach the
	 * event handler.
	 */
	private GenericProvider genericProvider = null;
	/**
	 * Number of extra connect attempts isConnected makes after a failed one; read from the global
	 * parameters when the handler is constructed.
	 */
	private final int MAX_RETRY = TransactionThread.globalParms.maxRetry;
	/**
	 * Pause handed to Thread.sleep between connect attempts in isConnected, so it is in
	 * milliseconds.
	 */
	private final long RETRY_SLEEP = TransactionThread.globalParms.retryInterval;
	/**
	 * Storage-system identifiers of all configured devices, shared by every handler; an identifier
	 * outside this set marks the remote side of a relationship.
	 */
	private static Vector vEssID = null;

	public EssNIHandler(CIMOMHandle cimomhandle, GenericProvider genProvider)
	{
		cimomHandle = cimomhandle;
		genericProvider = genProvider;
		// The set is built only while it is still null, so the first handler fills it and later
		// handlers reuse it without rebuilding, even if the configuration list changes.
		if (vEssID == null)
		{
			// Each configuration's apiRelatedObj is cast to NIESSID, so any configuration holding
			// another type would throw ClassCastException here.
			DeviceConfiguration[] configs	= genericProvider.getBranch(null);
			vEssID	= new Vector();

			for (int i = 0; i < configs.length; i++)
			{
				NIESSID apiObj = (NIESSID)configs[i].apiRelatedObj;

				// Duplicate identifiers and configurations without an identifier are skipped, so
				// the set holds each distinct non-null identifier once.
				if (!vEssID.contains(apiObj)) {
					if (apiObj != null) {
						vEssID.add(apiObj);
					}
				}
			}
		}
	}

	/**
	 * Marks each class name, and each association joined with a referenced class by a hyphen, with
	 * the value 1 through setNISupport.
	 */
	public static void populateDictionary(ProviderDictionary dictionary) {
		dictionary.setNISupport("IBMTSESS_PPRCPath", 1);
		dictionary.setNISupport("IBMTSESS_StorageSynchronized", 1);
		dictionary.setNISupport("IBMTSESS_StorageSynchronized-IBMTSESS_Volume", 1);
		dictionary.setNISupport("IBMTSESS_RemoteSourceStorageSynchronized", 1);
		dictionary.setNISupport("IBMTSESS_RemoteSourceStorageSynchronized-IBMTSESS_Volume", 1);
		dictionary.setNISupport("IBMTSESS_RemoteSourceStorageSynchronized-IBMTSESS_RemoteVolume", 1);
		dictionary.setNISupport("IBMTSESS_RemoteTargetStorageSynchronized", 1);
		dictionary.setNISupport("IBMTSESS_RemoteTargetStorageSynchronized-IBMTSESS_Volume", 1);
		dictionary.setNISupport("IBMTSESS_RemoteTargetStorageSynchronized-IBMTSESS_RemoteVolume", 1);
		dictionary.setNISupport("IBMTSESS_RemoteVolume", 1);
	}

	/**
	* gets/enums instances of class "IBMTSESS_Storagesynchronized" and its associations.
	*
	* @param context
	* @param deviceConfiguration
	* @param instances the vector to which the results are added
	*/

	public void processStorageSynchronized(RequestContext context, DeviceConfiguration deviceConfiguration,Vector instances)
	{
		/*
		**
		**	References related to the class "IBMTSESS_StorageSynchronized"
		**	IBMTSESS_StorageSynchronized, flashcopy or pprc pair
		**	IBMTSESS_StorageSynchronized.SystemElement, Source volume
		**	IBMTSESS_StorageSynchronized.SyncedElement, Target Volume
		**
		**	1.	When the primary source storage system is local and secondary volume is local
		**		Association of ESS_StorageSynchronized with ESS_Volume where the ESS_Volume is either source
		**		or target and both the source and target are local
		**
		**	2.	When the primary source storage system is local and secondary volume is remote
		**		Association of ESS_StorageSynchronized with ESS_RemoteTargetStorageSynchronized (filtered)
		**		- IBMTSESS_RemoteTargetStorageSynchronized.SyncedElement - ESS_RemoteVolume
		**		- ESS_RemoteTargetStorageSynchronized.SystemElement - ESS_Volume
		**
		**	3.	When the primary source storage system is remote and secondary volume is local
		**		Association of ESS_StorageSynchronized with ESS_RemoteSourceStorageSynchronized (filtered)
		**		- ESS_RemoteSourceStorageSynchronized.SyncedElement - ESS_Volume
		**		- ESS_RemoteSourceStorageSynchronized.SystemElement - ESS_RemoteVolume
		*/

		String nameSpace= context.nameSpace;
		boolean pathOnly = context.pathOnly;
		// The connection comes from the shared manager keyed by the API address; when none is
		// returned nothing has been acquired, so the method returns without releasing.
		NIConnection niConnection = NIConnectionManager.getInstance().getConnection(deviceConfiguration.apiIpAddress);

		if (niConnection == null)
			return;

		// A connection that fails its check is still handed back through release, so the manager
		// regains it; no instances are added.
		if (niConnection.checkNiConnection() == false)
		{
			niConnection.release();
			return;
		}
		 // Both services are needed, because the class-only branch queries FlashCopy and PPRC over
		 // the same range; if either is missing the connection is released and nothing is added.
		 NIFlashCopyService niFlashCopyService = (NIFlashCopyService)niConnection.getNIService((byte) 6);
		 NIPPRCService niPPRCService =(NIPPRCService) niConnection.getNIService((byte) 12);
		 if (niFlashCopyService == null || niPPRCService == null)
		 {
			 niConnection.release();
			 return;
		 }

		// The request counts as class-only when it carries no source object path or one without
		// keys, as for enumerateInstances or an association call that names no specific object.
		boolean isClassOnly = false;
		if(context.sourceCOP == null)
		{
			isClassOnly = true;
		}
		else
		{
			Vector keys = context.sourceCOP.getKeys();
			if(keys == null || keys.isEmpty())
			{
				isClassOnly = true;
			}
		}


		if(isClassOnly)
		{

		if(context.cimClass.getName().equalsIgnoreCase("IBMTSESS_StorageSynchronized"))
			TransactionThread.log.debugMessage("enumInstances/getInstance or association call without role for of ESS_StorageSynchronized", null);
		else if(context.cimClass.getName().equalsIgnoreCase("IBMTSESS_RemoteSourceStorageSynchronized"))
			TransactionThread.log.debugMessage("enumInstances/getInstance or association call without role for ESS_RemoteSourceStorageSynchronized", null);
		else if(context.cimClass.getName().equalsIgnoreCase("IBMTSESS_RemoteTargetStorageSynchronized"))
			TransactionThread.log.debugMessage("enumInstances/getInstance or association call without role for ESS_RemoteTargetStorageSynchronized", null);
		else if(context.cimClass.getName().equalsIgnoreCase("IBMTSESS_RemoteVolume"))
			TransactionThread.log.debugMessage("enumInstances/getInstance for ESS_RemoteVolume", null);


		// tempInstance is replaced by each populateStgSynchronize result; the clear calls below
		// only empty the previous vector, which has already been copied into instances.
		Vector tempInstance = new Vector();
		NIVolumeID niSourceVolumeID = null;
		NIVolumeID niTargetVolumeID = null;
		NICopyServicesQueryResult flashQueryCSQryResult = null;
		NICopyServicesQueryResult pprcQueryCSQryResult = null;
		try
		{
			// getNiVol splits "0000" into LSS 0x00, volume 0x00 and "ffff" into LSS 0xff, volume
			// 0xff on this device, so the two ids bracket every volume of the device; no subsystem
			// id is passed, so getNiVol derives it.
			niSourceVolumeID = getNiVol("0000", null, deviceConfiguration);
			niTargetVolumeID = getNiVol("ffff", null, deviceConfiguration);
		}
		catch (Exception e)
		{
			TransactionThread.log.debugError("Exception for getNiVol in processStorageSynchronized", e);
			TransactionThread.log.exception(e);

			// A not-found error names the missing resource; a volume is printed in the four-digit
			// LSS-plus-volume form from getCliVol, an LSS as its hex number.
			if(e instanceof NIResourceNotFoundServerException)
			{
				NIResourceID niResourceID = ((NIResourceNotFoundServerException)e).getResourceID();
				if (niResourceID instanceof NIVolumeID)
				{
					String clivol = getCliVol((NIVolumeID)niResourceID);
					// Error handle
					System.out.println("getNiVol: clivol in the NIResourceNotFoundServerException is "+clivol);
				}
				else if (niResourceID instanceof NILSSID)
				{
					System.out.println("getNiVol: lssid in the NIResourceNotFoundServerException is "+Integer.toHexString(((NILSSID)niResourceID).getLSSNumber()));
				}
			}
		}

		try
		{
			// Get all the flashcopy and PPRC pairs
			if (niSourceVolumeID.compareTo(niTargetVolumeID) <= 0)
			{
				// Only the StorageSynchronized class asks for FlashCopy pairs; the remote classes
				// and RemoteVolume are built from PPRC relationships alone.
				if(context.cimClass.getName().equalsIgnoreCase("IBMTSESS_StorageSynchronized"))
				{
					Utils.showNIMethodParams("NIFlashCopyService", "queryRelationship", new Object[] {
						niSourceVolumeID, niTargetVolumeID });
					flashQueryCSQryResult = niFlashCopyService.queryRelationship(
						niSourceVolumeID, niTargetVolumeID);
					Utils.logNIResultValue("NIFlashCopyService",
						"queryRelationship", flashQueryCSQryResult);
				}

				Utils.showNIMethodParams("NIPPRCService", "queryRelationship", new Object[] {
					niSourceVolumeID, niTargetVolumeID });
				pprcQueryCSQryResult = niPPRCService.queryRelationship(niSourceVolumeID, niTargetVolumeID);
				Utils.logNIResultValue("NIPPRCService", "queryRelationship", pprcQueryCSQryResult);
			}
			else
			{
				if(context.cimClass.getName().equalsIgnoreCase("IBMTSESS_StorageSynchronized"))
				{
					Utils.showNIMethodParams("NIFlashCopyService", "queryRelationship", new Object[] {
						niTargetVolumeID, niSourceVolumeID });
					flashQueryCSQryResult = niFlashCopyService.queryRelationship(
						niTargetVolumeID, niSourceVolumeID);
					Utils.logNIResultValue("NIFlashCopyService",
						"queryRelationship", flashQueryCSQryResult);
				}
				Utils.showNIMethodParams("NIPPRCService", "queryRelationship", new Object[] {
					niTargetVolumeID, niSourceVolumeID });
				pprcQueryCSQryResult = niPPRCService.queryRelationship(niTargetVolumeID,niSourceVolumeID );
				Utils.logNIResultValue("NIPPRCService", "queryRelationship", pprcQueryCSQryResult);
			}
		}
		catch(Exception e)
		{
			TransactionThread.log.exception(e);
			if(e instanceof NIResourceNotFoundServerException)
			{
				NIResourceID niResourceID = ((NIResourceNotFoundServerException)e).getResourceID();
				if ( niResourceID instanceof NIVolumeID)
				{
					String clivol = getCliVol((NIVolumeID)niResourceID);
					// Error handle
					System.out.println("clivol in the NIResourceNotFoundServerException is "+clivol);
				}
				else if (niResourceID instanceof NILSSID)
				{
					System.out.println("lssid in the NIResourceNotFoundServerException is "+Integer.toHexString(((NILSSID)niResourceID).getLSSNumber()));
				}
			}
		}

			try
			{

				// An unsuccessful result is only logged; its relationship list is still converted
				// when it is non-empty. FlashCopy and PPRC lists are converted separately and
				// appended in that order.
				if ((flashQueryCSQryResult != null))
				{

					Vector relList = flashQueryCSQryResult.getRelationshipList();
					if(flashQueryCSQryResult.isSuccessful()==false)
						TransactionThread.log.debugMessage("FC Relationships query returned by Internal Service is not successful",null);
					if (( relList != null ) && ( relList.size() > 0 ))
					{
						tempInstance.clear();
						// populateStgSynchronize applies the per-class local/remote filter, and
						// with isClassOnly set it keeps only pairs whose source lies on this
						// device.
						tempInstance = populateStgSynchronize(relList, context, deviceConfiguration, isClassOnly);
						instances.addAll(tempInstance);
					}

				}
				if (( pprcQueryCSQryResult != null))
				{
					Vector relList = pprcQueryCSQryResult.getRelationshipList();
					if(pprcQueryCSQryResult.isSuccessful()==false)
						TransactionThread.log.debugMessage("PPRC Relationships query returned Internal Service by is not successful",null);
					if (( relList != null ) && ( relList.size() > 0 ))
					{
						tempInstance.clear();
						tempInstance = populateStgSynchronize(relList, context, deviceConfiguration, isClassOnly);
						instances.addAll(tempInstance);
					}
				}

			}
			catch(Exception e)
			{
				TransactionThread.log.exception(e);
				TransactionThread.log.debugError("Exception for populateStgSynchronize in processStorageSynchronized", e);
			}

		}
		else
		{
			//isClassOnly is FALSE
			CIMObjectPath sourceCOP = null;
			CIMObjectPath targetCOP = null;
			String sourceClassName = null;
			String deviceID = null;
			String volId = null;
			String lssId = null;
			String essId = null;
			String ssId = null;
			NIVolumeID niVolumeID = null;
			NICopyServicesQueryResult flashQueryCSQryResult = null;
			NICopyServicesQueryResult pprcQueryCSQryResult = null;
			CIMInstance sourceInstance = null;
			CIMInstance targetInstance = null;
			NIFlashCopyAttribute flashAttribute = null;
			NIPPRCAttribute pprcAttribute = null;
			try
			{
				sourceClassName = context.sourceCOP.getObjectName();
				if(sourceClassName.equalsIgnoreCase("IBMTSESS_Volume"))
				{
					// getFastProperty reads the volume's DeviceID and subsystem id from the source
					// path; getNiVol reads the first two hex digits of DeviceID as the LSS and the
					// rest as the volume number.
					deviceID = genericProvider.getFastProperty(0, context.sourceCOP, context.sourceCOP.getObjectName(),
					"DeviceID").toString();

					ssId = genericProvider.getFastProperty(0, context.sourceCOP, context.sourceCOP.getObjectName(),
					"ss").toString();

					niVolumeID = getNiVol(deviceID, ssId, deviceConfiguration);
					Utils.showNIMethodParams("NIFlashCopyService", "queryRelationship", niVolumeID);
					flashQueryCSQryResult = niFlashCopyService.queryRelationship(niVolumeID);
					Utils.logNIResultValue("NIFlashCopyService", "queryRelationship", flashQueryCSQryResult);

                    Utils.showNIMethodParams("NIPPRCService", "queryRelationship", new Object[] {
                            niVolumeID, niVolumeID });
                    // Passing the volume as both ends limits the PPRC range query to this one
                    // volume; the role filter below still decides whether it must be the source or
                    // the target.
                    pprcQueryCSQryResult = niPPRCService.queryRelationship(niVolumeID, niVolumeID);
                    Utils.logNIResultValue("NIPPRCService", "queryRelationship", pprcQueryCSQryResult);

				}
				else if(sourceClassName.equalsIgnoreCase("IBMTSESS_RemoteVolume"))
				{
					// The remote volume's VolID, LssID and EssID are kept as strings and later
					// compared case-insensitively with strings built from each relationship, not
					// parsed.
					volId = genericProvider.getFastProperty(0, context.sourceCOP, context.sourceCOP.getObjectName(),
					"VolID").toString();

					lssId = genericProvider.getFastProperty(0, context.sourceCOP, context.sourceCOP.getObjectName(),
					"LssID").toString();

					essId = genericProvider.getFastProperty(0, context.sourceCOP, context.sourceCOP.getObjectName(),
					"EssID").toString();

					// Both the source NI LSS and target NI LSS should be (0000, FFFF) for
					// ESS_RemoteVolume instances
					NIVolumeID niSourceVolumeID = getNiVol("0000",null,deviceConfiguration);
					NIVolumeID niTargetVolumeID = getNiVol("ffff",null,deviceConfiguration);

					// A remote volume cannot be addressed on this device, so the whole PPRC range
					// is read and each relationship is matched against these three keys further
					// down.
					if (niSourceVolumeID.compareTo(niTargetVolumeID) <= 0)
					{
						Utils.showNIMethodParams("NIPPRCService", "queryRelationship", new Object[] {
							niSourceVolumeID, niTargetVolumeID });
						pprcQueryCSQryResult = niPPRCService.queryRelationship(niSourceVolumeID, niTargetVolumeID);
					}
					else
					{
						Utils.showNIMethodParams("NIPPRCService", "queryRelationship", new Object[] {
							niTargetVolumeID, niSourceVolumeID });
						pprcQueryCSQryResult = niPPRCService.queryRelationship(niTargetVolumeID, niSourceVolumeID);
					}
					Utils.logNIResultValue("NIPPRCService", "queryRelationship", pprcQueryCSQryResult);
				}
				else if(sourceClassName.equalsIgnoreCase("IBMTSESS_StorageSynchronized"))
				{
                    // A pair used as the source: its SystemElement and SyncedElement references
                    // are parsed back into object paths, and both volumes are rebuilt as NI ids.
                    sourceCOP = context.sourceCOP;

                    String sourceCOPClassName = sourceCOP.getObjectName();

                    targetCOP = MethodHelper.getCOP(genericProvider.getFastProperty(0, sourceCOP,
                        sourceCOPClassName, "SystemElement").toString());

                    CIMObjectPath secondaryCOP = MethodHelper.getCOP(genericProvider.getFastProperty(0, sourceCOP,
                            sourceCOPClassName, "SyncedElement").toString());

                    // sourceClassName now holds the class of the SystemElement volume, and both
                    // property reads below use the referenced volumes' own paths and classes.
                    sourceClassName = targetCOP.getObjectName();
                    String targetClassName = secondaryCOP.getObjectName();

                    deviceID = genericProvider.getFastProperty(0, targetCOP, sourceClassName, "DeviceID").toString();

                    ssId = genericProvider.getFastProperty(0, targetCOP, sourceClassName, "ss").toString();

                    String targetDeviceID = genericProvider.getFastProperty(0, secondaryCOP, targetClassName,
                        "DeviceID").toString();

                    String targetSSId = genericProvider.getFastProperty(0, secondaryCOP, targetClassName,
                        "ss").toString();

                    // A single source-to-target pair is queried on both services, so at most this
                    // pair is found as FlashCopy, PPRC, or both.
                    NIResourceIDPair[] apiVolumeID = new NIResourceIDPair[1];
                    apiVolumeID[0] = new NIResourceIDPair(getNiVol(deviceID, ssId, deviceConfiguration), getNiVol(targetDeviceID, targetSSId, deviceConfiguration));

                    NICopyServicesQueryResult queryCSR = null;
                    NICopyServicesQueryResult pprcQueryCSR = null;

                    Utils.showNIMethodParams("NIFlashCopyService", "queryRelationship", apiVolumeID);
                    queryCSR = niFlashCopyService.queryRelationship(apiVolumeID);
                    Utils.logNIResultValue("NIFlashCopyService", "queryRelationship", queryCSR);

                    Utils.showNIMethodParams("NIPPRCService", "queryRelationship", apiVolumeID);
                    pprcQueryCSR = niPPRCService.queryRelationship(apiVolumeID);
                    Utils.logNIResultValue("NIPPRCService", "queryRelationship", pprcQueryCSR);

                    // These results go straight into instances without role filtering;
                    // flashQueryCSQryResult and pprcQueryCSQryResult stay null here, so the
                    // filtering blocks below are skipped.
                    try
                    {
                        if (queryCSR != null)
                        {
                            if (queryCSR.isSuccessful())
                            {
                                instances.addAll(populateStgSynchronize(queryCSR.getRelationshipList(), context, deviceConfiguration, isClassOnly));
                            }
                        }

                        // PPRC Relationship between source and in target ESS
                        if (pprcQueryCSR.isSuccessful())
                        {
                            instances.addAll(populateStgSynchronize(pprcQueryCSR.getRelationshipList(), context, deviceConfiguration, isClassOnly));
                        }

                    }
                    catch(Exception e)
                    {
                        TransactionThread.log.error("Exception from populateStgSynchronize in processStorageSynchronized");
                        TransactionThread.log.exception(e);
                    }
				}

			}
			catch(Exception e)
			{
				// Any failure while building ids or querying ends this stage; a not-found error is
				// reported like the one in the class-only branch, and whichever results were
				// already assigned still reach the filtering below.
				TransactionThread.log.exception(e);
				if(e instanceof NIResourceNotFoundServerException)
				{
					NIResourceID niResourceID = ((NIResourceNotFoundServerException)e).getResourceID();
					if ( niResourceID instanceof NIVolumeID)
					{
						String clivol = getCliVol((NIVolumeID)niResourceID);
						// Error handle
						System.out.println("clivol in the NIResourceNotFoundServerException is "+clivol);
					}
					else if (niResourceID instanceof NILSSID)
					{
						System.out.println("lssid in the NIResourceNotFoundServerException is "+Integer.toHexString(((NILSSID)niResourceID).getLSSNumber()));
					}
				}
			}

			// Relationships chosen by the role filter, kept apart by copy type and by the end that
			// matched: SystemElement fills the Source vectors, SyncedElement the Target vectors.
			Vector pprcSourceSyncedElementRel = new Vector();
			Vector pprcTargetSyncedElementRel = new Vector();

			Vector fcSourceSyncedElementRel = new Vector();
			Vector fcTargetSyncedElementRel = new Vector();

			if( pprcQueryCSQryResult != null && pprcQueryCSQryResult.isSuccessful())
			{
				try
				{
					Vector relList = pprcQueryCSQryResult.getRelationshipList();

					for(int count=0; count<relList.size(); count++)
					{
						NIRelationship nirelationship = (NIRelationship)(relList.elementAt(count));
						NIResourceIDPair niresourceIDPair = nirelationship.getResourcePair();

						NIVolumeID nisourceID = (NIVolumeID)niresourceIDPair.getSource();
						NIVolumeID nitargetID = (NIVolumeID)niresourceIDPair.getTarget();

                        // For a local volume, the SystemElement role keeps relationships whose
                        // source id equals niVolumeID, and SyncedElement keeps those whose target
                        // id equals it.
                        if(context.sourceCOP.getObjectName().equalsIgnoreCase("IBMTSESS_Volume"))
                        {
                            if("SystemElement".equalsIgnoreCase(context.sourceRole))
                            {
                                if(nisourceID.compareTo(niVolumeID) == 0)
                                {
                                    pprcSourceSyncedElementRel.add(nirelationship);
                                }
                            }
                            else if("SyncedElement".equalsIgnoreCase(context.sourceRole))
                            {
                                if(nitargetID.compareTo(niVolumeID) == 0)
                                {
                                    pprcTargetSyncedElementRel.add(nirelationship);
                                }
                            }
                        }
						else if(context.sourceCOP.getObjectName().equalsIgnoreCase("IBMTSESS_RemoteVolume"))
						{
							// For a remote volume, only the RemoteSource class with the
							// SystemElement role matches on the source side; RemoteTarget with
							// SyncedElement matches on the target side, and any other class and
							// role combination adds nothing.
							if(context.cimClass.getName().equalsIgnoreCase("IBMTSESS_RemoteSourceStorageSynchronized"))
							{
								if("SystemElement".equalsIgnoreCase(context.sourceRole))
								{
									// Get the LSS id, Volume id of the Source volume and compare with the clis volume

									NILSSID niSourceLSSID = nisourceID.getLSS();
									int sourceLSSID = niSourceLSSID.getLSSNumber();
									NIESSID sourceESSID = niSourceLSSID.getESS();
									int sourceVolumeID = nisourceID.getVolNumber();


									// The storage-system id comes from NCache for the
									// relationship's ESS and is compared with the remote volume's
									// EssID.
									String sourceSSID = NCache.getStorageSystemID(sourceESSID);
									String sourceESSVol = Integer.toHexString(sourceLSSID);
									String sourceESSVolID = Integer.toHexString(sourceVolumeID);

									// Both numbers are padded to two hex digits; for example LSS
									// 0x1a and volume 0x5 give "1a" and "05", so clivol is "1a05".
									if(sourceESSVol.length()<2)
									{
										sourceESSVol = "0"+sourceESSVol;
									}

									if(sourceESSVolID.length()<2)
									{
										sourceESSVolID = "0"+sourceESSVolID;
									}

									String clivol = sourceESSVol+sourceESSVolID;

									// Compare the sourceSSID with the essId
									// Compare the clivol with the volId
									if((sourceSSID.equalsIgnoreCase(essId)) && (sourceESSVol.equalsIgnoreCase(lssId)) && (clivol.equalsIgnoreCase(volId)) )
									 {
										pprcSourceSyncedElementRel.add(nirelationship);
									 }
								}
							}
							else if(context.cimClass.getName().equalsIgnoreCase("IBMTSESS_RemoteTargetStorageSynchronized"))
							{
								if("SyncedElement".equalsIgnoreCase(context.sourceRole))
								{
									// Get the LSS id, Volume id of the Target volume and compare with the clis volume

									NILSSID niTargetLSSID = nitargetID.getLSS();
									int targetLSSID = niTargetLSSID.getLSSNumber();
									NIESSID targetESSID = niTargetLSSID.getESS();
									int targetVolumeID = nitargetID.getVolNumber();


									String targetSSID = NCache.getStorageSystemID(targetESSID);
									String targetESSVol = Integer.toHexString(targetLSSID);
									String targetESSVolID = Integer.toHexString(targetVolumeID);

									if(targetESSVol.length()<2)
									{
										targetESSVol = "0"+targetESSVol;
									}

									if(targetESSVolID.length()<2)
									{
										targetESSVolID = "0"+targetESSVolID;
									}

									String clivol = targetESSVol+targetESSVolID;

									// Compare the targetSSID with the essId
									// Compare the clivol with the volId
									if((targetSSID.equalsIgnoreCase(essId)) && (targetESSVol.equalsIgnoreCase(lssId)) && (clivol.equalsIgnoreCase(volId)) )
									 {
										pprcTargetSyncedElementRel.add(nirelationship);
									 }
								}
							}
						}

					}
					NIRelationship[] pprcSourceSyncedElementRelArray = new NIRelationship[pprcSourceSyncedElementRel.size()];
					NIRelationship[] pprcTargetSyncedElementRelArray = new NIRelationship[pprcTargetSyncedElementRel.size()];

					for (int cnt=0; cnt<pprcSourceSyncedElementRel.size(); cnt++)
					{
						pprcSourceSyncedElementRelArray[cnt] = (NIRelationship)pprcSourceSyncedElementRel.get(cnt);
					}

					for (int cnt=0; cnt<pprcTargetSyncedElementRel.size(); cnt++)
					{
						pprcTargetSyncedElementRelArray[cnt] = (NIRelationship)pprcTargetSyncedElementRel.get(cnt);
					}

					Vector pprcAssocInst = new Vector();

					// The role picks which filtered list is converted; with no role the whole
					// unfiltered list is converted, and a role naming neither end adds nothing.
					if( "SystemElement".equalsIgnoreCase(context.sourceRole))
					{
						pprcAssocInst.clear();
						pprcAssocInst = populateStgSynchronize(pprcSourceSyncedElementRel, context, deviceConfiguration, isClassOnly);
						instances.addAll(pprcAssocInst);
					}
					else if( "SyncedElement".equalsIgnoreCase(context.sourceRole))
					{
						pprcAssocInst.clear();
						pprcAssocInst = populateStgSynchronize(pprcTargetSyncedElementRel, context, deviceConfiguration, isClassOnly);
						instances.addAll(pprcAssocInst);
					}
					else if (context.sourceRole == null)
					{
						pprcAssocInst.clear();
						pprcAssocInst = populateStgSynchronize(relList, context, deviceConfiguration, isClassOnly);
						instances.addAll(pprcAssocInst);
					}


				}
				catch(Exception e)
				{
					TransactionThread.log.exception(e);
					TransactionThread.log.debugError("Exception for PPRC relationship in processStorageSynchronized: ", e);
				}
			}
			// Only the local-volume branch reaches this block, because the remote-volume and pair
			// branches leave flashQueryCSQryResult null.
			if(flashQueryCSQryResult != null && flashQueryCSQryResult.isSuccessful())
			{
				try
				{
					Vector relList = flashQueryCSQryResult.getRelationshipList();
					for(int count=0; count<relList.size(); count++)
					{
						NIRelationship nirelationship = (NIRelationship)(relList.elementAt(count));
						NIResourceIDPair niresourceIDPair = nirelationship.getResourcePair();

						NIVolumeID nisourceID = (NIVolumeID)niresourceIDPair.getSource();
						NIVolumeID nitargetID = (NIVolumeID)niresourceIDPair.getTarget();

						if("SystemElement".equalsIgnoreCase(context.sourceRole))
						{
							if(nisourceID.compareTo(niVolumeID) == 0)
							{
								fcSourceSyncedElementRel.add(nirelationship);
							}
						}
						else if("SyncedElement".equalsIgnoreCase(context.sourceRole))
						{
							if(nitargetID.compareTo(niVolumeID) == 0)
							{
								fcTargetSyncedElementRel.add(nirelationship);
							}
						}

					}

					Vector fcAssocInst = new Vector();

					if ( "SystemElement".equalsIgnoreCase(context.sourceRole))
					{
						fcAssocInst.clear();
						fcAssocInst = populateStgSynchronize(fcSourceSyncedElementRel, context, deviceConfiguration, isClassOnly);
						instances.addAll(fcAssocInst);
					}
					else if ( "SyncedElement".equalsIgnoreCase(context.sourceRole))
					{
						fcAssocInst.clear();
						fcAssocInst = populateStgSynchronize(fcTargetSyncedElementRel, context, deviceConfiguration, isClassOnly);
						instances.addAll(fcAssocInst);
					}
					else if (context.sourceRole == null)
					{
						fcAssocInst.clear();
						fcAssocInst = populateStgSynchronize(relList, context, deviceConfiguration, isClassOnly);
						instances.addAll(fcAssocInst);
					}


				}
				catch(Exception e)
				{
					TransactionThread.log.exception(e);
					TransactionThread.log.debugError("Exception for FC relationship in processStorageSynchronized: ", e);
				}
			}
		}
		// Both branches end here, so the connection taken at the start is released once the
		// instances have been added.
		niConnection.release();
	}

	/**
	 * Builds a volume id on this device from a four-hex-digit LSS-plus-volume string and an
	 * optional hex subsystem id; a null, empty or "***" subsystem id counts as absent.
	 */
	private NIVolumeID getNiVol(String ESSId, String ssHex,DeviceConfiguration deviceConfig)
	{
		String essInfo = deviceConfig.id;

		String volIdHex = ESSId.substring(2);
		String lssIdHex = ESSId.substring(0, 2);

		int volNum = Integer.parseInt(volIdHex, 16);
		int lssNum = Integer.parseInt(lssIdHex, 16);
		int ssNum = 0;

		// With a subsystem id supplied, a device flagged isESSNNN whose id starts with "1750."
		// still gets -1, the unspecified subsystem id; any other device parses the supplied value
		// as hex.
		if((ssHex != null) && (!ssHex.equals("")) && (!ssHex.equals("***")))
		{
			// ss id is passed in
			if(deviceConfig.isESSNNN && essInfo.startsWith("1750."))
			{
				ssNum = -1;
			}
			else
			{
				ssNum = Integer.parseInt(ssHex, 16);
			}
		}
		else
		{
			// Without a subsystem id, a device not flagged isESSNNN gets one derived from the LSS;
			// for LSS 0x1a the string "ff1a" parses to 65306, while LSS below 0x10 or an isESSNNN
			// device gets -1.
			if((lssNum >= 0x10) && (!deviceConfig.isESSNNN))
			{
					// Derive the subsystem id for LSS numbers of 16 and above
				   String volId=  "ff" + Integer.toHexString(lssNum);
				   ssNum = Integer.parseInt(volId, 16);
			}
			else
			{
				// For ESSNNN or for LSS less than 16 no subsystem id is used for the NILSSID
				ssNum = -1; //Subsystem Id is unspecified
			}
		}
		// The ESS id always comes from the device configuration, so the result addresses a volume
		// on this device whatever subsystem id was chosen.
		NIESSID niEssID = (NIESSID)deviceConfig.apiRelatedObj;
		NILSSID niLssID = new NILSSID(niEssID,lssNum,ssNum);
		NIVolumeID niVolID = new NIVolumeID(niLssID,volNum);

		return niVolID;
	}

	/**
	 * Formats a volume id as two-hex-digit LSS followed by two-hex-digit volume in lower case; LSS
	 * 0x1a, volume 5 give "1a05". Values above 0xff are not cut, so the result grows beyond four
	 * digits.
	 */
	private String getCliVol(NIVolumeID volId)
	{
		int volumeNumber = volId.getVolNumber();
		String temppVolumeNumber = Long.toHexString(volumeNumber).toLowerCase();

		NILSSID lssId = volId.getLSS();
		long lssNumber = lssId.getLSSNumber();

		String temppLssNumber = Long.toHexString(lssNumber).toLowerCase();

		if (temppLssNumber.length() < 2)
				temppLssNumber = "0" + temppLssNumber;
		if (temppVolumeNumber.length() < 2)
				temppVolumeNumber = "0" + temppVolumeNumber;

		String clivolId = temppLssNumber + temppVolumeNumber;

		return clivolId;

	}

	/**
	 * Converts each relationship in the list into a StorageSynchronized-type instance or path, or
	 * a RemoteVolume, depending on the requested class. A side counts as local when its ESS id is
	 * in vEssID and as remote otherwise, and each class keeps only its own combination.
	 */
	private Vector populateStgSynchronize(Vector relList, RequestContext context, DeviceConfiguration deviceConfiguration, boolean isClassOnly)
	{

		TransactionThread.log.debug((relList == null)
			? "relationship list is null"
			: "size of relationship list is " + relList.size());
		Vector stgInstances = new Vector();
		String nameSpace= context.nameSpace;
		boolean pathOnly = context.pathOnly;

		// The configuration list is read once per call and used to find the configured device
		// whose id matches each relationship side's storage-system id.
		DeviceConfiguration retrievedConfig[] = genericProvider.getBranch(null);

		if( relList != null )
		{
			for (int i=0;i<relList.size();i++)
			{
				NIRelationship niRelationship = (NIRelationship)relList.elementAt(i);
				if( niRelationship != null )
				{
					NIResourceIDPair niResourceIDPair = niRelationship.getResourcePair();
					NIResourceID niSource = niResourceIDPair.getSource();
					NIResourceID niTarget = niResourceIDPair.getTarget();

					// Both ends are cast to NIVolumeID, so the list must hold volume relationships
					// only.
					NIESSID sourceESSID = ((NIVolumeID)niSource).getLSS().getESS();
					boolean isResXESSConf = checkEssConfig(sourceESSID);
					String sourceESSId = NCache.getStorageSystemID(sourceESSID);
					NIESSID targetESSID = ((NIVolumeID)niTarget).getLSS().getESS();
					boolean isResYESSConf = checkEssConfig(targetESSID);
					String targetESSId = NCache.getStorageSystemID(targetESSID);

					if(context.cimClass.getName().equalsIgnoreCase("IBMTSESS_StorageSynchronized"))
					{
						// Because && binds tighter than ||, the test reads: both sides local, and
						// either class-only with the source on this device, or an association with
						// a source path. In class-only mode a pair sourced on another configured
						// device is skipped here.
						if(isResXESSConf && isResYESSConf && (isClassOnly && sourceESSID.compareTo((NIESSID)deviceConfiguration.apiRelatedObj)==0 || !isClassOnly && context.sourceCOP !=null))
						{
							String modifSourceId = getCliVol((NIVolumeID)niSource);
							String modifTargetId = getCliVol((NIVolumeID)niTarget);

							CIMObjectPath resXCOP = null;
							CIMObjectPath resYCOP = null;

							// Each end's reference is built against the configured device whose id
							// matches its storage-system id, compared case-insensitively; when no
							// device matches, that reference stays null.
							for (int cnt =0; cnt<retrievedConfig.length; cnt++)
							{
								if(retrievedConfig[cnt].id.equalsIgnoreCase(sourceESSId))
								{
									resXCOP = (CIMObjectPath)(getVolCOP( nameSpace, modifSourceId, retrievedConfig[cnt].id,"IBMTSESS_Volume", true ));
								}

								if(retrievedConfig[cnt].id.equalsIgnoreCase(targetESSId))
								{
									resYCOP = (CIMObjectPath)(getVolCOP( nameSpace, modifTargetId, retrievedConfig[cnt].id,"IBMTSESS_Volume", true ));
								}
							}

							// getStgSyncInstance returns a path or an instance according to
							// context.pathOnly, matching the casts below.
							Object stgInstance = getStgSyncInstance (context, resXCOP, resYCOP, niRelationship);

							if( pathOnly )
								stgInstances.add((CIMObjectPath)stgInstance);
							else
								stgInstances.add((CIMInstance)stgInstance);
						}
					}
					else if(context.cimClass.getName().equalsIgnoreCase("IBMTSESS_RemoteSourceStorageSynchronized"))
					{

						//This means Source in remote
						if(!isResXESSConf && isResYESSConf)
						{
							String modifSourceId = getCliVol((NIVolumeID)niSource);
							String modifTargetId = getCliVol((NIVolumeID)niTarget);

							CIMObjectPath resXCOP = null;
							CIMObjectPath resYCOP = null;

							resXCOP = (CIMObjectPath)(getVolCOP( nameSpace, modifSourceId, sourceESSId,"IBMTSESS_RemoteVolume", true ));

							for (int cnt =0; cnt<retrievedConfig.length; cnt++)
							{
								if(retrievedConfig[cnt].id.equalsIgnoreCase(targetESSId))
								{
									resYCOP = (CIMObjectPath)(getVolCOP( nameSpace, modifTargetId, retrievedConfig[cnt].id,"IBMTSESS_Volume", true ));
								}
							}

							Object stgInstance = getStgSyncInstance (context, resXCOP, resYCOP, niRelationship);
							if( pathOnly )
								stgInstances.add((CIMObjectPath)stgInstance);
							else
								stgInstances.add((CIMInstance)stgInstance);
						}
					}
					else if(context.cimClass.getName().equalsIgnoreCase("IBMTSESS_RemoteTargetStorageSynchronized"))
					{
						//This means Target in remote
						if(isResXESSConf && !isResYESSConf)
						{
							String modifSourceId = getCliVol((NIVolumeID)niSource);
							String modifTargetId = getCliVol((NIVolumeID)niTarget);

							CIMObjectPath resXCOP = null;
							CIMObjectPath resYCOP = null;

							resYCOP = (CIMObjectPath)(getVolCOP( nameSpace, modifTargetId, targetESSId,"IBMTSESS_RemoteVolume", true ));

							for (int cnt =0; cnt<retrievedConfig.length; cnt++)
							{
								if(retrievedConfig[cnt].id.equalsIgnoreCase(sourceESSId))
								{
									resXCOP = (CIMObjectPath)(getVolCOP( nameSpace, modifSourceId, retrievedConfig[cnt].id,"IBMTSESS_Volume", true ));
								}
							}

							Object stgInstance = getStgSyncInstance (context, resXCOP, resYCOP, niRelationship);

							if( pathOnly )
								stgInstances.add((CIMObjectPath)stgInstance);
							else
								stgInstances.add((CIMInstance)stgInstance);
						}
					}
					else if(context.cimClass.getName().equalsIgnoreCase("IBMTSESS_RemoteVolume"))
					{

						// For RemoteVolume the unconfigured side itself is emitted, one entry per
						// relationship, so a remote volume in several pairs is added several
						// times; pairs with both or neither side configured add nothing.
						if(isResXESSConf && !isResYESSConf)
						{
							String modifTargetId = getCliVol((NIVolumeID)niTarget);

							Object resYCOP = getVolCOP( nameSpace, modifTargetId, targetESSId,"IBMTSESS_RemoteVolume", pathOnly );

							if( pathOnly )
								stgInstances.add((CIMObjectPath)resYCOP);
							else
								stgInstances.add((CIMInstance)resYCOP);

						}
						else if(!isResXESSConf && isResYESSConf)
						{
							String modifSourceId = getCliVol((NIVolumeID)niSource);

							Object resXCOP = getVolCOP( nameSpace, modifSourceId, sourceESSId,"IBMTSESS_RemoteVolume", pathOnly );

							if( pathOnly )
								stgInstances.add((CIMObjectPath)resXCOP);
							else
								stgInstances.add((CIMInstance)resXCOP);
						}
					}
				}
			}
		}
		return stgInstances;
	}


	/**
	 * Builds a Volume or RemoteVolume object from its device id and storage-system id, returning
	 * the path when pathOnly is set and the instance otherwise; when the class cannot be fetched
	 * it returns null.
	 */
	private Object getVolCOP(String nameSpace, String devID, String ssId, String className, boolean pathOnly )
	{
		CIMObjectPath cop = new CIMObjectPath(className);
		cop.setNameSpace( nameSpace );
		CIMInstance instance = null;
		CIMClass cimClass = null;

		try
		{
			cimClass = cimomHandle.getClass( cop, false);
			instance = cimClass.newInstance();
		}
		catch ( Exception e )
		{
			TransactionThread.log.exception( e );
			return null;
		}
		// A Volume is keyed by its system and creation class names, the storage-system id as
		// SystemName and the device id as DeviceID.
		if(className.equalsIgnoreCase("IBMTSESS_Volume"))
		{
			instance.setProperty("SystemCreationClassName",
				new CIMValue(new String("IBMTSESS_StorageSystem"), new CIMDataType(9)));
			instance.setProperty("SystemName",
				new CIMValue(new String(ssId), new CIMDataType(9)));
			instance.setProperty("CreationClassName",
				new CIMValue(new String("IBMTSESS_Volume"), new CIMDataType(9)));
			instance.setProperty("DeviceID",
				new CIMValue(new String(devID), new CIMDataType(9)));
		}
		else if(className.equalsIgnoreCase("IBMTSESS_RemoteVolume"))
		{
			// A RemoteVolume keeps the storage-system id as EssID, the first two characters of the
			// device id as LssID and the whole device id as VolID; for "1a05" LssID is "1a".
			String lssIdHex = devID.substring(0, 2);
			instance.setProperty("EssID",
				new CIMValue(new String(ssId), new CIMDataType(9)));
			instance.setProperty("LssID",
				new CIMValue(new String(lssIdHex), new CIMDataType(9)));
			instance.setProperty("VolID",
				new CIMValue(new String(devID), new CIMDataType(9)));

		}
		// The path's keys are copied from the instance's key properties, so both forms name the
		// same object.
		cop.setKeys(instance.getKeyValuePairs());

		if( pathOnly )
			return cop;
		else
			return instance;
	}

	/**
	 * Returns the entries of reqInstances whose identity is not found in alreadyRetrieved, in
	 * their original order; duplicates inside reqInstances itself are all kept, and an empty
	 * alreadyRetrieved returns a copy of reqInstances.
	 */
	private Vector filterDuplicate(Vector reqInstances, Vector alreadyRetrieved, boolean pathOnly, String nameSpace, String className )
	{
		Vector returnVector = new Vector();
		Vector vCopies = new Vector();
		int vSize = 0;

		if( alreadyRetrieved.isEmpty() )
			returnVector.addAll( reqInstances );
		else
		{

			// Paths are compared by their string form, one full scan of alreadyRetrieved for each
			// requested entry.
			if( pathOnly )
			{
				for( int cnt = 0; cnt < reqInstances.size(); cnt++ )
				{
					CIMObjectPath cop1 = (CIMObjectPath)( reqInstances.get( cnt ) );
					boolean flag=false;
					for( int cnt1 = 0; cnt1 < alreadyRetrieved.size(); cnt1++ )
                    {
						CIMObjectPath cop2 = (CIMObjectPath)( alreadyRetrieved.get( cnt1));

						if((cop1.toString()).equals(cop2.toString()))
                        {
							flag=true;
							break;
						}
					}
					if(flag==false)
						vCopies.addElement( cop1 );
				}
				returnVector.addAll( vCopies );
			}
			else
			{
				// Instances are compared through paths built from their key values, so two
				// instances with equal keys match even when other properties differ; the two paths
				// are reused and get new keys on each comparison.
				CIMObjectPath cop3 = new CIMObjectPath(className);
				cop3.setNameSpace(nameSpace);
				CIMObjectPath cop4 = new CIMObjectPath(className);
				cop4.setNameSpace(nameSpace);

				for( int cnt = 0; cnt < reqInstances.size(); cnt++ )
				{
					CIMInstance reqInst = (CIMInstance)( reqInstances.get( cnt ) );
					cop3.setKeys(reqInst.getKeyValuePairs());
					boolean flag=false;
					for( int cnt1 = 0; cnt1 < alreadyRetrieved.size(); cnt1++ )
					{
						CIMInstance alreadyInst = (CIMInstance)(alreadyRetrieved.get( cnt1 ));
						cop4.setKeys(alreadyInst.getKeyValuePairs());
						if((cop3.toString()).equals(cop4.toString())){
							flag=true; break;
						}
					}
					if(flag==false)
						vCopies.addElement( reqInst );
				}
				returnVector.addAll( vCopies );
			}
		}
		return returnVector;
	}

	/**
	* Connect to the internal ESS server base on the IP address given
	* <br><br>
	*
	* @param	ipAddress	The IP address of the ESS
	* @return connected	true if connection is established
	* 						false if not
	*/

	private boolean isConnected( String ipAddress, NIServices niService )
	{
		 boolean looping = true;
		 int loopCount = 0;
		 boolean connected = true;

		 // An already working connection is accepted without attempting connect.
		 if (niService.checkConnection())
		 {
			 return true;
		 }

		 try
		 {
			 // A non-zero result from connect counts as a failure; with MAX_RETRY set to 3 there
			 // are at most four connect calls and three sleeps before giving up with false.
			 while( looping )
			 {
				 int error = niService.connect();
				 if( error != 0 )
				 {
					 looping = true;
					 loopCount++;

					 if (loopCount > MAX_RETRY)
					 {
						 TransactionThread.log.debugMessage("Failed to connect to internal Server", null);
						 connected = false;
						 looping = false;
					 }
					 else
					 {
						 TransactionThread.log.debugMessage("Failed to connect to internal Server, trying again...", null);
						 Thread.sleep( RETRY_SLEEP );
					 }
				 }
				 else
				 {
					 looping = false;

					 // After a successful connect, the event handler for this address is told to
					 // handle events with true.
					 TransactionThread.log.debugMessage("Connection established to Internal Server",ipAddress);
					((EssProvider)genericProvider).getEventHandler( ipAddress ).handleEvents(true);
				 }
			 }

		 }
		 catch( NIUnavailableServerException e1 )
		 {
			TransactionThread.log.debug("Error connecting to internal server at "+ipAddress, e1);
			EssCLICmdHandler.sendProcessIndication( genericProvider,
				"Error connecting to internal server at " + ipAddress );
			 return false;
		}
		catch( NIServerException e2)
		{
			TransactionThread.log.debug("Internal server exception at "+ ipAddress, e2);
			EssCLICmdHandler.sendProcessIndication( genericProvider,
				"Internal server exception at " + ipAddress );
			return false;
		}
		 catch ( Exception e )
		 {
				TransactionThread.log.exception(e);
				return false;
		 }

		 return connected;
	}


	/**
	 * True when the ESS id is among the configured identifiers; the double negation reduces to
	 * contains.
	 */
	private boolean checkEssConfig(NIESSID niessID)
	{
		return!(!vEssID.contains(niessID));
	}

	/**
	 * Builds one StorageSynchronized, RemoteSourceStorageSynchronized or
	 * RemoteTargetStorageSynchronized object for a relationship, choosing the class from the
	 * request. Copy type, sync state and timing properties come from the relationship's FlashCopy
	 * or PPRC attributes; the result is a path or an instance according to context.pathOnly, or
	 * null when the class cannot be fetched.
	 */
	private Object getStgSyncInstance( RequestContext context, CIMObjectPath resXCOP, CIMObjectPath resYCOP, NIRelationship niRelationship )
	{
		String nameSpace= context.nameSpace;
		boolean pathOnly = context.pathOnly;
		String classNameToConvert = context.cimClass.getName();
		int state = 0;

		CIMObjectPath cop = null;
		CIMInstance instance = null;
		CIMClass cimClass = null;

		if(classNameToConvert.equalsIgnoreCase("IBMTSESS_StorageSynchronized"))
			cop = new CIMObjectPath("IBMTSESS_StorageSynchronized");
		else if(classNameToConvert.equalsIgnoreCase("IBMTSESS_RemoteSourceStorageSynchronized"))
			cop = new CIMObjectPath("IBMTSESS_RemoteSourceStorageSynchronized");
		else if(classNameToConvert.equalsIgnoreCase("IBMTSESS_RemoteTargetStorageSynchronized"))
			cop = new CIMObjectPath("IBMTSESS_RemoteTargetStorageSynchronized");

		cop.setNameSpace( nameSpace );

		try
		{
			cimClass = cimomHandle.getClass( cop, false);
			instance = cimClass.newInstance();
		}
		catch ( Exception e )
		{
			TransactionThread.log.exception( e );
			return null;
		}

		// Both volume references are set first, and isStateFromSecondary starts false; only the
		// PPRC branch may set it true.
		instance.setProperty("SystemElement",
			new CIMValue(resXCOP, DT_REFERENCE));

		instance.setProperty("SyncedElement",
			new CIMValue(resYCOP, DT_REFERENCE));

		instance.setProperty("isStateFromSecondary",
			new CIMValue(new Boolean(false), DT_BOOLEAN));

		NIAttribute niAttribute = niRelationship.getAttributes();

		// FlashCopy: a persistent relationship gets CopyType 4, Incremental true and state 13;
		// otherwise CopyType 5, Incremental false and state 5. The initial state 11 is overwritten
		// in both cases.
		if(niAttribute instanceof NIFlashCopyAttribute)
		{
			NIFlashCopyAttribute flashCopyAttribute = (NIFlashCopyAttribute)niAttribute;

			instance.setProperty("NumberOfOutOfSyncTracks",
				new CIMValue(new UnsignedInt32(flashCopyAttribute.getNumOutOfSyncTracks()), DT_UINT32));

			boolean isPersistent = flashCopyAttribute.isPersistent();

			state = 11;
			Date whenSynchronized = flashCopyAttribute.whenSynced();

			if(isPersistent)
			{
				instance.setProperty("CopyType",
					new CIMValue(new UnsignedInt16(4), DT_UINT16));

				state = 13;

				instance.setProperty("Incremental",
					new CIMValue(new Boolean(true), DT_BOOLEAN));
			}
			else
			{
				instance.setProperty("CopyType",
					new CIMValue(new UnsignedInt16(5), DT_UINT16));

				state = 5;

				instance.setProperty("Incremental",
					new CIMValue(new Boolean(false), DT_BOOLEAN));
			}

			// An invalid attribute overrides either state with 12 before SyncState is written.
			if (!niAttribute.isValid())
				state = 12;
			instance.setProperty("SyncState",
				new CIMValue(new UnsignedInt16(state), DT_UINT16));

			instance.setProperty("SyncMaintained",
				new CIMValue(new Boolean(false), DT_BOOLEAN));


			// WhenSynced is written only for a time at or after the epoch; a negative time leaves
			// the property unset.
			if( whenSynchronized.getTime( ) >= 0 )
			{
				instance.setProperty("WhenSynced", new CIMValue( new CIMDateTime( whenSynchronized ), new CIMDataType(13) ));
			}

			instance.setProperty("Ordered",
				new CIMValue(new Boolean(false), DT_BOOLEAN));

			instance.setProperty("isTrustedPrimedForResync",
				 new CIMValue(Boolean.FALSE, DT_BOOLEAN));

			instance.setProperty("isEligibleForAutoUnsuspend",
				 new CIMValue(Boolean.FALSE, DT_BOOLEAN));

		}
		else if(niAttribute instanceof NIPPRCAttribute)
		{
			// PPRC: a synchronous relationship gets CopyType 3, otherwise 2, and the out-of-sync
			// track count and auto-unsuspend flag come straight from the attribute.
			NIPPRCAttribute pprcAttribute = (NIPPRCAttribute)niAttribute;
			instance.setProperty("NumberOfOutOfSyncTracks",
				new CIMValue(new UnsignedInt32(pprcAttribute.getOutofSyncTracks()), DT_UINT32));

			instance.setProperty("isEligibleForAutoUnsuspend",
				 new CIMValue(new Boolean(pprcAttribute.isEligibleForAutoUnsuspend( )), DT_BOOLEAN));

			boolean isSynchronous = pprcAttribute.isSynchronous();

			state = 11;

			int relState = pprcAttribute.getRelationshipState();

			if(isSynchronous)
			{
				instance.setProperty("CopyType",
					new CIMValue(new UnsignedInt16(3), DT_UINT16));
			}
			else
			{
				instance.setProperty("CopyType",
					new CIMValue(new UnsignedInt16(2), DT_UINT16));
			}

			// Relationship states 4 and 32 give SyncMaintained false, state 13, the suspend
			// reason, and WhenSynced taken from the suspension time; states 2 and 16 give true and
			// state 5; any other gives true and state 11.
			if( ( relState == 4 ) || ( relState == 32 ) )
			{
				instance.setProperty("SyncMaintained",
					new CIMValue(new Boolean(false), DT_BOOLEAN));

				state = 13;


				int reasonCode = pprcAttribute.getSuspendReason();

				instance.setProperty("SuspendReason",
					 new CIMValue(new UnsignedInt16(reasonCode), DT_UINT16));

				Date d = pprcAttribute.whenSuspended( );

				if( d.getTime() >= 0 )
					instance.setProperty("WhenSynced", new CIMValue( new CIMDateTime( d ), new CIMDataType(13) ));

			}
			else if( ( relState == 2 ) || ( relState == 16 ) )
			{
				instance.setProperty("SyncMaintained",
					new CIMValue(new Boolean(true), DT_BOOLEAN));

				state = 5;
			}
			else
			{
				instance.setProperty("SyncMaintained",
					new CIMValue(new Boolean(true), DT_BOOLEAN));

				state = 11;
			}


			// States 8, 16 and 32 mark the state as reported from the secondary; for example state
			// 32 yields SyncState 13 with isStateFromSecondary true.
			if( ( relState == 32 ) || ( relState == 16 ) ||
			relState == 8 )
			{
				instance.setProperty("isStateFromSecondary",
					new CIMValue(new Boolean(true), DT_BOOLEAN));
			}

			// As for FlashCopy, an invalid attribute sets the state to 12 whatever the
			// relationship state gave.
			if(!pprcAttribute.isValid())
				state = 12;
			instance.setProperty("SyncState",
				new CIMValue(new UnsignedInt16(state), DT_UINT16));

			instance.setProperty("Incremental",
				new CIMValue(new Boolean(false), DT_BOOLEAN));

			instance.setProperty("Ordered",
				new CIMValue(new Boolean(false), DT_BOOLEAN));
		}

		// The path's keys come from the instance's key properties, so pathOnly callers get a path
		// naming the same object.
		cop.setKeys(instance.getKeyValuePairs());

		if( pathOnly )
			return cop;
		else
			return instance;
	}

	/**
	 * Processes IBMTSESS_PPRCPath and adds its instances to the given vector
	 */

	public void processPPRCPath(RequestContext context, DeviceConfiguration deviceConfiguration, Vector instances)
	{
		// Timings for the connection lookup, the query, the conversion and the whole call are
		// written through log.getTime.
		long overallEnter = System.currentTimeMillis();
		String nameSpace= context.nameSpace;
		boolean pathOnly = context.pathOnly;

		long start = System.currentTimeMillis();
		NIConnection niConnection = NIConnectionManager.getInstance().getConnection(deviceConfiguration.apiIpAddress);
		TransactionThread.log.getTime("***** EssNIHandler.processPPRCPath(): getConnection() for " + deviceConfiguration.apiIpAddress, start, System.currentTimeMillis());

		if (niConnection == null)
			return;

		NIPPRCService niPPRCService = null;

		// When the connection fails its check the service stays null, nothing is queried, and the
		// connection is still released below.
		if (niConnection.checkNiConnection())
			niPPRCService =(NIPPRCService) niConnection.getNIService((byte) 12);

		if(niPPRCService != null)
		{
		   // Paths are listed only when the request has no source path; an association request
		   // with a source object adds nothing.
		   if(context.sourceCOP == null)
		   {
			if(context.cimClass.getName().equalsIgnoreCase("IBMTSESS_PPRCPath"))
				TransactionThread.log.debugMessage("enumInstances/getInstance or association call without role for of ESS_PPRCPath", null);

			   try
			   {
				   long timeLimit = 99L;

				   long start1 = System.currentTimeMillis();
				   Vector ssIds = new Vector();
				   Vector lssIds = new Vector();

				   // LSS and subsystem ids come from the cached volume rows for a device flagged
				   // isESSNNN and from CLI output otherwise; both helpers fill the two vectors in
				   // parallel.
				   if(deviceConfiguration.isESSNNN())
				   {
					  getLSSAndSSIDForNNN(deviceConfiguration,lssIds,ssIds);
				   }
				   else
				   {
					  getLSSAndSSIDFor2105(deviceConfiguration,lssIds,ssIds);
				   }

				   if (!lssIds.isEmpty())
				   {
					  TransactionThread.log.getTime("EssNIHandler.processPPRCPath(): enumInstances() for " + context.cimClass.getName(), start1, System.currentTimeMillis());
					  Vector nilssids = new Vector();
					  // The vectors are read by the same index, so the subsystem id at position n
					  // belongs to the LSS at position n.
					  for( int cnt = 0; cnt < lssIds.size(); cnt++ )
					  {
						  String ssid = (String)(ssIds.get(cnt));
						  String lssid = (String)(lssIds.get(cnt));
						  nilssids.add(getNILSSIDFromInst(deviceConfiguration, lssid, ssid));
					  }
					  NILSSID[] nilssid = new NILSSID[nilssids.size()];
					  for ( int cnt = 0; cnt <nilssids.size(); cnt++)
					  {
						  nilssid[cnt] = (NILSSID)nilssids.get( cnt );
					  }

					  long start2 = System.currentTimeMillis();
					  Utils.showNIMethodParams("NIPPRCService", "queryPPRCPath", nilssid);
					  NILogicalPathQueryResult pprcQueryPathQryResult = niPPRCService.queryPPRCPath(nilssid);
					  Utils.logNIResultValue("NIPPRCService", "queryPPRCPath", pprcQueryPathQryResult);
					  TransactionThread.log.getTime("$$$$$ EssNIHandler.processPPRCPath(): niPPRCService.queryPPRCPath() for " + context.cimClass.getName(), start2, System.currentTimeMillis());

					  long start3 = System.currentTimeMillis();
					  // Duplicate paths are removed by sortPPRCPaths before conversion, so each
					  // source LSS, target LSS and port combination yields one entry.
					  Vector tempInstance = populatePPRCPaths(sortPPRCPaths(pprcQueryPathQryResult), context, deviceConfiguration);
					  TransactionThread.log.getTime("EssNIHandler.processPPRCPath(): populatePPRCPaths(sortPPRCPaths()...) for " + context.cimClass.getName(), start3, System.currentTimeMillis());

					  instances.addAll(tempInstance);
				   }
				   else
				   {
					  TransactionThread.log.debug("EssNIHandler.processPPRCPath(): no path");
				   }

				}
				catch(Exception e)
				{
					TransactionThread.log.exception(e);
					TransactionThread.log.debugMessage("Exception in PPRCPath processing", e);

					// A not-found error is printed with the missing volume or LSS, as in
					// processStorageSynchronized, and no paths are added.
					if (e instanceof NIResourceNotFoundServerException)
					{
						NIResourceID res = ((NIResourceNotFoundServerException)e).getResourceID();

						if(res instanceof NIVolumeID)
						{
							String clivol = getCliVol((NIVolumeID)res);
							// Error handle
							System.out.println("clivol in the NIResourceNotFoundServerException is "+clivol);
						}
						else if (res instanceof NILSSID)
						{
							System.out.println("lssid in the NIResourceNotFoundServerException is "+Integer.toHexString(((NILSSID)res).getLSSNumber()));
						}
					}
				}
			}
		}

		niConnection.release();

		TransactionThread.log.getTime("EssNIHandler.processPPRCPath(): TOTAL for " + context.cimClass.getName(), overallEnter, System.currentTimeMillis());
		return;
	}

	/**
	 * Same subsystem-id rules as getNiVol, applied to an LSS given as two hex digits; for LSS "1a"
	 * with no subsystem id on a device not flagged isESSNNN the id is 0xff1a, 65306.
	 */
	private NILSSID getNILSSIDFromInst (DeviceConfiguration deviceConfiguration, String LssId, String SsId) throws CIMException
	{
		String lssIdHex = null;

		lssIdHex = LssId;

		int lssNum = Integer.parseInt(lssIdHex, 16);

		int ssNum = 0;

		lssIdHex  = null;
		lssIdHex = SsId;

		if(lssIdHex== null || lssIdHex.equals("") || lssIdHex.equals("***"))
		{
			if(lssNum >= 0x10 && !deviceConfiguration.isESSNNN)
			{	// Derive the subsystem id for LSS numbers of 16 and above
			    String volId=  "ff" + Integer.toHexString(lssNum);
			    ssNum = Integer.parseInt(volId, 16);
			}
			else
			{
				// For ESSNNN or for LSS less than 16 no subsystem id is used for the NILSSID
				ssNum = -1; //Subsystem Id is unspecified
			}
		}
		else 
		{
			if(deviceConfiguration.isESSNNN && deviceConfiguration.id.startsWith("1750."))
			{
				ssNum = -1; //Subsystem Id is unspecified
			}
			else
			{
				ssNum = Integer.parseInt(lssIdHex, 16);
			}
		}

		NILSSID niLSSID = null;
		NIESSID niESSID = (NIESSID)deviceConfiguration.apiRelatedObj;
		// Without an ESS id in the configuration no LSS id can be built, so null is returned.
		if(niESSID == null)
			return null;
		niLSSID = new NILSSID(niESSID, lssNum, ssNum);
		return niLSSID;

	}

	/**
	 * Converts the deduplicated paths into PPRCPath objects; null entries are skipped, and only a
	 * request for IBMTSESS_PPRCPath produces results.
	 */
	private Vector populatePPRCPaths(Vector pprcQueryPathQryResult, RequestContext context, DeviceConfiguration deviceConfiguration)
	{

		Vector tempInstance = new Vector();
		String nameSpace= context.nameSpace;
		boolean pathOnly = context.pathOnly;
		DeviceConfiguration retrievedConfig[] = genericProvider.getBranch(null);

		if( pprcQueryPathQryResult != null )
		{
			for (int i=0;i<pprcQueryPathQryResult.size();i++)
			{

				NILogicalPPRCPath logicalPPRCPath = null;

				if( (NILogicalPPRCPath)pprcQueryPathQryResult.elementAt(i) != null )
				{
					logicalPPRCPath = (NILogicalPPRCPath)pprcQueryPathQryResult.elementAt(i);
				}
				else
				{
					continue;
				}

				if(context.cimClass.getName().equalsIgnoreCase("IBMTSESS_PPRCPath"))
				{
					Object pprcPathInst = getPPRCPathInstance(context, logicalPPRCPath);

					if( pathOnly )
						tempInstance.add((CIMObjectPath)pprcPathInst);
					else
						tempInstance.add((CIMInstance)pprcPathInst);
				}
			}
		}
		return tempInstance;
	}



	/**
	 * Keeps the first path for each combination of source LSS number, target LSS number and source
	 * port id, in query order; null paths, paths without a port and paths whose numbers cannot be
	 * read are dropped. Each path is checked against every kept one, so the work grows with the
	 * square of the count.
	 */
	private Vector sortPPRCPaths(NILogicalPathQueryResult pprcQueryPathQryResult)
	{
		Vector logicalPPRCPathVec = new Vector();
		int sSourceLSSId = -1;
		int sSourceESSId = -1;
		int sTargetLSSId = -1;
		int sTargetESSId = -1;
		int sPortHex = -1;
		int sProcessorAAddress = -1;

		int sourceLSSId = -1;
		int sourceESSId = -1;
		int targetLSSId = -1;
		int targetESSId = -1;
		int portHex = -1;
		int processorAAddress = -1;

		Vector logicalPathVec = new Vector();

		if(pprcQueryPathQryResult != null)
			logicalPathVec = pprcQueryPathQryResult.getLogicalPPRCPaths();

		for (int count=0;count<logicalPathVec.size();count++)
		{

			boolean doesPathExist = false;

			Object pathObject = null;
			pathObject = logicalPathVec.get(count);

			NILogicalPPRCPath logicalPath = (NILogicalPPRCPath)pathObject;

			if (logicalPath == null)
				continue;

			if(logicalPath.getPort() == null)
				continue;

			try
			{
				sourceLSSId = logicalPath.getSourceLSS().getLSSNumber();

				targetLSSId = logicalPath.getTargetLSSNumber();

				portHex = logicalPath.getPort().getPortID();
			}
			catch(Exception e)
			{
				TransactionThread.log.exception(e);
				continue;
			}

			for (int j = 0; j < logicalPPRCPathVec.size(); j++)
			{

				Object sPathObject = null;

				sPathObject = logicalPPRCPathVec.get(j);

				NILogicalPPRCPath sLogicalPath = (NILogicalPPRCPath)sPathObject;
				if (sLogicalPath != null)
				{
					try{
						if( sLogicalPath.getSourceLSS() != null )
						{
							sSourceLSSId = sLogicalPath.getSourceLSS().getLSSNumber();
						}
						sTargetLSSId = sLogicalPath.getTargetLSSNumber();

						if( sLogicalPath.getPort() != null )
						{
							sPortHex = sLogicalPath.getPort().getPortID();
						}
					}
					catch(Exception e)
					{
						TransactionThread.log.exception(e);
						continue;
					}
					// The -1 starting values stand for an unread number; a new path counts as a
					// duplicate only once all three of its numbers were read and each equals the
					// kept path's.
					if ((sourceLSSId != -1) &&
						(targetLSSId != -1) &&
						(portHex != -1))
					{

						if ((sourceLSSId == sSourceLSSId) &&
							(targetLSSId == sTargetLSSId) &&
							(portHex  == sPortHex ))
						{
							doesPathExist = true;
							break;
						}
					}
				}
			}

			if (!doesPathExist)
			{
				logicalPPRCPathVec.add(logicalPath);
			}

		}

		return logicalPPRCPathVec;

	}


	/**
	 * Builds one PPRCPath object from a logical path, formatting LSS and subsystem ids as
	 * upper-case hex padded to four digits and world-wide node names to sixteen.
	 */
	private Object getPPRCPathInstance( RequestContext context, NILogicalPPRCPath logicalPath )
	{
		String nameSpace= context.nameSpace;
		boolean pathOnly = context.pathOnly;
		String classNameToConvert = context.cimClass.getName();
		String pprcPathClassName = "IBMTSESS_PPRCPath";
		CIMObjectPath pprcPathCOP = new CIMObjectPath(pprcPathClassName);
		CIMInstance instance = null;
		CIMClass cimClass = null;

		pprcPathCOP.setNameSpace( nameSpace );

		try
		{
			cimClass = cimomHandle.getClass( pprcPathCOP, false);
			instance = cimClass.newInstance();
		}
		catch ( Exception e )
		{
			TransactionThread.log.exception( e );
			return null;
		}

		String machineTypeId = logicalPath.getSourceLSS().getESS().getType();

		String serialNum = logicalPath.getSourceLSS().getESS().getSequence();

		// Padding example: LSS 0x1a becomes "1A" and then "001A".
		String sourceLSS = java.lang.Long.toHexString(logicalPath.getSourceLSS().getLSSNumber()).toUpperCase();
		if(sourceLSS.length()<4)
		{
			for(int cnt=sourceLSS.length(); cnt<4; cnt++)
				sourceLSS = "0" + sourceLSS;
		}
		String targetLSS = java.lang.Long.toHexString(logicalPath.getTargetLSSNumber()).toUpperCase();
		if(targetLSS.length()<4)
		{
			for(int cnt=targetLSS.length(); cnt<4; cnt++)
				targetLSS = "0" + targetLSS;
		}
		int ip = logicalPath.getPort().getPortID();
		int state = logicalPath.getState();
		int pprcType = 3;
		Object niPortID = null;

		int targetPort = 0;
		String tPort = "";
		if(niPortID != null)
		{
			if (niPortID instanceof NIHostPortID)
			{
				NIHostPortID niHostPortID = (NIHostPortID)niPortID;
				targetPort = niHostPortID.getPortID();
			}
			else if (niPortID instanceof NISwitchPortID)
			{
				NISwitchPortID niSwitchPortID = (NISwitchPortID)niPortID;

				String tempPort = java.lang.Integer.toHexString(niSwitchPortID.getPort());
				if(tempPort.length()>2)
				{
					int tp = tempPort.length()-2;
					tempPort = tempPort.substring(tp);
				}
				targetPort = Integer.parseInt(tempPort, 16);
			}
		}

		String tSequence = logicalPath.getTargetSequenceNumber();
		String targetSSID = java.lang.Long.toHexString(logicalPath.getTargetSSID()).toUpperCase();
		if(targetSSID.length()<4)
		{
			for(int cnt=targetSSID.length(); cnt<4; cnt++)
				targetSSID = "0" + targetSSID;
		}
		String sourceSSID = java.lang.Long.toHexString(logicalPath.getSourceLSS().getSSID()).toUpperCase();
		if(sourceSSID.length()<4)
		{
			for(int cnt=sourceSSID.length(); cnt<4; cnt++)
				sourceSSID = "0" + sourceSSID;
		}
		String sourceServer = serialNum;

		// Node names are padded to sixteen hex digits, so 0x5 becomes fifteen zeros followed by
		// "5".
		String sourcePWWN = java.lang.Long.toHexString(logicalPath.getSourceLSS().getESS().getWWNN()).toUpperCase();
		if(sourcePWWN.length()<16)
		{
			for(int cnt=sourcePWWN.length(); cnt<16; cnt++)
				sourcePWWN = "0" + sourcePWWN;
		}

		String targetPWWN = java.lang.Long.toHexString(logicalPath.getTargetWWNN()).toUpperCase();
		if(targetPWWN.length()<16)
		{
			for(int cnt=targetPWWN.length(); cnt<16; cnt++)
				targetPWWN = "0" + targetPWWN;
		}

		// State 1 gives Type 0, state 12 gives Type 1, and every other state keeps Type 3.
		if(state == 1)
			pprcType = 0;
		else if(state == 12)
			pprcType = 1;

		instance.setProperty("CreationClassName",
			new CIMValue("IBMTSESS_PPRCPath",new CIMDataType(9)));

		instance.setProperty("SystemName",
			new CIMValue(machineTypeId + "." + serialNum,new CIMDataType(9)));

		instance.setProperty("SystemCreationClassName",
			new CIMValue("IBMTSESS_StorageSystem",new CIMDataType(9)));

		// DeviceID joins the serial number, both padded LSS ids and the decimal source port with
		// hyphens, e.g. serial-001A-0005-3 for port 3.
		instance.setProperty("DeviceID",
			new CIMValue(serialNum + "-" + sourceLSS + "-" + targetLSS + "-" + ip ,new CIMDataType(9)));

		instance.setProperty("SourceLSSID",
			new CIMValue(sourceLSS,new CIMDataType(9)));

		instance.setProperty("TargetLSSID",
			new CIMValue(targetLSS,new CIMDataType(9)));

		instance.setProperty("SourcePort",
			new CIMValue(new String("" + ip ),new CIMDataType(9)));

		instance.setProperty("State",
			new CIMValue(new UnsignedInt16(state),new CIMDataType(3)));

		instance.setProperty("Type",
			new CIMValue(new UnsignedInt16( pprcType ),new CIMDataType(3)));

		instance.setProperty("TargetPort",
			new CIMValue( "" + targetPort,DT_STRING));

		instance.setProperty("SourceServer",
			new CIMValue( sourceServer,DT_STRING));

		instance.setProperty("TargetSequenceNumber",
			new CIMValue( tSequence,new CIMDataType(9)));

		instance.setProperty("TargetSSID",
			new CIMValue( targetSSID,new CIMDataType(9)));

		instance.setProperty("SourceSSID",
			new CIMValue( sourceSSID,new CIMDataType(9)));

		instance.setProperty("SourceWWNN",
			new CIMValue( sourcePWWN,DT_STRING));

		instance.setProperty("TargetWWNN",
			new CIMValue( targetPWWN,DT_STRING));

		pprcPathCOP.setKeys(instance.getKeyValuePairs());

		if( pathOnly )
			return pprcPathCOP;
		else
			return instance;
	}

	/**
	 * Collects distinct LSS and subsystem-id pairs from the CLI volume-space listing, reusing
	 * cached output for the same address and command key when present.
	 */
	private void getLSSAndSSIDFor2105(DeviceConfiguration deviceConfiguration, Vector lssids, Vector ssids)
	{
		String ipAddress = deviceConfiguration.ipAddress;
		String cliCmd = "volumespace";
		String fmt = "vs,raid,cap,free,fmt,on,vols,lss,status,ssid";
		Vector lines = null;
		String cacheCommandKey = cliCmd+"-fmt"+fmt;

		lines = EssCLICmdHandler.lookupCache( ipAddress, cacheCommandKey );

		if( lines == null )
		{
			try
			{
				lines = new Vector();
				String[] esscliCmdMod = null;
				String ipAddressB = deviceConfiguration.ipAddressA;

				int offset = 0;
				// When a second address ipAddressA is configured, two more arguments, "-b" and
				// that address, are appended to the four fixed ones.
				if (((ipAddressB == null) || ipAddressB.equals("")) == false )
				{
					offset = 2;
				}

				esscliCmdMod =  new String[4 + offset ];
				esscliCmdMod[0] = "-fmt";
				esscliCmdMod[1] = fmt;
				esscliCmdMod[2] = "list";
				esscliCmdMod[3] = cliCmd;

				if (offset == 2)
				{
					esscliCmdMod[4] = "-b";
					esscliCmdMod[5] = deviceConfiguration.ipAddressA;
				}

				String[] esscliCmd = EssCLICmdHandler.buildCLICommand(deviceConfiguration,esscliCmdMod);
				// The built command runs as a separate process, and getResultFromProcess collects
				// its output lines into lines.
				Process process = Runtime.getRuntime().exec( esscliCmd );

				EssCLICmdHandler.getResultFromProcess( process, lines, true );

				// A last line containing "Operation Failed." sends a process indication and
				// returns before caching, leaving both vectors empty.
				if(lines.size() > 0) {
					String last = (String)lines.get(lines.size()-1);
					if (last.indexOf("Operation Failed.") != -1) {
							EssCLICmdHandler.sendProcessIndication( genericProvider,
										"Error communicating with ESS Specialist for CLI at " + ipAddress );
							return;
					}
				}

				// Output is tagged with the device id and cached under the address and command
				// key, so later calls with the same key skip the CLI.
				EssCLICmdHandler.appendEssID( lines, deviceConfiguration.id );
				EssCLICmdHandler.updateCache( ipAddress, cacheCommandKey, lines );
			}
			catch( Exception e )
			{
				TransactionThread.log.exception( e );
				TransactionThread.log.debug("esscli list volumeaccess failed ", e);
				return;
			}
		}

		Vector cliHeaders = new Vector();
		String ssIdHash = null;
		String lssIdHash = null;


		// The dictionary gives the header line number and the first record line; headers are read
		// from the header line and then applied to each record line.
		for( int cnt = 0; cnt < lines.size(); cnt++ )
		{
			if( cnt == genericProvider.getDictionary().getHeaderLineNumber() )
			{
				String headerLine = (String)( lines.get( cnt ) );
				cliHeaders = genericProvider.createHeader( headerLine );
			}

			if( cnt >= genericProvider.getDictionary().getRecordStartLineNumber() )
			{
				String infoLine = (String)( lines.get( cnt ) );
				StringTokenizer st = new StringTokenizer( infoLine );
				for( int cnt1 = 0; cnt1 < cliHeaders.size(); cnt1++ )
				{
					String header = (String)(cliHeaders.get( cnt1 ));
					// Tokens are matched to headers by position; a record with fewer
					// whitespace-separated tokens than headers throws, which ends this method and
					// reaches the caller's catch.
					String value = st.nextToken();

					if(header.equalsIgnoreCase("SSID"))
					{
							 ssIdHash = value;
					}
					else if(header.equalsIgnoreCase("LSS"))
					{
							 lssIdHash = value;
					}
				}

				if((ssIdHash != null) && (lssIdHash != null))
				{
					// A pair is skipped only when its subsystem id occurs anywhere in ssids and
					// its LSS occurs anywhere in lssids, even at different positions.
					if(! ((ssids.contains(ssIdHash)) && (lssids.contains(lssIdHash))))
					{
						ssids.add(ssIdHash);
						lssids.add(lssIdHash);
					}
				}
			}
		}
	}

	/**
	 * Collects LSS and subsystem ids from the cached volume rows of this device, using the column
	 * indexes for "lss" and "ss"; each distinct non-null LSS is added once, with the subsystem id
	 * of its first row. Missing cache data returns without adding, and any error is only logged.
	 */
	private void getLSSAndSSIDForNNN(DeviceConfiguration deviceConfiguration, Vector lssids, Vector ssids)
	{
		try
		{
			int index1 = NCache.getIndex("IBMTSESS_Volume","lss");
			int index2 = NCache.getIndex("IBMTSESS_Volume","ss");
			Vector volElements = NCache.lookupCache("IBMTSESS_Volume",deviceConfiguration.id, null);
			if(volElements == null)
				return;
			for(int cnt=0; cnt<volElements.size(); cnt++)
			{
				Object[] elements = (Object[])(volElements.get(cnt));
				String lss = (String)elements[index1];
				String ss = (String)elements[index2];

				if(lss !=null)
				{
					if(! (lssids.contains(lss)))
					{
						lssids.add(lss);
						ssids.add(ss);
					}
				}
			}
		}
		catch(Exception e)
		{
			TransactionThread.log.exception(e);
		}
	}
}
