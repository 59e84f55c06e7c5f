package com.ibm.storage.console.ess.cfg.expressconfig;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.util.Vector;

/**
 * Table model that lists volumes in two columns, user name then serial number. It keeps the array
 * that produced the rows so that selected row indexes can be mapped back to volumes.
 */
public class ExpressConfigWizardGroupVolumesTableModel extends EssTableModel
{

    /**
     * This is just an alias that can be used to create this object in
     * Application mode.
     */
    public static int APPLICATION = 1;
    /**
     * This is just an alias that can be used to create this object in Test
     * mode.
     */
    public static int TEST = 2;

    /**
     * @param essDomainManager
     * @param resource
     * @throws com.ibm.storage.console.ConsoleException
     */
    public ExpressConfigWizardGroupVolumesTableModel(
        EssDomainManager essDomainManager,
        ConsoleResource resource) throws ConsoleException
    {
        super(essDomainManager, true, null);
        LogUtilities.logEntry(this, "ExpressConfigWizardGroupVolumesTableModel() constructor", null);
        setConsoleResource(resource);
        // Must run after setConsoleResource, because createColumns reads its column titles from
        // getConsoleResource().
        initialize();

        LogUtilities.logExit(this, "ExpressConfigWizardGroupVolumesTableModel() constructor", null);
    }

    /**
     * The mode is only stored here. Nothing in this class reads it, and it defaults to TEST.
     */
    public void setMode(int newMode)
    {
        this.mode = newMode;
    }

    public int getMode()
    {
        return this.mode;
    }

    /**
     * @return Returns the selected Volumes
     */
    public NIVolume[] getSelectedVolumes()
    {
        LogUtilities.logEntry(this, "getSelectedVolumes", null);
        // Model row indexes are used directly as indexes into the volumes array. This relies on
        // createCells adding one row per array element, in array order, so row i shows volumes[i].
        // With no selection the result is an empty array, not null.
        int[]  selectedRows = getSelectedModelRows();
        int volumesNumber = (selectedRows != null) ? selectedRows.length : 0;
        NIVolume[] selectedVolumes = new NIVolume[volumesNumber];

        // get the selected volumes
        for (int i = 0; i < volumesNumber; i++)
        {
            int index = selectedRows[i];
            selectedVolumes[i] = this.volumes[index];
        }
        LogUtilities.logExit(this, "getSelectedVolumes", ( selectedVolumes == null)
            ? "null" : selectedVolumes.length + "");
        return selectedVolumes;
    }

    /**
     * @return Returns the volumes.
     */
    public NIVolume[] getVolumes()
    {
        // Returns the array passed to the last populate, not a copy. It is null before populate
        // has run or after populate(null).
        return this.volumes;
    }

    /*
     * (non-Javadoc) This method creates <b>all </b> columns for this table
     *
     * @see com.ibm.storage.console.ess.gui.EssTableModel#createColumns()
     */
    public void createColumns() throws ConsoleException
    {
        LogUtilities.logEntry(this, "createColumns", "");
        Vector columns = new Vector();
        EssTableColumn column = null;

        // Column order here must match the order of cells built in createRow: user name first,
        // then serial number.
        column = new EssTableColumn(getConsoleResource().getString(
            "RLB_EXP_CFG_WZD_GROUPVOLUMES_VOLUME_NAME_COLUMN"));
        columns.addElement(column);

        column = new EssTableColumn(getConsoleResource().getString(
            "RLB_EXP_CFG_WZD_GROUPVOLUMES_VOLUME_NUMBER_COLUMN"));
        columns.addElement(column);

        super.setColumns(columns);
        LogUtilities.logExit(this, "createColumns", "");
    }

    /*
     * (non-Javadoc) This method initializes the columns and the table as a
     * whole
     *
     * @see com.ibm.storage.console.ess.gui.EssTableModel#initialize()
     */
    public void initialize() throws ConsoleException
    {
        LogUtilities.logEntry(this, "Andi-initialize()", "");
        createColumns();
        LogUtilities.logExit(this, "Andi-initialize()", "");
    }

    /**
     * This method populates the table
     *
     * @param volumeList The list of volumes
     * @throws ConsoleException
     */
    public void populate(NIVolume[] volumeList) throws ConsoleException
    {
        // Order matters. Selected IDs are captured before removeAllRows clears the rows, then
        // restored by ID once the new rows exist, so the selection survives a refresh. A null list
        // leaves the table empty and volumes null.
        LogUtilities.logEntry(this, "populate", (volumeList == null)
            ? "null" : volumeList.length + "");

        // resetEvents and initEvents bracket the rebuild. Here they only log, but overriding
        // classes can use them to suspend listeners.
        resetEvents();
        Comparable[]  selIds = returnSelectedIDs();

        // First remove all the rows, as we'll repopulate the
        // table.
        removeAllRows();

        // Set the volumes
        setVolumes(volumeList);

        // This will really perform the population of the
        // table.
        createCells(volumeList);

        restoreSelectedIDs(selIds);
        initEvents();

        LogUtilities.logExit(this, "populate", null);
    }

