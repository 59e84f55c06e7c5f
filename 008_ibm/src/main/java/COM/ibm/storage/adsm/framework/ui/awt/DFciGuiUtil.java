package COM.ibm.storage.adsm.framework.ui.awt;

import COM.ibm.storage.adsm.framework.core.dstypes;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxMenuItem;
import java.awt.Choice;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.MenuItem;
import java.awt.TextField;

/**********************************************************************<BR>
* The DFciGuiUtil Class.<BR>
* This class consists of exclusively static methods that operate on   <BR> 
* items of frames and dialogs used in a GUI.											 <BR>
**********************************************************************/

public class DFciGuiUtil implements dstypes{

	/*****************************************************************/
	/* 
	/* Sets the state of a CheckboxMenuItem item */
	/* 
	/* @param chkbMnIt	The menu check box item */
	/* @param isChked	<true> to check the item */
	/*							<false> to uncheck the item */ 
	/*****************************************************************/

 public static void ciSetCheckboxMenuItemValue (CheckboxMenuItem chkbMnIt, boolean isChked ) {
		// None of these helpers check for null, so a null item throws NullPointerException. In AWT
		// a programmatic setState fires no ItemEvent.
		chkbMnIt.setState ( isChked );
	}

	/* Sets the label of a MenuItem */
	
	public static void ciSetMenuItemText (MenuItem menuItem, String newText ) {
		// For a Menu this changes the title shown in the menu bar.
		menuItem.setLabel ( newText );
	}
	
	/*****************************************************************/
	/* 
	/* Sets the checked state of a Checkbox item */
	/* 
	/* @param checkBox 	The checkbox item */
	/* @param isChked		<true> to check the item */
	/*							 		<false> to uncheck the item */ 
	/*******************************************************************/

 public static void ciSetCheckboxValue (Checkbox checkBox, boolean isChked ) {
		// No ItemEvent is fired, so item listeners are not told of this change.
		checkBox.setState ( isChked );
	}

	/*****************************************************************/
	/* 
	/* Sets the label of a Checkbox item */
	/* 
	/* @param chkBox 				The Checkbox item */
	/* @param newText 	The new Checkbox text */
	/*****************************************************************/

 public static void ciSetCheckboxText (Checkbox chkBox, String newText ) {
		chkBox.setLabel ( newText );
	}

	/*****************************************************************/
	/* 
	/* Sets the state of a Radio item */
	/* 
	/* @param radio 	The radio item */
	/* @param isChked	<true> to check the item */
	/*							  <false> to uncheck the item */ 
	/*******************************************************************/

 	public static boolean ciGetRadioValue (Checkbox radio) {
		return radio.getState();
	}

 	public static void ciSetRadioValue (Checkbox radio, boolean isChked ) {
		// On a Checkbox in a CheckboxGroup, true also deselects the group's current choice.
		radio.setState ( isChked );
	}
	/*****************************************************************/
	/* 
	/* Sets the string of a Static Text item */
	/* 
	/* @param statTxt 	The Static Text item */
	/* @param newText 	The new Static Text */
	/*******************************************************************/
		
	public static void ciSetStaticText (Label statTxt, String newText ) {
		statTxt.setText ( newText );
	}

	/*****************************************************************/
	/* 
	/* Get the string of a Static Text item */
	/* 
	/* @param statTxt 	The Static Text item */
	/* @param chars 		String to return text in */
	/* @param maxChars	Not used */
	/*******************************************************************/
		
	public static void ciGetStaticText ( 
																		Label statTxt, 
																		StringBuffer chars, 
																		int maxChars ) {
		// Clears first so the result replaces the buffer contents. maxChars is ignored, so nothing
		// is truncated: a 300-character label yields all 300.
		chars.setLength(0);
		chars.append ( statTxt.getText() );																	
	}

	/*****************************************************************/
	/* 
	/* Get the string of an EditField item */
	/* 
	/* @param edtFld 	The EditField  item */
	/* @param chars 	String to return text in */
	/* @param maxChars	Not used */
	/*******************************************************************/
		
	public static void ciGetEditFieldText ( 
																		TextField edtFld, 
																		StringBuffer chars, 
																		int maxChars ) {
		// Same rule as ciGetStaticText: the old contents are replaced and the length is not
		// limited.
		chars.setLength(0);
		chars.append ( edtFld.getText() );
	}
	
