/*
 * Provides the helper routines the PPRC copy screens use against ESSNI storage servers. They group
 * copy pairs and relationships by storage server, format volume numbers, look up volumes, LSSs,
 * volume groups and host attachments, build tree beans of candidate target volumes, and turn
 * failed copy results into a MultipleConsoleExceptions. All public methods are static and take an
 * EssDomainManager, which gives each server's logical configuration service, configuration advisor
 * and copy services advisor. The four getVolumes overloads follow one path: choose volume IDs by
 * LSS, server, volume group or host attachment, query those volumes, keep the advisor's PPRC
 * candidate targets, then build VolumeIDBeans with one of two formatters, picked by whether the
 * server type equals "2105". No fields exist, so calls share no state; NI library exceptions are
 * mostly converted and passed to LogUtilities.throwError, while the getVolume lookups only log and
 * keep errors inside VolumeUsernameWrapper objects.
 */
package com.ibm.storage.console.ess.cs.pprc;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.openvolumes.VolumeUtilities;
import com.ibm.storage.console.ess.cs.fc.create.CreateFlashCopyUtils;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.ca.NIEnterpriseAdvisor;
import com.ibm.storage.ess.ni.ca.NIImageHostPortGroup;
import com.ibm.storage.ess.ni.ca.NIVolumeClientData;
import com.ibm.storage.ess.ni.csa.NICopyServicesAdvisor;
import com.ibm.storage.ess.ni.exception.NIConnectionCSAException;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCSAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCSAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownCAException;
import com.ibm.storage.ess.ni.exception.NIUnknownCSAException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIDataType;
import com.ibm.storage.ess.ni.option.config.NIDataType3380;
import com.ibm.storage.ess.ni.option.config.NIDataType3390;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.resource.NIESSImpl;
import com.ibm.storage.ess.ni.resource.NILSSImpl;
import com.ibm.storage.ess.ni.results.NIRelationshipImpl;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Utility class for PPRC Pairs. 
 */
public class PPRCUtilities {
    /**
     * Groups pairs by the storage server of their source volume, giving a map from each NIESSID to
     * a Vector of the pairs whose source lives on it, in input order. Each source must be an
     * NIVolumeID or the cast throws ClassCastException, and an empty array gives an empty map.
     * Example: pairs p1 (E1 to E2), p2 (E1 to E3) and p3 (E2 to E1) give E1 -> [p1, p2] and E2 ->
     * [p3]. Keys match through NIESSID equals and hashCode, so two ID objects for one server share
     * a bucket only if those methods say they are equal.
     */
    public static HashMap getDomainPairMapSource (NIResourceIDPair [] pairs){

        LogUtilities.logEntry ("PPRCUtilities",
               "getDomainPairMapSource ( NIResourceIDPair[] )", null);

        /* create  a new hashmap 
         * for every source ESS that appears in the pairs, create a vector with the pairs,
         * and add it to the hash map (key=ESS)
        */

        NIResourceIDPair tempPair = null;
        NIESSID tempEss = null;
        Vector pairsVector = null;
        // The map is raw-typed: keys are NIESSIDs and values are Vectors of NIResourceIDPair.
        HashMap essPairMap = new HashMap ();

        // A null array throws NullPointerException when pairs.length is read.
        for (int i=0; i<pairs.length; i++){

            tempPair = pairs [i];
            tempEss = ((NIVolumeID)tempPair.getSource()).getESS();
            // A null lookup means this server has not been seen yet, so a new Vector is created
            // and stored; later pairs for the same server are appended to that same stored Vector.
            pairsVector = (Vector) essPairMap.get (tempEss);
            if (pairsVector==null){
                pairsVector = new Vector ();
                pairsVector.add (tempPair);
                essPairMap.put (tempEss, pairsVector);
            }
            else {
                 pairsVector.add (tempPair);
                 essPairMap.put (tempEss, pairsVector);
            }
        }

        LogUtilities.logExit ("PPRCUtilities",
                "getDomainPairMapSource ( NIResourceIDPair[] )", null);

        return essPairMap;

    }

    /**
     * Uses the same grouping as getDomainPairMapSource but keys it by the target volume's server.
     * With p1 (E1 to E2), p2 (E1 to E3) and p3 (E2 to E1) the map is E2 -> [p1], E3 -> [p2], E1 ->
     * [p3]. Each target must be an NIVolumeID.
     */
    public static HashMap getDomainPairMapTarget (NIResourceIDPair [] pairs){

        LogUtilities.logEntry ("PPRCUtilities",
               "getDomainPairMapTarget ( NIResourceIDPair[] )", null);

        /* create  a new hashmap 
         * for every target ESS that appears in the pairs, create a vector with the pairs,
         * and add it to the hash map (key=ESS)
        */

        NIResourceIDPair tempPair = null;
        NIESSID tempEss = null;
        Vector pairsVector = null;
        HashMap essPairMap = new HashMap ();

        for (int i=0; i<pairs.length; i++){

            tempPair = pairs [i];
            // Only the target side decides the key; the whole pair is stored, so each Vector still
            // holds full source-target pairs.
            tempEss = ((NIVolumeID)tempPair.getTarget()).getESS();
            pairsVector = (Vector) essPairMap.get (tempEss);
            if (pairsVector==null){
                pairsVector = new Vector ();
                pairsVector.add (tempPair);
                essPairMap.put (tempEss, pairsVector);
            }
            else {
                 pairsVector.add (tempPair);
                 essPairMap.put (tempEss, pairsVector);
            }
        }

        LogUtilities.logExit ("PPRCUtilities",
                "getDomainPairMapTarget ( NIResourceIDPair[] )", null);

        return essPairMap;

    }

    /**
     * Groups relationships by the server of the source volume in each relationship's resource
     * pair, giving NIESSID -> Vector of NIRelationship in input order. The source is read through
     * getResourcePair, so each relationship must carry a volume pair; an empty array gives an
     * empty map.
     */
    public static HashMap getDomainRelationshipMapSource (NIRelationship [] pairs){

        LogUtilities.logEntry ("PPRCUtilities",
               "getDomainRelationshipMapSource ( NIRelationship[] )", null);

        /* create  a new hashmap 
         * for every source ESS that appears in the relationships, create a vector with the relationships,
         * and add it to the hash map (key=ESS)
        */

        NIRelationship tempPair = null;
        NIESSID tempEss = null;
        Vector pairsVector = null;
        HashMap essPairMap = new HashMap ();

        for (int i=0; i<pairs.length; i++){

            tempPair = pairs [i];
            // The key comes from the source side of the resource pair, but the whole relationship,
            // attributes included, goes into the Vector.
            tempEss = ((NIVolumeID)tempPair.getResourcePair().getSource()).getESS();
            pairsVector = (Vector) essPairMap.get (tempEss);
            if (pairsVector==null){
                pairsVector = new Vector ();
                pairsVector.add (tempPair);
                essPairMap.put (tempEss, pairsVector);
            }
            else {
                 pairsVector.add (tempPair);
                 essPairMap.put (tempEss, pairsVector);
            }
        }

        LogUtilities.logExit ("PPRCUtilities",
                "getDomainRelationshipMapSource ( NIRelationship[] )", null);

        return essPairMap;

    }

    /**
     * Mirrors getDomainRelationshipMapSource keyed by the target volume's server: a relationship
     * from E1 to E2 lands only in the E2 bucket.
     */
    public static HashMap getDomainRelationshipMapTarget (NIRelationship [] pairs){

        LogUtilities.logEntry ("PPRCUtilities",
               "getDomainRelationshipMapTarget ( NIRelationship[] )", null);

        /* create  a new hashmap 
         * for every target ESS that appears in the relationships, create a vector with the relationships,
         * and add it to the hash map (key=ESS)
        */

        NIRelationship tempPair = null;
        NIESSID tempEss = null;
        Vector pairsVector = null;
        HashMap essPairMap = new HashMap ();

        for (int i=0; i<pairs.length; i++){

            tempPair = pairs [i];
            tempEss = ((NIVolumeID)tempPair.getResourcePair().getTarget()).getESS();
            pairsVector = (Vector) essPairMap.get (tempEss);
            if (pairsVector==null){
                pairsVector = new Vector ();
                pairsVector.add (tempPair);
                essPairMap.put (tempEss, pairsVector);
            }
            else {
                 pairsVector.add (tempPair);
                 essPairMap.put (tempEss, pairsVector);
            }
        }

        LogUtilities.logExit ("PPRCUtilities",
                "getDomainRelationshipMapTarget ( NIRelationship[] )", null);

        return essPairMap;

    }


    /**
     * Determines if there is match for an ESS reference
     * within a list of NIESS's or of NIESSID's
     *
     * @param   manager The EssDomainManager.
     * @param   essID   The reference NIESSID.
     * @param   essList The List of NIESS's or NIESSID's.
     *
     * @return  The matched NIESSID.
     *          If no match, it returns NULL.
     */
    public static NIESSID getEssFromDomainList(
          EssDomainManager manager, NIESSID essID, List essList) {

        LogUtilities.logEntry ("PPRCUtilities",
               "getDomainRelationshipMapTarget ( EssDomainManager, NIESSID, List )", null);

                                       
        NIESSID tempEss = null;
        NIESSID returnedEss = null;

        // The loop stops at the first match because its condition also tests returnedEss. An empty
        // list, or one with no matching WWNN, returns null.
        for (int i=0; i<essList.size() && returnedEss==null; i++){
            // Elements may be bare IDs or NIESSImpl resources; a resource gives its ID through
            // getID, cast to NIESSID.
            if (essList.get (i) instanceof NIESSID)
                tempEss = (NIESSID) essList.get (i);
            else if (essList.get (i) instanceof NIESSImpl)
                tempEss = (NIESSID) (Object) ((NIESSImpl)essList.get (i)).getID ();
            // The match rests on the WWNN alone, compared with ==, so the returned NIESSID is the
            // list's own object for that server. get2105Relationships and
            // get2105ResourceIDPairForPath rebuild IDs on this object in place of the one they
            // started from.
            if (tempEss.getWWNN ()==essID.getWWNN ())
                returnedEss = tempEss;
        }

        LogUtilities.logExit ("PPRCUtilities",
               "getDomainRelationshipMapTarget ( EssDomainManager, NIESSID, List )", null);



        return returnedEss;

    }



