/*
 * Fills a rank table for segment pool screens with seven columns and one row per rank of the
 * current ESS. createModelColumns() defines the columns, where columns 2 and 3 take an extra true
 * flag and hold numeric state cells, and hands them to the parent's setColumns. createModelRow()
 * builds cells in that same order, so both methods must change together. createModelCells() loads
 * the ranks through RanksUtilities, generates a key per rank and adds each row with that key and
 * the rank ID.
 */
package com.ibm.storage.console.ess.cfg.segmentpools;

import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.cfg.ranks.RankTableModel;
import com.ibm.storage.console.ess.cfg.ranks.RanksUtilities;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableNumberCellInfo;
import com.ibm.storage.console.ess.gui.EssTableStatusCellInfo;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIRaidType;

import java.util.Vector;

/**
 * Rank table model for segment pools
 */
public class SegPoolRankTableModel extends RankTableModel
{
    /**
    * Constructor
    */
    public SegPoolRankTableModel(boolean hasResourceID, IExtendedListSelectionListener selectionListener, EssDomainManager essDomainManager, ConsoleResource resourceFile, int mode)
         throws ConsoleException
    {
        // All arguments go unchanged to RankTableModel; this class declares no fields of its own.
        super(hasResourceID, selectionListener, essDomainManager, resourceFile, mode); 	
    }

    /**
     * Creates the model cells for this model
     * @throws ConsoleException
     * @throws MultipleConsoleExceptions 
     */        
    private void createModelCells() throws ConsoleException, MultipleConsoleExceptions
    {
        LogUtilities.logEntry(this, "createModelCells()", null);

        // Without a logical configuration service, or when no ranks are returned, no rows are
        // added and only entry and exit are logged.
        if (null != getLogicalConfigurationService())
        {
            NIRank[] niRanks = RanksUtilities.getAllRanks(getEssDomainManager(), getCurrentEssID());
            String rankIDKey = null;
            if (null != niRanks)
            {
                // Rows are added in the order of the returned ranks array.
                for (int i = 0; i < niRanks.length; i++)
                {
                    // The same key goes to createModelRow and to addRow, so the row data and its
                    // registration share one identifier; the rank ID is cast from the generic ID
                    // type.
                    rankIDKey = super.generateKey();
                    super.addRow(createModelRow(niRanks[i], rankIDKey), (NIRankID)niRanks[i].getID(), rankIDKey);
                }
            }
        }

        LogUtilities.logExit(this, "createModelCells()", null);
    }

    /**
     * Creates the model columns for this model
     */
    private void createModelColumns() throws ConsoleException
    {
        LogUtilities.logEntry(this, "createModelColumns()", null);
        
        EssTableColumn column = null;
        // The segment type column gets the two localized labels, CKD and FB, as its selections.
        Vector selections = new Vector();
        Vector tableRankColumns = new Vector();

        // Column 1: rank number
        column = new EssTableColumn(getConsoleResource().getString("LAB_COLUMN_RANK_RANK_NUMBER"), 0);
        tableRankColumns.addElement(column);

        // Column 2: data state (hidden)
        column = new EssTableColumn(getConsoleResource().getString("LAB_COLUMN_RANK_HIDDEN_DATA_STATE"), 1, true);
        tableRankColumns.addElement(column);

        // Column 3: configuration state (hidden)
        column = new EssTableColumn(getConsoleResource().getString("LAB_COLUMN_RANK_HIDDEN_CONFIGURATION_STATE"), 1, true);
        tableRankColumns.addElement(column);

        // Column 4: segment type
        column = new EssTableColumn(getConsoleResource().getString("LAB_COLUMN_SEG_POOL_STORAGE_TYPE"), 0);
        selections.addElement(getConsoleResource().getString("LAB_LABEL_CKD_STRING"));
        selections.addElement(getConsoleResource().getString("LAB_LABEL_FB_STRING"));
        column.setSelections(selections);
        tableRankColumns.addElement(column);

        // Column 5: RAID type
        column = new EssTableColumn(getConsoleResource().getString("LAB_COLUMN_SEG_POOL_RAID_TYPE"), 0);
        // A fresh Vector is used here so the RAID labels are not appended to the vector already
        // handed to the segment type column.
        selections = new Vector();
        selections.addElement(getConsoleResource().getString("CML_RAID_5"));
        selections.addElement(getConsoleResource().getString("CML_RAID_10"));
        column.setSelections(selections);
        tableRankColumns.addElement(column);

        // Column 6: assigned extent pool
        column = new EssTableColumn(getConsoleResource().getString("LAB_COLUMN_RANK_ASSIGN_TO_SEGMENTPOOL_NUMBER"), 0);
        tableRankColumns.addElement(column);

        // Column 7: total storage
        column = new EssTableColumn(getConsoleResource().getString("LAB_COLUMN_RANK_TOTAL_STORAGE"), 1);
        tableRankColumns.addElement(column);
        
        // This list order fixes cell positions; createModelRow must add its seven cells in the
        // same order.
        super.setColumns(tableRankColumns);
        
        LogUtilities.logExit(this, "createModelColumns()", null);
    }

