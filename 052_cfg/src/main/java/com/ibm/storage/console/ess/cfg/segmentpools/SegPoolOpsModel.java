package com.ibm.storage.console.ess.cfg.segmentpools;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.ConsoleUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.Hashtable;

/**
 * Holds the current ("existing") and requested ("defined") properties of one segment pool.
 * Existing values come from populate. Defined values come from the form, and modifySegmentPool
 * writes them back through the logical configuration service.
 */
public class SegPoolOpsModel extends EssPageModel {

    /** Constant for unchanged value fields. */
    public static final int FIELD_UNCHANGED = -1;

    /** Constant for unchanged nickname. */
    public static final String STRING_FIELD_UNCHANGED = "unchanged";

    private NIESSID ourEss;
    private NIExtentPool ourSegmentPool;
    private NIExtentPoolID segPoolId;

    private String definedNickname;
    private String existingNickname;
    private int definedReserveStorage;
    private int definedThreshold;
    private int existingReserveStorage;
    private int existingThreshold;
    private int existingTotalStorage;

    /**
     * Constructor for segment pool modification. When the modification takes
     * place, any setting of -1 for reserved or threshold storage will indicate
     * that a given value isn't to be changed.
     */
    public SegPoolOpsModel(EssDomainManager domainManager) {

        super (domainManager);
    }

    /**
     * set the defined nickname
     * 
     * @param nickname
     */
    public void setDefinedNickname(String nickname) {
        LogUtilities.logEntry(this, "setDefinedNickname()", new StringBuffer()
                .append("nickname: ").append(nickname).toString());
        definedNickname = nickname;
    }

    /**
     * get the defined nickname
     * 
     * @return the defined nickname
     */
    public String getDefinedNickname() {
        return definedNickname;
    }

    /**
     * Sets the percent of storage to reserve.
     * 
     * @param reserve
     *            The percent as an integer to reserve, or -1 to leave it unchanged.
     */
    public void setDefinedReserve(int reserve) {
        LogUtilities.logEntry(this, "setDefinedReserve()", String
                .valueOf(reserve));
        definedReserveStorage = reserve;
    }

    /**
     * Get the defined reserved storage percentage
     * 
     * @return the reserved percentage set for this segment pool
     */
    public int getDefinedReserve() {
        return definedReserveStorage;
    }

    /**
     * set the defined threshold.
     * 
     * @param threshold
     *            threshold amount resulting from the modify operation.
     */
    public void setDefinedThreshold(int threshold) {
        LogUtilities.logEntry(this, "setDefinedThreshold()", String.valueOf(threshold));
        definedThreshold = threshold;
    }

    /**
     * Gets the defined threshold amount as a percentage of the total capacity.
     * 
     * @return threshold percentage amount as percentage of the total capacity
     */
    public int getDefinedThreshold() {
        return definedThreshold;
    }

    /**
     * set the nickname of the segment pool.
     * 
     * @param aNickname
     *            name property for the segment pool.
     */
    public void setExistingNickname(String aNickname) {
        LogUtilities.logEntry(this, "setExistingNickname()", aNickname);
        existingNickname = aNickname;
    }

    /**
     * gets the nickname of the segment pool
     * 
     * @return nickname of segment pool.
     */
    public String getExistingNickname() {
        return existingNickname;
    }

    /**
     * set the reserve storage precentage value
     * 
     * @param reserve
     *            as percentage of total capacity.
     */
    public void setExistingReserve(int reserve) {
        LogUtilities.logEntry(this, "setExistingReserve()", String.valueOf(reserve));
        existingReserveStorage = reserve;
    }

    /**
     * gets the existing reserved storage percentage shown on the UI
     * 
     * @return reserved storage percentage.
     */
    public int getExistingReserve() {
        return existingReserveStorage;
    }

    /**
     * set the existing threshold amount to display with the segment pool.
     * 
     * @param threshold
     *            the threshold percentage of the segment pool
     */
    public void setExistingThreshold(int threshold) {
        LogUtilities.logEntry(this, "setExistingThreshold()", String.valueOf(threshold));
        existingThreshold = threshold;
    }

    /**
     * gets the calculated threshold amount for the segment pool
     * 
     * @return the threshold percentage of the total capacity of the segment pool.
     */
    public int getExistingThreshold() {
        return existingThreshold;
    }

    /**
     * set the total capacity currently allocated to the segment pool
     * 
     * @param total
     *            the total capacity in GBs allocated to the segment pool.
     */
    public void setExistingTotal(int total) {
        LogUtilities.logEntry(this, "setExistingTotal()", String.valueOf(total));
        existingTotalStorage = total;
    }