    /**
     * Determines the first & last volumes
     * within a list of NIVolumeID's
     *
     * @param   volumes The List of NIVolumeID
     *
     * @return  The first & last NIVolumeID.
     */
    public static NIVolumeID[] getFirstLastVolumes(List volumes) {
        // Finds the lowest and highest volume IDs by NIVolumeID.compareTo in one pass. The list
        // may mix NIVolume resources and bare NIVolumeIDs, and resources are reduced to their IDs.
        // It must hold at least one element, because get(0) on an empty list throws
        // IndexOutOfBoundsException.
        LogUtilities.logEntry ("PPRCUtilities", "getFirstLastVolumes ( List )", null);
        int n = volumes.size();
        NIVolumeID[] firstLast = new NIVolumeID[2];
        NIVolumeID first = null, last = null, current = null;

        // Both ends start at the first element, so a one-element list returns that same ID in both
        // slots.
        if (volumes.get (0) instanceof NIVolume) {
        	first = (NIVolumeID) ((NIVolume)volumes.get(0)).getID ();
        	last = (NIVolumeID) ((NIVolume)volumes.get(0)).getID ();
        }
        else {
            first = (NIVolumeID) volumes.get(0);
            last = (NIVolumeID) volumes.get(0);
        }        	
        for (int i = 1; i < n; i++) {
        	if (volumes.get (i) instanceof NIVolume){
        		current = (NIVolumeID) ((NIVolume)volumes.get (i)).getID ();
        	} else {
        		current = (NIVolumeID) volumes.get(i);
        	}
            // The else-if is enough because first never exceeds last, so a value below first
            // cannot also be above last. Example: IDs ordered 05, 02, 09, 07 start at first 05 and
            // last 05, then set first to 02, then last to 09, and 07 changes neither, giving [02,
            // 09].
            if (current.compareTo(first) < 0)
                first = current;
            else if (current.compareTo(last) > 0)
                last = current;
        }
        firstLast[0] = first;
        firstLast[1] = last;

        LogUtilities.logExit ("PPRCUtilities", "getFirstLastVolumes ( List )", null);

        return firstLast;
    }




    /**
     * Convert the NIVolumeID into a formatted volume number
     * @param volume  The NIVolumeID.
     * @return the volume with the format of ImageNumber:LLVV - where LL and VV
     * are the hex representations of the LSS number and of volume.getVolNumber ()
     */
    public static String getFormattedVolumeNumber(NIVolumeID volume) {
        // Builds an image:LLVV string. The server's image number goes through
        // PsUtilities.intToHexString with width 4, then a colon, then the four-character
        // LSS-and-volume form from getShortFormattedVolumeNumber. Both tree formatters store this
        // string as the bean's serial image number.
        String formattedNumber = 
            new StringBuffer()
                    .append (PsUtilities.intToHexString 
                        (volume.getESS ().getImageNumber (), 4))
                    .append (":")
                    .append (getShortFormattedVolumeNumber (volume))
                    .toString();
        return formattedNumber; 
    }

    /**
     * Retrieves hosts attachments for selected ESS.
     *
     * @param domainManager  the default domain manager
     * @param essID          the ESS ID reference (ESS ImageID)
     */
    public static Vector getHostAttachments(
            EssDomainManager domainManager,
            NIESSID essID)
    throws ConsoleException {
        // Both arguments are checked before any query, and a null one is reported as a FATAL_ERROR
        // ConsoleException through LogUtilities.throwError.
        LogUtilities.logEntry("PPRCUtilities", "getHostAttachments ( EssDomainManager, NIESSID )", null);
        if (domainManager == null) {
            LogUtilities.throwError("PPRCUtilities", "getHostAttachments()",
                    "Null parameter: domainManager !", 
                    new ConsoleException(ConsoleConstants.FATAL_ERROR,
                                         "Null parameter: domainManager ! "));
        }
        if (essID == null) {
            LogUtilities.throwError("PPRCUtilities", "getHostAttachments()",
                    "Null parameter: essID !", 
                    new ConsoleException(ConsoleConstants.FATAL_ERROR,
                                         "Null parameter: essID !"));
        }

        Vector result = new Vector();
        Vector hostPortGroups = new Vector();

        // The host port groups come from a new NIEnterpriseAdvisor asked for every image host port
        // group of the server. An invalid-parameter error from it becomes a ConsoleException, and
        // the essID is added to the method label passed to throwError.
        try {
            hostPortGroups.addAll(
                new NIEnterpriseAdvisor().getAllImageHostPortGroups(essID));
        }
        catch (NIParameterInvalidCAException exc) {
            LogUtilities.throwError(
                "PPRCUtilities",
                new StringBuffer()
                    .append("getHostAttachments() essID=")
                    .append(essID)
                    .toString(),
                "NIParameterInvalidCAException",
                EssUtilities
                    .createConsoleExceptionfromNICAException(exc));
        }

        // Each group is copied into the result and its identifier is logged, so the returned
        // Vector holds NIImageHostPortGroup objects in the order the advisor gave them.
        Enumeration hostPortGroupsEnum = hostPortGroups.elements();
        while (hostPortGroupsEnum.hasMoreElements()) {
            NIImageHostPortGroup hostPort = (NIImageHostPortGroup)hostPortGroupsEnum.nextElement();
            result.add(hostPort);
            LogUtilities.log("PPRCUtilities", "getHostAttachments()",
                    new StringBuffer ()
                    .append("added host port group ")
                    .append(hostPort.getIdentifier())
                    .toString());
        }

        LogUtilities.logExit("PPRCUtilities",
                "getHostAttachments ( EssDomainManager, NIESSID ):", 
                new StringBuffer().append(" number of attachments =").
                        append (result.size()).toString());

        return result;
    }

    /**
    /* Returns the LSS IDs associated with the given ESS
    */
    public static SortedMap getLSSIDs (EssDomainManager manager, NIESSID essID, NIDeviceType deviceType)
         throws ConsoleException {

        // Builds a TreeMap whose keys are the server's LSS IDs and whose values are empty
        // TreeMaps, so callers get the LSSs in sorted order with one slot each to fill later. A
        // null deviceType asks the service for every LSS; otherwise only LSSs of that device type
        // are requested.
        LogUtilities.logEntry("PPRCUtilities", "getLSSIDs ( EssDomainManager, NIESSID, NIDeviceType )", null);
        SortedMap map = new TreeMap();
        try {
           NIConfigQueryResult queryResult;
           if (null == deviceType) {
                 queryResult = getLogicalConfiguration(manager,essID).getLogicalSubsystems(essID);
           }
           else {
                 queryResult = getLogicalConfiguration(manager,essID).getLogicalSubsystems(essID, deviceType);
           }
           // A successful result with a null resource list gives an empty map, while an
           // unsuccessful result goes to throwError with an empty message.
           if (queryResult.isSuccessful()) {
               List resourceList = queryResult.getResourceList();
               if (null != resourceList) {
                     Iterator iterator = resourceList.iterator();
                     while(iterator.hasNext()) {
                           // TreeMap orders keys by their natural ordering, so NILSSID keys must
                           // be Comparable or put throws ClassCastException; a duplicate LSS ID
                           // keeps one key.
                           map.put((NILSSID) ((NILSSImpl)iterator.next()).getID(), new TreeMap());      
                     } 
               }
           }
           else {
               LogUtilities.throwError (null, "createElements", new ConsoleException (""));
           }
        }
        catch (NIServerException serverException ) {
               // Server exceptions are converted to a ConsoleException by EssUtilities before
               // being passed to throwError.
               LogUtilities.throwError(null, "createElements", 
                          EssUtilities.createConsoleExceptionfromNIServerException(serverException) );
        }

        LogUtilities.logExit ("PPRCUtilities", "getLSSIDs ( EssDomainManager, NIESSID, NIDeviceType )", null);
        return map;


   }



    /**
     * Returns a String repr of the NIVolumeID
     */
    public static String getShortFormattedVolumeNumber(NIVolumeID volume){
        // Gives the LLVV part of a volume number: the LSS number and the volume number, each
        // passed to intToHexString with width 2, joined with no separator.
        // getFormattedVolumeNumber puts the image number and a colon in front of this.
        String formattedNumber = 
            new StringBuffer ()
                .append (PsUtilities.intToHexString 
                        (volume.getLSS ().getLSSNumber (), 2))
                .append (PsUtilities.intToHexString 
                        (volume.getVolNumber (), 2))
                .toString ();
        return formattedNumber; 
    }


