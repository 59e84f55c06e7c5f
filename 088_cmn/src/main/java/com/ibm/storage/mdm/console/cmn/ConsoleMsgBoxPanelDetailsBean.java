/*
 * Holds the data for a message-details panel built from an array of Message objects. loadFromStore
 * turns each message into a two-cell table row and resets the structure, filter, sort, selection
 * and text field. The framework then reads and writes the table through the paired getters and
 * setters. From the current selection the bean answers the selected message's ID and text. The row
 * accessors depend on loadFromStore having run, because the row array is null until then.
 */
package com.ibm.storage.mdm.console.cmn;

import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.ColumnFilterDescriptor;
import com.ibm.ui.framework.ColumnSortDescriptor;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.ValueDescriptor;

/**
 * Data bean for the message details panel.
 * It holds the message table, the selected message text and the message list box.
 */
public class ConsoleMsgBoxPanelDetailsBean extends MdmPanelBean
{
    public ConsoleMsgBoxPanelDetailsBean(Message[] msgs) 
    { 
    	// The array is kept as given and read again by each loadFromStore call, which takes its
    	// length, so it must not be null.
    	m_msgs = msgs;
    }
    
    public Capabilities getCapabilities()
    {
        return null;
    }
    
    /** 
     * Set MessageListBox.
     */
    public void setMessageListBox(String param) throws IllegalUserDataException
    {
        m_sMessageListBox = param;
    }
    
    /** 
     * Return MessageListBox.
     */
    public String getMessageListBox()
    {
        return m_sMessageListBox;
    }

    /** 
     * Return the valuedescriptor list for the MessageListBox
     */    
    public ValueDescriptor[] getMessageListBoxList()
    {
        return m_vdMessageListBox;
    }
    
    /** 
     * Set MessageTextField.
     */
    public void setMessageTextField(String param) throws IllegalUserDataException
    {
        m_sMessageTextField = param;
    }
    
    /** 
     * Return MessageTextField.
     */
    public String getMessageTextField()
    {
        return m_sMessageTextField;
    }

    /** 
     * Set MessagesTableFilterCriteria.
     */
    public void setMessagesTableFilterCriteria(ColumnFilterDescriptor[] param)
    {
        m_cfdMessagesTable = param;
    }
    
    /** 
     * Return MessagesTableFilterCriteria.
     */
    public ColumnFilterDescriptor[] getMessagesTableFilterCriteria()
    {
        return m_cfdMessagesTable;
    }    

    /** 
     * Return MessagesTableFilteredRowCount.
     */
    public int getMessagesTableFilteredRowCount()
    {
        // Always reports zero filtered rows, whatever filter criteria were set.
        return 0;
    }
        
    /** 
     * Set MessagesTableRowAt.
     */
    public void setMessagesTableRowAt(int row, ItemDescriptor[] param) throws IllegalUserDataException
    {
        // The row index must lie within the table built by loadFromStore, and the whole row of
        // cells is replaced.
        m_idMessagesTable[row] = param;
    }
    
    /** 
     * Return MessagesTableRowAt.
     */
    public ItemDescriptor[] getMessagesTableRowAt(int row)
    {
        return m_idMessagesTable[row];
    }

    /** 
     * Return MessagesTableRowCount.
     */
    public int getMessagesTableRowCount()
    {
    	// After loadFromStore this equals the number of messages passed to the constructor.
    	return m_idMessagesTable.length;
    }

    /** 
     * Return MessagesTableRowStatus.
     */
    public int getMessagesTableRowStatus()
    {
        // Returns the same fixed status for every table content.
        return 3;
    }

    /** 
     * Return MessagesTableRowStructure.
     */
    public ColumnDescriptor[] getMessagesTableRowStructure()
    {
        return m_cdMessagesTableStructure;
    }
    
    /** 
     * Set MessagesTableSelection.
     */
    public void setMessagesTableSelection(int[] param) throws IllegalUserDataException
    {
        m_iMessagesTableSelection = param;

    }
    
