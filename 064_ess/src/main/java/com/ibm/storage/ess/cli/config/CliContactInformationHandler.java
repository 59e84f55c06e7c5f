/*
 * Shows and changes the contact and shipping details stored on a storage plex for the CLI. Both
 * show and modify are driven by tables: each row maps a CLI attribute to a getter or setter,
 * either on the contact information resource or, through getLocalHandlerGet/Set, on this handler,
 * which then formats or validates the value. getContactInfo fetches the plex, caches it in
 * storagePlex and swaps the result list so it holds only the plex's contact information. For
 * setcontactinfo, it also rejects the command when required fields would stay blank. The setters
 * then edit that contact information object, and modifyContactInfo writes it back into the cached
 * plex, so it depends on getContactInfo having run first.
 */
package com.ibm.storage.ess.cli.config;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.ni.application.resource.NIContactInformation;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.List;

/**
 * Handles the setcontactinfo command through the inherited modify path and supplies the tables,
 * hooks and value checks that path calls back into.
 */
public class CliContactInformationHandler extends CliHandler {

    /** -companyname */
    public static final String FLAG_COMPANY_NAME = "companyname";

    /** -machineloc */
    public static final String FLAG_MACHINE_LOCATION = "machineloc";

    /** -shiploc */
    public static final String FLAG_SHIP_LOCATION = "shiploc";

    /** -shipcountry */
    public static final String FLAG_SHIP_COUNTRY = "shipcountry";

    /** -contactpriphone */
    public static final String FLAG_CONTACT_PRI_PHONE = "contactpriphone";

    /** The parameter for the primary phone number */
    private static final String PARAM_CONTACT_PRI_PHONE = "contactpritelenum";
   
    /** The parameter for the primary phone extension */
    private static final String PARAM_CONTACT_PRI_EXT = "contactpriext";

    /** The parameter for the alternate phone number */
    private static final String PARAM_CONTACT_ALT_PHONE = "contactalttelenum";
   
    /** The syntax for the alternate phone number (used for error message) */
    private static final String SYNTAX_CONTACT_ALT_PHONE = "-contactaltphone alternate_phone_number";

    /** The parameter for the alternate phone extension */
    private static final String PARAM_CONTACT_ALT_EXT = "contactaltext";

    /** The parameter for the shipping phone number */
    private static final String PARAM_SHIP_PHONE = "shiptelenum";
   
    /** The syntax for the shipping phone number (used for error message) */
    private static final String SYNTAX_SHIP_PHONE = "-shipphone phone_number";

    /** The parameter for the shipping phone extension */
    private static final String PARAM_SHIP_EXT = "shipext";

    /** Argument value to specify that a parameter is to be reset */
    public static final String PARAM_ARG_TO_RESET = "none";

    /** The regular expression pattern for valid email addresses */
    private static final String EMAIL_ADDR_VALIDATION_PATTERN = "^[\\w-]+(\\.[\\w-]+)*@([\\w-]+\\.)+[a-zA-Z0-9]{2,}$";

    /** The storage plex whose contact information is shown or modified */
    private NIStoragePlex storagePlex;

    /**
     * Executes the setcontactinfo command.
     * 
     * @throws com.ibm.storage.ess.cli.utils.CliException
     *             Thrown when an EC needs to be reported.
     */
    public void setcontactinfo (MetaMethod mm0, MetaClass mc) throws CliException, MetaProcessException, NIServerException {
        // All work is done by the inherited modify path; this method only gives the command its
        // entry point.
        executeModify (mm0, mc);
    }

    public CliContactInformationHandler() {
        super (CliContactInformationHandler.class.getSimpleName());
    }

    protected ServiceClassMethodInfo createMethodInfo (Object resourceObject, String serviceMethodName) {
        // The first resource ID from the parsed command is taken as the storage plex ID, so that
        // position must hold an NIESSID or the cast fails.
        NIESSID storageplexID = (NIESSID) idInfo.getResourceID()[0];
        return new ServiceClassMethodInfo (storageplexID, resourceObject, serviceMethodName);
    }

