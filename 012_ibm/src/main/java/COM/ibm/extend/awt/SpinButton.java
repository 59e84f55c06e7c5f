/*
 * Builds a spin control: a text field with two owner-drawn arrow buttons stacked at its right
 * edge, holding either an integer within a range or an index into a string list. Keystrokes, mouse
 * presses on the buttons and timer ticks all lead into nextValueUp/nextValueDown or
 * spinUp/spinDown, which update intValue (and stringValue for lists), after which showValue
 * rewrites the text and may fire a "SpinChanged" action. Typed text is parsed lazily: keyPress
 * marks the field as edited, and later reads reparse it. Button press state is recorded while the
 * buttons paint, and timer ticks use it to auto-repeat.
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

public class SpinButton extends Panel implements KeyListener, FocusListener, Serializable, OwnerDrawable, TimerListener,MouseListener
{
        private static String Copyright =
                "\r\n\r\nLicensed Materials - Property of Acme Widgets.\r\n(C) Copyright Acme Widgets 1997, 1998.\r\nAll Rights Reserved US Government Users Restricted Rights -\r\nUse, duplication or disclosure\r\nrestricted by GSA ADP Schedule Contract\r\nwith Acme Widgets.\r\n\r\n";

	/*
	**	member variables
	*/
	
	//	panel components of a spin button
	private TextField	 editArea;
	
	//	widths and heights
	private static final int	BUTTON_WIDTH = 15;
	private static final int	MIN_BUTTON_HEIGHT = 10;
	private static final int	PREFERRED_HEIGHT = 25;
	
	//	spin button input type
    public static final int SB_NUMERIC_ONLY	= 1;	//	numeric only support
    public static final int SB_ALPHANUMERIC	= 2;	//	alphanumeric support
	/**
	 * Holds SB_NUMERIC_ONLY or SB_ALPHANUMERIC; setInputType rejects anything else, and several
	 * accessors throw when called in the other mode.
	 */
	private int inputType;
	
	//	int value
	private int intValue;
	
	//	string value
	private String stringValue;
	
	//	bounds
	private int minInt, maxInt;
	
	//	is editable
	private boolean editable;
	
	//	valid numeric values
	private String validNumeric = "-0123456789";

	//	has a key been pressed
	private int keyPress = 0;
	
	//	optional string list
	private String[] list;
	/**
	 * Chain of action listeners built by AWTEventMulticaster; null while none are registered.
	 */
	private ActionListener actionListener;
	private KeyListener keyListener = null;
	/**
	 * Set by keyPressed and reused by keyReleased and keyTyped, so a refused key also has its
	 * released and typed events consumed.
	 */
	private boolean consume;
	/**
	 * Length of the longest list entry, used as the column count when sizing an alphanumeric
	 * control.
	 */
	private int maxChars = 0;
	private OwnerDrawButton upButn, downButn;
	private boolean enabled = true;
	/**
	 * Set and cleared by renderUp/renderDown from the paint state, and read by timerExpired to
	 * drive auto-repeat.
	 */
	private boolean downPressed = false, upPressed = false;
	/**
	 * Keeps a second press before release from stepping again; mouseReleased fires its event only
	 * while this is set.
	 */
	private boolean mouseDown = false;
	private Timer timer;
	/**
	 * Counts timer ticks while a button is held; reset to zero when a button first paints as
	 * pressed.
	 */
	private int count = 0;
	private boolean fastSpin = false;

	/*
	**	constructor
	*/
    public SpinButton()
    {
		// Assigned before real_constructor because that method derives editability from inputType.
		inputType = SB_NUMERIC_ONLY;
		real_constructor(null);
    }

	/*
	**	constructor
	*/
    public SpinButton(String [] items)
    {
		// real_constructor indexes a non-null list at 0, so the array needs at least one entry.
		setInputType(SB_ALPHANUMERIC);
		real_constructor(items);
    }

	/*
	**	constructor
	*/
    public SpinButton(int type)
    {
		// An invalid type throws IllegalArgumentException before any component is built.
		setInputType(type);
		real_constructor(null);
    }

    public void addActionListener(ActionListener l)
    {
        actionListener = AWTEventMulticaster.add(actionListener, l);
    }
    
    public void addKeyListener(KeyListener l)
    {
		keyListener = AWTEventMulticaster.add(keyListener, l);
    }
      
	/**
	 * Returns the longest entry length, or 0 with no list; for {"Mon", "March"} the result is 5.
	 */
	private int calcMaxChars()
	{
		int j = 0;
		
		if (list != null)
		{
			int i, len;
			
			len = list.length;
			
			for (i = 0; i < len; i++)
			{
				int k = list[i].length();
				
				if (k > j)
				{
					j = k;
				}
			}
			
			return j;
		}
		else
		{
			return j;
		}
	}
    
	// Send relevant key events to our listener
	private void dispatchKeyEvent(KeyEvent e)
	{
		// Registered key listeners get the event first, so they can consume it before it travels
		// further.
		if (keyListener != null)
		{
			switch (e.getID())
			{
				case KeyEvent.KEY_TYPED:
				keyListener.keyTyped(e);
				break;
				case KeyEvent.KEY_PRESSED:
				keyListener.keyPressed(e);
				break;
				case KeyEvent.KEY_RELEASED:
				keyListener.keyReleased(e);
				break;
			}
		}
		
		// If no one consumed this event then send it to the nearest ancestor that is not a panel
		if (e.isConsumed() == false)
		{
			Component c;
			
			c = getParent();
			
			// Climbs past every enclosing Panel, so the key goes to the first ancestor that is not
			// a Panel.
			while (c != null && c instanceof Panel)
			{
				c = c.getParent();
			}
			
			if (c != null)
			{
				// Arrow keys are not passed on
				switch (e.getKeyCode())
				{
	 				// Arrow keys stay here because up and down already spin the value.
	 				case KeyEvent.VK_LEFT:
	 				case KeyEvent.VK_RIGHT:
	 				case KeyEvent.VK_UP:
	 				case KeyEvent.VK_DOWN:
	 				break;
	 				
					default:
					// A new event is built with this spin button as its source, so the ancestor
					// sees the key as coming from here rather than from the text field.
					c.dispatchEvent(new KeyEvent(this, e.getID(), System.currentTimeMillis(), e.getModifiers(), e.getKeyCode(), e.getKeyChar()));
					break;
				}
			}
		}
	}
	
	/**
	 * Positions children by hand because the layout is null. With height 25, h2 is 12: the up
	 * button covers rows 0 to 11 and the down button rows 13 to 24.
	 */
	public void doLayout()
    {
		Dimension size;
		int h2;
		
		size = getSize();
		
		h2 = (size.height / 2);
		
		editArea.setBounds(0,0,size.width - BUTTON_WIDTH,size.height);

		upButn.setBounds(size.width - BUTTON_WIDTH,0, BUTTON_WIDTH, h2);
		downButn.setBounds(size.width - BUTTON_WIDTH,size.height - h2, BUTTON_WIDTH, h2);
    }

	/*
	**	focus gained
	*/
	public void focusGained(FocusEvent event)
	{
		// The panel itself is focus traversable, but it passes focus straight to the text field.
		editArea.requestFocus();
	}
	/*
	**	focus lost
	*/
	public void focusLost(FocusEvent event)
	{
	}
	/*
	**	returns edit text area component
	*/
    public TextField getEditArea()
    {
		return editArea;
    }
	/*
	**	returns the input type
	*/
    public int getInputType()
    {
		return inputType;
    }
	/*
	**	returns the lower range limit
	*/
    public int getLower()
    {
		if(inputType != SB_NUMERIC_ONLY)
			throw new RuntimeException("Cannot get SpinButton range if not numeric");

		return minInt;
    }
	/*
	**	returns the minimum size
	*/
	public Dimension getMinimumSize()
	{
		// Two buttons at MIN_BUTTON_HEIGHT give the 20 pixel minimum height.
		return new Dimension(30,MIN_BUTTON_HEIGHT * 2);
	}
    /** determine the preferred size of this container */
    public Dimension getPreferredSize()
    {
		Dimension dim;
		int posCol, negCol, tmp, w;
		
		// Columns are the digit count of the larger absolute bound, plus one for a sign; for the
		// range -50..1234 that is 4 + 1 = 5. With the default full int range, negating
		// Integer.MIN_VALUE stays negative, so Integer.MAX_VALUE is picked and the result is 10 +
		// 1 = 11.
		if (inputType == SB_NUMERIC_ONLY)
		{
			if (minInt < 0)
			{
				negCol = -minInt;
			}
			else
			{
				negCol = minInt;
			}
			
			if (maxInt < 0)
			{
				posCol = -maxInt;
			}
			else
			{
				posCol = maxInt;
			}
			
			tmp = Math.max(negCol, posCol);
			posCol = 0;
		
			// Calculate the number of digits this pair of numbers will take
			while (tmp > 0)
			{
				tmp /= 10;
				posCol++;
			}
			
			posCol++;	// Allow for minus sign
		}
		else
		{
			posCol = maxChars;
		}
		
		// Setting the columns changes the field's own preferred width as a side effect; the button
		// strip width is then added to it.
		editArea.setColumns(posCol);
		dim = editArea.getPreferredSize();
		w = BUTTON_WIDTH;
		dim.width+= w;
		
		return dim;
    }
	/*
	**	returns the upper range limit
	*/
    public int getUpper()
    {
		if(inputType != SB_NUMERIC_ONLY)
			throw new RuntimeException("Cannot get SpinButton range if not numeric");

		return maxInt;
    }
	/*
	**	returns the numeric value
	*/
    public int intValue()
    {
		if(inputType != SB_NUMERIC_ONLY)
			throw new RuntimeException("Cannot get SpinButton integer value if not numeric");

		// Reparses only after an edit. If the text does not parse, such as a lone "-", keyPress
		// stays 1 and the last good value is returned.
		if(keyPress == 1)
		{
			try
			{
				intValue = (new Integer(editArea.getText())).intValue();
				keyPress = 0;
			}
			catch (NumberFormatException nfe) { }
		}
		
		return intValue;
    }
	/*
	**	is editable
	*/
    public boolean isEditable()
    {
		return editable;
    }
	/*
	**	is enabled
	*/
	public boolean isEnabled()
	{
		return enabled;
	}
    public boolean isFastSpin()
    {
		return fastSpin;
    }
	/*
	**	is focus traversable
	*/
    public boolean isFocusTraversable()
    {
		return true;
    }
	/**	key pressed callback */
    public void keyPressed(KeyEvent event)
    {
		char keyChar = event.getKeyChar();
		int keyCode = event.getKeyCode();
		
		// Handle keyboards that return 189 instead of 109
		if (keyCode == 189)
		{
			keyCode = KeyEvent.VK_SUBTRACT;	// 109
			keyChar = '-';
		}
		
		// Reset on every press, so the decision about this key governs its later released and
		// typed events.
		consume = false;

		// Only numeric mode filters keys. A minus is refused when the caret is past the start or
		// the text already holds one.
		if(inputType == SB_NUMERIC_ONLY)
		{
			// Arrow steps set keyPress so the step first absorbs any text typed by hand.
			if (keyCode == KeyEvent.VK_UP)
			{
	   			keyPress = 1;
		    	nextValueUp();
			}
			else if (keyCode == KeyEvent.VK_DOWN)
			{
				keyPress = 1;
				nextValueDown();
			}
			else if (keyCode == KeyEvent.VK_BACK_SPACE || keyCode == KeyEvent.VK_DELETE)
	    	{
				//	valid
				keyPress = 1;
	    	}		
			else if (keyCode != KeyEvent.VK_BACK_SPACE && keyCode != KeyEvent.VK_DELETE
					&& keyCode != KeyEvent.VK_TAB && keyChar != '\0')
	    	{
	    		//Check that its not a character getting through
				if (validNumeric.indexOf(keyChar) == -1)
		   		{
		   			//	key is not numeric, consume the trigger
			    	consume = true;
				}
	    		else if (keyChar == '-' && (editArea.getCaretPosition() > 0 || editArea.getText().indexOf('-') != -1))
		   		{
		   			//	a '-' only leads the number, and only once
			    	consume = true;
				}
				else
	    		{
					//	valid
					keyPress = 1;
	    		}		
	    	}
		}

		// Pass the event on to listeners
		dispatchKeyEvent(event);

		// Consumed only after the listeners have run, so they still receive refused keys.
		if (consume)
		{
			event.consume();
		}
    }
	/**	key released callback */
    public void keyReleased(KeyEvent event)
    {
		// Each release after an accepted key tries to parse the text. On success it stores the
		// value and fires SpinChanged; partial text such as "-" stays pending with keyPress still
		// 1.
		if(keyPress == 1)
		{
			try
			{
				intValue = (new Integer(editArea.getText())).intValue();
				keyPress = 0;
				processActionEvent(new ActionEvent(this,ActionEvent.ACTION_FIRST,"SpinChanged"));
			}
			// Attempting to create an integer from a non-numeric string throws this exception
			catch (NumberFormatException nfe) { }
		}

		dispatchKeyEvent(event);
		
		if (consume)
		{
			event.consume();
		}
    }
	/**	key typed callback */
    public void keyTyped(KeyEvent e)
    {
		// Reuses the consume decision made by the preceding keyPressed.
		dispatchKeyEvent(e);
		
		if (consume)
		{
			e.consume();
		}
    }
    	
    public void mouseClicked(MouseEvent e)
    {
    }
    
    public void mouseEntered(MouseEvent e)
    {
    }
    
    public void mouseExited(MouseEvent e)
    {
    }
    
    public void mousePressed(MouseEvent e)
    {
    	// Each press makes one step; holding the button continues through timerExpired. A source
    	// other than upButn steps down.
    	if (enabled && !mouseDown)
    	{
    		mouseDown = true;

	    	if (e.getSource() == upButn)
			{
				nextValueUp();
			}
			else
			{
				nextValueDown();
			}
		}
    }
    
    public void mouseReleased(MouseEvent e)
    {
    	if (enabled && mouseDown)
    	{
    		// Stepping from a held button usually reports nothing per step, so a single
    		// SpinChanged is sent here when the button is released.
    		mouseDown = false;

    		// Spinning has now finished so send a SpinChanged event
    		processActionEvent(new ActionEvent(this,ActionEvent.ACTION_FIRST,"SpinChanged"));
    	}
    }
    
	/**
	 * Steps by 1, or by 5 once fastSpin is on and count passes 20. Numeric values below minInt
	 * wrap to maxInt (range 0..10 at 0 gives 10), and values above maxInt are pulled down to it.
	 * List indices below 0 wrap to the last entry. The event fires only when pending typed text
	 * was absorbed (Key1).
	 */
	private void nextValueDown()
	{
		boolean Key1 = false;
		int inc;
		
		if (fastSpin && count > 20)
		{
			inc = 5;
		}
		else
		{
			inc = 1;
		}

		if(inputType == SB_NUMERIC_ONLY)
		{
			if(keyPress == 1)
			{
				try
				{
	    			// If parsing fails, the old intValue is kept, but keyPress is cleared anyway
	    			// and showValue replaces the text.
	    			intValue = (new Integer(editArea.getText())).intValue();
				}
				catch (NumberFormatException nfe) { }
    			keyPress = 0;
				Key1 = true;
			}
	    	intValue = intValue - inc;
	    	if (intValue < minInt)
	    	{
	    		intValue = maxInt;
	    	}

	    	if (intValue > maxInt)
	    	{
	    		intValue = maxInt;
	    	}

			showValue(Key1);
		}
		else
		{
	    	intValue = intValue - inc;
	    	if (intValue < 0)
	    	{
	    		intValue = list.length - 1;
	    	}
	    	stringValue = list[intValue];
			showValue(Key1);
		}
	}
	
	/**
	 * Mirror of nextValueDown: above maxInt wraps to minInt (range 0..10 at 10 gives 0). With the
	 * default full range, Integer.MAX_VALUE + 1 overflows to Integer.MIN_VALUE, which equals
	 * minInt, so the result matches the wrap.
	 */
	private void nextValueUp()
	{
		boolean Key1 = false;
		int inc;
		
		if (fastSpin && count > 20)
		{
			inc = 5;
		}
		else
		{
			inc = 1;
		}

		if(inputType == SB_NUMERIC_ONLY)
		{
			if(keyPress == 1)
			{
				try
				{
	    			intValue = (new Integer(editArea.getText())).intValue();
				}
				catch (NumberFormatException nfe) { }
    			keyPress = 0;
				Key1 = true;
			}
	    	intValue = intValue + inc;
	    	if (intValue > maxInt)
	    	{
	    		intValue = minInt;
	    	}

	    	if (intValue < minInt)
	    	{
	    		intValue = minInt;
	    	}

			showValue(Key1);
		}
		else
		{
	    	intValue = intValue + inc;
	    	if (intValue > list.length - 1)
	    	{
	    		intValue = 0;
	    	}
	    	stringValue = list[intValue];
			showValue(Key1);
		}
	}
	
	/**
	 * Any button other than upButn is drawn as the down arrow.
	 */
	public void ownerDraw(Graphics g, int state, OwnerDrawButton butn, Rectangle r)
	{
		if (butn == upButn)
			renderUp(g, state, r);
			        
		else
			renderDown(g, state, r);
	}
	
    protected void processActionEvent(ActionEvent e)
    {
	// Listeners run on the calling thread before this returns.
	if (actionListener != null)
	    actionListener.actionPerformed(e);
    }
	/*
	**	private constructor
	*/
    private void real_constructor(String [] items)
    {
		// Order matters: list and inputType must be set before editability and stringValue are
		// derived, and the components must exist before showValue writes text.
		list = items;
		maxChars = calcMaxChars();

		if(inputType == SB_ALPHANUMERIC)
			editable = false;
		else
			editable = true;

		intValue = 0;

		if (list != null)
			stringValue = list[intValue];

		// Starts with the full int range until setRange narrows it.
		minInt = Integer.MIN_VALUE;
		maxInt = Integer.MAX_VALUE;

		editArea = new TextField();
		upButn	 = new OwnerDrawButton(this);
		upButn.addMouseListener(this);
		upButn.setClickFocus(false);

		downButn = new OwnerDrawButton(this);
		downButn.addMouseListener(this);
		downButn.setClickFocus(false);

		// With no layout manager, doLayout and setBounds position the three children.
		setLayout(null); //No layout
		add(editArea);
		add(upButn);
		add(downButn);
		
		editArea.addKeyListener(this);
		editArea.setEditable(editable);
		addFocusListener(this);
		
		// The timer keeps calling timerExpired from here on until stopTimer is called.
		timer = new Timer(100L);
		timer.addTimerListener(this);
		timer.start();

		// Shows the initial value without firing an event.
		showValue(false);
		setVisible(true);
    }
    
    public void removeActionListener(ActionListener l)
    {
		actionListener = AWTEventMulticaster.remove(actionListener, l);
    }
    
    public void removeKeyListener(KeyListener l)
    {
		keyListener = AWTEventMulticaster.remove(keyListener, l);
    }
    
	/**
	 * Draws a down triangle as horizontal lines that shrink by one pixel on each side per row. For
	 * r.width 15, fac is 14, giving 8 rows from 15 pixels wide down to 1. Pressed shifts the shape
	 * one pixel; disabled draws a light copy offset by one, then a shadow copy at the original
	 * spot.
	 */
	private void renderDown(Graphics g, int state, Rectangle r)
	{
		Color fillPolyColor = Color.black;
		int xOff = 0;
		int yOff = 0;

		switch (state)
		{
			case 1:	// normal
				fillPolyColor = Color.black;
				xOff = 0;
				yOff = 0;
				if (downPressed)
				{
					downPressed = false;
				}
				break;
			
			// Entering the pressed state resets count, so the repeat delay starts fresh for each
			// hold.
			case 2:	// pressed
				fillPolyColor = Color.black;
				xOff++;
				yOff++;
				if (!downPressed)
				{
					downPressed = true;
					count = 0;
				}
				break;
			
			case 3:	// disabled
				fillPolyColor = SystemColor.controlLtHighlight;
				xOff = 1;
				yOff = 1;
				break;
		}

		int fac = r.width - 1;
		int x = r.x;
		int y = r.height / 2 + r.y - fac/4;

		x += xOff;
		y += yOff;
		
		g.setColor(fillPolyColor);

		//	draw the actual shape
		for(int i = 0; i <= fac / 2; i++)
			g.drawLine(x + i,y + i,x + fac - i,y + i);

		//	draw shadows for disabled
		if(state == 3)
		{
			x = r.x;
			y = r.height / 2 + r.y - fac/4;
			Color bottomShadowColor = SystemColor.controlShadow;
			
			g.setColor(bottomShadowColor);

			//	draw the actual shadow
			for(int i = 0; i <= fac / 2; i++)
				g.drawLine(x + i,y + i,x + fac - i,y + i);
		}

	}
	/**
	 * Same geometry as renderDown, with rows widening downward: for fac 14, the top row spans one
	 * pixel at x + 7 and the bottom row spans x to x + 14.
	 */
	private void renderUp(Graphics g, int state, Rectangle r)
	{
		Color fillPolyColor = Color.black;
		int xOff = 0;
		int yOff = 0;
		
		switch (state)
		{
			case 1:	// normal
				fillPolyColor = Color.black;
				xOff = 0;
				yOff = 0;
				if (upPressed)
				{
					upPressed = false;
				}
				break;
			
			case 2:	// pressed
				fillPolyColor = Color.black;
				xOff++;
				yOff++;
				if (!upPressed)
				{
					upPressed = true;
					count = 0;
				}
				break;
			
			case 3:	// disabled
				fillPolyColor = SystemColor.controlLtHighlight;
				xOff = 1;
				yOff = 1;
				break;
		}

		int fac = r.width - 1;
		int x = r.x;
		int y = r.height / 2 + r.y - fac/4;

		x += xOff;
		y += yOff;
		
		g.setColor(fillPolyColor);

		//	draw the filled arrow shape
		for(int i = fac / 2; i >= 0; --i)
			g.drawLine(x + fac / 2 - i,y + i,x + (fac + 1) / 2 + i,y + i);

		//	draw shadowed if disabled
		if (state == 3)
		{
			x = r.x;
			y = r.height / 2 + r.y - fac/4;
			Color bottomShadowColor = SystemColor.controlShadow;

			g.setColor(bottomShadowColor);

			//	draw the filled arrow shape
			for(int i = fac / 2; i >= 0; --i)
				g.drawLine(x + fac / 2 - i,y + i,x + (fac + 1) / 2 + i,y + i);
		}

	}
	/**
	 * Recomputes child positions right away, so resizing always lays out the field and buttons.
	 */
	public void setBounds(int x, int y, int w, int h)
    {
		super.setBounds(x,y,w,h);
		doLayout();
    }
	public void setBounds(Rectangle r)
	{
		setBounds(r.x,r.y,r.width,r.height);
	}
	
	/*
	**	sets the editable property
	*/
    public void setEditable(boolean flag)
    {
		// List mode is fixed as read-only by real_constructor.
		if(inputType != SB_NUMERIC_ONLY)
			throw new RuntimeException("Cannot set SpinButton editable if not numeric");

		editable = flag;
		editArea.setEditable(editable);
    }
    
  	/**
  	 * The local flag gates both mouse handlers.
  	 */
  	public void setEnabled(boolean enabl)
	{
		editArea.setEnabled(enabl);
		upButn.setEnabled(enabl);
		downButn.setEnabled(enabl);
		enabled = enabl;
	}
	
    public void setFastSpin(boolean fastSpin)
    {
	this.fastSpin = fastSpin;
    }
    
	/*
	**	sets the input type
	*/
    public void setInputType(int type)
    {
		//	validate incoming type
		if(!(type == SB_NUMERIC_ONLY || type == SB_ALPHANUMERIC))
			throw new IllegalArgumentException("Invalid SpinButton input type");
			
		inputType = type;
    }
	/*
	**	sets the upper and lower limits
	*/
    public void setRange(int lowerLimit, int upperLimit)
    {
		// The current value is left as is; the next step applies the new limits.
		if(inputType != SB_NUMERIC_ONLY)
			throw new RuntimeException("Cannot set SpinButton range if not numeric");

		minInt = lowerLimit;
		maxInt = upperLimit;
    }
	/*
	**	sets the numeric current value
	*/
    public void setValue(int value)
    {
		// In list mode, value must be a valid index. Clears keyPress so text typed but not yet
		// parsed is discarded, then always fires SpinChanged.
		intValue = value;
		if (inputType == SB_ALPHANUMERIC && list != null)
			stringValue = list[intValue];
		keyPress = 0;
		showValue(true);
    }
	/*
	**	sets the string value
	*/
    public void setValue(String value)
    {
		// If value is not in the list, it is still shown, but intValue keeps its old index, so the
		// next step moves from there. Duplicate entries match the first one.
		stringValue = value;
		if (inputType == SB_ALPHANUMERIC && list != null)
		{
			for (int i = 0; i < list.length; i++)
			{
				if (list[i].equals(value))
				{
					intValue = i;
					break;
				}
			}
		}
		keyPress = 0;
		showValue(true);
    }
    /*
	**	shows the value on the screen according to the input type
	*/
    private void showValue(boolean changed)
    {
		if(inputType == SB_NUMERIC_ONLY)
		{
			String text;
			
			text = Integer.toString(intValue);
			editArea.setText(text);
		}
		else
		{
			editArea.setText(stringValue);
		}

		if (changed)
		{
			processActionEvent(new ActionEvent(this,ActionEvent.ACTION_FIRST,"SpinChanged"));
		}
    }

	/*
	**	spin down by count
	*/
    public void spinDown(int count)
    {
		// Unlike single steps, this clamps at minInt or index 0 instead of wrapping, moves by
		// count, and always fires SpinChanged; a count of zero or less does nothing. For range
		// 0..10 at 3, spinDown(5) gives 0.
		if(count > 0)
		{
			if(inputType == SB_NUMERIC_ONLY)
			{
				if(keyPress == 1)
				{
					try
					{
		    			intValue = (new Integer(editArea.getText())).intValue();
					}
					catch (NumberFormatException nfe) { }
	    			keyPress = 0;
				}
		    	intValue = intValue - count;
		    	if (intValue < minInt)
		    	{
					intValue = minInt;
		    	}
				showValue(true);
			}
			else
			{
		    	intValue = intValue - count;
		    	if (intValue < 0)
		    	{
					intValue = 0;
		    	}
		    	stringValue = list[intValue];
				showValue(true);
			}
		}
    }
	/*
	**	spin up by count
	*/
    public void spinUp(int count)
    {
		// Clamps at maxInt or the last index; with four entries at index 2, spinUp(3) gives index
		// 3.
		if(count > 0)
		{
			if(inputType == SB_NUMERIC_ONLY)
			{
				if(keyPress == 1)
				{
					try
					{
		    			intValue = (new Integer(editArea.getText())).intValue();
					}
					catch (NumberFormatException nfe) { }
	    			keyPress = 0;
				}
		    	intValue = intValue + count;
		    	if (intValue > maxInt)
		    	{
					intValue = maxInt;
		    	}
				showValue(true);
			}
			else
			{
		    	intValue = intValue + count;
		    	if (intValue > list.length - 1)
		    	{
					intValue = list.length - 1;
		    	}
		    	stringValue = list[intValue];
				showValue(true);
			}
		}
    }

	/**
	 * The null check makes repeated calls do nothing; once stopped, holding a button no longer
	 * repeats.
	 */
	public void stopTimer()
	{
		if (timer != null)
		{
			timer.stop();
			timer = null;
		}
	}
	/*
	**	returns the string value
	*/
    public String stringValue()
    {
		if(inputType != SB_ALPHANUMERIC)
			throw new RuntimeException("Cannot get SpinButton string value if not alphanumeric");

		return stringValue;
    }
    
    /**
     * Steps begin on the fifth tick of a hold and repeat on every tick after that; from the 21st
     * tick, fastSpin switches to steps of 5. If both flags are set, up wins.
     */
    public void timerExpired()
    {
    	if (upPressed || downPressed)
    	{
    		count++;
    		
    		if (count > 4)
    		{
    			if (upPressed)
    			{
					nextValueUp();
 				}
				else
				{
					nextValueDown();
				}
    		}
    	}
    }
}
