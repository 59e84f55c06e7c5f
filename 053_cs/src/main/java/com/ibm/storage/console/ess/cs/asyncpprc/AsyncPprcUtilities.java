/*
 * Static helpers for asynchronous remote-copy sessions on storage units reached through the ESSNI
 * service objects. getAllVolumesInSession chains the other helpers: getAllImagesInSession finds
 * the participating images from a master LSS query, getLSSs lists each image's LSSs, and
 * getVolumesByLssInSession reads the session's volumes from each LSS. Other helpers compute
 * per-LSS volume differences between two selections, build message insert strings for ESS, LSS and
 * volume ids, and group volumes by the domain that owns the target of their copy relationships.
 * The class keeps no state between calls. Unsuccessful ESSNI results and NIServerException are
 * turned into ConsoleException objects and passed to LogUtilities.throwError.
 */
package com.ibm.storage.console.ess.cs.asyncpprc;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsUtils;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterInfo;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterSubordinateInfo;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCStatus;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NICopyServicesQueryResult;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.application.results.NIXDCSessionInfo;
import com.ibm.storage.ess.ni.application.results.NIXDCSessionStatus;
import com.ibm.storage.ess.ni.application.results.NIXDCSessionVolumeInfo;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.NIXDCQuerySession;
import com.ibm.storage.ess.ni.services.NIAsyncPPRCService;
import com.ibm.storage.ess.ni.services.NIPPRCService;

import java.util.BitSet;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Declares no fields, so every method works only from its arguments and the ESSNI services they
 * reach.
 */
public class AsyncPprcUtilities
{

  /**
   * The result holds currentEssId first and then at most one more image, built from the first
   * master-subordinate association reported for the master LSS. sessionId is not used in the
   * query; it only supplies the insert for an error built from an unsuccessful status code.
   */
  public static List getAllImagesInSession(
      NIAsyncPPRCService asyncService,
      NIAsyncPPRCMasterInfo masterInfo,
      NIESSID currentEssId,
      NISessionID sessionId)
      throws ConsoleException
  {
    LogUtilities
        .logEntry("com.ibm.storage.console.ess.cs.asyncpprc.AsyncPPRCUtilities",
            "getAllImagesInSession(NIAsyncPPRCService, NIAsyncPPRCMasterInfo, NIESSID, NISessionID)",
            "" + asyncService + "'" + masterInfo + "'"
                + currentEssId + "'" + sessionId);
	// A Vector is built and returned through the List return type.
	Vector allImages = new Vector();
    int masterLssNumber = masterInfo.getMasterLSS();
    // The master LSS is taken to sit on the current image, with its number read from masterInfo.
    NILSSID masterLss = new NILSSID(currentEssId, masterLssNumber);
    // The current image goes in before any query, so it is always the first element of the result.
    allImages.add(currentEssId);
    try{
      NIAsyncPPRCStatus status = asyncService.queryAsyncPPRC(masterLss);
      if (status.isSuccessful())
      {
        Enumeration masterSubordinateAssociations = status.getMasterSubordinateAssociations();
        // An if rather than a loop: only the first association is read, and any later associations
        // are not added.
        if (masterSubordinateAssociations.hasMoreElements())
        {
          NIAsyncPPRCMasterSubordinateInfo masterSubordInfo = (NIAsyncPPRCMasterSubordinateInfo) masterSubordinateAssociations
              .nextElement();
          // The subordinate id is built from a dotted string, so control unit type X, plant P and
          // sequence S give the id text X.P.S.
          NIESSID essId = new NIESSID(createMts(masterSubordInfo.getControlUnitType(),
              masterSubordInfo.getPlantOfManufacture(), masterSubordInfo
                  .getSubordinateSequenceNumber()));
          allImages.add(essId);
        }
      }
      else
      {
        // The ESSNI return code is mapped to a ConsoleException, with the session id text as its
        // insert.
        LogUtilities
            .throwError(
                "com.ibm.storage.console.ess.cs.asyncpprc.AsyncPPRCUtilities",
                "getAllImagesInSession(NIAsyncPPRCService, NIAsyncPPRCMasterInfo, NIESSID, NISessionID)",
                EssUtilities.createConsoleExceptionFromESSNIReturnCode(status.getCode(),
                    sessionId.toString()));
      }
    }
    catch (NIServerException ex)
    {
      // A server-side failure of the query is converted by EssUtilities into the matching
      // ConsoleException.
      LogUtilities
          .throwError(
              "com.ibm.storage.console.ess.cs.asyncpprc.AsyncPPRCUtilities",
              "getAllImagesInSession(NIAsyncPPRCService, NIAsyncPPRCMasterInfo, NIESSID, NISessionID)",
              EssUtilities.createConsoleExceptionfromNIServerException(ex));
    } // catch

    LogUtilities
        .logExit("com.ibm.storage.console.ess.cs.asyncpprc.AsyncPPRCUtilities",
            "getAllImagesInSession(NIAsyncPPRCService, NIAsyncPPRCMasterInfo, NIESSID, NISessionID)",
            "" + allImages);

	return allImages;
  }
  
