/*
 * Builds a File menu and a Help menu on the frame passed to the constructor and handles their
 * clicks. Each item is told apart by its action command, which Swing takes from the item's label
 * when none is set, so the label constants also act as dispatch keys. The edit items open notepad
 * through MichuRunner without waiting, Exit ends the JVM and About shows a dialog.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/**
 * Defines the menu for the main window 
 */
public class MenuBar implements ActionListener {

	/**
	 * Renaming any of these labels also changes the string that actionPerformed compares against,
	 * because the two are the same constant.
	 */
	public static final String ITEM_EDIT_DSM = "Manually Edit DSM.OPT";
	public static final char   mITEM_EDIT_DSM = 'd';
	public static final String ITEM_EDIT_PART = "Manually Edit Client-Partitioning";
	public static final char   mITEM_EDIT_PART = 'c';
	public static final String ITEM_EDIT_SYSP = "Manually Edit Sysprep.inf";
	public static final char   mITEM_EDIT_SYSP = 's';
	public static final String ITEM_EXIT = "Exit";
	public static final char   mITEM_EXIT = 'x';
	public static final String ITEM_ABOUT = "About";
	public static final char   mITEM_ABOUT = 'a';
	/**
	 * Runtime.exec splits each of these strings on whitespace, so the file paths after notepad.exe
	 * must not contain spaces.
	 */
	public static final String DSM_OPT_PATH = "notepad.exe B:\\tsm\\tsm\\baclient\\dsm.opt";
	public static final String PART_SYSP = "notepad.exe c:\\sysprep\\sysprep.inf";
	/**
	 * These relative paths are resolved against the process's working directory, not against the
	 * B: or C: trees used above.
	 */
	public static final String PART_PATH1 = "notepad.exe scripts\\dp-client.rc";
	public static final String PART_PATH2 = "notepad.exe scripts\\create-c.cmd";
	
	private JMenuBar myMenuBar;
	private JMenu    myMenu1;
	private JMenu    myMenu2;
	private JMenuItem item1_1; // edit dsm
	private JMenuItem item2_1; // about
	private JMenuItem item1_2; // edit client-partitioning
	private JMenuItem item1_3; // EXIT
	private JMenuItem item1_4; // edit sysprep
	/**
	 * Kept so that the About dialog is centred on, and owned by, the main window.
	 */
	private JFrame theFrame0;

	/**
	 * The constructor installs the bar on the frame itself, so the caller needs no reference to
	 * the new object; the listeners keep it reachable.
	 */
	public MenuBar(JFrame theFrame) {
		theFrame0 = theFrame;
		myMenu1 = new JMenu ("File");
		myMenu1.setMnemonic('F');
		myMenu2 = new JMenu ("Help");
		myMenu2.setMnemonic('H');
		
		item1_1 = new JMenuItem( ITEM_EDIT_DSM);
		item1_1.setMnemonic(mITEM_EDIT_DSM);
		item1_2 = new JMenuItem( ITEM_EDIT_PART);
		item1_2.setMnemonic( mITEM_EDIT_PART);
		item1_3 = new JMenuItem( ITEM_EXIT);
		item1_3.setMnemonic( mITEM_EXIT);
		item1_4 = new JMenuItem( ITEM_EDIT_SYSP);
		item1_4.setMnemonic( mITEM_EDIT_SYSP);
		item2_1 = new JMenuItem( ITEM_ABOUT);
		item2_1.setMnemonic( mITEM_ABOUT);

		item1_1.addActionListener(this);
		item1_2.addActionListener(this);
		item1_3.addActionListener(this);
		item1_4.addActionListener(this);
		item2_1.addActionListener(this);
		
		myMenuBar = new JMenuBar();
		myMenuBar.add(myMenu1);
		myMenu1.add(item1_1);
		myMenu1.add(item1_2);
		myMenu1.add(item1_4);
		myMenu1.addSeparator();
		myMenu1.add(item1_3);
		myMenuBar.add(myMenu2);
		myMenu2.add(item2_1);
		// Set the menu bar for the frame.
		theFrame0.setJMenuBar(myMenuBar);
		
	}
	
    // Handle menu item action events.
    public void actionPerformed(ActionEvent e) {
 
		// About
    	if (ITEM_ABOUT.equals(e.getActionCommand()))
    		JOptionPane.showMessageDialog(theFrame0, 
			     "\nCopyright (c) 2005, Jane Doe / Example Vendor\n"
			     +"http://www.vendor.example - info@vendor.example\n\n"
			    , "About ABCGui...", JOptionPane.INFORMATION_MESSAGE);
    		
    	// Exit
    	if (ITEM_EXIT.equals(e.getActionCommand()))
    		  System.exit(0);

    	// Manually Edit DSM.OPT
    	if (ITEM_EDIT_DSM.equals(e.getActionCommand()))
    		(new MichuRunner(DSM_OPT_PATH,0)).executeProgram();
    	
    	// Manually Edit Client-Partitioning
    	if (ITEM_EDIT_PART.equals(e.getActionCommand())) {
    		// Both editors start without waiting, so the two files open at once; any launch
    		// failure is only printed, never shown to the user.
    		MichuRunner tmp1, tmp2;
    		tmp1 = new MichuRunner(PART_PATH1,0);
    		tmp2 = new MichuRunner(PART_PATH2,0);
    	    tmp1.executeProgram();
    	    tmp2.executeProgram();
    	}
  
    	// Manually Edit Sysprep.inf
   		if (ITEM_EDIT_SYSP.equals(e.getActionCommand()))
    		(new MichuRunner(PART_SYSP,0)).executeProgram();

    }
}
