package COM.ibm.storage.adsm.shared.clientgui;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController;
import COM.ibm.storage.adsm.shared.comgui.FailedObjInfo;
import COM.ibm.storage.adsm.shared.comgui.LinkedList_t;
import COM.ibm.storage.adsm.shared.comgui.llNode_t;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

/**
 The DFailedListView Class is the extension the DDialog Class. It implements a
 GUI Window Popup that displays a table with column headers. The first column
 contains the reason(s) why the object has been failed. The second column contains the
 object's filename.
*/
public class DFailedListView extends DDialog implements  DFcgNLSMsgs 
{       	
	private static final int WindowWidth = 550;
	private static final int WindowHeight = 375;	
	
	/**
	 * Two columns, reason and file name, start with no rows; cells are never editable.
	 */
	DefaultTableModel model = new DefaultTableModel(0,2) {
		//overwrite isCellEditable Methode because we don't need a editable table
        public boolean isCellEditable(int rowIndex, int mColIndex) {
            return false;
        }
    };	
		
	public DcgSharedBaseController myController;
	
    public DFailedListView(JFrame myFrame)
    {
    	super(myFrame,"", false);
    	this.setName("DFailedListView");
    	// Gives 695 x 541 (550+145, 375+166); ciInitListView later sets the bounds to 550 x 375.
    	this.setSize(WindowWidth+145, WindowHeight+166);
    }
    
    public DFailedListView(JFrame parent, String title) 
	{
		super(parent,title);
	}
    
	public void actionPerformed(java.awt.event.ActionEvent event)
	{		
	}	
	
	/**********************************************
	 * Method Name: ciCreateListView()
	 * Method Description: sets the nls dependent message for the windows title
	 * 	
	 */		
	public DFailedListView ciCreateListView()
	{
		try{
			DFciGuiUtil.ciSetDialogTitle(this,DFcgNLS.nlmessage(DSI_FAILLIST_WINDOW_TITEL));
		}
		catch (java.lang.NullPointerException exNULL){}
		return this;
	}
	
	
	/**********************************************
	 * Method Name: ciInitListView (LinkedList_t linkedlist)
	 * Method Description: Used to fill the table with all failed objects of the linked list
	 * Return: always true.
	 * 
	 */
	public boolean ciInitListView(LinkedList_t linkedlist )
	{	
		Container contentPane = getContentPane();		
						
		//center in screen		
		Dimension screenSize = this.getToolkit().getScreenSize();		
		// Centers the window; on a 1920 x 1080 screen this gives x = (1920-550)/2 = 685 and y =
		// (1080-375)/2 = 352.
		this.setBounds((screenSize.width - WindowWidth)/2, (screenSize.height - WindowHeight)/2, WindowWidth, WindowHeight);	
		
		JTable table = new JTable(model);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setRowSelectionAllowed(true);
		table.setCellSelectionEnabled(false);	
		table.setFont(defaultDialogFont);
		table.setRowHeight(this.getFontMetrics(defaultDialogFont).getHeight());
	
		JTableHeader tableHeader = table.getTableHeader();	

		tableHeader.setFont(defaultDialogFont);
		tableHeader.setReorderingAllowed(false);
		JScrollPane scrollPane = new JScrollPane(table);
		scrollPane.getViewport().setBackground(Color.white);
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		
		// Keep column widths so the horizontal scroll bar can be used
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		Object columnNames[] = null;
		
		try
		{
			// The array exists before the lookups, so if one throws, the model still gets two
			// column identifiers, with a null for any lookup not done.
			columnNames = new Object[2];							
			columnNames[0] = DFcgNLS.nlmessage(DSI_FAILLIST_REASON);    // Reason
			columnNames[1] = DFcgNLS.nlmessage(DSI_FAILLIST_FILENAME); // Filename	
		}
		catch (java.lang.NullPointerException exNULL){}
		
		model.setColumnIdentifiers(columnNames);
						
		//create and insert the data in the model
		if (linkedlist == null ) 
		{		
			contentPane.add("Center", scrollPane);
			this.addWindowListener(this);
			this.setResizable(false);
			this.show();
			return true;
		}
		// The first node is read without a count check, so this path expects at least one entry.
		int noFileFound = linkedlist.GetNumItems(linkedlist);
		int iterator=0;
		llNode_t node = linkedlist.GetNextItem(linkedlist, null);		
		FailedObjInfo data = (FailedObjInfo)linkedlist.GetData(node);
		//This is the new row 0 which will contain the linked list content[0]
		int newLineCharPos = data.message.indexOf(0x0a);		
		if (newLineCharPos>0){
			String secndPartOfErrorMsg= new String();
			String newFirstPartOfErrorMsg= new String();
			newFirstPartOfErrorMsg = data.message.substring(0,newLineCharPos).concat(" ");
			secndPartOfErrorMsg = data.message.substring(newLineCharPos+1,data.message.length());
			newFirstPartOfErrorMsg = newFirstPartOfErrorMsg.concat(secndPartOfErrorMsg);
			data.message=newFirstPartOfErrorMsg;
		}		
		Object[] rows_vec0 = new Object[2]; 			
		rows_vec0[0] = data.message;
		rows_vec0[1] = data.fullName;
		model.addRow(rows_vec0);	
		
		// Adds the remaining noFileFound-1 entries; with 3 entries this adds rows 1 and 2 after
		// row 0, and their messages are not changed.
		while(++iterator < noFileFound)
		{
			// Successor on linked list of failed objects
			node = linkedlist.GetNextItem(linkedlist,node);
			
			// extract filename and error message
			data = (FailedObjInfo)linkedlist.GetData(node);
			
			//all rows else then row 0
			Object[] rows_vec1 = new Object[2]; 			
			rows_vec1[0] = data.message;
			rows_vec1[1] = data.fullName;
			model.addRow(rows_vec1);	
		}
		
		//Set the preferred width of both columns
		DefaultTableColumnModel tableColumnModel = (DefaultTableColumnModel)table.getColumnModel();
		// 300 + 300 = 600 is wider than the 550 window, so the always-on horizontal scroll bar has
		// room to scroll.
		tableColumnModel.getColumn(0).setPreferredWidth(300);
		tableColumnModel.getColumn(1).setPreferredWidth(300);
		

					
		contentPane.add("Center", scrollPane);
		
		
		this.addWindowListener(this);
		this.setResizable(true);
		this.show();
		
		return true;
	} 
	
