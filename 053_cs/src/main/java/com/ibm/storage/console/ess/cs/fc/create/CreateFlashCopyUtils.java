/*
 * Looks up storage-unit resources (LSSs, volumes, volume groups, host attachments, relationships)
 * through the ESSNI services and advisors that an EssDomainManager holds for a unit, and turns
 * them into data for FlashCopy creation panels. The return* helpers resolve, from an ESS ID or
 * from an ID that leads to one, a connected NIServices and the service or advisor wanted, and
 * report any gap as a ConsoleException through LogUtilities. The query methods use those helpers,
 * wrap ESSNI exceptions with the EssUtilities factories, and log entry and exit. The four
 * getVolumes overloads share one path: pick volume IDs or query volumes, keep only those the
 * copy-services advisor accepts as FlashCopy candidate targets, then build VolumeIDBean rows, with
 * units of type "2105" taking their own bean builder. All state lives in the domain manager, so
 * every call queries again.
 */
package com.ibm.storage.console.ess.cs.fc.create;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.openvolumes.VolumeUtilities;
import com.ibm.storage.console.ess.cs.pprc.VolumeUsernameWrapper;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.ca.NIImageHostAttachment;
import com.ibm.storage.ess.ni.ca.NIImageHostPortGroup;
import com.ibm.storage.ess.ni.ca.NIVolumeClientData;
import com.ibm.storage.ess.ni.constants.NIConfigurationConstants;
import com.ibm.storage.ess.ni.csa.NICopyServicesAdvisor;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NICSAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIDataType;
import com.ibm.storage.ess.ni.option.config.NIDataType3380;
import com.ibm.storage.ess.ni.option.config.NIDataType3390;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeTypeDS;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeTypeESS;
import com.ibm.storage.ess.ni.resource.NILSSImpl;
import com.ibm.storage.ess.ni.resource.NIVolumeImpl;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Stateless holder of static helpers: it has no fields, so the methods can be called in any order
 * and from any caller that has an EssDomainManager.
 */
public class CreateFlashCopyUtils {

    /**
     * returns the "formatted" volume number: the number that is displayed in
     * all the panels except in the inspectors
     * 
     * e.g. if called for vol with nr.4 on lss 2, returns 0204
     * 
     * @param volume
     *            : the volumeID for which the number is return
     * @return the "formatted" volume number,as a string: lssnumber + volnumber
     */
    public static String getFormattedVolumeNumber(NIVolumeID volume) {
        // Each field is the two-character hex form from intToHexString, LSS first and volume
        // second, so LSS 0x1A with volume 0x0F yields the four characters 1A0F, with letter case
        // as intToHexString produces it.
        String formattedNumber = (new StringBuffer().append(PsUtilities
            .intToHexString(volume.getLSS().getLSSNumber(), 2)).append(
            PsUtilities.intToHexString(volume.getVolNumber(), 2)))
            .toString();

        return formattedNumber;
    }// getFormattedVolumeNumber

    /**
     * Returns, as a Vector in the advisor's order, each image host attachment the configuration
     * advisor reports for essID. A null domainManager or essID is reported as a FATAL_ERROR
     * ConsoleException through LogUtilities.throwError before the advisor is resolved.
     * NICAException and NIServerException from the advisor are converted with the matching
     * EssUtilities factory and passed to throwUnexpectedError.
     */
    public static Vector getHostAttachments(EssDomainManager domainManager,
        NIESSID essID) throws ConsoleException {

        LogUtilities.logEntry("CreateFlashCopyUtils", "getHostAttachments()",
            "" + essID);

        if (null == domainManager) {
            LogUtilities.throwError("CreateFlashCopyUtils",
                "getHostAttachments()", "Null parameter: domainManager !",
                new ConsoleException(ConsoleConstants.FATAL_ERROR,
                    "Null parameter: domainManager ! "));
        }
        if (null == essID) {
            LogUtilities.throwError("CreateFlashCopyUtils",
                "getHostAttachments()", "Null parameter: essID !",
                new ConsoleException(ConsoleConstants.FATAL_ERROR,
                    "Null parameter: essID !"));
        }
        Vector result = new Vector();
        Vector hostPortGroups = new Vector();

        // ImageHostPortGroups are a kind of host attachments
        NIConfigurationAdvisor nica = returnNIConfigurationAdvisor(
            domainManager, essID);

        try {
            // addAll copies the advisor's collection into a local Vector, so the loop below can
            // walk a Vector enumeration whatever collection type the advisor returns.
            hostPortGroups.addAll(nica.getImageHostAttachments(essID));
        } catch (NICAException exc) {
            LogUtilities.throwUnexpectedError("CreateFlashCopyUtils",
                "getHostAttachments ()", "NICAException", EssUtilities
                    .createConsoleExceptionfromNICAException(exc));
        } catch (NIServerException exc) {
            LogUtilities.throwUnexpectedError("CreateFlashCopyUtils",
                "getHostAttachments()", "NICAException", EssUtilities
                    .createConsoleExceptionfromNIServerException(exc));
        }
        // Each element is cast to NIImageHostAttachment, so an element of another type raises
        // ClassCastException here; each attachment is copied to result and its identifier logged,
        // which puts one log line per attachment in the trace.
        for (Enumeration hostPortGroupsEnum = hostPortGroups.elements(); hostPortGroupsEnum
            .hasMoreElements();) {
            NIImageHostAttachment hostPort = (NIImageHostAttachment) hostPortGroupsEnum
                .nextElement();
            result.add(hostPort);
            LogUtilities.log("CreateFlashCopyUtils", "getHostAttachments()",
                "added host port group " + hostPort.getIdentifier());
        }// for
        LogUtilities.logExit("CreateFlashCopyUtils", "getHostAttachments():",
            " number of attachments =" + result.size());
        return result;
    }// getHostAttachments

    /**
     * from the give lss id will return the LSS object
     */
    public static NILSS getLSSFromID(EssDomainManager manager, NILSSID lssId)
        throws ConsoleException {
        // Resolves the logical configuration service from lssId (through its ESS ID), asks for
        // exactly that one LSS, and returns the first entry of the result list.
        final String method_name = "getLSSFromID ( EssDomainManager, NILSSID )";
        LogUtilities.logEntry("CreateFlashCopyUtils", method_name, ""
            + lssId);
        NILSS lss = null;
        // A null ID, a failed query and an empty result list are all reported the same way: an
        // NIUnsupportedException is wrapped as a server-style ConsoleException and passed to
        // throwError. Callers therefore cannot tell an unknown LSS from an unsupported request by
        // the exception alone.
        if (null != lssId) {
            NILogicalConfigurationService logicalConfService = returnNILogicalConfigurationService(
                manager, lssId);
            NILSSID[] ids = new NILSSID[] { lssId };
            NIConfigQueryResult res = null;
            try {
                res = logicalConfService.getLogicalSubsystems(ids);
            } catch (NIServerException ex) {
                ConsoleException ce = EssUtilities
                    .createConsoleExceptionfromNIServerException(ex);
                LogUtilities.throwError("CreateFlashCopyUtils", method_name, ce);
            }
            // res stays null only when the query threw, so this test also covers the path through
            // the catch block above.
            if (null != res && res.isSuccessful()) {
                Object[] lsses = res.getResourceList().toArray();
                if (null != lsses && lsses.length > 0) {
                    lss = (NILSS) lsses[0];
                } else {
                    NIUnsupportedException ex = new NIUnsupportedException();
                    ConsoleException ce = EssUtilities
                        .createConsoleExceptionfromNIServerException(ex);
                    LogUtilities.throwError("CreateFlashCopyUtils",
                        method_name, ce);
                }
            } else {
                NIUnsupportedException ex = new NIUnsupportedException();
                ConsoleException ce = EssUtilities
                    .createConsoleExceptionfromNIServerException(ex);
                LogUtilities.throwError("CreateFlashCopyUtils", method_name, ce);

            }

        } else {
            NIUnsupportedException ex = new NIUnsupportedException();
            ConsoleException ce = EssUtilities
                .createConsoleExceptionfromNIServerException(ex);
            LogUtilities.throwError("CreateFlashCopyUtils", method_name, ce);
        }
        LogUtilities.logExit("CreateFlashCopyUtils", method_name, ""
            + lss);
        return lss;
    } // getLSSFromID

