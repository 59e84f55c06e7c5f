/*
 * Builds and keeps up to date a table with one row per storage image, drawn from connected
 * domains. populate(List) clears the rows, asks each connected domain for its images and turns
 * each one into a row through createRow. createRow builds a full row for an NIESS and a sparser
 * row when only an NIESSID is known. Row building reads the shared currentDomain and configAdvisor
 * fields, so these must be set for the domain whose images are being processed before any row is
 * built. After populate(List), listeners on each domain's event service and on the domain manager
 * add, replace or remove rows as images are created, changed or deleted and as domains come and
 * go. The other populate overload fills the table with the images of a single storage unit from
 * the first domain only.
 */
package com.ibm.storage.console.ess.cfg.storageimages;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsUtils;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainManagerOffline;
import com.ibm.storage.console.ess.domain.EssDomainUtilities;
import com.ibm.storage.console.ess.domain.IEssDomainManagerListener;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableNumberCellInfo;
import com.ibm.storage.console.ess.gui.EssTableStatusCellInfo;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.NIEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSDeletedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.option.config.NIESSState;
import com.ibm.storage.ess.ni.option.config.NIESSStateFenced;
import com.ibm.storage.ess.ni.option.config.NIESSStateForcedQuiescing;
import com.ibm.storage.ess.ni.option.config.NIESSStateOffline;
import com.ibm.storage.ess.ni.option.config.NIESSStateOnline;
import com.ibm.storage.ess.ni.option.config.NIESSStateQuiescing;
import com.ibm.storage.ess.ni.option.config.NIESSStateQuiescingException;
import com.ibm.storage.ess.ni.option.config.NIESSStateResuming;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIEventService;

import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/**
 * This class populates the storage image view table. The storage image view
 * lists storage images by itself and when we display the storage image details
 * of storage unit, we use this same class and call populate(list, unit)
 */
public class StorageImageTableModel extends EssTableModel implements IEssDomainManagerListener {

    /**
     * Constructor
     * 
     * @param dm
     *            EssDomainManager
     * @param hasMapping
     *            true or false
     * @param consoleResource
     *            the console resource
     * @throws ConsoleException
     */

    public StorageImageTableModel(EssDomainManager dm, boolean hasMapping, ConsoleResource consoleResource)
            throws ConsoleException {
        // The third superclass argument is null; the columns are supplied afterwards by
        // configureTableModel.
        super(dm, hasMapping, null);
        // Must run before configureTableModel, because that method reads every column label
        // through getConsoleResource.
        this.setConsoleResource(consoleResource);
        configureTableModel();
    }

    /**
     * Set the current domain
     * 
     * @param cr
     *            EssDomain
     */

    public void setCurrentDomain(final EssDomain cr) {
        // The domain set here is read later by getState, getPlexNickname and create2107_1750Row,
        // so callers set it before building the rows for a domain's images.
        currentDomain = cr;
    }

    /**
     * Get the current domain
     * 
     * @return EssDomain
     */

    public EssDomain getCurrentDomain() {
        return currentDomain;
    }

    /**
     * Get the state of ESS
     * 
     * @param ess
     *            the ess
     * @param nisf
     *            the NIStorageFacility
     * @return the state of ess
     * @throws ConsoleException
     */

    public String getState(NIESS ess, NIStorageFacility nisf) throws ConsoleException {
        // Returns a status resource key, not display text; create2105Row and create2107_1750Row
        // hand the key to EssTableStatusCellInfo together with the console resource.
        LogUtilities.logEntry(this, "getState", new StringBuffer().append(ess).append(", ").append(nisf).toString());
        // Stays -1 when no facility is given, so the powered-off test below cannot match.
        int power = -1;
        // Returned unchanged when the connection type is not 3, 5 or 1, or when no branch below
        // matches.
        String state = "CML_ESS_TABLE_STATUS_UNAVAILABLE";

        EssDomain theDomain = getCurrentDomain();
        // The type is taken from the current domain, not from the arguments, so a current domain
        // must already be set.
        int ictype = theDomain.getConnectionType();
        LogUtilities.log(this, "getState", new StringBuffer().append("Storage image type: ").append(ictype).toString());

        NIESSState essState = null;

        // create2105Row passes a null ess, so for such rows only the facility's power state can
        // change the status.
        if (ess != null) {
            essState = ess.getState();
        }

        if (null != nisf) {
            power = nisf.getPowerState();
        }

        // The checks below are separate ifs, so a later match overrides an earlier one; for
        // example an online image whose facility reports power state 1 ends as POWERED_OFF, not
        // NORMAL.
        if (ictype == 3) {
            if (essState instanceof NIESSStateOnline) {
                state = "CML_ESS_TABLE_STATUS_NORMAL";
            }

            if (essState instanceof NIESSStateOffline || essState instanceof NIESSStateResuming
                    || essState instanceof NIESSStateQuiescing || essState instanceof NIESSStateQuiescingException
                    || essState instanceof NIESSStateForcedQuiescing) {
                state = "CML_ESS_TABLE_STATUS_WARNING";
            }

            if (essState instanceof NIESSStateFenced) {
                state = "CML_ESS_TABLE_STATUS_FAILED";
            }

            if (power == 1) {
                state = "CML_ESS_TABLE_STATUS_POWERED_OFF";
            }
        }

        else if (ictype == 5 || ictype == 1) {
            int dStatus = theDomain.getConnectionStatus();
            if (1 == dStatus) {
                state = "CML_ESS_TABLE_STATUS_CONNECTED";
            }
            else if (3 == dStatus || 4 == dStatus) {
                state = "CML_ESS_TABLE_STATUS_UNAVAILABLE";
            }
            else if (2 == dStatus) {
                state = "CML_ESS_TABLE_STATUS_LOGIN_ERROR";
            }
        }

        LogUtilities.logExit(this, "getState", new StringBuffer().append("state=").append(state).toString());
        return state;
    }

