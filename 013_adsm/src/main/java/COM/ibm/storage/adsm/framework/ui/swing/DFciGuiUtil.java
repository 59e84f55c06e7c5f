package COM.ibm.storage.adsm.framework.ui.swing;

import COM.ibm.storage.adsm.framework.nls.DFcgMessage;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;

import java.awt.Font;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolTip;
import javax.swing.border.TitledBorder;

/**
This class defines utility methods for manipulating aspects of the
Swing GUI controls.
*/

public class DFciGuiUtil implements GlobalConst, DFcgNLSMsgs
{
    /*
    Disable and Enable button 
    */
    
    public static void ciDisEnableButton( JButton ci_ButtonHandle, 
                                   boolean ci_Result)
    {
	// A null button is ignored. The other enable/disable helpers here call straight through, so
	// they need a non-null component.
	if (ci_ButtonHandle != null)
	{
	    ci_ButtonHandle.setEnabled( ci_Result);
	}
	return; 
    }
    
    /*
    Disable and Enable Checkbox 
    */
    
    public static void ciDisEnableCheckbox(   JCheckBox ci_Handle, 
                                		    boolean ci_Result)
    {
        ci_Handle.setEnabled(ci_Result);
        return;
    }

    /*
    Disable and Enable Textbox 
    */

    public static void ciDisEnableEditFieldText( JTextField ci_Handle, 
                                  					  boolean ci_Result)
    {
		ci_Handle.setEnabled(ci_Result);
    }
    
    /*
    Disable and Enable List 
    */
    
    public static void ciDisEnableList( JList ci_Handle, 
                         		         boolean ci_Result)
    {
    	ci_Handle.setEnabled(ci_Result);
    }
    /*
    Disable and Enable MenuItem
    */

    public static void ciDisEnableMenuItem( JMenuItem ci_Handle, 
                             				 boolean ci_Result)
    {
		ci_Handle.setEnabled(ci_Result);
    }

    /*
    Disable and Enable Combo Box 
    */

    public static void ciDisEnablePopupMenu( JComboBox ci_Handle, 
                              					  boolean ci_Result)
    {
        ci_Handle.setEnabled(ci_Result);
    }
    
    /*
    Disable and Enable Popup Menu 
    */
    
    public static void ciDisEnablePopupMenu(  JMenuItem ci_Handle, 
                               			    boolean ci_Result)
    {
    	ci_Handle.setEnabled(ci_Result);
    }

    /*
    Disable and Enable Radio Button 
    */
    
    public static void ciDisEnableRadio( 	JRadioButton ci_Handle, 
                           				boolean ci_Result)
    {
        ci_Handle.setEnabled(ci_Result);
    }

    /*
    Disable and Enable  Static Text 
    */
    public static void ciDisEnableStaticText( JLabel ci_Handle, 
                               				boolean ci_Result)
    {
        ci_Handle.setEnabled(ci_Result);
    }
    
    /*
    Disable and Enable  Static Text-area
    */
    
    public static void ciDisEnableStaticText( JTextArea ci_Handle, 
                               				boolean ci_Result)
    {
        ci_Handle.setEnabled(ci_Result);
    }

    /*
    Get Checkbox Text
    */

    public static String ciGetCheckboxText( JCheckBox ci_Handle)
    {
        return ci_Handle.getText();
    }

    /*
    Get Checkbox state
    */
    
    public static boolean ciGetCheckboxValue( JCheckBox ci_ControlHandle)
    {
    	return  ci_ControlHandle.isSelected();
    }

    /*
    Get Text Box Text 
    */
    
    public static void ciGetEditFieldText(  JTextField ci_ControlHandle, 
                             				StringBuffer ci_Result)
    {
		// The buffer is emptied first, so afterwards it holds only the field's text and not text
		// added to whatever the caller left in it.
		ci_Result.setLength( 0);
		ci_Result.append( ci_ControlHandle.getText());
    }
	
	/*
	Gets current state of Radio Button
	*/
	public static boolean ciGetRadioValue( JRadioButton ci_ControlHandle) 
	{
		return ci_ControlHandle.isSelected();
	}

    /*
    Get Text Label Text 
    */
	
    public static void ciGetStaticText(  JLabel ci_ControlHandle, 
			    						StringBuffer ci_Result)
    {
		// As with the edit field, the buffer is reset before the label text is appended.
		ci_Result.setLength( 0);
		ci_Result.append( ci_ControlHandle.getText());
    }

	/*
	Set Text on a Button
	*/
	