  /**
   * Cost grows with images times LSSs: each LSS of each image gets its own XDC session query. The
   * volumes from all LSSs are appended in image order, then LSS order, with no removal of
   * duplicates.
   */
  public static Vector getAllVolumesInSession(EssDomainManager domainManager, NIAsyncPPRCService asyncPprcService,
      NISessionID sessionID, NIESSID essId, NIAsyncPPRCMasterInfo masterInfo) throws ConsoleException
    {
      LogUtilities.logEntry("com.ibm.storage.console.ess.cs.asyncpprc.AsyncPPRCUtilities", 
      		"getAllVolumesInSession(EssDomainManager, NIAsyncPPRCService, NISessionID, NIESSID, NIAsyncPPRCMasterInfo)", 
      		""+domainManager+"'"+asyncPprcService+"'"+sessionID+"'"+essId+"'"+masterInfo);
      Vector allVols = new Vector();
      // The passed asyncPprcService serves only this lookup of the images; the volume queries
      // below use per-image services.
      List images = AsyncPprcUtilities.getAllImagesInSession(asyncPprcService, masterInfo, essId, sessionID);
  
      for (Iterator iter = images.iterator(); iter.hasNext();)
      {
        // The services are looked up for the image being looped over.
        NIESSID image = (NIESSID) iter.next();
        // Each image is queried through the NIServices that the domain manager returns for that
        // image, not through the service passed in.
        NIServices currentService = domainManager.getNIServices( image);
        NIAsyncPPRCService currentAsyncService = currentService.getAsyncPPRCService();
        List lssList = AsyncPprcUtilities.getLSSs( domainManager,image);
        for (Iterator lssIter = lssList.iterator(); lssIter.hasNext();)
        {
          NILSS lss = (NILSS) lssIter.next();
          // getLSSs returns NILSS resources, so the id is cast to NILSSID before the session
          // query.
          Vector vols = AsyncPprcUtilities.getVolumesByLssInSession(currentAsyncService, (NILSSID) lss.getID(), sessionID);
          allVols.addAll(vols);
        }
      }
      LogUtilities.logExit("com.ibm.storage.console.ess.cs.asyncpprc.AsyncPPRCUtilities", 
      		"getAllVolumesInSession(EssDomainManager, NIAsyncPPRCService, NISessionID, NIESSID, NIAsyncPPRCMasterInfo)", 
      		""+allVols);

      return allVols;
    }

  /**
   * getESSs
   * 
   * @param domainManager
   * @param domainID
   * @return List the list of ESSNI NIESS
   * @throws ConsoleException
   */
  public static List getESSs(EssDomainManager domainManager, EssDomainID domainID) throws ConsoleException
  {
    LogUtilities.logEntry("com.ibm.storage.console.ess.cs.asyncpprc.AsyncPPRCUtilities",
        "getESSs( EssDomainManager, EssDomainID)", ""
            + domainID);
    // get the list of ESS's
    List allEss = new Vector();

    try
    {
      // Queries every ESS known to the domain's domain service. On failure the numeric return code
      // becomes the insert of QUERY_UNSUCCESSFUL_EXCEPTION.
      NIConfigQueryResult result = (domainManager.getNIServices(domainID).getDomainService())
          .getESSs();
      if (!result.isSuccessful())
      {
        LogUtilities.throwError("com.ibm.storage.console.ess.cs.asyncpprc.AsyncPPRCUtilities",
            "getESSs( EssDomainManager, EssDomainID)", new ConsoleException(
                CfgMessageConstants.QUERY_UNSUCCESSFUL_EXCEPTION, String.valueOf(result.getCode())));

      }
      else
      {
        // On success the result's resource list replaces the empty Vector that was prepared as the
        // default.
        allEss = result.getResourceList();
      }
    }
    catch (NIServerException ex)
    {
      LogUtilities.throwError("com.ibm.storage.console.ess.cs.asyncpprc.AsyncPPRCUtilities",
          "getESSs( EssDomainManager, EssDomainID)", EssUtilities
              .createConsoleExceptionfromNIServerException(ex));
    }
    LogUtilities.logExit("com.ibm.storage.console.ess.cs.asyncpprc.AsyncPPRCUtilities",
        "getESSs( EssDomainManager, EssDomainID)", ""
            + allEss);

    return allEss;
  }

  /**
   * Same pattern as getESSs, but the query goes to the logical configuration service of the given
   * ESS and returns its NILSS resources. On failure the return code becomes the message insert.
   */
  public static List getLSSs(EssDomainManager domainManager, NIESSID essId) throws ConsoleException
  {
    LogUtilities.logEntry("com.ibm.storage.console.ess.cs.asyncpprc.AsyncPPRCUtilities",
        "getLSSs(EssDomainManager, NIESSID)", "" + essId);

    List allLss = new Vector();

    try
    {
      NIConfigQueryResult result = ((domainManager.getNIServices(essId))
          .getLogicalConfigurationService()).getLogicalSubsystems(essId);
      if (!result.isSuccessful())
      {
        LogUtilities.throwError("com.ibm.storage.console.ess.cs.asyncpprc.AsyncPPRCUtilities",
            "getLSSs(EssDomainManager, NIESSID)", new ConsoleException(
                CfgMessageConstants.QUERY_UNSUCCESSFUL_EXCEPTION, String.valueOf(result.getCode())));

      }
      else
      {
        allLss = result.getResourceList();
      }
    }
    catch (NIServerException ex)
    {
      LogUtilities.throwError("com.ibm.storage.console.ess.cs.asyncpprc.AsyncPPRCUtilities",
          "getLSSs(EssDomainManager, NIESSID)", EssUtilities
              .createConsoleExceptionfromNIServerException(ex));
    }

    LogUtilities.logExit("com.ibm.storage.console.ess.cs.asyncpprc.AsyncPPRCUtilities",
        "getLSSs(EssDomainManager, NIESSID)", "" + allLss);

    return allLss;
  }
  
