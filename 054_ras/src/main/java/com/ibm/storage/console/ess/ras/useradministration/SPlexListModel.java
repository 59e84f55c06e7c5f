package com.ibm.storage.console.ess.ras.useradministration;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainManagerOffline;
import com.ibm.storage.console.ess.domain.EssDomainUtilities;
import com.ibm.storage.console.ess.domain.IEssDomainManagerListener;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.exception.NIServerException;

import java.util.Iterator;

/**
 * This class is the model of the storage complex drop down list.
 */
public class SPlexListModel extends EssListModel implements IEssDomainManagerListener {

    /**
     * Constructing method
     * 
     * @param mode
     *            is the int object representing whether or not the Favorites
     *            Panel in on- or off-line
     * @param tableModel
     *            is the EssTableModel which corresponds to this model object
     * @param i_domainManager
     *            is the EssDomainManger object
     * 
     * @throws ConsoleException
     */
    public SPlexListModel(int mode, EssTableModel tableModel, EssDomainManager i_domainManager)
            throws ConsoleException {
        super(i_domainManager);
        String mn = "SPlexListModel( int mode,EssTableModel model,EssDomainManager i_domainManager )";
        LogUtilities.logEntry(this, mn, fp("mode", new Integer(mode))
                + fp("model", tableModel) + fp("i_domainManager", i_domainManager));
        // Only mode 1 registers for domain manager events, and mode 2 enables the internal domain
        // entry in populate.
        i_mode = mode;
        i_tableModel = tableModel;

        LogUtilities.logExit(this, mn, null);

    }

    /**
     * Invoked when a domain is added to the Domain Manager. Connected domains
     * are added to the list.
     * 
     * @param domain
     *            The domain to add.
     * @throws ConsoleException
     */
    public void onDomainAdded(EssDomain domain) throws ConsoleException {
        String mn = "onDomainAdded( EssDomain domain )";
        LogUtilities.logEntry(this, mn, fp("domain", domain));
        EssDomainID domaniID = domain.getId();
        // Domains that are not connected, or whose connection type is 5, never appear in the list.
        // This is the same filter populate applies.
        if (domain == null || !domain.checkConnection() || domain.getConnectionType() == 5) {
            LogUtilities.log(this, mn, fp("The domain is not connected :", domain));
            return;
        }

        String spName = "";
        spName = EssDomainUtilities.getStoragePlexName(domain);
        // A storage complex without a name is listed with an empty label rather than null.
        if (spName == null)
            spName = "";
        LogUtilities.log(this, mn, fp("spName", spName) + fp("domaniID", domaniID));
        addElement(spName, domaniID);

        LogUtilities.logExit(this, mn, null);

    }

    /**
     * Invoked prior to domain being officially added.
     * 
     * @param domainToAdd
     *            The domain being added.
     * @throws ConsoleException
     */
    public void onDomainAddedBefore(EssDomain domainToAdd) throws ConsoleException {
        // Nothing required for UM.

    }

    /**
     * Invoked when the Domain is being removed. Nothing is done here; see
     * onDomainRemovedAfter.
     * 
     * @param domain
     *            The domain removed.
     * @throws ConsoleException
     */
    public void onDomainRemoved(EssDomain domain) throws ConsoleException {
        // Nothing required for UM.
    }

    /**
     * Invoked when the domain has been removed. Removes the domain from the
     * list and restores the selection.
     * 
     * @param domain
     *            The domain removed.
     * @throws ConsoleException
     */
    public void onDomainRemovedAfter(EssDomain domain) throws ConsoleException {

        String mn = "onDomainRemovedAfter(EssDomain domain)";

        LogUtilities.logEntry(this, mn, fp("domain", domain));

        EssDomainID domaniID = domain.getId();

        if (getIdIndex(domaniID) >= 0) {
            // The user name is read before the entry is removed and passed to updateTheModel after
            // the selection has been restored.
            String userName = getUserName();

            removeElementById(domaniID);

            try {
                restoreSelection();

                updateTheModel(userName);

            } catch (MultipleConsoleExceptions eex) {
                // Failures while restoring the selection are logged and not rethrown, so the
                // listener callback completes.
                LogUtilities.logError(this, mn, "", eex);
            }
        }

        LogUtilities.logExit(this, mn, null);
    }

