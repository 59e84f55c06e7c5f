package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainUtilities;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.ess.util.UnavailableSf;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIESSDomainElement;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIESSDomainResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.sa.NISAGuestCmd;
import com.ibm.storage.ess.ni.sa.NISAResult;
import com.ibm.storage.ess.ni.services.NIDiagnosticControlService;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIInitialConfigurationService;

import java.net.InetAddress;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * The class represents the model for the Restricted Service Actions panel.
 */
public class RestrictedServiceActionsModel extends EssPageModel {

    /**
     * Constructor.
     *
     * @param  domainManager    Instance of an EssDomainManager class
     */
    public RestrictedServiceActionsModel(EssDomainManager domainManager) {
        super(domainManager);
        final String methodName = "RestrictedServiceActionsModel(...)-constructor";
        LogUtilities.logEntry(this, methodName, null);
        LogUtilities.logExit(this, methodName, null);
    }

    /**
     * This method returns a model representing the list of available action to perform for a Storage Unit.
     *
     * @return    A model containing a list of actions.
     * @exception ConsoleException Unexpected error occurred.
     */
    public EssListModel getActionListModel() throws ConsoleException {
        final String methodName = "getActionListModel()";
        LogUtilities.logEntry(this, methodName, null);
        if (null == this.actionListModel) {
            NIStorageFacility sf = this.getCurrentSf();
            boolean isUnavailable = sf == null || sf instanceof UnavailableSf;
            // Suffix shown after the warmstart label, built before the availability check. It
            // stays " <plant+sequence> - <unavailable label>" only when sf is null or an UnavailableSf.
            // With plant "13" and sequence "12345" it reads " <1312345> - " followed by that
            // label.
            String sequence = " <" + this.getCurrentSfId().getESS().getManufacturePlant() + this.getCurrentSfId().getESS().getSequence() + "> - " + this.getConsoleResource().getString("LAB_LABEL_UNAVAILABLE");
            LogUtilities.log(this, methodName, "storage unit is unavailable:" + isUnavailable);
            // An available unit with a null or blank user name shows the bracketed plant and
            // sequence, for example " <1312345>". Otherwise a space and the user name are shown.
            if (!isUnavailable) {
                String name = sf.getUserName();
                if ( ( name == null ) || ( "".equals( name.trim() ) ) ) {
                    sequence = " <" + this.getCurrentSfId().getESS().getManufacturePlant() + this.getCurrentSfId().getESS().getSequence() + ">";
                } else {
                    sequence =  " " + name;
                }
            }
            // The list is built only once and then cached. populate clears it first so the suffix
            // follows the storage unit that is current now.
            this.actionListModel = new EssListModel(this.getEssDomainManager());
            // Each entry's id is the bare resource string, without the suffix, so the selection id
            // does not change when the unit name changes.
            this.actionListModel.addElement(
                    this.getConsoleResource().getString("RLB_RESTRICTED_SERVICE_ACTIONS_SELECT"),
                    this.getConsoleResource().getString("RLB_RESTRICTED_SERVICE_ACTIONS_SELECT"));

            // If storage unit is unavailable, then leave out the warmstart option
            if (!isUnavailable)
            {
                // An UnavailableSf gets only the prompt entry, so warmstart cannot be chosen for
                // it.
                this.actionListModel.addElement(
                        this.getConsoleResource().getString("RLB_SU_ACTION_WARMSTART") + sequence,
                        this.getConsoleResource().getString("RLB_SU_ACTION_WARMSTART"));
            }


            // The prompt entry starts selected, so a fresh list has no action picked.
            this.actionListModel.setSelectedIds(new Comparable[]{
                this.getConsoleResource().getString("RLB_RESTRICTED_SERVICE_ACTIONS_SELECT")});
        }
        LogUtilities.logExit(this, methodName, "" + this.actionListModel);
        return this.actionListModel;
    }

    /**
     * Return the storage unit.
     *
     * @return    The current storage unit.
     */
    public NIStorageFacility getCurrentSf() {
        final String methodName = "getCurrentSf()";
        LogUtilities.logEntry(this, methodName, null);
        LogUtilities.logExit(this, methodName, "" + this.currentSf);
        return this.currentSf;
    }