  /**
   * Method getLssForVolumes.
   * 
   * @param volumes
   * @return NILSSID[]
   */
  public static NILSSID[] getLssForVolumes(List volumes)
  {

    LogUtilities.logEntry("com.ibm.storage.console.ess.cs.asyncpprc.AsyncPPRCUtilities",
        "getLssForVolumes(List)", "" + volumes);

    // A HashSet keeps one entry per LSS. It relies on NILSSID equality, so volumes in LSS 10, 10
    // and 11 give an array of two ids. Every list element must be an NIVolumeID, or the cast
    // fails.
    HashSet lssSet = new HashSet();
    for (Iterator it = volumes.iterator(); it.hasNext();)
    {
      NIVolumeID volId = (NIVolumeID) it.next();
      lssSet.add(volId.getLSS());
    }

    // Element order in the array follows the HashSet, not the input list. An empty input gives an
    // empty array.
    NILSSID[] result = (NILSSID[]) lssSet.toArray(new NILSSID[0]);

    LogUtilities.logExit("com.ibm.storage.console.ess.cs.asyncpprc.AsyncPPRCUtilities",
        "getLssForVolumes(List)", null);

    return result;
  }
  
  /**
   * Builds the id locally from the master LSS number and the given ESS; no query is sent to the
   * storage unit.
   */
  public static NILSSID getMasterLssFromEssni(NIAsyncPPRCMasterInfo masterInfo, NIESSID essId)
  {
    LogUtilities
        .logEntry(
            "com.ibm.storage.console.ess.cs.asyncpprc.AsyncPprcUtilities",
            "getMasterLssFromEssni( NIAsyncPPRCMasterInfo, NIESSID )",
            "" + masterInfo + "'" + essId);
    int masterLssNumber = masterInfo.getMasterLSS();
    NILSSID masterLss = new NILSSID(essId, masterLssNumber);

    LogUtilities.logExit(
        "com.ibm.storage.console.ess.cs.asyncpprc.AsyncPprcUtilities",
        "getMasterLssFromEssni( NIAsyncPPRCMasterInfo, NIESSID )",
        "" + masterLss);
    return masterLss;
  }

  /**
   * Method getMasterLssString.
   * 
   * @param niServices
   *          NIServices
   * @param essId
   *          NIESSID
   * @param lssId
   *          NILSSID
   * @return String the serial number, the optional nickname and the hex lss number
   * @throws ConsoleException
   */
  public static String getMasterLssString(NIServices niServices, NIESSID essId, NILSSID lssId)
      throws ConsoleException
  {
    StringBuffer sb = new StringBuffer();
    LogUtilities.logEntry("com.ibm.storage.console.ess.cs.asyncpprc.AsyncPprcUtilities",
        "getMasterLssString( NIServices, NIESSID, NILSSID )",
        "" + niServices + "'" + essId + "'" + lssId);

    try
    {
      // The domain service query takes an array, so the single ESS is wrapped in a one-element
      // array.
      NIESSID[] essids = new NIESSID[1];
      essids[0] = essId;
      NIConfigQueryResult result = (niServices.getDomainService()).getESSs(essids);
      if (result.isSuccessful())
      {
        List essList = result.getResourceList();
        // When the query succeeds but returns no ESS, nothing is appended and the method returns
        // an empty string.
        if (null != essList && essList.size() > 0)
        {
          NIESS ess = (NIESS) essList.get(0);
          sb.append(EssUnitsUtils.getSerialNumber((NIESSID) ess.getID()));
          String essNickname = ess.getUserName();
          // A nickname made only of blanks is left out. A nickname that passes this check is
          // appended untrimmed.
          if (essNickname != null && essNickname.trim().length() > 0)
          {
            sb.append(" (").append(essNickname).append(")");
          }
          // The LSS number is written as two hex digits, so LSS 26 with no nickname gives
          // serial:1A.
          sb.append(":").append(PsUtilities.intToHexString(lssId.getLSSNumber(), 2));
        }
      }
      else
      {
        LogUtilities.throwError("com.ibm.storage.console.ess.cs.asyncpprc.AsyncPPRCUtilities", "getMasterLssString(NIServices, NIESSID, NILSSID)", new ConsoleException(
            CfgMessageConstants.QUERY_UNSUCCESSFUL_EXCEPTION, result.getCode() + ""));
      }
    }
    catch (NIServerException exc)
    {
      LogUtilities.throwError("com.ibm.storage.console.ess.cs.asyncpprc.AsyncPPRCUtilities", "getMasterLssString(NIServices, NIESSID, NILSSID)", EssUtilities
          .createConsoleExceptionfromNIServerException(exc));

    }

    LogUtilities.logEntry("com.ibm.storage.console.ess.cs.asyncpprc.AsyncPprcUtilities",
        "getMasterLssString( NIServices, NIESSID, NILSSID )",
        "" + sb);
    return sb.toString();
  }