    /**
     * Returns the serial number of the given volume.
     *
     * @param volume the volume
     * @return the serial number of the volume
     */
    protected String getVolumeSerialNumber(NIVolume volume)
    {
        // The volume must be non-null; createRow checks this before calling.
        LogUtilities.logEntry(this, "getVolumeSerialNumber", "" + volume);

        String serialNumber = volume.getSerialNumber();

        LogUtilities.logExit(this, "getVolumeSerialNumber", "" + serialNumber);

        return serialNumber;
    }

    protected String getVolumeUserName(NIVolume volume)
    {
        LogUtilities.logEntry(this, "getVolumeUserName", "" + volume);

        String userName = volume.getUserName();

        LogUtilities.logExit(this, "getVolumeUserName", "" + userName);

        return userName;
    }

    /**
     * This method is in charge to create the cells for all the Volumes in the
     * array passed as arguments.
     *
     * @param volumeList The array of volumes objects
     * @throws ConsoleException
     */
    protected void createCells(NIVolume[] volumeList) throws ConsoleException
    {
        LogUtilities.logEntry(this, "createCells", (volumeList == null)
            ? "null" : volumeList.length + "");

        // It would be anormal not to have an array as
        // parameter so let's get out of here as fast as we
        // can.
        if (volumeList == null) return;

        // A null list adds no rows. Elements must be non-null, because getID() is called before
        // createRow's null check is reached. Each row is keyed by its NIVolumeID, which is what
        // restoreSelectedIDs matches against.
        NIVolume volume = null;
        // For each element in the Array passed as parameter.
        for (int i = 0; i < volumeList.length; i++)
        {
            // Get an element in the list.
            volume = volumeList[i];
            // Get a cell key from the superclass
            String key = super.generateKey();
            // Get an ID
            Comparable id = (NIVolumeID) volume.getID();
            // Get a row vector
            Vector rowValues = createRow(volume);
            // Add that row to this table.
            addRow(rowValues, id, key);
        }
        LogUtilities.logExit(this, "createCells", null);
    }

    /**
     * @param volume the volume shown in the row
     *
     * @return the created row
     * @throws ConsoleException
     */
    protected Vector createRow(NIVolume volume) throws ConsoleException
    {
        LogUtilities.logEntry(this, "createRow", "" + volume);

        // A null volume produces a null row rather than an empty one.
        if (volume == null) return (null);

        Vector rowValues = new Vector();

        EssTableStringCellInfo cellInfo = null;

        // Any failure while reading the names is logged and not rethrown. The row is still
        // returned with only the cells added before the failure, so it can have fewer than two.
        try
        {
            cellInfo = new EssTableStringCellInfo(getVolumeUserName(volume));
            rowValues.add(cellInfo);

            cellInfo = new EssTableStringCellInfo(getVolumeSerialNumber(volume));
            rowValues.add(cellInfo);
        }
        catch (Throwable e)
        {
            LogUtilities.log(this, "createRow", e.getLocalizedMessage());
        }

        LogUtilities.logExit(this, "createRow", rowValues + "");

        return rowValues;
    }

    /**
     * Hook for initializing the table's listeners; only logs here.
     */
    protected void initEvents()
    {
        LogUtilities.logEntry(this, "initEvents()", "");
        LogUtilities.logExit(this, "initEvents()", "");
    }

    /**
     * Hook for resetting the table's listeners before its content is
     * updated; only logs here.
     */
    protected void resetEvents()
    {
        LogUtilities.logEntry(this, "resetEvents()", "");
        LogUtilities.logExit(this, "resetEvents()", "");
    }

    // ////////////////////////////////////////////////////////////
    // PRIVATE SECTION
    // ////////////////////////////////////////////////////////////

    private void setVolumes(NIVolume[] vols)
    {
        this.volumes = vols;
    }

    // ////////////////////////////////////////////////////////////
    // PROTECTED SECTION
    // ////////////////////////////////////////////////////////////
    protected NIVolume[] volumes = null;
    /**
     * Default mode is TEST until setMode is called.
     */
    protected int mode = ExpressConfigWizardGroupVolumesTableModel.TEST;


}
