/*
 * Turns command-line resource ID texts into NI identifier objects. Each text is either
 * "ESSID/number" or a bare number, and its number part may be a "start-end" range.
 * InputResourceIDInfo splits and expands one text, ResourceIDInfo merges all texts and checks that
 * they agree on qualification, and ESSIDInfo splits an ESSID text into manufacturer, type and
 * sequence. createResourceIDs picks a branch by target class, takes the ESSID from the text or
 * from the device parameter, and builds one ID per expanded number, falling back to a reflective
 * (NIESSID, int) constructor. The ESSID, qualification and ESSID text found by the last call stay
 * in fields that the getters read.
 */
package com.ibm.storage.ess.cli.utils;

import com.ibm.storage.ess.ni.application.resource.NIVolumeMap;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.identifiers.NIAddressGroupID;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.identifiers.NIAuxVolumeID;
import com.ibm.storage.ess.ni.identifiers.NICECNetworkPortID;
import com.ibm.storage.ess.ni.identifiers.NIEKMServerID;
import com.ibm.storage.ess.ni.identifiers.NIESCONPortID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEnterpriseID;
import com.ibm.storage.ess.ni.identifiers.NIFCPPortID;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIProblemID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIStoragePlexID;
import com.ibm.storage.ess.ni.identifiers.NIStorageServerID;
import com.ibm.storage.ess.ni.identifiers.NISwitchID;
import com.ibm.storage.ess.ni.identifiers.NISwitchPortID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the IDs built by a constructor, plus the ESSID and qualification from the last
 * createResourceIDs call that reached the general numbered-resource branch. The typed create
 * methods reuse that call and cast its results.
 */
public class CliResourceID {

    /**
     * Parses one input text. Inner, not static, so it can read MAX_RESOURCE_IDS_ALLOWED and build
     * exceptions for the outer class.
     */
    private class InputResourceIDInfo {
        /**
         * Stays null when the text has no "ESSID/" part; isFullyQualified depends on that.
         */
        private String textESSID = null;
        private String textResourceID = null;
        private Class resourceIDClass;
        /**
         * Integer values expanded from the number part: one for a single number, start to end for
         * a range. For the ESSID and storage facility classes it is never filled.
         */
        private List resourceNumberList;

        InputResourceIDInfo(String textResourceID,
                            Class resourceIDClass,
                            boolean rangeSpecified) throws CliException {

            this.resourceIDClass = resourceIDClass;
            // The parameter is uppercased in place, so the errors below report the uppercased whole
            // text, including any "ESSID/" part.
            textResourceID = textResourceID.toUpperCase();
            String[] textArray = null;

            // Splitting on "/" gives two parts for "ESSID/number" and one for a bare number; any
            // other count is rejected with 310.
            textArray = CliHandlerCommon.parseString(textResourceID, "/");
            switch(textArray.length){
                case 2:
                    this.textESSID = textArray[0] ;
                    this.textResourceID = textArray[1] ;
                    break;
                case 1:
                    this.textResourceID = textArray[0] ;
                    break;
                default:
                    throw new CliException(310, resourceIDClass, textResourceID);
             }

            if (this.resourceIDClass == NISessionID.class) {
                // This length check reads the number part of the text, so at most two hex
                // digits pass.
                if (this.textResourceID.length() > 2) {
                    throw new CliException(310, textResourceID);
                }

                try {
                    // The hex text is turned into a decimal value with 64000 added, then re-parsed
                    // through getResourceNumberList. For example, "1A" gives 26 + 64000 = 64026,
                    // which the NISessionID branch of createResourceIDs splits back into
                    // 64026/1000 = 64 and 64026%1000 = 26.
                    resourceNumberList = getResourceNumberList((new Integer(Integer.parseInt(this.textResourceID, 16)+64*1000)).toString(), rangeSpecified);
                } catch (NumberFormatException e) {
                    throw new CliException(e, 310, textResourceID);
                }
            } else if (this.resourceIDClass == NIESSID.class ||
                       this.resourceIDClass == NIStorageFacilityID.class) {

                // For these classes the whole uppercased text is the ESSID, so no number list is
                // built.
                this.textESSID = textResourceID;
            }
            else if (NIResourceID.class.isAssignableFrom(this.resourceIDClass)) {

                 // Every other NIResourceID subclass goes through prefix stripping, radix choice
                 // and range expansion.
                 resourceNumberList = getResourceNumberList(this.textResourceID, rangeSpecified);
            }
            else {
                // Classes outside the NIResourceID hierarchy are rejected with 3002.
                throw new CliException(3002, this.resourceIDClass);
            }
        }

