package COM.ibm.storage.adsm.framework.ui.swing;

import COM.ibm.storage.adsm.framework.nls.DFcgMessage;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;

import java.awt.Font;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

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
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolTip;
import javax.swing.border.TitledBorder;
import java.awt.Cursor;

/**
 * Static helpers around Swing setters and getters. Only ciDisEnableButton and ciSetButtonText
 * accept a null component; the others throw NullPointerException on null.
 */
public class DFciGuiUtil {

	public static void ciDisEnableButton(JButton button, boolean flag) {
	
		if (button != null) {
			
			button.setEnabled(flag);
		}
	}

	public static void ciDisEnableCheckbox(JCheckBox button, boolean flag) {

		button.setEnabled(flag);
	}

	public static void ciDisEnableEditFieldText(JTextField field, boolean flag) {

		field.setEnabled(flag);

	}

	public static void ciDisEnableList(JList list, boolean flag) {

		list.setEnabled(flag);

	}

	public static void ciDisEnableMenuItem(JMenuItem item, boolean flag) {

		item.setEnabled(flag);
	}

	public static void ciDisEnablePopupMenu(JComboBox menu, boolean flag) {

		menu.setEnabled(flag);
	}

	public static void ciDisEnablePopupMenu(JMenuItem menu, boolean flag) {
		 menu.setEnabled(flag);
	}

	public static void ciDisEnableRadio(JRadioButton button, boolean flag) {

		button.setEnabled(flag);
	}

	public static void ciDisEnableStaticText(JLabel label, boolean flag) {

		label.setEnabled(flag);

	}
	
	public static void ciDisEnableStaticText(JTextArea text, boolean flag) {

		text.setEnabled(flag);

	}
	
	public static String ciGetCheckboxText(JCheckBox cbox) {
		return cbox.getText();
	}

	public static boolean ciGetCheckboxValue(JCheckBox cbox) {

		return cbox.isSelected();
	}

	public static void ciGetEditFieldText(JTextField field, StringBuffer sBuffer) {

		// Clearing first leaves the caller's buffer holding exactly the current text, not text
		// appended to its old contents.
		sBuffer.setLength(0);
		sBuffer.append(field.getText());

	}

	public static boolean ciGetRadioValue(JRadioButton button) {
		
		return button.isSelected();
	}

	public static void ciGetStaticText(JLabel label, StringBuffer sBuffer) {

		sBuffer.setLength(0);
		sBuffer.append(label.getText());
	}

	/**
	 * Set the button text, removing the '&' mnemonic marker.
	 */
	public static void ciSetButtonText(JButton button, String text) {

		if (button != null) {

			int mnemonic;
			// Only the first '&' is removed and no mnemonic is set: "&OK" becomes "OK". A null
			// text throws.
			mnemonic = text.indexOf('&');
			
			if (mnemonic != -1) {

				String txtVal = text.substring(0, mnemonic).concat(text.substring(mnemonic+1));
				 
				button.setText(txtVal);
			} else {
				
				button.setText(text);

			}
		}
	}

	public static void ciSetCheckboxMenuItemValue(JCheckBoxMenuItem cbox,
			boolean value) {

		cbox.setState(value);
	}

	public static void ciSetCheckboxText(JCheckBox cbox, String text) {

		cbox.setText(text);
	}

	public static void ciSetCheckboxValue(JCheckBox cbox, boolean value) {

		cbox.setSelected(value);
	}

	public static void ciSetDialogTitle(JDialog dialog, String text) {
		
		dialog.setTitle(text);
	}

	public static void ciSetEditFieldText(JTextField field, String text) {
		
		field.setText(text);
		// Moving the caret to 0 makes long text show its beginning rather than its end.
		field.setCaretPosition(0);
	}

	public static void ciSetRadioValue(JRadioButton button, boolean value) {

		button.setSelected(value);

	}

	public static void ciSetRadioText(JRadioButton rbtn, String text) {
		rbtn.setText(text);
	}

