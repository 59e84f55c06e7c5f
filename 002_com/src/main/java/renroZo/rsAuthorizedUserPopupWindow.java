package renroZo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * Class implements a authorized user window.
 */

class rsAuthorizedUserPopupWindow extends rsPopupWindow implements ActionListener, rsWarningWindowActions
{   
	/**
	 * Created on the first call and reused after that, including after the window is disposed.
	 */
	private static rsAuthorizedUserPopupWindow instance;
    
    private static final Color bgColor = rsAppletCommon.windowBgColor;
	private Color buttonColor = bgColor;
	private Color displayBgColor = rsAppletCommon.displayBgColor;

	private rsPprcApplet pprcApplet = null;
	
    private rsConfigMainPanel mainPanel = null;
	
	private rsBaseButton addButton = null;
	private rsBaseButton removeButton = null;
	private rsBaseButton doneButton = null;

    private static final String addButtonAC = "addButtonAC";
	private static final String removeButtonAC = "removeButtonAC";
    private static final String doneButtonAC = "doneButtonAC";    
		
	private ScrollPane usersScrollPane = null;
	private rsUsersPanel usersPanel = null;
    
    private Vector userItems = null;
    private Vector blankUsersInDisplay = null;
    
    /**
    * The last user that was highlighted via shift-ctrl click or
    * left click.  This is needed for shift-ctrl clicking to know
    * where the starting point is.
    */	
    
    private int lastHiLitedUserIndex = -1;
    
    /**
    * curLeftClickedUserIndex is set on single left clicks and
    * reset on ctrl and shift clicks.
    */
    
    private int curLeftClickedUserIndex = -1;   
    
    private rsBasePanel listPanel = null;
    
    private Panel buttonPanel = new Panel();
    
    private rsAddUserPopupWindow addUserWindow;
    
    /**
    * userNameStrings will be used get the user information with normal list
    * as well as when user added - need to get information again.
    */
    
    private String[] userNameStrings = null;
    
    /**
     * sets up cursors for switching between wait cursor and normal state
     */
    private Cursor waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    private Cursor defaultCursor = Cursor.getDefaultCursor();
    
    /**
     * If an instance already exist, do not laod the popup window.
     * utilize the exsisting one
     */
    public static rsAuthorizedUserPopupWindow getrsAuthorizedUserPopupWindow(
                        	rsPprcApplet pprcApplet,
                        	rsConfigMainPanel mainPanel, 
                        	boolean modalOrNot)
	{
		// Only the first call's arguments are used; later calls get the existing window whatever
		// they pass.
		if( instance == null)
		{
			instance = new rsAuthorizedUserPopupWindow(pprcApplet, mainPanel,
														modalOrNot);
		}
		return instance;
	}   
  