	public static void ciSetButtonText( JButton ci_Handle, String ci_Text)
	{
		if (ci_Handle != null)
		{
			// Only the first '&' is removed and no mnemonic is set, so "&OK" shows as "OK". Once
			// the button is non-null, ci_Text must not be null.
			int index = ci_Text.indexOf('&');
			if (index != -1)
			{
				ci_Handle.setText(ci_Text.substring(0, index).concat(ci_Text.substring(index+1)));
			}
			else
			{
				ci_Handle.setText(ci_Text);
			}
		}
	}
    
    /*
    Set the state of a CheckboxMenuItem
    */
    
    public static void ciSetCheckboxMenuItemValue(  JCheckBoxMenuItem ci_Handle, 
                                 boolean ci_Result)
    {
    	ci_Handle.setState(ci_Result);
    }

    /*
    Set the Text of a Checkbox
    */
    
    public static void ciSetCheckboxText( JCheckBox ci_Handle, 
                           				   String ci_Result)
    {
        ci_Handle.setText(ci_Result);
    }
    
    /*
    Set the State of a Checkbox
    */

    public static void ciSetCheckboxValue(  JCheckBox ci_Handle, 
                        					boolean ci_Result)
    {
        ci_Handle.setSelected(ci_Result);
		return; 
    }
    
    /*
    Set the Title of a Dialog
    */
    
    public static void ciSetDialogTitle(  JDialog ci_Handle, 
                           String ci_Result)
    {
        ci_Handle.setTitle(ci_Result);
    }
    
    /*
    Set the Text of a Textbox .
    */
    
    public static void ciSetEditFieldText( JTextField ci_ControlHandle, 
                             			 String ci_Result)
    {
    	ci_ControlHandle.setText( ci_Result);
		// Moving the caret to 0 keeps the start of a long value visible, instead of the view
		// scrolling to its end.
		ci_ControlHandle.setCaretPosition(0);
    }

    /*
    Set the State of a Radio
    */
    
    public static void ciSetRadioValue(  JRadioButton ci_ControlHandle, 
                        			   boolean ci_Result)
    {
        ci_ControlHandle.setSelected(ci_Result);
    }
    
    /*
    Set the Text of a Radio
    */
    
    public static void ciSetRadioText(  JRadioButton ci_ControlHandle, 
                        			  String ci_Result)
    {
        ci_ControlHandle.setText(ci_Result);
    }
    /*
    Set the Text of a Label
    */
    
    public static void ciSetStaticText( JLabel ci_ControlHandle, 
                          				String ci_Text)
    {
        // The catch covers a null label and a null text alike. Either one leaves the label
        // untouched.
        try
	{
	    // Remove a trailing new-line if present.

	    if (ci_Text.endsWith( "\n"))
		ci_Text = ci_Text.substring( 0, (ci_Text.length() - 1));

	    // Only one trailing newline is stripped, so "Done\n\n" is shown as "Done\n".
	    ci_ControlHandle.setText( ci_Text);
	}
	catch( NullPointerException ex)
	{
	    // Consume an attempt to (re)set a non-existent label.
	}
        return; 
    }

    /*
    Set window Title
    */
   
    public static void ciSetWindowTitle(  JFrame ci_Handle, 
                          				   String ci_Result)
    {
        ci_Handle.setTitle(ci_Result);
    }
    
    /*
    Set Text of a Text Area
    */
    
    
    public static void ciSetStaticText(  JTextArea ci_ControlHandle, 
                          String ci_Result)
    {
    	ci_ControlHandle.setText(ci_Result);
	return ;
    }

    /**
    Set title of a border.
    */
    public static void ciSetBorderTitle( TitledBorder ci_Border,
					 String ci_Text)
    {
	ci_Border.setTitle( ci_Text);
    }

    
    public static void ciDisEnablePanel(    JPanel ci_Handle, 
                             			boolean ci_Result)
    {
    	ci_Handle.setEnabled(ci_Result);
    }