	/**
	 * Set the label text, dropping one trailing newline.
	 */
	public static void ciSetStaticText(JLabel label, String text) {

		try {

			// Only one trailing newline is dropped: "ab\n\n" becomes "ab\n". A null text is
			// swallowed and the label keeps its old text.
			if (text.endsWith("\n") == true)
				label.setText(text.substring(0, text.length() - 1));
			else
				label.setText(text);
		} catch (NullPointerException npe) {

		}
	}

	public static void ciSetWindowTitle(JFrame frame, String text) {

		frame.setTitle(text);

	}

	public static void ciSetStaticText(JTextArea area, String text) {

		area.setText(text);
	}

	public static void ciSetBorderTitle(TitledBorder border, String title) {
		border.setTitle(title);
	}

	public static void ciDisEnablePanel(JPanel panel, boolean flag) {
		panel.setEnabled(flag);
	}

	/**
	 * Set the text of a menu item and check for a mnemonic assigned by placing
	 * an &character in the text prior to the mnemonic.
	 * 
	 * @param item
	 *            the menu item to set text
	 * @param text
	 *            the text string which may contain an &character for the
	 *            mnemonic
	 * @param font
	 *            the font to use for the menu item
	 */
	public static void ciSetMenuText(JMenuItem item, String text, Font font) {
		item.setFont(font);
		ciSetMenuText(item, text);
	}

	/**
	 * Set the text of a menu item and check for a mnemonic assigned by placing
	 * an &character in the text prior to the mnemonic.
	 * 
	 * @param item
	 *            the menu item to set text
	 * @param text
	 *            the text string which may contain an &character for the
	 *            mnemonic
	 */
	public static void ciSetMenuText(JMenuItem item, String text) {

		int mnemonic;
		mnemonic = text.indexOf('&');
		
		// The length check keeps charAt in range when '&' is the last character. In that case the
		// text is set unchanged, '&' included. "&File" sets text "File" and mnemonic 'F'.
		if (mnemonic != -1 && text.length() > (mnemonic+1)) {

			String txtVal = text.substring(0, mnemonic).concat(text.substring(mnemonic+1));
			item.setMnemonic(text.charAt(mnemonic+1));
						
			item.setText(txtVal);
			
		} else {
			
			item.setText(text);
		}
	}

	/**
	 * Set the text of a Action object and check for a mnemonic assigned by
	 * placing an &character in the text prior to the mnemonic.
	 * 
	 * @param action
	 *            the Action item to set text
	 * @param text
	 *            the text string which may contain an &character for the
	 *            mnemonic
	 */
	public static void ciSetActionText(Action action, String text) {

		int mnemonic;
		mnemonic = text.indexOf('&');
		
		if (mnemonic != -1) { 

			// The character is upper-cased because letter key codes equal the uppercase character
			// values. The text must not end with '&', or charAt throws.
			action.putValue(Action.MNEMONIC_KEY, new Integer((int) text.toUpperCase().charAt(mnemonic+1)));
			
			String txtVal = text.substring(0, mnemonic).concat(text.substring(mnemonic+1));
			
			action.putValue(Action.NAME, txtVal);

		} else {

			action.putValue(Action.NAME, text);
		}
	}
	/**
	 * Set the text of a Action object and check for a mnemonic assigned by
	 * placing an &character in the text prior to the mnemonic.
	 * 
	 * @param action
	 *            the Action item to set text
	 * @param msg
	 * 				message to retrieve the NLS from
	 */
	public static void ciSetActionText(Action action,
			DFcgMessage msg) {
		
		// The same rules apply to the localized text; a trailing '&' throws here too.
		String text = DFcgNLS.nlmessage(msg);
		
		int mnemonic;
		
		mnemonic = text.indexOf('&');
		
		if (mnemonic != -1) { 

			action.putValue(Action.MNEMONIC_KEY, new Integer((int) text.toUpperCase().charAt(mnemonic+1)));
			
			String txtVal = text.substring(0, mnemonic).concat(text.substring(mnemonic+1));
			
			action.putValue(Action.NAME, txtVal);

		} else {

			action.putValue(Action.NAME, text);
		}
		
	}