    /** load and initialize all components */ 
	private rsAuthorizedUserPopupWindow (rsPprcApplet pprcApplet, 
										rsConfigMainPanel mainPanel,
									   	boolean modalOrNot)
	{ 
    	super(pprcApplet.parentFrame, false);
        
        this.pprcApplet = pprcApplet;
		this.mainPanel = mainPanel;

        /**
		* Set window title.
		*/	
		setTitle("Authorized Users");
		
		/**
		* Set up the authorized user list scroll pane and the text
		* to display above the two main buttons.
		*/	
		usersScrollPane = new ScrollPane(ScrollPane.SCROLLBARS_ALWAYS);
		usersScrollPane.setSize(100,120);
		usersScrollPane.setBackground(rsAppletCommon.displayBgColor);
		int incrementHeight = 17;
		// 17 pixels equals rsUserVisualItem.HEIGHT, so one scroll step moves exactly one row.
		usersScrollPane.getVAdjustable().setUnitIncrement(incrementHeight);
		listPanel = new rsBasePanel(230, 180);
		listPanel.setNewInsets(20, 10, 10, 10);
		listPanel.setLayout(new BorderLayout());	
		listPanel.add(usersScrollPane, "Center");
		
		/**
		* A 210 pixel wide multi-line message will be displayed.
		* The lines for the message are first placed in a vector. 
		* The max pixel widht for any line is computed next.  All lines 
		* are added first in a panel.  This panel is place in the listPanel.
		*/
		int insetWidth = 210;
		Vector msgLines = new Vector();
		FontMetrics fm = getFontMetrics(rsAppletCommon.plain10Font);
		
		rsAppletCommon.getLines(pprcApplet.getResourceText("CLI_WARNING"),
												fm, insetWidth, msgLines);
		
		Panel cliWarnMsgPanel = new Panel();
		// One grid row per message line; the negative vertical gap of -7 pulls the lines closer
		// together.
		cliWarnMsgPanel.setLayout(new GridLayout(msgLines.size(), 1, 4, -7));		
		
		//Compute max pixel widht of lines.
		
		int msgMaxWidth = 0;
		int tempWidth = 0;
		
		for ( int i = 0; i < msgLines.size(); i++ )
		{
			tempWidth = fm.stringWidth((String)msgLines.elementAt(i));
			if( tempWidth > msgMaxWidth ) {
				msgMaxWidth = tempWidth;
			}
		}	
		
		/** 
		* Eqaulize max pixel width of lines with spaces.  
		* Then add lines to panel
		*/

		String msg = "";

		for (int i = 0; i < msgLines.size(); i++ )
		{
			msg = (String)msgLines.elementAt(i);
			tempWidth = fm.stringWidth(msg);
							
			// Pads each line with spaces until it is at least as wide as the widest line. The
			// centred labels then share one width and start at the same x, so the block reads
			// left-aligned. A line can end up to one space wider than the maximum.
			while (tempWidth < msgMaxWidth)
			{
				msg = msg + " ";
				tempWidth = fm.stringWidth(msg);
			}
			cliWarnMsgPanel.add(new rsBaseLabel(msg, Label.CENTER,
								rsAppletCommon.plain10Font, rsAppletCommon.txtColor));
        }
		/* Add the multi-lined message to the listPanel. */
		listPanel.add(cliWarnMsgPanel, "South");
	
		/**
		* Place add, remove, and done buttons in the button panel.
		* In addition, add action listeners and action commands 
		* for the buttons.
		*/
		removeButton = new rsBaseButton("Remove", removeButtonAC, 
													buttonColor);
		removeButton.setActionCommand( removeButtonAC );
		removeButton.addActionListener(this);
		
		addButton = new rsBaseButton("Add", addButtonAC, buttonColor);
		addButton.setActionCommand( addButtonAC );
		addButton.addActionListener(this);
		
        doneButton = new rsBaseButton("Done", doneButtonAC, buttonColor);
		doneButton.setActionCommand( doneButtonAC );
		doneButton.addActionListener(this);
		
		buttonPanel.add(addButton, "West");
		buttonPanel.add(removeButton,"Center");
		buttonPanel.add(doneButton, "East");
		
		add(listPanel, "Center");
		add(buttonPanel, "South");
		
		// Loads users from the server while the window is being built, so the list is filled
		// before the first show.
		initUserList();
	
	} 
	
/**
* actionPerformed handles add, remove,
* and done button events.
*/
	
	public void actionPerformed(ActionEvent event)
	{
		String command = event.getActionCommand();
		
		if (command == addButtonAC) {
			showAddUserWindow();
			return;
		}
		
		if ( command == removeButtonAC) {
            boolean noHiLitedUser = true;
            
            /* If no user is highlight, return. */
            
            for( int i = 0; i < userItems.size() && noHiLitedUser; i++ ) {
            	rsUserVisualItem curUserItem = 
            					(rsUserVisualItem)userItems.elementAt(i);
            	if( curUserItem.isHiLited() ) {
            		noHiLitedUser = false;
            	}
            }
	       	if( !noHiLitedUser) showRemoveWarningWindow();
		   	return;
		}
		
		if ( command == doneButtonAC) {
			setVisible(false);
			dispose();
			return;
		}
	}	
/**
* method to add user; reloads the user list.
* @param userName string value for the new user name
*/ 	
	public void addUser(String userName)
	{
		setCursor(waitCursor);
		// The old panel must come out before initUserList adds a new one to the scroll pane. The
		// new name is not inserted directly: the whole list is fetched again, so order and indices
		// follow the server.
		usersScrollPane.remove(usersPanel);
		initUserList();
		setCursor(defaultCursor);	
	}
	
/**
* Pop up a warning window to confirm delete operation.
*/	
	public void showRemoveWarningWindow()
	{
		String msgString = 
				"Are you sure that you want to remove " + 
				"the selected users?";
		rsStatusWindow warningWindow = 
				new rsStatusWindow(pprcApplet, this, this, msgString);
		warningWindow.showWindow();		 
	}
	
/**
* Get a list of users, view it by adding userItems vectors into
* usersPanel graphics contect. This will be shown in Scroll window
* to allow mouse actions.
*/	
	private void initUserList()
	{
		userNameStrings = null;
		
		try {
			userNameStrings = pprcApplet.appletManager.server.getUserInformation();
		} catch( Exception e ) {
			System.out.println("rsConfigMainPanel: Communication failure with server");
			userNameStrings = new String[0];
		}
		userItems = new Vector();
		blankUsersInDisplay = new Vector();
		/* Every user takes three entries; the first is the user name. */
    	for( int i=0; i < userNameStrings.length; i+=3 ){
    		// i/3 is the user's position in the server list, e.g. entries 6, 7 and 8 give index 2.
    		// It is replaced after sorting.
    		rsUserVisualItem newUserItem = 
    				new rsUserVisualItem(pprcApplet, mainPanel, this, 
    					userNameStrings[i], i/3);
    		userItems.addElement(newUserItem);
    	}
    	/* Sort list alphabetically. */
    	rsAppletCommon.sort(userItems);
    	
    	// Sorting changes the order, so each item's userIndex is reset to its position in
    	// userItems. The click handlers rely on this, because they call elementAt(userIndex).
    	for(int i=0; i < userItems.size(); i++){
    		rsUserVisualItem curUserItem = 
    						(rsUserVisualItem)userItems.elementAt(i);
    		curUserItem.setUserIndex(i);
    	}
   
    	addUsersToUsersPanel();
    	
    	/* Add usersPanel to the scrollingPane. */
		usersScrollPane.add(usersPanel);
		usersScrollPane.validate();		
	}
	
/**
* Creates an usersPanel which is placed in the usersScrollPane.  Puts
* all the user names in the Vector userItems and empty panels (if necessary)
* in the usersPanel.
* The number of current users is taken into 
* the account when laying them out.
*/
	