    /**
     * Get the total storage
     * 
     * @param essID
     *            the ess id
     * @return the total storage
     */

    public double getTotalStorageGB(NIESSID essID) {
        // Asks the current configuration advisor, so setConfigAdvisor must have been called for
        // the right domain first.
        LogUtilities.logEntry(this, " getTotalStorageGB ", new StringBuffer().append("(").append(essID).append(")")
                .toString());
        // -1.0 marks a failed lookup; the row builders test for exactly this value to hide the
        // capacity cell.
        double gb = -1.0;

        try {
            gb = getConfigAdvisor().getTotalStorageGB(essID);
        }
        catch (NIServerException ne) {
            // Server and advisor errors are only logged, never rethrown, so the caller always gets
            // a number.
            LogUtilities.logError(this, " getTotalStorageGB( essID ) ", EssUtilities
                    .createConsoleExceptionfromNIServerException(ne));
        }
        catch (NICAException ce) {
            LogUtilities.logError(this, " getTotalStorageGB( essID ) ", EssUtilities
                    .createConsoleExceptionfromNICAException(ce));
        }

        LogUtilities.logExit(this, " getTotalStorageGB ", new StringBuffer().append("(").append(essID).append(")")
                .toString());

        return gb;
    }

    /**
     * IEssDomainManagerListner method
     * 
     * @param domain
     *            EssDomain
     * @throws ConsoleException
     */

    public void onDomainAdded(EssDomain domain) throws ConsoleException {
        // Appends rows for the new domain's images without clearing the rows already in the table.
        LogUtilities.logEntry(this, "onDomainAdded", new StringBuffer().append("domain = ").append(domain).toString());
        // The current domain changes even when the domain turns out to be unconnected and no rows
        // are added.
        setCurrentDomain(domain);
        if (domain.checkConnection()) {

            // The advisor set here stays in effect after this call; the event listeners below
            // change the current domain but never the advisor.
            setConfigAdvisor(domain.getConfigurationAdvisor());
            List imgs = EssDomainUtilities.getSFIs(domain);

            if (imgs != null) {
                LogUtilities.log(this, "images list size = ", String.valueOf(imgs.size()));

                // Each image gets a fresh key that is used both inside the row as a link parameter
                // and as the row key in addRow.
                for (int k = 0; k < imgs.size(); k++) {
                    String key = generateKey();
                    // The list may hold full NIESS objects or bare NIESSID values; either way the
                    // NIESSID becomes the row id, and any other element leaves it null.
                    Object current = imgs.get(k);
                    NIESSID essid = null;
                    if (current instanceof NIESS) {
                        essid = (NIESSID) ((NIESS) current).getID();
                    }
                    else if (current instanceof NIESSID) {
                        essid = (NIESSID) current;
                    }
                    // getStorageFacility casts the element to NIESS for connection types 1, 3, 10
                    // and 11, so for those types the list must hold NIESS objects.
                    NIStorageFacility nisf = getStorageFacility(domain, current);
                    addRow(createRow(current, key, nisf), essid, key);
                }
            }
            else {
                LogUtilities.log(this, "images list is NULL!!!", null);
            }
        }
        else {
            LogUtilities.log(this, "onDomainAdded", " domain is not connected");
        }

        LogUtilities.logExit(this, "onDomainAdded", "");
    }

    /**
     * IEssDomainManagerListener method.
     * 
     * @param domain
     *            EssDomain
     * @throws ConsoleException
     */

    public void onDomainAddedBefore(EssDomain domain) throws ConsoleException {
    }

    /**
     * IEssDomainManagerListener method.
     * 
     * @param domain
     *            EssDomain
     * @throws ConsoleException
     */

    public void onDomainRemoved(EssDomain domain) throws ConsoleException {
        // Removes the rows of the domain's images as the domain reports them now, matching each
        // row by its NIESSID.
        LogUtilities.logEntry(this, "onDomainRemoved", new StringBuffer().append("domain = ").append(domain).toString());
        // An unconnected domain cannot be queried for its images, so its rows stay in the table.
        if (domain.checkConnection()) {

            domain.getNIServices().getDomainService();

            List imgs = EssDomainUtilities.getSFIs(domain);

            if (imgs != null) {

                for (int k = 0; k < imgs.size(); k++) {
                    generateKey();
                    Object current = imgs.get(k);
                    NIESSID essid = null;
                    if (current instanceof NIESS) {
                        essid = (NIESSID) ((NIESS) current).getID();
                    }
                    else if (current instanceof NIESSID) {
                        essid = (NIESSID) current;
                    }
                    // The id is taken from the element the same way as when rows are added, so it
                    // matches the id given to addRow.
                    removeRow(essid);
                }
            }
            else {
                LogUtilities.log(this, "images list is NULL!!!", null);
            }

        }
        else {
            LogUtilities.log(this, "onDomainAdded", "domain not connected");
        }
        LogUtilities.logExit(this, "onDomainRemuved", "");
    }

