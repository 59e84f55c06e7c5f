/*
 * A spinner control on an AWT panel: a text field on the left and two owner-drawn arrow buttons
 * stacked on the right, working either on a bounded integer or on an index into a string list. A
 * value changes through arrow-button presses, timer ticks that repeat the step while a button is
 * drawn pressed, arrow keys in numeric mode, and the public spin and set methods. After the
 * change, showValue writes the text field and may fire a "SpinChanged" action event. Typed digits
 * stay only in the text field, with keyPress at 1, until a later step, key release or intValue()
 * parses them. The render methods set the pressed flags that the timer reads, so painting drives
 * auto-repeat.
 */
package COM.ibm.extend.awt;

import COM.ibm.extend.util.Timer;
import COM.ibm.extend.util.TimerListener;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.Serializable;

/**
 * The panel is its own listener: it takes key events from its text field, mouse events from both
 * buttons, its own focus events and the timer's ticks.
 */
public class SpinButton extends Panel implements KeyListener, FocusListener, Serializable, OwnerDrawable, TimerListener, MouseListener {


  private static String Copyright = 
    "\r\n\r\n" +
    "Licensed Materials - Property of Example Vendor.\r\n" +
    "(C) Copyright Example Vendor 1997, 1998.\r\n" +
    "All Rights Reserved US Government Users Restricted Rights -\r\n" +
    "Use, duplication or disclosure\r\n" +
      "restricted by GSA ADP Schedule Contract\r\n" +
      "with Example Vendor.\r\n" +
      "\r\n" +
      "";




    private TextField editArea;
    private static final int BUTTON_WIDTH = 15;
    private static final int MIN_BUTTON_HEIGHT = 10;
    private static final int PREFERRED_HEIGHT = 25;

    /**
     * Holds SB_NUMERIC_ONLY or SB_ALPHANUMERIC; setInputType rejects any other value.
     */
    private int inputType;
    /**
     * In numeric mode this is the number shown; in list mode it is the index of stringValue in
     * list.
     */
    private int intValue;
    private String stringValue;
    /**
     * minInt and maxInt start at the full int range; setRange does not check that the lower bound
     * is below the upper one.
     */
    private int minInt;
    private int maxInt;

    private boolean editable;
    /**
     * keyPressed consumes any character typed in numeric mode that is not in this set.
     */
    private String validNumeric = "-0123456789";

    // 1 while the text field holds typed input not yet parsed into intValue
    private int keyPress = 0;

    private String[] list;


    public static final int SB_NUMERIC_ONLY		= 1;
    public static final int SB_ALPHANUMERIC		= 2;

    private ActionListener actionListener;
    private KeyListener keyListener = null;
    /**
     * Decided in keyPressed and reused by keyTyped and keyReleased, so all three events of one
     * keystroke are consumed alike.
     */
    private boolean consume;
    /**
     * Length of the longest list entry; getPreferredSize uses it as the column count in list mode.
     */
    private int maxChars = 0;

    private OwnerDrawButton upButn;
    private OwnerDrawButton downButn;

    private boolean enabled = true;

    /**
     * upPressed and downPressed are set and cleared only by the render methods; mouseDown blocks
     * further mouse steps until the button is released.
     */
    private boolean downPressed = false;
    private boolean upPressed = false;
    private boolean mouseDown = false;
    private Timer timer;
    /**
     * Timer ticks since a button was last drawn pressed; the render methods reset it on each new
     * press.
     */
    private int count = 0;
    private boolean fastSpin = false;


    /**
     * Returns 0 for a null list; for {"Mon", "Tues"} it returns 4. A null entry would throw
     * NullPointerException.
     */
    private int calcMaxChars() {
        int length;
        int maxLen = 0;

        if (list != null) {
            length = list.length;
            for (int i = 0; i < length; i++) {
                int len = list[i].length();
                if ( len > maxLen ) {
                    maxLen = len;
                }
            }
           return maxLen;
        }
        return maxLen;

    }

    /**
     * setInputType throws IllegalArgumentException for a type other than the two constants, before
     * any component is built.
     */
    public SpinButton(int type) {
        super();
        setInputType(type);
        real_constructor(null);
    }

    /**
     * The list must hold at least one entry: real_constructor reads list[0], so an empty array
     * throws ArrayIndexOutOfBoundsException.
     */
    public SpinButton(String[] list) {
        super();
        setInputType(SpinButton.SB_ALPHANUMERIC);
        real_constructor(list);
    }