        private boolean isFullyQualified() {
            return textESSID != null;
        }

        private boolean isNumberAvailable() {
            if (resourceNumberList.size() < 0) {
                return false;
            }
            else {
                return true;
            }
        }

        /**
         * Splits the number text on "-", parses each end with getResourceNumber and expands the
         * inclusive range into Integers. It throws 310 for more than one "-", for a range when
         * ranges are not allowed, and for an empty range.
         */
        private List getResourceNumberList(String textResourceNumber,
                                           boolean rangeSpecified) throws CliException {

            int start;
            int end;
            String[] textArray = CliHandlerCommon.parseString(textResourceNumber, "-");

            switch(textArray.length){
                case 2:
                    start = getResourceNumber(textArray[0]);
                    end = getResourceNumber(textArray[1]);
                    // The size is counted inclusively. For hex volume IDs, "0000-FFFF" gives 65535
                    // + 1 - 0 = 65536, which passes, while "0000-10000" gives 65537 and throws
                    // 394.
                    if (end + 1 - start > MAX_RESOURCE_IDS_ALLOWED) {
                        throw new CliException(394, new String[]{textResourceNumber, ""+MAX_RESOURCE_IDS_ALLOWED});
                    }

                    break;
                case 1:
                    start = end = getResourceNumber(textArray[0]);
                    break;
                default:

                    throw new CliException(310, resourceIDClass, textResourceNumber);
            }

            // Both ends are parsed before this check, so a bad number inside a range is reported
            // before the range itself is refused.
            if (!rangeSpecified && textArray.length != 1) {
                throw new CliException(310, resourceIDClass, textResourceNumber);
            }

            ArrayList list = new ArrayList();
            // If start is greater than end, for example "0010-0005", the loop adds nothing, and
            // the size check below turns that into error 310.
            for (int i = start; i <= end; i++) {
              list.add(new Integer(i));
            }
            if (list.size() < 1) {
              throw new CliException(310, resourceIDClass, textResourceNumber);
            }
            return list;
        }

        /******************************************************************
        *    Parses the number part of a resource ID after removing the
        *    class prefix. Addressing classes use hex, others decimal.
        ******************************************************************/
        private int getResourceNumber(String textResourceNumber) throws CliException {

            String numberString = textResourceNumber;
            int radix;

            // When getPrefix returns a prefix for the class, the text must begin with it and be
            // longer than one character, and only the rest is parsed.
            String prefix = CliHandlerCommon.getPrefix(resourceIDClass);
            if (prefix != null){
                if (numberString.indexOf(prefix) != 0 || numberString.length() <= 1) {
                    throw new CliException(310, resourceIDClass, textResourceNumber);
                }
                numberString = numberString.substring(prefix.length());
           }

            // Addressing-style classes, including every NIHostPortID subtype, are read in hex; all
            // other classes are read in decimal.
            if ( resourceIDClass == NIAddressGroupID.class  ||
                 resourceIDClass == NIIOPortID.class        ||
                 resourceIDClass == NICECNetworkPortID.class||
                 resourceIDClass == NIVolumeID.class        ||
                 resourceIDClass == NIAuxVolumeID.class        ||
                 resourceIDClass == NILSSID.class          ||
                 NIHostPortID.class.isAssignableFrom(resourceIDClass)  ||
                 resourceIDClass == NISwitchPortID.class){
                // -- for hex value
                radix = 16;
            }else{
                // -- for decimal value
                radix = 10;
            }

            try {
                // Integer.parseInt also accepts a leading sign. Overflow or bad digits raise
                // NumberFormatException, which becomes 310 carrying the original text.
                return Integer.parseInt(numberString, radix);
            } catch (NumberFormatException e) {
                throw new CliException(310, resourceIDClass, textResourceNumber);
            }
        }

    }

    /**
     * Merges every input text into one flat number list and works out the common ESSID. The outer
     * createResourceIDs must set resourceIDTextCount before building this object, because the
     * loops read that count.
     */
    private class ResourceIDInfo {
        private String[] resourceTextESSID = null;
        private String essIDText = null;
        private ESSIDInfo essIDInfo = null;
        /**
         * When mixed ESSIDs are allowed, this holds one ESSIDInfo for each entry of
         * resourceNumberList, at the same index. Otherwise it stays empty.
         */
        private List essIDInfoList;
        private boolean fullyQualified = false;
        private boolean idAvailable = false;
        private List resourceNumberList;