    /**
     * @param essID
     *            The ESS ID.
     * @param deviceType
     *            The the Device Type if any;
     * @return Returns a <code>SortedMap</code> representing the LSS id keys
     *         sorted in asscensing order.
     * @throws ConsoleException
     * 
     */
    public static SortedMap getLSSIDs(EssDomainManager manager, NIESSID essID,
        NIDeviceType deviceType) throws ConsoleException {
        // The returned TreeMap orders its keys by the natural ordering of the LSS IDs, so they
        // must be mutually Comparable or TreeMap.put raises ClassCastException. Each key maps to a
        // new, empty TreeMap, ready for a caller to fill per LSS.
        final String method_name = "getLSSIDs ( EssDomainManager, NIESSID, NIDeviceType )";
        LogUtilities.logEntry("CreateFlashCopyUtils", method_name, ""
            + essID + "," + deviceType);
        SortedMap map = new TreeMap();
        try {
            NIConfigQueryResult queryResult = null;
            // A null deviceType asks for every LSS on the unit; otherwise the server filters by
            // device type. essID must be non-null, because getLogicalConfiguration returns null
            // for a null ID and the call on it would then fail.
            if (null == deviceType) {
                queryResult = getLogicalConfiguration(manager, essID)
                    .getLogicalSubsystems(essID);
            } else {
                queryResult = getLogicalConfiguration(manager, essID)
                    .getLogicalSubsystems(essID, deviceType);
            } // else
            // An unsuccessful query is reported with an empty-message ConsoleException, while a
            // successful query with a null resource list simply yields an empty map.
            if (queryResult.isSuccessful()) {
                List resourceList = queryResult.getResourceList();
                if (null != resourceList) {
                    for (Iterator iterator = resourceList.iterator(); iterator
                        .hasNext();) {
                        // Each resource is cast to NILSSImpl to read its ID; if two resources had
                        // equal IDs, the later put would replace the earlier entry and leave one
                        // key.
                        map.put((NILSSID) ((NILSSImpl) iterator.next()).getID(),
                            new TreeMap());
                    } // for
                } // if
            } // if
            else {
                LogUtilities.throwError("CreateFlashCopyUtils", method_name,
                    new ConsoleException(""));
            } // else
        } // try
        catch (NIServerException serverException) {
            LogUtilities.throwError("CreateFlashCopyUtils", method_name,
                EssUtilities
                    .createConsoleExceptionfromNIServerException(serverException));
        } // catch
        LogUtilities.logExit("CreateFlashCopyUtils", method_name, "map = "
            + map);
        return map;
    } // getLSSIDs

    /**
     * Returns the device type of an existing volume.
     * 
     * @param volumeID
     *            The volume ID.
     * @return the device type of an existing volume.
     * @throws ConsoleException
     * 
     */

    public static NIDeviceType getVolumeDeviceType(EssDomainManager manager, NIVolumeID volumeID) throws ConsoleException {
        // The device type is read from the volume's LSS, not from the volume itself, so every
        // volume in one LSS reports the same type. volumeID must be non-null, since getLSS is
        // called before any check. Each call costs one server query through getLSSFromID; the
        // volume-group and host-attachment getVolumes overloads call it once per volume, so
        // filtering a group of 20 volumes makes 20 LSS queries.
        final String method_name = "getVolumeDeviceType ( EssDomainManager, NIVolumeID )";
        LogUtilities.logEntry("CreateFlashCopyUtils", method_name, ""
            + volumeID);
        NILSSID lssID = volumeID.getLSS();
        NILSS lss = getLSSFromID(manager, lssID);
        NIDeviceType deviceType = lss.getDeviceType();
        LogUtilities.logExit("CreateFlashCopyUtils", method_name, "deviceType = "
            + deviceType);
        return deviceType;

    } // getVolumeDeviceType

    /**
     * from the give volume id will return the Volume object
     */
    public static NIVolume getVolumeFromID(EssDomainManager manager, NIVolumeID volId)
        throws ConsoleException {
        // Works like getLSSFromID for one volume: the service is found from volId's LSS and ESS, a
        // one-element ID array is queried, and the first returned volume is the result.
        final String method_name = "getVolumeFromID ( EssDomainManager, NIVolumeID )";
        LogUtilities.logEntry("CreateFlashCopyUtils", method_name, ""
            + volId);
        NIVolume vol = null;
        // A null ID, an unsuccessful or null result, and an empty list each end in throwError with
        // a wrapped NIUnsupportedException, the same as in getLSSFromID.
        if (null != volId) {
            NILogicalConfigurationService logicalConfService = returnNILogicalConfigurationService(
                manager, volId);

            NIVolumeID[] ids = new NIVolumeID[] { volId };
            NIConfigQueryResult res = null;
            try {
                res = logicalConfService.getVolumes(ids);
            } catch (NIServerException ex) {
                ConsoleException ce = EssUtilities
                    .createConsoleExceptionfromNIServerException(ex);
                LogUtilities.throwError("CreateFlashCopyUtils", method_name, ce);
            }
            if (null != res && res.isSuccessful()) {
                Object[] vols = res.getResourceList().toArray();
                if (null != vols && vols.length > 0) {
                    vol = (NIVolume) vols[0];
                } else {
                    NIUnsupportedException ex = new NIUnsupportedException();
                    ConsoleException ce = EssUtilities
                        .createConsoleExceptionfromNIServerException(ex);
                    LogUtilities.throwError("CreateFlashCopyUtils",
                        method_name, ce);
                }
            } else {
                NIUnsupportedException ex = new NIUnsupportedException();
                ConsoleException ce = EssUtilities
                    .createConsoleExceptionfromNIServerException(ex);
                LogUtilities.throwError("CreateFlashCopyUtils", method_name, ce);

            }

        } else {
            NIUnsupportedException ex = new NIUnsupportedException();
            ConsoleException ce = EssUtilities
                .createConsoleExceptionfromNIServerException(ex);
            LogUtilities.throwError("CreateFlashCopyUtils", method_name, ce);
        }
        LogUtilities.logExit("CreateFlashCopyUtils", method_name, ""
            + vol);
        return vol;

    } // getVolumeFromID

    /**
     * from the volume id will find out which volume groups it is assigned
     * to
     */

    public static List getVolumeGroupsforVolumeID(EssDomainManager manager, NIVolumeID volId)
        throws ConsoleException {
        // Collects each volume group the server lists for volId into a Vector, in the server's
        // order; the logical configuration service is found from the volume's LSS and ESS.
        Vector volumeGroupsVector = new Vector();
        final String method_name = "getVolumeGroupsforVolumeID ( EssDomainManager, NIVolumeID)";
        LogUtilities.logEntry("CreateFlashCopyUtils", method_name, ""
            + volId);
        if (null != volId) {
            NILogicalConfigurationService logicalConfService = returnNILogicalConfigurationService(
                manager, volId);
            NIConfigQueryResult res = null;
            try {
                res = logicalConfService.getVolumeGroups(volId);
            } catch (NIServerException ex) {
                ConsoleException ce = EssUtilities
                    .createConsoleExceptionfromNIServerException(ex);
                LogUtilities.throwError("CreateFlashCopyUtils", method_name, ce);
            }
            if (null != res && res.isSuccessful()) {
                Object[] volGroups = res.getResourceList().toArray();
                if (null != volGroups && volGroups.length > 0) {
                    for(int index = 0; index < volGroups.length; index++) {
                        volumeGroupsVector.add(volGroups[index]);
                    }
                } else {
                    // An empty group list is treated as a failure rather than returned as an empty
                    // Vector, so a volume that belongs to no group reaches throwError just like a
                    // failed query. getVolumesGroups, by contrast, returns an empty Vector for a
                    // unit with no groups.
                    NIUnsupportedException ex = new NIUnsupportedException();
                    ConsoleException ce = EssUtilities
                        .createConsoleExceptionfromNIServerException(ex);
                    LogUtilities.throwError("CreateFlashCopyUtils",
                        method_name, ce);
                }
            } else {
                NIUnsupportedException ex = new NIUnsupportedException();
                ConsoleException ce = EssUtilities
                    .createConsoleExceptionfromNIServerException(ex);
                LogUtilities.throwError("CreateFlashCopyUtils", method_name, ce);
            }
        } else {
            NIUnsupportedException ex = new NIUnsupportedException();
            ConsoleException ce = EssUtilities
                .createConsoleExceptionfromNIServerException(ex);
            LogUtilities.throwError("CreateFlashCopyUtils", method_name, ce);
        }
        LogUtilities.logExit("CreateFlashCopyUtils", method_name, ""
            + volumeGroupsVector);
        return volumeGroupsVector;
    }