    /**
     * Given a NIVolumeID, will complete all the information of a volume,
     * especially getting its username.
     * Returned in a wrapper class, there might be also 
     * exceptions generated when getting the userName, so we will save it there as well.
     * 
     * @param essDomain the manager containing all the information of the connections
     * @param volumeId the NIVolume whose corresponding volume will be searched in the
     *        managed environment
     *        
     */
    public static VolumeUsernameWrapper getVolume (EssDomainManager essDomain, NIVolumeID volumeId, ConsoleResource consR) 
                throws ConsoleException {


          // Starts with a wrapper that holds no volume and no error. Any path that only logs still
          // returns a wrapper for volumeId: an unknown domain, a lost connection or a server
          // exception.
          LogUtilities.logEntry ("PPRCUtilities", 
                    "getVolume ( EssDomainManager, NIVolumeID, ConsoleResource )", null);
          
          // The domain is looked up by the volume's own server, and checkConnection must pass
          // before the query is sent.
          EssDomain domain = essDomain.getDomain (volumeId.getESS ());         
          VolumeUsernameWrapper volumeUsernameWrapper = new VolumeUsernameWrapper (null, volumeId, null, consR);
          if (domain != null && domain.checkConnection()) {

              NIVolumeID [] ids = {volumeId};
              try {
                  NIConfigQueryResult result = domain.getNIServices()
                          .getLogicalConfigurationService().getVolumes (ids);

                  // A non-null successful result is handled here; a null result and a non-null
                  // unsuccessful one are kept apart in the else branch below.
                  if (result != null && result.isSuccessful ()){

                      // A successful query with an empty or null list still yields a wrapper with
                      // no volume; otherwise the first NIVolume in the list is wrapped together
                      // with the requested ID.
                      if (result.getResourceList (
                              ) == null || result.getResourceList ().size () <= 0  ) {
                          volumeUsernameWrapper = new VolumeUsernameWrapper (null, volumeId, null, consR);                      
                      } else {
                          volumeUsernameWrapper = new VolumeUsernameWrapper 
                              ((NIVolume) result.getResourceList ().get (0), volumeId, null, consR);
                      }

                  }
                  else {
                      if (result==null){
                          volumeUsernameWrapper = new VolumeUsernameWrapper (null, volumeId, null, consR);
                      }
                      else {
                          // On an unsuccessful result the return code becomes a ConsoleException
                          // whose insert is the hex LSS-and-volume number from VolumeUtilities.
                          // That exception is stored in the wrapper instead of being thrown.
                          String insert =  VolumeUtilities.makeHexVolumeNumber (
                                  volumeId.getLSS ().getLSSNumber (), volumeId.getVolNumber ());
                          ConsoleException ce = EssUtilities.
                              createConsoleExceptionFromESSNIReturnCode (result.getCode (), insert);
                          volumeUsernameWrapper = new VolumeUsernameWrapper (null, volumeId, ce, consR);
                      }
                  } 

              } catch (NIUnauthorizedServerException ex) {
                  // Server errors are logged through LogUtilities.logError and not thrown, so the
                  // default wrapper is returned; both catch blocks do the same thing.
                  LogUtilities.logError(null, "getVolume", 
                          EssUtilities.createConsoleExceptionfromNIServerException (ex));

              } catch (NIServerException ex) {
                  LogUtilities.logError(null, "getVolume", 
                          EssUtilities.createConsoleExceptionfromNIServerException (ex));

              }
          } else {
              // With no domain or no connection, the failure is logged and the default wrapper is
              // returned.
              LogUtilities.logError(null, "getVolume()", 
                  new ConsoleException(ConsoleConstants.FATAL_ERROR,
                                       "Doesn't have a valid connection!"));
          }
          
          LogUtilities.logExit ("PPRCUtilities", 
                  "getVolume ( EssDomainManager, NIVolumeID, ConsoleResource )", null);
          
          return volumeUsernameWrapper;
      }



    /**
     * Given a NIVolumeID list, will complete all the information of that volume,
     * especially getting the username.
     * Returned in a HashMap of VolumeUsernameWrapper classes, there might be also 
     * exceptions generated when getting the username, so we will save it there as well.
     * First build the volumesMap object, for further just change when a volume is retrieved.
     *<ul>
     *<li>get the unique ESS's</li>
     *<li>for every ESS, get the corresponding Vector with the volumes</li>
     *<li>the results of every domain call will be placed into the volumesMap, which at first was initialised
     *then, for particular exceptions, there will be different messages generated(different or the same);
     *two scenarios possible, specific for the number of volumeIDs or generic for all IDs</li>
     *</ul>
     * 
     * @param volumeIds the array containing the NIVolumeIDs that might be returned
     *        
     */
    public static HashMap getVolume (NIVolumeID[] volumeIds, EssDomainManager domainManager, ConsoleResource consRes)
                    throws ConsoleException {


            // Works in three steps: group the requested IDs by server, fill volumesMap with an
            // empty wrapper per ID, then query each server once and overwrite the entries it
            // answers. volumesMap is keyed by NIVolumeID, so a duplicate input ID leaves one entry
            // but is sent twice in that server's query. Example: A1 on E1, B1 on E2 and A2 on E1
            // give esss [E1, E2], E1 -> [A1, A2] and E2 -> [B1], so two getVolumes calls are made.
            LogUtilities.logEntry ("PPRCUtilities", 
                    "getVolume ( NIVolumeID[], EssDomainManager, ConsoleResource )", null);
            
            
            
            /*
             * collect unique ESS's and place volume IDs per each
             */
            HashMap domainsMap = new HashMap ();
            NIVolumeID tempVolumeId = null;
            Vector tempDomainVolumeIds = null;
            Vector esss = new Vector ();
            
            // esss records each server once, in order of first appearance, so the loop below
            // visits servers in the order the IDs first name them.
            for (int i=0; i<volumeIds.length; i++){
    
                tempVolumeId = volumeIds [i];
                tempDomainVolumeIds = (Vector) domainsMap.get (tempVolumeId.getESS ());
                if (tempDomainVolumeIds==null){
                    tempDomainVolumeIds = new Vector ();
                    tempDomainVolumeIds.add (tempVolumeId);
                    domainsMap.put (tempVolumeId.getESS (), tempDomainVolumeIds);
                    esss.add (tempVolumeId.getESS ()); // collect only unique esss
                }
                else {
                    tempDomainVolumeIds.add (tempVolumeId);
                }
                
            }
            
            
            
            /*
             * create dummy volumeUsernames in volumesMap 
             */
             HashMap volumesMap = new HashMap ();
             NIVolumeID tempId = null;
             VolumeUsernameWrapper tempWrapper = null;
             ConsoleException tempEx = null;
             // The prefill gives every requested ID an entry even when its server is missing,
             // disconnected or failing. addExToMultipleConsoleEx relies on this when it looks up
             // each ID it passed in.
             for (int i=0; i<volumeIds.length; i++){
                 tempId = volumeIds [i];
                 tempWrapper = new VolumeUsernameWrapper (null, tempId, null, consRes);
                 volumesMap.put (tempId, tempWrapper);
             }
    
            
            /*
             * go through the unique domains and get the corresponding vector with volume IDs
             */
            NIVolume volume = null;
    
            EssDomain domain = null;
    
            // Each server is visited once, however many IDs it holds.
            for (int cnt=0; cnt<esss.size (); cnt++){
                
                domain = domainManager.getDomain ((NIESSID)esss.get (cnt));
                tempDomainVolumeIds = (Vector) domainsMap.get ((NIESSID)esss.get (cnt));
                // All volumes of one server are fetched in a single getVolumes call, built from
                // that server's ID Vector.
                if (domain != null && domain.checkConnection()) {
                    try {
                        NIConfigQueryResult result = domain.getNIServices()
                                .getLogicalConfigurationService().
                                    getVolumes ((NIVolumeID[]) 
                                            tempDomainVolumeIds.toArray 
                                            (new NIVolumeID[tempDomainVolumeIds.size ()]));
                        VolumeUsernameWrapper usernameWrapper = null;
                        if (result != null && result.isSuccessful ()){
                            List volumeList = result.getResourceList ();
                            // The resource list is copied into an NIVolume array; an element of
                            // another type would make toArray throw ArrayStoreException.
                            NIVolume [] volumes = (NIVolume[]) volumeList.
                                toArray (new NIVolume[volumeList.size ()]);
                            for (int i=0; i<volumes.length; i++){
                                volume = volumes [i];
                                usernameWrapper = new VolumeUsernameWrapper (
                                        volume, (NIVolumeID)volume.getID (), null, consRes);
                                // Each returned volume is stored under its own ID. This replaces
                                // the prefilled entry only when that ID equals the requested one
                                // under equals and hashCode, and requested IDs absent from the
                                // answer keep their empty wrappers.
                                volumesMap.put (volume.getID (), usernameWrapper);        
                            }
                        
                        }
                        else {
                            // An unsuccessful result marks every ID sent to that server with an
                            // exception built from the return code. The insert is empty and the
                            // wrapper holds no volume and no ID. A null result leaves the
                            // prefilled entries as they were.
                            if (result!=null){ // if not just don't update volumesMap
                                for (int i=0; i<tempDomainVolumeIds.size (); i++){
                                    tempId = (NIVolumeID) tempDomainVolumeIds.get(i);
                                    tempEx = EssUtilities.
                                           createConsoleExceptionFromESSNIReturnCode 
                                           (result.getCode (), "");
                                    
                                    tempWrapper = new VolumeUsernameWrapper (
                                            null, null, tempEx, consRes);
                                    volumesMap.put (tempId, tempWrapper);
                                }
                            }
                        } 
                    } 
                    catch (NIUnavailableServerException use) {
                        // Server exceptions are logged with a generic failure message and the loop
                        // moves on, so one unreachable server does not stop the lookups on the
                        // others.
                        LogUtilities.logError ("", "getVolume()", 
                                new ConsoleException(ConsoleConstants.FATAL_ERROR, 
                                        "Get volumes operation failed"));
                    } 
                    catch (NIServerException se) {
                        LogUtilities.logError ("", "getVolume()", 
                            new ConsoleException(ConsoleConstants.FATAL_ERROR, 
                                    "Get volumes operation failed"));
                    }
                } else {
                    // A missing or disconnected domain is logged with the domain's text, or " null
                    // ", and its IDs keep their empty wrappers.
                    LogUtilities.logError ("", "getVolume()", 
                        new ConsoleException(
                            CfgMessageConstants.CONFIG_UNSUCCESSFUL_EXCEPTION, 
                            new StringBuffer ().
                            append ("Domain : ").append ((domain == null)? " null ":domain.toString ()).toString ()));
                }
            
            
            }
    
            LogUtilities.logExit ("PPRCUtilities", 
                    "getVolume ( NIVolumeID[], EssDomainManager, ConsoleResource )", null);
    
            
            
            return volumesMap;
              
            
    }    



	/**
	 * Determine the Device Type of Volume.
	 *
	 * @param manager   The Domain Manager.
     * @param volumeID  The NIVolumeID.
     *
     * @return  The NIDeviceType of the Volume.
	 */
	public static NIDeviceType getVolumeDeviceType (EssDomainManager manager, NIVolumeID volumeID) 
                throws ConsoleException {	    	 

              // Reads the device type from the volume's LSS, fetched through
              // CreateFlashCopyUtils.getLSSFromID. Each call does its own LSS lookup, so the
              // filtering loops in the volume group and host attachment overloads make one lookup
              // per volume.
              String method_name = 
                  "getVolumeDeviceType ( EssDomainManager, NIVolumeID )";
              LogUtilities.logEntry(null, method_name, "");
              NILSSID lssID = volumeID.getLSS();
              NILSS lss = CreateFlashCopyUtils.getLSSFromID(manager, lssID);
              NIDeviceType deviceType = lss.getDeviceType();
              LogUtilities.logExit(null, method_name, "");
              return deviceType; 
    
   }



