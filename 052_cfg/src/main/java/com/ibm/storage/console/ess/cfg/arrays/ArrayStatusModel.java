package com.ibm.storage.console.ess.cfg.arrays;

import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssPropertiesTableModel;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIStorageDeviceFRU;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.Hashtable;
import java.util.Objects;
import java.util.Vector;

/** 
 * Purpose   : Adaptor's model for Array status and state
 */
public class ArrayStatusModel extends EssPageModel {

    //Table Models 
    private ArrayDDMStateTableModel addPropsTableModel;
    private EssPropertiesTableModel propsTableModel;

    private NIArrayID arrayID;
    private NIESSID essID;

    /**
     * Null means the DDMs are normal or the model has not been populated yet. The page hides its
     * DDM section while this is null.
     */
    private String DDMState;

    /**
     * Purpose: Build domain model
     * @param domainManager
     */
    public ArrayStatusModel(EssDomainManager domainManager) {
        super(domainManager);
    }

    /**
     * Purpose: setter of Additional Properties Table Model
     * @param model
     */
    public void setAddPropsTableModel(ArrayDDMStateTableModel model) {
        this.addPropsTableModel = model;
    }

    /**
     * Purpose: getter of Additional Properties Table Model
     * @return ArrayDDMStateTableModel
     */
    public ArrayDDMStateTableModel getAddPropsTableModel()
        throws ConsoleException {

        LogUtilities.logEntry(this, "getAddPropsTableModel", null);

        // Created once and then refilled in place by populate, so any table built on it keeps
        // showing current rows.
        if (null == this.addPropsTableModel) {
            setAddPropsTableModel(
                new ArrayDDMStateTableModel(
                    this,
                    false,
                    null,
                    this.getEssDomainManager(),
                    this.getConsoleResource()));
        }
        return this.addPropsTableModel;
    }

    /** 
    * Purpose : Put the array ID in the model
    * @arg the array ID 
    * @return void
    */
    public void setArrayID(NIArrayID aArrayID) {

        LogUtilities.logEntry(
            this,
            "setArrayID(NIArrayID)",
            String.valueOf(aArrayID));

        this.arrayID = aArrayID;
    }

    /** 
    * Purpose : gets the array id stored in the model
    * @return the array id
    */
    public NIArrayID getArrayID() {

        LogUtilities.logExit(
            this,
            "getArrayID()",
            String.valueOf(this.arrayID));

        return this.arrayID;
    }

    /** 
    * Purpose   : put DDM state in the model
    * @param ddmState
    */
    public void setDDMState(String ddmState) {
        this.DDMState = ddmState;
    }

    /** 
    * Purpose : get DDM State if DDM state differs from normal
    */
    public String getDDMState() {
        return this.DDMState;
    }

    /** 
    * Purpose : Put the ESS ID in the model
    * @arg the ESS ID
    * @return void
    */
    public void setEssID(NIESSID eEssID) {

        LogUtilities.logEntry(
            this,
            "setEssID( NIESSID )",
            String.valueOf(eEssID));

        this.essID = eEssID;
    }

    /** 
     * Purpose : gets the ESS ID stored in the model
     * @return the ESS ID
     */
    public NIESSID getEssID() {

        LogUtilities.logExit(
            this,
            "getEssID(  )",
            String.valueOf(this.essID));

        return this.essID;
    }

    /**
     * Purpose   : Put the Properties Table Model in the Model
     * @param propsTableModel
     */
    public void setPropsTableModel(EssPropertiesTableModel propsTableModel) {
        this.propsTableModel = propsTableModel;
    }

    /**
     * Purpose : Get the Properties Table Model stored in the Model.
     * @return the Properties Table Model
     */
    public EssPropertiesTableModel getPropsTableModel()
        throws ConsoleException {

        LogUtilities.logEntry(this, "getPropsTableModel", null);
        // Created on first use from the column attributes. populatePropertiesTable may set it to
        // null to force a new one.
        if (null == this.propsTableModel) {

            setPropsTableModel(
                new EssPropertiesTableModel(
                    this.getEssDomainManager(),
                    getColumnAttributes(),
                    this.getConsoleResource(),
                    true));
        }

        return this.propsTableModel;
    }