    /**
     * Return the storage unit ID.
     *
     * @return    The current storage unit id.
     */
    public NIStorageFacilityID getCurrentSfId() {
        final String methodName = "getCurrentSfId()";
        LogUtilities.logEntry(this, methodName, null);
        LogUtilities.logExit(this, methodName, "" + this.currentSfId);
        return this.currentSfId;
    }

    /**
     * Set the guest login IP on the left side of the storage unit.
     *
     */
    public void setLeftIP(InetAddress address) {
        final String methodName = "setLeftIP()";
        LogUtilities.logEntry(this, methodName, "" + address);
        this.leftIP = address;
        LogUtilities.logExit(this, methodName, null);
    }

    /**
     * Return the guest login IP on the left side of the storage unit.
     *
     * @return    The left IP.
     */
    public InetAddress getLeftIP() {
        final String methodName = "getLeftIP()";
        LogUtilities.logEntry(this, methodName, null);
        LogUtilities.logExit(this, methodName, "" + this.leftIP);
        return this.leftIP;
    }

    /**
     * Set the login name used for this action.
     *
     */
    public void setLoginName(String login) {
        final String methodName = "setLoginName()";
        LogUtilities.logEntry(this, methodName, "" + login);
        this.loginName = login;
        LogUtilities.logExit(this, methodName, null);
    }

    /**
     * Return the login name used for this action.
     *
     * @return    The login id.
     */
    public String getLoginName() {
        final String methodName = "getLoginName()";
        LogUtilities.logEntry(this, methodName, null);
        LogUtilities.logExit(this, methodName, this.loginName);
        return this.loginName;
    }

    /**
     * Set the login password used for this action.
     *
     */
    public void setLoginPwd(String loginPw) {
        final String methodName = "setLoginPwd()";
        LogUtilities.logEntry(this, methodName, null);
        this.loginPwd = loginPw;
        LogUtilities.logExit(this, methodName, null);
    }

    /**
     * Return the login password used for this action.
     *
     * @return    The login password.
     */
    public String getLoginPwd() {
        final String methodName = "getLoginPwd()";
        LogUtilities.logEntry(this, methodName, null);
        LogUtilities.logExit(this, methodName, null);
        return this.loginPwd;
    }

    /**
     * Set the guest login IP on the right side of the storage unit.
     *
     */
    public void setRightIP(InetAddress address) {
        final String methodName = "setRightIP()";
        LogUtilities.logEntry(this, methodName, "" + address);
        this.rightIP = address;
        LogUtilities.logExit(this, methodName, null);
    }

    /**
     * Return the guest login IP on the right side of the storage unit.
     *
     * @return    The right IP.
     */
    public InetAddress getRightIP() {
        final String methodName = "getRightIP()";
        LogUtilities.logEntry(this, methodName, null);
        LogUtilities.logExit(this, methodName, "" + this.rightIP);
        return this.rightIP;
    }

    /**
     * This method returns a model representing the list of server to perform for a Storage Unit.
     *
     * @return    A model containing a list of Servers.
     * @exception ConsoleException Unexpected error occurred.
     */
    public EssListModel getServersListModel() throws ConsoleException {
        final String methodName = "getServersListModel()";
        LogUtilities.logEntry(this, methodName, null);
        if (null == this.serversListModel) {
            // The list is built once and kept until releaseResources. populate does not reset it,
            // so the last selection carries over between units.
            this.serversListModel = new EssListModel(this.getEssDomainManager());
            // Id and display text are the same resource string. requestReboot compares selected[0]
            // against these strings, so the keys must match the keys used there.
            this.serversListModel.addElement(
                    this.getConsoleResource().getString("RLB_RESTRICTED_SERVICE_ACTIONS_SELECTED_BOTH"),
                    this.getConsoleResource().getString("RLB_RESTRICTED_SERVICE_ACTIONS_SELECTED_BOTH"));
            this.serversListModel.addElement(
                    this.getConsoleResource().getString("RLB_RESTRICTED_SERVICE_ACTIONS_SELECTED_SERVER0"),
                        this.getConsoleResource().getString("RLB_RESTRICTED_SERVICE_ACTIONS_SELECTED_SERVER0"));
            this.serversListModel.addElement(
                    this.getConsoleResource().getString("RLB_RESTRICTED_SERVICE_ACTIONS_SELECTED_SERVER1"),
                        this.getConsoleResource().getString("RLB_RESTRICTED_SERVICE_ACTIONS_SELECTED_SERVER1"));
            // "Both" starts selected, so requestReboot reboots both servers by default.
            this.serversListModel.setSelectedIds(new Comparable[]{
                this.getConsoleResource().getString("RLB_RESTRICTED_SERVICE_ACTIONS_SELECTED_BOTH")});
        }
        LogUtilities.logExit(this, methodName, null);
        return this.serversListModel;
    }