    /**
     * Call NIConfigQueryResult to obtain a list of NIVolumes  for tree display
     *
     * @return collection of VolumeIDBeans representing the PPRC candidate target volumes
     * @throws ConsoleException is generated while synchronously queries using 
     * the Storage Resource Interface of the Enterprise Storage Server (ESS)
     * to get information about a collection of volumes for the specified LSS reference
     */
    public static Vector getVolumes (
                                EssDomainManager manager, 
                                NILSSID lssID,
                                NIDeviceType deviceType,
                                ConsoleResource res
                    ) throws ConsoleException {

    	// Lists the PPRC candidate target volumes of one LSS as VolumeIDBeans. The query depends
    	// on the server type: for type "2105" all volumes of the LSS are requested and deviceType
    	// is not passed, while for any other type the device type goes to the service. The answer
    	// is then reduced by the copy services advisor and formatted by
    	// return2105VolumeDataForTree or returnVolumeDataForTree.
    	LogUtilities.logEntry("PPRCUtilities", 
    	    "getVolumes ( EssDomainManager, NILSSID, NIDeviceType, ConsoleResource )", null);
        Vector returnedVolumes = new Vector();
  
        try {
            // The logical configuration service and the configuration advisor are both resolved
            // for the LSS's server before any query. returnNIConfigurationAdvisor reports an error
            // if the manager has no advisor for it.
            NILogicalConfigurationService logicalConfigurationService =
                getLogicalConfiguration(manager, lssID.getESS());
            
            // The advisor is kept for the formatters, which use it for block-to-GB conversion or
            // for per-volume client data.
            NIConfigurationAdvisor adv = 
                returnNIConfigurationAdvisor(manager,lssID.getESS());
            if (lssID != null) {
                LogUtilities.log(null, "getVolumes",
                    new StringBuffer()
                    .append("getLssID(  ).getLSSNumber()=")
                    .append(lssID.getLSSNumber())
                    .toString());

                NIConfigQueryResult result;
                // The type test uses the server ID's getType string, and only the exact value
                // "2105" takes the query without a device type.
                if (!lssID.getESS ().getType ().equals ("2105")){
                    result = logicalConfigurationService
                        .getVolumes(lssID, deviceType);
                    }
                else {
                    result = logicalConfigurationService
                        .getVolumes( lssID );
                }

                
                LogUtilities.log(null, "getVolumes",
                    "made call to ESSNI for volumes");

                // Only a non-null successful result is processed; otherwise a FATAL_ERROR
                // ConsoleException is passed to throwError.
                if( null != result && result.isSuccessful() ) {
                    List list = result.getResourceList();
                   
                    NICopyServicesAdvisor nicsa = 
                        CreateFlashCopyUtils.returnNICopyServicesAdvisor(manager, lssID.getESS());

                    // getPPRCCandidateTargetVolumes receives a copy of the list in a new Vector,
                    // and its answer replaces list, so only candidate targets reach the bean
                    // builders.
                    list = nicsa.getPPRCCandidateTargetVolumes (new Vector (list), false);

                    // The 2105 formatter resolves names through VolumeUsernameWrapper and needs
                    // the ConsoleResource, while the other formatter takes capacities from the
                    // advisor's client data and needs the server ID.
                    if (lssID.getESS ().getType ().equals ("2105")){
                        returnedVolumes = return2105VolumeDataForTree (list, adv, res);
                        }
                    else {
                        returnedVolumes = returnVolumeDataForTree (list, lssID.getESS (), adv);
                    }

            } else {// no data
                LogUtilities.throwError (null, "getVolumes", 
                    new ConsoleException (ConsoleConstants.FATAL_ERROR, 
                                         "Collection is either NULL or has size 0"));
            }
        }
       }
       catch (NIServerException serverException ) {
               // Each NI exception type is passed through the EssUtilities converter for its
               // family (server, CSA or CA) and handed to throwError as a ConsoleException.
               LogUtilities.throwError(null, "getVolumes", 
                                       EssUtilities.createConsoleExceptionfromNIServerException(serverException) );
       } catch (NIUnknownCSAException e) {
           LogUtilities.throwError(null, "getVolumes", 
               EssUtilities.createConsoleExceptionfromNICSAException( e )
               );
       } catch (NIParameterInvalidCSAException e) {
           LogUtilities.throwError(null, "getVolumes", 
               EssUtilities.createConsoleExceptionfromNICSAException( e )
               );
       } catch (NIConnectionCSAException e) {
           LogUtilities.throwError(null, "getVolumes", 
               EssUtilities.createConsoleExceptionfromNICSAException( e )
               );
       } catch (NIQueryFailureCSAException e) {
           LogUtilities.throwError(null, "getVolumes", 
               EssUtilities.createConsoleExceptionfromNICSAException( e )
               );
       } catch (NIQueryFailureCAException e) {
           LogUtilities.throwError(null, "getVolumes", 
               EssUtilities.createConsoleExceptionfromNICAException( e )
               );
       } catch (NIParameterInvalidCAException e) {
           LogUtilities.throwError(null, "getVolumes", 
               EssUtilities.createConsoleExceptionfromNICAException( e )
               );
       } catch (NIUnknownCAException e) {
           LogUtilities.throwError(null, "getVolumes", 
               EssUtilities.createConsoleExceptionfromNICAException( e )
               );
       }  
       LogUtilities.logExit("PPRCUtilities", 
           "getVolumes ( EssDomainManager, NILSSID, NIDeviceType, ConsoleResource )", "()");
       return returnedVolumes;    
     }
    

    /**
     * Call NIConfigQueryResult to obtain a list of NIVolumes  for tree display
     *
     * @return collection of VolumeIDBeans representing the PPRC candidate target volumes
     * @throws ConsoleException is generated while synchronously queries using 
     * the Storage Resource Interface of the Enterprise Storage Server (ESS)
     * to get information about a collection of volumes for the specified ESS reference
     */
    public static Vector getVolumes (
                                EssDomainManager manager, 
                                NIESSID essID,
                                NIDeviceType deviceType,
                                ConsoleResource res
                    ) throws ConsoleException {

    	// Lists candidate target volumes across a whole server for one device type. A null essID
    	// is rejected, and a null deviceType skips the query and returns an empty Vector. Unlike
    	// the LSS overload, the device type is always passed to getVolumes(essID, deviceType), and
    	// only the formatting step depends on the "2105" type.
    	LogUtilities.logEntry("PPRCUtilities", 
    	    "getVolumes ( EssDomainManager, NIESSID, NIDeviceType, ConsoleResource )", "");
        Vector returnedVolumes = new Vector();
  
        try {
        
            // This check runs before getLogicalConfiguration, which returns null for a null server
            // ID.
            if( null == essID ) {
                LogUtilities.throwError (null, "getVolumes", 
                    new ConsoleException (ConsoleConstants.FATAL_ERROR, 
                                         "The reference is NULL"));
            }
            NILogicalConfigurationService logicalConfService =
                getLogicalConfiguration(manager, essID);

            NIConfigurationAdvisor adv = returnNIConfigurationAdvisor(manager,essID);

            if (deviceType != null) {

                LogUtilities.log(null, "getVolumes",
                    new StringBuffer()
                    .append("getDeviceType(  )=")
                    .append( deviceType )
                    .toString());
                
                NIConfigQueryResult result =
                    logicalConfService .getVolumes(essID, deviceType);               
                
                LogUtilities.log(null, "getVolumes",
                    "made call to ESSNI for volumes");


                // As in the other overloads, a null or unsuccessful result is reported as
                // FATAL_ERROR and no beans are built.
                if( null != result && result.isSuccessful() ) {
                    List list = result.getResourceList();

                    NICopyServicesAdvisor nicsa = 
                        CreateFlashCopyUtils.returnNICopyServicesAdvisor(manager, essID);

                    // The same candidate filtering as the LSS overload, applied to every volume of
                    // the given type on the server.
                    list = nicsa.getPPRCCandidateTargetVolumes (new Vector (list), false);

                    if (essID.getType ().equals ("2105")){
                        returnedVolumes = return2105VolumeDataForTree (list, adv, res);
                     }
                    else {
                        returnedVolumes = returnVolumeDataForTree (list, essID, adv);
                     }
            } else {// no data
                LogUtilities.throwError (null, "getVolumes", 
                    new ConsoleException (ConsoleConstants.FATAL_ERROR, 
                                         "Collection is either NULL or has size 0"));
            }
        }
       LogUtilities.logExit (null, "getVolumes", "()");
      }
       catch (NIServerException exc) {
        // Any NIServerException here becomes a ConsoleException with the SERVER_EXCEPTION message
        // key, not the converted server message that the LSS overload uses.
        LogUtilities.throwError(null, "getVolumes(by vol grp id)", 
                        new ConsoleException
                        ( CfgMessageConstants.SERVER_EXCEPTION ));
        }
        catch (NIUnknownCSAException e) {
           LogUtilities.throwError(null, "getVolumes", 
               EssUtilities.createConsoleExceptionfromNICSAException( e )
               );
       } catch (NIParameterInvalidCSAException e) {
           LogUtilities.throwError(null, "getVolumes", 
               EssUtilities.createConsoleExceptionfromNICSAException( e )
               );
       } catch (NIConnectionCSAException e) {
           LogUtilities.throwError(null, "getVolumes", 
               EssUtilities.createConsoleExceptionfromNICSAException( e )
               );
       } catch (NIQueryFailureCSAException e) {
           LogUtilities.throwError(null, "getVolumes", 
               EssUtilities.createConsoleExceptionfromNICSAException( e )
               );
       } catch (NIQueryFailureCAException e) {
           LogUtilities.throwError(null, "getVolumes", 
               EssUtilities.createConsoleExceptionfromNICAException( e )
               );
       } catch (NIParameterInvalidCAException e) {
           LogUtilities.throwError(null, "getVolumes", 
               EssUtilities.createConsoleExceptionfromNICAException( e )
               );
       } catch (NIUnknownCAException e) {
           LogUtilities.throwError(null, "getVolumes", 
               EssUtilities.createConsoleExceptionfromNICAException( e )
               );
       }  
       LogUtilities.logExit("PPRCUtilities", 
           "getVolumes ( EssDomainManager, NIESSID, NIDeviceType, ConsoleResource )", "()");
       return returnedVolumes;     
    }
    