    /**
     * Throws in list mode, where the range is the list's bounds.
     */
    public int getUpper()
    {
	if ( inputType != SB_NUMERIC_ONLY )
	    throw new RuntimeException("Cannot get SpinButton range if not numeric");

	return maxInt;

    }

 /**
  * inputType must already be set, because editability and the first shown value depend on it. The
  * null layout leaves placement to doLayout. The timer starts here and runs until stopTimer.
  * showValue(false) fills the field without firing an event.
  */
 private void real_constructor(String[] list_values) {

	
	this.list = list_values;

        maxChars = calcMaxChars();

	// A read-only field in list mode keeps the text equal to a list entry.
	if ( this.inputType == SB_ALPHANUMERIC ) 
	    this.editable = false;
	else
	    this.editable = true;
	intValue = 0;

	if ( this.list != null )
	    stringValue = this.list[intValue];

	minInt = Integer.MIN_VALUE;
	maxInt = Integer.MAX_VALUE;

        editArea = new TextField();
        upButn   = new OwnerDrawButton(this);
        upButn.addMouseListener(this);
	upButn.setClickFocus(false);
        downButn = new OwnerDrawButton(this);
        downButn.addMouseListener(this);
	downButn.setClickFocus(false);
        this.setLayout(null);

        add(editArea);
        add(upButn);
        add(downButn);

        editArea.addKeyListener(this);
        editArea.setEditable(editable);

        addFocusListener(this);

        timer = new Timer(100L);
        timer.addTimerListener(this);
        timer.start();

	showValue(false);
        setVisible(true);


      }

    /**
     * Steps wrap around: passing maxInt goes to minInt, passing the last list entry goes to index
     * 0. With range 0..9, a fast step of 5 from 7 gives 12, which becomes 0, not 2. An event fires
     * here only when typed text was parsed first; mouse steps report through mouseReleased.
     */
    private void nextValueUp() {
	int incr;
	boolean keyed = false;

        // Fast spin only takes effect once the button has been held for more than 20 timer ticks.
        if (fastSpin && (count > 20)) {
            incr = 5;
        } else {
            incr = 1;
        }

	if (inputType == SB_NUMERIC_ONLY) {
  	    // Pending typed text is parsed first so the step starts from what the user sees; text that
  	    // is not an integer leaves the value as it was.
  	    if (keyPress == 1) {
		try {
		    intValue = (new Integer(editArea.getText())).intValue();
		} catch (NumberFormatException ex) {
		}
                keyPress = 0;
		keyed = true;
            }

	    intValue += incr;
            // With the default full range, MAX_VALUE + 1 overflows to MIN_VALUE, which is the same
            // value the wrap would give.
            if (intValue > maxInt) 
                intValue = minInt;
	    showValue(keyed);
	} else {
            intValue += incr;

            if ( intValue > list.length - 1 ) intValue = 0;
	    stringValue = list[intValue];
	    showValue(keyed);
            }
      }


      public boolean isEditable() {
	  return editable;
      }


    /**
     * State 1 clears downPressed, and state 2 sets it and zeroes count once per press, which
     * starts the timer's auto-repeat. States 2 and 3 shift the arrow one pixel right and down.
     */
    private void renderDown(Graphics g, int state, Rectangle r) {
        int     x,y;
        Color   color;
        int     dx, dy;
        int     i;
        int     size;

        color   = Color.black;
        dx      = 0;
        dy      = 0;

        switch (state) {
            case 1:
                color   = Color.black;
                dx      = 0;
                dy      = 0;
                if (downPressed) {
                    downPressed = false;
                }
                break;

            case 2:
                color   = Color.black;;
                dx      = 1;
                dy      = 1;

                if (downPressed == false) {
                    downPressed = true;
                    count       = 0;
                }
                break;

            case 3:
                color   = SystemColor.controlLtHighlight;
                dx      = 1;
                dy      = 1;
                break;

            default:
                break;
        }

        // For a 15-pixel-wide button, size is 14: eight rows (i = 0..7), each one pixel narrower
        // on both sides, from x..x+14 down to the tip at x+7. The arrow starts size/4 = 3 pixels
        // above the vertical middle.
        size    = (r.width - 1);
        y       = dy + ((r.height / 2) + r.y - (size / 4));
        x       = dx + r.x;

        g.setColor(color);
        for (i = 0; i <= (size / 2); i++) {
            g.drawLine((x + i), (y + i), (x + size - i), (y + i));
        }

        // raised-edge state: draw a shadow arrow underneath the offset one
        if (state == 3) {
            y = (r.height / 2) + r.y - (size / 4);
            x = r.x;

            g.setColor(SystemColor.controlShadow);

            for (i = 0; i <= (size / 2); i++) {
              g.drawLine((x + i), (y + i), (x + size - i), (y + i));
            }
        }
    }