    /**
     * @param lssID
     *            The id of the Logical Subsystem that contains the volumes
     * @param deviceType
     *            The Device Type of volumes that we are interested in.
     * @return A <code>Vector</code> of <code>VolumeIDBean</code> volume data
     *         objects sorted in ascending order.
     * @throws ConsoleException
     */
    public static Vector getVolumes(EssDomainManager manager, NILSSID lssID, NIDeviceType deviceType, ConsoleResource res)
        throws ConsoleException {
        // Lists the FlashCopy candidate target volumes of one LSS as VolumeIDBean rows. The ESS is
        // taken from lssID before anything else, so lssID must be non-null. vector stays null
        // unless the bean-building step runs, so a failure reported to throwError leaves null as
        // the value returned.
        final String method_name = "getVolumes ( EssDomainManager, NILSSID, NIDeviceType, ConsoleResource )";
        LogUtilities.logEntry("CreateFlashCopyUtils", method_name, ""
            + lssID + "," + deviceType);
        Vector vector = null;
        try {
            NILogicalConfigurationService logicalConfigurationService = getLogicalConfiguration(
                manager, lssID.getESS());
            NIConfigurationAdvisor adv = returnNIConfigurationAdvisor(manager,
                lssID.getESS()); 
            
            if (lssID != null) {
                LogUtilities.log("CreateFlashCopyUtils", method_name, (new StringBuffer())
                     .append("getLssID(  ).getLSSNumber()=").append(
                     lssID.getLSSNumber()).toString());
                NIConfigQueryResult result;
				// For units of type "2105" the volume query is made without the device type, so
				// deviceType does not narrow the list there; for other types the server filters by
				// deviceType.
				if (lssID.getESS().getType().equals("2105")) {
					result = logicalConfigurationService.getVolumes(lssID);

				} else {
					result = logicalConfigurationService.getVolumes(
							lssID, deviceType);
				}

                LogUtilities.log("CreateFlashCopyUtils", method_name,
                    "made call to ESSNI for volumes");
                if (null != result && result.isSuccessful()) {
                	//These are all of the target volumes
                    List list = result.getResourceList();
                    
                    // The copy-services advisor is resolved for the LSS's ESS and given a fresh
                    // Vector copy of the query result, and it keeps only the volumes it accepts as
                    // FlashCopy candidate targets.
                    NICopyServicesAdvisor nicsa = returnNICopyServicesAdvisor( manager, lssID.getESS() );
                    
                    //Get only targets that are flashcopy candidates
                    list = nicsa.getFlashCopyCandidateTargetVolumes( new Vector( list ), false );
                    //Get volume information
					if (lssID.getESS().getType().equals("2105")) {
						// Type "2105" volumes get beans from return2105VolumeDataForTree, which
						// computes capacities locally and flags only the decimal size for display;
						// other types go through returnVolumeDataForTree, which asks the
						// configuration advisor for client data of all volumes in one call.
						vector = return2105VolumeDataForTree(list, adv,res);
					} else {
						vector = returnVolumeDataForTree(list, lssID.getESS(),
								adv);
					}

                } else
				{
                    // A null or unsuccessful query result is reported as a FATAL_ERROR
                    // ConsoleException; a successful query whose list is empty still goes through
                    // the candidate filter and yields an empty Vector.
                    LogUtilities.throwError(
                        "CreateFlashCopyUtils",
                        method_name,
                        new ConsoleException(
                        	ConsoleConstants.FATAL_ERROR,
							"Collection is either NULL or has size 0"));
                }
            } // if
        } // try
        catch (NIServerException serverException) {
            // Each ESSNI exception kind is converted by the matching EssUtilities factory before
            // being reported, so the three catch blocks differ only in the converter used.
            LogUtilities.throwError("CreateFlashCopyUtils", method_name,
                EssUtilities
                    .createConsoleExceptionfromNIServerException(serverException));
        } catch (NICSAException e) {                                
            LogUtilities.throwError( "CreateFlashCopyUtils", method_name,
                EssUtilities
                    .createConsoleExceptionfromNICSAException( e ) );
            
        } catch (NICAException e) {
            LogUtilities.throwError( "CreateFlashCopyUtils", method_name,
                EssUtilities
                    .createConsoleExceptionfromNICAException( e ) );
        }
        LogUtilities.logExit("CreateFlashCopyUtils", method_name, ""
            + vector);
        return vector;
    } // getVolumes

    /**
     * @param essID
     *            The EssID that we want the volumes for
     * @param deviceType
     *            The Device Type of volumes that we are interested in.
     * @return A <code>Vector</code> of <code>VolumeIDBean</code> volume data
     *         objects sorted in ascending order.
     * @throws ConsoleException
     */
    public static Vector getVolumes(EssDomainManager manager, NIESSID essID, NIDeviceType deviceType, ConsoleResource res)
        throws ConsoleException {
        // Lists the candidate target volumes of a whole unit that have the given device type. With
        // a null deviceType no query is made and null is returned, so callers must supply a type
        // to get any rows.
        LogUtilities.logEntry("CreateFlashCopyUtils", 
            "getVolumes ( EssDomainManager, NIESSID, NIDeviceType, ConsoleResource )", ""
            + essID + "," + deviceType);
        Vector returnedVolumes = null;
        try {
            // A null essID is reported as a FATAL_ERROR before the services are looked up, since
            // the lookups below need the ID.
            if (null == essID) {
                LogUtilities.throwError("CreateFlashCopyUtils", "getVolumes",
                    new ConsoleException(ConsoleConstants.FATAL_ERROR,
                        "The reference is NULL"));
            }
            NILogicalConfigurationService logicalConfService = getLogicalConfiguration(
                manager, essID);
            NIConfigurationAdvisor adv = returnNIConfigurationAdvisor(manager,
                essID);
            if (deviceType != null) {
                LogUtilities.log("CreateFlashCopyUtils", "getVolumes", (new StringBuffer())
                     .append("getDeviceType(  )=").append(deviceType)
                     .toString());
                // Unlike the LSS overload, the device type is sent to the server for every unit
                // type, including "2105"; only the bean builder below differs by type.
                NIConfigQueryResult result = logicalConfService.getVolumes(
                    essID, deviceType);
                LogUtilities.log("CreateFlashCopyUtils", "getVolumes",
                    "made call to ESSNI for volumes");
                if (null != result && result.isSuccessful()) {
                	//These are all the target volumes
                    List list = result.getResourceList();
                    
                    NICopyServicesAdvisor nicsa = returnNICopyServicesAdvisor( manager, essID );
                    
                    //Get only targets that are flashcopy candidates
                    list = nicsa.getFlashCopyCandidateTargetVolumes( new Vector( list ), false );
                    
                	//Get volume information
					if (essID.getType().equals("2105")) {
						returnedVolumes = return2105VolumeDataForTree(list,
								adv, res);
					} else {
						returnedVolumes = returnVolumeDataForTree(list, essID,
								adv);
					}

                } else
				{
                    LogUtilities.throwError(
                        "CreateFlashCopyUtils",
                        "getVolumes",
                        new ConsoleException(ConsoleConstants.FATAL_ERROR,
                            "Collection is either NULL or has size 0"));
                }
            } // if
            LogUtilities.logExit("CreateFlashCopyUtils", "getVolumes", "()");
        } // try
        catch (NIServerException exc) {

            // Server failures are reported with the fixed SERVER_EXCEPTION message; the caught
            // exception itself is not passed into the ConsoleException, unlike the advisor
            // failures below.
            LogUtilities.throwError("CreateFlashCopyUtils",
                "getVolumes(by vol grp id)", new ConsoleException(
                    CfgMessageConstants.SERVER_EXCEPTION));
            
        } catch (NICSAException e) {                                
            LogUtilities.throwError( "CreateFlashCopyUtils", "createElements",
                EssUtilities
                    .createConsoleExceptionfromNICSAException( e ) );
        } catch (NICAException e) {
            LogUtilities.throwError( "CreateFlashCopyUtils", "createElements",
                EssUtilities
                    .createConsoleExceptionfromNICAException( e ) );
        }
        LogUtilities
            .logExit(
                "CreateFlashCopyUtils",
                "getVolumes ( EssDomainManager, NIESSID, NIDeviceType, ConsoleResource )",
                "returnedVolumes = " + returnedVolumes);
        return returnedVolumes;
    } // getVolumes