    /**
     * Populate the dropdown with all storage complexes found in the domain
     * manager and select the given one.
     * 
     * @param currDomainId
     *            is the EssDomainID of the currently selected Domain. If null,
     *            the first storage complex in the list becomes the current
     *            domain.
     * 
     * @throws ConsoleException
     */
    public void populate(EssDomainID currDomainId) throws ConsoleException {
        populate(currDomainId, null, false, false);
    }

    /**
     * Initializes this list model out of the domain manager.
     * 
     * @param currDomainId
     *            is the EssDomainID of the domain to select
     * @param defaultString
     *            is the resource key of the first line, or null for none
     * @param addlocalhost
     *            whether the local domain is added
     * @param addinternal
     *            whether the internal domain is added in offline mode
     * 
     * @throws ConsoleException
     */
    public void populate(EssDomainID currDomainId, String defaultString, boolean addlocalhost,
            boolean addinternal) throws ConsoleException {

        String mn = "populate( EssDomainID selectedDomainID,String defaultLine,boolean addLocal,boolean addInternalDomain )";
        LogUtilities.logEntry(this, mn, fp("selectedDomainID", currDomainId)
                + fp("defaultLine", defaultString) + fp("addLocal", new Boolean(addlocalhost))
                + fp("addInternalDomain", new Boolean(addinternal)));

        boolean currFound = false;

        // Listeners are detached while the list is rebuilt, so domain events cannot add or remove
        // entries partway through, and they are reattached at the end.
        removeEventListeners();

        removeAllElements();

        if (defaultString != null) {

            // A blank defaultString is shown as given, and anything else is looked up as a
            // resource key. The default line carries EssDomainID(0) and, being first, becomes the
            // fallback selection.
            if (!defaultString.trim().equals("")) {
                defaultString = getConsoleResource().getString(defaultString);
            }
            addElement(defaultString, new EssDomainID(0));
        }

        EssDomain localDomain = getEssDomainManager().getLocalDomain();

        LogUtilities.log(this, mn, fp("localDomain", localDomain));

        boolean localConWasAdded = false;

        String spName = null;

        EssDomainID spID = null;

        EssDomainID[] selDomainIDs = new EssDomainID[1];

        try {

            if (addlocalhost) {
                // One connection attempt is made. The local entry is added even if that attempt
                // fails, and only a log line records it.
                if (!localDomain.checkConnection()) {
                    localDomain.connect();
                    if (!localDomain.checkConnection()) {
                        LogUtilities.log(this, mn, fp("The local domain is not connected :",
                                localDomain));
                    }
                }

                spName = getConsoleResource().getString("RAS_STORAGE_COMPLEX_LOCALHOST");

                addElement(spName, localDomain.getId());

                localConWasAdded = true;

            }

            LogUtilities.log(this, mn, fp("localConWasAdded", new Boolean(localConWasAdded)));

            // The cast requires that mode 2 is used only with an EssDomainManagerOffline.
            if (addinternal && i_mode == 2) {
                EssDomainManagerOffline essDomainManager = (EssDomainManagerOffline) getEssDomainManager();

                EssDomain internalDomain = essDomainManager.getInternalDomain();

                spName = getConsoleResource().getString("RAS_STORAGE_COMPLEX_INTERNAL");

                addElement(spName, internalDomain.getId());

                LogUtilities.log(this, mn, fp("The internal domain was added in offline",
                        internalDomain));

            }

            Iterator spIterator = getEssDomainManager().getDomains().iterator();

            EssDomain currentDomain;

            while (spIterator.hasNext()) {

                currentDomain = (EssDomain) spIterator.next();

                if (currentDomain == null || !currentDomain.checkConnection()
                        || currentDomain.getConnectionType() == 5) {
                    LogUtilities.log(this, mn, fp("The domain is not connected:", currentDomain));
                    continue;
                }

                LogUtilities.log(this, mn, fp("The domain is connected:", currentDomain));

                // A connected domain with the same IP addresses as the local domain is shown once,
                // under the localhost label and with the local domain's ID, never as a second
                // entry.
                if (addlocalhost
                        && currentDomain.getIpAddresses().equals(localDomain.getIpAddresses())) {
                    if (localConWasAdded)
                        continue;
                    spName = getConsoleResource().getString("RAS_STORAGE_COMPLEX_LOCALHOST");
                    spID = localDomain.getId();
                    localConWasAdded = true;

                } else {

                    spName = EssDomainUtilities.getStoragePlexName(currentDomain);
                    spID = currentDomain.getId();
                }

                if (spName == null)
                    spName = "";
                LogUtilities.log(this, mn, fp("spName", spName) + fp("currentDomainID", spID));
                addElement(spName, spID);
            }
        } catch (NIServerException ex) {
            LogUtilities.throwError(this, mn,
                    EssUtilities.createConsoleExceptionfromNIServerException(ex));
        }

        EssDomainID domainId;

        // currDomainId is kept only if compareTo matches it to an entry. Otherwise the first entry
        // is selected, which is the default line when one was given.
        for (int index = 0; index < size(); ++index) {
            domainId = (EssDomainID) getIdObjectAt(index);

            if (null != currDomainId && null != domainId
                    && 0 == currDomainId.compareTo(domainId)) {
                currFound = true;
                break;
            }
        }

        // With an empty list and no match, i_currentDomainID keeps its previous value.
        if (currFound)
            i_currentDomainID = currDomainId;
        else if (0 < getSize())
            i_currentDomainID = (EssDomainID) getIdObjectAt(0);
        setSelectedIds(new EssDomainID[] { i_currentDomainID });

        addEventListeners();

        LogUtilities.logExit(this, mn, null);

    }

