/*
 * Runs copy-services queries (FlashCopy, safeguarded copy, PPRC paths and relationships, XDC
 * sessions, async PPRC) through a storage image's NIServices and hands back result lists or status
 * objects instead of throwing. Every query method logs a start and end timestamp and skips the
 * service call when its range or ID input is null. It returns null when an exception is caught,
 * and list queries also return null when the service reports failure. NIServerException is turned
 * into an InternalException; all callers except the array-based FlashCopy query get it added to
 * their MultipleInternalExceptions. The FlashCopy range query also updates volumes in the
 * StorageImageContainer from a second, safeguarded-copy query.
 */
package com.ibm.gem.essni;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCStatus;
import com.ibm.storage.ess.ni.application.results.NIAttribute;
import com.ibm.storage.ess.ni.application.results.NICopyServicesQueryResult;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPath;
import com.ibm.storage.ess.ni.application.results.NILogicalPathQueryResult;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.application.results.NISafeguardedCopyAttribute;
import com.ibm.storage.ess.ni.application.results.NIXDCSessionStatus;
import com.ibm.storage.ess.ni.exception.NICSPIDUnsupportedException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.NIXDCQuerySession;

import java.util.Vector;

public class ESSNIAdapter_CopyServices extends ESSNIAdapter_Component
{
  private static final GemLogger log = GemLogUtilities.getGemLogger();
  private static final String CLASSNAME = ESSNIAdapter_CopyServices.class.toString();

  public ESSNIAdapter_CopyServices(ESSNIAdapter adapter)
  { super(adapter); }

  /**
   * Covers the whole volume span, from volume 0 of LSS 0 to volume 255 of LSS 255, by delegating
   * to the range overload. The exit log prints size 0 for both a null result (failure or caught
   * exception) and an empty one.
   */
  public Vector<NIRelationship> queryAllFCRelationships(
		  final NIESSID niESSID,
		  final StorageImageContainer sic,
		  final NIServices niServices,
		  final MultipleInternalExceptions mie)
  {
	String method = "queryAllFCRelationships";
	log.logPerformance(CLASSNAME, method, "Entering queryAllFCRelationships");
    Vector<NIRelationship> niRelationshipList = null;
    niRelationshipList = 
    	queryFCRelationships(	niESSID, 
    							sic, 
    							niServices, 
    							mie, 
								new NIVolumeID(new NILSSID(niESSID, 0), 0),
								new NIVolumeID(new NILSSID(niESSID, 255), 255));
    log.logPerformance(CLASSNAME, method, "Exiting queryAllFCRelationships. niRelationshipList size=" + (niRelationshipList == null ? 0 : niRelationshipList.size()) + "'.");
    return niRelationshipList;
  }