        ResourceIDInfo(String[] textESSID,
                       Class resourceIDClass,
                       boolean rangeSpecified,
                       boolean eachDiffESSIDAllowed) throws CliException {

            // On an empty array, or a null or empty first text, it returns early with the lists
            // null and idAvailable false. createResourceIDs then returns an empty array.
            if (textESSID.length == 0) {
                return;
            }
            if (textESSID[0] == null || textESSID[0].length() == 0) {
                return;
            }

            // All texts are joined with spaces so that a 394 error names the whole input rather
            // than one element.
            String wholeNamesForDebug = textESSID[0];
            for (int j=1; j<resourceIDTextCount; j++) {
                wholeNamesForDebug = wholeNamesForDebug + " " + textESSID[j];
            }

            resourceNumberList = new ArrayList();
            essIDInfoList = new ArrayList();

            for (int i=0; i<resourceIDTextCount; i++) {
                InputResourceIDInfo inputInfo;
                try {
                    inputInfo = new InputResourceIDInfo(textESSID[i], resourceIDClass, rangeSpecified);
                }catch(CliException cliEx) {
                    // A 394 raised for a single text has its data replaced with the joined input,
                    // so every range-size error reports the same text.
                    if (cliEx.getExceptionID() == 394) {
                        cliEx.setExceptionData(new String[]{wholeNamesForDebug, ""+MAX_RESOURCE_IDS_ALLOWED});
                    }
                    throw cliEx;
                }

                // The first text decides whether all texts must be qualified. Its ESSID text and
                // ESSIDInfo become the shared ones.
                if (i == 0) {
                    this.fullyQualified = inputInfo.isFullyQualified();
                    this.essIDText = inputInfo.textESSID;
                    this.idAvailable = inputInfo.isNumberAvailable();
                    if (fullyQualified) {
                        essIDInfo = new ESSIDInfo(essIDText);
                    }
                } else {
                    // Qualified and bare texts cannot be mixed; for example "IBM.2107-X/1000 1001"
                    // fails here with 302.
                    if (this.fullyQualified != inputInfo.isFullyQualified()) {
                        throw new CliException(302, textESSID[i]);
                    }
                    // Without mixing, every qualified text must name the same ESSID as the first
                    // one, compared after uppercasing.
                    if (fullyQualified &&
                        !eachDiffESSIDAllowed &&
                            !essIDText.equals(inputInfo.textESSID))
                    {
                        throw new CliException(302, textESSID[i]);
                    }
                }

                // If ESSIDs are possible to be mixed, store a set.
                //
                if (eachDiffESSIDAllowed) {
                    // One entry is added per expanded number. Unqualified
                    // texts add an ESSIDInfo whose input text is null.
                    ESSIDInfo textESSIDInfo = new ESSIDInfo(inputInfo.textESSID);
                    // Each expanded number gets the same ESSIDInfo reference, which keeps the two
                    // lists index-aligned.
                    for (int k=0; k<inputInfo.resourceNumberList.size(); k++) {
                        essIDInfoList.add(textESSIDInfo);
                    }
                }

                resourceNumberList.addAll(inputInfo.resourceNumberList);

                // The limit covers the running total over all texts, so many small ranges can
                // still exceed 65536 together.
                if (resourceNumberList.size() > MAX_RESOURCE_IDS_ALLOWED) {
                    throw new CliException(394, new String[]{"" + wholeNamesForDebug, ""+MAX_RESOURCE_IDS_ALLOWED});
                }
            }
        }

        /**
         * Returns the expanded number at the given index; an index outside the list becomes
         * CliException 3103.
         */
        private int getResourceNumber(int pointer) throws CliException {
            int resourceNumber;
            try {
                resourceNumber = ((Integer)resourceNumberList.get(pointer)).intValue();
            } catch (IndexOutOfBoundsException e) {
                throw new CliException(3103, new Integer(pointer));
            }
            return resourceNumber;
        }

        /**
         * Bare texts fall back to the device parameter held by the outer object. If that is null,
         * the returned info has no input text, and createResourceIDs returns an empty array.
         */
        private ESSIDInfo getESSIDInfo() throws CliException {
            if (fullyQualified) {
                return essIDInfo;
            } else {
                return new ESSIDInfo(CliResourceID.this.textDevParameter);
            }
        }

        // Returns the stored ESSID info at the given position.
        //
        private ESSIDInfo getESSIDInfo(int numberOfESSID) throws CliException {
            // Only valid when mixing was allowed, since only then is the list filled to the same
            // length as the number list.
            return (ESSIDInfo)essIDInfoList.get(numberOfESSID);
        }
    }

