package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.extend.awt.ContainerItem;
import COM.ibm.extend.awt.DataContainer;
import COM.ibm.storage.adsm.cadmin.comgui.DcgBaseController;
import COM.ibm.storage.adsm.cadmin.comgui.FailedObjInfo;
import COM.ibm.storage.adsm.cadmin.comgui.LinkedList_t;
import COM.ibm.storage.adsm.cadmin.comgui.llNode_t;
import COM.ibm.storage.adsm.cadmin.nls.DDsmNLS;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;

public class DFailedListView extends DDsmDialog

{
	private static final int WindowWidth=550;
	private static final int WindowHeight=375;

	private DataContainer cnr;
	public DcgBaseController myController;

	ContainerItem item1;
	ContainerItem item;



/******************************************************************************
 * Creates a non-modal failed list view dialog with an empty title.
 ********************************************************************************/
public DFailedListView(Frame owner)
 {   
	// This will create the DDsmDialog in not modal mode. 
	super (owner,"", false);

    setName("DFailedListView");
	setSize(695, 541);

 }

 /******************************************************************************
 * Initializes the list view from the given list of failed objects and
 * shows it centered on the screen.
 ********************************************************************************/
public boolean ciInitListView( LinkedList_t failedobjlist) {

	String oldstr ;
    int posi;
	
    Dimension screenSize = getToolkit().getScreenSize();
	// Centers the fixed 550x375 window and replaces the constructor's size; on a 1024x768 screen
	// it is placed at x=237, y=196.
	setBounds( (screenSize.width - DFailedListView.WindowWidth)/2,
							(screenSize.height - DFailedListView.WindowHeight)/2,
							DFailedListView.WindowWidth, DFailedListView.WindowHeight);

	  cnr = new DataContainer(1);

      cnr.setColumnData(DDsmNLS.rb.getString("DSI_FAILLIST_REASON"), 0, 0);
      cnr.setColumnData(DDsmNLS.rb.getString("DSI_FAILLIST_FILENAME"), 0, 4);
	  
  
      // A null list shows only the column headers; item1 stays null so the first later insert
      // starts the item chain.
      if (failedobjlist == null) {
		add("Center", cnr);
		addWindowListener(this);
        show();
		setResizable(false);


		
	  } else {
      int anzahl = failedobjlist.GetNumItems(failedobjlist);
      llNode_t n1;
	
      FailedObjInfo fo1;

	  // The first node is read before the loop, so the loop starts at 1 and runs anzahl-1 more
	  // times.
	  n1 = failedobjlist.GetNextItem(failedobjlist, null);

      fo1 = (FailedObjInfo) failedobjlist.GetData(n1);


	  item1 = new ContainerItem(null,"this is the first item");

	  // Only the first line break is replaced, and one at index 0 is left alone; "A\nB\nC" becomes
	  // "A B\nC". This changes the caller's FailedObjInfo.
	  posi   = fo1.message.indexOf('\n');

	  // replace the first line break of the message by a blank
	  if (posi > 0) {
		  oldstr =new String( fo1.message.substring( 0,posi)).concat(" "); 
		  fo1.message = oldstr.concat(fo1.message.substring(posi + 1,fo1.message.length())); 
	  }

	  item1 = setCols(item1,fo1.message, fo1.fullName);

      for (int i = 1; i < anzahl; i++) {
		n1 = failedobjlist.GetNextItem(failedobjlist, n1);
		fo1 = (FailedObjInfo) failedobjlist.GetData(n1);

		item = new ContainerItem(null,"Here is\nanother item");
		item = setCols(item,fo1.message,fo1.fullName);
		// Every later item is appended to item1, which becomes the container root below.
		item.addLast(item1);

	}

    cnr.setRoot(item1);
    add("Center", cnr);
    addWindowListener(this);
	show();
	setResizable(false);
	}

	return(true);
}

/******************************************************************************
 * Constructor inherited from DDsmDialog.
 ********************************************************************************/
public DFailedListView(Frame parent, String title)
	{
	super(parent,title);
	}

/******************************************************************************
 * this method is for inserting failed objects into an existing FailedListView
 * example : for every hint of a failing doing backup / restore or whatever
 ********************************************************************************/
public boolean ciInsertItemToListView(FailedObjInfo fo1)
{	
	   // Requires ciInitListView to have run first, because cnr is only created there.
	   String oldstr;
       int    posi;

	  posi   = fo1.message.indexOf('\n');

	  // replace the first line break of the message by a blank
	  if (posi > 0) {
		  oldstr =new String( fo1.message.substring( 0,posi)).concat(" "); 
		  fo1.message = oldstr.concat(fo1.message.substring(posi + 1,fo1.message.length())); 
	  }

	  // With no first item yet, this entry becomes item1, the item later entries are appended to.
	  if (item1 == null) {
		item1 = new ContainerItem(null,"this is the first item");
	    item1 = setCols(item1,fo1.message, fo1.fullName);
	    cnr.setRoot(item1);
      } else {
			item = new ContainerItem(null,"Here is\nanother item");
			item = setCols(item,fo1.message,fo1.fullName);
			item.addLast(item1);

	  }

	    // Each insert raises the window and redraws the container so the new entry is visible.
	    toFront();
		cnr.refresh();

return(true);
}

/******************************************************************************
 * Sets the window title and returns this view; the arguments are not used.
 ********************************************************************************/
 public DFailedListView ciCreateListView( Object parent, Object myList)
  {
  setTitle(DDsmNLS.rb.getString("DSI_FAILLIST_WINDOW_TITEL"));

  return(this);
  }


public void actionPerformed(ActionEvent event)
	{

	}


public void ciWindowToFront() {
    show();
}

/**
 * Column 0 holds the reason and column 1 the file name, in the same order as the headers.
 */
private ContainerItem setCols(ContainerItem it,String reason, String filename) {

	it.setColumn(0,reason);
	it.setColumn(1, filename);

	return(it);
}
}
