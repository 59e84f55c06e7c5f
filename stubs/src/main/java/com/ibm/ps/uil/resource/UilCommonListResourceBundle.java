package com.ibm.ps.uil.resource;

import java.util.ListResourceBundle;
import javax.swing.Icon;
import javax.swing.ImageIcon;

// Stand-in for the maker's Swing UI library class (outside code that can't be had):
// only the members the client GUIs call, written from those callers.
// A list bundle whose values are image resource paths; getIconForKey loads them.
public class UilCommonListResourceBundle extends ListResourceBundle
{
    protected Object[][] getContents() { return new Object[0][]; }

    public ImageIcon getIconForKey(String key, boolean large)
    {
        Object path;
        try { path = getObject(key); } catch (java.util.MissingResourceException e) { return blank(large); }
        if (path instanceof ImageIcon) return (ImageIcon) path;
        java.net.URL u = getClass().getResource(String.valueOf(path));
        return u == null ? blank(large) : new ImageIcon(u);
    }

    // Blank placeholder for an icon the bundle does not hold.
    private static ImageIcon blank(boolean large)
    {
        int n = large ? 24 : 16;
        return new ImageIcon(new java.awt.image.BufferedImage(n, n, java.awt.image.BufferedImage.TYPE_INT_ARGB));
    }
}