    /**
     * Splits an ESSID text into the manufacturer, type and sequence parts used to build NIESSID
     * objects.
     */
    private class ESSIDInfo {

        private String manufacturer;
        private String type;
        private String sequence;
        private String inputText;

        ESSIDInfo(String textESSID) throws CliException {
            // A null text leaves every field null. getInputText returning null is how callers
            // detect that no ESSID was given, and the other getters must not be called then.
            if (textESSID == null) {
                return;
            }

            textESSID = textESSID.trim().toUpperCase();

            // A null result from parseMTS means the text has an unrecognised format, reported as
            // 301.
            String[] mts = CliHandlerCommon.parseMTS(textESSID);
            if (mts == null) {
                throw new CliException(301, textESSID);
            }
            this.inputText = textESSID;
            try {
                // The first two characters of the third parsed part are the manufacturer and the
                // rest is the sequence; for example "AB1234" gives "AB" and "1234". A part shorter
                // than two characters raises an exception that becomes 301.
                manufacturer = mts[2].substring(0,2);
                type = mts[1];
                sequence = mts[2].substring(2);
            } catch (RuntimeException e) {
                throw new CliException(301, textESSID);
            }
        }

        String getManufacturer() {
            return manufacturer.toUpperCase();
        }

        String getType() {
            return type.toUpperCase();
        }

        String getSequence() {
            return sequence.toUpperCase();
        }

        String getInputText() {
            return inputText;
        }
    }

    /**
     * Upper bound on the IDs one call may produce, checked for each range and for the running
     * total.
     */
    private static final int MAX_RESOURCE_IDS_ALLOWED = 65536;

    private NIResourceID[] resourceIDs = null;
    private NIESSID essID = null;
    private Class resourceIDClass;
    /**
     * Set by createResourceIDs from the array length and read by ResourceIDInfo's loops.
     */
    private int resourceIDTextCount;
    private NIESSID[] allESSIDs;
    /**
     * When true, ESSIDs and storage facility IDs are built in the OLC layout, with a fixed plex,
     * instead of being parsed from text.
     */
    private boolean flagIDFormatOLC;
    /**
     * ESSID text applied to bare numbers and to calls without resource texts.
     */
    private String textDevParameter = null;
    private boolean fullyQualified = false;
    private String essIDText = "";

    /**
     * The device parameter and class are stored before parsing, because createResourceIDs and
     * ResourceIDInfo.getESSIDInfo read them.
     */
    public CliResourceID(String[] engineerParam,
                         String devParameter,
                         Class resourceIDClass,
                         boolean flagIDFormatOLC,
                         boolean rangeSpecified,
                         NIESSID[] allESSIDs) throws CliException {

        this.flagIDFormatOLC = flagIDFormatOLC;
        this.allESSIDs = allESSIDs;

        this.textDevParameter = devParameter;
        this.resourceIDClass = resourceIDClass;

        resourceIDs = createResourceIDs(engineerParam, resourceIDClass, rangeSpecified, false);
    }

    public CliResourceID(String[] engineerParam,
                         String devParameter,
                         Class resourceIDClass,
                         boolean flagIDFormatOLC,
                         boolean rangeSpecified,
                         boolean eachDiffESSIDAllowed,
                         NIESSID[] allESSIDs) throws CliException {

        this.flagIDFormatOLC = flagIDFormatOLC;
        this.allESSIDs = allESSIDs;

        this.textDevParameter = devParameter;
        this.resourceIDClass = resourceIDClass;

        resourceIDs = createResourceIDs(engineerParam, resourceIDClass, rangeSpecified, eachDiffESSIDAllowed);
    }

    /**
     * Builds no IDs, so getResourceID returns null until something else is parsed; callers use the
     * create methods directly.
     */
    public CliResourceID(boolean flagIDFormatOLC, NIESSID[] allESSIDs) {
        this.flagIDFormatOLC = flagIDFormatOLC;
        this.allESSIDs = allESSIDs;
        resourceIDs = new NIResourceID[0];
    }

    public NIResourceID[] createResourceIDs(String[] engineerParam,
                                            Class resourceIDClass,
                                            boolean rangeSpecified) throws CliException {
        return createResourceIDs(engineerParam, resourceIDClass, rangeSpecified, false);
    }