  /**
   * getMasterSlaveAssoc
   * 
   * @param masterLssId
   *          the master lss id.
   * @param subordLss
   *          an array of all subordinate lss's
   * @return NIResourceIDPair[]
   */
  public static NIResourceIDPair[] getMasterSlaveAssoc( NILSSID masterLssId,
      NILSSID[] subordLss)
    throws ConsoleException
  { 
    // One pair per subordinate LSS, each with the master as its first member, in the same order as
    // the input array. An empty array gives an empty result.
    NIResourceIDPair[] pairs = new NIResourceIDPair[subordLss.length];
    
    for (int i = 0; i < subordLss.length; i++)
    {
      NIResourceIDPair pair = new NIResourceIDPair( masterLssId, subordLss[i]);
      pairs[i] = pair;
    }
    return pairs;
  }
  
  
  /**
   * Reads every XDC session defined on one LSS and keeps the volumes of the session whose number
   * and type both match sessionID. An unsuccessful status or zero sessions gives an empty Vector
   * without raising an error.
   */
  public static Vector getVolumesByLssInSession(NIAsyncPPRCService asyncPprcService,NILSSID lssid,NISessionID sessionID)
  throws ConsoleException
{
  LogUtilities.logEntry("com.ibm.storage.console.ess.cs.asyncpprc.AsyncPPRCUtilities", 
  		"getVolumesInSession(NIAsyncPPRCService, NILSSID, NISessionID)",
  		""+asyncPprcService+"'"+lssid+"'"+sessionID);
  Vector volumesInSession = new Vector();

  try
  {
    NIConfigQueryResult queryResult = null;
    // An empty option array is passed; the sessions wanted are picked out of the whole reply
    // below.
    NIXDCSessionStatus sessionStatus = asyncPprcService.queryXDCSession(lssid, new NIXDCQuerySession[0]);
    if (sessionStatus.isSuccessful() && sessionStatus.getNumSessions() > 0)
    {
      for (Enumeration sessionInfoEnum = sessionStatus.getXDCSessionInfoEnumeration(); sessionInfoEnum.hasMoreElements();)
      {
        NIXDCSessionInfo sessionInfo = (NIXDCSessionInfo) sessionInfoEnum.nextElement();
        // Both number and type must match. The same number with a different type does not count as
        // the session.
        if (sessionInfo.getSessionID().getSessionNumber() == sessionID.getSessionNumber() && 
        		sessionInfo.getSessionID().getSessionType() == sessionID.getSessionType())
        {
          for (Enumeration sessionVolumeEnum = sessionInfo.getXDCSessionVolumeInfoEnumeration(); sessionVolumeEnum
              .hasMoreElements();)
          {
            NIXDCSessionVolumeInfo volumeInfo = (NIXDCSessionVolumeInfo) sessionVolumeEnum
                .nextElement();
            // Volumes are returned as the reply gives them, without checking which LSS they belong
            // to.
            volumesInSession.add(volumeInfo.getVolume());
          }
        }
      }
    }
  }
  catch (NIServerException ex)
  {
    LogUtilities.throwError("com.ibm.storage.console.ess.cs.asyncpprc.AsyncPPRCUtilities", 
    		"getVolumesInSession(NIAsyncPPRCService, NILSSID, NISessionID)",
        EssUtilities.createConsoleExceptionfromNIServerException(ex));
  }
  LogUtilities.logExit("com.ibm.storage.console.ess.cs.asyncpprc.AsyncPPRCUtilities", 
  		"getVolumesInSession(NIAsyncPPRCService, NILSSID, NISessionID)",
      ""+volumesInSession);
  return volumesInSession;
}
  