	private void addUsersToUsersPanel()
	{
		int numberRows = 0;
		int numberDisplayRows = 6;
		int numberUsers = userItems.size();
		
    	usersPanel = new rsUsersPanel();
    	blankUsersInDisplay.removeAllElements();
		for(int i = 0; i < userItems.size(); i++) {
	   		usersPanel.add((rsUserVisualItem)userItems.elementAt(i));
	   	}
	   	
		/* Fill up with blank rows if there are no more users than numberDisplayRows. */
		
		if( numberUsers <= numberDisplayRows) {
			for( int i = 0; i < numberDisplayRows-numberUsers; i++) {
				rsBasePanel blankUser = new rsBasePanel(160, 17);
				blankUser.setBackground(displayBgColor);
				usersPanel.add(blankUser);
				blankUsersInDisplay.addElement(blankUser);
			}	
			numberRows = 6;	
		} else {
			numberRows = numberUsers;
		}
    	usersPanel.setNumRows(numberRows);
    	usersPanel.validate();  	
    }

/**
 * Event handler for the Asdd User button.
 * This will pop up a window.  
 */	
    
    private void showAddUserWindow()
    {
		addUserWindow = 
				new rsAddUserPopupWindow(pprcApplet, this, false);
		addUserWindow.showWindow();
	}
	
/**
* handleWarningWindowNo removes the highlight from all users.
*/	
	public void handleWarningWindowNo()
	{
		for( int i = 0; i < userItems.size(); i++ ) {
			rsUserVisualItem curUserItem = 
								(rsUserVisualItem)userItems.elementAt(i);
			if( curUserItem.isHiLited() ) 
				curUserItem.deHiLite();
		}
	}

/**
* user must be informed if the remove process failed.
*/
	public void handleWarningWindowYes()
	{
       try{
         removeUsers();
       }
       catch (Exception e){
           String msgString = "Failed to remove users.";
           rsStatusWindow warningWindow = new rsStatusWindow
           (pprcApplet, this, this, msgString);
           warningWindow.showWindow();
       }		 
	}
	
/**
* Remove selected users from database.
*/
	public void removeUsers()
	{
		setCursor(waitCursor);
		/*
		* First delete the selected users from the database.
		*/
		
		for ( int i = 0; i < userItems.size(); i++ ) {
			rsUserVisualItem curUserItem 
					= (rsUserVisualItem)userItems.elementAt(i);
			if( curUserItem.isHiLited() ) {
				// A failed delete is only logged, and the loop goes on with the next user. The
				// list is then reloaded from the server, so it shows what was actually removed.
				try {
					pprcApplet.appletManager.server.deleteUser(
														curUserItem.getUserName());
				} catch(Exception e) {
				System.out.println("rsConfigMainPanel: Communication failure with server");
				}
			}
		}
		
		/**
		* After user items are deleted, remove all user items in userItems,
		* blankUsersInDisplay, and usersPanel.
		*/
		
		usersScrollPane.remove(usersPanel);
		initUserList();
		setCursor(defaultCursor);
	}
	
///////////////////////////////////////////////////////////////////////////////////
/**
* Handling user inputs for this modeless window
*/
	
/**
* On a ctrl-left click, add or undo user to the list of highlighted users.
* Save the userIndex in case shift-ctrl click is also called next.
* In addition, reset curLeftClickedUserIndex.
*/
	