    /**
     * Get the Storage Facility that is managed by the EssDomain identified by
     * the given storage facility ID. The ESSs of the domain are listed via the
     * Initial Configuration Service, each storage facility is queried via the
     * Domain Service, and the one matching the current storage facility ID is
     * returned. If querying a storage facility fails, then an UnavailableSf
     * object representing the Storage Facility is used.
     *
     * @param   sfID   The Storage Facility ID
     *
     * @return  The matching storage facility.
     * @throws  ConsoleException   Unexpected error occurred
     * @see     com.ibm.storage.console.ess.domain.EssDomain
     * @see     com.ibm.storage.ess.ni.services.NIDomainService
     * @see     com.ibm.storage.ess.ni.application.resource.NIStorageFacility
     * @see     com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID
     */
    public NIStorageFacility getStorageFacility( NIStorageFacilityID sfID )
            throws ConsoleException {
        final String methodName = "getStorageFacility( NIStorageFacilityID )";
        LogUtilities.logEntry(this, methodName, "" + sfID);
        // get the EssDomain that this storage facility is in
        EssDomain domain = getEssDomainManager().getDomain( sfID );
        NIStorageFacility stfacility = null;
        // Runs before any service is touched, so a domain that fails the precondition check never
        // reaches the ESSNI calls.
        EssDomainUtilities.check1750Preconditions( domain );

        // get the ESSNIServices object from the domain
        try {
            // access the InitialConfigurationService
            NIInitialConfigurationService initialConfigService = domain.getNIServices().getInitialConfigurationService();
            // access the DomainService
            NIDomainService domainService = domain.getNIServices().getDomainService();
            // get the list of ESS objects from this domain
            NIESSDomainResult result = initialConfigService.getESSs();
            // An unsuccessful getESSs result skips the loop and returns null without throwing.
            if( result.isSuccessful() ) {
                Iterator essDomainElemsIter = result.getResourceList().iterator();
                while( essDomainElemsIter.hasNext() ) {
                    NIESSDomainElement domainElem = (NIESSDomainElement)essDomainElemsIter.next();
                    NIESSID essid = domainElem.getESS();
                    // get the storage facility id of the ESS
                    NIStorageFacilityID sfid = essid.getStorageFacility();
                    // Every ESS up to the match is queried, even before its id is compared. A
                    // failure on a non-matching ESS is logged, and the loop then moves on.
                    try {
                        NIConfigQueryResult query = domainService.getStorageFacility( sfid );
                        List resourceList = query.getResourceList();
                        // Only a successful query assigns a facility. Otherwise stfacility keeps
                        // the value left by the previous step, null for any ESS after the first.
                        if ( query != null &&
                             query.isSuccessful() ) {
                            stfacility = ( NIStorageFacility ) resourceList.get( 0 );
                        }
                    } catch ( NIServerException e ) { // if any exception got
                        // The error is logged only. The ESS is then stood in for by an
                        // UnavailableSf, so one facility that cannot be reached does not abort the
                        // scan.
                        LogUtilities.logError(this, methodName, EssUtilities.createConsoleExceptionfromNIServerException(e));
                        // the storage facility could not be queried, so report it as unavailable
                        UnavailableSf unavailSf = new UnavailableSf( sfid );
                        // The value 3 is passed to setUnavailableCec as it stands.
                        unavailSf.setUnavailableCec( 3 );
                        stfacility = unavailSf;
                    }
                    // check if this is the right storage facility
                    if( sfid.equals( this.getCurrentSfId() ) ) {
                        // set the left and right IPs once we find the facility
                        this.setLeftIP( domainElem.getLeftNode() );
                        this.setRightIP( domainElem.getRightNode() );
                        // stop looking
                        break;
                    } else {
                        // Cleared so that a facility from a non-matching ESS is never returned. If
                        // no ESS matches, the method returns null.
                        stfacility = null;
                    } // if sfid equals getcurrentsfid
                } // while
            }
        } catch(NIServerException ex) {
            // A failure getting the services or the ESS list is turned into a ConsoleException and
            // thrown.
            LogUtilities.throwError(this, methodName, EssUtilities.createConsoleExceptionfromNIServerException(ex));
        }
        LogUtilities.logExit(this, methodName, "" + stfacility);
        return stfacility;
    }