    /** 
     * Purpose : populate the adaptor's model.
     * @param params 
     */
    public void populate(Hashtable params) throws ConsoleException {
        LogUtilities.logEntry(this, "populate()", null);
        // The ESS and array IDs must be set before populatePropertiesTable, which looks up the
        // array by them.
        setEssID(ArraysUtilities.getCurrentEssID(params));
        setArrayID(ArraysUtilities.getSelectedArrayID(params));
        // The DDM state is cleared before repopulating, so an earlier abnormal state does not
        // outlive a return to normal. populatePropertiesTable sets it again only when the state is
        // not normal.
        setDDMState(null);
        this.populatePropertiesTable();
        LogUtilities.logExit(this, "populate()", null);
    }

    /**
     * Purpose   : Fills the additional table with the states of the array DDMs
     * @param crtArray
     * @param ddms
     */
    public void populateAdditionalPropertiesTable(
        NIArray crtArray,
        NIStorageDeviceFRU[] ddms)
        throws ConsoleException {

        LogUtilities.logEntry(this, "populateAdditionalPropertiesTable", "");
        (getAddPropsTableModel()).populate(crtArray, ddms);
        LogUtilities.logExit(this, "populateAdditionalPropertiesTable", "");
    }

    /**
     * Purpose : Retrieve Array Status data
     * @throws ConsoleException
     */
    public void populatePropertiesTable() throws ConsoleException {

        LogUtilities.logEntry(this, "populatePropertiesTable", "");

        Vector values = new Vector();
        EssTableStringCellInfo stringCell = null;

        // getArrayByID must return at least one array for the given ID; an empty result makes the
        // index fail.
        NIArray array =
            ArraysUtilities.getArrayByID(
                getEssDomainManager(),
                this.getEssID(),
                new NIArrayID[] { this.getArrayID()})[0];

        String arrayStatus = null;

        //get the array status
        arrayStatus =
            ArraysUtilities.getArrayStatusString(
                array.getArrayStatus(),
                this.getConsoleResource());

        // Status 0 also shows the rank number. For rank 3 the text reads "<status> R3 -
        // <description>", and other statuses read "<status> - <description>".
        if (array.getArrayStatus() == 0) {
            arrayStatus =
                arrayStatus.concat(
                    " R" + Integer.toString(array.getRankID().getRankNumber()));
        } else {
            arrayStatus =
                ArraysUtilities.getArrayStatusString(
                    array.getArrayStatus(),
                    this.getConsoleResource());
        }

        arrayStatus =
            arrayStatus.concat(
                " - "
                    + ArraysUtilities.getArrayStatusDescription(
                        array.getArrayStatus(),
                        this.getConsoleResource()));

        stringCell = new EssTableStringCellInfo(arrayStatus);

        // add the array status property value
        values.addElement(stringCell);

        String dataState;
        //get the data state

        dataState =
            ArraysUtilities.getDataStateString(
                array.getDataState(),
                this.getConsoleResource());

        // Produces "<state> - <description>" for the data state row.
        dataState =
            dataState.concat(
                " - "
                    + ArraysUtilities.getDataStateDescription(
                        array.getDataState(),
                        this.getConsoleResource()));

        stringCell = new EssTableStringCellInfo(dataState);

        // add the data state property value
        values.addElement(stringCell);

        //get the array object;
        NIArray crtArray =
            ArraysUtilities.getArrayByID(
                getEssDomainManager(),
                this.getEssID(),
                new NIArrayID[] { this.getArrayID()})[0];

        // The same DDM array feeds both the state check and the additional table, so the two
        // agree.
        NIStorageDeviceFRU[] ddms =
            ArraysUtilities.getArrayDDMS(
                this.getEssDomainManager(),
                this.essID,
                array);

        String arrayDDMState =
            ArraysUtilities.getArrayDDMState(
                this.getEssDomainManager(),
                this.getEssID(),
                crtArray,
                ddms,
                this.getConsoleResource());

        // Objects.equals also covers a null state, which takes the first branch. When the state is
        // not normal, the DDM state is kept out of the main table and shown through the additional
        // table instead. When it is normal, the DDM state becomes a third main-table row that
        // links to the DDM details.
        if (!Objects.equals(arrayDDMState,
            this.getConsoleResource().getString("LAB_DDM_NORMAL"))) {

            // The main table holds one row per column attribute, three in all. If a normal
            // populate left all three in place, the last one, the DDM state row, is removed so
            // that only status and data state remain.
            int rowCount = this.getPropsTableModel().getRowCount();

            if (rowCount == this.getColumnAttributes().size()) {
                this.getPropsTableModel().removeRow(rowCount - 1);
            }

            this.setDDMState(arrayDDMState);
            this.populateAdditionalPropertiesTable(crtArray, ddms);

        } else {

            // A fresh properties table model is forced here, so it is rebuilt with all three rows.
            // The page rebuilds its main table on refresh for the same reason.
            setPropsTableModel(null);

            stringCell = new EssTableStringCellInfo(arrayDDMState);

            values.addElement(stringCell);

            // The link key is generated by the new table model created just above, not by the
            // discarded one.
            String arrayIdKey = this.getPropsTableModel().generateKey();

            stringCell.addLinkParameter("ARRAY_ID", arrayIdKey);
            stringCell.addLinkParameter(
                "PARAMETER_COLUMN_NAME",
                "LAB_COLUMN_ARRAY_DDM");

        }

        // set all the column values
        this.getPropsTableModel().setColumnValues(values);

        LogUtilities.logExit(this, "populatePropertiesTable", "");

    }

