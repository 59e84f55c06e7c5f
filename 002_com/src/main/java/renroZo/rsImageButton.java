/*
 * A canvas that paints one of two images according to a pressed flag, and sends an ActionEvent to
 * its listeners when the mouse is released inside it while it is enabled. The flag changes only
 * through pressButton and raiseButton, so a click by itself does not swap the image. Listeners
 * chain through AWTEventMulticaster.
 */
package renroZo;

import java.awt.AWTEventMulticaster;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A button drawn with two images, raised and pressed. A click sends an ActionEvent with the
 * button's action command; the listener decides whether the button stays pressed.
 */
public class rsImageButton extends rsImageCanvas
{
	private Image raisedImage;
	private Image pressedImage;
	private boolean pressed = false;
	private String actionCommand = null;
	private ActionListener actionListener = null;

	public rsImageButton(Image raisedImage, Image pressedImage)
	{
		super(raisedImage);
		this.raisedImage = raisedImage;
		this.pressedImage = pressedImage;
		addMouseListener(new MouseAdapter()
		{
			public void mouseReleased(MouseEvent e)
			{
				// A release outside the bounds, after the user drags away, fires nothing.
				if (isEnabled() && contains(e.getX(), e.getY()))
				{
					fireAction();
				}
			}
		});
	}

	public void setActionCommand(String command)
	{
		actionCommand = command;
	}

	public String getActionCommand()
	{
		return actionCommand;
	}

	public synchronized void addActionListener(ActionListener l)
	{
		actionListener = AWTEventMulticaster.add(actionListener, l);
	}

	public synchronized void removeActionListener(ActionListener l)
	{
		actionListener = AWTEventMulticaster.remove(actionListener, l);
	}

	/**
	 * Only sets the flag; the pressed image shows at the next repaint.
	 */
	public void pressButton()
	{
		pressed = true;
	}

	public void raiseButton()
	{
		pressed = false;
	}

	public boolean isPressed()
	{
		return pressed;
	}

	public void paint(Graphics g)
	{
		Image image = pressed ? pressedImage : raisedImage;
		if (image != null)
		{
			g.drawImage(image, 0, 0, this);
		}
	}

	/**
	 * Overriding update skips the default background clear before painting.
	 */
	public void update(Graphics g)
	{
		paint(g);
	}

	private void fireAction()
	{
		// Reads the field once, so a listener removed at the same time cannot null it between the
		// check and the call.
		ActionListener listener = actionListener;
		if (listener != null)
		{
			listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, actionCommand));
		}
	}
}