    /**
     * Set the storage unit guest password used for this action.
     *
     */
    public void setSuGuestPwd( String guestPw ) {
        final String methodName = "setSuGuestPwd()";
        LogUtilities.logEntry(this, methodName, null);
        this.suGuestPwd = guestPw;
        LogUtilities.logExit(this, methodName, null);
    }

    /**
     * Return the storage unit guest password used for this action.
     *
     * @return    The guest password.
     */
    public String getSuGuestPwd() {
        final String methodName = "getSuGuestPwd()";
        LogUtilities.logEntry(this, methodName, null);
        LogUtilities.logExit(this, methodName, null);
        return this.suGuestPwd;
    }

    /**
     * This method gets called when the a new Storage Unit page is going to be displayed.
     *
     * @param  params      Hashtable with all parameters required to populate the data for the panel.
     * @exception ConsoleException Unexpected error occurred.
     * @exception MultipleConsoleExceptions   Unexpected errors occurred.
     */
    public void populate(Hashtable params) throws ConsoleException, MultipleConsoleExceptions {
        final String methodName = "populate()";
        LogUtilities.logEntry(this, methodName, "" + params);
        // Order matters here. getStorageFacility matches against the current id, and
        // getActionListModel reads the current sf, so the id is set first, then the facility, then
        // the list.
        this.setCurrentSfId(EssUnitsUtils.getSFID(params));
        this.setCurrentSf(this.getStorageFacility(this.getCurrentSfId()));
        // Clearing forces getActionListModel to rebuild with the new unit's name and availability.
        this.setActionListModel(null);
        this.getActionListModel();
        LogUtilities.logExit(this, methodName, null);
    }

    /**
     * Reboot Kona. Call NI method.
     *
     * @param  kona   The IP address of Kona.
     * @param   dual  A boolean indicating if the reboot command should be
     *               sent to both konas (or just one of them).
     * @exception ConsoleException Unexpected error occurred.
     */
    public void rebootKona(InetAddress kona, boolean dual) throws ConsoleException {
        final String methodName = "rebootKona(InetAddress kona, boolean dual)";
        LogUtilities.logEntry(this, methodName, "ip:" + kona + " dual:" + dual);
        NISAGuestCmd guestCMD = new NISAGuestCmd();
        NISAResult result = null;

        LogUtilities.log(this, methodName, "ESSNI call: rebootKona(InetAddress kona) ");
        // dual true asks for both servers to be rebooted through the given address. false reboots
        // only the server at that address.
        result = guestCMD.reboot(this.getCurrentSfId().getESS(), kona, this.getSuGuestPwd(), dual);
        LogUtilities.log(this, methodName, "ESSNI call return:rebootKona(InetAddress kona)" + (null == result ? " null" : (" success:" + result.isSuccessful() + " code:" + result.getCode())));

        // A failed result is logged and then thrown as a ConsoleException built from the ESSNI
        // return code.
        if( !result.isSuccessful() ) {
            LogUtilities.logError(this, methodName, EssUtilities.createConsoleExceptionFromESSNIReturnCode(result.getCode(), ""));
            LogUtilities.throwError(this, methodName, EssUtilities.createConsoleExceptionFromESSNIReturnCode(result.getCode(), ""));
        }
        LogUtilities.logExit(this, methodName, null);
    }

