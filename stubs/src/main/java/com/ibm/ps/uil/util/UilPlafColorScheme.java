package com.ibm.ps.uil.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;

// Stand-in for the maker's Swing UI library class (outside code that can't be had):
// only the members the client GUIs call, written from those callers.
// A scheme number picks a background tint that applyScheme sets on a container tree.
public class UilPlafColorScheme
{
    private int colorScheme;
    public void setColorScheme(int scheme) { colorScheme = scheme; }
    public void applyScheme(Container root)
    {
        Color bg = colorScheme == 0 ? null : new Color(0xE8, 0xEC, 0xF0);
        apply(root, bg);
    }
    private void apply(Component c, Color bg)
    {
        if (bg != null) c.setBackground(bg);
        if (c instanceof Container) for (Component k : ((Container) c).getComponents()) apply(k, bg);
    }
}