    /**
     * Each call overwrites resourceIDTextCount and, in the relevant branches, essID,
     * fullyQualified and essIDText, so the getters show only the latest call.
     */
    public NIResourceID[] createResourceIDs(String[] engineerParam,
                                            Class resourceIDClass,
                                            boolean rangeSpecified,
                                            boolean eachDiffESSIDAllowed) throws CliException {

        ResourceIDInfo resourceIDInfo = null;

        if (resourceIDClass == null) {
            // A null class is rejected with 3101 before any text is read.
            throw new CliException(3101, resourceIDClass);
        }
        // A null parameter array counts as zero texts and takes the ESSID-only branch below,
        // except for the classes checked before it.
        if (engineerParam == null) resourceIDTextCount = 0;
        else resourceIDTextCount = engineerParam.length;

        ArrayList list = new ArrayList();

        // Process ESSID
        if (resourceIDClass == NIESSID.class) {
            // Each text becomes one NIESSID through createESSID; ranges and "/" are not parsed in
            // this branch.
            for (int j=0; j<resourceIDTextCount; j++) {
                list.add(createESSID(engineerParam[j]));
            }
        // Process NIStorageFacilityID
        }else if (resourceIDClass == NIStorageFacilityID.class) {
            for (int j=0; j<resourceIDTextCount; j++) {
                list.add(createStorageFacilityID(engineerParam[j]));
            }
        // Process NIAuthenticationPolicyID
        }else if (resourceIDClass == NIAuthenticationPolicyID.class) {
            // Authentication policy IDs are built straight from the text, so rangeSpecified has no
            // effect here.
            for(int j=0; j<resourceIDTextCount; j++){
                list.add(new NIAuthenticationPolicyID(engineerParam[j]));
            }
        // Process NIEKMServerID
        }else if (resourceIDClass == NIEKMServerID.class) {
            for(int j=0; j<resourceIDTextCount; j++){
                int id;
                try {
                    // EKM server IDs are decimal only; non-numeric text gives 310 with the
                    // original text.
                    id = Integer.parseInt(engineerParam[j]);
                } catch (NumberFormatException e) {
                    throw new CliException(e, 310, engineerParam[j]);
                }
                NIEKMServerID ekmServerID = new NIEKMServerID(id);
                // checkID only validates LSS and volume IDs, so this call leaves EKM IDs
                // unchecked.
                CliResourceID.checkID(ekmServerID);
                list.add(ekmServerID);
            }
        // Process when all parameters should be created by ESSID
        }else if(resourceIDTextCount==0){
            // With no texts, only essID is set and the returned array is empty; storage server IDs
            // get a null ESSID instead.
            if (resourceIDClass == NIStorageServerID.class) {
                essID = null;
            } else {
                essID = createESSID(textDevParameter);
            }
        // Process ProblemID
        }else if (resourceIDClass == NIProblemID.class) {
            // Problem IDs ignore their texts and only set essID from the device parameter,
            // returning an empty array.
            essID = createESSID(textDevParameter);
        }else{
            resourceIDInfo = new ResourceIDInfo(engineerParam, resourceIDClass, rangeSpecified, eachDiffESSIDAllowed);

            // If an ID does not have a number part, return blank array.
            if (!resourceIDInfo.idAvailable) {
                return new NIResourceID[0];
            }

            // Without any ESSID available, return blank array.
            if(( resourceIDInfo.getESSIDInfo().getInputText())==null ){
                return new NIResourceID[0];
            }else{
                essID = createESSID(resourceIDInfo.getESSIDInfo());
                //   -- and then go to assigning process of rest of strings to the each resourceIDClass -
            }

            // Qualification and ESSID text are copied out here so that setTextDevParameter,
            // isFullyQualified and getESSIDText can read them after the call.
            int length = resourceIDInfo.resourceNumberList.size();
            this.fullyQualified = resourceIDInfo.fullyQualified;
            this.essIDText = resourceIDInfo.essIDText;
            if (resourceIDClass == NILSSID.class) {
                for (int j=0; j<length; j++) {
                    int nssNumber = resourceIDInfo.getResourceNumber(j);

                    // If ESSIDs are possible to be mixed, read a set.
                    //
                    if (eachDiffESSIDAllowed &&
                            resourceIDInfo.getESSIDInfo(j) != null &&
                                resourceIDInfo.getESSIDInfo(j).getInputText()!=null){
                        // When an entry has no ESSID text of its own, essID keeps the value from
                        // the previous entry or, for the first entry, the common one.
                        essID = createESSID(resourceIDInfo.getESSIDInfo(j));
                    }
                    NILSSID theLSSID = new NILSSID(essID, nssNumber);
                    checkID(theLSSID);
                    list.add(theLSSID);
                }
            // Process NIVolumeID
            }else if (resourceIDClass == NIVolumeID.class) {
                for (int j=0; j<length; j++) {
                    int p = resourceIDInfo.getResourceNumber(j);
                    // A volume number splits into LSS and volume by 256. For example, hex "1234"
                    // is 4660, giving LSS 4660/256 = 18 (0x12) and volume 4660%256 = 52 (0x34).
                    int lociNumber = p / 256;
                    int volNumber = p % 256;
                    NILSSID lociID = new NILSSID(essID, lociNumber);
                    NIVolumeID theVolumeID = new NIVolumeID(lociID, volNumber);
                    checkID(theVolumeID);
                    list.add(theVolumeID);
                }
            // Process NIFCPPortID
            }else if (resourceIDClass == NIFCPPortID.class) {
                for (int j=0; j<length; j++) {
                    int portNumber = resourceIDInfo.getResourceNumber(j);
                    list.add(new NIFCPPortID(essID, portNumber));
                }
            // Process ESCON
            } else if (resourceIDClass == NIESCONPortID.class) {
                for (int j=0; j<length; j++) {
                    int portNumber = resourceIDInfo.getResourceNumber(j);
                    list.add(new NIESCONPortID(essID, portNumber));
                }
            // Process NISwitchPortID
            } else if (resourceIDClass == NISwitchPortID.class) {
                for(int j=0; j<length; j++){
                    int portNumber = resourceIDInfo.getResourceNumber(j);
                    // byteValue keeps only the low 8 bits, so hex "1FF" (511) becomes byte -1.
                    byte b = (new Integer(portNumber)).byteValue();
                    // The switch is built from the ESSID's plant, type and uppercased sequence,
                    // with an empty model.
                    NISwitchID switchID =
                            new NISwitchID(essID.getManufacturePlant(),
                                           essID.getType(),
                                           "", //model
                                           essID.getSequence().toUpperCase());
                    NISwitchPortID portID = new NISwitchPortID(switchID, b);
                    list.add(portID);
                }
            // Process NISessionID
            }else if (resourceIDClass == NISessionID.class) {
                for (int j=0; j<length; j++) {
                    int p = resourceIDInfo.getResourceNumber(j);
                    try{
                        // Splits the value encoded by InputResourceIDInfo back into its thousands
                        // part and remainder; the constructor's rejection becomes 310 with the
                        // number.
                        NISessionID sessionID = new NISessionID(p/1000, p%1000);
                        list.add(sessionID);
                    }catch(NIParameterInvalidServerException  e){
                        throw new CliException(e, 310, (new Integer(p)).toString());
                    }
                }
            // other classes
            }else {
                Class arguments[] = new Class[] {NIESSID.class, int.class};   // -- no string here.
                Constructor con;
                Object obj;
                Object args[];
                try {
                   // Any other class needs a public (NIESSID, int) constructor; without one, error
                   // 1011 names the class and signature.
                   con = resourceIDClass.getConstructor(arguments);
                } catch (Exception e) {
                   throw new CliException(e, 1011, new Object[]{resourceIDClass, arguments});
                }
                for (int j=0; j<length; j++) {
                  int p = resourceIDInfo.getResourceNumber(j);
                  // The Integer is unboxed to the int parameter by newInstance; a constructor
                  // failure becomes 1012.
                  args = new Object[]{this.essID, new Integer(p)};
                  try {
                     obj = con.newInstance(args);
                  } catch (Exception e) {
                     throw new CliException(e, 1012, new Object[]{con, arguments});
                  }
                  list.add(obj);

                }
            }
        }

        // Every branch adds only NIResourceID objects, so the cast holds; the list keeps input
        // order, with each range expanded in ascending order.
        NIResourceID[] idArray = new NIResourceID[list.size()];
        for (int j=0; j<list.size(); j++) {
            idArray[j] = (NIResourceID)list.get(j);
        }
        return idArray;
    }