    /**
     * @param essID
     *            The EssID that we want the volumes for
     * @param volGrpId
     *            The volume group that contains the volumes
     * @param deviceType
     *            The Device Type of volumes that we are interested in.
     * @return A <code>Vector</code> of <code>VolumeIDBean</code> volume data
     *         objects sorted in ascending order.
     * @throws ConsoleException
     */
    public static Vector getVolumes(EssDomainManager manager, NIESSID essID, NIVolumeGroupID volGrpId,
    		NIDeviceType deviceType, ConsoleResource res)
        throws ConsoleException {
        // Lists candidate target volumes that belong to one volume group. Membership comes from
        // the configuration advisor, the optional device type filter is then applied locally per
        // volume, and the full volume objects are fetched by ID in one query before the candidate
        // filter and bean building.
        LogUtilities
            .logEntry(
                "CreateFlashCopyUtils",
                "getVolumes ( EssDomainManager, NIESSID, NIVolumeGroupID, NIDeviceType, ConsoleResource )",
                "" + essID + "," + volGrpId + "," + deviceType);
        Vector returnedVolumes = null;

        try {
            if (null == essID) {
                LogUtilities.throwError("CreateFlashCopyUtils",
                    "getVolumes", new ConsoleException(
                        ConsoleConstants.FATAL_ERROR, "The reference is NULL"));

            }
            NILogicalConfigurationService logicalConfService = getLogicalConfiguration(
                manager, essID);
            NIConfigurationAdvisor adv = returnNIConfigurationAdvisor(manager,
                essID);
            NIVolumeID displayableVolIds[];
            // With a null volGrpId nothing is queried and null is returned.
            if (volGrpId != null) {
                LogUtilities.log("CreateFlashCopyUtils", "getVolumes",
                    "volgrp nr =" + volGrpId.getVolumeGroupNumber());
                Vector volIds = new Vector(adv.getVolumes(volGrpId));
                LogUtilities.log("CreateFlashCopyUtils", "getVolumes",
                    "Advisor returned nr of vols=" + volIds.size());
                if (null != deviceType) {
                    Vector filteredVolsIds = new Vector();
                    for (int index = 0; index < volIds.size(); index++) {
                        // Device types are compared by runtime class name, not by equals, so any
                        // two type objects of the same class match whatever their field values.
                        // Example: a group of 5 volumes, 3 of whose LSSs report the requested
                        // type's class, leaves 3 IDs in filteredVolsIds, after 5 LSS queries.
                        if(deviceType.getClass().getName().equals(
                            getVolumeDeviceType(manager,
                                (NIVolumeID) volIds.get(index)).getClass().getName())){
                            filteredVolsIds.addElement(volIds.elementAt(index));
                        }
                    }
                    displayableVolIds = (NIVolumeID[]) filteredVolsIds
                        .toArray(new NIVolumeID[0]);
                } else {
                    // Without a device type every member of the group is kept; the cast to
                    // NIVolumeID[] needs each advisor entry to be an NIVolumeID, or toArray raises
                    // ArrayStoreException.
                    displayableVolIds = (NIVolumeID[]) volIds
                        .toArray(new NIVolumeID[0]);
                }
                LogUtilities.log("CreateFlashCopyUtils", "getVolumes",
                    "displayableVolIds.length=" + displayableVolIds.length);
                for(int index = 0; index < displayableVolIds.length; index++) {
                    LogUtilities.log("CreateFlashCopyUtils", "getVolumes",
                        "displayableVolIds[ " + index + " ].getVolNumber()=" 
                            + displayableVolIds[index].getVolNumber());
                }
                // An empty ID list returns null before any volume query, so callers get null both
                // for a missing group and for a group with no matching volumes.
                if (0 == displayableVolIds.length) {
                    LogUtilities.log("CreateFlashCopyUtils", "getVolumes",
                        "no volumes found");
                    return returnedVolumes;

                }
                NIConfigQueryResult result = logicalConfService
                    .getVolumes(displayableVolIds);
                LogUtilities.log("CreateFlashCopyUtils", "getVolumes",
                    "getVolGrpID(  ) != null");
                if (null != result && result.isSuccessful()) {
                    List list = result.getResourceList();
                    
                    NICopyServicesAdvisor nicsa = returnNICopyServicesAdvisor( manager, essID );
                    
                    //Get only targets that are flashcopy candidates
                    list = nicsa.getFlashCopyCandidateTargetVolumes( new Vector( list ), false );
                    
					if (essID.getType().equals("2105")) {
						returnedVolumes = return2105VolumeDataForTree(list,
								adv, res);
					} else {
						returnedVolumes = returnVolumeDataForTree(list, essID,
								adv);
					}

                } else
				{
                    LogUtilities.throwError(
                        "CreateFlashCopyUtils",
                        "getVolumes",
                        new ConsoleException(ConsoleConstants.FATAL_ERROR,
                            "NIConfigQueryResult is either NULL or not successful"));
                }
            } // if
        } // try
        catch (NIServerException exc) {

            // Failures are mapped to fixed message constants: SERVER_EXCEPTION for server errors
            // and QUERY_FAILURE_CA_EXCEPTION for advisor errors; only the copy-services failure is
            // converted from the caught exception.
            LogUtilities.throwError("CreateFlashCopyUtils",
                "getVolumes(by vol grp id)", new ConsoleException(
                    CfgMessageConstants.SERVER_EXCEPTION));

        }
        catch (NICAException niqf) {
            LogUtilities.throwError("CreateFlashCopyUtils",
                "getVolumes ( )", new ConsoleException(
                    CfgMessageConstants.QUERY_FAILURE_CA_EXCEPTION));

        } catch (NICSAException e) {                                
            LogUtilities.throwError( "CreateFlashCopyUtils", "getVolumes ()",
                EssUtilities
                    .createConsoleExceptionfromNICSAException( e ) );
        }
        LogUtilities
            .logExit(
                "CreateFlashCopyUtils",
                "getVolumes ( EssDomainManager, NIESSID, NIVolumeGroupID, NIDeviceType, ConsoleResource )",
                "returnedVolumes = " + returnedVolumes);
        return returnedVolumes;
    } // getVolumes