    /**
     * IEssDomainManagerListener method.
     * 
     * @param domain
     *            EssDomain
     * @throws ConsoleException
     */

    public void onDomainRemovedAfter(EssDomain domain) throws ConsoleException {
    }

    /***************************************************************************
     * Populates the table.
     * 
     * @param domains
     *            a List of ESS Domains
     * @param id
     *            NIStorageFacilityID
     */

    public void populate(List domains, NIStorageFacilityID id) throws ConsoleException {

        // Unlike populate(List), this variant neither removes nor adds event listeners.
        LogUtilities.logEntry(this, "populate(NIStorageFacilityID)", new StringBuffer().append("SU id = ").append(id)
                .toString());
        try {
            setDomains(domains);
            // The selected row ids are saved before the rows are cleared and restored at the end,
            // so a selection survives when the same ids come back.
            Comparable[] selIDs = returnSelectedIDs();
            removeAllRows();
            // With a null or empty list the table is left empty.
            if (domains == null || domains.size() == 0) {
                LogUtilities.log(this, "populate(domains, su)",
                        "the list of domains is null or has no element");
            }
            else {
                // Only the first domain in the list is used; any further domains are ignored.
                EssDomain essD = (EssDomain) domains.get(0);
                if (essD == null) {
                    LogUtilities.log(this, "populate(domains, su)", "domain is null");
                }
                else {
                    setCurrentDomain(essD);

                    setConfigAdvisor(essD.getConfigurationAdvisor());
                    NIDomainService dService = essD.getNIServices().getDomainService();
                    // Queries the images that belong to the storage unit with the given id.
                    NIConfigQueryResult result = dService.getESSs(id);
                    if (result.isSuccessful()) {
                        List essList = result.getResourceList();
                        // Linear search for the facility whose id equals the requested one; it
                        // stops at the first match.
                        ListIterator iter = EssDomainUtilities.getStorageFacilities(essD).listIterator();

                        NIStorageFacility unit = null;

                        while (iter.hasNext()) {
                            NIStorageFacility current = (NIStorageFacility) iter.next();

                            if (current.getID().equals(id)) {
                                unit = current;
                                break;
                            }
                        }

                        // When no facility matches, no rows are added even though the image query
                        // succeeded.
                        if (unit != null) {
                            for (int k = 0; k < essList.size(); k++) {
                                String key = generateKey();
                                NIESS ess = (NIESS) essList.get(k);

                                // Every row from this path is a full NIESS row, keyed by the
                                // image's own id.
                                addRow(createRow(ess, key, unit), ess.getID(), key);
                            }
                        }
                    }
                    else {
                        LogUtilities.log(this, "populate( domain, su )", "the ess query is not succesfull");
                    }
                }
            }
            // If a server exception is raised above, control passes to the catch and the saved
            // selection is not restored.
            restoreSelectedIDs(selIDs);
        }
        catch (NIServerException ne) {
            LogUtilities.throwError(this, "populate(NIStorageFacilityID)", EssUtilities
                    .createConsoleExceptionfromNIServerException(ne));
        }

        LogUtilities.logExit(this, "populate(NIStorageFacilityID)", "");
    }

    /**
     * Populate the table
     * 
     * @param domains
     *            a list of ESS domains
     * @throws ConsoleException
     */

    public void populate(List domains) throws ConsoleException {
        LogUtilities.logEntry(this, "populate(List)", "");

        // Listeners are detached from the previously stored domains before setDomains replaces the
        // list, because removeListeners reads the stored list.
        removeListeners();

        Comparable[] selIDs = returnSelectedIDs();
        removeAllRows();
        // The new list must be stored before addListeners, which registers on whatever list is
        // stored.
        setDomains(domains);

        for (int i = 0; null != getDomains() && i < getDomains().size(); ++i) {

            EssDomain domain = (EssDomain) getDomains().get(i);
            // Null and unconnected domains add no rows.
            if ((domain != null) && domain.checkConnection()) {
                // The current domain and advisor are switched per domain so each row's status,
                // plex name and capacity come from the domain that owns the image.
                setCurrentDomain(domain);
                domain.getNIServices().getDomainService();
                setConfigAdvisor(domain.getConfigurationAdvisor());
                List imgs = EssDomainUtilities.getSFIs(domain);

                for (int k = 0; k < imgs.size(); k++) {
                    String key = generateKey();
                    Object current = imgs.get(k);
                    NIESSID essid = null;
                    if (current instanceof NIESS) {
                        essid = (NIESSID) ((NIESS) current).getID();
                    }
                    else if (current instanceof NIESSID) {
                        essid = (NIESSID) current;
                    }
                    NIStorageFacility nisf = getStorageFacility(domain, current);
                    addRow(createRow(current, key, nisf), essid, key);
                }
            }
        }

        // Selection is restored only after all domains' rows exist, so ids from any domain can be
        // reselected.
        restoreSelectedIDs(selIDs);
        // Pairs with the removeListeners call at the start; each call of this method ends with
        // listeners on the stored domains and on the domain manager.
        addListeners();
        LogUtilities.logExit(this, "populate(List)", "");
    }