    /**
     * Public entry for one ESSID text; a null text yields null rather than an exception.
     */
    public NIESSID createESSID(String textESSID) throws CliException {
        return createESSID(new ESSIDInfo(textESSID));
    }

    private NIESSID createESSID(ESSIDInfo essIDInfo) throws CliException {
        String inputText = essIDInfo.getInputText();
        if (inputText == null) {
            return null;
        }

        try {
            // In OLC format the last sequence character is replaced by "0" for the facility and
            // parsed as the CEC number. For example, sequence "ABCD1" gives facility sequence
            // "ABCD0" and CEC 1. A non-digit last character is reported as 316.
            if (flagIDFormatOLC) {
                String tmpSequence = essIDInfo.getSequence().toUpperCase();
                String olcSequence = tmpSequence.substring(0, tmpSequence.length()-1) + "0";
                int cecNum = Integer.parseInt(tmpSequence.substring(tmpSequence.length()-1));

                NIStorageFacilityID storageFacilityID
                        = new NIStorageFacilityID(essIDInfo.getType(),
                                                  essIDInfo.getManufacturer(),
                                                  olcSequence,
                                                  0L,
                                                  getOLCPlexID());

                return new NIESSID(storageFacilityID, cecNum);
            }

            // For 2105 IDs, return the matching ESSID from the known list
            // if there is one; otherwise create a new ESSID.
            //
            if(inputText.startsWith("IBM.2105-")){

                // Anything after "IBM.2105-" must be at most five characters; longer text is
                // rejected with 316.
                if( inputText.length() - ("IBM.2105-").length() > 5 )
                    throw new CliException(316, inputText);

                // Match with the list of the ESSID's.
                //
                if(allESSIDs!=null){
                    // A known ESSID matches when its type equals the parsed type and its sequence
                    // equals manufacturer plus sequence, both compared ignoring case; the first
                    // match is returned as is.
                    for(int i=0; i<allESSIDs.length; i++){
                        NIESSID existingEssID = allESSIDs[i];
                        if(   existingEssID.getType().compareToIgnoreCase(essIDInfo.getType())==0
                           && existingEssID.getSequence().compareToIgnoreCase(essIDInfo.getManufacturer()+essIDInfo.getSequence())==0
                        ){
                            return existingEssID;
                        }
                    }
                }

                // Without a match, the ESSID is built with "Unknown" as the plant, manufacturer
                // plus sequence as the sequence, and 0 as the WWNN.
                return new NIESSID(essIDInfo.getType(),
                                   "Unknown",
                                   essIDInfo.getManufacturer()+essIDInfo.getSequence(),
                                   0L
                                  );
            }else{
                // Any other format is handed whole to the NIESSID string constructor.
                return new NIESSID(inputText);
            }

        } catch (RuntimeException e) {
            // Runtime errors from parsing or construction are reported as 316 with the uppercased
            // input.
            throw new CliException(316, inputText);
        }
    }

