package torrivo.tools;

import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Text field that filters keystrokes in keyPressed by rule flags, include and exclude lists, and a
 * maximum length, with insert and overwrite modes.
 */
public class rsEntryField extends TextField implements KeyListener
{
	/**
	 * Static, so every instance shares one mode. Each constructor resets it to true, and Insert in
	 * any field toggles it for all of them.
	 */
	static boolean		zInsertMode;
	boolean				zDigitsOnly;
	boolean				zLettersOnly;
	boolean				zNoWhiteSpace;
	boolean				zUpperCase;
	String				strIncludeChars;
	String				strExcludeChars;
	int					iMaxLength;
	  boolean				bMSIEbrowser;

	/**
	 * Bit flags that can be combined with |, e.g. digits_only | uppercase is 10.
	 */
	public final static int no_whitespace = 1;
	public final static int digits_only = 2;
	public final static int letters_only = 4;
	public final static int uppercase = 8;

	public rsEntryField( int iMaxLength )
	{
		super( "", iMaxLength );

		this.iMaxLength = iMaxLength;

		// Our defaults
		zInsertMode = true;
		zNoWhiteSpace = false;
		zDigitsOnly = false;
		zLettersOnly = false;
		zUpperCase = false;
		strIncludeChars = null;
		strExcludeChars = null;

		addKeyListener( this );

		//	Find Microsoft sub-string in java.vendor system property.
		//		Microsoft Corporation
		//		Sun Microsystems Inc.
		bMSIEbrowser = System.getProperty( "java.vendor" ).startsWith( "Microsoft" );
	}

	public rsEntryField( int iMaxLength, int iRules )
	{
		super( "", iMaxLength );

		this.iMaxLength = iMaxLength;

		// Set the rules
		zInsertMode = true;
		setRules( iRules );
		strIncludeChars = null;
		strExcludeChars = null;

		addKeyListener( this );

		//	Find Microsoft sub-string in java.vendor system property.
		//		Microsoft Corporation
		//		Sun Microsystems Inc.
		bMSIEbrowser = System.getProperty( "java.vendor" ).startsWith( "Microsoft" );
	}

	public final void setMaxLength( int iMaxLength )
	{
		if ( iMaxLength > 0 )
			this.iMaxLength = iMaxLength;
	}

	/**
	 * Each call replaces all four flags; any bit not set clears its flag.
	 */
	public final void setRules( int iRules )
	{
		if ( (iRules & no_whitespace) != 0 )
			zNoWhiteSpace = true;
		else
			zNoWhiteSpace = false;

		if ( (iRules & digits_only) != 0 )
			zDigitsOnly = true;
		else
			zDigitsOnly = false;

		if ( (iRules & letters_only) != 0 )
			zLettersOnly = true;
		else
			zLettersOnly = false;

		if ( (iRules & uppercase) != 0 )
			zUpperCase = true;
		else
			zUpperCase = false;
	}

	/**
	 * Passing null turns the list off.
	 */
	public final void setIncludeChars( String strChars )
	{
		strIncludeChars = strChars;
	}

	public final void setExcludeChars( String strChars )
	{
		strExcludeChars = strChars;
	}