    /**
     * Removes all listeners from the domains.
     */

    public void removeListeners() throws ConsoleException {
        // The early return below also skips deregistering from the domain manager at the end.
        LogUtilities.logEntry(this, "removeListeners()", null);

        if (getDomains() == null) {
            return;
        }

        try {
            for (int i = 0; i < getDomains().size(); ++i) {
                EssDomain domain = (EssDomain) getDomains().get(i);
                // Mirrors addListeners: only connected domains are visited.
                if ((domain != null) && domain.checkConnection()) {

                    NIEventService eService = ((EssDomain) getDomains().get(i)).getNIServices().getEventService();

                    // The lazy getters return the same instances that addListeners registered, so
                    // these removals match those objects.
                    eService.removeListener(getESSChangedListener());
                    eService.removeListener(getESSCreatedListener());
                    eService.removeListener(getESSDeletedListener());
                }
            }
        }
        catch (NIServerException ne) {
            // A server exception ends the method here, before the domain manager deregistration.
            LogUtilities.throwError(this, "removeListeners()", new ConsoleException(
                    CfgMessageConstants.SERVER_EXCEPTION, ne));
        }

        getEssDomainManager().removeDomainManagerListener(this);

        LogUtilities.logExit(this, "removeListeners()", null);
    }

    /**
     * Get the available storage
     * 
     * @param essID
     *            the ess id
     * @return the available storage
     */

    private double getAvailableStorageGB(NIESSID essID) {
        // Same contract as getTotalStorageGB: -1.0 when the advisor call fails, with the error
        // logged and not rethrown.
        LogUtilities.logEntry(this, "getAvailableStorageGB - GUI method", new StringBuffer().append("essID = ").append(
                essID).toString());
        double gb = -1.0;

        try {
            gb = getConfigAdvisor().getAvailableStorageGB(essID);
        }
        catch (NICAException ca) {
            LogUtilities.logError(this, "getAvailableStorageGB( NIESSID essID )", EssUtilities
                    .createConsoleExceptionfromNICAException(ca));
        }
        catch (NIServerException ci) {
            LogUtilities.logError(this, "getAvailableStorageGB( NIESSID essID )", EssUtilities
                    .createConsoleExceptionfromNIServerException(ci));
        }

        LogUtilities.logExit(this, "getAvailableStorageGB - GUI method",
                new StringBuffer().append("availableStorage= ").append(gb).toString());
        return gb;
    }

    /**
     * Set the config advisor
     * 
     * @param ca
     *            NIConfigurationAdvisor
     */

    private void setConfigAdvisor(NIConfigurationAdvisor ca) {
        configAdvisor = ca;
    }

    /**
     * Get the config advisor
     * 
     * @return NIConfigurationAdvisor
     */

    private NIConfigurationAdvisor getConfigAdvisor() {
        return configAdvisor;
    }

    /**
     * Set the domains
     * 
     * @param domains
     *            a list of domains
     */

    private void setDomains(List domains) {
        this.domains = domains;
    }

    /**
     * Get the domains
     * 
     * @return a list of domains
     */

    private List getDomains() {
        return domains;
    }

    /**
     * Get the ess changed event listener
     * 
     * @return NIEventListener
     */

    private NIEventListener getESSChangedListener() {
        // Created once and reused so that removeListeners can remove the very instance that
        // addListeners registered.
        if (changedListener == null) {
            changedListener = new ESSChangedEventListener();
        }

        return changedListener;
    }

    /**
     * Get the ess created event listener
     * 
     * @return NIEventListener
     */

    private NIEventListener getESSCreatedListener() {
        // Created once and reused for the same reason as the changed listener.
        if (createdListener == null) {
            createdListener = new ESSCreatedEventListener();
        }

        return createdListener;
    }

    /**
     * Get the ess deleted event listener
     * 
     * @return NIEventListener
     */

    private NIEventListener getESSDeletedListener() {
        // Created once and reused for the same reason as the changed listener.
        if (deletedListener == null) {
            deletedListener = new ESSDeletedEventListener();
        }

        return deletedListener;
    }

    /**
     * Get the ess nick name
     * 
     * @param obj
     * @return the ess nick name.
     */

    private String getEssNickname(Object obj) {
        // Returns the image's user name, or "<serial>" when that name is empty, null when it is
        // null, and "" when the object is not an NIESS.
        LogUtilities.logEntry(this, "getEssNickname", new StringBuffer().append("Received object= ").append(obj)
                .toString());
        String name = "";
        if (obj instanceof NIESS) {
            NIESS ess = (NIESS) obj;
            name = ess.getUserName();
            if (ess.getUserName() != null) {
                if (!ess.getUserName().equals("")) {
                    name = ess.getUserName();
                }
                else {
                    // For an image with an empty user name, manufacture plant "13" and sequence
                    // "ABC", this returns "<13ABC>".
                    StringBuffer serial = new StringBuffer();
                    serial.append("<");
                    serial.append(getSerialNo((NIESSID) ess.getID()));
                    serial.append(">");
                    LogUtilities.logExit(this, "getEssNickname", serial.toString());
                    return serial.toString();
                }
            }
        }

        LogUtilities.logExit(this, "getEssNickname", name);
        return name;
    }