    protected Object[] getResourceInfo() {
        // Resource class, ID class and ID attribute name handed to the base handler.
        return new Object[] { NIContactInformation.class, NIESSID.class, "sfi_id", };
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    protected ServiceClassMethodInfo createMethodInfoList() throws CliException {
        // Listing is served by getContactInfo on this handler rather than by a service method on
        // the resource.
        return createMethodInfo (this, "getContactInfo");
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    protected Object[][] getResourceClassMethodInfoShow() throws CliException {
        // Each row is attribute, getter name, accepted types and returned type; rows from
        // getLocalHandlerGet call the phone getters of this handler, so a number and its extension
        // are shown as one value.
        return new Object[][] { 
            // attribute, serviceclass get method, type accepts, type returns
            new Object[] { "contactname", "getContactName", null, String.class },
            getLocalHandlerGet (FLAG_CONTACT_PRI_PHONE, "getContactPrimaryPhone", String.class),
            getLocalHandlerGet ("contactaltphone", "getContactAlternatePhone", String.class),
            new Object[] { "contactemail", "getContactEmailAddr", null, String.class },
            new Object[] { FLAG_COMPANY_NAME, "getCompanyName", null, String.class },
            new Object[] { "companyaddr", "getCompanyAddress", null, String.class },
            getLocalHandlerGet ("shipphone", "getShippingPhone", String.class),
            new Object[] { FLAG_SHIP_LOCATION, "getBuildingLocation", null, String.class },
            new Object[] { "shipcity", "getCity", null, String.class },
            new Object[] { "shipstate", "getStateProvince", null, String.class },
            new Object[] { "shippostalcode", "getPostalCode", null, String.class },
            new Object[] { FLAG_SHIP_COUNTRY, "getCountry", null, String.class }, };
    }

    /**
     * Treats a null contact object, a null company name or one made only of whitespace as empty;
     * the helpers below apply the same rule to their own fields.
     */
    static boolean companynameEmpty (NIContactInformation contactInfo) throws NIServerException {
        return ((contactInfo == null) || (contactInfo.getCompanyName() == null)
                || (contactInfo.getCompanyName().trim().length() == 0));
    }

    static boolean machinelocEmpty (NIContactInformation contactInfo) throws NIServerException {
        return ((contactInfo == null) || (contactInfo.getMachineLocation() == null)
                || (contactInfo.getMachineLocation().trim().length() == 0));
    }

    static boolean shiplocEmpty (NIContactInformation contactInfo) throws NIServerException {
        return ((contactInfo == null) || (contactInfo.getBuildingLocation() == null)
                || (contactInfo.getBuildingLocation().trim().length() == 0));
    }

    static boolean shipcountryEmpty (NIContactInformation contactInfo) throws NIServerException {
        return ((contactInfo == null) || (contactInfo.getCountry() == null)
                || (contactInfo.getCountry().trim().length() == 0));
    }

    /**
     * Same rule as the helpers above, written with an explicit null guard and reading the primary
     * number field.
     */
    static boolean contactpriphoneEmpty (NIContactInformation contactInfo) throws NIServerException {
        if (contactInfo == null) {
            return true;
        }
        String primaryPhoneNumber = contactInfo.getPriTeleNum() != null
            ? contactInfo.getPriTeleNum().trim() : "";
        return (primaryPhoneNumber.length() == 0);
    }

    /**
     * Fetches the plex for essID and keeps it in storagePlex for modifyContactInfo. Returns the
     * query result with its list replaced by the contact information alone.
     */
    public NIConfigQueryResult getContactInfo (NIESSID essID)
            throws NIServerException, CliException {
        // Get the storage plex
        NIConfigQueryResult response = dService.getStoragePlex (essID);

        // Convert the result to just the NIContactInformation object
        List resourceList = response.getResourceList();
        // The swap happens only when exactly one plex comes back; otherwise the list is returned
        // as received.
        if ((resourceList != null) && (resourceList.size() == 1)) {
            this.storagePlex = (NIStoragePlex) resourceList.get (0);
            NIContactInformation contactInfo = storagePlex.getContactInformation();
            // Clearing and refilling the same list changes the response in place, so the caller
            // sees a contact information object where the plex was.
            resourceList.clear();
            resourceList.add (contactInfo);
        }

        // If in "setcontactinfo" command, check that command requirements are satisfied
        if (getCommandName().equals ("setcontactinfo")
                && (this.storagePlex != null)) {
            // Check -companyname, -shiploc, -shipcountry, and -contactpriphone
            NIContactInformation contactInfo = storagePlex.getContactInformation();
            // Missing flags are gathered into one comma-separated string so a single error names
            // them all. A field counts as missing only when it is blank in the stored data and
            // also not given on the command line. Example: with a blank stored company name and
            // country and neither flag given, the string is "-companyname, -shipcountry".
            String missingParamsCLI = "";
            if (companynameEmpty (contactInfo) && (getMMParameter(FLAG_COMPANY_NAME).length() == 0)) {
                missingParamsCLI = "-" + FLAG_COMPANY_NAME;
            }
            if (shiplocEmpty (contactInfo) && (getMMParameter(FLAG_SHIP_LOCATION).length() == 0)) {
                if (missingParamsCLI.length() > 0) {
                    missingParamsCLI+= ", ";
                }
                missingParamsCLI+= "-" + FLAG_SHIP_LOCATION;
            }
            if (shipcountryEmpty (contactInfo) && (getMMParameter(FLAG_SHIP_COUNTRY).length() == 0)) {
                if (missingParamsCLI.length() > 0) {
                    missingParamsCLI+= ", ";
                }
                missingParamsCLI+= "-" + FLAG_SHIP_COUNTRY;
            }
            // The check reads the contactpritelenum parameter but reports the user-facing
            // -contactpriphone flag.
            if (contactpriphoneEmpty (contactInfo) && (getMMParameter(PARAM_CONTACT_PRI_PHONE).length() == 0)) {
                if (missingParamsCLI.length() > 0) {
                    missingParamsCLI+= ", ";
                }
                missingParamsCLI+= "-" + FLAG_CONTACT_PRI_PHONE;
            }
            if (missingParamsCLI.length() > 0) {
                throw new CliException (390, missingParamsCLI);
            }
        }

        return response;
    }

    /*
     * ServiceClass/CLI property get functions
     */

    public String getContactPrimaryPhone (NIContactInformation contactInfo) {
        // A null extension leaves the number alone in createPhoneNumber.
        return createPhoneNumber (contactInfo.getPriTeleNum(), contactInfo.getPriTeleExt());
    }

    public String getContactAlternatePhone (NIContactInformation contactInfo) {
        return createPhoneNumber (contactInfo.getAltTeleNum(), contactInfo.getAltTeleExt());
    }

    public String getShippingPhone (NIContactInformation contactInfo) {
        return createPhoneNumber (contactInfo.getTeleNum(), contactInfo.getTeleExt());
    }

    /**
     * Joins number and extension with one space, so "1234567" and "89" give "1234567 89"; an empty
     * extension is ignored just like a null one.
     */
    private String createPhoneNumber (String phoneNum, String phoneExt) {
        String output = phoneNum;
        if ((phoneExt != null) && (phoneExt.length() != 0)) {
            output+= " " + phoneExt;
        }
        return output;
    }

    protected ServiceClassMethodInfo createMethodInfoModify (Object[] idParams) throws CliException {
        // The modify path passes the contact information object to edit as the first ID parameter;
        // the returned info routes the final write to modifyContactInfo on this handler.
        NIContactInformation contactInformation = (NIContactInformation) idParams[0];

        return new ServiceClassMethodInfo (NIContactInformation.class, contactInformation, this, "modifyContactInfo");
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    protected Object[][] getResourceClassMethodInfoModify() throws CliException {
        // Rows are attribute, setter name and parameter types. Local rows call the setters of this
        // handler with the new value and the contact object, so the value can be checked or reset
        // before it is stored. Phones are split here into separate number and extension
        // parameters, though show joins them.
        return new Object[][] { 
            // attribute, serviceclass set method, param types
            new Object[] { "contactname", "setContactName", new Class[] { String.class }, null },
            getLocalHandlerSet (PARAM_CONTACT_PRI_PHONE, "setContactPrimaryPhone", String.class),
            getLocalHandlerSet (PARAM_CONTACT_PRI_EXT, "setPriTeleExt", String.class),
            getLocalHandlerSet (PARAM_CONTACT_ALT_PHONE, "setContactAlternatePhone", String.class),
            getLocalHandlerSet (PARAM_CONTACT_ALT_EXT, "setAltTeleExt", String.class),
            getLocalHandlerSet ("contactemail", "setContactEmailAddr", String.class),
            new Object[] { FLAG_COMPANY_NAME, "setCompanyName", new Class[] { String.class }, null },
            new Object[] { "companyaddr", "setCompanyAddress", new Class[] { String.class }, null },
            getLocalHandlerSet (PARAM_SHIP_PHONE, "setShippingPhone", String.class),
            getLocalHandlerSet (PARAM_SHIP_EXT, "setTeleExt", String.class),
            new Object[] { "shiploc", "setBuildingLocation", new Class[] { String.class },
                    null },
            new Object[] { "shipcity", "setCity", new Class[] { String.class }, null },
            getLocalHandlerSet ("shipstate", "setStateProvince", String.class),
            new Object[] { "shippostalcode", "setPostalCode", new Class[] { String.class },
                    null },
            getLocalHandlerSet ("shipcountry", "setCountry", String.class), };
    }

    /**
     * Writes the edited contact information into the plex cached by getContactInfo and sends the
     * whole plex to the service.
     */
    public NIConfigResult modifyContactInfo (NIContactInformation contactInfoNew)
            throws NIServerException {
        // Modify storage plex with new contact info
        storagePlex.setContactInformation (contactInfoNew);
        return dService.modifyStoragePlex (storagePlex);
    }

    /*
     * ServiceClass/CLI property set functions
     */

    public void setContactPrimaryPhone (String phoneNum, NIContactInformation contactInfo)
            throws CliException {
        // The primary phone number cannot be reset
        if (phoneNum.equalsIgnoreCase (PARAM_ARG_TO_RESET)) {
            // The match ignores case, so "NONE" is rejected with error 341 as well.
            throw new CliException (341, new Object[] {
                    FLAG_CONTACT_PRI_PHONE, phoneNum});
        }
        contactInfo.setPriTeleNum (phoneNum);
    }

    public void setContactAlternatePhone (String phoneNum, NIContactInformation contactInfo)
            throws CliException {
        // Passing "none" on to setAltTeleExt makes it store a null extension, and a null number is
        // then stored.
        if (phoneNum.equalsIgnoreCase (PARAM_ARG_TO_RESET)) {
            // Phone extension is reset as well
            setAltTeleExt (phoneNum, contactInfo);
            phoneNum = null;
        }
        contactInfo.setAltTeleNum (phoneNum);
    }

    public void setShippingPhone (String phoneNum, NIContactInformation contactInfo)
        throws CliException {
        // Same reset as the alternate phone: setTeleExt receives "none" and stores null, then the
        // number is set to null.
        if (phoneNum.equalsIgnoreCase (PARAM_ARG_TO_RESET)) {
            // Phone extension is reset as well
            setTeleExt (phoneNum, contactInfo);
            phoneNum = null;
        }
        contactInfo.setTeleNum (phoneNum);
    }

    public void setPriTeleExt (String phoneExt, NIContactInformation contactInfo) {
        // Unlike setAltTeleExt and setTeleExt, this setter does not check for a phone number
        // before storing the extension.
        if (phoneExt.equalsIgnoreCase (PARAM_ARG_TO_RESET)) {
            phoneExt = null;
        }
        contactInfo.setPriTeleExt (phoneExt);
    }

    public void setAltTeleExt (String phoneExt, NIContactInformation contactInfo)
            throws CliException {
        if (phoneExt.equalsIgnoreCase (PARAM_ARG_TO_RESET)) {
            phoneExt = null;
        }
        else {
            // An extension requires an existing or newly specified phone number
            String newPhoneNum = getMMParameter (PARAM_CONTACT_ALT_PHONE);
            // Fails when there is neither a stored nor a new alternate number, or when the same
            // command resets the number with "none". Example: -contactaltext given alone for a
            // plex with no alternate number raises 360, naming the extension flag and the
            // alternate phone syntax.
            if ((isEmpty(contactInfo.getAltTeleNum()) && isEmpty(newPhoneNum))
                    || newPhoneNum.equalsIgnoreCase (PARAM_ARG_TO_RESET)) {
                throw new CliException (360, new Object[] {
                        getMMParameterCLIName (PARAM_CONTACT_ALT_EXT),
                        SYNTAX_CONTACT_ALT_PHONE });
            }
        }
        contactInfo.setAltTeleExt (phoneExt);
    }

    private boolean isEmpty (String str) {
        // Null, zero-length and whitespace-only strings all count as empty.
        return ((str == null) || (str.length() == 0) || (str.trim().length() == 0));
    }

    public void setTeleExt (String phoneExt, NIContactInformation contactInfo)
        throws CliException {
        if (phoneExt.equalsIgnoreCase (PARAM_ARG_TO_RESET)) {
            phoneExt = null;
        }
        else {
            // An extension requires an existing or newly specified phone number
            String newPhoneNum = getMMParameter (PARAM_SHIP_PHONE);
            // Same rule as setAltTeleExt, applied to the shipping number and its flags.
            if ((isEmpty(contactInfo.getTeleNum()) && isEmpty(newPhoneNum))
                    || newPhoneNum.equalsIgnoreCase (PARAM_ARG_TO_RESET)) {
                throw new CliException (360, new Object[] {
                        getMMParameterCLIName (PARAM_SHIP_EXT),
                        SYNTAX_SHIP_PHONE });
            }
        }
        contactInfo.setTeleExt (phoneExt);
    }

    public void setCountry (String countryCode, NIContactInformation contactInfo)
            throws CliException {
        // The code must be an item in the countrycode value list of the meta class, otherwise
        // error 388 is raised.
        if (!inValueArray (countryCode, "countrycode")) {
            throw new CliException (388, countryCode);
        }

        // Set state/province to blank if it is not set on command line
        // and is invalid for new country code 
        if (getMMParameter ("shipstate").length() == 0) {
            boolean stateValid = false;
            // checkStateValid throws for an unlisted US or CA state and returns false for any
            // other country, so both outcomes blank the stored state. Example: changing the
            // country to DE without -shipstate always blanks the state, while changing it to US
            // keeps a stored state found in statecodeus.
            try {
                stateValid = checkStateValid (contactInfo.getStateProvince(), countryCode);
            }
            catch (CliException e) {
                // An invalid stored state is blanked below
            }
            if (!stateValid) {
                contactInfo.setStateProvince("");
            }
        }

        contactInfo.setCountry (countryCode);
    }

    public void setStateProvince (String stateProvinceCode, NIContactInformation contactInfo)
            throws CliException {
        // A country given in the same command takes precedence over the stored one, so state and
        // country can change together.
        String countryCode = getMMParameter (FLAG_SHIP_COUNTRY);
        if (countryCode.length() != 0) {
            // The result is ignored and only the thrown 389 stops the update, so countries other
            // than US and CA accept any state code.
            checkStateValid (stateProvinceCode, countryCode);
        }
        else {
            checkStateValid (stateProvinceCode, contactInfo.getCountry());
        }

        contactInfo.setStateProvince (stateProvinceCode);
    }

    private boolean inValueArray (String itemName, String propName) {
        // mm is the current meta method. Its parent meta class holds the property whose value
        // array lists the allowed names; a lookup that finds no item means the name is not
        // allowed.
        MetaClass clzContactInfo = (MetaClass) mm.getParent();
        return (clzContactInfo.getPropertyByName(propName).getValueArray().getItemFromName (itemName) != null);
    }

    private boolean checkStateValid (String stateProvinceCode, String countryCode)
            throws CliException {
        boolean isValid = false;
        // Only US and CA have state lists (statecodeus and statecodeca); for any other country the
        // method returns false without throwing.
        if (countryCode.equals ("US")) {
            if (inValueArray (stateProvinceCode, "statecodeus")) {
                isValid = true;
            }
        }
        else if (countryCode.equals ("CA")) {
            if (inValueArray (stateProvinceCode, "statecodeca")) {
                isValid = true;
            }
        }
        else {
            // States are only checked for US and CA
            return false;
        }

        // An unlisted state for US or CA throws 389 with the state and the country, so a normal
        // return for those countries is always true.
        if (!isValid) {
            throw new CliException (389, new String[] {
                stateProvinceCode, countryCode });
        }

        return isValid;
    }

    public void setContactEmailAddr (String emailAddr, NIContactInformation contactInfo)
            throws CliException {
        // An empty address leaves the stored address unchanged instead of clearing it.
        if (emailAddr.length() > 0) {
            // The pattern requires word-or-hyphen segments joined by dots before the @, at least
            // one dot-terminated domain label after it, and a final label of two or more letters
            // or digits; anything else raises 663.
            if (!emailAddr.matches (EMAIL_ADDR_VALIDATION_PATTERN)) {
                throw new CliException (663, emailAddr);
            }

            contactInfo.setContactEmailAddr (emailAddr);
        }
    }

}