	public void handleCtrlClick(int userIndex)
	{
		// Toggles this user. The clicked row becomes the anchor for the next shift click even when
		// it was just deselected, and any plain-click record is cleared.
		if( ((rsUserVisualItem)userItems.elementAt(userIndex)).isHiLited() ) {
			((rsUserVisualItem)userItems.elementAt(userIndex)).deHiLite();
		} else {
			((rsUserVisualItem)userItems.elementAt(userIndex)).hiLite();
		}
		lastHiLitedUserIndex = userIndex;
		curLeftClickedUserIndex = -1;
	}
	
/**
* On a shift-left click, add or undo user to the list of highlighted users.
* A shift-left click will highlight the item at the current left-click 
* location and all items between that and the last highlighted item.
* The last highlighted item could be before or after the current index.
* Reset curLeftClickedUserIndex.
	*/	
	
	public void handleShiftClick(int userIndex)
	{
		int startIndex;
		int endIndex;
		
		/* 
		* Figure out which integer is smaller based on current click and 
		* the last item that was highlighted.
		*/
			
		if( lastHiLitedUserIndex < 0 ) { //nothing previously selected
			// With no anchor, the range runs from the first row. For example, last anchor 5 and a
			// click on 2 highlight rows 2 to 5 and clear all others.
			startIndex = 0;
			endIndex = userIndex;
		} else if( lastHiLitedUserIndex > userIndex ) { //click is lower
			startIndex = userIndex;
			endIndex = lastHiLitedUserIndex;
		} else { //click is higher
			startIndex = lastHiLitedUserIndex;
			endIndex = userIndex;
		}	
		
		/* Deselect all before the starting point. */
		
		for( int i=0; i < startIndex; i++ ) {
			if( ((rsUserVisualItem)userItems.elementAt(i)).isHiLited() )
				((rsUserVisualItem)userItems.elementAt(i)).deHiLite();
		}
		
		/* Highlight all between the starting and ending point. */
		
		for( int i=startIndex; i < endIndex+1; i++ ) {
			if( !((rsUserVisualItem)userItems.elementAt(i)).isHiLited() )
				((rsUserVisualItem)userItems.elementAt(i)).hiLite();
		}
		
		/* Deselect all after the ending point. */
		
		for( int i=endIndex+1; i < userItems.size(); i++ ) {
			if( ((rsUserVisualItem)userItems.elementAt(i)).isHiLited() )
			((rsUserVisualItem)userItems.elementAt(i)).deHiLite();
		}
		// The clicked row, not the old anchor, becomes the anchor for the next shift click.
		lastHiLitedUserIndex = userIndex;
		curLeftClickedUserIndex = -1;
	}
	
/**
* On a plain left click, start a new user list.
* The proper item is highlighted and the last highlighted user is stored.
* The left click is also saved.
	*/
	
	public void handleLeftClick(int userIndex)
	{
		/* Clear the currently hilited items. */
		
		for ( int i = 0; i < userItems.size(); i++) {
			
			// Clears every highlight first, so exactly one user is selected afterwards.
			if( ((rsUserVisualItem)userItems.elementAt(i)).isHiLited() )
				((rsUserVisualItem)userItems.elementAt(i)).deHiLite();
		}
		((rsUserVisualItem)userItems.elementAt(userIndex)).hiLite();
		lastHiLitedUserIndex = userIndex;
		curLeftClickedUserIndex = userIndex;	
	}
	
	public Vector getUserItems()
	{
		// Returns the live vector, not a copy. It is replaced on every reload, so callers should
		// not keep it across one.
		return userItems;
	}
	
/**
* Disable the applet, then show this window.
*/
    
    public void showWindow()
    {
    	/* Disable the applet. */
		pprcApplet.setEnabled(false);
				    	
		pack();
		show();
    }
    
/**
* Hide this window and enable the applet.
*/
    
    public void setVisible(boolean condition)
    {
    	if( !condition ) {
			pprcApplet.setEnabled(true);			
		}
    	
    	super.setVisible(condition);
    }	
}
