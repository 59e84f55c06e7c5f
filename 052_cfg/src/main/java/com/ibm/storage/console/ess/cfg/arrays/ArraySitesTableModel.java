package com.ibm.storage.console.ess.cfg.arrays;

import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsUtils;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableNumberCellInfo;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIArraySiteChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIArraySiteChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIArraySiteCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIArraySiteCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIArraySiteDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIArraySiteDeletedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIArraySite;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.services.NIEventService;

import java.util.List;
import java.util.Vector;

/**
 * <p>
 * Table model for arraySites of a 2105 or 1750.
 * </p>
 * 
 *  
 */

public class ArraySitesTableModel extends EssTableModel {

    /**
     * Each listener is created once and then reused, so removeListener receives the same instance
     * that addListener registered.
     */
    private ChangedArraySiteEventListener changeListener;

    private CreateArraySiteEventListener createListener;

    private DeletedArraySiteEventListener deleteListener;

    private NIESSID essID;

    private NIRaidType raidType;

    /**
     * Class constructor.
     * 
     * @param hasIDmapping
     *            synch to be done by table id or data
     * @param selListener
     *            the object that will receive selection events
     * @param domainManager
     *            the essDomainManager
     * @param resource
     *            the ConsoleResource bundle
     * @throws ConsoleException
     */

    public ArraySitesTableModel(boolean hasIDmapping,
            IExtendedListSelectionListener selListener,
            EssDomainManager domainManager, ConsoleResource resource)
            throws ConsoleException {

        super(domainManager, hasIDmapping, selListener);
        LogUtilities
                .logEntry(this, "ArraySitesTableModel()",
                        "boolean,IExtendedListSelectionListener,EssDomainManager,ConsoleResource");
        // The resource must be set before configureTableModel, which reads every column heading
        // from it.
        setConsoleResource(resource);
        configureTableModel();
        LogUtilities
                .logExit(this, "ArraySitesTableModel()",
                        "boolean,IExtendedListSelectionListener,EssDomainManager,ConsoleResource");
    }