    /** 
     * Return MessagesTableSelection.
     */
    public int[] getMessagesTableSelection()
    {
    	// A null selection is replaced by an empty array, so callers of this getter get an empty
    	// array instead of null.
    	if(m_iMessagesTableSelection == null)
    		m_iMessagesTableSelection = new int[0];
        return m_iMessagesTableSelection;

    }

    /** 
     * Set MessagesTableSortCriteria.
     */
    public void setMessagesTableSortCriteria(ColumnSortDescriptor[] param)
    {    
        m_csdMessagesTable = param;
    }
    
    /** 
     * Return MessagesTableSortCriteria.
     */
    public ColumnSortDescriptor[] getMessagesTableSortCriteria()
    {
        return m_csdMessagesTable;
    }
    /**
     * Return the text of the selected message
     */
    public String getSelectedMsg()
    {
    	// Text is returned only when exactly one row is selected; with none or several selected it
    	// returns null. For selection {2} it returns the title of row 2, cell 1, which
    	// loadFromStore filled with the message string.
    	if ((m_iMessagesTableSelection != null) && (m_iMessagesTableSelection.length == 1)) 
        {
         	return m_idMessagesTable[m_iMessagesTableSelection[0]][1].getTitle();
        }
        return null;
    }
    /**
     * Return selected message ID
     */
    public String getSelectedMsgID()
    {
    	if ((m_iMessagesTableSelection != null) && (m_iMessagesTableSelection.length == 1)) 
        {
         	// Cell 0 of each row holds the message ID. ConsoleMsgBoxPanelDetails enables its
         	// Details control only when this returns non-null.
         	return m_idMessagesTable[m_iMessagesTableSelection[0]][0].getTitle();
        }
        return null;
    }


    public void load()
    {
        
    }

    /**
     * Every call rebuilds the table from the stored messages and clears any earlier selection and
     * message text.
     */
    public void loadFromStore() throws ConsoleException
    {
        //TableColumnDescriptors
        m_cdMessagesTableStructure = new ColumnDescriptor[0];
        
        //TableColumnSelection
        m_iMessagesTableSelection = null;
        
        //TableColumnFilter
        m_cfdMessagesTable = new ColumnFilterDescriptor[0];
        
        //TableColumnSort
        m_csdMessagesTable = new ColumnSortDescriptor[0];
        
        // Table Rows
        m_idMessagesTable = new ItemDescriptor[m_msgs.length][];
        //Empty textfield
        m_sMessageTextField = "";
        
        // Each cell name is prefixed with the row index and a dot, so names stay distinct even
        // when two messages share an ID or text. For example, row 3 gets names starting with "3.".
        for(int i=0; i<m_msgs.length; i++)
        {
        	m_idMessagesTable[i] = new ItemDescriptor[2];
        	m_idMessagesTable[i][0] = new ItemDescriptor(i+"."+m_msgs[i].getMessageID(), m_msgs[i].getMessageID());
        	m_idMessagesTable[i][1] = new ItemDescriptor(i+"."+m_msgs[i].getMessageString(), m_msgs[i].getMessageString());
        }
    }

    public void save()
    {

    }

    public void saveToStore() throws ConsoleException
    {

    }

    public void verifyChanges() throws IllegalUserDataException
    {
    }


    private String m_sMessageListBox; //combobox

    /**
     * Empty until a row is selected; the details panel then copies the selected message text here,
     * and that text can be null.
     */
    private String m_sMessageTextField = ""; //textedit readonly
    
    private ColumnDescriptor[] m_cdMessagesTableStructure; //TableColumnDescriptors
    
    private ColumnFilterDescriptor[] m_cfdMessagesTable; //TableColumnFilter
    
    private ColumnSortDescriptor[] m_csdMessagesTable; //TableColumnSort
    
    
    /**
     * Null before any selection and again after loadFromStore; it holds indexes into the row
     * array.
     */
    private int[] m_iMessagesTableSelection; //TableColumnSelection
    
    /**
     * One row per message, each holding exactly two cells: index 0 is the ID and index 1 is the
     * text.
     */
    private ItemDescriptor[][] m_idMessagesTable; //Table Rows
    
    private Message[] m_msgs;
    
    private ValueDescriptor[] m_vdMessageListBox;
}