  /**
   * getVolumesFor returns the volume numbers in the given lss
   * @param selectedVolumes List of NIVolumeID items
   * @param nilssid the lss
   * @return int[]
   */
  public static int[] getVolumesFor( List selectedVolumes, NILSSID nilssid)
  {
    LogUtilities.logEntry("com.ibm.storage.console.ess.cs.asyncpprc.AsyncPPRCUtilities",
       "getVolumesFor(List selectedVolumes, NILSSID nilssid)",
       ""+selectedVolumes+"'"+nilssid);
    
    // The first pass keeps the volumes whose LSS equals nilssid. The second pass copies their
    // numbers into an array sized exactly to the matches. Input order is kept.
    Iterator it = selectedVolumes.iterator();
    Vector resultVector = new Vector();
    
    while (it.hasNext())
    {
      NIVolumeID volId = (NIVolumeID)it.next();
      
      if( volId.getLSS().equals( nilssid) )
        resultVector.add( volId);
    }
    
    // With no matching volume, the result is an empty array rather than null.
    int[] volumes = new int[ resultVector.size()];
    for( int i = 0; i < resultVector.size(); i++)
    {
      NIVolumeID volId = (NIVolumeID)resultVector.get( i);
      volumes[i] = volId.getVolNumber();
    }
    
    LogUtilities.logExit("com.ibm.storage.console.ess.cs.asyncpprc.AsyncPPRCUtilities",
        "getVolumesFor(List selectedVolumes, NILSSID nilssid)",
        null);
        
    return volumes;
  }

  
  /**
   * getVolumesInLss 
   * @param initialSelVols
   * @param lssid
   * @return List
   */
  public static List getVolumesInLss( List initialSelVols, NILSSID lssid)
  {
    LogUtilities
        .logEntry(
            "com.ibm.storage.console.ess.cs.asyncpprc.AsyncPprcUtilities",
            "getVolumesInLss( List, NILSSID )",
            "" + initialSelVols + "'" + lssid);
    
    // Unlike getVolumesFor, this keeps the NIVolumeID objects themselves and returns them as a new
    // list in input order.
    List volsInLss = new Vector();
    for( Iterator initialSelVolsIter = initialSelVols.iterator(); initialSelVolsIter.hasNext();)
    {
      NIVolumeID volId = (NIVolumeID)initialSelVolsIter.next();
      if( volId.getLSS().equals( lssid) )
      {
        volsInLss.add( volId );
      }
    }

    LogUtilities.logExit(
        "com.ibm.storage.console.ess.cs.asyncpprc.AsyncPprcUtilities",
        "getVolumesInLss( List, NILSSID )",
        "" + volsInLss );    
    return volsInLss;
  }
  
  /**
   * getVolumesNumbers
   * @param volumes a Vector containing NIVolumeID's from only one LSS
   * @return int[] an array containing only volume numbers for the input volumes.
   */
  public static int[] getVolumesNumbers( Vector volumes)
  {
    // Reads only the volume number of each id and does not check the LSS. Ids from two LSSs that
    // share a volume number give equal entries that can no longer be told apart.
    int[] volNum = new int[volumes.size()];
    
    for( int i = 0; i < volumes.size(); i++)
    {
      NIVolumeID volId = (NIVolumeID)volumes.get( i);
      volNum[i] = volId.getVolNumber();
    }
    return volNum;
  }
  
  /**
   * Reuses getVolumesToRemove with its arguments swapped, so it returns what is only in
   * volumesAfter. Before {1,2} and after {2,3} give {3} under its LSS.
   */
  public static Hashtable getVolumesToAdd( List volumesBefore, List volumesAfter){
  	return AsyncPprcUtilities.getVolumesToRemove( volumesAfter, volumesBefore );
  }
  
  /**
   * getVolumesToRemove
   * 
   * @param volumesBefore
   *          Lists of NIVolumeID's
   * @param volumesAfter
   *          Lists of NIVolumeID's
   * @return Hashtable Hashtable containing lss as keys and int[] with the volume
   *         numbers to be removed.
   */
  public static Hashtable getVolumesToRemove( List volumesBefore, List volumesAfter)
  {
    LogUtilities.logEntry("com.ibm.storage.console.ess.cs.asyncpprc.AsyncPprcUtilities",
        "getVolumesToRemove( List, List )",
        "" + volumesBefore + "'" + volumesAfter);

    Hashtable result = new Hashtable();
    Vector difference = new Vector( volumesBefore.size() );
    // The first phase takes the set difference by an O(n*m) scan. A volume from volumesBefore is
    // kept when compareTo finds no equal volume in volumesAfter. Duplicates in volumesBefore are
    // each kept.
    for (Iterator itBefore = volumesBefore.iterator(); itBefore.hasNext();)
    { // Iterating over volumes before
      NIVolumeID vol1 = (NIVolumeID) itBefore.next();
      boolean found = false;
      for (Iterator itAfter = volumesAfter.iterator(); itAfter.hasNext();)
      { // Iterating over volumes after
        NIVolumeID vol2 = (NIVolumeID) itAfter.next();
        if (vol1.compareTo(vol2) == 0)
        { // this volume is common for the two lists
          found = true;
          break;
        }
      }
      if (!found)
      { // The volume vol1 does not have a common in the list
        // of volumes after
        difference.add(vol1);
      }
    }
    // The second phase groups the difference by LSS. Each pass takes the LSS of the first
    // remaining volume, moves every volume of that LSS out, and stores their numbers. The loop
    // ends because each pass removes at least that first volume.
    while (difference.size() > 0)
    {
      Iterator it = difference.iterator();
      Vector vols = new Vector();
      // Worked case: a difference of L1/01, L2/05, L1/03 gives L1 mapped to [1,3] on the first
      // pass and L2 mapped to [5] on the second.
      NILSSID lssid = ((NIVolumeID) difference.get(0)).getLSS();
      // Get volumes in the same lss as the first lss in the list.
      while (it.hasNext())
      {
        NIVolumeID volumeId = (NIVolumeID) it.next();
        if (volumeId.getLSS().equals(lssid))
        {
          vols.add(volumeId);
          // Removing through the iterator is what lets the outer while loop shrink to zero without
          // a ConcurrentModificationException.
          it.remove();
        }
      }
      // Keys are NILSSID objects, so lookups depend on NILSSID equality and hashCode. An empty
      // difference leaves the Hashtable empty.
      result.put(lssid, getVolumesNumbers(vols));
    }

    LogUtilities.logExit("com.ibm.storage.console.ess.cs.asyncpprc.AsyncPprcUtilities",
        "getVolumesToRemove( List, List )", "" + result);
    return result;
  }
  