    public boolean isFocusTraversable() {
	return true;
    }

    public TextField getEditArea() {
        return editArea;
    }

    public int getInputType() {
        return (inputType);
    }

	/**
	 * Key listeners added through addKeyListener see the event first. If none consumes it, a copy
	 * with this panel as source is dispatched to the first ancestor that is not a Panel. Arrow
	 * keys are held back because they spin the value.
	 */
	private void dispatchKeyEvent(KeyEvent e) {
        if (keyListener != null) {
            switch (e.getID()) {
                case KeyEvent.KEY_PRESSED:
                    keyListener.keyPressed(e);
                    break;

                case KeyEvent.KEY_RELEASED:
                    keyListener.keyReleased(e);
                    break;

                case KeyEvent.KEY_TYPED:
                    keyListener.keyTyped(e);
                    break;
            }
        }

        if (!e.isConsumed()) {
            Component   comp;

            comp = this.getParent();
            while ( (comp != null) && (comp instanceof Panel) ) {
                comp = comp.getParent();
            }

	    if (comp != null) {
		// KEY_TYPED events carry VK_UNDEFINED as their key code, so they always reach the default
		// branch and are forwarded.
		switch ( e.getKeyCode() ) {
		  case KeyEvent.VK_UP:
		  case KeyEvent.VK_DOWN:
		  case KeyEvent.VK_RIGHT:
                  case KeyEvent.VK_LEFT:
		    break;
		  default:
                    comp.dispatchEvent(new KeyEvent(this, e.getID(), System.currentTimeMillis(), e.getModifiers(), e.getKeyCode(), e.getKeyChar()));

		}
	    }
        }
    }

    public void mouseExited(MouseEvent e) {
    }

    public int getLower()
    {
	if ( inputType != SB_NUMERIC_ONLY )
	    throw new RuntimeException("Cannot get SpinButton range if not numeric");

	return minInt;

    }

	/**
	 * Passing true also fires a "SpinChanged" action event to the registered action listeners.
	 */
	private void showValue(boolean keyed) {
        if (inputType == SB_NUMERIC_ONLY) {
            String  v;

            v = Integer.toString(intValue);
            editArea.setText(v);
        } else {
	    editArea.setText(stringValue);
        }
        if (keyed) {
            processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "SpinChanged"));
        }
    }

    /**
     * A string that is not in the list still becomes stringValue and is shown, but intValue keeps
     * its old index. An event always fires, and pending typed text is discarded.
     */
    public void setValue(String str) {
        stringValue = str;
        if (list != null) {
            for (int i = 0; i < list.length; i++) {
                if (list[i].equals(str)) {
                    intValue = i;
                    break;
                }
            }
        }
	keyPress = 0;
	showValue(true);
    }

    /**
     * Unlike the arrow steps, this clamps rather than wraps: value 2, minInt 0 and spinDown(5)
     * give -3, which becomes 0. Zero or a negative count does nothing, and no event fires.
     */
    public void spinDown(int i) {

	if ( i > 0 ) {
	    if (inputType == SB_NUMERIC_ONLY) {
		if (keyPress == 1) {
		    try {
			intValue = (new Integer(editArea.getText())).intValue();
		    } catch (NumberFormatException ex) {
		    }
		    keyPress = 0;
		}
		intValue -= i;
		if (intValue < minInt) 
		    intValue = minInt;
		showValue(true);
	    } else {
        	intValue -= i;
        	if (intValue < 0) 
		    intValue = 0;
		stringValue = list[intValue];
		showValue(true);
	    }
	}

    }

    /**
     * Clamps at maxInt or at the last list index rather than wrapping; a count of zero or less
     * does nothing.
     */
    public void spinUp(int i) {

	if ( i > 0 ) {
	    if (inputType == SB_NUMERIC_ONLY) {
		if (keyPress == 1) {
		    try {
			intValue = (new Integer(editArea.getText())).intValue();
		    } catch (NumberFormatException ex) {
		    }
		    keyPress = 0;
		}

		intValue += i;
		if (intValue > maxInt) 
		    intValue = maxInt;
		showValue(true);
	    } else {
        	intValue += i;
        	if ( intValue > list.length - 1 ) 
		    intValue = list.length - 1;
		stringValue = list[intValue];
        	showValue(true);
	    }
	}

    }
    /**
     * The text field takes all but BUTTON_WIDTH pixels. The buttons split the height, and the
     * lower one gets the odd pixel: a height of 25 gives 12 and 13.
     */
    public void doLayout() {
        int     width;
        int     height;
        int     buttonHeight1;
        int     buttonHeight2;


        Dimension   d= getSize();
        width       = d.width;
        height      = d.height;


        buttonHeight1 = height / 2;
        buttonHeight2 = height - buttonHeight1;

        editArea.setBounds(0, 0, width - BUTTON_WIDTH, height);
        upButn.setBounds(width - BUTTON_WIDTH, 0, BUTTON_WIDTH, buttonHeight1);
        downButn.setBounds(width - BUTTON_WIDTH, buttonHeight1, BUTTON_WIDTH, buttonHeight2);

    }

    /**
     * The current value is not moved into the new range; it stays as it is until the next step or
     * set.
     */
    public void setRange(int lo_int, int hi_int) {
        if (inputType != SB_NUMERIC_ONLY)
	    throw new RuntimeException("Cannot set SpinButton range if not numeric");
	minInt = lo_int;
	maxInt = hi_int;
    }