    /**
     * @param essID
     *            The EssID that we want the volumes for
     * @param hostAttachment
     *            The host attachment whose volume group contains the volumes
     * @param deviceType
     *            The Device Type of volumes that we are interested in.
     * @return A <code>Vector</code> of <code>VolumeIDBean</code> volume data
     *         objects sorted in ascending order.
     * @throws ConsoleException
     */
    public static Vector getVolumes(EssDomainManager manager, NIESSID essID, NIImageHostPortGroupWrapper hostAttachment,
        NIDeviceType deviceType, ConsoleResource res)
        throws ConsoleException {
        // Follows the same path as the volume-group overload, but the group is read from the
        // wrapped image host port group. Returns null when hostAttachment is null or its port
        // group has no volume group.
        LogUtilities
            .logEntry(
                "CreateFlashCopyUtils",
                "getVolumes ( EssDomainManager, NIESSID, NIImageHostPortGroupWrapper, NIDeviceType, ConsoleResource )",
                "" + essID + "," + hostAttachment + "," + deviceType);
        Vector returnedVolumes = null;
        try {
            if (null == essID) {
                LogUtilities.throwError("CreateFlashCopyUtils",
                    "getVolumes", new ConsoleException(
                        ConsoleConstants.FATAL_ERROR, "The reference is NULL"));

            }
            NILogicalConfigurationService logicalConfService = getLogicalConfiguration(
                manager, essID);
            NIConfigurationAdvisor adv = returnNIConfigurationAdvisor(manager,
                essID);
            if (hostAttachment != null) {

                LogUtilities.log("CreateFlashCopyUtils", "getVolumes",
                    "getHostPortGroupID(  ) != null");
                // hostAttachment must wrap a non-null image host port group, since getVolumeGroup
                // is called on it directly.
                NIVolumeGroupID volGrpId = hostAttachment.getImageHostPortGroup().getVolumeGroup();
                LogUtilities.log("CreateFlashCopyUtils", "getVolumes",
                    "the returned value is " + volGrpId);
                Vector volIds = new Vector();
                if (null != volGrpId) {
                    volIds = new Vector(adv.getVolumes(volGrpId));
                    LogUtilities.log("CreateFlashCopyUtils", "getVolumes",
                        "Advisor returned nr of vols=" + volIds.size());
                    NIDeviceType dType;
                    // Walking from the last index down lets remove(i) drop an element without
                    // shifting the indices still to be visited; a forward loop with remove would
                    // skip the element after each removal. deviceType must be non-null here,
                    // because its class name is read for every volume.
                    for (int i = volIds.size() - 1; i >= 0; i--) {
                        dType = getVolumeDeviceType(manager,
                            (NIVolumeID) volIds.get(i));
                        if (!dType.getClass().getName().equals(deviceType.getClass().getName())) {
                            volIds.remove(i);
                        }
                    }
                    // No early return guards an empty ID list in this overload: an empty array is
                    // still sent to getVolumes, and the server's reply decides between the bean
                    // path and the FATAL_ERROR report.
                    NIConfigQueryResult result = logicalConfService
                        .getVolumes((NIVolumeID[]) volIds
                            .toArray(new NIVolumeID[0]));
                    if (null != result && result.isSuccessful()) {
                    	//These are all the target volumes
                        List list = result.getResourceList();
                        
                        NICopyServicesAdvisor nicsa = returnNICopyServicesAdvisor( manager, essID );
                        
                        //Get only targets that are flashcopy candidates
                        list = nicsa.getFlashCopyCandidateTargetVolumes( new Vector( list ), false );
                        
						if (essID.getType().equals("2105")) {
							returnedVolumes = return2105VolumeDataForTree(list,
									adv, res);
						} else {
							returnedVolumes = returnVolumeDataForTree(list,
									essID, adv);
						}

                    } else
					{
                        LogUtilities
                            .throwError(
                                "CreateFlashCopyUtils",
                                "getVolumes",
                                new ConsoleException(
                                    ConsoleConstants.FATAL_ERROR,
                                    "NIConfigQueryResult is either NULL or not successful"));
                    }
                } // if volGrpId
            } // if
        } // try
        catch (NIServerException e) {
            // Failures are mapped to fixed message constants: UNAVAILABLE_SERVER_EXCEPTION for
            // server errors and UNKNOWN_CA_EXCEPTION for advisor errors, while copy-services
            // failures are converted from the caught exception.
            LogUtilities.throwError(
                "CreateFlashCopyUtils",
                "getVolumes( by host Attachment )",
                new ConsoleException(
                    CfgMessageConstants.UNAVAILABLE_SERVER_EXCEPTION));

        }
        catch (NICAException nica) {
            LogUtilities.throwError("CreateFlashCopyUtils",
                "getVolumes(by host Attachment)", new ConsoleException(
                    CfgMessageConstants.UNKNOWN_CA_EXCEPTION));

        } catch (NICSAException e) {                                
            LogUtilities.throwError( "CreateFlashCopyUtils", "populate",
                EssUtilities
                    .createConsoleExceptionfromNICSAException( e ) );
        }

        LogUtilities
            .logExit(
                "CreateFlashCopyUtils",
                "getVolumes ( EssDomainManager, NIESSID, NIImageHostPortGroupWrapper, NIDeviceType, ConsoleResource )",
                "returnedVolumes = " + returnedVolumes);
        return returnedVolumes;
    } // getVolumes

    /**
     * Fetches the volumes for the given IDs in one query and returns them keyed by their volume
     * ID. Unlike the other lookups, every failure is only logged through logError and not passed
     * to throwError, so a failed lookup returns an empty map rather than an exception.
     */
    public static HashMap getVolumesByIDs(EssDomainManager manager, NIESSID essId, Vector volumeIds)
        throws ConsoleException {
        LogUtilities.logEntry("CreateFlashCopyUtils",
            "getVolumesByIDs( EssDomainManager , NIESSID , Vector )", ""
            + essId + "," + volumeIds);
        // volumeIds must be non-null, since size() is read here before the null checks; each
        // element must be an NIVolumeID or toArray raises ArrayStoreException. volIds can never be
        // null after this, so the check below tests only essId.
        NIVolumeID[] volIds = (NIVolumeID[]) volumeIds
            .toArray(new NIVolumeID[volumeIds.size()]);
        NIVolume vol[] = new NIVolume[volIds.length];
        HashMap volumesMap = new HashMap();
        if ((( null != essId ) && ( null != volIds ))) {
        	
            try {
                // The service comes from VolumeUtilities rather than this class's own
                // returnNILogicalConfigurationService, and it is resolved from the ESS ID passed
                // in, not from the volume IDs.
                NILogicalConfigurationService logicalConfService = VolumeUtilities
                    .returnNILogicalConfigurationService(manager, essId);
                NIConfigQueryResult res = logicalConfService
                    .getVolumes(volIds);
                // The map is filled only after a successful query with a non-empty list, so it is
                // either empty or holds one entry per returned volume.
                if ((( null != res ) && ( res.isSuccessful() ))
                    && ( res.getResourceList().size() > 0 )) {
                    Object[] vols = res.getResourceList().toArray();
                    if (( null != vols ) && ( vols.length > 0 )) {
                        vol = (NIVolume[]) res.getResourceList().toArray(
                            new NIVolume[vols.length]);
                        for (int volCount = 0; volCount < vol.length; volCount++) {
                            // Keys are the IDs the server reports, so duplicate IDs in the input
                            // give a single entry; each value is cast to NIVolumeImpl, so another
                            // NIVolume implementation would raise ClassCastException.
                            volumesMap.put((NIVolumeID) vol[volCount].getID(),
                                (NIVolumeImpl) vol[volCount]);
                        } // for
                    } else
					{
                        LogUtilities
                            .logError("CreateFlashCopyUtils",
                                "getVolumesByIDs( EssDomainManager , NIESSID , Vector )",
                                new ConsoleException(
                                    ConsoleConstants.FATAL_ERROR,
                                    "Collection is either NULL or has size 0"));
                    }
                } // if
                else {
                    LogUtilities
                        .logError("CreateFlashCopyUtils",
                            "getVolumesByIDs( EssDomainManager , NIESSID , Vector )",
                            new ConsoleException(ConsoleConstants.FATAL_ERROR,
                                "NIConfigQueryResult is either NULL or not successful"));
                }
            } // try
            catch (NIServerException ex) {
                // The server exception is logged with an empty method name and the method then
                // returns the empty map.
                LogUtilities.logError("CreateFlashCopyUtils", 
                    "", EssUtilities
                        .createConsoleExceptionfromNIServerException(ex));
            } // catch
        } // if ESS no NULL and volIDs not NULL
        else {
            LogUtilities
                .logError("CreateFlashCopyUtils",
                    "getVolumesByIDs( EssDomainManager , NIESSID , Vector )",
                    new ConsoleException(ConsoleConstants.FATAL_ERROR,
                        "Received NULL parameter"));
        } // else
        LogUtilities.logExit("CreateFlashCopyUtils",
            "getVolumesByIDs( EssDomainManager , NIESSID , Vector )", "");
        return volumesMap;
    } // getVolumesByIDs