    /**
     * Get the plex nick name
     * 
     * @return the plex nick name
     * @throws ConsoleException
     */

    private String getPlexNickname() throws ConsoleException {
        // Returns the localized unassigned label for the offline manager's internal domain and the
        // storage plex name for any other current domain.
        LogUtilities.logEntry(this, "getPlexNickname", "");
        String sc = null;
        EssDomain internalDomain = null;

        // Only the offline manager has an internal domain; otherwise internalDomain stays null and
        // the comparison below fails under the equals contract.
        if (getEssDomainManager() instanceof EssDomainManagerOffline) {
            EssDomainManagerOffline manager = (EssDomainManagerOffline) getEssDomainManager();
            internalDomain = manager.getInternalDomain();
        }

        // Requires a current domain, since equals is called on it.
        if (getCurrentDomain().equals(internalDomain)) {
            sc = getConsoleResource().getString("LAB_UNASSIGNED");
        }
        else {
            sc = EssDomainUtilities.getStoragePlexName(getCurrentDomain());
        }
        LogUtilities.logExit(this, "getPlexNickname", new StringBuffer().append("SC nickname= ").append(sc).toString());
        return sc;
    }

    /**
     * Get the serial number
     * 
     * @param essID
     *            NIESSID
     * @return the serial number
     */

    private String getSerialNo(NIESSID essID) {
        // Concatenates manufacture plant and sequence with no separator; plant "13" and sequence
        // "ABC" give "13ABC".
        LogUtilities.logEntry(this, "getSerialNo", new StringBuffer().append("essID").append(essID).toString());
        StringBuffer sbSerialNo = new StringBuffer();
        sbSerialNo.append(essID.getManufacturePlant());
        sbSerialNo.append(essID.getSequence());
        LogUtilities.logExit(this, "getSerialNo", new StringBuffer().append("serialNo=").append(sbSerialNo.toString())
                .toString());
        return sbSerialNo.toString();
    }

    /**
     * Get the storage facility
     * 
     * @param domain
     *            EssDomain
     * @param obj
     * @return NIStorageFacility
     */

    private NIStorageFacility getStorageFacility(EssDomain domain, Object obj) {
        // Returns null for any connection type other than 1, 3, 10 or 11, when the query fails or
        // is empty, and when a server exception occurs, which is logged.
        LogUtilities.logEntry(this, "getStorageFacility", new StringBuffer().append("Received object= ").append(obj)
                .toString());
        NIStorageFacility sf = null;
        NIConfigQueryResult sfResult = null;
        NIDomainService dService = domain.getNIServices().getDomainService();
        int type = domain.getConnectionType();
        try {
            // These types query with an array holding the single facility id and take the first
            // resource returned.
            if (type == 3
                    || type == 10
                    || type == 11) {
                // The cast requires a full NIESS; a bare NIESSID would fail here.
                NIESS ess = (NIESS) obj;
                NIStorageFacilityID[] sfIDs = { ((NIESSID) ess.getID()).getStorageFacility() };
                sfResult = dService.getStorageFacilities(sfIDs);
                if (sfResult.isSuccessful() && sfResult.getResourceList().size() > 0) {
                    sf = (NIStorageFacility) sfResult.getResourceList().get(0);
                }
                else {
                    LogUtilities.log(this, "query for 2107 sf not successful or the list is empty for domain ", domain
                            .getId().toString());
                }
            }
            else if (type == 1) {
                NIStorageFacilityID sfID = ((NIESSID) ((NIESS) obj).getID()).getStorageFacility();
                sfResult = dService.getStorageFacility(sfID);
                if (sfResult.isSuccessful() && sfResult.getResourceList().size() > 0) {
                    sf = (NIStorageFacility) sfResult.getResourceList().get(0);
                }
                else {
                    LogUtilities.log(this, "query for 1750 sf not successful or the list is empty for domain ", domain
                            .getId().toString());
                }
            }
        }
        catch (NIServerException ne) {
            LogUtilities.logError(this, "getStorageFacility( EssDomain domain, Object    ess )", EssUtilities
                    .createConsoleExceptionfromNIServerException(ne));
        }

        LogUtilities.logExit(this, "getStorageFacility", new StringBuffer().append("sf=").append(sf).toString());
        return sf;
    }

    /**
     * Set the storage plex
     * 
     * @param nickname
     */

    private void setStoragePlex(String nickname) {
        sPlex = nickname;
    }

    /**
     * Get the storage plex
     * 
     * @return String
     */

    private String getStoragePlex() {
        return sPlex;
    }

    /**
     * Get the unit nick name
     * 
     * @param sf
     *            NIStorageFacility
     * @return the unit nick name
     */