   /**
     * Call NIConfigQueryResult to obtain a list of NIVolumes  for tree display
     *
     * @return collection of VolumeIDBeans representing the PPRC candidate target volumes
     * @throws ConsoleException is generated while synchronously queries using 
     * the Storage Resource Interface of the Enterprise Storage Server (ESS)
     * to get information about a collection of volumes for the specified volume group reference
     */
    public static Vector getVolumes (
                                EssDomainManager manager, 
                                NIESSID essID,
                                NIVolumeGroupID volGrpId,
                                NIDeviceType deviceType,
                                ConsoleResource res
                    ) throws ConsoleException {

    	// Lists candidate target volumes that belong to one volume group. The advisor supplies the
    	// group's volume IDs, which are filtered by device type when one is given. The IDs are
    	// then fetched in one getVolumes call and pass through the same candidate and formatting
    	// steps as the other overloads. A null volGrpId returns an empty Vector with no query.
    	LogUtilities.logEntry("PPRCUtilities", 
    	    "getVolumes ( EssDomainManager, NIESSID, NIVolumeGroupID, NIDeviceType, ConsoleResource )", "");
        Vector returnedVolumes = new Vector();
  
        try {
        
            if( null == essID ) {
                LogUtilities.throwError (null, "getVolumes", 
                    new ConsoleException (ConsoleConstants.FATAL_ERROR, 
                                         "The reference is NULL"));
            }
            NILogicalConfigurationService logicalConfService =
                getLogicalConfiguration(manager, essID);

            NIConfigurationAdvisor adv = returnNIConfigurationAdvisor(manager,essID);
            if (volGrpId != null) {

                /* First, get array (or Vector) of NIVolumeIDs that have that NIVolumeGroupID.*/
               
                LogUtilities.log(null, "getVolumes",
                    new StringBuffer()
                    .append("volgrp nr =")
                    .append (volGrpId.getVolumeGroupNumber ())
                    .toString());

                // The configuration advisor returns only volume IDs for the group; copying them
                // into a Vector gives indexed access for the filter and for logging the count.
                Vector volIds = new Vector (adv.getVolumes(volGrpId));

                LogUtilities.log(null, "getVolumes",
                    new StringBuffer()
                    .append("Advisor returned nr of vols=")
                    .append(volIds.size())
                    .toString());
                    
                NIVolumeID[] displayableVolIds; 
                // Two device types count as equal when their runtime class names are equal, so any
                // two instances of the same NIDeviceType subclass match. Each check costs an LSS
                // lookup through getVolumeDeviceType; with deviceType null every ID is kept.
                if (null != deviceType) {
                    Vector filteredVolsIds = new Vector();
                    for (int index = 0; index<volIds.size(); index++) {
                        if( deviceType.getClass().getName()
                            .equals(
                                   getVolumeDeviceType(manager,
                                           (NIVolumeID) volIds.get(index)
                                           ).getClass().getName()
                                   )
                            ) {
                            filteredVolsIds.addElement( volIds.elementAt(index));
                        }
                    }
                    // toArray with an empty NIVolumeID array returns a new array of that runtime
                    // type sized to the Vector, which the cast depends on.
                    displayableVolIds = (NIVolumeID[]) filteredVolsIds.toArray(
                    		new NIVolumeID[0]
                    );
                } else {
                    displayableVolIds = (NIVolumeID[]) volIds.toArray(
                    		new NIVolumeID[0]
                    );                
                }   
                
          
                LogUtilities.log(null, "getVolumes",
                    new StringBuffer()
                    .append("displayableVolIds.length=")
                    .append(displayableVolIds.length)
                    .toString());

                // Logs each selected volume number for tracing before the query.
                for (int index = 0;index<displayableVolIds.length;index++) {
                    LogUtilities.log(null, "getVolumes",
                        new StringBuffer()
                        .append("displayableVolIds[ ")
                        .append(index)
                        .append(" ].getVolNumber()=")
                        .append(displayableVolIds[index].getVolNumber())
                        .toString());
                }
                
                // An empty selection returns before the service is called, so a group with no
                // volumes of the requested type yields an empty Vector rather than an error.
                if ( 0 == displayableVolIds.length ) {
                    LogUtilities.log(null, "getVolumes",
                        "no volumes found");
                    return returnedVolumes;
                }
                
                // All selected IDs go to the service in one call.
                NIConfigQueryResult result =
                    logicalConfService .getVolumes(displayableVolIds);                
                
                LogUtilities.log(null, "getVolumes",
                    "getVolGrpID(  ) != null");


                if( null != result && result.isSuccessful() ) {
                    List list = result.getResourceList();

                    NICopyServicesAdvisor nicsa = 
                        CreateFlashCopyUtils.returnNICopyServicesAdvisor(manager, essID);

                    // The same candidate target filtering as in the other overloads.
                    list = nicsa.getPPRCCandidateTargetVolumes (new Vector (list), false);

                    if (essID.getType ().equals ("2105")){
                        returnedVolumes = return2105VolumeDataForTree (list, adv, res);
                        }
                    else {
                        returnedVolumes = returnVolumeDataForTree (list, essID, adv);
                    }
               
               } else {// no data
                LogUtilities.throwError (null, "getVolumes", 
                    new ConsoleException (ConsoleConstants.FATAL_ERROR, 
                                         "NIConfigQueryResult is either NULL or not successful"));
               }
             }
          }        
       catch (NIServerException exc) {
        // CA and server exceptions map to fixed CfgMessageConstants keys here, while CSA
        // exceptions are still converted through EssUtilities.
        LogUtilities.throwError(null, "getVolumes(by vol grp id)", 
                        new ConsoleException
                        ( CfgMessageConstants.SERVER_EXCEPTION ));
        }
          catch (NIQueryFailureCAException niqf) {
        LogUtilities.throwError(null, "getVolumes(by vol grp id)", 
                        new ConsoleException
                        ( CfgMessageConstants.QUERY_FAILURE_CA_EXCEPTION ));
        }
       catch (NIUnknownCAException nica) {
        LogUtilities.throwError(null, "getVolumes(by vol grp id)", 
                        new ConsoleException
                        ( CfgMessageConstants.UNKNOWN_CA_EXCEPTION ));
       }
       catch (NIParameterInvalidCAException nipa) {
        LogUtilities.throwError(null, "getVolumes(by vol grp id)", 
                        new ConsoleException
                        ( CfgMessageConstants.PARAM_INVALID_CA_EXCEPTION ));
       }
       catch (NIUnknownCSAException e) {
           LogUtilities.throwError(null, "getVolumes", 
               EssUtilities.createConsoleExceptionfromNICSAException( e )
               );
       } catch (NIParameterInvalidCSAException e) {
           LogUtilities.throwError(null, "getVolumes", 
               EssUtilities.createConsoleExceptionfromNICSAException( e )
               );
       } catch (NIConnectionCSAException e) {
           LogUtilities.throwError(null, "getVolumes", 
               EssUtilities.createConsoleExceptionfromNICSAException( e )
               );
       } catch (NIQueryFailureCSAException e) {
           LogUtilities.throwError(null, "getVolumes", 
               EssUtilities.createConsoleExceptionfromNICSAException( e )
               );
       }  
       LogUtilities.logExit("PPRCUtilities", 
           "getVolumes ( EssDomainManager, NIESSID, NIVolumeGroupID, NIDeviceType, ConsoleResource )", "()");
     
       return returnedVolumes;
       }    
 

