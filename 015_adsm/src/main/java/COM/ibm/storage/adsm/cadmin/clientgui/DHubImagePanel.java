/*
 * Paints one icon over the panel's normal background, placed at the left and top insets it was
 * given, or at the top-left corner when no insets are passed.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Panel that paints one icon at its top-left corner, offset by its insets, over the normal background.
 */
public class DHubImagePanel extends JPanel
{
    private javax.swing.ImageIcon image;
    /**
     * Zero by default, so the one-argument constructor paints the icon at the very corner.
     */
    private Insets                insets = new Insets(0, 0, 0, 0);

    /**
     ************************************************************************
     * Constructor.
     ************************************************************************
     */
    public DHubImagePanel(javax.swing.ImageIcon img)
    {
        this.image = img;
    }
    public DHubImagePanel(javax.swing.ImageIcon img, Insets ins)
    {
        this.image  = img;
        // Keeps the caller's Insets object, and the offsets are read at each paint, so later
        // changes to that object move the icon.
        this.insets = ins;
    }

    /**
     ************************************************************************
     * Override the default paint routine.
     ************************************************************************
     */
    public void paintComponent(Graphics g)
    {
        try
        {
            // The background is painted first so the icon lands on top; a null image or null
            // insets then throws, is caught below, and leaves only the background.
            super.paintComponent(g);
            image.paintIcon(this, g, insets.left, insets.top);
        }
        catch (NullPointerException npe)
        {
            System.out.println(
                "DHubImagePanel::paintComponent() caught NullPointerException");
        }
    }
}