    private NIStorageFacilityID createStorageFacilityID(String textStorageFacilityID) throws CliException {
        textStorageFacilityID = textStorageFacilityID.trim().toUpperCase();

        // If input string is mTS.
        if (!CliHandlerCommon.checkMTS(textStorageFacilityID)) {
            // The text must pass checkMTS; otherwise, or when construction throws at runtime,
            // error 319 is raised.
            throw new CliException(319, textStorageFacilityID);
        }

        try {
            if (flagIDFormatOLC) {
                // In OLC format the facility is rebuilt from parsed parts with the fixed plex,
                // keeping the sequence unchanged, unlike createESSID.
                ESSIDInfo essIDInfo = new ESSIDInfo(textStorageFacilityID);
                return new NIStorageFacilityID(essIDInfo.getType(),
                                               essIDInfo.getManufacturer(),
                                               essIDInfo.getSequence(),
                                               0L,
                                               getOLCPlexID());
            }
            return new NIStorageFacilityID(textStorageFacilityID);
        } catch (RuntimeException e) {
            throw new CliException(319, textStorageFacilityID);
        }
    }

    /**
     * Typed wrapper: builds volume IDs with mixing off and casts each element.
     */
    public NIVolumeID[] createVolumeIDs(String[] engineerParam, boolean rangeSpecified) throws CliException {
        NIResourceID[] id = createResourceIDs(engineerParam, NIVolumeID.class, rangeSpecified, false);
        NIVolumeID[] volID = new NIVolumeID[id.length];
        for (int j=0; j<id.length; j++) {
            volID[j] = (NIVolumeID)id[j];
        }
        return volID;
    }


    /**
     * Authentication policy IDs come from the text-only branch, so the range flag has no effect on
     * them.
     */
    public NIAuthenticationPolicyID[] createAuthPolicyIDs(String[] engineerParam, boolean rangeSpecified) throws CliException {
        NIResourceID[] id = createResourceIDs(engineerParam, NIAuthenticationPolicyID.class, rangeSpecified, false);
        NIAuthenticationPolicyID[] authIDs = new NIAuthenticationPolicyID[id.length];
        for (int j=0; j<id.length; j++) {
            authIDs[j] = (NIAuthenticationPolicyID)id[j];
        }
        return authIDs;
    }