    /**
     * Cleanup any resources used by this model.
     */
    public void releaseResources() {
        LogUtilities.logEntry(this, "releaseResources()", null);

        // Listeners are removed so the domain manager no longer calls back into a released model.
        removeEventListeners();
        i_tableModel = null;
        LogUtilities.logExit(this, "releaseResources()", null);
    }

    protected String getUserName() {
        return null;
    }

    protected void addEventListeners() {
        String mn = "addEventListeners()";
        LogUtilities.logEntry(this, mn, null);

        // Only mode 1 listens to the domain manager. In other modes the list stays fixed until
        // populate runs again.
        if (i_mode == 1) {
            getEssDomainManager().addDomainManagerListener(this);
        }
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
    protected String fp(String name, Object param) {
        return UserAdministrationUtilities.fp(name, param);
    }

    /**
     * Remove listeners created by this model.
     */
    protected void removeEventListeners() {
        String mn = "removeEventListeners()";
        LogUtilities.logEntry(this, mn, null);
        if (i_mode == 1) {
            getEssDomainManager().removeDomainManagerListener(this);
        }
        LogUtilities.logExit(this, mn, null);
    }

    protected void updateTheModel(String userName) throws ConsoleException, MultipleConsoleExceptions {
        // Nothing required for UM

    }

    /**
     * Update the selection to preserve the selection done on the main table.
     * 
     * @throws ConsoleException
     * @throws MultipleConsoleExceptions
     */
    void restoreSelection() throws ConsoleException, MultipleConsoleExceptions {

        String mn = "restoreSelection(  )";

        LogUtilities.logEntry(this, mn, null);

        // First get the current selection then update the model.
        Comparable[] selIDs = getSelectedIds();

        // The first selected ID wins. With no selection and a non-empty list, the first entry is
        // selected. With an empty list and no selection, nothing changes.
        if (null != selIDs && selIDs.length > 0) {
            i_currentDomainID = (EssDomainID) selIDs[0];
        } else if (getSize() > 0) {
            i_currentDomainID = (EssDomainID) getIdObjectAt(0);
            setSelectedIds(new EssDomainID[] { i_currentDomainID });
        }

        LogUtilities.log(this, mn, fp("i_currentDomainID", i_currentDomainID));

        LogUtilities.logExit(this, mn, null);
    }

    protected EssTableModel i_tableModel;

    protected EssDomainID i_currentDomainID;

    protected int i_mode = 0;
}
