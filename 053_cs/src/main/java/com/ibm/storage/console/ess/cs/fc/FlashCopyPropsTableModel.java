/*
 * Builds a four-column, one-row table model showing the source and target volume of a single flash
 * copy relationship: each side's nickname and its hex volume number. The constructor defines the
 * columns, setBean supplies the data, and populate turns the bean into the row. setBean must be
 * called before populate, because populateCells reads every cell from the bean without a null
 * check. The ESS id given to setEssID is only stored alongside the bean.
 */
package com.ibm.storage.console.ess.cs.fc;

import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.cfg.openvolumes.VolumeUtilities;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.Vector;

public class FlashCopyPropsTableModel extends EssTableModel {

    /**
     * Creates the table model and its columns.
     *
     * @param essDomainManager 
     * @param hasIDMapping
     * @param selmgr 
     * @param resource
     * @throws ConsoleException
     */
    public FlashCopyPropsTableModel(EssDomainManager essDomainManager, 
            boolean hasIDMapping, 
            IExtendedListSelectionListener selmgr, 
            ConsoleResource resource) 
    throws ConsoleException {
        super(essDomainManager, hasIDMapping, selmgr);
        LogUtilities.logEntry(this, "FlashCopyPropsTableModel", "" + hasIDMapping);
        // The console resource is set before the columns are built, so it is already in place when
        // setColumns runs.
        setConsoleResource(resource);
        createColumns();
        LogUtilities.logExit(this, "FlashCopyPropsTableModel", "");
    }
    /**
     * Set the bean of data that this table is to represent.
     * 
     * @param bean
     *            -
     */
    public void setBean(FlashCopyTableBean bean) {
        m_bean = bean;
    }

    /**
     * Sets the essId.
     * 
     * @param essId
     */
    public void setEssID(NIESSID essId) {
        m_currentEssID = essId;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.storage.console.ess.gui.EssTableModel#populate()
     */
    public void populate() throws ConsoleException {
        LogUtilities.logEntry(this, "populate", "()");
        populateCells();
        LogUtilities.logExit(this, "populate", "()");
    }

    /**
     * returns the bean of data that this table is to represent.
     * 
     * @return m_bean
     */
    private FlashCopyTableBean getBean() {
        return m_bean;
    }

    /**
     * returns the essID.
     * 
     * @return m_currentEssID
     */
    private NIESSID getEssID() {
        return m_currentEssID;
    }

    /**
     * Defines the column order as source nickname, source id, target nickname, target id.
     * populateCells adds its cells in this same order, so a column added or moved here needs a
     * matching change there.
     */
    private void createColumns() throws ConsoleException {
        Vector columns = new Vector();
        EssTableColumn myColumn = null;

        myColumn = new EssTableColumn("CSL_PROPS_SOURCE_VOL_NICKNAME", 
                0, true);
        columns.addElement(myColumn);

        myColumn = new EssTableColumn("CSL_PROPS_SOURCE_ID", 
                0);
        columns.addElement(myColumn);

        myColumn = new EssTableColumn("CSL_PROPS_TARGET_VOL_NICKNAME", 
                0, true);
        columns.addElement(myColumn);

        myColumn = new EssTableColumn("CSL_PROPS_TARGET_ID", 
                0);
        columns.addElement(myColumn);

        setColumns(columns);
    }

    /**
     * Rebuilds the single row from the current bean. With no bean set, the first getter call fails
     * with NullPointerException.
     */
    private void populateCells() throws ConsoleException {
        LogUtilities.logEntry(this, "createCells", "");
        // Clears earlier rows first, so repeated populate calls replace the row instead of
        // stacking copies of it.
        removeAllRows();
        
        Vector modelDataRow = new Vector();
        EssTableStringCellInfo cell;

        FlashCopyTableBean bean = getBean();
        cell = new EssTableStringCellInfo(bean.getSrcVolNickname(),
                0);
        modelDataRow.addElement(cell);

        // The id text is built from two parts: the LSS number taken from the source volume id, and
        // the source volume number. The source volume id must therefore be non-null.
        cell = new EssTableStringCellInfo(VolumeUtilities.makeHexVolumeNumber(
                bean.getSrcVolId().getLSS().getLSSNumber(), bean
                        .getSrcVolNo()), 2);
        modelDataRow.addElement(cell);

        cell = new EssTableStringCellInfo(bean.getTargetVolNickname(),
                0);
        modelDataRow.addElement(cell);

        // The target id cell is built the same way from the target volume id and target volume
        // number.
        cell = new EssTableStringCellInfo(VolumeUtilities.makeHexVolumeNumber(
                bean.getTargetVolId().getLSS().getLSSNumber(), bean
                        .getTargetVolNo()), 2);
        modelDataRow.addElement(cell);

        LogUtilities.logExit(this, "createTableDataRow", "");
        addRow(modelDataRow);

    }

    private FlashCopyTableBean m_bean;
    private NIESSID m_currentEssID;

}