    /**
     * Called when the page is going away.
     *
     */
    public void releaseResources() {
        final String methodName = "releaseResources()";
        LogUtilities.logEntry(this, methodName, null);
        // Drops the ids, both list models, the IPs and every stored password and login. Getters
        // return null until populate runs again.
        this.currentSfId = null;
        this.currentSf = null;
        this.actionListModel = null;
        this.loginName = null;
        this.loginPwd = null;
        this.suGuestPwd = null;
        this.leftIP = null;
        this.rightIP = null;
        this.serversListModel = null;
        LogUtilities.logExit(this, methodName, null);
    }

    /**
     * Place the storage unit in CST mode.
     *
     * @param    params   Any parameters necessary to perform the task.
     * @exception    ConsoleException    An unexpected error occurred.
     */
    public void requestCST(Hashtable params) throws ConsoleException {
        final String methodName = "requestCST()";
        LogUtilities.logEntry(this, methodName, null);
        LogUtilities.log(this, methodName, "Param: leftIP=" + this.getLeftIP());
        LogUtilities.log(this, methodName, "Param: rightIP=" + this.getRightIP());
        // The long-running task name, domain, ESS and resource are described before the ESSNI
        // call, so they are in place while the CST runs.
        this.setLongRunningTaskName(this.getConsoleResource().getString("RLB_RESTRICTED_SERVICE_ACTIONS_CST_LRT_TITLE"));
        // Set EssDomainID
        EssDomain domain = this.getEssDomainManager().getDomain(this.getCurrentSfId());
        if (null != domain)
            this.setLongRunningTaskEssDomainID(domain.getId());

        new MultipleConsoleExceptions();
        NISAGuestCmd guestCMD = new NISAGuestCmd();
        NISAResult result = null;

        // Get the ESSID
        NIESSID essid = this.getCurrentSfId().getESS();

        // Describe the long running task
        this.setLongRunningTaskEssID(essid);
        String nickname = this.getCurrentSf().getUserName();
        // With no nickname, the serial number in angle brackets names the task resource.
        if (null == nickname || 0 == nickname.length())
            nickname = "<" + EssUnitsUtils.getSerialNumber(this.getCurrentSfId()) + ">";
        this.setLongRunningTaskResource(nickname);
        this.setLongRunningTaskStatus(this.getConsoleResource().getString("RLB_RESTRICTED_SERVICE_ACTIONS_CST_LRT_STATUS"));

        // get the IP for left controller
        InetAddress leadKona = this.getLeftIP();
        // log the ESSNI call
        LogUtilities.log(this, methodName, "ESSNI call: cst(" + essid + "," + leadKona + ",guestpassword" + ") ");

        // make the ESSNI call
        result = guestCMD.cst(this.getCurrentSfId().getESS(), this.getLeftIP(), this.getSuGuestPwd());
        // log the ESSNI returned code
        LogUtilities.log(this, methodName, "ESSNI call return:cst(..)" + (null == result ? " null" : (" success:" + result.isSuccessful() + " code:" + result.getCode())));

        // On failure the task status is set to failed before the exception is thrown. Success is
        // recorded only after the call returns successfully.
        if( !result.isSuccessful() ) {
            this.setLongRunningTaskStatus(this.getConsoleResource().getString("RLB_FAILED_STRING"));
            ConsoleException cex = EssUtilities.createConsoleExceptionFromESSNIReturnCode(result.getCode(), "");
            // log and throw out the error
            LogUtilities.logError(this, methodName, cex);
            LogUtilities.throwError(this, methodName, cex);
        }
        this.setLongRunningTaskStatus(this.getConsoleResource().getString("RLB_SUCCESSFUL_STRING"));
        LogUtilities.logExit(this, methodName, null);
    }