    /**
     * Gets the total storage allocated to this segment pool in GigaBytes.
     * 
     * @return the total capacity in GBs.
     */
    public int getExistingTotal() {
        return existingTotalStorage;
    }

    public NIExtentPoolID getSegmentPoolId() {
        return segPoolId;
    }

    /**
     * modify the selected segment pool. Applies the defined reserve storage
     * percentage, threshold and nickname where they differ from the existing values.
     * 
     * @throws ConsoleException
     */
    public void modifySegmentPool() throws ConsoleException {
        // Requires setDefinedNickname to have been called first. A null defined nickname throws
        // NullPointerException at the nickname comparison. Each field is sent only when it is not
        // the sentinel and differs from the existing value.
        LogUtilities.logEntry(this, "modifySegmentPool()", null);
        boolean fieldModified = false;
        
        // The threshold percent uses the same inverse conversion as the reserve, which matches how
        // populate derived it. A pool stored at 0.75 shows as 25, and entering 30 sends 0.7.
        try {
 
            // If defined threshold is set and not equal to existing, call the set method on
            // the segment pool,
            // but first need to convert values
            //
            if ((getDefinedThreshold() != SegPoolOpsModel.FIELD_UNCHANGED)
                    && (getDefinedThreshold() != getExistingThreshold())) {
   
                // set the value on the segment pool.
                //
                float thresholdLimit = getExtentLimitFromReserve(getDefinedThreshold());
   
                // set the value in the segment pool object
                //
                getSegmentPool().setExtentThreshold(thresholdLimit);
                fieldModified = true;
            }
   
            // If defined reserve is set and not equal to existing, call the set method on the
            // segment pool,
            // but we need to convert values first
            //
            if ((getDefinedReserve() != SegPoolOpsModel.FIELD_UNCHANGED)
                    && (getDefinedReserve() != getExistingReserve())) {
   
                // set the value on the NIE Pool
                //
                float extentLimit = getExtentLimitFromReserve(getDefinedReserve());
                // The limit is enabled before its value is set. For example, a 10 percent reserve
                // sends a limit of 0.9.
                getSegmentPool().setExtentLimitEnabled(true);
                getSegmentPool().setExtentLimit(extentLimit);
                fieldModified = true;
            }
   
            // Entering the literal text "unchanged" can never set that nickname, because it
            // matches STRING_FIELD_UNCHANGED.
            if ((!getDefinedNickname().equals(
                    SegPoolOpsModel.STRING_FIELD_UNCHANGED))
                    && (!getDefinedNickname().equals(getExistingNickname()))) {
   
                getSegmentPool().setUserName(getDefinedNickname());
                fieldModified = true;
            }
   
            // Make the configuration change using it the NIService.
            //
            if (fieldModified) {
   
                // All changes are made on the one cached pool object and sent in a single call
                // with a one-element array. The service is not called at all when nothing changed.
                NIExtentPool[] arg = new NIExtentPool[1];
                arg[0] = getSegmentPool();
   
                NIConfigResult[] modifyResult = getLogicalConfigService()
                        .modifyExtentPool(arg);
   
                // Only the first result is checked, matching the single pool sent. An unsuccessful
                // result maps to CONFIG_UNSUCCESSFUL_EXCEPTION.
                if (!modifyResult[0].isSuccessful()) {
                    LogUtilities.throwError(this, "modifySegmentPool",
                                            new ConsoleException(CfgMessageConstants.CONFIG_UNSUCCESSFUL_EXCEPTION));
                }
            }
        }
        catch (NIUnauthorizedServerException e) {
            // Each server exception type maps to its own message constant, and the original
            // exception is kept as the cause.
            LogUtilities.throwError(this, "modifySegmentPool", new ConsoleException(
                    CfgMessageConstants.UNAUTHORIZED_SERVER_EXCEPTION, e));
        }
        catch (NIUnavailableServerException e) {
            LogUtilities.throwError(this, "modifySegmentPool", new ConsoleException(
                    CfgMessageConstants.UNAVAILABLE_SERVER_EXCEPTION, e));
        }
        catch (NIServerException e) {
            LogUtilities.throwError(this, "modifySegmentPool", new ConsoleException(
                     CfgMessageConstants.SERVER_EXCEPTION, e));
        }
    }

    /**
     * Null params leave the pool id and ESS id unset. The key strings must match the ones the
     * caller puts in the table. The pool itself is not fetched here; it is fetched lazily after
     * the ESS id below is set.
     */
    public void populate(Hashtable params) throws ConsoleException {
        LogUtilities.logEntry(this, "populate()", String.valueOf(params));
   
        if (null != params) {
   
            setSegmentPoolId((NIExtentPoolID)params.get("segment pool id"));
   
            // Throws when a value it parses is missing or not numeric, in which case the ESS id
            // below is never set.
            retrieveSegmentPoolData(params);
            setEssID((NIESSID)params.get("CURRENT_SELECTIONS_USR.ESSID"));
        }
    }