  /**
   * Returns null if either bound is null, if the FlashCopy query reports failure, or if the
   * FlashCopy call throws. It returns an empty vector when the query succeeds with no list.
   * Safeguarded relationships found by the second query only update volumes in sic and are never
   * added to the returned vector.
   */
  public Vector<NIRelationship> queryFCRelationships(
		  final NIESSID niESSID,
		  final StorageImageContainer sic,
		  final NIServices niServices,
		  final MultipleInternalExceptions mie,
		  final NIVolumeID startNIVolumeID,
		  final NIVolumeID endNIVolumeID)
  {
	String method = "queryFCRelationships";
    log.logPerformance(CLASSNAME, method, "startNIVolumeID=" + startNIVolumeID + ",endNIVolumeID=" + endNIVolumeID);

    Vector<NIRelationship> niRelationships = null;
    // Holds only the safeguarded-copy relationships; they drive the volume updates below and stay
    // local.
    Vector<NIRelationship> niCopyRelationships = null;
    
    String query = "Query from startNIVolumeID=" + startNIVolumeID + " to endNIVolumeID=" + endNIVolumeID;
    try
    {
    	NICopyServicesQueryResult niCopyServicesQueryResult;
    	if ((startNIVolumeID != null) && (endNIVolumeID != null))
    	{
    		log.logPerformance(CLASSNAME, method, "Querying FlashCopyServices.queryRelationship. Query= '" + query + "', Start Timestamp: " + System.currentTimeMillis());
    		niCopyServicesQueryResult = 
    			niServices.getFlashCopyService().queryRelationship(startNIVolumeID, endNIVolumeID);
    		ESSNIUtils.checkForNull(niCopyServicesQueryResult);
    		if(!niCopyServicesQueryResult.isSuccessful())
    		{
    			log.logPerformance(CLASSNAME, method, "Failed to " + query);
    		}
    		else
    		{
    			niRelationships = niCopyServicesQueryResult.getRelationshipList();
    			// A successful result without a list becomes an empty vector, so callers can tell
    			// "none found" (empty) from "query failed" (null).
    			if(niRelationships == null)
    				niRelationships = new Vector<NIRelationship>();
    			log.logPerformance(CLASSNAME, method, niRelationships.size() + " FC NIRelationship instances were queried.");
    		}

    		// Safeguarded
    		try
    		{
    			log.logPerformance(CLASSNAME, method, "Querying SafeguardedCopyService.queryRelationship. startNIVolumeID= '" + startNIVolumeID + ",endNIVolumeID='" + endNIVolumeID + "', Start Timestamp: " + System.currentTimeMillis());
    			// This query runs even if the FlashCopy query failed. Its own try lets a node
    			// without the feature raise NIUnsupportedException without losing the FlashCopy
    			// result already in niRelationships. An NIServerException here still reaches the
    			// outer catch, and whatever niRelationships holds by then is returned.
    			niCopyServicesQueryResult = 
    				niServices.getSafeguardedCopyService().queryRelationship(startNIVolumeID, endNIVolumeID);

    			if(!niCopyServicesQueryResult.isSuccessful())
    			{
    				log.logPerformance(CLASSNAME, method, "Failed to " + query);
    			}
    			else
    			{
    				niCopyRelationships = niCopyServicesQueryResult.getRelationshipList();
    				if(niCopyRelationships == null)
    					niCopyRelationships = new Vector<NIRelationship>();
    				log.logPerformance(CLASSNAME, method, niCopyRelationships.size() + " FC Safeguarded NIRelationship instances were queried.");

    				// Updating Volume's 'safeguarded' property.
    				for (int i=0; i<niCopyRelationships.size(); i++)
    				{
    					NIResourceIDPair resource = niCopyRelationships.get(i).getResourcePair();

    					NIAttribute attributes = niCopyRelationships.get(i).getAttributes();

    					// The pair's source is read as a volume ID, and its LSS number plus volume
    					// number locate the cached Volume.
    					NIVolumeID source = (NIVolumeID) resource.getSource();
    					Volume volume = sic.getVolume(source.getLSS().getLSSNumber(), source.getVolNumber());

    					// The recovered flag comes from the relationship's safeguarded-copy
    					// attributes, so it reflects the latest query for that source.
    					volume.setRecovered(((NISafeguardedCopyAttribute)attributes).isSafeguardedRecovery());

    					// Only sets the flag to true; nothing in this method clears it for volumes
    					// absent from the list.
    					volume.setSafeguarded(true);

    					log.log(CLASSNAME, method, "Updated safeguarded property for volume '" + volume.toString() + "'.");
    				}
    			}
    		}
    		catch (NIUnsupportedException exception)
    		{
    			// Node is not enabled with Safeguarded backup volume feature
    			log.logUnexpectedError(CLASSNAME, "queryFCRelationships", "Node doesn't supports safeguarded backup volumes.", exception);
    		}

    	}
    }
    catch (NIUnsupportedException niue)
    { log.logUnexpectedError(CLASSNAME, method, niue); }
    catch (NICSPIDUnsupportedException nicspue)
    { log.logUnexpectedError(CLASSNAME, method, nicspue); }
    catch(NIServerException nise)
    {
      // The converted error goes into mie so the caller can gather failures from many queries
      // while still receiving this method's return value.
      InternalException ie =
        ESSNIUtils.createInternalExceptionfromNIServerException(nise);
      log.logError(
        CLASSNAME, method, niESSID.toString(), ie);
      mie.addException(ie);
    }
    log.logPerformance(CLASSNAME, method, query + " --> End --> Timestamp: " + System.currentTimeMillis());
    return niRelationships;
  }