	// Called when the user presses down on a key.
	//	Allow it only if the new character is accepted and the resulting string is not too long.
	public void keyPressed( KeyEvent ks )
	{
		int rNum = 0;
		int rNumPad0 = 0;
		int rNumPad9 = 0;
		char rNumDecimal = 32;
		int rLocation = 0;


		char chKey = ks.getKeyChar();

		// Decide what to do based on the virtual key that was pressed.
		switch ( ks.getKeyCode() ) {

			// The key is consumed in both cases so the field itself never acts on Insert.
			case KeyEvent.VK_INSERT:	// Toggle insert mode unless SHIFT or CONTROL is down
				if ( ks.isShiftDown() || ks.isControlDown() ) {
					Toolkit.getDefaultToolkit().beep();
					ks.consume();
				}
				else {
					zInsertMode = !zInsertMode;
					ks.consume();
				}
				return;

			case KeyEvent.VK_SHIFT:		// Ignore
			case KeyEvent.VK_CONTROL:	// Ignore
			case KeyEvent.VK_CAPS_LOCK:	// Ignore
			case KeyEvent.VK_ALT:		// Ignore

			case KeyEvent.VK_DELETE:	// Ignore

			case KeyEvent.VK_HOME:		// Ignore
			case KeyEvent.VK_END:		// Ignore
			case KeyEvent.VK_PAGE_UP:	// Ignore
			case KeyEvent.VK_PAGE_DOWN:	// Ignore
			case KeyEvent.VK_NUM_LOCK:	// Ignore
			case KeyEvent.VK_SCROLL_LOCK:	// Ignore

			case KeyEvent.VK_HELP:		// Ignore

			case KeyEvent.VK_LEFT:		// Ignore
			case KeyEvent.VK_UP:		// Ignore
			case KeyEvent.VK_RIGHT:		// Ignore
			case KeyEvent.VK_DOWN:		// Ignore

			case KeyEvent.VK_ESCAPE:	// Ignore
			case KeyEvent.VK_BACK_SPACE:	// Ignore
			case KeyEvent.VK_TAB:		// Ignore
			case KeyEvent.VK_ENTER:		// Ignore
			case KeyEvent.VK_F1:		// Ignore
				// These keys pass to the field untouched. Backspace and Delete skip the length
				// check, since they never lengthen the text.
				return;

			default:	// Check the character below
				break;
		}

		//	Ignore keys that produce no printable character.
		if ( chKey == '\0' || chKey == KeyEvent.CHAR_UNDEFINED || Character.isISOControl( chKey ) )
			return;


		//-----------------------------------------------------
		//	Force upper case chars if necessary.
		//-----------------------------------------------------
		if ( zUpperCase && Character.isLowerCase( chKey ) ) {
			chKey = Character.toUpperCase( chKey );

			//	Microsoft VM only: pass the upper case character on by
			//		updating the event.
			if ( bMSIEbrowser )
				ks.setKeyChar( chKey );
		}

		//---------------------------------------------
		// Determine whether keystroke is acceptable.
		//---------------------------------------------
		boolean	zAcceptCh = true;	// So far so good.

		// Reject whitespace chars if zNoWhiteSpace is set
		if ( zNoWhiteSpace && Character.isWhitespace( chKey ) )
			zAcceptCh = false;

		// Validate characters if zDigitsOnly and/or zLettersOnly have been set
		// Beware the double negative!
		if ( zAcceptCh && zDigitsOnly && !zLettersOnly && !Character.isDigit( chKey ) )
			zAcceptCh = false;

		if ( zAcceptCh && !zDigitsOnly && zLettersOnly && !Character.isLetter( chKey ) )
			zAcceptCh = false;

		// With both flags set only this test applies, accepting any letter or digit.
		if ( zAcceptCh && zDigitsOnly && zLettersOnly && !Character.isLetterOrDigit( chKey ) )
			zAcceptCh = false;

		// Ensure that include chars are never rejected
		if ( !zAcceptCh && strIncludeChars != null )
			if ( strIncludeChars.indexOf( chKey ) > -1 )
				zAcceptCh = true;

		// Reject exclude chars.
		if ( zAcceptCh && strExcludeChars != null )
			if ( strExcludeChars.indexOf( chKey ) > -1 )
				zAcceptCh = false;


		//----------------------------------------------------
		// If the keystroke is not acceptable then reject it.
		//----------------------------------------------------
		if ( !zAcceptCh ) {
			// Exclusion is checked after inclusion, so a character found in both lists ends up
			// rejected here.
			Toolkit.getDefaultToolkit().beep();
			ks.consume();
			return;
		}

		int	iSelStart = getSelectionStart();
		int	iSelEnd = getSelectionEnd();

		//----------------------------------------------------
		//	Leave the replacement of a selected range to the text field.
		//----------------------------------------------------
		if ( iSelEnd > iSelStart )
			return;


		String strCurrentText = getText();
		// Insert mode rejects once the text has iMaxLength characters. Overwrite mode only limits
		// the caret position, because replacing keeps the length. At the end of the text,
		// overwrite appends.
		int	iLength = strCurrentText.length();

		// Reject characters if too long (ok if iSelStart == iSelEnd).
		if ( iSelStart >= iMaxLength || ( zInsertMode && iLength >= iMaxLength ) ) {

			// beep to let the user know that this isn't a valid key
			Toolkit.getDefaultToolkit().beep();
			ks.consume();
			return;
		}
		else if ( zInsertMode || iSelStart >= iLength ) {	/* Acceptable. Change nothing. */ }
		else {
			// Overwrite mode: replace the character at the caret.
			String	strNewText = "";

			// Overwrite builds the text by hand, e.g. "ABCD" with the caret at 1 and X typed gives
			// "AXCD".
			if ( iSelStart > 0 )
				strNewText += strCurrentText.substring( 0, iSelStart );
			strNewText += String.valueOf( chKey );

			if ( iSelEnd < iLength )
				strNewText += strCurrentText.substring( iSelStart + 1 );

			setText( strNewText );
			select( iSelStart + 1, iSelStart + 1 );
			setCaretPosition( iSelStart + 1 );
			// Consumed so the field does not also insert the character.
			ks.consume();
			return;
		}
	}

	// Called when the user releases a key. Not used.
	public void keyReleased( KeyEvent ks )
	{
	}

	// Forces upper case on typed characters when not running on the Microsoft VM.
	public void keyTyped( KeyEvent e )
	{
		// On non-Microsoft VMs the case change is applied here. keyPressed has already validated
		// the upper-case form.
		char chKey = e.getKeyChar();

		if ( !bMSIEbrowser && zUpperCase && Character.isLowerCase( chKey ) )
			e.setKeyChar( Character.toUpperCase( chKey ) );
	}
}