    private String getUnitNickname(NIStorageFacility sf) {
        // Returns "" for a null facility, "<serial>" for an empty user name, null for a null user
        // name, and the user name otherwise.
        LogUtilities.logEntry(this, "getUnitNickname", new StringBuffer().append("sf=").append(sf).toString());
        String sfNick = null;

        if (sf == null) {
            return "";
        }
        else if (sf.getUserName() != null) {
            if (sf.getUserName().equals("")) {
                StringBuffer sb = new StringBuffer();
                sb.append("<");
                // The serial text comes from EssUnitsUtils rather than from getSerialNo, which
                // works on image ids.
                sb.append(EssUnitsUtils.getSerialNumber(sf));
                sb.append(">");
                LogUtilities.logExit(this, "getUnitNickname", new StringBuffer().append("sfNickname=").append(
                        sb.toString()).toString());
                return sb.toString();
            }
            else {
                sfNick = sf.getUserName();
            }
        }
        LogUtilities.logExit(this, "getUnitNickname", new StringBuffer().append("sfNickname=").append(sfNick)
                .toString());
        return sfNick;
    }

    /**
     * Add listeners
     * 
     * @throws ConsoleException
     */

    private void addListeners() throws ConsoleException {
        // Registers the three image listeners on each connected domain that the domain manager
        // still knows, then registers this model with the domain manager.
        LogUtilities.logEntry(this, "addListeners()", "");

        if (getDomains() == null) {
            return;
        }

        try {

            for (int i = 0; i < getDomains().size(); ++i) {
                EssDomain domain = (EssDomain) getDomains().get(i);
                if ((domain != null) && domain.checkConnection()) {
                    EssDomainID id = domain.getId();
                    // A domain in the stored list that the manager no longer holds gets no
                    // listeners.
                    if (getEssDomainManager().getDomain(id) != null) {
                        NIEventService eService = ((EssDomain) getDomains().get(i)).getNIServices().getEventService();

                        eService.addListener(getESSChangedListener());
                        eService.addListener(getESSCreatedListener());
                        eService.addListener(getESSDeletedListener());
                    }
                }
            }
        }
        catch (NIServerException ne) {
            // Unlike removeListeners, a server exception here is only logged and the domain
            // manager registration below still happens.
            LogUtilities.logError(this, "addListeners()", EssUtilities.createConsoleExceptionfromNIServerException(ne));
        }
        // Registering enables onDomainAdded and onDomainRemoved to add and remove rows for whole
        // domains.
        getEssDomainManager().addDomainManagerListener(this);

        LogUtilities.logExit(this, "addListeners()", "");
    }

    /**
     * Configure the table model
     * 
     * @throws ConsoleException
     */

    private void configureTableModel() throws ConsoleException {
        // Defines nine columns; the cells in create2105Row and create2107_1750Row are positional
        // and must stay in this order and count.
        LogUtilities.logEntry(this, "configureTableModel()", "");

        Vector columns = new Vector();
        EssTableColumn column = null;

        column = new EssTableColumn(getConsoleResource().getString("LAB_STORAGE_IMAGE_COL_EXIST"),
                0);
        columns.addElement(column);

        // The nickname and status columns, the two given true here, are the ones whose cells
        // receive link parameters in create2107_1750Row.
        column = new EssTableColumn(getConsoleResource().getString("LAB_STORAGE_IMAGE_COL_NICKNAME"),
                0, true);
        columns.addElement(column);

        column = new EssTableColumn(getConsoleResource().getString("LAB_STORAGE_IMAGE_COL_SERIAL"),
                0);
        columns.addElement(column);

        column = new EssTableColumn(getConsoleResource().getString("LAB_STORAGE_IMAGE_COL_STATUS"),
                5, true);
        columns.addElement(column);

        column = new EssTableColumn(getConsoleResource().getString("LAB_STORAGE_IMAGE_COL_ESS"),
                0);
        columns.addElement(column);

        column = new EssTableColumn(getConsoleResource().getString("LAB_STORAGE_IMAGE_COL_PLEX"),
                0);
        columns.addElement(column);

        column = new EssTableColumn(getConsoleResource()
                .getString("LAB_STORAGE_IMAGE_COL_TOTAL_CAPACITY"),
                1);
        columns.addElement(column);

        column = new EssTableColumn(getConsoleResource().getString(
                "LAB_STORAGE_IMAGE_COL_AVAIL_CAPACITY"), 1);
        columns.addElement(column);

        // The iSeries serial column, filled only for full image rows.
        column = new EssTableColumn(getConsoleResource().getString("LAB_ESS_UNITS_ISERIES_SN_COL"));
        columns.addElement(column);

        setColumns(columns);

        LogUtilities.logExit(this, "configureTableModel()", "");
    }

    /**
     * Create the cell information
     * 
     * @param essID
     *            the ess id
     * @param key
     * @param sf
     * @return the list containing cell information
     * @throws ConsoleException
     */