    private Vector createModelRow(NIRank aRank, String rankIDKey) throws ConsoleException, MultipleConsoleExceptions
    {
        LogUtilities.logEntry(this, "createModelRow", String.valueOf(aRank));

        // Cells are appended in column order; each step builds one cell, and most steps log its
        // value under a shared tag.
        Vector rankRowESSNIData = new Vector();

        EssTableStringCellInfo stringRankCell = null;
        EssTableNumberCellInfo numberRankCell = null;
        EssTableStatusCellInfo statusRankCell = null;

        // Column 1: Rank Number
        stringRankCell = new EssTableStringCellInfo("R".concat(String.valueOf(((NIRankID)aRank.getID()).getRankNumber())), 0);
        // The shown rank name is "R" followed by the rank number, for example rank number 3
        // becomes "R3".
        rankRowESSNIData.addElement(stringRankCell);
        LogUtilities.log("[**Ranks**]SegPoolRankTableModel",
                        "createModelRow",
                        new StringBuffer().append("[rank number]").append(String.valueOf(stringRankCell.getValue())).toString());
        
        // Column 2: dataState
        numberRankCell = new EssTableNumberCellInfo(new Integer(aRank.getDataState()));
        // Data state and configuration state are kept as Integer number cells rather than text
        // labels.
        rankRowESSNIData.addElement(numberRankCell);
        LogUtilities.log("[**Ranks**]SegPoolRankTableModel",
                        "createModelRow",
                        new StringBuffer().append("[dataState]").append(String.valueOf(numberRankCell.getValue())).toString());

        // Column 3: configuration state
        numberRankCell = new EssTableNumberCellInfo(new Integer(aRank.getConfigurationState()));
        rankRowESSNIData.addElement(numberRankCell);
        LogUtilities.log("[**Ranks**]SegPoolRankTableModel",
                        "createModelRow",
                        new StringBuffer().append("[configuration state]").append(String.valueOf(numberRankCell.getValue())).toString());

        // Column 4: Segment Type
        NIExtentType segmentType = aRank.getExtentType();
        // The extent type is mapped to a resource key, trimmed, and looked up in the console
        // resource to get the shown segment type text.
        String valSegmentKey = EssUtilities.getNIOptionLabelKey(segmentType).trim(); 
        String valSegmentType = getConsoleResource().getString(valSegmentKey);                
        stringRankCell = new EssTableStringCellInfo(valSegmentType, 0);
        rankRowESSNIData.addElement(stringRankCell);
        LogUtilities.log("[**Ranks**]SegPoolRankTableModel",
                        "createModelRow",
                        new StringBuffer().append("[segment type]").append(String.valueOf(stringRankCell.getValue())).toString());
        
        // Column 5: RAID Type
        NIRaidType raidType = aRank.getRAIDType();
        // The RAID type is turned into display text through the same option-key lookup; this
        // cell's value is not logged.
        String valRAIDKey = EssUtilities.getNIOptionLabelKey(raidType);
        String valRaidType = getConsoleResource().getString(valRAIDKey);
        stringRankCell = new EssTableStringCellInfo(valRaidType, 0);
        rankRowESSNIData.addElement(stringRankCell);

        // Column 6: Assign to Extent Pool
        String rankNumberString = RanksUtilities.getExtentPoolNumberOfRank(aRank);
        stringRankCell = new EssTableStringCellInfo(rankNumberString, 0);
        rankRowESSNIData.addElement(stringRankCell);
        LogUtilities.log("[**Ranks**]SegPoolRankTableModel",
                        "createModelRow",
                        new StringBuffer().append("[extent pool number]").append(String.valueOf(stringRankCell.getValue())).toString());

        // Column 7: Total Storage
        double totalStorageGB = getI_CA().convertExtentsToBinaryGB(aRank.getNumExtents(), aRank.getExtentType());
        numberRankCell = new EssTableNumberCellInfo(new Double(totalStorageGB), 2);
        rankRowESSNIData.addElement(numberRankCell);
        LogUtilities.log("[**Ranks**]SegPoolRankTableModel",
                        "createModelRow",
                        new StringBuffer().append("[total storage]").append(String.valueOf(numberRankCell.getValue())).toString());
        
        // Returns a seven-element Vector whose positions match the columns set in
        // createModelColumns().
        LogUtilities.logExit(this, "createModelRow", String.valueOf(aRank));
        return rankRowESSNIData;
    }
}
