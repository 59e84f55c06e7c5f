package com.ibm.ps.uil.util;

import java.awt.Graphics;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

// Stand-in for the maker's Swing UI library class (outside code that can't be had):
// only the members the client GUIs call, written from those callers.
public class UilTranslucentImagePanelBean extends JPanel
{
    public static final int MODE_RESIZE_IMAGE = 0;
    public static final int MODE_RESIZE_PANEL = 1;
    private ImageIcon backgroundImage;
    private int displayMode = MODE_RESIZE_IMAGE;

    public void setBackgroundImage(ImageIcon icon)
    {
        backgroundImage = icon;
        if (icon != null && displayMode == MODE_RESIZE_PANEL)
            setPreferredSize(new java.awt.Dimension(icon.getIconWidth(), icon.getIconHeight()));
        repaint();
    }
    public void setDisplayMode(int mode) { displayMode = mode; }

    protected void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        if (backgroundImage == null) return;
        if (displayMode == MODE_RESIZE_IMAGE) g.drawImage(backgroundImage.getImage(), 0, 0, getWidth(), getHeight(), this);
        else g.drawImage(backgroundImage.getImage(), 0, 0, this);
    }
}