    /** 
    * Purpose : releases the adaptor's model resources; nothing to release.
    */
    public void releaseResources() {
    }

    /**
    * Purpose : returns properties required by sub-tasks (the ones
    * 			 launched on the current pageSelections )
    * @throws ConsoleException
    * @return Hashtable
    */
    protected Hashtable getInitParams() throws ConsoleException {

        LogUtilities.logEntry(this, "getInitParams()", null);

        Hashtable initParams = new Hashtable();
        // These keys are the same ones the page's link listener puts in its launch parameters.
        initParams.put("CURRENT_SELECTIONS_USR.ESSID", this.getEssID());
        initParams.put("CURRENT_SELECTIONS_USR.ARRAYID", this.getArrayID());

        LogUtilities.logExit(this, "getInitParams()", null);

        return initParams;
    }

    /** 
    * Purpose : gets the Additional array properties columns' names; END
    * @return the columns names as a Vector of EssTableStringCellInfo objects
    */
    private Vector getAdditionalColumnAttributes() {

        LogUtilities.logEntry(this, "getAdditionalColumnAttributes", "");

        Vector attributes = new Vector();
        EssTableStringCellInfo stringCell = null;

        //get the DDM Serial  column
        stringCell =
            new EssTableStringCellInfo(
                this.getConsoleResource().getString(
                    "LAB_TXT_ARRAY_DDM_SERIAL"));
        attributes.addElement(stringCell);

        //get the Data State column
        stringCell =
            new EssTableStringCellInfo(
                this.getConsoleResource().getString(
                    "LAB_TXT_ARRAY_DATA_STATE"));
        attributes.addElement(stringCell);

        //get the DDM State Description column
        stringCell =
            new EssTableStringCellInfo(
                this.getConsoleResource().getString(
                    "LAB_TXT_DDM_STATE_DESCRIPTION"));
        attributes.addElement(stringCell);

        LogUtilities.logExit(this, "getAdditionalColumnAttributes", "");

        return attributes;

    }
    /** 
    * Purpose : gets the array properties columns' names; END
    * @return the columns names as a Vector of EssTableStringCellInfo objects
    */
    private Vector getColumnAttributes() {

        // Order matters: status, data state, DDM state. The size of three is what the row check in
        // populatePropertiesTable compares against.
        Vector attributes = new Vector();
        EssTableStringCellInfo stringCell = null;

        LogUtilities.logEntry(this, "getColumnAttributes", "");

        //get the Array Status column
        stringCell =
            new EssTableStringCellInfo(
                this.getConsoleResource().getString("LAB_TXT_ARRAY_STATUS"));
        attributes.addElement(stringCell);

        //get the Data Statr column
        stringCell =
            new EssTableStringCellInfo(
                this.getConsoleResource().getString(
                    "LAB_TXT_ARRAY_DATA_STATE"));
        attributes.addElement(stringCell);

        //get the DDM State column
        stringCell =
            new EssTableStringCellInfo(
                this.getConsoleResource().getString("LAB_HPL_ARRAY_DDM_STATE"));
        attributes.addElement(stringCell);

        LogUtilities.logExit(this, "getColumnAttributes", "");

        return attributes;

    }