    /**
     * Aux volume IDs are parsed in hex and built through the reflective (NIESSID, int)
     * constructor.
     */
    public NIAuxVolumeID[] createAuxVolumeIDs(String[] engineerParam, boolean rangeSpecified) throws CliException {
        NIResourceID[] id = createResourceIDs(engineerParam, NIAuxVolumeID.class, rangeSpecified, false);
        NIAuxVolumeID[] auxIDs = new NIAuxVolumeID[id.length];
        for (int j=0; j<id.length; j++) {
            auxIDs[j] = (NIAuxVolumeID)id[j];
        }
        return auxIDs;
    }

    private NIStoragePlexID getOLCPlexID() {
        // Fixed enterprise and plex values used for OLC-format IDs.
        NIEnterpriseID enterID = new NIEnterpriseID(1, "$TestEnterprise");
        return new NIStoragePlexID(1, enterID);
    }

    // Creates a single resource ID; returns null when none is created.
    public Object createResourceID(String textResourceID, Class resourceIDClass, boolean rangeSpecified) throws CliException{

        NIResourceID[] id ;
        id = createResourceIDs(new String[]{textResourceID}, resourceIDClass, rangeSpecified);
        // A range or several texts can still produce more IDs; only the first is returned.
        if( id.length==0 )
            return null;
        return id[0];
    }

    public NIESSID getESSID() {
        return essID;
    }

    public NIResourceID[] getResourceID() {
        // Returns null, not an empty array, when nothing was built, so callers must check for
        // null.
        if (resourceIDs.length == 0) return null;
        return resourceIDs;
    }

    public NIResourceID[] getResourceIDs() {
        if (resourceIDs.length == 0) return null;
        return resourceIDs;
    }

    /******************************************************************
     * Creates and returns an NIVolumeMap object by parsing text. It can have
     * multiple volume specs separated by commas and/or blank. Order is the
     * same as the the volume specs aligned by those separators.
     ******************************************************************/

    public NIVolumeMap createVolumeMap(String textVolumeMap) throws CliException {

        // Ranges are allowed here, so "1000-1003,2000" maps to five volume IDs in that order.
        String[] volumeSpec = CliHandlerCommon.parseString(textVolumeMap, ", ");
        NIResourceID[] ids = createResourceIDs( volumeSpec, NIVolumeID.class, true);
        NIVolumeID[] volIDs = new NIVolumeID[ids.length];

        for (int i = 0; i < ids.length; i++) {
            volIDs[i] = (NIVolumeID)ids[i];
        }
        return new NIVolumeMap(volIDs);
    }

    /**
     * Copies the LSS's ESSID with the given WWNN, uppercasing plant and sequence, then builds a
     * new validated LSS with the same number and the given LSS type. The argument object is not
     * changed.
     */
    public NILSSID setWWNN(NILSSID lssObject,
                           long wwnn,
                           int lssType) throws CliException {
        NIESSID essObject = lssObject.getESS();
        NIESSID newEss = new NIESSID(essObject.getType(),
                                     essObject.getManufacturePlant().toUpperCase(),
                                     essObject.getSequence().toUpperCase(),
                                     wwnn);
        NILSSID lss = new NILSSID(newEss, lssObject.getLSSNumber(), lssType);
        checkID(lss);
        return lss;
    }

    public void setTextDevParameter() {
        // Only fills an unset device parameter, with the ESSID text from the last parse; before
        // any parse this is the initial empty string.
        if (textDevParameter == null) {
            textDevParameter = essIDText;
        }
    }

    public boolean isFullyQualified() {
        // Reflects only the last createResourceIDs call that reached the numbered-resource branch.
        return fullyQualified;
    }

    public String getESSIDText() {
        return essIDText;
    }

    public static void checkID(NIResourceID id) throws CliException {
        if (id == null) {
            return;
        }
        // Null IDs and classes other than LSS and volume pass without checks; invalid ones give
        // 310 with the class and ID.
        if (id instanceof NILSSID || id instanceof NIVolumeID) {
            if (!id.isValid()) {
                throw new CliException(310, id.getClass(), id);
            }
        }
    }

    public NIVolumeGroupID[] createGroupVolumeIDs(String[] engineerParam, boolean rangeSpecified) throws CliException {
        // Volume group IDs are parsed in decimal and go through the reflective constructor branch.
        NIResourceID[] id = createResourceIDs(engineerParam, NIVolumeGroupID.class, rangeSpecified, false);
        NIVolumeGroupID[] groupVolIDs = new NIVolumeGroupID[id.length];
        for (int j=0; j<id.length; j++) {
            groupVolIDs[j] = (NIVolumeGroupID)id[j];
        }
        return groupVolIDs;
    }

}