	/**********************************************
	 * Method Name: ciInsertItemToListView(FailedObjInfo obj)
	 * Method Description: Used to add further elements to the table.
	 * 
	 * 	
	 */	
	public boolean ciInsertItemToListView(FailedObjInfo obj)
	{
		String newFirstPartOfErrorMsg = null;
				
		int newLineCharPos = 0;		
		// A null message leaves the position at 0, so the row is still added with an empty reason
		// cell.
		try{
			newLineCharPos = obj.message.indexOf(0x0a);
		}catch (java.lang.NullPointerException exNULL){}
		
		if (newLineCharPos>0){
			String secndPartOfErrorMsg= new String();
			newFirstPartOfErrorMsg = new String();
			newFirstPartOfErrorMsg = obj.message.substring(0,newLineCharPos).concat(" ");
			secndPartOfErrorMsg = obj.message.substring(newLineCharPos+1,obj.message.length());
			newFirstPartOfErrorMsg = newFirstPartOfErrorMsg.concat(secndPartOfErrorMsg);
			obj.message=newFirstPartOfErrorMsg;
		}		
		Object[] rows_vec0 = new Object[2]; 			
		rows_vec0[0] = obj.message;
		rows_vec0[1] = obj.fullName;
		try{
			model.addRow(rows_vec0);		
		}catch (java.lang.NullPointerException exNULL){}
		// Raised on each insert so new failures are seen.
		this.toFront();
			
		return true;
	}
	
	/**                                                           
	* Set text for strings, Title and labels NLS text.                    
	*/
	public void ciMakeWindowNLS (){ }
	/**
	 * Brings the window to front by showing it.
	 */
	public void ciWindowToFront() 
	{
		this.show();
	}
}