/**
 * Mirrors nextValueUp: going below minInt wraps to maxInt, and going below index 0 wraps to the
 * last list entry.
 */
private void nextValueDown() {
	int incr;
	boolean keyed = false;


        if (fastSpin && (count > 20)) {
            incr = 5;
        } else {
            incr = 1;
        }

	if (inputType == SB_NUMERIC_ONLY) {
  	    if (keyPress == 1) {
		try {
		    intValue = (new Integer(editArea.getText())).intValue();
		} catch (NumberFormatException ex) {
		}
		keyPress = 0;
		keyed = true;
            }

	    intValue -= incr;
            if (intValue < minInt) {
		intValue = maxInt;
            }
	    showValue(keyed);
	} else {

            intValue -= incr;

            if ( intValue < 0 ) intValue = list.length - 1;
	    stringValue = list[intValue];
	    showValue(keyed);
            }
      }
    

	/**
	 * Listeners are kept in this panel's own multicaster for dispatchKeyEvent, not passed on to
	 * Component's key listener list.
	 */
	public void addKeyListener(KeyListener k) {
	    keyListener = AWTEventMulticaster.add(keyListener, k);
	}

    /**
     * In list mode, i must be a valid index into list or this throws
     * ArrayIndexOutOfBoundsException; in numeric mode the range is not applied.
     */
    public void setValue(int i) {
        intValue    = i;
        if (list != null)
            stringValue = list[i];
	keyPress = 0;
        showValue(true);
    }

    	/**
    	 * Only numeric mode filters keys. Arrow keys set keyPress first, so the step starts from
    	 * the parsed text and fires an event. Backspace and delete only mark the text as pending.
    	 * Tab and keys with no character pass through untouched.
    	 */
    	public void keyPressed(KeyEvent e) {
        char    keyChar;
        int     keyCode;


        keyChar = e.getKeyChar();
        keyCode = e.getKeyCode();

        if ( keyCode == 189 ) { // treat this minus key code like the keypad minus
          keyCode = KeyEvent.VK_SUBTRACT;
          keyChar = '-';
        }

	consume = false;
	if (inputType == SB_NUMERIC_ONLY) {
	    if (keyCode == KeyEvent.VK_UP) {
		keyPress = 1;
		nextValueUp();
            } else if (keyCode == KeyEvent.VK_DOWN) {
		keyPress = 1;
		nextValueDown();
            } else if ((keyCode == KeyEvent.VK_BACK_SPACE)
            || (keyCode == KeyEvent.VK_DELETE) ) {
            keyPress = 1;
            } else if ((keyCode != KeyEvent.VK_BACK_SPACE) &&
	    (keyCode != KeyEvent.VK_DELETE) &&
	    (keyCode != KeyEvent.VK_TAB) &&(keyChar != (char) 0) ) {
		// Consumption is applied only after dispatchKeyEvent, so added key listeners still see
		// rejected characters.
		if (validNumeric.indexOf(keyChar) == -1) 
		    consume = true;
		else {
                    // A minus is rejected when the caret is not at the start or the text
                    // already holds one.
                    if ((keyChar == '-') && 
                    ((editArea.getCaretPosition() > 0) ||
                    (editArea.getText().indexOf('-') != -1))) {
                        consume = true;
                    } else {
                        keyPress = 1;
                    }
                }
	    }
        }

	dispatchKeyEvent(e);

	if (consume) {
	    e.consume();
	}


	}


	/**
	 * If the pending text does not parse, for example a lone "-", keyPress stays 1 and the last
	 * parsed value is returned.
	 */
	public int intValue() {
	    if ( inputType != SB_NUMERIC_ONLY )
		throw new RuntimeException("Cannot get SpinButton integer value if not numeric");
	    if (keyPress == 1) {
		try {
		    intValue = (new Integer(editArea.getText())).intValue();
		    keyPress = 0;
		} catch (NumberFormatException ex) {
		}
            }
        return intValue;
    }

	    	public void removeActionListener(ActionListener l) {
	    actionListener = AWTEventMulticaster.remove(actionListener, l);
	}


	/**
	 * Laying out the children here means they are placed at once, since the null layout does no
	 * placement of its own.
	 */
	public void setBounds(int x, int y, int width, int height) {

        super.setBounds(x, y, width, height);
        doLayout();
    }



	public SpinButton() {
        super();
	    inputType = SB_NUMERIC_ONLY;
	    real_constructor(null);
    }