    /**
     * Set the listener for ArraySite Changed events See {@link NIArraySiteChangedEvent}.
     * 
     * @param changeListener
     *            the listener for ArraySite Changed events
     */
    public void setChangeListener(ChangedArraySiteEventListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Return the listener for ArraySiteChanged events construct it if has not been set previousely
     * 
     * @return event listerner
     */
    public ChangedArraySiteEventListener getChangeListener() {
        LogUtilities.logEntry(this, "getChangeListener", null);
        if (null == this.changeListener) {
            // Created lazily, so add and remove always get a non-null listener, and the same one
            // on every call.
            setChangeListener(new ChangedArraySiteEventListener());
        }
        return (changeListener);
    }

    /**
     * Set the listener for ArraySiteCreated Events See {@link NIArraySiteCreatedEventListener}.
     * 
     * @param createListener
     *            the listner for ArraySiteCreated events
     */
    public void setCreateListener(CreateArraySiteEventListener createListener) {
        this.createListener = createListener;
    }

    /**
     * Return the listener for ArraySiteCreated events construct it it has not been set previousely
     * 
     * @return event listener
     */
    public CreateArraySiteEventListener getCreateListener() {
        LogUtilities.logEntry(this, "getCreateListener", null);
        if (null == this.createListener) {
            setCreateListener(new CreateArraySiteEventListener());
        }
        return (createListener);
    }

    /**
     * create and set the event listener for ArraySite Deleted Events
     * 
     * @param deleteListener
     *            the listner for ArraySiteDeleted events
     */
    public void setDeleteListener(DeletedArraySiteEventListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Return the listener for ArraySiteDeleted events create it if it has not been set previousely
     * 
     * @return event listener
     */
    public DeletedArraySiteEventListener getDeleteListener() {
        LogUtilities.logEntry(this, "getDeleteListener", null);
        if (null == this.deleteListener) {
            setDeleteListener(new DeletedArraySiteEventListener());
        }
        return (deleteListener);
    }

    /**
     * set the last used essID in order to ensure that data will not be interchanged between tables
     * for different ess
     * 
     * @param essID
     *            the last used essID in order to ensure that data will not be interchanged between
     *            tables for different
     */
    public void setEssID(NIESSID essID) {
        // The event listeners compare each event's ESS against this value and ignore events for
        // any other ESS.
        this.essID = essID;
    }

    /**
     * Return the last used essID in order to ensure that data will not be interchanged between
     * tables for different ess
     * 
     * @return the last used essID in order to ensure that data will not be interchanged between
     *         tables for different ess
     */
    public NIESSID getEssID() {
        return (this.essID);
    }

    /**
     * set the last user raidType
     * 
     * @param raidType
     *            the type of raid that will be applied for next array creation on this storage
     */
    public void setRaidType(NIRaidType raidType) {
        this.raidType = raidType;
    }

    /**
     * Return the last user raidType
     * 
     * @return the type of raid that will be applied for next array creation on this storage
     */
    public NIRaidType getRaidType() {
        return (this.raidType);
    }

    /**
     * <p>
     * Populate the table with ArraySite values. Clear the current contents of the table and adds
     * rows with values taken from the array of arraySite objects.
     * </p>
     * 
     * @param essID
     *            the last used essID in order to ensure that data will not be interchanged between
     *            tables for different
     * @param raidType
     *            the type of raid that will be applied for next array creation on this storage
     * @param avArraySites
     *            the data that the table will be populated with
     * @param arraySiteState
     *            only array sites with this state are added
     * @throws ConsoleException
     */
    public void populate(NIESSID essID, NIRaidType raidType,
            List avArraySites, int arraySiteState) throws ConsoleException {

        LogUtilities.logEntry(this, "populate()", String.valueOf(essID));

        // Store the previously selected rows.
        Comparable[] selections = returnSelectedIDs();
        // Listeners are registered only on the first populate or when the ESS changes. A repeat
        // call for the same ESS keeps the existing registration, so events are not delivered
        // twice.
        boolean addEventListeners = false;
        // registering eventListeners in order to keep the table model up to
        // date
        if (this.getEssID() == null) {
            // first processing (when no previous essID has been stored)
            addEventListeners = true;
        }
        else if (!this.getEssID().equals(essID)) {
            // a change in the essID has taken place
            // removing old listeners and adding the new ones
            removeEventListener();
            addEventListeners = true;
        }
        // storing or updating the essID
        setEssID(essID);
        setRaidType(raidType);
        // addEventListener looks up the event service through getEssID(), so it must run after
        // setEssID. removeEventListener above runs while the old ID is still stored, so it
        // detaches from the previous ESS and not the new one.
        if (addEventListeners) {
            addEventListener();
        }

        // do not fire table model change
        removeAllRows();
        // The caller's arraySiteState filters the list, and sites in any other state are left out
        // of the table.
        createCells(avArraySites, arraySiteState);
        // Restore the selected rows are appropriate.
        if (null != selections) {
            // Selection is reapplied by ID after the rows are rebuilt, because removeAllRows above
            // discards it.
            restoreSelectedIDs(selections);
        }
        LogUtilities.logExit(this, "populate()", String.valueOf(essID));
    }

    /**
     * Remove all arraySite event listeners This method should be called when it is necessary to
     * stop event propagation that makes this table Event propagation will be re-enabled trough a
     * successive call to addEventListeners
     * 
     * @throws ConsoleException
     *  
     */
    public void removeEventListener() throws ConsoleException {
        LogUtilities.logEntry(this, "removeEventListener ()", String
                .valueOf(getEssID()));
        NIEventService eventService = ArraysUtilities.getEventService(
                getEssDomainManager(), getEssID());
        // Without an event service for the stored ESS, nothing is removed and no error is raised.
        if (null == eventService )
        {
        	return;
        }
        // removing arraySite create event listener
        try {
            eventService.removeListener(getCreateListener());
        }
        catch (NIServerException ex) {
            // Each removal has its own try block. A NIServerException is wrapped into a
            // ConsoleException and handed to LogUtilities.throwError.
            LogUtilities.throwError(this, "removeEventListener", EssUtilities
                    .createConsoleExceptionfromNIServerException(ex));
        }
        // removing arraySite delete event listener
        try {
            eventService.removeListener(getDeleteListener());
        }
        catch (NIServerException ex) {
            LogUtilities.throwError(this, "removeEventListener", EssUtilities
                    .createConsoleExceptionfromNIServerException(ex));
        }
        // Removing arraySite changed event listener
        try {
            eventService.removeListener(getChangeListener());
        }
        catch (NIServerException ex) {
            LogUtilities.throwError(this, "removeEventListener", EssUtilities
                    .createConsoleExceptionfromNIServerException(ex));
        }
        LogUtilities.logExit(this, "removeEventListener ()", String
                .valueOf(getEssID()));
    }

    /**
     * Add or re-enable propagation of Arraysite event listeners This method should be called when
     * it is necessary to re-enable event
     * 
     * @throws ConsoleException
     *  
     */
    public void addEventListener() throws ConsoleException {
        LogUtilities.logEntry(this, "addEventListener () ", null);
        NIEventService eventService = ArraysUtilities.getEventService(
                getEssDomainManager(), getEssID());

        // Without an event service the table gets no live updates, but populate still fills it.
        if (null == eventService)
        {
        	return;
        }
        // creating arraySite delete event listener
        try {
            eventService.addListener(getDeleteListener());
        }
        catch (NIServerException ex) {
            // Same handling as in removeEventListener: each registration is tried separately and a
            // NIServerException is wrapped before LogUtilities.throwError.
            LogUtilities.throwError(this, "addEventListener", EssUtilities
                    .createConsoleExceptionfromNIServerException(ex));
        }
        // creating arraySite create event listener
        try {
            eventService.addListener(getCreateListener());
        }
        catch (NIServerException ex) {
            LogUtilities.throwError(this, "addEventListener", EssUtilities
                    .createConsoleExceptionfromNIServerException(ex));
        }
        // creating arraySite changed event listener
        try {
            eventService.addListener(getChangeListener());
        }
        catch (NIServerException ex) {
            LogUtilities.throwError(this, "addEventListener", EssUtilities
                    .createConsoleExceptionfromNIServerException(ex));
        }
        LogUtilities.logExit(this, "addEventListener () ", null);
    }

    /**
     * Configure the table model.
     * 
     * @throws ConsoleException
     */
    private void configureTableModel() throws ConsoleException {

        LogUtilities.logEntry(this, "configureTableModel()", null);

        Vector columns = new Vector();
        EssTableColumn column = null;

        // Array Site
        column = new EssTableColumn(getConsoleResource().getString(
                "LAB_ARRAY_SITE_NO"), 0);
        // The order of columns here must match the order of cells built in createModelRow,
        // including the optional status column in second place. Otherwise cells land under the
        // wrong heading.
        columns.addElement(column);

        // Array Site Status (1750 only)
        if (this instanceof ArraySitesTableModel1750) {
            column = new EssTableColumn(getConsoleResource().getString(
                    "LAB_ARRAY_SITE_STATUS"), 0);
            columns.addElement(column);
        }

        // DA pair
        column = new EssTableColumn(getConsoleResource().getString(
                "LAB_ARRAY_SITE_DAPAIR"), 1);
        columns.addElement(column);

        // DDM capacity
        column = new EssTableColumn(getConsoleResource().getString(
                "LAB_ARRAY_SITE_DDM_CAPACITY"), 1);
        columns.addElement(column);

        // Disk RPM
        column = new EssTableColumn(getConsoleResource().getString(
                "LAB_ARRAY_SITE_RPM"), 0);
        columns.addElement(column);

        // Disk class
        column = new EssTableColumn(getConsoleResource().getString(
                "LAB_ARRAY_SITE_CLASS"), 0);
        columns.addElement(column);

        // The table model is configured.
        super.setColumns(columns);
        LogUtilities.logExit(this, "configureTableModel()", null);

    }

    /**
     * Release resources.
     * 
     *  
     */
    public void releaseResources() {

        LogUtilities.logEntry(this, "releaseResources(  )", "");
        if (null != this.getEssID()) {
            try {
                removeEventListener();
            }
            catch (ConsoleException ce) {
                LogUtilities.log(this, "releaseResources(  )", String.valueOf(ce));
            }
        }
        // With the ID cleared, the next populate treats the table as new and calls
        // addEventListener.
        this.setEssID(null);
        this.setRaidType(null);

        LogUtilities.logExit(this, "releaseResources(  )", "");

    }

    /**
     * Populate the data vector with an array of ArraySite taken from the currently configured ESS .
     * The data structure is filtered by ArraySite State.
     * 
     * @param arraySiteState
     *            the intereste ArraySite State value.
     * @param arraySiteList
     *            the list of ArraySites to populate the table with.
     * @throws ConsoleException
     */
    protected void createCells(List arraySiteList, int arraySiteState)
            throws ConsoleException {

        // arraySiteList must not be null, since its size is read for this log entry.
        LogUtilities.logEntry(this, "createCells()", new StringBuffer().append(
                String.valueOf(arraySiteList.size())).append("ArraySite State: ")
                .append(String.valueOf(arraySiteState)).toString());

        // Every element must be an NIArraySite, otherwise toArray throws ArrayStoreException.
        NIArraySite[] arraySite = (NIArraySite[]) arraySiteList
                .toArray(new NIArraySite[0]);

        int countArraySites = 0;

        if (null != arraySite) {
            countArraySites = arraySite.length;
        }
        for (int index = 0; index < countArraySites; index++) {
            // Sites whose status differs are skipped. The 1750 model calls this once per status,
            // appending rows in call order.
            if (arraySite[index].getArraySiteStatus() == arraySiteState) {
                // Rows are keyed by NIArraySiteID so the event listeners can find, modify or
                // remove them later.
                this
                        .addRow(
                                createModelRow(arraySite[index]),
                                (NIArraySiteID) arraySite[index].getID());
            }
        }
        LogUtilities.logExit(this, "createCells()", null);
    }

    // ///////////////////////////////////
    // Private methods
    // ///////////////////////////////////

    /**
     * Format the array site object into a Vector of cell objects.
     * 
     * @param arraySite
     *            the parameters for the new row
     * @return Vector the new row created for the arraySite
     */
    private Vector createModelRow(NIArraySite arraySite) {

        LogUtilities.logEntry(this, "createModelRow", String
                .valueOf(arraySite));
        Vector dataRow = new Vector();
        EssTableStringCellInfo stringCell = null;
        EssTableNumberCellInfo numberCell = null;

        // Array Site No
        stringCell = new EssTableStringCellInfo("S"
                + ((NIArraySiteID) arraySite.getID()).getArraySiteNumber());
        dataRow.addElement(stringCell);

        // Array Site Status (1750 only)
        if (this instanceof ArraySitesTableModel1750) {
            stringCell = new EssTableStringCellInfo(
                    ArraysUtilities.getArraySiteStatus(this
                            .getConsoleResource(), arraySite
                            .getArraySiteStatus()));
            dataRow.addElement(stringCell);
        }

        // DA pair
        numberCell = new EssTableNumberCellInfo(new Integer(arraySite
                .getDeviceAdapterPair()));
        dataRow.addElement(numberCell);

        // DDM Capacity
        Integer ddmCapacity = ArraysUtilities.convertDDMCapacityMBtoGB(this
                .getEssDomainManager(), this.getEssID(), arraySite
                .getDiskCapacity());
        numberCell = new EssTableNumberCellInfo(ddmCapacity);
        dataRow.addElement(numberCell);
        // Disk RPM
        int diskRPM = arraySite.getDiskRPM() / 1000;
        stringCell = new EssTableStringCellInfo(Integer.toString(diskRPM)
                .concat("K"));
        dataRow.addElement(stringCell);

        // Disk Class
        int diskClass = arraySite.getDiskClass();
        stringCell = new EssTableStringCellInfo(EssUnitsUtils
                .getDiskClassString(diskClass, this.getConsoleResource()));
        dataRow.addElement(stringCell);

        LogUtilities.logExit(this, "createModelRow", String
                .valueOf(arraySite));
        return dataRow;
    }

    // /////////////////////////////////////
    // Event listener classes
    // /////////////////////////////////////

    /**
     * Event listener for ArraySite ChangedEvent events.
     * 
     *  
     */
    private class ChangedArraySiteEventListener implements
            NIArraySiteChangedEventListener {

        /*
         * (non-Javadoc)
         * 
         * @see com.ibm.storage.ess.ni.application.event.NIEventListener#process(com.ibm.storage.ess.ni.application.event.NIEvent)
         */

        public void process(NIEvent event) {
            LogUtilities.logEntry(this, "process()", String.valueOf(event));
            NIArraySiteChangedEvent niArraySiteChangedEvent = (NIArraySiteChangedEvent) event;
            // extracting old array site object
            NIArraySite niOldArraySite = niArraySiteChangedEvent.getOldResource();
            NIArraySiteID niOldArraySiteID = (NIArraySiteID) niOldArraySite
                    .getID();
            LogUtilities.log(this,"The OLD  ARRAY SITE=>> ", String
                    .valueOf(niOldArraySite));
            // extracting new array site object
            NIArraySite niNewArraySite = niArraySiteChangedEvent
                    .getNewResource();
            NIArraySiteID niNewArrayID = (NIArraySiteID) niNewArraySite
                    .getID();

            // A ConsoleException while rebuilding the row is swallowed, so the row keeps its
            // previous cells.
            try {
                // Events for array sites of another ESS are ignored. The check uses the ESS of the
                // old ID.
                if (niOldArraySiteID.getESS().equals(
                        ArraySitesTableModel.this.getEssID())) {

                    // The row is found by the old ID and rebuilt from the new resource, taking the
                    // new ID.
                    modifyRow(createModelRow(niNewArraySite), niOldArraySiteID, niNewArrayID, null);
                }

            }
            catch (ConsoleException ce) {
                LogUtilities.log(this, "process()", String.valueOf(ce));
            }

            LogUtilities.logExit(this, "process()", String.valueOf(event));

        }
    }

    /**
     * Event listener for ArraySite Created events.
     * 
     *  
     */
    private class CreateArraySiteEventListener implements
            NIArraySiteCreatedEventListener {

        /*
         * (non-Javadoc)
         * 
         * @see com.ibm.storage.ess.ni.application.event.NIEventListener#process(com.ibm.storage.ess.ni.application.event.NIEvent)
         */

        public void process(NIEvent evt) {

            LogUtilities.logEntry(this, "process ()", String.valueOf(evt));
            NIArraySiteCreatedEvent arraySiteCreatedEvent = (NIArraySiteCreatedEvent ) evt;
            // retrieving the id of the created array site
            NIArraySite niArraySite = arraySiteCreatedEvent
                    .getResourceID();
            NIArraySiteID niArraySiteID = (NIArraySiteID) niArraySite.getID();
            LogUtilities.log(this, "The created ARRAY SITE=>> ", String
                    .valueOf(niArraySite));

            // The index check keeps a site that populate already listed from being added a second
            // time.
            try {
                // checking if the created array site belongs to the same
                // ESS and not yet present in this table
                if (niArraySiteID.getESS().equals(
                        ArraySitesTableModel.this.getEssID())
                        && (ArraySitesTableModel.this.getRowIndexById(niArraySiteID) == -1)) {
                    returnSelectedIDs();
                    addRow(createModelRow(niArraySite), niArraySiteID);
                   }
            }
            catch (ConsoleException ce) {
                LogUtilities.log(this, "process ()", String.valueOf(ce));
            }
            LogUtilities.logExit(this, "process ()", String.valueOf(evt));

        }

    }

    /**
     * Event listener for ArraySite deleted events
     * 
     *  
     */
    private class DeletedArraySiteEventListener implements
            NIArraySiteDeletedEventListener {

        /*
         * (non-Javadoc)
         * 
         * @see com.ibm.storage.ess.ni.application.event.NIEventListener#process(com.ibm.storage.ess.ni.application.event.NIEvent)
         */
        public void process(NIEvent event) {

            LogUtilities.logEntry(this, "process ()", String.valueOf(event));
            NIArraySiteDeletedEvent niArraySiteDeletedEvent = (NIArraySiteDeletedEvent) event;
            // extracting id of the array site
            NIArraySiteID niArraySiteID = (NIArraySiteID) niArraySiteDeletedEvent
                    .getResourceID().getID();
            LogUtilities.log(this, "ESSID of the deleted ARRAY =>> ", Integer
                    .toString(niArraySiteID.getESS().getImageNumber()));
            LogUtilities.log(this, "Deleted ARRAY =>> ", Integer
                    .toString(niArraySiteID.getArraySiteNumber()));

            try {
                // checking if the deleted array site belongs to the same ESS
                // table is associated with and removing it from this table
                if (niArraySiteID.getESS().equals(ArraySitesTableModel.this.getEssID())) {
                    // Removing a row shifts the rows below it, so the selection is saved by ID and
                    // reapplied afterwards.
                    Comparable[] selections = returnSelectedIDs();
                    removeRow(niArraySiteID);
                    restoreSelectedIDs(selections);
                }
            }
            catch (ConsoleException ce) {
                LogUtilities.log(this, "process ()", String.valueOf(ce));
            }

            LogUtilities.logExit(this, "process ()", String.valueOf(event));
        }
    }

}