	/**
	Sets the menu text of a JMenuItem.  This method makes a check for any mnemonic 
	included in the text(i.e. the character proceeded by a '&').  Sets 
	the JMenuItem's text to the specified <code>ci_Text</code>, but strips out the '&' character.
	
	@param	ci_MenuItem	JMenuItem to set the text for
	@param	ci_Text		Text to construct menu item from
	*/
	public static void ciSetMenuText( JMenuItem ci_MenuItem, String ci_Text)
	{
		// The character after the first '&' becomes the mnemonic, so "Save &As" shows "Save As"
		// with mnemonic 'A'. A trailing '&' has no character after it, so the text is then set
		// unchanged, '&' included.
		int index = ci_Text.indexOf('&');		
		if(index != -1 && ci_Text.length() > index+1)
		{
			// setMnemonic(char) maps lower-case letters to their upper-case key codes, so "&a" and
			// "&A" give the same key.
			ci_MenuItem.setMnemonic(ci_Text.charAt(index+1));	
			ci_MenuItem.setText(ci_Text.substring(0, index).concat(ci_Text.substring(index+1)));
		}
		else
		{
			ci_MenuItem.setText(ci_Text);
		}
	}
	/**
	Sets the menu text of a JMenuItem.  This method makes a check for any mnemonic 
	included in the text(i.e. the character proceeded by a '&').  Sets 
	the JMenuItem's text to the specified <code>ci_Text</code>, but strips out the '&' character.
	Also sets the font for this menu item.
	
	@param	ci_MenuItem	JMenuItem to set the text for
	@param	ci_Text		Text to construct menu item from
	@param	ci_Font		Font to be set for this menu item
	*/
	public static void ciSetMenuText( JMenuItem ci_MenuItem, String ci_Text, Font ci_Font)
	{
		ci_MenuItem.setFont(ci_Font);
		ciSetMenuText(ci_MenuItem, ci_Text);
	}
	
	public static void ciSetActionText( Action ci_Action, String ci_String)
	{
		int index = ci_String.indexOf('&');
		if( index != -1)
		{
			// The character is upper-cased because letter key codes match upper-case characters,
			// so "&save" gives key 'S'. Unlike ciSetMenuText, there is no length check: a '&' in
			// last position makes charAt throw StringIndexOutOfBoundsException.
			ci_Action.putValue( Action.MNEMONIC_KEY, new Integer(ci_String.toUpperCase().charAt(index+1)));
			ci_Action.putValue( Action.NAME, ci_String.substring(0, index).concat(ci_String.substring(index+1)));
		}
		else
		{
			ci_Action.putValue( Action.NAME, ci_String);
		}
	}
	public static void ciSetActionText( Action ci_Action, DFcgMessage ci_String)
	{
		// The message is resolved to text first and then handled exactly as in the String
		// overload.
		String tString = DFcgNLS.nlmessage( ci_String);
		int index = tString.indexOf('&');
		if( index != -1)
		{
			ci_Action.putValue( Action.MNEMONIC_KEY, new Integer(tString.toUpperCase().charAt(index+1)));
			ci_Action.putValue( Action.NAME, tString.substring(0, index).concat(tString.substring(index+1)));
		}
		else
		{
			ci_Action.putValue( Action.NAME, tString);
		}
	}
	/**
	Gets a filtered text string from the specified message.  This is useful when passing the string
	to things that do not filter strings for '&' themselves, such as JButtons and JCheckBoxes.
	Calls DFciGuiUtil.ciGetFilteredText( String, false);
	
	@param	ci_String	Message to get filtered text from
	@return				Filtered text string
	*/
	public static String ciGetFilteredText( String ci_String)
	{
		return ciGetFilteredText( ci_String, false);
	}
	/**
	Gets a filtered text string from the specified message.  This is useful when passing the string
	to things that do not filter strings for '&' themselves, such as JButtons and JCheckBoxes.
	
	@param	ci_String		Message to get filtered text from
	@param	ci_FilterParens	<code>true</code> to remove parentheses if ampersand is contained 
							within parentheses, <code>false</code> otherwise
	@return				Filtered text string
	@see #ciGetFilteredText( String)
	*/
	public static String ciGetFilteredText( String ci_String, boolean ci_FilterParens)
	{
		// A null message is returned as null, so callers may pass one straight through.
		if( ci_String != null)
		{
		int index = ci_String.indexOf('&');
		if( index != -1)
		{ 
			// With ci_FilterParens, a "(&X)" group is dropped whole, so "Open (&O)" becomes "Open
			// " with the space kept. This branch reads up to three characters past '(', so at
			// least two characters must follow the '&'. Otherwise only the '&' is removed, and
			// "&File" becomes "File".
			if( ci_FilterParens  && (0 < index) && (ci_String.substring(index-1, index+(1)).equals("(&")))
				return ci_String.substring(0, index-(1)).concat(ci_String.substring(index+(3)));
			else
				return ci_String.substring(0, index).concat(ci_String.substring(index+1));
		}
			else
			{
				return( ci_String);
			}
		}
		else
		{
			return( ci_String);
		}
	}
	/**
	Gets a filtered text string from the specified message. This is useful when passing the string
	to things that do not filter strings for '&' themselves, such as JButtons and JCheckBoxes.
	Calls DFciGuiUtil.ciGetFilteredText( String);
	
	@param	ci_Message	Message to get filtered text from
	@return				Filtered text string
	@see #ciGetFilteredText( String)
	*/
	public static String ciGetFilteredText( DFcgMessage ci_Message)
	{
		return DFciGuiUtil.ciGetFilteredText( DFcgNLS.nlmessage( ci_Message));
	}
	/**
	Gets a filtered text string from the specified message. This is useful when passing the string
	to things that do not filter strings for '&' themselves, such as JButtons and JCheckBoxes.
	
	@param	ci_Message		Message to get filtered text from
	@param	ci_FilterParens	<code>true</code> to remove parentheses if ampersand is contained 
							within parentheses, <code>false</code> otherwise							
	@return Filtered text string
	@see #ciGetFilteredText( String, boolean)
	*/
	public static String ciGetFilteredText( DFcgMessage ci_Message, boolean ci_FilterParens)
	{
		return DFciGuiUtil.ciGetFilteredText( DFcgNLS.nlmessage( ci_Message), ci_FilterParens);
	}
	