    /**
     * Purpose: Establish the array DDMs state table model
     */
    public static class ArrayDDMStateTableModel extends EssTableModel {

        private final ArrayStatusModel statusModel;

        /**
        * Purpose : Initializes the table model
        * @param hasIDmapping -> true if this table model has IDs mapping
        * @param selListener  -> {@link IExtendedListSelectionListener}
        * @param domainManager -> {@link EssDomainManager}
        * @param resource -> EssConsoleResource
        */
        public ArrayDDMStateTableModel(
            ArrayStatusModel statusModel,
            boolean hasIDmapping,
            IExtendedListSelectionListener selListener,
            EssDomainManager domainManager,
            ConsoleResource resource)
            throws ConsoleException {

            super(domainManager, hasIDmapping, selListener);

            this.statusModel = statusModel;

            LogUtilities.logEntry(this, "ArrayDDMStateTableModel ", null);

            // The console resource must be set before configureTableModel, which reads the column
            // headers from it.
            setConsoleResource(resource);

            this.configureTableModel();

            LogUtilities.logExit(this, "ArrayDDMStateTableModel ", null);

        }

        /**
        * Purpose : Creates the cells for this table model
        * @throws ConsoleException
        */
        public void createCells(NIArray crtArray, NIStorageDeviceFRU[] ddms)
            throws ConsoleException {

            LogUtilities.logEntry(this, "createCells ", null);

            // build one cell info object per cell to be added to the model
            EssTableStringCellInfo stringCell = null;
            Vector values = null;

            // One row per DDM, with cells in the column order serial, state and description. ddms
            // must not be null, and an empty array leaves the table with no rows.
            for (int count = 0; count < ddms.length; count++) {

                values = new Vector();

                stringCell =
                    new EssTableStringCellInfo(ddms[count].getDiskSerialNumber());
                values.addElement(stringCell);

                stringCell =
                    new EssTableStringCellInfo(
                        ArraysUtilities.getDDMsState(ddms[count].getFRUState(),
                            getConsoleResource()));
                values.addElement(stringCell);

                stringCell =
                    new EssTableStringCellInfo(
                        ArraysUtilities.getDDMsStateDescription(ddms[count].getFRUState(),
                            getConsoleResource()));
                values.addElement(stringCell);

                // Each row needs exactly three cells to match the three columns set in
                // configureTableModel.
                super.addRow(values);

                //force to remove the values buffer
                values = null;
            }

            LogUtilities.logExit(this, "createCells", null);

        }

        /**
         * Purpose : Initialize the table model with data
         * @param crtArray
         * @param ddms
         * @throws ConsoleException
         */
        public void populate(NIArray crtArray, NIStorageDeviceFRU[] ddms)
            throws ConsoleException {

            // Rows are cleared before refilling, so repeated calls replace the DDM list instead of
            // appending to it.
            LogUtilities.logEntry(this, "populate()", null);

            //clean rows
            this.removeAllRows();

            //repopulate the table
            this.createCells(crtArray, ddms);

            LogUtilities.logExit(this, "populate()", null);

        }

        /** 
        * Purpose : sets the columns in the table model
        * @throws ConsoleException 
        */
        private void configureTableModel() throws ConsoleException {

            LogUtilities.logEntry(this, "configureTableModel ()", null);

            Vector columns = new Vector();
            EssTableColumn column = null;

            // add the DDM serial column
            column =
                new EssTableColumn(
                    this.getConsoleResource().getString("LAB_TXT_ARRAY_DDM_SERIAL"),
                    0);
            // add the column
            columns.addElement(column);

            // add the ddm state column
            column =
                new EssTableColumn(
                    this.getConsoleResource().getString("LAB_HPL_ARRAY_DDM_STATE"),
                    0);
            // add the column
            columns.addElement(column);

            // add the ddm state description column
            column =
                new EssTableColumn(
                    this.getConsoleResource().getString("LAB_TXT_DDM_STATE_DESCRIPTION"),
                    0);
            //add  the column
            columns.addElement(column);

            // set the columns in the model
            super.setColumns(columns);

            LogUtilities.logExit(this, "configureTableModel()", null);

        }

    }

}