    /**
     * Reboot Kona.
     *
     * @param    params   Any parameters necessary to perform the task.
     * @exception    ConsoleException   An unexpected error occurred.
     */
    public void requestReboot(Hashtable params) throws MultipleConsoleExceptions, ConsoleException {
        final String methodName = "requestReboot()";
        LogUtilities.logEntry(this, methodName, null);
        LogUtilities.log(this, methodName, "leftIP=" + this.getLeftIP());
        LogUtilities.log(this, methodName, "rightIP=" + this.getRightIP());
        this.setLongRunningTaskName(this.getConsoleResource().getString("RLB_RESTRICTED_SERVICE_ACTIONS_REBOOT_LRT_TITLE"));
        // Set EssDomainID
        EssDomain domain = this.getEssDomainManager().getDomain(this.getCurrentSfId());
        if (null != domain)
            this.setLongRunningTaskEssDomainID(domain.getId());

        // Get the ESSID
        NIESSID essid = this.getCurrentSfId().getESS();

        // Describe the long running task
        this.setLongRunningTaskEssID(essid);
        String nickname = this.getCurrentSf().getUserName();
        if (null == nickname || 0 == nickname.length())
            nickname = "<" + EssUnitsUtils.getSerialNumber(this.getCurrentSfId()) + ">";
        this.setLongRunningTaskResource(nickname);

        // Reboot errors are gathered here and thrown together after the selected branch has run.
        MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
		Comparable selected[] = this.getServersListModel().getSelectedIds();
		// With nothing selected the method returns before any status is set, and no reboot is
		// sent.
		if (null == selected || 0 == selected.length) {
			LogUtilities.logExit(this, methodName, "no server was selected");
			return;
		} else if (((String) selected[0]).equals(this.getConsoleResource().getString("RLB_RESTRICTED_SERVICE_ACTIONS_SELECTED_BOTH"))) {
			// "Both" reboots through the left IP with dual set to true, so the right IP appears
			// only in the status text. getHostAddress needs both IPs to be set, as
			// getStorageFacility sets them on a match.
			this.setLongRunningTaskStatus(
					this.getConsoleResource().getString("RLB_RESTRICTED_SERVICE_ACTIONS_REBOOT_LRT_STATUS")
							+ " " + this.getLeftIP().getHostAddress() + ", " + this.getRightIP().getHostAddress());
			try {
				this.rebootKona(this.getLeftIP(), true);
			} catch (ConsoleException e) {
				mce.addConsoleException(e);
			}
		} else if (((String) selected[0]).equals(this.getConsoleResource().getString("RLB_RESTRICTED_SERVICE_ACTIONS_SELECTED_SERVER0"))) {
			// Server 0 is reached through the left IP and server 1 through the right IP. Each is
			// rebooted alone, with dual set to false.
			this.setLongRunningTaskStatus(
					this.getConsoleResource().getString("RLB_RESTRICTED_SERVICE_ACTIONS_REBOOT_LRT_STATUS")
							+ " " + this.getLeftIP().getHostAddress());
			try {
				this.rebootKona(this.getLeftIP(), false); // server 0
			} catch (ConsoleException e) {
				mce.addConsoleException(e);
			}
		} else if (((String) selected[0]).equals(this.getConsoleResource().getString("RLB_RESTRICTED_SERVICE_ACTIONS_SELECTED_SERVER1"))) {
			this.setLongRunningTaskStatus(
					this.getConsoleResource().getString("RLB_RESTRICTED_SERVICE_ACTIONS_REBOOT_LRT_STATUS")
							+ " " + this.getRightIP().getHostAddress());
			try {
				this.rebootKona(this.getRightIP(), false); // server 1
			} catch (ConsoleException e) {
				mce.addConsoleException(e);
			}
		} // if
		// If there were any exceptions, then throw them
		if (null != mce.getConsoleExceptions() && mce.getConsoleExceptions().size() > 0) {
			this.setLongRunningTaskStatus(this.getConsoleResource().getString("RLB_FAILED_STRING"));
			LogUtilities.throwError(this, methodName, "", mce);
		}
		this.setLongRunningTaskStatus(this.getConsoleResource().getString("RLB_SUCCESSFUL_STRING"));
		LogUtilities.logExit(this, methodName, null);
    }