    /**
     * Method: getVolumesGroups Purpose: will get all the volume groups in the
     * NIESSID passed Arguments: NIESSID Initial Vector size is 10
     */
    public static Vector getVolumesGroups(EssDomainManager manager, NIESSID essID)
        throws ConsoleException {
        // Returns each volume group on essID in the server's order. An unsuccessful query or a
        // null list yields an empty Vector with nothing reported, while an NIServerException goes
        // to throwError. essID must be non-null, because getLogicalConfiguration returns null for
        // a null ID.
        LogUtilities.logEntry("CreateFlashCopyUtils",
            "getVolumesGroups( EssDomainManager , NIESSID )", "" + essID);
        Vector vector = new Vector();
        try {
            NIConfigQueryResult queryResult = getLogicalConfiguration(manager, essID)
                .getVolumeGroups(essID);
            if (queryResult.isSuccessful()) {
                List resourceList = queryResult.getResourceList();
                if (resourceList != null) {
                    for (int i = 0; i < resourceList.size(); i++) {
                        NIVolumeGroup volGroup = (NIVolumeGroup) queryResult
                            .getResourceList().get(i);
                        vector.add(volGroup);
                    } // for
                } // if
            } // if
        } // try
        catch (NIServerException e) {
            LogUtilities.throwError("CreateFlashCopyUtils",
                " getVolumesGroups( EssDomainManager , NIESSID )",
                EssUtilities.createConsoleExceptionfromNIServerException(e));
        } // catch
        LogUtilities.logExit("CreateFlashCopyUtils",
            "getVolumesGroups( EssDomainManager , NIESSID )", "");
        return vector;
    } // getVolumesGroups

    public static Object[] essInsertForUA(NIESSID essId, EssDomainManager manager) 
        throws ConsoleException {
        // Builds the single insert for a message about the unit. For type "2105" it is the text
        // "<plant-sequence>" from the ID's manufacture plant and sequence, for example plant A and
        // sequence 12345 give <A-12345>; for other types it is the unit's user name read through
        // the domain service. If that query fails or returns nothing the slot stays null, but the
        // array always has length one.
        LogUtilities.logEntry("CreateFlashCopyUtils",
            "essInsertForUA( NIESSID, EssDomainManager )", ""
            + essId);
        Object inserts[] = new Object[1];
        try {
            // Resolving the domain service runs returnNIServices for every unit type, so a missing
            // or unconnected service is reported before either branch is chosen.
            NIDomainService domainService = returnNIDomainService(manager, essId);
			if (essId.getType().equals("2105")) {
				StringBuffer sb = new StringBuffer();
				sb.append("<");
				sb.append(essId.getManufacturePlant());
				sb.append("-");
				sb.append(essId.getSequence());
				sb.append(">");
				inserts[0] = sb.toString();

			} else {
                NIConfigQueryResult result = domainService
                    .getESSs(new NIESSID[] { essId });
                if ((result != null) && (result.isSuccessful() == true)) {
                    List essList = result.getResourceList();
                    if ((essList != null) && (essList.size() > 0)) {
                        // Only the first unit in the result is read, since exactly one ID was
                        // asked for.
                        NIESS ess = (NIESS) essList.get(0);
                        inserts[0] = ess.getUserName();
                    } //if
                } //if
            }//else
        } //try
        catch (NIServerException ex) {
            LogUtilities.throwError("essInsertForUA", 
                "populate", EssUtilities
                    .createConsoleExceptionfromNIServerException(ex));
        } //catch
        LogUtilities.logExit("CreateFlashCopyUtils", 
            "essInsertForUA( NIESSID, EssDomainManager )", "");
        return inserts;
    } //essInsertForUA

    /**
     * Filter a vector of relationship to keep only the relationships which source or target is in the
     * volumes ids vector.
     * @param rels
     * @param vols
     * @return
     */
    public static Vector filterRelationships(Vector rels, Vector vols) {
        // Keeps each relationship whose source or target volume ID appears among vols, in the
        // order of rels. vols may mix NIVolume objects, reduced to their IDs, and bare IDs, used
        // as they are; matching relies on the IDs' equals. Both vectors must be non-null, as
        // size() is read first. Example: vols holding volumes 0100 and 0101 keeps a relationship
        // 0100 to 0200 and drops one from 0300 to 0301.
        LogUtilities.logEntry("CreateFlashCopyUtils", 
            "filterRealtionship( Vector, Vector )", 
            "\r\nrels.size() " + rels.size() + "\r\nrels = " + rels + "\r\nvols.size(  ) = " + vols.size() + "\r\nvols = " + vols );
        
        NIRelationship curentRel = null;
        NIVolumeID curentSource = null;
        NIVolumeID curentTarget = null; 
        Vector volumesIds = new Vector(vols.size());
        Object tempVol = null;
        for(int j=0;j<vols.size();j++){
        	
        	tempVol = vols.get(j);
        	if (tempVol instanceof NIVolume) {
        		volumesIds.add(((NIVolume) vols.get(j)).getID());
        	} else {
        		volumesIds.add(tempVol);
        	}
        }
        Vector filteredRels = new Vector(); 
        
        LogUtilities.log("CreateFlashCopyUtils", "filterRelationship: relationship number from query range::" + rels.size(),"");
        
        if (rels.size() > 0) {
			for (int i = 0; i < rels.size(); i++) {
				// Each element of rels is cast to NIRelationship and the pair ends to NIVolumeID,
				// so other element types raise ClassCastException; contains scans the ID list, so
				// the work grows with rels times vols.
				curentRel = (NIRelationship) rels.get(i);
				
				LogUtilities.log("CreateFlashCopyUtils", "filterRelationship: curentRel::" + curentRel.toString(),"");
				
				curentSource = (NIVolumeID) curentRel.getResourcePair()
						.getSource();
				curentTarget = (NIVolumeID) curentRel.getResourcePair()
						.getTarget();
				if (volumesIds.contains(curentSource)
						|| volumesIds.contains(curentTarget)) {
					LogUtilities.log("CreateFlashCopyUtils", "filterRelationship: this rel was added::","");
					
					filteredRels.add(curentRel);
				}
			}//for
		}//if
        
        LogUtilities.logExit("CreateFlashCopyUtils", 
            "filterRealtionship( Vector, Vector )", 
            "filteredRels.size = " + filteredRels.size()
            );        
        return filteredRels;
    }
    
    /**
     * @param capacityInBlocks
     * @param binaryGB
     * @return
     */
	public static double get2105CKDLun(long capacityInBlocks, boolean binaryGB)
    {   
		// Converts a block count to gigabytes: the count is multiplied by the constant 880020 in
		// long arithmetic, widened to double, divided by the chosen bytes-per-GB constant, and
		// truncated to one decimal place.
		double sizeGB = capacityInBlocks * 880020L;

		// binaryGB picks the divisor: BYTES_IN_ONE_GB_BIN when true and BYTES_IN_ONE_GB_DEC when
		// false, so the two results for the same count differ only by that ratio.
		sizeGB =sizeGB / (binaryGB ? NIConfigurationConstants.BYTES_IN_ONE_GB_BIN :
			NIConfigurationConstants.BYTES_IN_ONE_GB_DEC);
	
			BigDecimal decimalValue = new BigDecimal(sizeGB);
			// ROUND_DOWN truncates rather than rounds, so a quotient of 3.98 becomes 3.9, never
			// 4.0, and the shown size never exceeds the computed one.
			decimalValue = decimalValue.setScale(1, BigDecimal.ROUND_DOWN);
			sizeGB = decimalValue.doubleValue();
			
			return sizeGB;
    }
    