	/**
	 * Filter out the mnemonic indicator.
	 * 
	 * @param text
	 *            mnemonic text to format
	 * @return a formatted string without the mnemonic indicator
	 */
	public static String ciGetFilteredText(String text) {
		return ciGetFilteredText(text, false);
	}

	/**
	 * Filter out the mnemonic indicator.
	 * 
	 * @param text
	 *            mnemonic text to format
	 * @param typeAhead
	 *            filter out "(&?)"
	 * @return a formatted string without the mnemonic indicator
	 */
	public static String ciGetFilteredText(String text, boolean typeAhead) {
		if (text != null) {
			
			int mnemonic = text.indexOf('&');

			if (mnemonic != -1) {
				
				// In type-ahead form, "(&X)" is removed entirely: "Open(&O)..." becomes "Open...".
				// This needs at least two characters after '&'. The mnemonic != 0 test keeps
				// substring from starting at -1.
				if (typeAhead && (mnemonic != 0) && (text.substring(mnemonic-1, mnemonic+1).equals("(&"))) {

					return text.substring(0, mnemonic-1).concat(
							text.substring(mnemonic + 3));
				} else {
					
					return text.substring(0, mnemonic).concat(
							text.substring(mnemonic + 1));
				}
			}
		}
		// Null text, or text without '&', is returned as given.
		return text;
	}

	/**
	 * Filter out the mnemonic indicator.
	 * 
	 * @param msg
	 *            message to retrieve mnemonic text
	 * @return a formatted string without the mnemonic indicator
	 */
	public static String ciGetFilteredText(DFcgMessage msg) {
		return ciGetFilteredText(DFcgNLS.nlmessage(msg), false);
	}

	/**
	 * Filter out the mnemonic indicator.
	 * 
	 * @param msg
	 *            message to retrieve mnemonic text
	 * @param typeAhead
	 *            filter out (&?)
	 * @return a formatted string without the mnemonic indicator
	 */
	public static String ciGetFilteredText(DFcgMessage msg, boolean typeAhead) {
		return ciGetFilteredText(DFcgNLS.nlmessage(msg), typeAhead);
	} 

	/**
	 * Set the tooltip text for a component.
	 * <p>
	 * This method will set the tooltip text for the specified component.
	 * 
	 * @param comp
	 *            the component to set
	 * @param text
	 *            tooltip text
	 */
	public static void ciSetToolTipText(JComponent comp, String text) {
		comp.setToolTipText(text);
	}

	  /**
	   * Create the button for displaying in a toolbar.
	   * <p>
	   */
	public static JButton ciCreateToolbarButton (ImageIcon icon, boolean isSmallButton, final Font font ) {
		
		// Overriding isFocusTraversable keeps the button out of the focus order. The tooltip uses
		// the same font as the button when one is given.
		JButton button = new JButton( icon ) {

	          /* Don't allow buttons to get the focus.
	          */
	          public boolean isFocusTraversable() {
	               return false;
	          }

	          public JToolTip createToolTip() {
	              JToolTip tip = super.createToolTip();
	              if(font != null)
	            	  tip.setFont(font);
	              return tip;
	            }

	     };
	     
	     if(font != null)
	    	 button.setFont(font);
	     
	     button.setOpaque( false );
	     button.setMargin( new Insets( 2, 2, 2, 2 ) );
	     button.setBorderPainted( false );
	     button.setContentAreaFilled( false );
	     button.setFocusPainted( false );


	     // The border appears only on hover over an enabled button. It is always cleared on exit,
	     // even if the button was disabled meanwhile.
	     button.addMouseListener( new MouseAdapter() {
	                                  public void mouseEntered( MouseEvent evt ) {
	                                	  
	                                      if( button.isEnabled() )
	                                      {
	                                      	button.setBorderPainted( true );
	                                      }
	                                      
	                                  }
	                                  public void mouseExited( MouseEvent evt ) {
	                                        button.setBorderPainted( false );
	                                  }
	           } );
	     
	     return( button );
	}
	