  /**
   * Creates a insert for dialog messagess.
   * 
   * @param sessionId
   *          NISessionID
   * @return String
   */
  public static String createInsert(NISessionID sessionId)
  {
    LogUtilities.logEntry("com.ibm.storage.console.ess.cs.asyncpprc.AsyncPPRCUtilities",
        "createInsert(NILSessionID)", "" + sessionId);

    // The insert has the form number - type, so session number 5 gives 5 - followed by the session
    // type.
    StringBuffer sb = new StringBuffer();
    sb.append(sessionId.getSessionNumber());
    sb.append(" - ");
    sb.append(sessionId.getSessionType());

    LogUtilities.logExit("com.ibm.storage.console.ess.cs.asyncpprc.AsyncPPRCUtilities",
        "createInsert(NILSessionID)", "" + sb);

    return sb.toString();
  }

  /**
   * Only NIESSID, NILSSID and NIVolumeID are handled: serial, serial/LL or serial/LL/VV, with LSS
   * and volume as two hex digits. Any other resource type gives an empty string.
   */
  public static String createInsertForResource(NIResourceID resourceId)
  {
    LogUtilities.logEntry("com.ibm.storage.console.ess.cs.asyncpprc.AsyncPPRCUtilities",
        "createInsertForResource(NIResourceID)",
        "" + resourceId);

    int idx = 0;
    StringBuffer insert = new StringBuffer();
    if (resourceId instanceof NIESSID)
    {
      NIESSID essId = (NIESSID) resourceId;
      insert.append(EssUnitsUtils.getSerialNumber(essId));
    }
    if (resourceId instanceof NILSSID)
    {
      NILSSID lssId = (NILSSID) resourceId;
      NIESSID essId = lssId.getESS();
      insert.append(EssUnitsUtils.getSerialNumber(essId));
      insert.append("/");
      insert.append(PsUtilities.intToHexString(lssId.getLSSNumber(), 2));
    }
    // For a volume the ESS comes from the volume id itself, and the LSS number from its LSS id.
    if (resourceId instanceof NIVolumeID)
    {
      NIVolumeID volId = (NIVolumeID) resourceId;
      NILSSID lssId = volId.getLSS();
      NIESSID essId = volId.getESS();
      insert.append(EssUnitsUtils.getSerialNumber(essId));
      insert.append("/");
      insert.append(PsUtilities.intToHexString(lssId.getLSSNumber(), 2));
      insert.append("/");
      insert.append(PsUtilities.intToHexString(volId.getVolNumber(), 2));
    }
    LogUtilities.logExit("com.ibm.storage.console.ess.cs.asyncpprc.AsyncPPRCUtilities",
        "createInsertForResource(NIResourceID)",
        "" + insert);

    return insert.toString();
  }
  
  /**
   * As in createInsertForResource, the LSS and volume numbers here are appended as two hex digits.
   * For LSS 0x16 and volume 0x10 the insert is serial/16/10.
   */
  public static String[] createInserts(NILSSID lssId, int[] volumesInLss)
  {
    LogUtilities.logEntry("com.ibm.storage.console.ess.cs.asyncpprc.AsyncPPRCUtilities",
        "createInserts(NILSSID, int[])", "" + lssId + "'"
            + volumesInLss);

    String[] volInserts = new String[volumesInLss.length];
    StringBuffer baseInsert = new StringBuffer();
    // The serial and LSS part is built once and reused as the prefix of every volume insert.
    baseInsert.append(EssUnitsUtils.getSerialNumber(lssId.getESS()));
    baseInsert.append("/").append(PsUtilities.intToHexString(lssId.getLSSNumber(), 2)).append("/");

    for (int i = 0; i < volumesInLss.length; i++)
    {
      StringBuffer volInsert = new StringBuffer();
      // An empty volume array gives an empty insert array.
      volInsert.append(baseInsert).append(PsUtilities.intToHexString(volumesInLss[i], 2));
      volInserts[i] = volInsert.toString();
    }

    return volInserts;
  }

  /**
   * Method createMts.
   * 
   * @param controlUnitType
   * @param plantOfManufacture
   * @param subordinateSequenceNumber
   * @return string
   */
  public static String createMts(String controlUnitType, String plantOfManufacture,
      String subordinateSequenceNumber)
  {
    LogUtilities.logEntry("com.ibm.storage.console.ess.cs.asyncpprc.AsyncPPRCUtilities",
        "createMts(String, String, String)", "" + controlUnitType
            + "'" + plantOfManufacture + "'" + subordinateSequenceNumber);

    // The parts are joined with dots in the order type, plant, sequence. A null part is appended
    // by StringBuffer as the text null.
    StringBuffer localMts = new StringBuffer();

    localMts.append(controlUnitType);
    localMts.append('.');
    localMts.append(plantOfManufacture);
    localMts.append('.');
    localMts.append(subordinateSequenceNumber);

    LogUtilities.logEntry("com.ibm.storage.console.ess.cs.asyncpprc.AsyncPPRCUtilities",
        "createMts(String, String, String)", "" + localMts);

    return localMts.toString();
  }