    /**
     * Call NIConfigQueryResult to obtain a list of NIVolumes   for tree display
     *
     * @return collection of VolumeIDBeans representing the PPRC candidate target volumes
     * @throws ConsoleException is generated while synchronously queries using 
     * the Storage Resource Interface of the Enterprise Storage Server (ESS)
     * to get information about a collection of volumes for the specified host attachment
     */
    public static Vector getVolumes (
                                EssDomainManager manager, 
                                NIESSID essID,
                                NIImageHostPortGroupBean hostAttachment,
                                NIDeviceType deviceType,
                                ConsoleResource res
                    ) throws ConsoleException {

        // Lists candidate target volumes reachable through a host attachment: the attachment's
        // image host port group names a volume group, and the advisor supplies that group's volume
        // IDs. A null hostAttachment, or a port group with no volume group, returns an empty
        // Vector. After device type filtering the remaining IDs are queried even when none are
        // left, which differs from the volume group overload and its early return on an empty
        // selection.
        LogUtilities.logEntry("PPRCUtilities", 
            "getVolumes ( EssDomainManager, NIESSID, NIImageHostPortGroupBean, NIDeviceType, ConsoleResource )", "");
        Vector returnedVolumes = new Vector();
  
        try {
        
            if( null == essID ) {
                LogUtilities.throwError (null, "getVolumes", 
                    new ConsoleException (ConsoleConstants.FATAL_ERROR, 
                                         "The reference is NULL"));
            }
            NILogicalConfigurationService logicalConfService =
                getLogicalConfiguration(manager, essID);
            NIConfigurationAdvisor adv = returnNIConfigurationAdvisor(manager,essID);
            if (hostAttachment != null) {
                LogUtilities.log(null, "getVolumes",
                    "getHostPortGroupID(  ) != null");
                // The volume group may be null for an attachment; it is logged before the null
                // check below decides whether anything is queried.
                NIVolumeGroupID volGrpId = hostAttachment.getImageHostPortGroup ().getVolumeGroup ();
                LogUtilities.log(null, "getVolumes",
                    new StringBuffer()
                    .append("the returned value is ")
                    .append(volGrpId)
                    .toString());
                Vector volIds = new Vector();
                if( null != volGrpId ) {
                    volIds = new Vector (adv.getVolumes(volGrpId));

                    LogUtilities.log(null, "getVolumes",
                        new StringBuffer()
                        .append("Advisor returned nr of vols=")
                        .append(volIds.size())
                        .toString());

                    // The loop below walks backwards so that volIds.remove(i) only shifts elements
                    // that were already visited. Walking forwards would skip the element after
                    // each removal. A null deviceType keeps every volume, as the volume group
                    // overload does. Two device types match
                    // when their runtime class names are equal. Each check looks up the volume's
                    // LSS.
                    NIDeviceType dType = null;
                    /*
                     * Remove the volumes which don't have the right device type 
                     */

                    for (int i=volIds.size()-1; deviceType != null && i>=0; i--){
                         dType = getVolumeDeviceType (manager, 
                                 (NIVolumeID)volIds.get (i));
                         if (!dType.getClass ().getName ().equals 
                            (deviceType.getClass ().getName ())){
                        	 volIds.remove(i);
                         }
                    }
                      
                    // The filtered IDs go to getVolumes as one typed array built from the Vector.
                    NIConfigQueryResult result =
                        logicalConfService .getVolumes( (NIVolumeID[]) 
                                volIds.toArray(new NIVolumeID[0]));
                    
                    // A null or unsuccessful result is reported as FATAL_ERROR; otherwise the
                    // candidate filter and the type-dependent formatter run as in the other
                    // overloads.
                    if( null != result && result.isSuccessful() ) {
                        List list = result.getResourceList();

                        NICopyServicesAdvisor nicsa = 
                            CreateFlashCopyUtils.returnNICopyServicesAdvisor(manager, essID);

                        list = nicsa.getPPRCCandidateTargetVolumes (new Vector (list), false);

                        if (essID.getType ().equals ("2105")){
                            returnedVolumes = return2105VolumeDataForTree (list, adv, res);
                            }
                        else {
                            returnedVolumes = returnVolumeDataForTree (list, essID, adv);
                         }
                    } else {// no data
                        LogUtilities.throwError (null, "getVolumes", 
                            new ConsoleException (ConsoleConstants.FATAL_ERROR, 
                                                 "NIConfigQueryResult is either NULL or not successful"));
                    }
                }
            }          
        }
        catch (NIUnavailableServerException e) {
            // The more specific server exceptions are caught ahead of NIServerException, so each
            // keeps its own CfgMessageConstants key, and any other server error falls to
            // SERVER_EXCEPTION.
            LogUtilities.throwError(null, "getVolumes( by host Attachment )", 
                            new ConsoleException
                            ( CfgMessageConstants.UNAVAILABLE_SERVER_EXCEPTION ));
        }
        catch (NIUnsupportedException e) {
            LogUtilities.throwError(null, "getVolumes( by host Attachment )", 
                            new ConsoleException
                            ( CfgMessageConstants.UNSUPPORTED_EXCEPTION ));
        }
        catch (NIUnauthorizedServerException e) {
            LogUtilities.throwError(null, "getVolumes( by host Attachment )", 
                            new ConsoleException
                            ( CfgMessageConstants.UNAUTHORIZED_SERVER_EXCEPTION ));
        }
        catch (NIServerException e) {
            LogUtilities.throwError(null, "getVolumes( by host Attachment )", 
                            new ConsoleException
                            ( CfgMessageConstants.SERVER_EXCEPTION ));
        }
        catch (NIQueryFailureCAException niqf) {
            LogUtilities.throwError(null, "getVolumes(by host Attachment)", 
                            new ConsoleException
                            ( CfgMessageConstants.QUERY_FAILURE_CA_EXCEPTION ));
        }
       catch (NIUnknownCAException nica) {
        LogUtilities.throwError(null, "getVolumes(by host Attachment)", 
                        new ConsoleException
                        ( CfgMessageConstants.UNKNOWN_CA_EXCEPTION ));
       }
       catch (NIParameterInvalidCAException nipa) {
        LogUtilities.throwError(null, "getVolumes(by host Attachment)", 
                        new ConsoleException
                        ( CfgMessageConstants.PARAM_INVALID_CA_EXCEPTION ));
       }
       catch (NIUnknownCSAException e) {
           LogUtilities.throwError(null, "getVolumes", 
               EssUtilities.createConsoleExceptionfromNICSAException( e )
               );
       } catch (NIParameterInvalidCSAException e) {
           LogUtilities.throwError(null, "getVolumes", 
               EssUtilities.createConsoleExceptionfromNICSAException( e )
               );
       } catch (NIConnectionCSAException e) {
           LogUtilities.throwError(null, "getVolumes", 
               EssUtilities.createConsoleExceptionfromNICSAException( e )
               );
       } catch (NIQueryFailureCSAException e) {
           LogUtilities.throwError(null, "getVolumes", 
               EssUtilities.createConsoleExceptionfromNICSAException( e )
               );
       }  
       LogUtilities.logExit("PPRCUtilities", 
           "getVolumes ( EssDomainManager, NIESSID, NIImageHostPortGroupBean, NIDeviceType, ConsoleResource )", "()");
        
        return returnedVolumes;
   }
    
    /**
     * Invokes SRI NILogicalConfigurationService getVolumeGroups
     * to get the volume groups of the given ESS.
     *
     * @return collection of the NIVolumeGroups of the ESS
     * @throws ConsoleException if the invocation of the service from the SRI
     * is not succesful
     */
    public static Vector getVolumesGroups(EssDomainManager manager, NIESSID essID)
        throws ConsoleException {
    	// Returns the server's NIVolumeGroups in the order of the service's resource list. An
    	// unsuccessful query or a null list yields an empty Vector and no error, while server
    	// exceptions become ConsoleExceptions with message keys.
    	LogUtilities.logEntry ("PPRCUtilities", "getVolumesGroups ( EssDomainManager, NIESSID )", "");
        Vector vector = new Vector ();
        try {
            NIConfigQueryResult queryResult = 
                getLogicalConfiguration(manager, essID).getVolumeGroups( essID );
            if (queryResult.isSuccessful()) {
                List resourceList = queryResult.getResourceList();
                if (resourceList != null) {
                    for (int i = 0; i < resourceList.size(); i++) {
                        // Each element is cast to NIVolumeGroup, so the resource list must hold
                        // only volume groups.
                        NIVolumeGroup volGroup =
                            (NIVolumeGroup)(queryResult.getResourceList()).get(i);
                        vector.add(volGroup);
                    }
                }
            }
        }
        catch (NIUnavailableServerException e) {
            LogUtilities.throwError(null, "getVolumesGroups", 
                            new ConsoleException
                            ( CfgMessageConstants.UNAVAILABLE_SERVER_EXCEPTION ));
        }
        catch (NIUnsupportedException e) {
            LogUtilities.throwError(null, "getVolumesGroups", 
                            new ConsoleException
                            ( CfgMessageConstants.UNSUPPORTED_EXCEPTION ));
        }
        catch (NIUnauthorizedServerException e) {
            LogUtilities.throwError(null, "getVolumesGroups", 
                            new ConsoleException
                            ( CfgMessageConstants.UNAUTHORIZED_SERVER_EXCEPTION ));
        }
        catch (NIServerException e) {
            LogUtilities.throwError(null, "getVolumesGroups", 
                            new ConsoleException
                            ( CfgMessageConstants.SERVER_EXCEPTION ));
        }
        LogUtilities.logExit("PPRCUtilities", "getVolumesGroups ( EssDomainManager, NIESSID )", "()");
        return vector;
    }
    


