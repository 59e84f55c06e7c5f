/*
 * Builds an applet's main hub panel: a light gray strip of four text labels acting as a menu bar,
 * each owning a popup menu, above a canvas that shows the hub image. Pressing a label runs
 * showPopup, which opens that label's popup just below it. Choosing an item reaches
 * actionPerformed, which sends a numeric inform code to the shared static hub controller, or to
 * its application controller for the password and preference items, or opens a help topic. Backup,
 * restore, archive and retrieve go through the static doOperation, which maps a name to a code.
 * myController is read but never assigned in this class, so it must be set before any item is
 * chosen or doOperation is called.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgApplicationController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgGlobalSoup;
import COM.ibm.storage.adsm.cadmin.comgui.DcgHubController;
import COM.ibm.storage.adsm.cadmin.csv.GlobalConst;
import COM.ibm.storage.adsm.cadmin.nls.DDsmNLS;
import COM.ibm.storage.adsm.cadmin.nls.DHelp;

import java.applet.Applet;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Acts as its own MouseListener for the menu labels and its own ActionListener for every menu item
 * that gets a listener, so all menu events arrive in this one object.
 */
public class DHubNormalView extends  Panel

	implements ActionListener, MouseListener, GlobalConst  {

	// Fields
	Image HUBimage;
	private Panel      mainPanel;
	/**
	 * Static, so every instance and the static doOperation share one hub controller.
	 */
	public  static DcgHubController  myController;
	/**
	 * Overwritten from myController each time the password or preferences item is chosen.
	 */
	public DcgApplicationController appController;
	private DDsmApplet appletRef;
	/**
	 * Assigned in the constructor before ciMakeWindowNLS, which applies it to all four labels.
	 */
	public Font hubFont;

	// Components
	Panel menuPanel;
	Label editLabel;
	Label actionsLabel;
	Label utilitiesLabel;
	Label helpLabel;
	Panel filePanel,editPanel,actionsPanel,utilitiesPanel,helpPanel;
	PopupMenu editPopup;
	PopupMenu actionsPopup;
	PopupMenu utilitiesPopup;
	PopupMenu helpPopup;
	MenuItem exitItem;
	MenuItem preferencesItem;
	MenuItem appletPrefItem;
	MenuItem chgPwdItem;
	MenuItem backupItem,restoreItem,retrieveItem,archiveItem,domainIncrItem,restartRestItem;
	MenuItem backupRegistryItem, restoreRegistryItem, backupEventLogItem, restoreEventLogItem;
	MenuItem aboutItem,helpItem;

	//
	// mouseReleased
	//
	public void mouseReleased(MouseEvent me) {
		if(DDsmApplet.DEBUG_GUI)
			DcgGlobalSoup.trObject.trPrint("mouseReleased event");
		// Marks this panel's layout as stale and asks the applet to repaint, so each mouse release
		// on a menu label redraws the applet.
		invalidate();
		DDsmApplet.repaintApplet();
		return;
	}



	//
	//  ciCreateHubNormalView
	//
	public void ciCreateHubNormalView(Applet parentApplet){
		// Adds mainPanel, not this panel, to the given applet, so all the visible hub content
		// lives in mainPanel; the 400 by 400 size repeats the one set at the end of the
		// constructor.
		mainPanel.setVisible(true);
		this.setVisible(true);
		mainPanel.setSize(400,400);
		parentApplet.add(mainPanel);
		parentApplet.setVisible(true);
	}





	//
	// Constructor(s)
	//


	//
	// DHubNormalView
	//
	public DHubNormalView(DDsmApplet parentApplet) {
		if(DDsmApplet.DEBUG_GUI)
			DcgGlobalSoup.trObject.trPrint("Starting hub");
		// The order below matters: hubFont and every label and item must exist before
		// ciMakeWindowNLS sets their text and font.
		appletRef = parentApplet;

		// Set the Flow Layout for the Hub Panel.
		this.setLayout(new FlowLayout());
		
		// set the font of the hub, larger when large fonts are requested
		int hubSize = (DDsmNLS.useLargeFonts == true) ? 17 : 12;
		hubFont = new Font("SansSerif", Font.PLAIN, hubSize);
		this.setFont(hubFont);
		
		// Make the Main panel for the Hub window
		/////////////////////////////////////////
		mainPanel = new Panel();
		GridBagLayout gblayout = new GridBagLayout();
		GridBagConstraints gbcon = new GridBagConstraints();
		mainPanel.setLayout(gblayout);

		// menuitem panel
		menuPanel = new Panel();
		// menuPanel reuses the same GridBagLayout object as mainPanel; the layout keeps
		// constraints per component, so the two panels do not clash.
		menuPanel.setLayout(gblayout);
		menuPanel.setBackground(Color.lightGray);
		// The strip's height is the line height of the applet's current graphics font, and its 412
		// width matches the hub canvas width.
		Font defaultFont = parentApplet.getGraphics().getFont();
		FontMetrics fontMetrics =
		Toolkit.getDefaultToolkit().getFontMetrics(defaultFont);
		int defaultHeight = fontMetrics.getHeight();
		menuPanel.setSize(412,defaultHeight);

		// menu bar labels
		editLabel = new Label();
		actionsLabel = new Label();
		utilitiesLabel = new Label();
		helpLabel = new Label();

		// set label alignment
		editLabel.setAlignment(Label.LEFT);
		actionsLabel.setAlignment(Label.LEFT);
		utilitiesLabel.setAlignment(Label.LEFT);
		helpLabel.setAlignment(Label.LEFT);

		// add mouselisteners
		editLabel.addMouseListener(this);
		actionsLabel.addMouseListener(this);
		utilitiesLabel.addMouseListener(this);
		helpLabel.addMouseListener(this);


		// create the popup menu's
		editPopup = new PopupMenu();
		actionsPopup = new PopupMenu();
		utilitiesPopup = new PopupMenu();
		helpPopup = new PopupMenu();

		// create popup menu menuitems
		appletPrefItem = new MenuItem();
		editPopup.add(appletPrefItem);
		backupItem = new MenuItem();
		domainIncrItem = new MenuItem();
		restoreItem = new MenuItem();
		restartRestItem = new MenuItem();
		archiveItem = new MenuItem();
		retrieveItem = new MenuItem();
		actionsPopup.add(backupItem);
		actionsPopup.add(domainIncrItem);
		actionsPopup.add(restoreItem);
		actionsPopup.add(restartRestItem);
		actionsPopup.addSeparator();
		actionsPopup.add(archiveItem);
		actionsPopup.add(retrieveItem);
		chgPwdItem = new MenuItem();
		backupRegistryItem = new MenuItem();
		restoreRegistryItem = new MenuItem();
		backupEventLogItem = new MenuItem();
		restoreEventLogItem = new MenuItem();
		utilitiesPopup.add(chgPwdItem);
		// Registry items join the utilities popup only when the platform name starts with "Win" or
		// is empty; otherwise they still receive labels and listeners but cannot be chosen.
		if (parentApplet.platformName.startsWith("Win")
		|| parentApplet.platformName.equals("")) {
			utilitiesPopup.addSeparator();
			utilitiesPopup.add(backupRegistryItem);
			utilitiesPopup.add(restoreRegistryItem);
		}
		helpItem = new MenuItem();
		aboutItem = new MenuItem();
		helpPopup.add(helpItem);
		helpPopup.add(aboutItem);

		// add popup menu's to labels
		editLabel.add(editPopup);
		actionsLabel.add(actionsPopup);
		utilitiesLabel.add(utilitiesPopup);
		helpLabel.add(helpPopup);

		// set the menu items text
		ciMakeWindowNLS();

		// add actionlisteners
		appletPrefItem.addActionListener(this);
		backupItem.addActionListener(this);
		restoreItem.addActionListener(this);
		retrieveItem.addActionListener(this);
		archiveItem.addActionListener(this);
		domainIncrItem.addActionListener(this);
		chgPwdItem.addActionListener(this);
		restartRestItem.addActionListener(this);
		restoreRegistryItem.addActionListener(this);
		backupRegistryItem.addActionListener(this);
		aboutItem.addActionListener(this);
		helpItem.addActionListener(this);

		// set gridbagconstraints for menubar labels
		gbcon.anchor = GridBagConstraints.WEST;
		gbcon.gridwidth = 1;
		gbcon.fill = GridBagConstraints.HORIZONTAL;
		gbcon.gridheight = GridBagConstraints.RELATIVE;
		// The left inset of 8 applies only to the edit label, because the insets are reset to zero
		// straight after its constraints are stored.
		gbcon.insets = new Insets(0,8,0,0);
		gbcon.weightx=.00;
		gbcon.weighty=.00;

		// setConstraints for menubaritems and add to panel
		gblayout.setConstraints(editLabel, gbcon);
		gbcon.insets = new Insets(0,0,0,0);
		menuPanel.add(editLabel);
		gblayout.setConstraints(actionsLabel, gbcon);
		menuPanel.add(actionsLabel);
		gblayout.setConstraints(utilitiesLabel, gbcon);
		menuPanel.add(utilitiesLabel);
		gbcon.anchor = GridBagConstraints.WEST;
		gbcon.fill = GridBagConstraints.HORIZONTAL;
		// REMAINDER on the help label ends the row, so the four labels sit side by side on one
		// line.
		gbcon.gridwidth = GridBagConstraints.REMAINDER;
		gblayout.setConstraints(helpLabel, gbcon);
		menuPanel.add(helpLabel);


		// Create a panel to contain the menupanel, so that
		// the menupanel can be left aligned to the hubpanel
		Panel leftAlignedMenu = new Panel();
        leftAlignedMenu.setLayout(new java.awt.BorderLayout());
		leftAlignedMenu.setBackground(Color.lightGray);
		leftAlignedMenu.add(menuPanel, java.awt.BorderLayout.WEST);

		// add menupanel to main panel
		// set the gridBag Constraints
		gbcon.anchor = GridBagConstraints.WEST;
		gbcon.gridwidth = GridBagConstraints.REMAINDER;
		gbcon.fill = GridBagConstraints.HORIZONTAL;
		gbcon.gridheight = 1;
		gbcon.insets = new Insets(0,0,0,0);
		gbcon.weightx=.00;
		gbcon.weighty=.00;
		gblayout.setConstraints(leftAlignedMenu, gbcon);
		mainPanel.add(leftAlignedMenu);

		// Import the Hub Image
		Image curImg = DDsmImageLoader.getImage("hub.jpg");
		
		// Create the Hub Canvas
		///////////////////////////////////////
		DHubCanvas HUBbkgrnd = new DHubCanvas(curImg);
		// GridBagLayout sets the canvas's final position and size, so these bounds only give it a
		// starting size.
		HUBbkgrnd.setBounds(0,0,412,326);

		// Add the Hub Canvas to the HUB panel
		// Set the gridBag Constraints
		gbcon.anchor = GridBagConstraints.NORTH;
		gbcon.gridwidth = GridBagConstraints.REMAINDER;
		gbcon.fill = GridBagConstraints.HORIZONTAL;
		gbcon.gridheight = 1;
		gbcon.insets = new Insets(0,0,0,0);
		gbcon.weightx=.00;
		gbcon.weighty=.00;
		gblayout.setConstraints(HUBbkgrnd, gbcon);
		
		mainPanel.add(HUBbkgrnd);
		mainPanel.setSize(400,400);
		mainPanel.setVisible(true);
	}


	//
	// DHubNormalView
	//
	public DHubNormalView( LayoutManager layout) {
		// Only hands the layout to Panel; no labels, menus or mainPanel are built, so
		// ciCreateHubNormalView and ciMakeWindowNLS need the other constructor.
		super( layout );
	}



	/**
		paint
	*/
	public void paint( Graphics g) {
		// Replaces Panel's painting with a trace line that is printed whether or not DEBUG_GUI is
		// set.
		DcgGlobalSoup.trObject.trPrint("in DHubNormalView.paint()");
	}



	/**
	 * Empty because popups open on mousePressed; the method exists only to satisfy MouseListener.
	 */
	public void mouseEntered(java.awt.event.MouseEvent me) {
	}


	public void mouseClicked(java.awt.event.MouseEvent me) {

	}



	/**
	 * Called once from the constructor; each string comes from the shared DDsmNLS resource bundle
	 * by key.
	 */
	private void ciMakeWindowNLS(){

		editLabel.setFont(hubFont);
		editLabel.setText(DDsmNLS.rb.getString("DSI_MENU_EDIT"));
		actionsLabel.setFont(hubFont);
		actionsLabel.setText(DDsmNLS.rb.getString("DSI_MENU_ADSM"));
		utilitiesLabel.setFont(hubFont);
		utilitiesLabel.setText(DDsmNLS.rb.getString("DSI_MENU_UTILITIES"));
		helpLabel.setFont(hubFont);
		helpLabel.setText(DDsmNLS.rb.getString("DSI_MENU_HELP"));

		appletPrefItem.setLabel(DDsmNLS.rb.getString("DSJ_MENU_EDIT_APPLET_PREF"));
		backupItem.setLabel(DDsmNLS.rb.getString("DSI_MENU_BACKUP"));
		domainIncrItem.setLabel(DDsmNLS.rb.getString("DSI_MENU_ADSM_BACKUP_DOMAIN"));
		restoreItem.setLabel(DDsmNLS.rb.getString("DSI_MENU_RESTORE"));
		restartRestItem.setLabel(DDsmNLS.rb.getString("DSI_MENU_RESTART_RESTORE"));
		archiveItem.setLabel(DDsmNLS.rb.getString("DSI_MENU_ARCHIVE"));
		retrieveItem.setLabel(DDsmNLS.rb.getString("DSI_MENU_RETRIEVE"));
		backupRegistryItem.setLabel(DDsmNLS.rb.getString("DSJ_MENU_UTILS_BACKUP_REGISTRY"));
		restoreRegistryItem.setLabel(DDsmNLS.rb.getString("DSJ_MENU_UTILS_RESTORE_REGISTRY"));
		chgPwdItem.setLabel(DDsmNLS.rb.getString("DSI_MENU_CHANGE_PASSWORD"));
		helpItem.setLabel(DDsmNLS.rb.getString("DSJ_MENU_HELP_TOPICS"));
		aboutItem.setLabel(DDsmNLS.rb.getString("DSI_MENU_HELP_ABOUT"));



	}

	/**
		showPopup method, determines wich labels was clicked
		and shows the correct popup menu
	*/

	public void showPopup(MouseEvent me)
	{
		// The trace needs a popup trigger, but the menu below opens on any press on a label,
		// trigger or not.
		if(me.isPopupTrigger() && DDsmApplet.DEBUG_GUI )
			DcgGlobalSoup.trObject.trPrint("Popup Trigger event!");

		// determine which menu needs to be popped up
		if (me.getComponent() instanceof Label) {
			Label currLabel = (Label)me.getComponent();
			Rectangle labelBounds = currLabel.getBounds();
			int popupX = 0;
			// The popup opens at the label's left edge, one label height down; a label at y 0 with
			// height 20 gives popupY 20, just below the label.
			int popupY = labelBounds.y + labelBounds.height;

			// Labels are matched by identity against the four fields, so only those four open a
			// menu.
			if (currLabel == actionsLabel) {
				actionsPopup.show(currLabel, popupX, popupY);
			}
			else if (currLabel == utilitiesLabel) {
				utilitiesPopup.show(currLabel, popupX, popupY);
			}
			else if (currLabel == helpLabel) {
				helpPopup.show(currLabel, popupX, popupY);
			}
			else if (currLabel == editLabel) {
				editPopup.show(currLabel, popupX, popupY);
			}
			else {
				// Reached only for a Label that is not one of the four menu labels.
				DDsmApplet.repaintApplet();
			}
		}


	}



	//
	// mousePressed
	//
	public void mousePressed(MouseEvent me) {
		if(DDsmApplet.DEBUG_GUI)
			DcgGlobalSoup.trObject.trPrint("mousePressed event");
		showPopup(me);
	}


	//
	// doOperation
	//
	public static void doOperation(String button) {

		// Each name is compared with equals on the literal, so a null or unknown name does
		// nothing; the four operation codes go straight to the hub controller.
		if ("Backup".equals(button)) {
			if(DDsmApplet.DEBUG_GUI)
				DcgGlobalSoup.trObject.trPrint("Backup button pressed");
			myController.cgListenToInforms( (short) 3002 , null, null);
		} else if ("Restore".equals(button)) {
			if(DDsmApplet.DEBUG_GUI)
				DcgGlobalSoup.trObject.trPrint("Restore button pressed");
			myController.cgListenToInforms( (short) 3004 , null, null);
		} else if ("Archive".equals(button)) {
			if(DDsmApplet.DEBUG_GUI)
				DcgGlobalSoup.trObject.trPrint("Archive button pressed");
			myController.cgListenToInforms( (short) 3006 , null, null);
		} else if ("Retrieve".equals(button)) {
			if(DDsmApplet.DEBUG_GUI)
				DcgGlobalSoup.trObject.trPrint("Retrieve button pressed");
			myController.cgListenToInforms( (short) 3008 , null, null);
		} else if ("Getting Started".equals(button)) {
			if(DDsmApplet.DEBUG_GUI)
				DcgGlobalSoup.trObject.trPrint("Getting Started button pressed");
			// This branch opens a help topic instead of sending a code.
			DHelp.displayHelp("HID_HELP_GETTINGSTARTED");
		}
	}

	//
	// MouseExited
	//
	public void mouseExited(MouseEvent me) {
		if(DDsmApplet.DEBUG_GUI)
			DcgGlobalSoup.trObject.trPrint("mouseExited event");
		return;
	}


	//
	// actionPerformed
	//
	public void actionPerformed(ActionEvent ae) {

		//  Get the action event to determine which menu item has been chosen
		if(ae.getSource() instanceof MenuItem) {

			MenuItem menuItemSource = (MenuItem)ae.getSource();
			
			if (menuItemSource == chgPwdItem) {
				if(DDsmApplet.DEBUG_GUI)
					DcgGlobalSoup.trObject.trPrint("Change password menu chosen");
				// Password and preferences go to the application controller obtained from the hub
				// controller, not to the hub controller itself.
				appController =
				(DcgApplicationController)myController.getAppController();
				appController.cgListenToInforms( (short) 3021 , null, null);
			}

			else if (menuItemSource == appletPrefItem) {
				if(DDsmApplet.DEBUG_GUI)
					DcgGlobalSoup.trObject.trPrint("Applet preferences menu chosen");
				appController =
				(DcgApplicationController)myController.getAppController();
				appController.cgListenToInforms( (short) 3023 , null, null);	
			}

			else if (menuItemSource == backupItem) {
				if(DDsmApplet.DEBUG_GUI)
					DcgGlobalSoup.trObject.trPrint("Backup menu item chosen");
				// These four items share doOperation with its name-based callers, so their codes
				// are set there.
				doOperation("Backup");
			}

			else if (menuItemSource == restoreItem) {
				if(DDsmApplet.DEBUG_GUI)
					DcgGlobalSoup.trObject.trPrint("Restore menu item chosen");
				doOperation("Restore");
			}

			else if (menuItemSource == archiveItem) {
				if(DDsmApplet.DEBUG_GUI)
					DcgGlobalSoup.trObject.trPrint("Archive menu item chosen");
				doOperation("Archive");
			}

			else if (menuItemSource == retrieveItem) {
				if(DDsmApplet.DEBUG_GUI)
					DcgGlobalSoup.trObject.trPrint("Retrieve menu item chosen");
				doOperation("Retrieve");
			}

			else if (menuItemSource == restartRestItem) {
				if(DDsmApplet.DEBUG_GUI)
					DcgGlobalSoup.trObject.trPrint("Restartable Restore menu item chosen");
				// Restartable restore, domain incremental, registry and about send their codes
				// directly to the hub controller.
				myController.cgListenToInforms( (short) 4000 , null, null);
			}

			else if (menuItemSource == domainIncrItem) {
				if(DDsmApplet.DEBUG_GUI)
					DcgGlobalSoup.trObject.trPrint("Domain incremental menu item chosen");
				myController.cgListenToInforms( (short) 3022 , null, null);	
			}

			else if (menuItemSource == backupRegistryItem) {
				if(DDsmApplet.DEBUG_GUI)
					DcgGlobalSoup.trObject.trPrint("Backup registry menu item chosen");
				myController.cgListenToInforms( (short) 4200 , null, null);	
			}

			else if (menuItemSource == restoreRegistryItem) {
				if(DDsmApplet.DEBUG_GUI)
					DcgGlobalSoup.trObject.trPrint("Restore registry menu item chosen");
				myController.cgListenToInforms( (short) 4201 , null, null);	
			}

			else if (menuItemSource == backupEventLogItem) {
				if(DDsmApplet.DEBUG_GUI)
					DcgGlobalSoup.trObject.trPrint("Backup registry menu item chosen");
				myController.cgListenToInforms( (short) 4202 , null, null);	
			}

			else if (menuItemSource == restoreEventLogItem) {
				if(DDsmApplet.DEBUG_GUI)
					DcgGlobalSoup.trObject.trPrint("Restore registry menu item chosen");
				myController.cgListenToInforms( (short) 4203 , null, null);	
			}

			else if (menuItemSource == helpItem) {
				if(DDsmApplet.DEBUG_GUI)
					DcgGlobalSoup.trObject.trPrint("Help menu item chosen");
				// Help topics open the help finder page, while the about item goes through the
				// controller instead.
				DHelp.displayHelp("HID_HELP_FINDER");
			}

			else if (menuItemSource == aboutItem) {
				if(DDsmApplet.DEBUG_GUI)
					DcgGlobalSoup.trObject.trPrint("About ADSM menu item chosen");
				myController.cgListenToInforms( (short) 3026 , null, null);
			}
			
		}
	}
}
