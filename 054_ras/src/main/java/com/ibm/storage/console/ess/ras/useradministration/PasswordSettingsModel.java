package com.ibm.storage.console.ess.ras.useradministration;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

/**
 * This class is the model for Password Settings page.
 */
public class PasswordSettingsModel extends EssPageModel {

    /**
     * Constructing method
     * 
     * @param i_domainManager
     *            is the EssDomainManager object for creating the model object
     */
    public PasswordSettingsModel(EssDomainManager i_domainManager) {
        super(i_domainManager);

    }

    /**
     * Sets the the number of days password will expire setting for the given
     * Ess domain
     * 
     * @param value
     *            is the String represents the days that password will expire
     * @throws ConsoleException
     * @throws MultipleConsoleExceptions
     */
    public void setDaysPasswordWillExpire(String value) throws ConsoleException,
            MultipleConsoleExceptions {

        // Building the Integer for the log parses value, so a null or non-numeric string throws
        // NumberFormatException here, before anything reaches the domain. The string itself, not
        // the parsed number, is what gets passed on.
        LogUtilities.logEntry(this, "setDaysPasswordWillExpire( String value)", fp("value",
                new Integer(value)));

        UserAdministrationUtilities.setDaysPasswordWillExpire(value, UserAdministrationUtilities
                .getEssDomain(getEssDomainManager(), i_currentEssDomainID));

    }

    /**
     * Gets the the number of days password will expire setting for the given
     * Ess domain
     * 
     * @return the Integer represents the days that password will expire
     * @throws ConsoleException
     * @throws MultipleConsoleExceptions
     */
    public int getDaysPasswordWillExpire() throws ConsoleException, MultipleConsoleExceptions {

        // The value is read from the domain on every call and nothing is cached in the model.
        int value = UserAdministrationUtilities.getDaysPasswordWillExpire(UserAdministrationUtilities
                .getEssDomain(getEssDomainManager(), i_currentEssDomainID));

        LogUtilities.logExit(this, "getDaysPasswordWillExpire()", "value=" + value);

        return value;
    }

    /**
     * Set the number of failed login attempts before a user ID is deactivated
     * for the given Ess domain
     * 
     * @param value
     *            is the String represents number of failed login attempts
     * @throws ConsoleException
     * @throws MultipleConsoleExceptions
     */
    public void setFailedLoginsAllowed(String value) throws ConsoleException,
            MultipleConsoleExceptions {

        // As in setDaysPasswordWillExpire, value is parsed for logging and must be a decimal
        // integer, or the call fails before storing.
        LogUtilities.logEntry(this, "setFailedLoginsAllowed( String value)", fp("value",
                new Integer(value)));

        UserAdministrationUtilities.setFailedLoginsAllowed(value, UserAdministrationUtilities
                .getEssDomain(getEssDomainManager(), i_currentEssDomainID));

    }

    /**
     * Gets the number of failed login attempts before a user ID is deactivated
     * for the given Ess domain
     * 
     * @return the Integer represents the number of failed login attempts
     * @throws ConsoleException
     * @throws MultipleConsoleExceptions
     */
    public int getFailedLoginsAllowed() throws ConsoleException, MultipleConsoleExceptions {

        int value = UserAdministrationUtilities.getFailedLoginsAllowed(UserAdministrationUtilities
                .getEssDomain(getEssDomainManager(), i_currentEssDomainID));

        LogUtilities.logExit(this, "getFailedLoginsAllowed()", "value=" + value);

        return value;
    }

    /**
     * Populate the components of this class given what is in the Hashtable
     * arguments.
     * 
     * @param params
     *            Hashtable of key to vector to value
     * 
     * @throws ConsoleException
     */
    public void populate(Hashtable params) throws ConsoleException {

        String mn = "populate( Hashtable params )";

        LogUtilities.logEntry(this, mn, unExpectNULLValue("params", params));

        // params must not be null, because getCurrentEssDomainIDFromParams calls get on it. The
        // table is kept for getInitParams.
        i_initParams = params;

        getCurrentEssDomainIDFromParams(params);

        LogUtilities.logExit(this, mn, null);
    }

    /**
     * Cleanup any resources used by the model.
     */
    public void releaseResources() {
        LogUtilities.logEntry(this, "releaseResources(  )", null);

        // After release the model has no domain ID until populate is called again.
        i_currentEssDomainID = null;

        i_initParams = null;

        LogUtilities.logExit(this, "releaseResources(  )", null);
    }

    protected Hashtable getInitParams() throws ConsoleException {
        return i_initParams;
    }

    /**
     * Sets the EssDomainID object which stored in the given parameter table to
     * the currentEssDomainID of this model object
     * 
     * @param params
     *            is the Hashtable object passed to the model
     */
    private void getCurrentEssDomainIDFromParams(Hashtable params) {
        String mn = "getCurrentEssDomainIDFromParams( Hashtable params )";

        LogUtilities.logEntry(this, mn, fp("params", params));

        // The ID is reset first so that a table without ESS_DOMAINID_CS leaves the model with no
        // domain, not the one from an earlier populate.
        i_currentEssDomainID = null;
        if (null != params.get("ESS_DOMAINID_CS")) {
            i_currentEssDomainID = (EssDomainID) params.get("ESS_DOMAINID_CS");
        }

        LogUtilities.log(this, mn, fp("i_currentEssDomainID", i_currentEssDomainID));

        LogUtilities.logExit(this, mn, null);
    }

    /**
     * This method is used to "Format" parameter into String.
     * 
     * @param name
     *            The return parameter name string.
     * @param param
     *            The parameter to be formatted.
     * @return The default string format
     */
    private String fp(String name, Object param) {
        return UserAdministrationUtilities.fp(name, param);
    }

    /**
     * This method is used to message when param is unexpected NULL return.
     * 
     * @param param
     *            the parameter name
     * @param value
     *            the parameter value
     * 
     * @return the unexpected NULL return message
     */
    private String unExpectNULLReturn(String param, Object value) {
        return UserAdministrationUtilities.unExpectNULLReturn(param, value);
    }

    /**
     * This method is used to message when param is unexpected NULL value.
     * 
     * @param param
     *            the parameter name
     * @param value
     *            the parameter value
     * 
     * @return the message that the param is unexpected NULL
     */
    private String unExpectNULLValue(String param, Object value) {
        return UserAdministrationUtilities.unExpectNULLValue(param, value);
    }

    private EssDomainID i_currentEssDomainID = null;

    Hashtable i_initParams;

}
