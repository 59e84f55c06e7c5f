package torrivo.tools;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

//rsSpinner - Event Handler

/**
  *	Adapter for rsSpinner Main Panel <br>
  */

class rsSpinnerAdapter implements KeyListener, MouseListener, TextListener
{
	/**
	  * The Main Panel which this event handler handles. <br>
	  */
	private rsSpinner	spMain;

	/**
	  * Vector for Multiple TextListeners. <br>
	  */
	private Vector		vecListeners;



	public rsSpinnerAdapter( rsSpinner spMain )
	{
		this.spMain	= spMain;

		// Text listeners receive events with the rsSpinner as source; see textValueChanged.
		vecListeners	= new Vector();
	}


	public void finalize()
	{
		spMain		= null;
		vecListeners	= null;
	}


	/**
	  *	A New TextListener which must handle the events <br>
	  *	generated from this component. <br>
	  */
	synchronized public void addTextListener( TextListener l )
	{
		// Adding the same listener twice has no effect.
		if( vecListeners.contains(l) == false ){
			vecListeners.addElement( l );
		}
	}

	/**
	  *	The method which removes him from the list of listeners <br>
	  */
	synchronized public void removeTextListener( TextListener l )
	{
		vecListeners.removeElement( l );
	}




	public void keyReleased( KeyEvent e )	{}
	public void mouseClicked( MouseEvent e ){}


	public void keyTyped( KeyEvent e )
	{
		if( e.getSource() == spMain.tfEntry && spMain.tfEntry.isEditable() ){
			synchronized( spMain ){
				// Only typing into an editable field marks the index as stale; spins and
				// getSelectedIndex then re-read the text.
				spMain.lSelectedIndex = -1;
			}
		}
	}


	public void keyPressed( KeyEvent e )
	{
		int start=0, end=0, i=0;
		char Ch=' ';
		String temp = "";

		// Disable All keys if it is not me in action:
		if( spMain.bNumericMode == false ){
			return;
		}


		Ch = e.getKeyChar();


		//////////////////////////////////////////////////////////////////////////////////////////////////////
		//
		// Now beep only if something illegal is pressed by the user.
		// All legal things must be excluded using proper switch-cases.
		//
		// There is big difference between
		//    KeyTyped  - Returns only Vchars and not Home,End,... Keys.
		//    KeyPressed - Returns Everything else also.
		//
		///////////////////////////////////////////////////////////////////////////////////////////////////////



		switch( e.getKeyCode() ){

			case KeyEvent.VK_BACK_SPACE:								/* First Key for Fast Path. */
			case KeyEvent.VK_TAB:
			case KeyEvent.VK_RIGHT:
			case KeyEvent.VK_LEFT:
			case KeyEvent.VK_UP:
			case KeyEvent.VK_DOWN:

			case KeyEvent.VK_NUM_LOCK:
			case KeyEvent.VK_SCROLL_LOCK:

			case KeyEvent.VK_SHIFT:
			case KeyEvent.VK_CONTROL:
			case KeyEvent.VK_ALT:
			case KeyEvent.VK_CAPS_LOCK:

			case KeyEvent.VK_PAGE_UP:
			case KeyEvent.VK_PAGE_DOWN:
			case KeyEvent.VK_HOME:
			case KeyEvent.VK_END:

			case KeyEvent.VK_F1:
			case KeyEvent.VK_HELP:
			case KeyEvent.VK_DELETE:
			case KeyEvent.VK_ESCAPE:
			case KeyEvent.VK_ENTER:
				break;		/* Just Out of Switch. Permit the entire list of input. */

			case KeyEvent.VK_INSERT:
				if( e.isShiftDown() || e.isControlDown() ){
					Toolkit.getDefaultToolkit().beep();
				}else{
					// The mode is static, so Insert switches it for every rsSpinner at once.
					rsSpinner.zInsertMode	= !rsSpinner.zInsertMode;
				}

				// Shift-Ins and Insert have same events. Don't propagate them:
				e.consume();
				break;


			// All other keys - Beep on illegal keys:
			default:
				// Keys without a character, such as function keys, pass without a beep.
				if( Ch == KeyEvent.CHAR_UNDEFINED )
					return;		/* Keep Silent for now. */
				else if( Character.isDigit(Ch) == false ){
					Toolkit.getDefaultToolkit().beep();
					e.consume();
					return;
				}


				start = spMain.tfEntry.getSelectionStart();
				end   = spMain.tfEntry.getSelectionEnd();
				if( end > start ) return;		/* Anyways this key must be rejected by Typed method. */


				temp = spMain.tfEntry.getText();
				i    = temp.length();


				/////////////////////////////////////////////////////////////////////////////////////////////////////////
				//                                                                                                     //
				// CRITERIA FOR TEST OF VALIDITY OF THE KEY PRESSED:							       //
				//                                                                                                     //
				// The caret must lie before iMaxLength, and in insert mode the total digits (length | i)             //
				//  must be below iMaxLength, so the digits after the insertion/replacement NEVER exceed iMaxLength.    //
				//                                                                                                     //
				/////////////////////////////////////////////////////////////////////////////////////////////////////////


				if( start >= spMain.iMaxLength ){
					Toolkit.getDefaultToolkit().beep();
					e.consume();
					return;

				}else if( rsSpinner.zInsertMode && i >= spMain.iMaxLength ){
					Toolkit.getDefaultToolkit().beep();
					e.consume();
					return;

				}else if( rsSpinner.zInsertMode ){
					return;

				}else if( start >= i ){
					return;							/* Already at correct position for non-insertion mode. */

				}else{
					// Overtype by default:
					// Replace the character at offset:
					temp = "";

					if( start > 0 )      temp = temp + spMain.tfEntry.getText().substring( 0, start );
					temp = temp + Ch;
					// Example: "1234", caret at 1, typing 9 gives "1934" with the caret at 2. The
					// event is consumed so the field does not also insert the 9.
					if( end < i )        temp = temp + spMain.tfEntry.getText().substring( start+1 );


					spMain.tfEntry.setText( temp );
					spMain.tfEntry.select( start+1, start+1 );		/* Don't select anything. */
					spMain.tfEntry.setCaretPosition( start+1 );		/* Also set caret position. */
					e.consume();
					return;
				}
		} // end-switch
	} // end-fn