    public void releaseResources() {
    }

    /**
     * Checks that the defined threshold percentage does not exceed 100.
     * 
     * @return True if the defined threshold is less than or equal to 100,
     *         otherwise false.
     */
    public boolean validateThresholdAmount() {
        // Only the upper bound is checked. 100 passes and 101 fails. Negative values, including
        // -1, pass.
        LogUtilities.logEntry(this, "validateThresholdAmount()", null);
        boolean result = true;
        int maxThreshold = 100;

        if (getDefinedThreshold() <= maxThreshold) {
            result = true;
        }
        else {
            result = false;
        }

        return result;
    }

    /**
     * A no-op that always returns null.
     * 
     * @return null always.
     */
    protected Hashtable getInitParams() throws ConsoleException {
        return null;
    }

    /**
     * Get the NIConfigurationAdvisor instance.
     * 
     * @return NIConfigurationAdvisor
     */
    private NIConfigurationAdvisor getConfigAdvisor() {
        // Depends on the ESS id set by populate. Before populate has run, the id is null.
        return getEssDomainManager().getConfigurationAdvisor (getEssID());
    }

    private void setEssID(NIESSID essID) {
        LogUtilities.logEntry(this, "setEssID", String.valueOf(essID));
        ourEss = essID;
    }

    private NIESSID getEssID() {
        return ourEss;
    }

    /**
     * calculates the extent limit based upon the reserve percentage passed in.
     * Reserve is the inverse of limit
     * 
     * @param reservePercent
     *            the amount stored as percentage to be reserved.
     * @return the extent limit for this segment pool based upon the percent to
     *         reserve amount.
     */
    private float getExtentLimitFromReserve(int reservePercent) {
        // Reserve is the inverse of limit: (100 - percent) / 100. For example 10 gives 0.9, 0
        // gives 1.0 and 100 gives 0.0. There is no range check; callers keep -1 out by testing for
        // FIELD_UNCHANGED first.
        LogUtilities.logEntry(
                this,
                "getExtentLimitFromReserve()",
                new StringBuffer()
                    .append("reservePercent is: ")
                    .append((float)reservePercent).toString());

        // convert from percent to a float value.
        //
        float result = (float)(100-reservePercent) / 100;

        LogUtilities
                .logEntry(this, "getExtentLimitFromReserve()",
                          new StringBuffer().append("calculated extent limit is: ").append(result)
                                  .toString());

        return result;
    }

    private NILogicalConfigurationService getLogicalConfigService() {
        return getNIServices().getLogicalConfigurationService();
    }

    private NIServices getNIServices() {
        return getEssDomainManager().getNIServices(getEssID());
    }

    private void setSegmentPool(NIExtentPool segmentPool) {
        LogUtilities.logEntry(this, "setSegmentPool()", String.valueOf(segmentPool));
        ourSegmentPool = segmentPool;
    }

    /**
     * Fetched on first use and cached for the life of the model, so later edits apply to that
     * snapshot. A null result is not cached and is fetched again on the next call.
     */
    private NIExtentPool getSegmentPool() throws ConsoleException {
        if (null == ourSegmentPool) {
            ourSegmentPool = retrieveSegmentPool();
        }
        return ourSegmentPool;
    }

    /**
     * Set the segment pool ID.
     * 
     * @param existingSegPoolId
     */
    private void setSegmentPoolId(NIExtentPoolID existingSegPoolId) {
        LogUtilities.logExit(this, "setSegmentPoolId()",
                             new StringBuffer().append("segpool id is: ").append(existingSegPoolId)
                                     .toString());
        segPoolId = existingSegPoolId;
    }

    private void getThresholdForSegmentPool() throws ConsoleException {
        LogUtilities.logEntry(this, "getThresholdForSegmentPool()", null);
    }

    /**
     * Method to convert the integer percentages from the UI to float values for
     * use by the NI configuration calls.
     * 
     * @param percent
     *
     *            percentage held as an integer.
     * @return float representing between 0 and 1.0 the value of the percentage.
     */
    private float convertPercentToFloat(int percent) {
        LogUtilities.logEntry(this, "convertPercentToFloat()", String.valueOf(percent));

        // get a double for the conversion to a float
        //
        Double tempDouble = new Double(percent / 100);
        float result = tempDouble.floatValue();

        LogUtilities.logExit(this, "convertPercentToFloat()", String.valueOf(result));

        return result;
    }