    /**
     * Warm start the storage unit.
     *
     * @exception ConsoleException   An unexpected error occurred.
     */
    public void  requestWarmstart() throws ConsoleException {
        final String methodName = "requestWarmstart()";
        LogUtilities.logEntry(this, methodName, null);
        NIResult result = null;
        try {
           // Get the diagnostic control service
           NIDiagnosticControlService dCtrlServ =           getEssDomainManager().getLocalDomain().getNIServices().getDiagnosticControlService();
           LogUtilities.log(this, methodName, "NIDiagnosticControlService null?:" + (null == dCtrlServ));
           // Get the ESSID
           NIESSID essid = this.getCurrentSfId().getESS();
           LogUtilities.log(this, methodName, "ESSNI call dCtrlServ.warmstart(essid)-param:" + essid);
           // make the ESSNI call to warmstart the current essid
           result = dCtrlServ.warmstart(essid);
           // log the ESSNI returned code
           LogUtilities.log(this, methodName, "ESSNI call return:" + result);
        } catch( NIServerException ex) {
           LogUtilities.logError(this, methodName, EssUtilities.createConsoleExceptionfromNIServerException(ex));
           // NIServerException from the service lookup or the warmstart call is logged and then
           // rethrown as a ConsoleException.
           LogUtilities.throwError(this, methodName, EssUtilities.createConsoleExceptionfromNIServerException(ex));
        }

        // Check the results of the warmstart
        if (!result.isSuccessful())
        {
           // The warmstart call failed so throw an exception with the reason
           LogUtilities.throwError(this, methodName, EssUtilities.createConsoleExceptionFromESSNIReturnCode(result.getCode(), ""));
        }
        LogUtilities.logExit(this, methodName, null);
    }

    /**
     * This method is called when an instnace of the panel is created, this
     * method returns the hashtable of any paramters that are needed by the
     * panel when first initializing.
     *
     * @return    Always null; the panel needs no initialization parameters.
     * @exception ConsoleException Unexpected error occurred.
     */
    protected Hashtable getInitParams() throws ConsoleException {
        final String methodName = "getInitParams()";
        LogUtilities.logEntry(this, methodName, null);
        LogUtilities.logExit(this, methodName, null);
        return(null);
    }


    /**
     * Set the the action list model.
     *
     */
    private void setActionListModel(EssListModel newModel) {
        // The logged method name here reads getActionListModel(), not this setter's name.
        final String methodName = "getActionListModel()";
        LogUtilities.logEntry(this, methodName, "" + newModel);
        this.actionListModel = newModel;
        LogUtilities.logExit(this, methodName, null);
    }

    /**
     * Set the current storage unit.
     *
     */
    private void setCurrentSf(NIStorageFacility facility) {
        final String methodName = "setCurrentSf()";
        LogUtilities.logEntry(this, methodName, "" + facility);
        this.currentSf = facility;
        LogUtilities.logExit(this, methodName, null);
    }

    /**
     * Set the current storage unit ID.
     *
     */
    private void setCurrentSfId(NIStorageFacilityID facilityID) {
        final String methodName = "setCurrentSfId()";
        LogUtilities.logEntry(this, methodName, "" + facilityID);
        this.currentSfId = facilityID;
        LogUtilities.logExit(this, methodName, null);
    }

    //
    // members
    //
    public InetAddress leftIP = null;
    public InetAddress rightIP = null;
    private EssListModel actionListModel = null;
    private EssListModel serversListModel = null;
    private NIStorageFacility currentSf = null;
    private NIStorageFacilityID currentSfId = null;
    private String loginName = null;
    private String loginPwd = null;
    private String suGuestPwd = null;
}