/**
 * In numeric mode the width is the digit count of the larger bound's magnitude plus one for a
 * sign. For a range of -50..1234, 1234 has 4 digits, giving 5 columns. With the default range,
 * -MIN_VALUE overflows and stays negative, so MAX_VALUE decides: 10 digits, 11 columns. A range of
 * 0..0 gives 1 column.
 */
public Dimension getPreferredSize() {
        Dimension   d;
        int absn;
        int absx;
        int free = 3;
        int i = 0;

        if ( inputType == SB_NUMERIC_ONLY) {

	  if ( minInt < 0 )
	    absn = -minInt;
	  else
	    absn = minInt;

	  if ( maxInt < 0 )
	    absx = -maxInt;
	  else
	    absx = maxInt;

	  absn = Math.max(absn,absx);

	  for (;;) {

	    if (absn <= 0 )
		break;

	    absn /= 10;
	    i++;
	    }
	  // add one for the sign
	  free = i + 1;

        }
	else
	{
	  free = maxChars;
	}

        editArea.setColumns(free);
        d  = editArea.getPreferredSize();
	return new Dimension(d.width + BUTTON_WIDTH, d.height);

    }

public Dimension getMinimumSize() {
            return new Dimension(30, 20);
    }


    /**
     * Row i spans x+size/2-i to x+(size+1)/2+i, so row 0 is the tip. For size 14, row 0 is
     * x+7..x+7 and row 7 is x..x+14. The state handling matches renderDown, but for upPressed.
     */
    private void renderUp(Graphics g, int state, Rectangle r) {
        int     x, y;
        Color   color;
        int     dx, dy;
        int     i;
        int     size;

        color   = Color.black;
        dx      = 0;
        dy      = 0;

        switch (state) {
            case 1:
                color   = Color.black;
                dx      = 0;
                dy      = 0;

                if (upPressed) {
                    upPressed = false;
                }
                break;

            case 2:
                color   = Color.black;
                dx      = 1;
                dy      = 1;

                if (upPressed == false) {
                    upPressed   = true;
                    count       = 0;
                }
                break;

            case 3:
                color   = SystemColor.controlLtHighlight;
                dx      = 1;
                dy      = 1;
                break;

            default:
                break;
        }

        size = (r.width - 1);
        y = dy + ((r.height / 2) + r.y - (size / 4));
        x = dx + r.x;

        g.setColor(color);
        for (i = (size / 2); i >= 0; i--) {
            g.drawLine((x + (size / 2) - i), (y + i), (x + ((size + 1) / 2) + i), (y + i));
        }

        // raised-edge state: draw a shadow arrow underneath the offset one
        if (state == 3) {
            y = (r.height / 2) + r.y - (size / 4);
            x = r.x;

            g.setColor(SystemColor.controlShadow);

            for (i = (size / 2); i >= 0; i--) {
              g.drawLine((x + (size / 2) - i), (y + i), (x + ((size + 1) / 2) + i), (y + i));
            }
        }
    }



    public void setFastSpin(boolean fast) {
        fastSpin = fast;
    }

        public void mouseClicked(MouseEvent e) {
    }


/**
 * Any button other than upButn is drawn as the down arrow.
 */