  /**
   * Re-queries FlashCopy relationships by the resource pairs of the given relationships, in array
   * order. Returns null for a null or empty array, a failed query, or any caught exception, and an
   * empty vector for a success with no list.
   */
  public Vector<NIRelationship> queryFCRelationships(
		  final NIESSID niESSID,
		  final NIServices niServices,
		  final NIRelationship[] niRelationshipArr)
  {
	String method = "queryFCRelationships";
    log.logEntry(CLASSNAME, method);
    Vector<NIRelationship> niRelationships = null;
    NIResourceIDPair[] niResourceIDPairArr = null;
    // Concatenating the array embeds its default Object.toString, not its elements, in the logged
    // query text.
    String query = "Query by NIRelationship[]: " + niRelationshipArr;
    log.logCache(CLASSNAME, method, query + " --> Start --> Timestamp: " + System.currentTimeMillis());
    try
    {
      NICopyServicesQueryResult niCopyServicesQueryResult;
      if ((niRelationshipArr != null) && (niRelationshipArr.length > 0))
      {
    	// The pair array has the same length and order as the input array; element i holds
    	// relationship i's resource pair.
    	niResourceIDPairArr = new NIResourceIDPair[niRelationshipArr.length];
    	for (int i=0; i<niRelationshipArr.length; i++)
    		niResourceIDPairArr[i] = niRelationshipArr[i].getResourcePair();
        niCopyServicesQueryResult = 
          niServices.getFlashCopyService().queryRelationship(niResourceIDPairArr);
        ESSNIUtils.checkForNull(niCopyServicesQueryResult);
        if(!niCopyServicesQueryResult.isSuccessful())
        {
          log.logCache(CLASSNAME, method, "Failed to " + query);
        }
        else
        {
          niRelationships = niCopyServicesQueryResult.getRelationshipList();
          if(niRelationships == null)
            niRelationships = new Vector<NIRelationship>();
          log.logCache(CLASSNAME, method,
            	niRelationships.size() + " FC NIRelationship instances were queried.");
        }
      }
    }
    catch (NIUnsupportedException niue)
    { log.logUnexpectedError(CLASSNAME, method, niue); }
    catch (NICSPIDUnsupportedException nicspue)
    { log.logUnexpectedError(CLASSNAME, method, nicspue); }
	catch (NIServerException nise)
    {
      // This overload takes no MultipleInternalExceptions, so a server error is only logged and
      // the caller sees just a null result.
      InternalException ie =
        ESSNIUtils.createInternalExceptionfromNIServerException(nise);
      log.logError(
        CLASSNAME, method, niESSID.toString(), ie);
    }
    log.logCache(CLASSNAME, method, query + " --> End --> Timestamp: " + System.currentTimeMillis());
    return niRelationships;
  }

  /**
   * Queries the logical PPRC paths for all given LSS IDs in one call. Returns null for a null or
   * empty array, a failed query, or a caught exception, and an empty vector when the query
   * succeeds with no path list.
   */
  public Vector<NILogicalPPRCPath> queryPPRCPaths(
		  final StorageImageContainer sic,
		  final NIESSID niESSID,
		  final NIServices niServices,
		  final NILSSID[] niLSSIDArr,
		  final MultipleInternalExceptions mie)
  {
	String method = "queryPPRCPaths";
    // As above, the array appears in the text through its default toString.
    String query = "Query PPRC Paths by niLSSIDArr: " + niLSSIDArr;
    Vector<NILogicalPPRCPath> niLogicalPPRCPaths = null;
    log.logCache(CLASSNAME, method, query + " --> Start --> Timestamp: " + System.currentTimeMillis());
    try
    {
      NILogicalPathQueryResult niLogicalPathQueryResult;
      if ((niLSSIDArr != null) && (niLSSIDArr.length > 0))
      {
        niLogicalPathQueryResult = niServices.getPPRCService().queryPPRCPath(niLSSIDArr);
        ESSNIUtils.checkForNull(niLogicalPathQueryResult);
        if(!niLogicalPathQueryResult.isSuccessful())
        {
          log.logCache(CLASSNAME, method, "Failed to " + query);
        }
        else
        {
          niLogicalPPRCPaths = niLogicalPathQueryResult.getLogicalPPRCPaths();
          if(niLogicalPPRCPaths == null)
        	niLogicalPPRCPaths = new Vector<NILogicalPPRCPath>();
          log.logCache(CLASSNAME, method, niLogicalPPRCPaths.size() + " NILogicalPPRCPath instances were queried.");
        }
      }
    }
    catch (NIUnsupportedException niue)
    { log.logUnexpectedError(CLASSNAME, method, niue); }
    catch (NICSPIDUnsupportedException nicspue)
    { log.logUnexpectedError(CLASSNAME, method, nicspue); }
	catch (NIServerException nise)
    {
      InternalException ie =
        ESSNIUtils.createInternalExceptionfromNIServerException(nise);
      log.logError(
        CLASSNAME, method, niESSID.toString(), ie);
      mie.addException(ie);
    }
    log.logCache(CLASSNAME, method, query + " --> End --> Timestamp: " + System.currentTimeMillis());
    return niLogicalPPRCPaths;
  }