  /**
   * <p>
   * Method fetchSubordinates.
   * </p>
   * 
   * @param masterInfo
   * @return List
   * @throws ConsoleException
   */
  public static List fetchSubordinates(NIAsyncPPRCMasterInfo masterInfo) throws ConsoleException
  {
    List chosenSubordinates = new Vector();
    LogUtilities.logEntry("com.ibm.storage.console.ess.cs.asyncpprc.AsyncPPRCUtilities",
        "fetchSubordinates(NIAsyncPPRCMasterInfo)", "" + masterInfo);

    // Unlike getAllImagesInSession, every association is read here, not only the first.
    Enumeration subordinates = masterInfo.getSubordinateAssociations();
    while (subordinates.hasMoreElements())
    {
      Object subordinateInfoObj = subordinates.nextElement();
      // Null elements of the enumeration are skipped, so the result can be shorter than the number
      // of associations.
      if (null != subordinateInfoObj)
      {
        NIAsyncPPRCMasterSubordinateInfo subordinateInfo = (NIAsyncPPRCMasterSubordinateInfo) subordinateInfoObj;
        String sequence = subordinateInfo.getSubordinateSequenceNumber();
        // Only the subordinate sequence number is filled in. The other id fields are passed as
        // null and 0L, with no control unit type or plant.
        NIESSID currentEssId = new NIESSID(null, null, sequence, 0L);
        chosenSubordinates.add(currentEssId);
      }
    }

    LogUtilities.logExit("com.ibm.storage.console.ess.cs.asyncpprc.AsyncPPRCUtilities",
        "fetchSubordinates(NIAsyncPPRCMasterInfo)", "Chosen subordinates=" + chosenSubordinates);

    return chosenSubordinates;
  }

  /**
   * Linear scan that returns the first LSS whose number equals lssNo, or null when none matches or
   * the array is empty.
   */
  public static NILSS findLss(int lssNo, NILSS[] allLSSs)
  {
    for (int i = 0; i < allLSSs.length; i++)
    {
      NILSSID lssId = (NILSSID) allLSSs[i].getID();
      if (lssId.getLSSNumber() == lssNo)
      {
        return allLSSs[i];
      }
    }
    return null;
  }