   /**
    * Returns the configuration advisor the manager holds for essId. A null manager or essId, and a
    * manager with no advisor for the unit, are both reported as a wrapped NIUnsupportedException
    * through throwError.
    */
   public static NIConfigurationAdvisor returnNIConfigurationAdvisor(EssDomainManager manager, NIESSID essId) 
     throws ConsoleException {
       final String method_name = "returnNIConfigurationAdvisor ( EssDomainManager, NIESSID ) ";
   	LogUtilities.logEntry("CreateFlashCopyUtils", 
        method_name, "");
   	if (( null == manager ) || ( null == essId )) {
            NIUnsupportedException ex = new NIUnsupportedException();
        ConsoleException ce = EssUtilities
                .createConsoleExceptionfromNIServerException(ex);
        LogUtilities.throwError("CreateFlashCopyUtils", method_name , ce);
   	}//if
   	NIConfigurationAdvisor adv = manager.getConfigurationAdvisor(essId);
   	if (null == adv) {
            NIUnsupportedException ex = new NIUnsupportedException();
       ConsoleException ce = EssUtilities
            .createConsoleExceptionfromNIServerException(ex);
        LogUtilities.throwError("CreateFlashCopyUtils", 
            method_name, ce);
   	}
   	LogUtilities.logExit("CreateFlashCopyUtils", 
        method_name, "");
   	return adv;
   }//returnNIConfigurationAdvisor
    
	public static NICopyServicesAdvisor returnNICopyServicesAdvisor( EssDomainManager manager, NIESSID essId )
	throws ConsoleException
	{
	      // Returns the copy-services advisor the manager holds for essId. Unlike the
	      // configuration-advisor helper, both a null argument and a missing advisor are reported
	      // as plain FATAL_ERROR ConsoleExceptions with text messages.
	      LogUtilities.logEntry("CreateFlashCopyUtils", "returnNICopyServicesAdvisor( EssDomainManager, NIESSID )", "");
	    if (( null == manager ) || ( null == essId )) {
	        LogUtilities.throwError("CreateFlashCopyUtils", "returnNICopyServicesAdvisor( EssDomainManager, NIESSID )",
	          new ConsoleException(ConsoleConstants.FATAL_ERROR, "Received NULL parameter"));
	    } //if
	    NICopyServicesAdvisor csaAdv = manager.getCopyServicesAdvisor(essId);
	    if (null == csaAdv) {
	        LogUtilities.throwError("CreateFlashCopyUtils", "returnNICopyServicesAdvisor( EssDomainManager, NIESSID )",
	          new ConsoleException(ConsoleConstants.FATAL_ERROR, "The reference is NULL" ));
	    } //if
	    LogUtilities.logExit("CreateFlashCopyUtils", "returnNICopyServicesAdvisor( EssDomainManager, NIESSID )", "");
		return csaAdv;
	}	

    public static NIDomainService returnNIDomainService(EssDomainManager manager, NIESSID essId) 
    throws ConsoleException {
        // Checks its arguments, then relies on returnNIServices for the connection check; the
        // domain service itself is returned without a null check or exit log.
        final String method_name = "returnNIDomainService ( EssDomainManager, NIESSID )";
            LogUtilities.logEntry("CreateFlashCopyUtils", method_name, "");
        if (( null == manager ) || ( null == essId )) {
            NIUnsupportedException ex = new NIUnsupportedException();
        ConsoleException ce = EssUtilities
                .createConsoleExceptionfromNIServerException(ex);
        LogUtilities.throwError("CreateFlashCopyUtils", method_name, ce);
        } //if
        NIServices serv = returnNIServices(manager, essId);
        return serv.getDomainService();
    }//returnNIDomainService
    
    /**
     * @param imageHostPortGroup
     * @return
     * @throws ConsoleException
     */
    public static NILogicalConfigurationService returnNILogicalConfigurationService(EssDomainManager manager, NIImageHostPortGroup imageHostPortGroup)
        throws ConsoleException {
            // The ESS is found through the port group's volume group, so the port group must have
            // one: getESS is called on it directly.
            LogUtilities.logEntry("CreateFlashCopyUtils", "returnNILogicalConfigurationService( EssDomainManager, NIImageHostPortGroup )", "");
        NIVolumeGroupID volumeGroupID = imageHostPortGroup.getVolumeGroup();
        NIESSID essID = volumeGroupID.getESS();
        return returnNILogicalConfigurationService(manager, essID);
    } //returnNILogicalConfigurationService

    public static NILogicalConfigurationService returnNILogicalConfigurationService(EssDomainManager manager, NIESSID essId)
      throws ConsoleException {
        final String method_name = "returnNILogicalConfigurationService( EssDomainManager, NIESSID )";
            // The other returnNILogicalConfigurationService overloads end here after deriving the
            // ESS ID. It needs a connected NIServices from returnNIServices and reports a missing
            // logical configuration service as an error, so a non-null return is always usable.
            LogUtilities.logEntry("CreateFlashCopyUtils", method_name, ""
            + essId);
        if (( null == manager ) || ( null == essId )) {
            NIUnsupportedException ex = new NIUnsupportedException();
        ConsoleException ce = EssUtilities
                .createConsoleExceptionfromNIServerException(ex);
        LogUtilities.throwError("CreateFlashCopyUtils", method_name, ce);

        } //if
        NIServices serv = returnNIServices(manager, essId);
        NILogicalConfigurationService lServ = serv
            .getLogicalConfigurationService();
        if (null == lServ) {
            NIUnsupportedException ex = new NIUnsupportedException();
        ConsoleException ce = EssUtilities
                .createConsoleExceptionfromNIServerException(ex);
        LogUtilities.throwError("CreateFlashCopyUtils", 
            method_name, ce);

        } //if
        LogUtilities.logExit("CreateFlashCopyUtils", 
            method_name, "");
        return lServ;
    } //returnNILogicalConfigurationService
    
    /**
     * @param volumeGroupId
     * @return
     * @throws ConsoleException
     */
    public static NILogicalConfigurationService returnNILogicalConfigurationService(EssDomainManager manager, NIVolumeGroupID volumeGroupId)
        throws ConsoleException {
            LogUtilities.logEntry("CreateFlashCopyUtils", "returnNILogicalConfigurationService( EssDomainManager, NIVolumeGroupID )", "" + volumeGroupId);
        // The ESS ID is read straight from the volume group ID; volumeGroupId must be non-null.
        NIESSID essID = volumeGroupId.getESS();
        return returnNILogicalConfigurationService(manager, essID);
    } //returnNILogicalConfigurationService

    /**
     * @param volumeId
     * @return
     * @throws ConsoleException
     */
    public static NILogicalConfigurationService returnNILogicalConfigurationService(EssDomainManager manager, NIVolumeID volumeId)
        throws ConsoleException {
      LogUtilities.logEntry("CreateFlashCopyUtils ",
          "returnNILogicalConfigurationService ( EssDomainManager, NIVolumeID)", "" + volumeId);
        // The chain runs volume ID to LSS ID to ESS ID; volumeId must be non-null, since no check
        // comes before getLSS.
        NILSSID lssID = volumeId.getLSS();
        NIESSID essID = lssID.getESS();
        return returnNILogicalConfigurationService(manager, essID);
    } //returnNILogicalConfigurationService
    
    /**
     * @param lssId
     * @return
     */
    public static NILogicalConfigurationService returnNILogicalConfigurationService(EssDomainManager manager, NILSSID lssId)
        throws ConsoleException {
            LogUtilities.logEntry("CreateFlashCopyUtils", "returnNILogicalConfigurationService( EssDomainManager, NILSSID", "" + lssId);
        // The ESS ID is read straight from the LSS ID; lssId must be non-null.
        NIESSID essID = lssId.getESS();
        return returnNILogicalConfigurationService(manager, essID);        
    } //returnNILogicalConfigurationService