    /**
     * Add exceptions to multipleConsoleExceptions object
     * containing all exceptions. 
     *
     * @param essDomainManager The EssDomainManager.
     * @param multipleConsoleException The MultipleConsoleExceptions object containing all exceptions,
     * previously generated, or as a new created object
     * @param result an array of NICopyResult containing results of performed operation in GUI
     * @param consRes a ConsoleResource containing neccessary stuff
     * @param guiMethodIssued a String the name of the GUI method where is issued addExToMultipleConsoleEx
     * @param essniCallIssued a String the name of the ESSNI method that is invoked by this method
     * @return the updated MultipleConsoleExceptions in case multipleConsoleException was passed 
     * with addiditonal exceptions,
     * or a new MultipleConsoleExceptions in case multipleConsoleException was null
     */
    public static MultipleConsoleExceptions addExToMultipleConsoleEx(
              EssDomainManager essDomainManager, 
              MultipleConsoleExceptions multipleConsoleException, 
              NICopyResult [] result, ConsoleResource consRes, 
              String guiMethodIssued, String essniCallIssued)
                      throws ConsoleException{

           // Turns the results of a batch copy operation into ConsoleExceptions, one for each null
           // or failed result, naming both volumes of a failed pair with their user names. It
           // first gathers the volume IDs of every failed pair and fetches them in one getVolume
           // call, then walks the results again to build the messages. Example: three results
           // where the second failed and the third is null raise the maximum size by 3 and add two
           // exceptions.
           LogUtilities.logEntry ("PPRCUtilities",
                   "addExToMultipleConsoleEx ( EssDomainManager, MultipleConsoleExceptions, " +
                   "NICopyResult[], ConsoleResource, String, String )", "");

           // The maximum size is set, or raised on an existing object, by the number of results,
           // or by 1 when result is null. This matches the most exceptions this call can add.
           if (multipleConsoleException==null){
               multipleConsoleException = new MultipleConsoleExceptions ();
               multipleConsoleException.setMaxSize ((result==null)?1:result.length);
           }
           else {
               multipleConsoleException.setMaxSize (
                       multipleConsoleException.getMaxSize () + 
                       ((result==null)?1:result.length));
           }

           NIVolumeID source = null, target = null;
           NICopyResult pairResult = null;

           HashMap volumesHash = new HashMap();

           
           // A null result array adds one SERVER_EXCEPTION; the later loops then do nothing and
           // getVolume receives an empty array.
           if (result == null){
        	   multipleConsoleException.addConsoleException
        	   (new ConsoleException (CfgMessageConstants.SERVER_EXCEPTION));
           }

           /*
            * Update volumesHash with volumes that must be retrieved (completed - with Username)
            */
           for (int i=0; result!=null && i<result.length; i++){

                 pairResult = result [i];
                 if (pairResult != null && !(pairResult.isSuccessful ())){
                     // Each volume ID is stored as both key and value, so a volume shared by
                     // several failed pairs is fetched only once.
                     volumesHash.put (pairResult.getResourcePair ().getSource (), 
                                      pairResult.getResourcePair ().getSource ());
                     volumesHash.put (pairResult.getResourcePair ().getTarget (), 
                                      pairResult.getResourcePair ().getTarget ());
                 }

           }

           // The hash is replaced by getVolume's map from NIVolumeID to VolumeUsernameWrapper,
           // which has an entry for every ID passed in; the user name lookups below depend on
           // that.
           volumesHash = getVolume ((NIVolumeID[])
                   volumesHash.values ().toArray (new NIVolumeID[volumesHash.size ()]), 
                   essDomainManager, consRes);
           

           /*
            * create ConsoleException that will be saved in multipleConsoleException
            */

           for (int idx=0; result!=null && idx<result.length; idx++){

               pairResult  = result [idx];
               // A null entry in the array counts as a server error: it is logged under the GUI
               // method name and added as SERVER_EXCEPTION.
               if (pairResult==null){

                   LogUtilities.logError("", guiMethodIssued,
                           new ConsoleException (CfgMessageConstants.SERVER_EXCEPTION));
                   multipleConsoleException.addConsoleException (new ConsoleException
                        (CfgMessageConstants.SERVER_EXCEPTION));
               }
               else if (!pairResult.isSuccessful ()) {

                   NIResourceIDPair pair = pairResult.getResourcePair ();
                   // Both sides are cast to NIVolumeID, since the copy results handled here
                   // describe volume pairs.
                   source = (NIVolumeID) pair.getSource ();
                   target = (NIVolumeID) pair.getTarget ();
                   pairResult.getCode ();
                   
                   /*
                    * Get the UserNames for source and target
                    */

                   String sourceUsername = ((VolumeUsernameWrapper)volumesHash.get (source)).getUserName ();
                   String targetUsername = ((VolumeUsernameWrapper)volumesHash.get (target)).getUserName ();

                    // The insert reads source number(user name) - target number(user name), and
                    // each number comes from VolumeUtilities.makeHexVolumeNumber of the LSS and
                    // volume numbers.
                    String insert = 
                        new StringBuffer ()
                        .append (
                             VolumeUtilities.makeHexVolumeNumber 
                             (source.getLSS ().getLSSNumber (), 
                             source.getVolNumber ()))
                        .append("(").append(sourceUsername).append(")").append(" - ")
                        .append (VolumeUtilities.makeHexVolumeNumber 
                                (target.getLSS ().getLSSNumber (), 
                                target.getVolNumber ()))
                        .append ("(").append(targetUsername).append(")")
                        .toString ();

                   
                    // The result's reason code chooses the ESSNI message through
                    // createConsoleExceptionFromESSNIReturnCode, and the insert fills in the pair.
                    int reasonCode = result [idx].getCode ();

                    ConsoleException consoleException = EssUtilities.
                        createConsoleExceptionFromESSNIReturnCode 
                        (reasonCode, insert);

                    // Each failed pair adds exactly one exception to the collection.
                    multipleConsoleException.addConsoleException (consoleException);
               }
               else {
                   // Successful results only log their index under the ESSNI call name.
                   LogUtilities.log ("", essniCallIssued, "result[" + idx + "] - ok");
               }
           }

           LogUtilities.logExit ("PPRCUtilities",
                   "addExToMultipleConsoleEx ( EssDomainManager, MultipleConsoleExceptions, " +
                           "NICopyResult[], ConsoleResource, String, String )", "");

           return multipleConsoleException;

    }
    

    /**
     * Returns  relationships, translated into the form ESS.LSS.VOLUME 
     * for storage servers other than 1750, 2107 and 2105
     * @param manager The EssDomainManager.
     *  
     * @param relationships the relationships to translate, updated in place
     */

    public static Vector get2105Relationships (EssDomainManager manager, 
                              Vector relationships)
                         throws ConsoleException {

            // Rewrites relationships whose source or target is on a server whose
            // getManufacturePlant is none of "1750", "2107" or "2105". Such a side's volume ID is
            // rebuilt on the matching NIESSID from the manager's available domains, found by WWNN,
            // or on its own ESS if none matches, keeping the LSS and volume numbers. The Vector
            // passed in is changed in place and also returned.
            LogUtilities.logEntry ("PPRCUtilities", "get2105Relationships ( EssDomainManager, Vector )", "");                     
            // The domain list is fetched once and reused for both sides of every relationship.
            List essList = manager.getAllAvailableDomainsESSs ();


            NIESSID mySourceEss = null, myTargetEss = null, 
                    tempEss = null;
            NILSSID mySourceLss = null, myTargetLss = null;
            NIVolumeID mySourceVolumeID = null, myTargetVolumeID = null,
                       tempVolume = null;
            NILSSID tempLss = null;
            NIRelationship relationship = null;
            NIResourceIDPair pair = null;
            NIResourceIDPair myPair = null;
            NIRelationshipImpl myRel = null;

            for (int i=0; i<relationships.size (); i++){

                   // Resetting both IDs on each pass keeps a side translated for an earlier
                   // relationship from being reused for this one.
                   mySourceVolumeID = null;
                   myTargetVolumeID = null;

                   relationship = (NIRelationship) relationships.get (i);
                   pair = relationship.getResourcePair ();
                   tempVolume = (NIVolumeID) pair.getSource ();
                   tempEss = tempVolume.getESS (); 

                   // String.compareTo returns 0 only for equal strings, so the three tests pass
                   // together only when the plant value differs from all three; a side on a 1750,
                   // 2107 or 2105 is left as it is.
                   if (tempEss.getManufacturePlant ().compareTo (
                               "1750") !=0 && 
                       tempEss.getManufacturePlant ().compareTo (
                               "2107") !=0 && 
                       tempEss.getManufacturePlant ().compareTo (
                               "2105") !=0){

                        tempLss = tempVolume.getLSS ();
                        mySourceEss = getEssFromDomainList (manager, tempEss, essList);

                        // Falling back to the relationship's own ESS still builds a new ID, so the
                        // side counts as translated even when no domain matches.
                        if (mySourceEss == null) mySourceEss = tempEss;
                              mySourceLss = new NILSSID (mySourceEss, tempLss.getLSSNumber ());
                              mySourceVolumeID = new NIVolumeID (mySourceLss, tempVolume.getVolNumber ());
                   }

                   tempVolume = (NIVolumeID) pair.getTarget ();
                   tempEss = tempVolume.getESS ();

                   if (tempEss.getManufacturePlant ().compareTo (
                               "1750") !=0 && 
                       tempEss.getManufacturePlant ().compareTo (
                               "2107") !=0 && 
                       tempEss.getManufacturePlant ().compareTo (
                               "2105") !=0){
                        tempLss = tempVolume.getLSS ();
                        myTargetEss = getEssFromDomainList (manager, tempEss, essList);

                        if (myTargetEss == null) myTargetEss = tempEss;
                            myTargetLss = new NILSSID (myTargetEss, tempLss.getLSSNumber ());
                            myTargetVolumeID = new NIVolumeID (myTargetLss, tempVolume.getVolNumber ());
                   }

                  // The relationship is replaced only when at least one side was rebuilt. The
                  // other side keeps its original ID, and the new NIRelationshipImpl reuses the
                  // old attributes. Example: a source on a "2107" and a target on another plant
                  // replace only the target.
                  if (mySourceVolumeID != null || myTargetVolumeID != null){
                       
                      myPair = new NIResourceIDPair (
                                 (mySourceVolumeID == null) ? pair.getSource (): mySourceVolumeID, 
                                 (myTargetVolumeID == null) ? pair.getTarget (): myTargetVolumeID);

                       myRel = new NIRelationshipImpl (myPair, relationship.getAttributes ());

                       // Replacing at index i keeps the Vector's size and order, so each position
                       // still matches the caller's input.
                       relationships.set (i, myRel);

                 }
              }

           
           LogUtilities.logExit ("PPRCUtilities", "get2105Relationships ( EssDomainManager, Vector )", "");           
    
         
           return  relationships;

    }



    /**
     * Returns  relationship IDs (source,target LSSs), translated into the form ESS.LSS 
     * for storage servers other than 1750, 2107 and 2105 - for path establish 
     * @param manager The EssDomainManager.
     *  
     * @param pair the source and target LSS pair
     * @return the translated pair, or null if neither side needed translation
     */

    public static NIResourceIDPair get2105ResourceIDPairForPath (EssDomainManager manager, 
                              NIResourceIDPair pair)
                         throws ConsoleException {

            // Applies the same per-side plant test as get2105Relationships to an LSS pair used for
            // paths. Each qualifying LSS ID is rebuilt on the domain's matching NIESSID, or on its
            // own ESS, with the same LSS number. Both sides must be NILSSIDs or the casts throw
            // ClassCastException.
            LogUtilities.logEntry ("PPRCUtilities", 
                    "get2105ResourceIDPairForPath ( EssDomainManager, NIResourceIDPair )", "");                     
            List essList = manager.getAllAvailableDomainsESSs ();

            NIESSID mySourceEss = null, myTargetEss = null, 
                    tempEss = null;
            NILSSID mySourceLss = null, myTargetLss = null,
                    tempLss = null;

            NIResourceIDPair myPair = null;

            tempEss = ((NILSSID) pair.getSource ()).getESS ();

            if (tempEss.getManufacturePlant ().compareTo (
                    "1750") !=0 && 
                    tempEss.getManufacturePlant ().compareTo (
                            "2107") !=0 && 
                            tempEss.getManufacturePlant ().compareTo (
                                    "2105") !=0){

                 tempLss = (NILSSID) pair.getSource ();
                 mySourceEss = getEssFromDomainList (manager, tempEss, essList);

                 if (mySourceEss == null) mySourceEss = tempEss;
                     mySourceLss = new NILSSID (mySourceEss, tempLss.getLSSNumber ());

             }

            tempEss = ((NILSSID) pair.getTarget ()).getESS ();

            if (tempEss.getManufacturePlant ().compareTo (
                    "1750") !=0 && 
                    tempEss.getManufacturePlant ().compareTo (
                            "2107") !=0 && 
                            tempEss.getManufacturePlant ().compareTo (
                                    "2105") !=0){

                 tempLss = (NILSSID) pair.getTarget ();
                 myTargetEss = getEssFromDomainList (manager, tempEss, essList);
                 if (myTargetEss == null) myTargetEss = tempEss;
                     myTargetLss = new NILSSID (myTargetEss, tempLss.getLSSNumber ());

             }

            // When only one side qualifies, the other side is copied unchanged into the new pair.
            if (mySourceLss != null || myTargetLss != null){

                 myPair = new NIResourceIDPair (
                            (mySourceLss == null) ? pair.getSource (): mySourceLss, 
                            (myTargetLss == null) ? pair.getTarget (): myTargetLss);
             }

 
           LogUtilities.logExit ("PPRCUtilities", 
                   "get2105ResourceIDPairForPath ( EssDomainManager, NIResourceIDPair )", "");           
    
         
           return  myPair;

    }