  /**
   * Uses the same full span as the FlashCopy variant, LSS 0 volume 0 through LSS 255 volume 255,
   * and adds no logging of its own.
   */
  public Vector<NIRelationship> queryAllPPRCRelationships(
		  final NIESSID niESSID,
		  final StorageImageContainer sic,
		  final NIServices niServices,
		  final MultipleInternalExceptions mie)
  {
    Vector<NIRelationship> queriedNIRelationships = 
    	queryPPRCRelationships(	niESSID, 
    							sic, 
    							niServices,
    							mie,
								new NIVolumeID(new NILSSID(niESSID, 0), 0),
								new NIVolumeID(new NILSSID(niESSID, 255), 255));
	return queriedNIRelationships;
  }

  /**
   * Same null and empty rules as the FlashCopy range query. It makes a single PPRC service call
   * and touches no volumes in sic.
   */
  public Vector<NIRelationship> queryPPRCRelationships(
		  final NIESSID niESSID,
		  final StorageImageContainer sic,
		  final NIServices niServices,
		  final MultipleInternalExceptions mie,
		  final NIVolumeID startNIVolumeID,
		  final NIVolumeID endNIVolumeID)
  {
	String method = "queryPPRCRelationships";
    String query = "Query PPRCRelationships by startNIVolumeID: " + startNIVolumeID + ", endNIVolumeID: " + endNIVolumeID;
    Vector<NIRelationship> niRelationships = null;
    log.logCache(CLASSNAME, method, query + " --> Start --> Timestamp: " + System.currentTimeMillis());
    try
    {
      NICopyServicesQueryResult niCopyServicesQueryResult;
      if ((startNIVolumeID != null) && (endNIVolumeID != null))
      {
        niCopyServicesQueryResult = 
          niServices.getPPRCService().queryRelationship(startNIVolumeID, endNIVolumeID);
          ESSNIUtils.checkForNull(niCopyServicesQueryResult);
        if(!niCopyServicesQueryResult.isSuccessful())
        {
        	log.logCache(CLASSNAME, method, "Failed to " + query);
        }
        else
        {
        	niRelationships = niCopyServicesQueryResult.getRelationshipList();
        	if(niRelationships == null)
        		niRelationships = new Vector<NIRelationship>();
        	log.logCache(CLASSNAME, method,
        			niRelationships.size() + " NIRelationship instances were queried.");
        }
      }
    }
    catch (NIUnsupportedException niue)
    { log.logUnexpectedError(CLASSNAME, method, niue); }
    catch (NICSPIDUnsupportedException nicspue)
    { log.logUnexpectedError(CLASSNAME, method, nicspue); }
	catch (NIServerException nise)
    {
      InternalException ie =
        ESSNIUtils.createInternalExceptionfromNIServerException(nise);
      log.logError(
        CLASSNAME, method, niESSID.toString(), ie);
      mie.addException(ie);
    }
    log.logCache(CLASSNAME, method, query + " --> End --> Timestamp: " + System.currentTimeMillis());
    return niRelationships;
  }