public void ownerDraw(Graphics g, int state, OwnerDrawButton which, Rectangle r) {
        if (which == upButn) {
          renderUp(g, state, r);
        } else {
          renderDown(g, state, r);
        }
    }


    public void focusLost(FocusEvent e) {
    }

        /**
         * One "SpinChanged" event covers the first step and every auto-repeat step of a press,
         * because those steps call showValue(false).
         */
        public void mouseReleased(MouseEvent e) {
        if ((enabled == true) && (mouseDown == true)) {
          mouseDown = false;
          processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "SpinChanged"));
        }
    }

    protected void processActionEvent(ActionEvent evt) {
                ActionListener listener = actionListener;
                if (listener != null) {
                        listener.actionPerformed(evt);
                }
    }

   /**
    * Takes one step at once; more steps come from timerExpired after the render methods mark the
    * button as pressed.
    */
   public void mousePressed(MouseEvent e) {
        if ((enabled == true) && !mouseDown) {
          mouseDown = true;

          if (e.getSource() == upButn) {
            nextValueUp();
          } else {
            nextValueDown();
          }
        }
    }

    /**
     * Passes focus on to the text field so typing goes there.
     */
    public void focusGained(FocusEvent e) {
	editArea.requestFocus();
    }

    /**
     * Reuses the consume decision keyPressed made for the same keystroke.
     */
    public void keyTyped(KeyEvent e) {
	dispatchKeyEvent(e);
	if (consume) {
	    e.consume();
	}
    }

	    	public void removeKeyListener(KeyListener k) {
	    keyListener = AWTEventMulticaster.remove(keyListener, k);
	}

    	/**
    	 * After each keystroke, pending text that parses becomes the value and fires an event.
    	 * Unparseable text, such as "" or "-", leaves keyPress at 1 so a later step or intValue()
    	 * retries.
    	 */
    	public void keyReleased(KeyEvent e) {
	if ( keyPress == 1 ) {
	    try {
		intValue = (new Integer(editArea.getText())).intValue();
		keyPress = 0;
		processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "SpinChanged"));
	    } catch (NumberFormatException ex) {

	    }
	}
	dispatchKeyEvent(e);
	if (consume) {
	    e.consume();
	}
	}


    /**
     * The constructors call this before real_constructor. Called later, it does not update
     * editability, the list or the shown value.
     */
    public void setInputType(int t) {
        if ((t != SpinButton.SB_NUMERIC_ONLY) && (t != SpinButton.SB_ALPHANUMERIC)) {
            throw new IllegalArgumentException("Invalid SpinButton input type");
        }
        inputType = t;
    }

            public void mouseEntered(MouseEvent e) {
    }

    public void addActionListener(ActionListener l) {
		actionListener = AWTEventMulticaster.add(actionListener, l);
	}

	    /**
	     * Only the local flag and the child components change; the mouse handlers check the flag
	     * to ignore presses.
	     */
	    public void setEnabled(boolean b) {
	editArea.setEnabled(b);
        upButn.setEnabled(b);
        downButn.setEnabled(b);

        enabled = b;
	}


        public boolean isEnabled() {
        return (enabled);
    }




       /**
        * Ends auto-repeat for good: no other code here creates a new timer.
        */
       public void stopTimer() {
        if (timer != null) {
            timer.stop();
            timer = null;
        }
    }


  public String stringValue() {
	    if ( inputType != SB_ALPHANUMERIC )
		throw new RuntimeException("Cannot get SpinButton string value if not alphanumeric");
return stringValue;
    }



       // auto-repeat while a button is held down, after a short delay
       public void timerExpired() {
        // count reaches 5 on the fifth tick of a press, when repeating starts; with fast spin on,
        // steps become 5 once count passes 20.
        if ((upPressed == true) || (downPressed == true)) {
          count++;

          if (count > 4) {
            if (upPressed == true) {
              nextValueUp();
            } else {
              nextValueDown();
            }
          }
        }
      }

        public void setBounds(Rectangle r) {
        setBounds(r.x, r.y, r.width, r.height);
    }

         public boolean isFastSpin() {
        return (fastSpin);
    }

    	/**
    	 * Only numeric mode allows typing; list mode stays read-only.
    	 */
    	public void setEditable(boolean b) {
	    if ( inputType != SB_NUMERIC_ONLY )
		throw new RuntimeException("Cannot set SpinButton editable if not numeric");
	    this.editable = b;
	    editArea.setEditable(this.editable);
	}
	}