    private Vector create2105Row(NIESSID essID, String key, NIStorageFacility sf) throws ConsoleException {
        // Builds a row for an image known only by its id: nickname and iSeries serial stay blank
        // and the status depends on the facility alone.
        LogUtilities.logEntry(this, "create2105Row", "");

        Vector rowData = new Vector();
        EssTableStringCellInfo stringCell = null;
        EssTableNumberCellInfo numberCell = null;
        EssTableStatusCellInfo statusCell = null;

        stringCell = new EssTableStringCellInfo("", 1);
        rowData.addElement(stringCell);

        stringCell = new EssTableStringCellInfo("");
        rowData.addElement(stringCell);

        stringCell = new EssTableStringCellInfo(getSerialNo(essID), 2);
        rowData.addElement(stringCell);

        // A null image is passed, so for connection type 3 only the facility's power state can set
        // a status other than UNAVAILABLE.
        statusCell = new EssTableStatusCellInfo(getState(null, sf), getConsoleResource());
        rowData.addElement(statusCell);

        stringCell = new EssTableStringCellInfo(getUnitNickname(sf));
        rowData.addElement(stringCell);

        stringCell = new EssTableStringCellInfo(getPlexNickname());
        rowData.addElement(stringCell);

        // The advisor is queried once to test and again for the value; a failed lookup yields a
        // cell holding 0 with display off, so the cell shows no number.
        if (getTotalStorageGB(essID) == -1.0) {
            numberCell = new EssTableNumberCellInfo(new Double(0));
            numberCell.setDisplayValue(false);
        }
        else {
            numberCell = new EssTableNumberCellInfo(new Double(getTotalStorageGB(essID)));
            numberCell.setDisplayValue(true);
        }
        rowData.addElement(numberCell);

        // Same pattern as total capacity: -1.0 becomes a hidden 0.
        if (getAvailableStorageGB(essID) == -1.0) {
            numberCell = new EssTableNumberCellInfo(new Double(0));
            numberCell.setDisplayValue(false);
        }
        else {
            numberCell = new EssTableNumberCellInfo(new Double(getAvailableStorageGB(essID)));
            numberCell.setDisplayValue(true);
        }
        rowData.addElement(numberCell);

        stringCell = new EssTableStringCellInfo("");
        rowData.addElement(stringCell);

        LogUtilities.logExit(this, "create2105Row()", "");

        return rowData;
    }

    /**
     * Create the cell information
     * 
     * @param ess
     *            the ess
     * @param key
     * @param sf
     * @return the list containing cell information
     * @throws ConsoleException
     */

    private Vector create2107_1750Row(NIESS ess, String key, NIStorageFacility sf) throws ConsoleException {
        // Builds a full row from an image object; which cells carry link parameters depends on the
        // current domain's connection type.
        LogUtilities.logEntry(this, "create2107_1750Row()", "");
        Vector rowData = new Vector();
        EssTableStringCellInfo stringCell = null;
        EssTableNumberCellInfo numberCell = null;
        NIESSID essID = (NIESSID) ess.getID();
        EssDomain domain = getCurrentDomain();
        int type = domain.getConnectionType();
        EssTableStatusCellInfo statusCell = null;

        stringCell = new EssTableStringCellInfo("", 1);
        rowData.addElement(stringCell);

        stringCell = new EssTableStringCellInfo(getEssNickname(ess));
        // For types 3, 10 and 11 the nickname cell carries the row key, the same key the caller
        // passes to addRow, plus the column's label key.
        if (type == 3
                || type == 11
                || type == 10) {
            stringCell.addLinkParameter("PARAMETER_ESS_ID", key);
            stringCell.addLinkParameter("PARAMETER_COLUMN_NAME",
                    "LAB_STORAGE_IMAGE_COL_NICKNAME");
        }
        rowData.addElement(stringCell);

        stringCell = new EssTableStringCellInfo(getSerialNo(essID), 2);
        rowData.addElement(stringCell);

        statusCell = new EssTableStatusCellInfo(getState(ess, sf), getConsoleResource());
        // Only type 3 makes the status cell carry link parameters.
        if (type == 3) {
            statusCell.addLinkParameter("PARAMETER_ESS_ID", key);
            statusCell.addLinkParameter("PARAMETER_COLUMN_NAME",
                    "LAB_STORAGE_IMAGE_COL_STATUS");
        }
        rowData.addElement(statusCell);

        stringCell = new EssTableStringCellInfo(getUnitNickname(sf));
        rowData.addElement(stringCell);

        stringCell = new EssTableStringCellInfo(getPlexNickname());
        rowData.addElement(stringCell);

        // Capacity cells follow the same -1.0 convention as in create2105Row.
        if (getTotalStorageGB(essID) == -1.0) {
            numberCell = new EssTableNumberCellInfo(new Double(0));
            numberCell.setDisplayValue(false);
        }
        else {
            numberCell = new EssTableNumberCellInfo(new Double(getTotalStorageGB(essID)));
            numberCell.setDisplayValue(true);
        }
        rowData.addElement(numberCell);

        if (getAvailableStorageGB(essID) == -1.0) {
            numberCell = new EssTableNumberCellInfo(new Double(0));
            numberCell.setDisplayValue(false);
        }
        else {
            numberCell = new EssTableNumberCellInfo(new Double(getAvailableStorageGB(essID)));
            numberCell.setDisplayValue(true);
        }
        rowData.addElement(numberCell);

        // The ninth cell holds the image's iSeries serial number.
        stringCell = new EssTableStringCellInfo(ess.getiSeriesSerialNumber(), 2);
        rowData.addElement(stringCell);
        LogUtilities.logExit(this, "create2107_1750Row()", "");

        return rowData;
    }