	public static void ciSetToolTipText( JComponent ci_Component, String ci_String)
	{
		ci_Component.setToolTipText( ci_String);
	}
	public static void ciSetTabToolTipText( JTabbedPane jp_tabbedPane, int index, String s)
	{
		jp_tabbedPane.setToolTipTextAt( index, s);
	}
	public static void ciSetTabText( JTabbedPane jp_tabbedPane, int index, String s)
	{
		jp_tabbedPane.setTitleAt( index, s);
	}

    public static JButton ciCreateToolbarButton(ImageIcon ci_Icon, boolean ci_NonExistentBool, Font i_Font)
	{
	// Copied into a final local so the anonymous subclass below can read it.
	final Font f_Font = i_Font;
    	// The button is kept out of focus traversal. Its tooltips use the given font when one is
    	// passed.
    	JButton button = new JButton(ci_Icon) {
		public boolean isFocusTraversable() {
		    return false;
		}
 
	public JToolTip createToolTip() {
		JToolTip localToolTip = super.createToolTip();
		if (f_Font != null)
			localToolTip.setFont(f_Font);
		return localToolTip;
	}
    	    
    	};
	if (i_Font != null) 
		button.setFont(i_Font);
	    
	// Transparent and borderless at rest, so only the icon shows against the toolbar.
	button.setOpaque(false);
	button.setMargin(new Insets(2,2,2,2));
	button.setBorderPainted(false);
	button.setContentAreaFilled(false);
	button.setFocusPainted(false);
	// border is shown only while the mouse hovers over an enabled button
	button.addMouseListener(new MouseAdapter() {
	    public void mouseEntered(MouseEvent e) {
		if (button.isEnabled()) button.setBorderPainted(true);
	    }
	    public void mouseExited(MouseEvent e) {
		// Exit always clears the border, so a button disabled while hovered does not keep its
		// border.
		button.setBorderPainted(false);
	    }
    	});
	return button;
    }


    public static JButton ciCreateIconButton(ImageIcon ci_Icon) {
        JButton icondButton	= new JButton();

	// The empty border and zero margin make the button no larger than its icon.
	icondButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
	// reduces default padding on left right
	icondButton.setMargin(new Insets(0, 0, 0, 0));
	// no tab focus in the icon toolbar
	icondButton.setRequestFocusEnabled(false);

	// updates default borders & backgrounds
	icondButton.setBorderPainted(false);
	// Not opaque and with no content-area fill, so the parent's background shows around the icon.
	icondButton.setOpaque(false);
	icondButton.setContentAreaFilled(false);
	icondButton.setFocusPainted(false);
	icondButton.setIcon(ci_Icon);
	return icondButton;
    }

    public static JButton ciCreateToolbarButton(final Action i_Action, boolean makeTextVisible)
	{

	// The icon is always requested here. Whether the text shows is decided below.
	JButton b = DFciGuiUtil.ciCreateTableToolbarButton( i_Action, true);
	if (makeTextVisible)
	    b.setHorizontalTextPosition( AbstractButton.TRAILING);
	else
	{
	   	// The client property keeps the Action's name from being shown again when the Action
	   	// changes. setText("") clears the name that setAction has already copied.
	   	b.putClientProperty("hideActionText", Boolean.TRUE);
	   	b.setText("");
	}

	// Replaces the 2,4,2,4 margin set by ciCreateTableToolbarButton.
	b.setMargin(new Insets(2,2,2,2) );
	b.setBorderPainted(false);

	b.addMouseListener(new MouseAdapter() {
	    public void mouseEntered(MouseEvent e) {
		// Hover follows the Action's enabled state, which setAction also mirrors onto the button.
		if (i_Action.isEnabled()) b.setBorderPainted(true);
	    }
	    public void mouseExited(MouseEvent e) {
		b.setBorderPainted(false);
	    }
    	});
	return b;
    }