	/*****************************************************************/
	/* 
	/* Get the label of a Checkbox item */
	/* 
	/* @param chkBox 	The Checkbox item */
	/* @param index 	Not used */
	/*******************************************************************/

	public static String ciGetCheckboxText ( Checkbox chkBox, int index ) {
		// The index is ignored; a Checkbox has only one label.
		return chkBox.getLabel ( );
} 
 
	/*****************************************************************/
	/* 
	/* Set the title of a Dialog */
	/* 
	/* @param diaBox 	The Dialog  window */
	/* @param title 	  The title sring */
	/*****************************************************************/

 public static void ciSetDialogTitle ( Dialog diaBox, String title ) {
 		diaBox.setTitle ( title );
} 

	/*****************************************************************/
	/* 
	/* Change the text of a Button item */
	/* 
	/* @param button 		The Button item */
	/* @param buttonText	The text for the button item */
	/*******************************************************************/

 public static void ciSetButtonText (Button button, String buttonText ) {
		
		// With no explicit action command, AWT reports the label as the command. Renaming a button
		// also changes that command string.
		button.setLabel ( buttonText );
	}
	
	/*****************************************************************/
	/* 
	/* Change the enable state of a Button item */
	/* 
	/* @param button 		The Button item */
	/* @param value     The boolean value for the button enabled */
	/*******************************************************************/

 public static void ciDisEnableButton (Button button, boolean value ) {
		// A disabled component receives no user input events.
		button.setEnabled ( value);
	}

	/*****************************************************************/
	/* 
	/* Change the enable state of a static text item */
	/* 
	/* @param stText	The static text item */
	/* @param value		The boolean value for the item enabled */
	/*******************************************************************/
	
	public static void ciDisEnableStaticText (Label stText, boolean value ) {
		stText.setEnabled ( value );
	}
	
	/*****************************************************************/
	/* 
	/* Change the enable state of an editFieldText object */
	/* 
	/* @param edfTText	The editFieldText item */
	/* @param value		The boolean value for the item enabled */
	/*******************************************************************/

	public static void ciDisEnableEditFieldText (TextField edfTText, boolean value ) {
		edfTText.setEnabled ( value );
	}

	/*****************************************************************/
	/* 
	/* Change the enable state of a Checkbox item */
	/* 
	/* @param checkbox	The Checkbox item */
	/* @param value		The boolean value for the item enabled */
	/*******************************************************************/
	
	public static void ciDisEnableCheckbox ( Checkbox checkbox, boolean value ) {
		checkbox.setEnabled ( value );
	}
	
	/*****************************************************************/
	/* 
	/* Change the enable state of a Radio item */
	/* 
	/* @param radio		The Radio item */
	/* @param value		The boolean value for the item enabled */
	/*******************************************************************/

 	public static void ciDisEnableRadio (Checkbox radio, boolean value ) {
		radio.setEnabled ( value );
	}

	/*****************************************************************/
	/* 
	/* Change the enable state of a Popup Menu */
	/* 
	/* @param pu 		The PopupMenu */
	/* @param value			The value to adjust the item */
	/*******************************************************************/

	public static void ciDisEnablePopupMenu ( Choice pu, boolean value )
	{
		// The overload is chosen by static type: a Choice comes here.
		pu.setEnabled ( value );
	}

	/*****************************************************************/
	/* 
	/* Change the enable state of a Menu Item */
	/* 
	/* @param pu 		The Menu Item */
	/* @param value			The value to adjust the item */
	/*******************************************************************/

	public static void ciDisEnablePopupMenu ( MenuItem pu, boolean value ) {
		// A MenuItem comes here, including Menu and CheckboxMenuItem.
		pu.setEnabled ( value );
	}
	
	/*****************************************************************/
	/* 
	/* Change the title of a Window */
	/* 
	/* @param eway 			The window 
	/* @param title		The title string
	/*******************************************************************/
		
	public static void ciSetWindowTitle ( 
													Frame eway, String title)	{
		// Sets the title shown in the frame's title bar.
		eway.setTitle(title);
	}

	/*****************************************************************/
	/* 
	/* Set the text of the Edit field item */
	/* 
	/* @param edt_fld_text_item The Edit field item */
	/* @param text 						The text string */
	/*****************************************************************/

	public static void ciSetEditFieldText ( TextField edt_fld_text_item, String text ) {
		edt_fld_text_item.setText ( text );
	}
	
}