    public static NIServices returnNIServices(EssDomainManager manager, NIESSID essId) 
    throws ConsoleException {
        // Returns the NIServices the manager holds for essId, and reports a service object that
        // exists but fails checkConnection the same way as a missing one, so callers never get a
        // disconnected service back.
        final String method_name = "returnNIServices( EssDomainManager, NIESSID )";
        LogUtilities.logEntry("CreateFlashCopyUtils", method_name, "");
        if (( null == manager ) || ( null == essId )) {
            NIUnsupportedException ex = new NIUnsupportedException();
            ConsoleException ce = EssUtilities
                .createConsoleExceptionfromNIServerException(ex);
            LogUtilities.throwError("CreateFlashCopyUtils", method_name, ce);

        }
        NIServices serv = manager.getNIServices(essId);
        if (null == serv || !serv.checkConnection()) {
            NIUnsupportedException ex = new NIUnsupportedException();
            ConsoleException ce = EssUtilities
                .createConsoleExceptionfromNIServerException(ex);
            LogUtilities.throwError("CreateFlashCopyUtils", 
                method_name, ce);

        }
        LogUtilities.logExit("CreateFlashCopyUtils", 
            method_name, "");
        return serv;
    }//returnNIServices

	/**
	 * @param manager
	 * @param essID
	 * @return
	 */
	private static NILogicalConfigurationService getLogicalConfiguration(
			EssDomainManager manager, NIESSID essID)
	{
		// Unlike returnNILogicalConfigurationService, this helper makes no argument or connection
		// checks: it returns null for a null essID and otherwise calls through
		// manager.getNIServices directly, so a null manager or missing services surface as
		// NullPointerException. getLSSIDs, getVolumesGroups and the getVolumes overloads use it.
		LogUtilities.logEntry("CreateFlashCopyUtils", "getLogicalConfiguration (EssDomainManager, NIESSID)", "" + essID);

		NILogicalConfigurationService logicalConfiguration = null;
		if (null != essID)
		{
			logicalConfiguration = manager.getNIServices(essID).getLogicalConfigurationService();
		}//if
		LogUtilities.logEntry("CreateFlashCopyUtils", "getLogicalConfiguration (EssDomainManager, NIESSID)", "");
		return logicalConfiguration;
	} //getLogicalConfiguration

	/**
	 * Used by the getVolumes methods for 2105 storage units: builds a
	 * VolumeIDBean for each volume.
	 * 
	 * @param filteredVolumes
	 * @param adv
	 * @param res
	 * @return
	 */
	private static Vector return2105VolumeDataForTree(List filteredVolumes,
			NIConfigurationAdvisor adv,ConsoleResource res)
	{
		// Builds one VolumeIDBean per volume, in list order. The nickname comes from a
		// VolumeUsernameWrapper built over the volume and its ID with the ConsoleResource. Each
		// bean is created with the binary flag false and the decimal flag true, so only the
		// decimal size is flagged for display.
		Vector vector = new Vector();
		NIVolume volume = null;
		String nickname = null;
		long capacity = 0;
		double binCapacity = 0.0;
		double decCapacity = 0.0;
		int number = 0;
		String serialImageNumber = null;
		VolumeUsernameWrapper volumeWrapper = null;
		NIDataType dataType = null;

		for (int i = 0; i < filteredVolumes.size(); i++)
		{
			volume = (NIVolume) filteredVolumes.get(i);
			volumeWrapper = new VolumeUsernameWrapper(volume, (NIVolumeID)volume.getID(), null, res);

			nickname = volumeWrapper.getUserName();
			capacity = volume.getCapacity();

			dataType = volume.getDataType();

			// Volumes with data type 3380 or 3390 are sized locally by get2105CKDLun; any other
			// data type, including null, is converted by the advisor's convertBlocksToDoubleGB.
			if ((dataType instanceof NIDataType3380)
					|| (dataType instanceof NIDataType3390))
			{
				decCapacity = get2105CKDLun(capacity, false);
				binCapacity = get2105CKDLun(capacity, true);
			}
			else
			{
				decCapacity = adv.convertBlocksToDoubleGB(capacity, false);
				binCapacity = adv.convertBlocksToDoubleGB(capacity, true);
			}

			number = ((NIVolumeID) volume.getID()).getVolNumber();
			// The formatted number is the LSS and volume hex pair from getFormattedVolumeNumber,
			// for example 0204 for volume 4 in LSS 2.
			serialImageNumber = getFormattedVolumeNumber((NIVolumeID) volume.getID());

			VolumeIDBean bean = new VolumeIDBean((NIVolumeID) volume.getID(),
					capacity, binCapacity, decCapacity, serialImageNumber,
					nickname, false, true);
			vector.add(bean);
		}//for
		LogUtilities.logExit("CreateFlashCopyUtils", "return2105VolumeDataForTree", "vector = " + vector );
		return vector;
	}//return2105VolumeDataForTree
    
	/**
	 * The vector contains a VolumeIDBean for each volume with its nickname,
	 * capacity in GB and formatted number.
	 * 
	 * @param filteredVolumes
	 * @param essId
	 * @param adv
	 * @return
	 * @throws NICAException
	 * @throws NIServerException
	 */
	private static Vector returnVolumeDataForTree(List filteredVolumes,
			NIESSID essId, NIConfigurationAdvisor adv) throws NICAException,
			NIServerException
	{
		// Asks the advisor for client data of all volumes in one call and builds a bean per
		// returned entry, so the count and order follow the advisor's result rather than
		// filteredVolumes. Capacities come precomputed from that data instead of being converted
		// here.
		Vector vector = new Vector();
		NIVolume volume = null;
		String nickname = null;
		long capacity = 0;
		double binCapacity = 0.0;
		double decCapacity = 0.0;
		int number = 0;
		String serialImageNumber = null;
		NIVolumeClientData volData = null;
		boolean displayBinary = false;
		boolean displayDecimal = false;

		// Each list element must be an NIVolume or toArray raises ArrayStoreException; the array
		// is handed to the advisor together with essId.
		NIVolume[] volumes = (NIVolume[]) filteredVolumes
				.toArray(new NIVolume[0]);
		Vector vecVolData = new Vector(adv.getVolumeClientData(essId, volumes));

		for (int i = 0; i < vecVolData.size(); i++)
		{
			volData = (NIVolumeClientData) vecVolData.elementAt(i);
			volume = volData.getVolume();
			nickname = volume.getUserName();
			capacity = volume.getCapacity();
			decCapacity = volData.getDecimalCapacityGB();
			binCapacity = volData.getBinaryCapacityGB();
			number = ((NIVolumeID) volume.getID()).getVolNumber();
			serialImageNumber = getFormattedVolumeNumber((NIVolumeID) volume.getID());

			// Both flags are reset for every volume so one volume's choice does not carry over
			// into the next bean.
			displayBinary = false;
			displayDecimal = false;

			// A DS size type flags binary only and an ESS size type flags decimal only; anything
			// else, including a null algorithm since instanceof is false for null, flags both.
			if (volData.getVolumeSizeAlgorithm() instanceof NIVolumeSizeTypeDS)
			{
				displayBinary = true;
			}
			else if (volData.getVolumeSizeAlgorithm() instanceof NIVolumeSizeTypeESS)
			{
				displayDecimal = true;
			}
			else
			{
				// unknown volume size type: display both capacities
				displayBinary = true;
				displayDecimal = true;
			}

			VolumeIDBean bean = new VolumeIDBean(
				(NIVolumeID) volume.getID(), 
					capacity,
					binCapacity, decCapacity, 
					serialImageNumber, 
					nickname,
					displayBinary,
					displayDecimal);

			vector.add(bean);
		}//for
		LogUtilities.logExit("CreateFlashCopyUtils", "returnVolumeDataForTree", "vector = " + vector );

		return vector;
	}//returnVolumeDataForTree
}//class
