/*
 * Keeps a two-column table of DDM packs, showing quantity and drive type, where each row stores a
 * DDMTypeBean as its id object. Rows come in through addPack, either from an NIDDMPack converted
 * to a bean or from a bean directly. populate rebuilds all rows from a pack array while keeping
 * the selection. getDDMPacks reads the beans back, merges rows of the same type by adding their
 * quantities, and returns one NIDDMPack per type; getDDMPackQuantities sums those. The console
 * resource and configuration advisor set in the constructor supply the column labels and each
 * row's type text.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIDDMPack;
import com.ibm.storage.ess.ni.application.resource.NIOfflineStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;

import java.util.Vector;

public class DefinedDDMsTableModel extends EssTableModel
{
    private NIConfigurationAdvisor ca;

    /**
     * Column positions, matching the order in which createColumns adds columns and addPack adds
     * cells.
     */
    private static final int QUANTITY_COLUMN = 0;
    private static final int TYPE_COLUMN = 1;
    public DefinedDDMsTableModel(final EssDomainManager aEssDomainManager,
                                 final IExtendedListSelectionListener aExtendedListSelectionListener,
                                 final ConsoleResource aConsoleResource,
                                 final NIConfigurationAdvisor aConfigurationAdvisor)
                                 throws ConsoleException
    {
        super(aEssDomainManager, true, aExtendedListSelectionListener);

        LogUtilities.logEntry(this, "DefinedDDMsTableModel()", null);

        // The console resource and advisor must be set before createColumns runs, because it reads
        // the column labels through getConsoleResource.
        setConsoleResource(aConsoleResource);
        
        setConfigAdvisor(aConfigurationAdvisor);

        createColumns();

        LogUtilities.logExit(this, "DefinedDDMsTableModel()", null);
    }

    /**
     * Adds up the quantities of the merged packs, which equals the sum over all rows; e.g. rows of
     * 2 and 3 of one type and 4 of another give packs of 5 and 4, for a total of 9.
     */
    public int getDDMPackQuantities()
    {
       LogUtilities.logEntry(this, "getDDMPackQuantities()", null);
       int count=0;
       int totalQuantity = 0;
       int numPacks = 0;
       NIDDMPack[] ddmPacks = null;
       
       // With no rows, or when getDDMPacks throws, numPacks stays 0 and the method returns 0.
       if ( getRowCount() >0 )
       {
          try
          {
             ddmPacks = getDDMPacks();
             
             numPacks = ddmPacks.length;
          }
          catch (ConsoleException ce)
          {
             ce.printStackTrace();
          }
       }

       for (count=0; count < numPacks; count++)
       {
          totalQuantity = totalQuantity + ddmPacks[count].getQuantity();
       }
       
       LogUtilities.logExit(this, "getDDMPackQuantities()", "Quantities are: " + totalQuantity);
       
       return totalQuantity;
    }   

    /**
     * A single row becomes one pack directly, two or more rows go through the merge loop, and no
     * rows give an empty array.
     */
    public NIDDMPack[] getDDMPacks() throws ConsoleException
    {
        LogUtilities.logEntry(this, "getDDMPacks()", null);

        Vector tablePacks = new Vector();
        Vector sortedPacks = new Vector();
        
        DDMTypeBean bean;
        int rowCount = this.getRowCount();
        
        if (rowCount > 1)
        {
           for (int count=0; count < rowCount; count++)
           {
              tablePacks.addElement( getPackAtRow(count) );
           }
        }        
        else if (rowCount == 1) 
        {
           bean = getPackAtRow(0);

           sortedPacks.addElement(
              NIResourceFactory.newDDMPack(bean.getCapacity(), bean.getRpm(),
                                           bean.getQuantity(), bean.getDiskClass()));
        }
        
        try
        {
         // Each pass takes the first remaining bean, removes every later bean of the same type
         // while adding its quantity, then emits one pack; e.g. rows A(2), B(4), A(3) yield A(5)
         // then B(4), in order of first appearance.
         while ( tablePacks.size() > 0 )
         {
           // The bean is cloned so that setQuantity below changes the copy, not the bean stored as
           // the row's id.
           DDMTypeBean bean_1 = (DDMTypeBean) ((DDMTypeBean) tablePacks.remove(0)).clone();
      
           for (int index_2=0; index_2 < tablePacks.size(); index_2++)
           {
             DDMTypeBean bean_2 = (DDMTypeBean) ((DDMTypeBean) tablePacks.elementAt(index_2)).clone();
      
             if ( bean_1.isSameType(bean_2) )
             {
                tablePacks.remove(index_2);
                
                int newQuantity = ( bean_1.getQuantity() + bean_2.getQuantity() );
                
                bean_1.setQuantity(newQuantity);
                
                // Stepping back one keeps the loop from skipping the element that shifted into the
                // removed slot.
                index_2 = index_2 - 1;
             }
           }
           
           sortedPacks.addElement(
                NIResourceFactory.newDDMPack(bean_1.getCapacity(), bean_1.getRpm(),
                                             bean_1.getQuantity(), bean_1.getDiskClass()));
         }
        }
        catch (CloneNotSupportedException cnse)
        {
        }
        
        LogUtilities.logExit(this, "getDDMPacks()",
                     "Number of Packs returned: " + sortedPacks.size());
                     
        return (NIDDMPack[]) sortedPacks.toArray(new NIDDMPack[0]);
    }

    public DDMTypeBean getPackAtRow(int rowIndex) throws ConsoleException
    {
        LogUtilities.logEntry(this, "getPackAtRow(" + rowIndex + ")", null);

        DDMTypeBean ddmPack;
        
        // The row's id object is the DDMTypeBean that addPack registered through addRow.
        ddmPack = (DDMTypeBean) super.getIdObject(rowIndex);

        LogUtilities.logExit(this, "getPackAtRow(" + rowIndex + ")",
                             "Disk Class: " + ddmPack.getDiskClass() +
                             ", Quantity: " + ddmPack.getQuantity() +
                             " Capacity: " + ddmPack.getCapacity() +
                             " RPM: " + ddmPack.getRpm());
        
        return ddmPack;
    }

    /**
     * Converts the pack to a DDMTypeBean and delegates to addPack(DDMTypeBean), so both entry
     * points store rows the same way.
     */
    public void addPack(NIDDMPack ddmPack) throws ConsoleException
    {
       String method;

        method = "addPack(NIDDMPack)";

        LogUtilities.logEntry(this, method, null);

        // A null pack is passed to LogUtilities.throwError with a ConsoleException before any bean
        // is built.
        if( ddmPack == null)
        {
            LogUtilities.throwError(
               this,
               method,
               new ConsoleException("addPackRow(): Received a null object : ddm pack"));
        }

        // NIDDMPack fields are copied into the bean in constructor order: quantity, capacity, rpm,
        // class.
        DDMTypeBean ddmTypeBean = new DDMTypeBean(ddmPack.getQuantity(), 
                                          ddmPack.getCapacity(), 
                                          ddmPack.getRPM(),
                                          ddmPack.getDiskClass());

        addPack(ddmTypeBean);                                  

        LogUtilities.logExit(this,method, null);
    }

    public void addPack(DDMTypeBean ddmType) throws ConsoleException
    {
        String method;
        Vector newRow;
        String diskType;
        String diskQuantity;
        EssTableStringCellInfo stringCell = null;

        method = "addPack(String, String)";

        LogUtilities.logEntry(this, method, null);


        newRow = new Vector();

        // ---------------------------------------------------------------------
        // Disk Quantity
        // ---------------------------------------------------------------------
        diskQuantity = Integer.toString(ddmType.getQuantity());
        stringCell = new EssTableStringCellInfo(diskQuantity, 1);
        newRow.addElement(stringCell);

        // ---------------------------------------------------------------------
        // Disk Type
        // ---------------------------------------------------------------------
        diskType = EssUnitsUtils.getDiskTypeString(ddmType, getConfigAdvisor(), getConsoleResource());
        // The type text comes from EssUnitsUtils.getDiskTypeString, the same labelling
        // DDMTypeComboModel uses for its entries.
        stringCell = new EssTableStringCellInfo(diskType, 0);
        newRow.addElement(stringCell);

        // Each row gets a newly generated key, and the bean itself is the id object, so
        // getPackAtRow can read it back.
        String key = super.generateKey();
        super.addRow(newRow, (Comparable)ddmType, key);

        LogUtilities.logExit(this, "addPack()", null);
    }

    /**
     * Populates the table.
     *
     * @param aEssUnit The NIOfflineStorageFacility; rows are only added when
     *                 it is not null.
     * @param ddmPacks The DDM packs to add to the table.
     * @throws ConsoleException Thrown if a DDM pack cannot be added.
     */
    public void populate(NIOfflineStorageFacility aEssUnit, NIDDMPack[] ddmPacks) throws ConsoleException
    {
        LogUtilities.logEntry(this, "populate()", null);

        // Selected ids are taken before removeAllRows clears the table and handed back afterwards,
        // so rebuilt rows with the same ids can stay selected.
        Comparable[] selections = returnSelectedIDs();

        removeAllRows();
        createCells(aEssUnit, ddmPacks);

        restoreSelectedIDs(selections);

        LogUtilities.logExit(this, "populate()", null);
    }

    public void removeSelectedRows()
    {
        LogUtilities.logEntry(this, "removeSelectedRows()", null);

        int[] selectedRows = getSelectedModelRows();
        int index_1;
        int index_2;

        // Each removal shifts later rows up by one, so every later selected index is decremented;
        // e.g. selected rows 1 and 3 remove row 1, then row 2, which was row 3. This holds when
        // the indices are in ascending order.
        for (  index_1 = 0; index_1 < selectedRows.length; index_1++  )
        {
            removeRow(selectedRows[index_1]);

            for (  index_2 = (index_1+1); index_2 < selectedRows.length; index_2++  )
            {
                selectedRows[index_2] -= 1;
            }
        }

        LogUtilities.logExit(this, "removeSelectedRows()", null);
    }

    /**
     * Creates the table cells.
     *
     * @param essUnit The NIOfflineStorageFacility; rows are only added when
     *                it is not null.
     * @param ddmPacksToBeAdded The DDM packs to add to the table.
     * @throws ConsoleException Thrown if a DDM pack cannot be added.
     */
    private void createCells(NIOfflineStorageFacility essUnit, NIDDMPack[] ddmPacksToBeAdded) throws ConsoleException
    {
        LogUtilities.logEntry(this, "createCells()", null);

        // ---------------------------------------------------------------------
        // Add DDM packs for this ESS Unit
        // ---------------------------------------------------------------------
        if( essUnit != null )
        {
            LogUtilities.log(this, "createCells()", "Number of DDM Packs: " + ddmPacksToBeAdded.length);

            // -----------------------------------------------------------------
            // Traverse for the number of DDM packs. Create row cells for each
            // DDMPack and add to the table
            // -----------------------------------------------------------------
            if (ddmPacksToBeAdded.length > 0)
            {
               for (int index = 0; index < ddmPacksToBeAdded.length; index++)
               {
                  addPack(ddmPacksToBeAdded[index]);
               }
            }
            else
            {
                // -------------------------------------------------------------
                // No DDM packs to add, only log it
                // -------------------------------------------------------------
                LogUtilities.log(
                      this,
                      "createCells()",
                      "No defined host ports to add to the table");
            }
        }

        LogUtilities.logExit(this, "createCells()", null);
    }

    /**
     * Creates the table columns.
     *
     * @throws ConsoleException Thrown if any resources cannot be found.
     */
    private void createColumns() throws ConsoleException
    {
        LogUtilities.logEntry(this, "createColumns()", null);

        Vector columns = new Vector();
        EssTableColumn column = null;

        // ---------------------------------------------------------------------
        // Quantity Column
        // ---------------------------------------------------------------------
        column = new EssTableColumn(
                getConsoleResource().getString("LAB_DEFINE_DDM_TABLE_COLUMN_QUANTITY"),
                0,
                false);
        // Columns are added quantity first, then type, matching QUANTITY_COLUMN, TYPE_COLUMN and
        // the cell order in addPack.
        columns.addElement(column);

        // ---------------------------------------------------------------------
        // DDM Type Column
        // ---------------------------------------------------------------------
        column = new EssTableColumn(
                getConsoleResource().getString("LAB_DEFINE_DDM_TABLE_COLUMN_DDM_TYPE"),
                0,
                false);
        columns.addElement(column);

        setColumns(columns);
        LogUtilities.logExit(this, "createColumns()", null);
    }
    
    
    private NIConfigurationAdvisor getConfigAdvisor()
    {
       return ca;
    }
    
    private void setConfigAdvisor(NIConfigurationAdvisor aConfigAdvisor)
    {
       ca = aConfigAdvisor;
    }

}
