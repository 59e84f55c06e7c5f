package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.tree.DFcgBaseTree;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DsmTableCellRenderer;
import COM.ibm.storage.adsm.shared.comgui.DNumUtils;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgRCMap;
import COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController;
import COM.ibm.storage.adsm.shared.comgui.imRemoteOpQryRespRet;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

/**
 * Table that lists remote activities (NAS and server-free operations) with a checkbox per row
 * for selection. Rows can be sorted by clicking the column headers.
 */

public class DActivitiesTable extends JTable
	implements MouseListener, KeyListener, RCConst, GlobalConst, dstypes, Comparator, DFcgNLSMsgs
{
    public DFcgBaseTree dsDataStorage;

    /*	Images for table items.
	*/

    protected Image file;
    protected Image emptydir;
    protected Image checkdir;

    /* The owning activities dialog window */
    protected DQryActivitiesDialog owningWindow;

    protected DcgSharedBaseController myController;

    //members used for sorting table data upon clicking column headers
    private JTableHeader myHeader;
    /**
     * This is a model column index. It selects which cell compare() orders rows by.
     */
    private int columnClicked = 0;

    /**
     * column names that correspond to the names set in the Table Model
     * make sure that this array matches
     * the values set in the table model.
     */
    public Object[] columnNames = null;

    /* data row item to be displayed instead of a number (number not available from server) */
    public static final String COL_NOT_SUPPORTED = "-";

    /**
     * Index constants for columns in the table
     * The value of these constants maps directly to the column index
     */
    public static final int COL_CHECK_BOX =				0;
    /**
     * These are model indices, so they reach up to 9. The model's column count comes from the
     * names passed to the constructor, so those names must cover every index used here.
     */
    public static final int COL_ACTIVITY =				1;
    public static final int COL_STATUS =				2;
    public static final int COL_CLASS = 			    	3;
    public static final int COL_NODE_NAME =				4;
    public static final int COL_VOLUME_NAME =			5;
    public static final int COL_ADMIN_ID = 				6;
    public static final int COL_MB_MOVED = 				7;
    public static final int COL_PCT_MOVED = 			    	8;
    public static final int COL_DATE_STARTED = 			9;

    //the number of columns created in the table model
    public static final int ACT_TABLE_NUM_COLUMNS = 9;

    /**
     * Constructor for the table
     */
    public DActivitiesTable( Object[] inColumnNames,
                             DQryActivitiesDialog inWindow )
    {
        super();
        owningWindow = inWindow;
         // The model starts with 9 columns. setColumnIdentifiers below then resets the count to
         // the number of names given.
         DefaultTableModel myTableModel = new DefaultTableModel( 0, ACT_TABLE_NUM_COLUMNS )
        {
            public boolean isCellEditable( int row, int colum)
            {
                return false; // can't edit this table in any way
            }
        };

        // add the column names to the model
        myTableModel.setColumnIdentifiers(inColumnNames);
        // load the new parentTable model into the table
        setModel( myTableModel );

        // This must follow setModel, because the column model is rebuilt from the new table model.
        adjustTableColumns();

        /* Change the name of the table from "Table" to something more
         * useful, i.e., what you are showing on the display.
         */
        this.setName ("filelist");

        // turn off vertical lines between table cells
        setShowGrid( false );
        // show horiz lines between table cells
        setShowHorizontalLines(true);

        // allow row selection
        setRowSelectionAllowed(true);
        setColumnSelectionAllowed(false);

        // set mouse listener for checkbox clicks
        addMouseListener(this);
        // set keystroke listener for spacebar press
        addKeyListener(this);

        // The header is kept so that mouseClicked can tell header clicks from cell clicks. The
        // same listener handles both.
        myHeader = this.getTableHeader();
        this.getTableHeader().addMouseListener(this);
    }


    /**
     * Adjust table columns.
     */
    private void adjustTableColumns() {
        DefaultTableColumnModel myColumnModel = (DefaultTableColumnModel) getColumnModel();
        try
        {
            TableColumn myColumn = null;
            myColumn = myColumnModel.getColumn( COL_CHECK_BOX );
            myColumn.setPreferredWidth(15);
            myColumn.setMaxWidth(15);
            myColumn.setMinWidth(15);
            myColumn.setCellRenderer(new DsmTableCellRenderer());

            myColumn = myColumnModel.getColumn(COL_ACTIVITY);
            myColumn.setPreferredWidth(150);
            myColumn = myColumnModel.getColumn(COL_ADMIN_ID);
            myColumn.setPreferredWidth(100);
            myColumn = myColumnModel.getColumn(COL_CLASS);
            myColumn.setPreferredWidth(50);
            myColumn = myColumnModel.getColumn(COL_DATE_STARTED);
            myColumn.setPreferredWidth(100);
            myColumn = myColumnModel.getColumn(COL_MB_MOVED);
            myColumn.setPreferredWidth(100);
            myColumn = myColumnModel.getColumn(COL_NODE_NAME);
            myColumn.setPreferredWidth(125);
            myColumn = myColumnModel.getColumn(COL_PCT_MOVED);
            myColumn.setPreferredWidth(25);
            myColumn = myColumnModel.getColumn(COL_STATUS);
            myColumn.setPreferredWidth(125);
            myColumn = myColumnModel.getColumn(COL_VOLUME_NAME);
            myColumn.setPreferredWidth(75);
        }
        catch (IndexOutOfBoundsException e)
        {
          // not a problem if we get here
        }
    }


    /**
     * Get the column index that is clicked on for sorting
     */
    public final int ciGetColumnClicked(){
  	return (columnClicked);
    }

    /**
     * Set the column index to be sorted
     */
    public final void ciSetColumnClicked(int columnClicked){

  	this.columnClicked = columnClicked;
    }

    /**
     * Method to compare two columns in the table for sorting
     */
    public int compare(Object o1, Object o2)
    {
    	int result = 0;

    	try
    	{
    	    Object[] obj1 = ((Vector)o1).toArray();
    	    Object[] obj2 = ((Vector)o2).toArray();
	    if( columnClicked != COL_CHECK_BOX )
	    {
                // The node name cell holds the response object, not a String, so its nodeName
                // field is compared instead.
                if (columnClicked == COL_NODE_NAME) //sort by node name
                  {
                     result = DFcgNLS.dsmCollator.compare( (( imRemoteOpQryRespRet )obj1[columnClicked]).nodeName,
                                                             (( imRemoteOpQryRespRet)obj2[columnClicked]).nodeName);
                  }
                else
                  {
                    result = DFcgNLS.dsmCollator.compare( obj1[columnClicked],obj2[columnClicked]);
                  }
	    }
    	}
    	catch(ClassCastException ex)
    	{
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
              {
                DFcgTrace.trPrintf("DActivitiesTable::compare: caught ClassCastException");
              }
    	}
    	return result;
    }
    /**
     * Adds a new row to the Activities table for the given activity.
     */
    public void fillColumnsWithActivityInfo( imRemoteOpQryRespRet actInfo)
    {

      if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
        {
          DFcgTrace.trPrintf("In fillColumnsWithActivityInfo");
        }

      // check the row count of the table
      int currentIndex = getRowCount();
      // add a new row to the table
      ((DefaultTableModel)getModel()).addRow(
            new Object[ACT_TABLE_NUM_COLUMNS] );
      // set the values for the new row
      try
      {
         // set the default initial value to unchecked
          getModel().setValueAt(new Boolean(false), currentIndex, COL_CHECK_BOX);

          //activity name and class strings for the operation type

          String operationName = "";
          String activityType = "";
          //pull the proper strings associated with the operationType
          switch (actInfo.operationType)
          {
           // Operation types not listed here leave the activity and class cells as empty strings.
           case 18: // NAS full
                   operationName =  new String( DFcgNLS.nlmessage (DSI_NASFULL_NASFULL));
                   activityType = new String (DFcgNLS.nlmessage (GUI_NAS));
		 break;
           case 19: // NAS differential
                 operationName =  new String (DFcgNLS.nlmessage (DSI_NASDIFF_NASDIFF));
                 activityType = new String (DFcgNLS.nlmessage (GUI_NAS));
		 break;
           case 20: // NAS restore
                 operationName = new String (DFcgNLS.nlmessage (DSI_NASRESTORE_NASRESTORE));
                 activityType = new String (DFcgNLS.nlmessage (GUI_NAS));
		 break;
           case 14: // server-free backup
                 operationName = new String (DFcgNLS.nlmessage (DSI_ServerFree_Backup));
                 activityType = new String (DFcgNLS.nlmessage (DSI_ServerFree));
		 break;
           case 22: // server-free restore
                 operationName = new String (DFcgNLS.nlmessage (DSI_ServerFree_Restore));
                 activityType = new String (DFcgNLS.nlmessage (DSI_ServerFree));
                 break;
          }

          getModel().setValueAt( operationName, currentIndex, COL_ACTIVITY);
          //put the string in...
          getModel().setValueAt( actInfo, currentIndex, COL_NODE_NAME);

          // offset the status into the table status message range
          actInfo.status = actInfo.status + 4999;
          getModel().setValueAt( DFcgNLS.nlmessage( DcgRCMap.cgMap(actInfo.status), new Object [] {"<?>", "<?>"} ),
                          currentIndex, COL_STATUS);


          getModel().setValueAt( activityType, currentIndex, COL_CLASS);
          getModel().setValueAt( actInfo.sourceFsName, currentIndex, COL_VOLUME_NAME);
          getModel().setValueAt( actInfo.initiatingAdmin, currentIndex, COL_ADMIN_ID);

          String percentComplete;
          // percent complete is not shown for NAS differential operations

          getModel().setValueAt( DNumUtils.numFormatUint64ToMegKB( actInfo.kbytesMoved), currentIndex, COL_MB_MOVED);

          // Type 19, NAS differential, shows "-" for the percentage.
          if ( actInfo.operationType == 19 )
          {
            percentComplete = COL_NOT_SUPPORTED;
          }
          else
          {
            percentComplete = "" + actInfo.percentComplete;
          }

          getModel().setValueAt( percentComplete, currentIndex, COL_PCT_MOVED);
        getModel().setValueAt( DFcgNLS.dateTimeFormatter.format(actInfo.procStartTime),
                        currentIndex, COL_DATE_STARTED);

  }
    catch( IndexOutOfBoundsException outIndex )
    {
        if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
          {
            DFcgTrace.trPrintf("DActivitiesTable::fillColumnsWithActivityInfo: caught IndexOutOfBoundsException");
          }
    }
  }


   /**
    * Method to handle clicks on the JTable: a click on a column header sorts the table,
    * a click on a checkbox cell toggles its selection.
    */
   public void mouseClicked(MouseEvent ev) {
     //Clicking on the column header sorts the items by the corresponding column
     if( ev.getSource() == myHeader )
     {
        // A click past the last column gives -1, which convertColumnIndexToModel passes through
        // unchanged. The -1 check below then ignores the click.
        final int clickedColumn = convertColumnIndexToModel(getColumnModel().getColumnIndexAtX(ev.getX()));
        if ((ev.getClickCount()==1) && (clickedColumn != -1))
        {
            columnClicked = clickedColumn;

            sortByColumn();
        }
     }
     //Handle single JTable selection event (in this case, the user clicked on the checkbox)
     else
     {
       // Rows that are not yet filled, and stray cells, raise exceptions that are deliberately
       // ignored.
       try
       {
         int clickedRow = this.getSelectedRow();
         int clickedColumn = convertColumnIndexToModel(this.getSelectedColumn());

         // The toggle uses the current selection, not the clicked point.
         if(clickedColumn == COL_CHECK_BOX )
         {

           DisEnableCheckmark(clickedRow, clickedColumn);

           //updating buttons depending on clicked checkbox
           this.owningWindow.ciDisEnableFunction();
           this.owningWindow.ciUpdateStatusBar();
         }
         }
         catch (Exception ex) //catch any exception because this is called whenever any one cell in the table is clicked.
          {

          }
       }
    }

    public void mouseEntered(MouseEvent ev) {}
    public void mouseExited(MouseEvent ev) {}
    public void mousePressed(MouseEvent ev) {}
    public void mouseReleased(MouseEvent ev) {}

    /**
     * This sorts the model's own data vector in place. The rows are copied out first, because
     * clearing the vector would otherwise lose them.
     */
    public void sortByColumn(){
               int length;
                 DefaultTableModel newTable = (DefaultTableModel)this.getModel();

            Vector v = newTable.getDataVector();

          	Object[] o = v.toArray();

          	Arrays.sort(o, this);
          	v.clear();

          	length = Array.getLength(o);
            for(int i = 0; i < length; i++){
                   v.add(o[i]);
            }
            newTable.fireTableDataChanged();
    }

    /**
     * Method to handle a spacebar press: toggles the checkbox of every selected row
     */
    public void keyTyped(KeyEvent ev){

      //true if space bar was hit
      if (ev.getKeyChar() == ' ')
        {
           try
             {
            	int rows = 0;
            	// Every selected row is toggled, and the owning window is updated once afterwards.
            	if ((rows = this.getSelectedRowCount())>0) {
            	int totalRows[] = this.getSelectedRows();

            	for(int i = 0; i<rows; i++){

            		// Column 0 is COL_CHECK_BOX.
            		DisEnableCheckmark(totalRows[i], 0);
            	}
                // updating buttons depending on clicked checkbox
                this.owningWindow.ciDisEnableFunction();
                this.owningWindow.ciUpdateStatusBar();// to update status text
              	}

              }
            catch (Exception ex)
            {
               // user must have tabbed to the top of list & hit spacebar
            }
        }
    }

      public void keyPressed(KeyEvent event) {

      }
      public void keyReleased(KeyEvent event) {

      }

    /**
     * DisEnableCkeckmark: toggles the checkmark in the first cell of a row of JTable
     * as requested by user (via spacebar or mouse click).  Note that the cell value
     * could be Boolean (true/false) or String (empty).
     */

    public void DisEnableCheckmark(int addRows, int addColumns) {

      //this helps with the exception handling when user clicks on a row that is not yet populated (calls non-existent table getModel or nonexistent row)
      try{
           imRemoteOpQryRespRet myOperation;
    	   Object obj = this.getModel().getValueAt(addRows, addColumns);
           //get the entire object locally so all actions are performed on the same object and Server is updated properly

           //now toggle checkmark values on the table

           if (obj instanceof Boolean){
         		myOperation = (imRemoteOpQryRespRet) this.getModel().getValueAt(addRows, COL_NODE_NAME);

         		if ( ((Boolean) obj).booleanValue())
               {
            		   this.getModel().setValueAt(new Boolean(false), addRows, COL_CHECK_BOX);
            		   this.owningWindow.numActsSelected --;
            		   myOperation.selected = false;
              	}
               else
               {
            		   this.getModel().setValueAt(new Boolean(true), addRows, COL_CHECK_BOX);
            		   this.owningWindow.numActsSelected ++;
            		   myOperation.selected = true;
               	}
         	}
        }
        catch(Exception e){
        }
      }
}
