/*
 * Works out LCU choices for a storage unit: which LSS numbers are still free for a new LCU, which
 * control unit types are offered, future CKD LCU objects with newly chosen SSIDs, and whether an
 * SSID is free. getAvailableLCUIDs combines an address group query and an LSS query from the
 * logical configuration service. The SSID work is delegated to the owning NIConfigurationAdvisor,
 * which this class keeps for that purpose.
 */
package com.ibm.storage.ess.ni.ca;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIAddressGroup;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownCAException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIAddressGroupID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.constants.NIConfigurationConstants;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUType;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUType3990Model3;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUType3990Model3TPF;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUType3990Model6;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUTypeBS2000;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class NIConfigurationAdvisorZSeriesLCUs {
    private static final Logger logger = NILoggerFactory.getLogger (NIConfigurationAdvisor.class);

    /**
     * Kept because getFutureLcus and validateSsid call back into the advisor for SSID and LSS
     * data.
     */
    private NIConfigurationAdvisor ca = null;
    private NILogicalConfigurationService logicalService = null;

    protected NIConfigurationAdvisorZSeriesLCUs (NIConfigurationAdvisor inAdvisor) {
        ca = inAdvisor;
        logicalService = ca.getLogicalService();
    }

    /**
     * Returns the free LSS numbers in ascending order. A number is free when its address group
     * does not exist yet, or the group has no LSSs, or the group is CKD, not yet full and does not
     * use that number. Example for type "1750": group 0 is CKD with LSSs 0 and 1, and group 1 does
     * not exist; the result is 2 through 31.
     */
    protected int[] getAvailableLCUIDs (NIESSID niEssId)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
        NIUnauthorizedServerException, NIParameterInvalidCAException,
        NIQueryFailureCAException, NIUnknownCAException {
            int maxLSSs = 0;
            int maxAddGrps = 0;

            String machineType = niEssId.getType();

            // Only the type strings "2107" and "1750" set sizes: 255 LSS slots in 16 address
            // groups, or 32 slots in 2 groups.
            if (machineType.equals ("2107")) {
            maxLSSs = 255;
            maxAddGrps = 16;
            } else if (machineType.equals ("1750")) {
            maxLSSs = 32;
            maxAddGrps = 2;
            }

            // In aiLcus, slot i holds i when LSS number i is free and -1 otherwise. In
            // aiSortedLsss, slot i holds i when an LSS with that number already exists.
            int[] aiLcus = new int[maxLSSs];
            Arrays.fill (aiLcus, -1);

            int[] aiSortedLsss = new int[maxLSSs];
            Arrays.fill (aiSortedLsss, -1);

            List existingAddressGroups = null;
            List existingLsss = null;

            NIConfigQueryResult addGrpResult = null;
            try {
            // A NullPointerException from the query is logged and rethrown as NIUnknownCAException
            // carrying the same text.
            addGrpResult = logicalService.getAddressGroups (niEssId);
            }catch (NullPointerException e) {
            StringBuffer debug = new StringBuffer();
            debug.append (e.toString());
            logger.debug_general(debug.toString());
            throw new NIUnknownCAException (debug.toString());
            }

            // A zero code with a null list means no address groups, so every group is handled as
            // absent further down. A nonzero code is thrown with the code in its message.
            if (addGrpResult.getCode() == 0 && addGrpResult.getResourceList() != null) {
            existingAddressGroups = addGrpResult.getResourceList();
            }else if (addGrpResult.getCode() != 0) {
            StringBuffer debug = new StringBuffer();
            debug.append ("Query Failure getAddressGroups " + addGrpResult.getCode());
            logger.debug_general(debug.toString());
            throw new NIQueryFailureCAException (debug.toString());
            }

            NIConfigQueryResult lssResult = null;
            try {
            lssResult = logicalService.getLogicalSubsystems (niEssId);
            }catch (NullPointerException e) {
            StringBuffer debug = new StringBuffer();
            debug.append (e.toString());
            logger.debug_general(debug.toString());
            throw new NIUnknownCAException (debug.toString());
            }

            if (lssResult.getCode() == 0 && lssResult.getResourceList() != null) {
            existingLsss = lssResult.getResourceList();
            }else if (lssResult.getCode() != 0) {
            StringBuffer debug = new StringBuffer();
            debug.append ("Query Failure getLogicalSubsystems " + lssResult.getCode());
            logger.debug_general(debug.toString());
            throw new NIQueryFailureCAException (debug.toString());
            }

            if (existingLsss != null) {
            int numLSSs = existingLsss.size();
            for (int i = 0; i < numLSSs; i++) {
            // LSS numbers index the array directly, so each must lie between 0 and maxLSSs - 1.
            int lssNumber = ((NILSSID) ((NILSS) existingLsss.get (i)).getID()).getLSSNumber();
            aiSortedLsss[lssNumber] = lssNumber;
            }
            }

            // Mark the free LCUs of every existing address group
            int addressGroupsLen = 0;
            if (existingAddressGroups != null) {
            addressGroupsLen = existingAddressGroups.size();
            }

            int[] arrAddGrpNumbers = new int[maxAddGrps];
            Arrays.fill (arrAddGrpNumbers, -1);

            for (int i = 0; i < addressGroupsLen; i++) {
            int iLSSLimit = 0;
            int iAddGrpNumber = ((NIAddressGroupID) ( (NIAddressGroup) existingAddressGroups.get (i)).getID()).getAddressGroupNumber();

            // Each address group covers 16 consecutive LSS numbers starting at group number times
            // 16. Group 15 is limited to 15, so its highest number is 254, which is the last slot
            // of a 255-slot array.
            iLSSLimit = 16;

            if (iAddGrpNumber == 15) {
            iLSSLimit--;
            }

            // Records that this group exists, so the absent-group pass below skips it. The group
            // number must be below maxAddGrps.
            arrAddGrpNumbers[iAddGrpNumber] = iAddGrpNumber;

            int iBaseLss = ((NIAddressGroupID) ((NIAddressGroup) existingAddressGroups.get (i)).getID()).getAddressGroupNumber() * 16;

            // All LCUs of an address group without LSSs are available
            if (((NIAddressGroup) existingAddressGroups.get (i)).getNumLogicalSubsystem() == 0) {
            for (int j = 0; j < iLSSLimit; j++) {
            aiLcus[j + iBaseLss] = j + iBaseLss;
            }
            } else if (  ( (NIAddressGroup) existingAddressGroups.get (i)).getDeviceType() instanceof NIDeviceTypeCKD
            && ( ( (NIAddressGroup) existingAddressGroups.get (i)).getNumLogicalSubsystem() < iLSSLimit)) {
            // Only the LSS numbers not yet used in this CKD address group are available
            for (int j = 0; j < iLSSLimit; j++) {
            // Reached only for a CKD group that holds fewer LSSs than its limit. A fixed block
            // group with any LSS, or a full CKD group, adds no free numbers.
            if (aiSortedLsss[j + iBaseLss] == -1) {
            aiLcus[j + iBaseLss] = j + iBaseLss;
            }
            }
            }
            }

            // All LCUs of address groups that do not exist yet are available
            for (int addGrpIndex = 0; addGrpIndex < arrAddGrpNumbers.length; addGrpIndex++) {
                // A slot still at -1 means the query did not return that group number.
                if (arrAddGrpNumbers[addGrpIndex] == -1) {
            int iLSSLimit = 16;
            if (addGrpIndex == 15) {
            iLSSLimit--;
            }
            for (int lssIndex = 0; lssIndex < iLSSLimit; lssIndex++) {
            int iLssNumber = (addGrpIndex * 16) + lssIndex;
            aiLcus[iLssNumber] = iLssNumber;
            }
            }
            }

            // Sorting moves every -1 to the front and leaves the free numbers ascending behind
            // them.
            Arrays.sort (aiLcus);

            // Skip the leading -1 entries left after sorting
            int iCounter = -1;
            for (int index = 0; index < aiLcus.length; index++) {
            if (aiLcus[index] != -1) {
            iCounter = index;
            break;
            }
            }

            int[] arrLcus = new int[0];

            // iCounter stays -1 when no number is free, and then an empty array is returned.
            // Example: with 32 slots and 2 free numbers, iCounter is 30 and the copy takes slots
            // 30 and 31.
            if (iCounter != -1) {
               arrLcus = new int[aiLcus.length - iCounter];
               for (int index = 0; index < arrLcus.length; index++) {
                  arrLcus[index] = aiLcus[index + iCounter];
               }
            }

            return arrLcus;
    }

    /**
     * The LCU (control unit) types an LCU can be created with.
     */
    private static final NICKDBaseCUType[] lcuTypeList = {
        NICKDBaseCUType3990Model3.Option,
        NICKDBaseCUType3990Model3TPF.Option,
        NICKDBaseCUType3990Model6.Option,
        NICKDBaseCUTypeBS2000.Option
    };

    /**
     * Returns the LCU types. A new list is returned on each call.
     */
    protected List getLcuTypeList () {
        // Wrapping the array in a new Vector lets callers add or remove items without touching the
        // static array that all instances share.
        return new Vector (Arrays.asList (lcuTypeList));
    }

    /**
     * Returns the future CKD LCUs with the given LCU numbers, in the given order. Each gets the
     * next free SSID of the storage facility, searching from startSSID (-1: from the lowest used
     * SSID upwards).
     */
    protected List getFutureLcus (NIESSID niEssId, int[] lcuNumbers, int startSSID, NICKDBaseCUType cuType)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
        NIUnauthorizedServerException, NIParameterInvalidCAException,
        NIQueryFailureCAException, NIUnknownCAException {
        List result = new Vector ();
        if (lcuNumbers == null || lcuNumbers.length == 0) {
            return result;
        }
        // Asks the advisor for one SSID per LCU number; the i-th SSID is paired with the i-th
        // number below.
        int[] ssids = ca.getNextAvailableSSID (niEssId.getStorageFacility(), lcuNumbers.length, startSSID);
        for (int i = 0; i < lcuNumbers.length; i++) {
            result.add (NIResourceFactory.newLSS (niEssId, lcuNumbers[i], ssids[i], NIDeviceTypeCKD.Option, cuType));
        }
        return result;
    }

    /**
     * An SSID is valid when it lies in MIN_SSID..MAX_SSID_CKD and no LSS of the storage facility
     * uses it yet.
     */
    protected boolean validateSsid (NIStorageFacilityID storageFacilityID, int ssid)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
        NIUnauthorizedServerException, NIParameterInvalidCAException,
        NIQueryFailureCAException, NIUnknownCAException {
        // The range check comes first, so an out-of-range SSID is rejected without querying the
        // existing LSSs.
        if (ssid < NIConfigurationConstants.MIN_SSID || ssid > NIConfigurationConstants.MAX_SSID_CKD) {
            return false;
        }
        // A null list is treated as no LSSs, so any in-range SSID is then accepted.
        List lssList = ca.getExistingLSSs (storageFacilityID);
        if (lssList != null) {
            for (int i = 0; i < lssList.size(); i++) {
                if (((NILSSID) ((NILSS) lssList.get (i)).getID()).getSSID() == ssid) {
                    return false;
                }
            }
        }
        return true;
    }
}