  /**
   * Queries the XDC session status of one LSS. Unlike the list queries, it returns the status
   * object even when isSuccessful() is false, so callers must check it. It returns null only when
   * niLSSID is null or an exception is caught.
   */
  public NIXDCSessionStatus querySessions(
		  final NIESSID niESSID,
		  final StorageImageContainer sic,
		  final NIServices niServices,
		  final MultipleInternalExceptions mie,
		  final NILSSID niLSSID)
  {
	String method = "querySessions";
	String query = "querySessions by niLSSID: " + niLSSID;
	NIXDCSessionStatus niXDCSessionStatus = null;
	log.logCache(CLASSNAME, method, query + " --> Start --> Timestamp: " + System.currentTimeMillis());
	try
	{
		if (niLSSID != null)
		{
			// An empty NIXDCQuerySession array is passed as the second argument.
			niXDCSessionStatus = niServices.getAsyncPPRCService().queryXDCSession(niLSSID,new NIXDCQuerySession[0]);
			ESSNIUtils.checkForNull(niXDCSessionStatus);
			if(!niXDCSessionStatus.isSuccessful())
			{
				log.logCache(CLASSNAME, method,	"Failed to " + query);
			}
			else
			{
				// getNumSessions is read only on success; the text has no space before "Sessions".
				log.logCache(CLASSNAME, method,	"NIXDCSessionStatus instance was queried with: " + niXDCSessionStatus.getNumSessions() + "Sessions");
			}
		}
	}
	catch (NIUnsupportedException niue)
	{ log.logUnexpectedError(CLASSNAME, method, niue); }
	catch (NICSPIDUnsupportedException nicspue)
	{ log.logUnexpectedError(CLASSNAME, method, nicspue); }
	catch (NIServerException nise)
	{
		InternalException ie = ESSNIUtils.createInternalExceptionfromNIServerException(nise);
		log.logError(CLASSNAME, method, niESSID.toString(), ie);
		mie.addException(ie);
	}
	log.logCache(CLASSNAME, method,
			query + " --> End --> Timestamp: " + System.currentTimeMillis());
	return niXDCSessionStatus;
  }

  /**
   * Queries async PPRC status for one LSS. As with querySessions, an unsuccessful status object is
   * still returned, and null means only a null niLSSID or a caught exception.
   */
  public NIAsyncPPRCStatus queryGMRelationships(
		  final NIESSID niESSID,
		  final StorageImageContainer sic,
		  final NIServices niServices,
		  final MultipleInternalExceptions mie,
		  final NILSSID niLSSID)
  {
	String method = "queryGMRelationships";
	String query = "queryGMRelationships by niLSSID: " + niLSSID;
	NIAsyncPPRCStatus niAsyncPPRCStatus = null;
	log.logCache(CLASSNAME, method,
			query + " --> Start --> Timestamp: " + System.currentTimeMillis());
	try
	{
		if (niLSSID != null)
		{
			niAsyncPPRCStatus = niServices.getAsyncPPRCService().queryAsyncPPRC(niLSSID);
			ESSNIUtils.checkForNull(niAsyncPPRCStatus);
			if(!niAsyncPPRCStatus.isSuccessful())
			{
				log.logCache(CLASSNAME, method,	"Failed to " + query);
			}
			else
			{
				log.logCache(CLASSNAME, method,	"NIAsyncPPRCStatus instance was queried: " + niAsyncPPRCStatus);
			}
		}
	}
	catch (NIUnsupportedException niue)
	{ log.logUnexpectedError(CLASSNAME, method, niue); }
	catch (NICSPIDUnsupportedException nicspue)
	{ log.logUnexpectedError(CLASSNAME, method, nicspue); }
	catch (NIServerException nise)
	{
		InternalException ie = ESSNIUtils.createInternalExceptionfromNIServerException(nise);
		log.logError(CLASSNAME, method, niESSID.toString(), ie);
		// Added to the caller's mie so failures across LSSs can be gathered while the loop in the
		// caller continues.
		mie.addException(ie);
	}
	log.logCache(CLASSNAME, method,	query + " --> End --> Timestamp: " + System.currentTimeMillis());
    return niAsyncPPRCStatus;
  }
}