    /**
     * Create the cell information
     * 
     * @param obj
     *            the ess or the ess id
     * @param key
     * @param sf
     * @return the list containing cell information
     * @throws ConsoleException
     */

    private Vector createRow(Object obj, String key, NIStorageFacility sf) throws ConsoleException {
        // Chooses the builder by runtime type: NIESS gets a full row, NIESSID a sparse row,
        // anything else an empty row.
        LogUtilities.logEntry(this, "createRow", null);

        Vector rows = new Vector();
        if (obj instanceof NIESS) {
            rows.addAll(create2107_1750Row((NIESS) obj, key, sf));
        }
        else if (obj instanceof NIESSID) {
            rows.addAll(create2105Row((NIESSID) obj, key, sf));
        }

        LogUtilities.logExit(this, "createRow", null);
        return rows;
    }

    /**
     * Rebuilds the row of a changed image and replaces it, passing both old and new ids so the row
     * is found even when the id changed.
     */
    private class ESSChangedEventListener implements NIESSChangedEventListener {

        public void process(NIEvent event) {
            LogUtilities.logEntry(this, "process(NIEvent)", new StringBuffer().append("event= ").append(event)
                    .toString());
            NIESSChangedEvent esse = (NIESSChangedEvent) event;
            NIESS oldESS = esse.getOldResource();
            NIESS newESS = esse.getNewResource();
            // The owning domain is looked up from the new id and made current before the row is
            // rebuilt, so status and plex name come from that domain.
            EssDomain domain = getEssDomainManager().getDomain((NIESSID) newESS.getID());
            setCurrentDomain(domain);
            try {
                // The facility is searched across all domains known to the domain manager, not
                // just the current one.
                NIStorageFacility sf = EssUnitsUtils.findSFForSFID(getEssDomainManager(), ((NIESSID) newESS.getID())
                        .getStorageFacility());
                // Each change gives the row a new key, used both inside the row and by modifyRow.
                String key = generateKey();
                modifyRow(createRow(newESS, key, sf), oldESS.getID(), newESS.getID(), key);
            }
            catch (ConsoleException e) {
                LogUtilities.logError(this, "process(NIEvent)", e);
            }

            LogUtilities.logExit(this, "process(NIEvent)", "");
        }
    }

    /**
     * Adds a row for a newly created image unless a row with its id already exists.
     */
    private class ESSCreatedEventListener implements NIESSCreatedEventListener {

        public void process(NIEvent event) {
            LogUtilities.logEntry(this, "process(NIEvent)", new StringBuffer().append(" event= ").append(event)
                    .toString());
            NIESSCreatedEvent esse = (NIESSCreatedEvent) event;
            NIESS ess = esse.getResourceID();
            NIESSID essID = (NIESSID) ess.getID();
            try {
                NIStorageFacility sf = EssUnitsUtils.findSFForSFID(getEssDomainManager(), ((NIESSID) ess.getID())
                        .getStorageFacility());
                EssDomain domain = getEssDomainManager().getDomain(essID);
                setCurrentDomain(domain);
                // The id check keeps an image that already has a row, for example from populate,
                // from getting a second row.
                if (getRowIndexById(essID) == -1) {
                    String key = generateKey();
                    addRow(createRow(ess, key, sf), essID, key);
                }
            }
            catch (ConsoleException e) {
                LogUtilities.logError(this, "process(NIEvent)", e);
            }
            LogUtilities.logExit(this, "process(NIEvent)", "");
        }

    }

    /**
     * Removes the row whose id matches the deleted image; a ConsoleException from the removal is
     * logged.
     */
    private class ESSDeletedEventListener implements NIESSDeletedEventListener {

        public void process(NIEvent event) {
            LogUtilities.logEntry(this, "process(NIEvent)", new StringBuffer().append("event= ").append(event)
                    .toString());
            NIESSDeletedEvent esse = (NIESSDeletedEvent) event;
            NIESSID essID = (NIESSID) esse.getResourceID().getID();
            try {
                removeRow(essID);
            }

            catch (ConsoleException e) {
                LogUtilities.logError(this, "createCells()", e);
            }
            LogUtilities.logExit(this, "process(NIEvent)", null);
        }
    }

    /**
     * Lazily created by the getters and kept, so the same instances are registered and later
     * removed.
     */
    private ESSChangedEventListener changedListener = null;
    private ESSCreatedEventListener createdListener = null;
    private ESSDeletedEventListener deletedListener = null;
    /**
     * The domain whose connection type and plex name apply to the rows being built; populate, the
     * domain callbacks and the event listeners all change it.
     */
    private EssDomain currentDomain = null;
    /**
     * The list last given to a populate call; addListeners and removeListeners iterate it.
     */
    private List domains = null;
    /**
     * Used by both capacity lookups; set from the domain being processed in populate and
     * onDomainAdded.
     */
    private NIConfigurationAdvisor configAdvisor = null;
    private String sFacility = "";
    private String sPlex = "";

}