	//////////////////////////////////////////////////////////////////////////////////////////////


	public void mouseEntered( MouseEvent e )
	{
		// Entering, leaving or releasing over the panel all end any spin, so spinning lasts only
		// while the button is held.
		spMain.stopSpinning();
	}


	public void mouseExited( MouseEvent e )
	{
		spMain.stopSpinning();
	}


	public void mouseReleased( MouseEvent e )
	{
		spMain.stopSpinning();
	}


	public void mousePressed( MouseEvent e )
	{
		// A new press first ends any spin still running.
		spMain.stopSpinning();

		short direction;

		// Disabled textfields do not have anything like up/down:
		if( spMain.tfEntry.isEnabled() && spMain.getBoundingRect(rsSpinner.press_up).contains(e.getPoint()) ){
			direction = rsSpinner.press_up;
		}else if( spMain.tfEntry.isEnabled() && spMain.getBoundingRect(rsSpinner.press_down).contains(e.getPoint()) ){
			direction = rsSpinner.press_down;
		}else{
			direction = rsSpinner.press_none;
		}


		if( direction != rsSpinner.press_none )
			spMain.startSpinning( direction );
	}




	//////////////////////////////////////////////////////////////////////////////////////////////


	/**
	  *	Trap actions and generate particular respective actions <br>
	  */
	public void textValueChanged( TextEvent e )
	{
		if( e.getSource() == spMain.tfEntry ){
			// The event ID is kept; only the source changes to the rsSpinner.
			fireTextEvent( new TextEvent(spMain, e.getID()) );
		}
	}


	/**
	  *	Passes the event to all the listeners in the vector. <br>
	  */
	private void fireTextEvent( TextEvent e )
	{
		Vector v=null;

		synchronized( vecListeners ){
			// Dispatch works on a copy, so listeners may add or remove listeners while being
			// called.
			v = (Vector)vecListeners.clone();
		}

		for( int i=0; i  < v.size(); i++ ){
			TextListener tl = (TextListener) v.elementAt(i);
			if( tl != null )
				tl.textValueChanged( e );
		}
	}

}

// End of rsSpinnerAdapter.java