  /**
   * splitVolumesByTargetDomain
   * 
   * @param domainManager
   * @param serv
   * @param resources
   * @param domainsNotfound
   * @param volsByService
   */
  public static void splitVolumesByTargetDomain(EssDomainManager domainManager, NIServices serv,
      Collection resources, List domainsNotfound, Hashtable volsByService) throws ConsoleException
  {
    String className = "com.ibm.storage.console.ess.cs.asyncpprc.AsyncPPRCUtilities";
    String methodName = "splitVolumesByTargetDomain(EssDomainManager, NIServices, Collection, List, Hashtable)";
    
    LogUtilities.logEntry( className,
        methodName,
        "" + serv + "'" + resources + "'" + domainsNotfound
            + "'" + volsByService);

    // A null argument is replaced by a local collection, so the code below can add to it without
    // null checks.
    if (volsByService == null)
    {
      volsByService = new Hashtable();
    }
    if (domainsNotfound == null)
    {
      domainsNotfound = new Vector();
    }

    // The source side's PPRC service runs every relationship query. Without it the method goes
    // straight to the fatal error below.
    NIPPRCService pprcService = serv.getPPRCService();
    if (pprcService != null)
    {
      Vector volIntervals = new Vector();
      Iterator it = resources.iterator();
      while (it.hasNext())
      {
        // Every element of resources must be an NIVolume; its id is cast to NIVolumeID.
        NIVolumeID volId = (NIVolumeID) ((NIVolume) it.next()).getID();
        boolean inserted = false;
        // An interval only grows by one volume at its high or low end, and intervals are never
        // joined to each other. The order of input changes how many queries run: volumes 1, 3, 2
        // give [1,2] and [3,3], while 1, 2, 3 give [1,3]. Adjacency is judged by volume number
        // within the same LSS.
        for (int i = 0; i < volIntervals.size(); i++)
        {
          NIVolumeID[] currentInterval = (NIVolumeID[]) volIntervals.get(i);
          //  test if this volume is continuous with any interval
          if (volId.getLSS().equals(currentInterval[1].getLSS())
              && volId.getVolNumber() - 1 == currentInterval[1].getVolNumber())
          { // is contained in the high bound
            currentInterval[1] = volId;
            inserted = true;
            break;
          }
          else if (volId.getLSS().equals(currentInterval[0].getLSS())
              && volId.getVolNumber() + 1 == currentInterval[0].getVolNumber())
          { // same in the low bound
            currentInterval[0] = volId;
            inserted = true;
            break;
          }
        }
        //volume belongs into a new interval
        if (!inserted)
        {
          // A new interval starts with the volume as both its low bound and its high bound.
          volIntervals.addElement( new NIVolumeID[]{volId, volId});
        }
      }
      //at this point all intervals are ready
      it = volIntervals.iterator();
      Vector allRelationships = new Vector();
      try
      {
        // One relationship query per interval, covering the low bound to the high bound. An
        // unsuccessful result goes to throwError with both bounds as inserts.
        while (it.hasNext()) // query for relationships for each interval
        { 
          NIVolumeID[] limits = (NIVolumeID[]) it.next();
          NICopyServicesQueryResult pprcResult = pprcService.queryRelationship(limits[0],
              limits[1]);
          if (pprcResult.isSuccessful())
          {
            List relationsList = pprcResult.getRelationshipList();
            allRelationships.addAll(relationsList);
          }
          else
          {
            // The two inserts come from the low and high bounds, formatted as serial/LL/VV by
            // createInsertForResource.
            String[] inserts = new String[2];
            for (int i = 0; i < inserts.length; i++)
            {
              inserts[i] = AsyncPprcUtilities.createInsertForResource(limits[i]);
            }
            LogUtilities.throwError(className,
                methodName, 
                EssUtilities.createConsoleExceptionFromESSNIReturnCode(pprcResult.getCode(), inserts));
          }
        }

        //allRelationships already available for doing the split
        for (Iterator allRelationshipsIter = allRelationships.iterator(); allRelationshipsIter
            .hasNext();)
        {
          NIRelationship relationship = (NIRelationship) allRelationshipsIter.next();
          NIResourceIDPair pair = relationship.getResourcePair();
          NIVolumeID sourceVol = (NIVolumeID) pair.getSource();
          NIVolumeID targetVol = (NIVolumeID) pair.getTarget();
          // Each relationship is matched against every resource, giving relationships times
          // volumes comparisons. A volume that is the source of two relationships is added once
          // per relationship.
          for (Iterator volsIter = resources.iterator(); volsIter.hasNext();)
          {
            NIVolume vol = (NIVolume) volsIter.next();
            NIVolumeID volId = (NIVolumeID) vol.getID();
            if (sourceVol.equals(volId))
            { // sourceVol
              // The domain is chosen by the ESS of the relationship's target volume, not of the
              // source volume.
              NIESSID targetEss = targetVol.getESS();
              EssDomain targetDomain = domainManager.getDomain(targetEss);
              // The target ESS is added once per unmatched relationship, so it can appear in the
              // list more than once.
              if (targetDomain == null)
              { // not found in my domain collection
                domainsNotfound.add(targetEss);
              }
              else
              {
                // Grouping is keyed by the target domain's NIServices object and relies on its
                // equality. A new Vector is created the first time a service is seen.
                Object volsPerServiceObj = volsByService.get(targetDomain.getNIServices());
                if (volsPerServiceObj == null)
                {
                  Vector vols = new Vector();
                  vols.add(vol);
                  volsByService.put(targetDomain.getNIServices(), vols);
                }
                else
                {
                  Vector vols = (Vector) volsPerServiceObj;
                  vols.add(vol);
                }
              }
            }
          }
        }
      }
      catch (NIServerException ex)
      {
        LogUtilities.throwError(className,
          methodName,EssUtilities.createConsoleExceptionfromNIServerException(ex));
      }
    } // if pprcService != null
    else
    {
      LogUtilities.throwError(className, 
        methodName, 
        new ConsoleException(ConsoleConstants.FATAL_ERROR, 
        "Connection unavailable ! NIPPRCService is null !"));
    }

    LogUtilities.logExit(className, 
      methodName, null);

  }

  /**
   * transformBytes this method is introduced to ease the handling of "data about the changed regions". Extracts the bits
   * including the little-/big-endian problem from the byte[] received from getChangedRegionVolumes.
   * 
   * @param changedVolumesInBytes bits for the given volume
   * @return a BitSet containing the result IF the input is not empty, otherwise empty should be expected. 
   */
  public static BitSet transformBytes(byte[] changedVolumesInBytes){
    // 256 is only the initial capacity; BitSet grows when a higher index is set. An empty input
    // array gives an empty BitSet.
    BitSet bitSet = new BitSet( 256);

    for( int i = 0; i < changedVolumesInBytes.length; i++){
      // Zero bytes set nothing, so they skip the bit loop.
      if( changedVolumesInBytes[i] != 0){
        for( int shiftingPositions = 0; shiftingPositions < 8; shiftingPositions++){
          int mask = (1 << shiftingPositions);
          // Bit p of byte i, counted from the least significant bit, sets index i*8 + 7 - p. Input
          // bytes 0x80 and 0x01 set bits 0 and 15. The byte is widened with its sign, but each
          // mask is a single low bit, so the test still works for 0x80.
          if( ( changedVolumesInBytes[i] & mask) > 0)
            bitSet.set( ( (i + 1) * 8) - shiftingPositions - 1); // most significant bit of each byte comes first
        }
      }
    }
    return bitSet ;
  }
}