	/**
	Create a table toolbar button that takes no focus, is transparent and
	has a small margin between border and text.
	@param i_Action Action to call on button press
	@param showIcon if <code>true</code>, shows Action's icon, if possible.
	@return JButton created in fashion noted above
	 */
	public static JButton ciCreateTableToolbarButton(Action i_Action, boolean showIcon)
	{
		JButton b = new JButton() {
		// Kept out of Tab traversal, so the button never takes keyboard focus that way.
		public boolean isFocusTraversable() {
		    return false;
		}
    	    };
		if (showIcon)
			b.setIcon( (Icon)i_Action.getValue(Action.SMALL_ICON));
		b.setAction(i_Action);
		b.setOpaque(false);
		b.setMargin(new Insets(2,4,2,4));
		b.setContentAreaFilled(false);
		return b;
	}
    
	public static int HORIZONTAL = 0;
	public static int VERTICAL = 1;
	/**
	Check to see if two windows are aligned to one another such that they can be joined
	at one end.
	@param		ci_ParentWindow		Parent window (usually the focussed window)
	@param		ci_SiblingWindow		Sibling window (the window in question)
	@param		ci_Orientation		HORIZONTAL or VERTICAL, orientation to check
	@param		ci_Tolerance		allowed distance in pixels from the parent's edge
	@return		true if ci_ParentWindow and ci_SiblingWindow are adjacent 
	*/
	public static boolean ciIsAdjacent(Window ci_ParentWindow, Window ci_SiblingWindow, int ci_Orientation, int ci_Tolerance)
	{
		// Only 0 selects the horizontal check. Every other value, VERTICAL included, checks the
		// bottom edge.
		if (ci_Orientation == 0)
		{
			// Only the sibling's left edge is compared with the parent's right edge, and both
			// bounds are exclusive. For parent x=100, width=400 and tolerance 5, a sibling x of
			// 496..504 counts as adjacent. A tolerance of 0 or less never matches.
			int frameRight = ci_ParentWindow.getLocation().x + ci_ParentWindow.getSize().width;
			if (ci_SiblingWindow.getLocation().x < (frameRight + ci_Tolerance) && ci_SiblingWindow.getLocation().x > (frameRight - ci_Tolerance))
				return true;
			else return false;
		}
		else
		{
			// The same test on the vertical axis: the sibling's top edge against the parent's
			// bottom edge.
			int frameBottom = ci_ParentWindow.getLocation().y + ci_ParentWindow.getSize().height;
			if (ci_SiblingWindow.getLocation().y < (frameBottom + ci_Tolerance) && ci_SiblingWindow.getLocation().y > (frameBottom - ci_Tolerance))
				return true;
			else return false;
		}
	}
	
	/*
	Checks whether the file can be written to, offering to create it if it
	does not exist yet.
	@param     ci_FileName      name of file to be written to
	@return    true if the file can be written to, false if not
	*/
	
	public static boolean ciIsFileWritable( String ci_FileName)
	{
		File XCFile;
		try
		{	
			// A null file name makes the File constructor throw, which is reported here as not
			// writable.
			XCFile = new File(ci_FileName);
		}
		catch(NullPointerException e)
		{
			return false;
		}
		
		if(!XCFile.exists())
		{
			// The user is asked before anything is created. Declining returns false and creates
			// nothing.
			JFrame ownerFrame = new JFrame();
			boolean createFile;
			try
			{
				createFile = (new DMessageAlertBox(ownerFrame)).msgAlertBoxString
				(DFcgNLS.nlmessage(DSI_CREATE_NEW_FILE_PROMPT, new Object[]{ new String(ci_FileName)}), 
				4, 
				DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
			}
			finally
			{
				ownerFrame.dispose();
			}
			if(!createFile)
					return false;
			else
				try
				{
					// Accepting creates an empty file as a side effect, even though the caller
					// only asked whether the file was writable.
					XCFile.createNewFile();
				}
				catch( IOException ioe)
					{	
						return false;
					}	
		}
		else
			if(!XCFile.isFile()) return false;
		
		// Reached for a newly created file or an existing regular file. An existing directory has
		// already returned false.
		if (!XCFile.canWrite())
		{
			return false;
		}
		
		return true;
	}
}