    /**
     * Returns the logical configuration service of the given ESS,
     * or null if essID is null.
     */
    private static NILogicalConfigurationService getLogicalConfiguration(EssDomainManager manager,NIESSID essID) {
        // Keeps no copy of the service; it asks the manager's NIServices for the server on every
        // call.
        LogUtilities.logEntry(null, "getLogicalConfiguration ( EssDomainManager, NIESSID )", "");
        NILogicalConfigurationService logicalConfiguration = null;
        if( null != essID ) {
            logicalConfiguration =
                manager.getNIServices(essID).getLogicalConfigurationService();
        }
        LogUtilities.logExit(null, "getLogicalConfiguration ( EssDomainManager, NIESSID )", "");
        
        return logicalConfiguration;    
    }

    /**
     * Return data needed to create HostAttachments Tree for 2105
     *
     * @param filteredVolumes the retrieved list of NIVolumes
     * @param adv the  NIConfigurationAdvisor 
     * @param res the ConsoleResource used to resolve the user names
     * @return collection of VolumeIDBeans representing the volumes
     */
    private static Vector return2105VolumeDataForTree (
                    List filteredVolumes, NIConfigurationAdvisor adv, ConsoleResource res) {
        // Builds one VolumeIDBean per NIVolume in list order, taking the nickname from a
        // VolumeUsernameWrapper built with the ConsoleResource. GB capacities are worked out here
        // from the raw capacity, not read from client data.
        LogUtilities.logEntry ("PPRCUtilities", "return2105VolumeDataForTree ( List, NIConfigurationAdvisor, ConsoleResource )", "");                     
        Vector vector = new Vector();
        NIVolume  volume = null;
        String  nickname = null;
        long    capacity = 0;
        double  binCapacity = 0;
        double  decCapacity = 0;
        int number = 0;
        String  serialImageNumber = null; 
        VolumeUsernameWrapper volumeWrapper = null; 
        NIDataType dataType = null;
        for (int i=0; i<filteredVolumes.size(); i++) {
            volume = (NIVolume) filteredVolumes.get(i);
            volumeWrapper = new VolumeUsernameWrapper 
                (volume, (NIVolumeID)volume.getID (), null, res);
            nickname = volumeWrapper.getUserName ();
            capacity = volume.getCapacity();
      
            dataType = volume.getDataType();
            // CKD volumes, those with data type NIDataType3380 or NIDataType3390, are converted by
            // CreateFlashCopyUtils.get2105CKDLun, and every other data type goes through the
            // advisor's block conversion. In both calls the false flag fills the decimal value and
            // true fills the binary one.
            if (((Object) dataType instanceof NIDataType3380) || 
                ((Object) dataType instanceof NIDataType3390)) {

                decCapacity = CreateFlashCopyUtils.get2105CKDLun (capacity, false);
                binCapacity = CreateFlashCopyUtils.get2105CKDLun (capacity, true);
            }
            else {

                decCapacity = adv.convertBlocksToDoubleGB (capacity, false);
                binCapacity = adv.convertBlocksToDoubleGB (capacity, true);
            }
            number = ((NIVolumeID)volume.getID()).getVolNumber();
            serialImageNumber = getFormattedVolumeNumber 
                ((NIVolumeID) volume.getID ());
            // The bean takes the ID, raw capacity, binary GB, decimal GB, the image:LLVV string
            // and the nickname, in that order.
            VolumeIDBean bean = new VolumeIDBean((NIVolumeID)volume.getID(),
                capacity,
                binCapacity,
                decCapacity,
                serialImageNumber,
                nickname);
            vector.add(bean);
        }
        LogUtilities.logExit("PPRCUtilities", 
                "return2105VolumeDataForTree ( List, NIConfigurationAdvisor, ConsoleResource )", "");                     

        return vector;  
    }



    /**
     * Returns a reference of the NIConfigurationAdvisor for given ESS NIID
     * 
     */
    private static NIConfigurationAdvisor returnNIConfigurationAdvisor (EssDomainManager manager, NIESSID essId) 
                throws ConsoleException {

        // Null arguments, and a manager with no advisor for the server, are both reported as
        // FATAL_ERROR through throwError; the advisor itself is supplied by the manager for each
        // server.
        LogUtilities.logEntry ("PPRCUtilities", "returnNIConfigurationAdvisor ( EssDomainManager, NIESSID )", 
                  "( EssDomainManager manager, NIESSID essId )");
        
        if (null == manager || null == essId ) {
            LogUtilities.throwError("PPRCUtilities", "returnNIConfigurationAdvisor", 
                  new ConsoleException(ConsoleConstants.FATAL_ERROR,
                      "Received NULL parameter"));
  
        }        
                 
        
        NIConfigurationAdvisor adv = manager.getConfigurationAdvisor(essId);
     
        if( null == adv ) {
                LogUtilities.throwError("PPRCUtilities", "returnNIConfigurationAdvisor", 
                      new ConsoleException(ConsoleConstants.FATAL_ERROR,
                          "The reference is NULL"));
        }

        LogUtilities.logExit ("PPRCUtilities", "returnNIConfigurationAdvisor ( EssDomainManager, NIESSID )", "");
        return adv;
     
    }
    
  

    /**
    /* Returns the volumes associated with the LSS specified by the lssID.
    */
    private List getVolumesFromLss(EssDomainManager manager, NIESSID essId, NILSSID  lssId) throws ConsoleException {
        // Fetches all volumes of one LSS through the domain's logical configuration service after
        // confirming the connection. A successful result returns its resource list directly, while
        // an unsuccessful one or a server exception goes to throwError as FATAL_ERROR. As an
        // instance method it logs with this as the source.
        LogUtilities.logEntry (this, "getVolumesFromLss ( EssDomainManager, NIESSID, NILSSID )", null);
        EssDomain domain = manager.getDomain(essId);
       
        // confirm that we have a connection
        if (!domain.checkConnection()) {
            LogUtilities.throwError(this, "getVolumesFromLss", 
                new ConsoleException(ConsoleConstants.FATAL_ERROR, "Doesn't have a valid connection!"));
        }

        try {
            VolumeUtilities.returnNILogicalConfigurationService(manager, essId);
 
            NIConfigQueryResult result = domain.getNIServices()
                .getLogicalConfigurationService().getVolumes(lssId);
            
            if (result.isSuccessful()) {
                 return result.getResourceList();
            }
            else {
                LogUtilities.throwError(this, "getVolumesFromLss", 
                    new ConsoleException(ConsoleConstants.FATAL_ERROR, "Get volumes operation faild"));
            }
        }
        catch (NIServerException e) {
            LogUtilities.throwError(this, "getVolumesFromLss", 
                new ConsoleException(ConsoleConstants.FATAL_ERROR, "NIConfigQueryResult failed"));
        }
        LogUtilities.logExit (this, "getVolumesFromLss ( EssDomainManager, NIESSID, NILSSID )", null);
        return null;
    }

  
    /**
     * Returns data relative to volumes for tree (for non 2105 storage servers)
     * @param filteredVolumes the collection of returned NIVolumes satisfying the condition
     * @param essId the domainId for which getVolumes returned all volumes
     * @param adv the NIConfigurationAdvisor 
     */
    private static Vector returnVolumeDataForTree (List filteredVolumes, 
                                                   NIESSID essId,
                                                   NIConfigurationAdvisor adv)
    throws NIQueryFailureCAException, 
           NIServerException, 
           NIParameterInvalidCAException, 
           NIUnknownCAException {
        
        // Formats volumes of servers other than 2105. The advisor's getVolumeClientData supplies
        // each volume with its decimal and binary capacity in GB, and the user name is read
        // straight from the NIVolume. The loop walks the client data, not the input list, so the
        // beans follow the count and order that the advisor returns.
        LogUtilities.logEntry ("PPRCUtilities", 
               "returnVolumeDataForTree ( List, NIESSID, NIConfigurationAdvisor )", null);

        Vector vector = new Vector();
        NIVolume  volume = null;
        String  nickname = null;
        long    capacity = 0;
        double  binCapacity = 0;
        double  decCapacity = 0;
        int number = 0;
        String   serialImageNumber = null;    
        NIVolumeClientData volData = null;

        // The input list becomes a typed NIVolume array, since getVolumeClientData takes an array
        // together with the server ID.
        NIVolume[] volumes = (NIVolume[])filteredVolumes.toArray(new NIVolume[0]);
        Vector vecVolData = new Vector (adv.getVolumeClientData(essId, volumes));
        for (int i=0; i<vecVolData.size(); i++) {
            volData = (NIVolumeClientData) vecVolData.elementAt(i);
            volume = volData.getVolume();
            nickname = volume.getUserName();
            capacity = volume.getCapacity();
            decCapacity = volData.getDecimalCapacityGB();
            binCapacity = volData.getBinaryCapacityGB();
            number = ((NIVolumeID)volume.getID()).getVolNumber();
            serialImageNumber = getFormattedVolumeNumber 
                ((NIVolumeID)volume.getID ());
            VolumeIDBean bean = new VolumeIDBean((NIVolumeID)volume.getID(), 
                capacity, binCapacity, decCapacity,
                serialImageNumber, 
                nickname);
            vector.add(bean);
        }

        LogUtilities.logExit ("PPRCUtilities", 
            "returnVolumeDataForTree ( List, NIESSID, NIConfigurationAdvisor )", null);
        
        return vector;  
    }        
}