	/**
	 * ciCreateIconButton creates a JButton which is all icon.
	 */
	public static JButton ciCreateIconButton(ImageIcon icon) {

		JButton button = new JButton();
		button.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
		button.setMargin(new Insets(0, 0, 0, 0));
		button.setRequestFocusEnabled(false);
		button.setBorderPainted(false);
		button.setOpaque(false);
		button.setContentAreaFilled(false);
		button.setFocusPainted(false);
		button.setIcon(icon);
		
		return (button);
	}
	   
	/**
      * Create the button for displaying in a toolbar.
      * <p>
	   */
	public static JButton ciCreateToolbarButton (final Action action, boolean showText) {
		
		// The icon is always taken from the action; showText only controls the label.
		JButton button = ciCreateTableToolbarButton(action, true) ;
		
		if (!showText) {
			
			// Clearing the text alone is not enough, because the Action could restore it. The
			// "hideActionText" client property tells the button not to show the Action's name.
			button.putClientProperty( "hideActionText", Boolean.TRUE  );
			button.setText( "");
		
		} else {
			
			button.setHorizontalTextPosition( AbstractButton.TRAILING );
			
		}
		
		button.setMargin( new Insets( 2, 2, 2, 2 ) );     
		button.setBorderPainted( false );
		
		button.addMouseListener( new MouseAdapter() {
			   public void mouseEntered( MouseEvent evt ) {
				
				// The hover border follows the action's enabled state, not the button's.
				if( action.isEnabled() ) {
					
					button.setBorderPainted( true );
				}
				
		   }
		   public void mouseExited( MouseEvent evt ) {
				button.setBorderPainted( false );
		   }
	    } ); 
		
		return button;
	}
	
	/**
	 * Create the button for displaying in a table toolbar.
	 * <p>
	 */
	public static JButton ciCreateTableToolbarButton(final Action action, boolean showIcon) {
		
		JButton button = new JButton( ) {

            /* Don't allow buttons to get the focus.
             */
			public boolean isFocusTraversable() {
		    	 
		         return false;
		    	 
		     }

		};
		
		if (showIcon) {
		
			button.setIcon( ( Icon )action.getValue( Action.SMALL_ICON ) );
		}
		
		button.setAction( action );
		button.setOpaque( false );
		button.setMargin( new Insets( 2, 4, 2, 4 ) );
		button.setContentAreaFilled( false );
		
		return button;
	} 
		
	/**
	 * Any axis value other than HORIZONTAL is treated as vertical by ciIsAdjacent.
	 */
	public static int HORIZONTAL=0,VERTICAL = 1;  
	
	 /**
     * Return true if the second window's origin lies within pixels of the
     * first window's right edge (HORIZONTAL) or bottom edge (otherwise).
     */
    public static boolean ciIsAdjacent(Window source,Window compWin,int axis, int pixels)
    {
    	if (axis == HORIZONTAL)
    	{
    		//horizontal check against the right edge of source
    		int testPt = source.getLocation().x + source.getSize().width;
    		// Both comparisons are strict. With source x=100, width 300 (edge 400) and pixels=5,
    		// only x values 396 to 404 are adjacent. A pixels value of 0 or less never matches.
    		if ((compWin.getLocation().x < testPt + pixels) && (compWin.getLocation().x > testPt -pixels))
    		{
    			return true;
    		}
    	}
    	else
    	{
    		int testPt = source.getLocation().y + source.getSize().height;
    		if ((compWin.getLocation().y < testPt + pixels)&& (compWin.getLocation().y> testPt - pixels))
    		{
    			return true;
    		}
    		
    		
    	}
    	
    	return false;
    }   
		
	

	/**
	 * Returns the hand cursor that buttons show while the mouse is over them.
	 */
	public static Cursor ciCreateHandCursor() {
		return Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
	}
}