    private void retrieveEssId(String serializedEssId) throws ConsoleException {
        LogUtilities.logEntry(this, "retrieveEssId()", null);
        Comparable essid;

        // Restore the serialized id to an object.
        //
        essid = (Comparable)ConsoleUtilities.restoreSerializedObject(serializedEssId);

        LogUtilities.log(this, "retrieveEssId()", new StringBuffer().append(
                "unserialized id is: ").append(essid).toString());

        LogUtilities.logExit(this, "retrieveEssId()", null);
    }

    private void retrieveSegPoolId(String serializedSegPoolId)
            throws ConsoleException {
        LogUtilities.logEntry(this, "retrieveSegPoolId()", null);
        Comparable id;

        id = (Comparable)ConsoleUtilities.restoreSerializedObject(serializedSegPoolId);

        LogUtilities.log(this, "retrieveSegPoolId()", new StringBuffer().append(
                "unserialized id is: ").append(id).toString());

        LogUtilities.logExit(this, "retrieveSegPoolId()", null);
    }

    /**
     * Retrieves the actual segment pool object over essni
     * 
     * @return the segment pool object
     * @throws ConsoleException
     */
    private NIExtentPool retrieveSegmentPool() throws ConsoleException {
        LogUtilities.logEntry(this, "retrieveSegmentPool()", null);
        
        // Call retrieve segment pool
        //
        NIExtentPoolID[] arg = new NIExtentPoolID[1];
        // Requests exactly one pool, using the id set by populate.
        arg[0] = getSegmentPoolId();

        // declare what's going to be returned; no arraylist needed at all.
        //
        NIExtentPool segPool = null;
        
        try {

            LogUtilities.log(this, "retrieveSegmentPool()", new StringBuffer().append(
                    "DEBUG: extent pool id is: ").append(arg[0]).toString());

            NIConfigQueryResult result = getLogicalConfigService().getExtentPools(arg);

            // An unsuccessful query maps to QUERY_UNSUCCESSFUL_EXCEPTION.
            if (!result.isSuccessful()) {

                LogUtilities.throwError(this, "", new ConsoleException(
                        CfgMessageConstants.QUERY_UNSUCCESSFUL_EXCEPTION));
            }
            else {

                // Only element 0 of a successful result is used. Reading it for this log line
                // throws if the list is empty.
                LogUtilities.log(this, "retrieveSegmentPool()", new StringBuffer().append(
                        "DEBUG: object returned is: ").append(
                        result.getResourceList().get(0).getClass().toString())
                        .toString());

                segPool = (NIExtentPool)result.getResourceList().get(0);

                // A null element is logged and returned as null, not raised as an error.
                if (null == segPool) {
                    LogUtilities.log(this, "getSegmentPool()",
                             "extent pool object from essni is null");
                }
            }
        }
        catch (NIServerException e) {
            // Any server exception here is converted by the shared utility rather than mapped per
            // type.
            LogUtilities.throwError(this, "retrieveSegmentPool",
            		EssUtilities.createConsoleExceptionfromNIServerException(e));
        }
        
        LogUtilities.logExit(this, "retrieveSegmentPool(  )", String.valueOf(segPool));
        
        return segPool;
    }

    /**
     * Method to convert properties to the display properties for the segment
     * pool. Sets the values for the nickname, reserved storage, threshold and
     * total storage. All are converted from properties from the table. All
     * values must be passed in as the proper type (float or String). Uses
     * values passed in from the table and converts these to the proper values
     * for display in the model or page.
     * 
     * @param params
     */
    private void retrieveSegmentPoolData(Hashtable params) {
        // Expects "Reserved storage" and "Total storage" as numeric Strings and "Threshold" as a
        // Float. A missing or mistyped entry throws.
        LogUtilities.logEntry(this, "retrieveSegmentPoolData()",
                              String.valueOf(params));

        // Set the reserve storage percentage
        // from the reserved storage value passed in.
        //
        String reservedStorage = (String)params.get("Reserved storage");
        // The reserve must be whole-number text, for example "10". Text such as "10.0" throws
        // NumberFormatException.
        Integer anInt = new Integer(reservedStorage);

        setExistingReserve(anInt.intValue());

        // set the nickname
        //
        setExistingNickname((String)params.get("Nickname"));

        // set the total storage value.
        //
        String totalStorage = (String)params.get("Total storage");
        Float anFloat = new Float(totalStorage);

        // The total is rounded to whole GB, for example "36.6" gives 37.
        setExistingTotal(Math.round(anFloat.floatValue()));

        // set the threshold percentage amount.
        //
        int threshold = Math.round((1 - ((Float)params.get("Threshold"))
                .floatValue()) * 100);

        // The stored threshold is a fraction, and the percent shown is its inverse rounded
        // to the nearest whole number: 0.75 gives 25.
        setExistingThreshold(threshold);
    }

}
