/*
 * Holds the current storage image's ID and its state, and turns that state into a display label.
 * populate reads the ID from the parameter table and then queries the state. The query goes
 * through getCurrentESS, which fetches the ESS over the domain service that getDomainService looks
 * up by the same ID, so the ID must be set first. getStateText maps the stored state's class to a
 * resource string. getInitParams writes the ID back under the key populate reads, so the two
 * round-trip.
 */
package com.ibm.storage.console.ess.cfg.storageimages;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.option.config.NIESSState;
import com.ibm.storage.ess.ni.option.config.NIESSStateFenced;
import com.ibm.storage.ess.ni.option.config.NIESSStateForcedQuiescing;
import com.ibm.storage.ess.ni.option.config.NIESSStateOffline;
import com.ibm.storage.ess.ni.option.config.NIESSStateOnline;
import com.ibm.storage.ess.ni.option.config.NIESSStateQuiescing;
import com.ibm.storage.ess.ni.option.config.NIESSStateQuiescingException;
import com.ibm.storage.ess.ni.option.config.NIESSStateResuming;
import com.ibm.storage.ess.ni.services.NIDomainService;

import java.util.Hashtable;
import java.util.List;

public class StorageImageStatusModel
    extends EssPageModel
{

    public StorageImageStatusModel(EssDomainManager domainManager) {
        super(domainManager);
    }

    /**
     * Returns the ESS for the current ID. The cached object is reused only when it exists and its
     * ID equals the current one; otherwise the domain service is asked for exactly that one ESS.
     */
    public NIESS getCurrentESS()
        throws ConsoleException {

        LogUtilities.logEntry(this, "getCurrentESS(  )", null);

        NIESS localCurrentESS = null;

        // if this is NOT a new ESS, then attempt to get the cached copy of the ESS instance
        if ( null != this.currentESS && currentESS.getID().equals( this.getCurrentESSID() ) ) {
            localCurrentESS = currentESS;
        }
        else {

            // otherwise, get the ESS object via an ESSNI call
            NIESSID[] ESSIDarray = new NIESSID[1];
            // The service takes an array of IDs, so the single current ID is wrapped in a
            // one-element array.
            ESSIDarray[0] = this.getCurrentESSID();
            try {

                LogUtilities.log(this, "ESSNI call: NIDomainService.getESSs(NIESSID[])", null);
                NIConfigQueryResult query = this.getDomainService().getESSs( ESSIDarray );
                if (query.isSuccessful()) {

                    LogUtilities.log(this, "ESSNI return: NIDomainService.getESSs(NIESSID[]): SUCCESS", null);
                    List essList = query.getResourceList();
                    // One ID should yield exactly one result. Zero or several results are reported
                    // as an unsuccessful query carrying the query's code.
                    if ( essList.size() != 1 ) {
                        LogUtilities.throwError(this, "getCurrentESS(  ), NIDomainService)", new ConsoleException(CfgMessageConstants.QUERY_UNSUCCESSFUL_EXCEPTION, "" + query.getCode()));
                    }
                    else {
                        localCurrentESS = (NIESS)essList.get(0);
                    }
                }
                else {
                    // A failed query is reported with the same message constant, but without a
                    // code.
                    LogUtilities.throwError(this, "getCurrentESS(  ), NIDomainService)", new ConsoleException(CfgMessageConstants.QUERY_UNSUCCESSFUL_EXCEPTION));
                }
            }
            catch (NIServerException ex) {
                // Server-side errors are converted to a ConsoleException before being reported.
                LogUtilities.throwError(this, "getCurrentESS(  )", EssUtilities.createConsoleExceptionfromNIServerException(ex));
            }
        }

        LogUtilities.logExit(this, "getCurrentESS(  )", null);

        return localCurrentESS;
    }

    /**
     *  Sets the ESSId for the current ESS.
     *
     * @param currentESSID  a <code>NIESSID</code> value
     */
    public void setCurrentESSID( NIESSID currentESSID ) {
        LogUtilities.logEntry(this, "setCurrentESSID( NIESSID currentESSID )", null);
        // Only the ID changes here and the stored state is left as it is. A cached ESS with a
        // different ID is bypassed by the ID comparison in getCurrentESS.
        this.currentESSID = currentESSID;
    }

    /**
     * Returns the ESSID of the current ESS.
     *
     * @return a <code>NIESSID</code> value
     */
    public NIESSID getCurrentESSID() {
        return currentESSID;
    }

    /**
     * Sets the state from the current ESS.
     *
     * @param essState an instance of <code>NIESSState</code>
     */
    public void setEssState( NIESSState essState ) {
        LogUtilities.logEntry(this, "setEssState( NIESSState essState )", null);
        this.essState = essState;
    }

    /**
     * Retrieves the ESS state from the current ESS object.
     *
     * @return a <code>NIESSState</code> value
     */
    public NIESSState getEssState() {
        return essState;
    }

    /**
     * Retrieves the ESS state from the current ESS.
     * 
     */
    public void getEssStateFromESSNI()
            throws ConsoleException {

        LogUtilities.logEntry(this, "getEssStateFromESSNI(  )", null);

        LogUtilities.log(this, "ESSNI call: NIESS.getState(  )", null);
        // Each call goes back to the ESS for a fresh state and overwrites the stored one. The
        // status page's refresh relies on this to show current data.
        NIESSState state = this.getCurrentESS().getState();
        LogUtilities.log(this, "ESSNI return: NIESS.getState(  ) = " + state.toString(), null);

        this.setEssState( state );

        LogUtilities.logExit(this, "getEssStateFromESSNI(  )", null);

    }
    public String getStateText() {
        LogUtilities.logEntry(this, "getStateText(  )", null);

        // The checks run in a fixed order and the first matching state class picks the label; for
        // example, a NIESSStateQuiescing state yields the going-offline label. A null state, or
        // any class not listed, matches none of the checks and falls through to the not-valid
        // label.
        if ( getEssState() instanceof NIESSStateFenced ) {
            return getConsoleResource().getString("LAB_STORAGE_IMAGE_STATUS_FAILED_MODE");
        }
        else {
            if ( getEssState() instanceof NIESSStateForcedQuiescing ) {
                return getConsoleResource().getString("LAB_STORAGE_IMAGE_STATUS_FORCING_OFFLINE_MODE");
            }
            else {
                if ( getEssState() instanceof NIESSStateOffline ) {
                    return getConsoleResource().getString("LAB_STORAGE_IMAGE_STATUS_OFFLINE_MODE");
                }
                else {
                    if ( getEssState() instanceof NIESSStateOnline ) {
                        return getConsoleResource().getString("LAB_STORAGE_IMAGE_STATUS_ONLINE_MODE");
                    }
                    else {
                        if ( getEssState() instanceof NIESSStateQuiescing ) {
                            return getConsoleResource().getString("LAB_STORAGE_IMAGE_STATUS_GOING_OFFLINE_MODE");
                        }
                        else {
                            if ( getEssState() instanceof NIESSStateQuiescingException ) {
                                return getConsoleResource().getString("LAB_STORAGE_IMAGE_STATUS_GOING_OFFLINE_EXCEPTIONS_MODE");
                            }
                            else {
                                if ( getEssState() instanceof NIESSStateResuming ) {
                                    return getConsoleResource().getString("LAB_STORAGE_IMAGE_STATUS_COMING_ONLINE_MODE");
                                }
                            }
                        }
                    }
                }
            }
        }

        return getConsoleResource().getString("LAB_STORAGE_IMAGE_STATUS_NOT_VALID");

    }

    public void populate(Hashtable params)
            throws ConsoleException {

        LogUtilities.logEntry(this, "populate", "(Hashtable)");

        // The ID must be stored before the state query, because both the ESS lookup and the domain
        // service lookup use it. If the key is missing, null is stored.
        setCurrentESSID((NIESSID) params.get( "PARAMETER_ESS_ID" ));
        this.getEssStateFromESSNI();

        LogUtilities.logExit(this, "populate", "(Hashtable)" );

    }

    /**
     * @see com.ibm.storage.console.ess.adaptor.EssPageModel#releaseResources()
     */
    public void releaseResources() {
        LogUtilities.logEntry(this, "releaseResources", "");
        // Nothing is released; only entry and exit are logged.
        LogUtilities.logExit(this, "releaseResources", "");
    }

    /**
     * Return the initparam Hashtable
     */
    /* (non-Javadoc)
     * @see com.ibm.storage.console.ess.adaptor.EssPageModel#getInitParams()
     */
    protected Hashtable getInitParams()
            throws ConsoleException {

        LogUtilities.logEntry(this, "getInitParams()", null);

        // With no current ID the method returns null rather than an empty table.
        Hashtable params = null;

        NIESSID essID = getCurrentESSID();
        if ( null != essID ) {
            params = new Hashtable();
            params.put( "PARAMETER_ESS_ID", essID );
        }

        LogUtilities.logExit(this, "getInitParams()", null);

        return params;
    }

    /**
     * Return the NIDomainService
     * 
     * @return NIDomainService service manager
     */
    private NIDomainService getDomainService() {
        // The services are chosen per ESS ID, so this depends on setCurrentESSID having been
        // called.
        return this.getEssDomainManager().getNIServices(this.getCurrentESSID()).getDomainService();
    }

    private NIESSID currentESSID;
    private NIESSState essState;
    private NIESS currentESS;

}
