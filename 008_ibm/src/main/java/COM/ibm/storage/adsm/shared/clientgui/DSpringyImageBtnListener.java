/*
 * Makes an image button spring back after a click. A press arms the button and paints it inset.
 * Dragging arms or disarms it depending on whether the pointer is inside. A release inside an
 * armed, enabled button fires its action and repaints it raised. Disabled buttons ignore presses
 * and drags.
 */
package COM.ibm.storage.adsm.shared.clientgui;

import COM.ibm.storage.adsm.framework.core.dstypes;

import java.awt.event.MouseEvent;

public class DSpringyImageBtnListener extends DImageButtonListener implements dstypes
{
    public DSpringyImageBtnListener()
    {
    }

    /**
     * Fires the button's action first, then restores the raised look and clears the armed flag for
     * the next click.
     */
    public void activate(DImageTextButton button)
    {
        button.processActionEvent();

        if (!button.isRaised())
            button.paintRaised();

        button.setArmed(false);
    }

    public void arm(DImageTextButton button)
    {
        if (!button.isInset())
            button.paintInset();

        button.setArmed(true);
    }

    public void disarm(DImageTextButton button)
    {
        if (!button.isRaised())
            button.paintRaised();

        button.setArmed(false);
    }


    public void mouseClicked(MouseEvent e)
    {
    }


    /**
     * Re-evaluated on every drag event, so moving out of and back into the button toggles it
     * between inset and raised while the mouse is held.
     */
    public void mouseDragged(MouseEvent e)
    {
        DImageTextButton button = (DImageTextButton)e.getComponent();

        if (!button.isDisabled())
        {
            if (button.contains(e.getPoint().x, e.getPoint().y))
                arm(button);
            else
                disarm(button);
        }
    }

    public void mousePressed(MouseEvent e)
    {
        DImageTextButton button = (DImageTextButton)e.getComponent();

        if (!button.isDisabled())
            arm(button);
    }

    /**
     * The action fires only when all three conditions hold: the release is inside the button, the
     * button is enabled, and it is still armed. Releasing after dragging off the button therefore
     * does nothing.
     */
    public void mouseReleased(MouseEvent e)
    {
        DImageTextButton button = (DImageTextButton)e.getComponent();

        if (button.contains(e.getPoint().x, e.getPoint().y) && !button.isDisabled() && button.isArmed())
            activate(button);
    }

}
