package com.ibm.ps.uil.util;

import java.awt.Color;
import java.awt.Font;
import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

// Stand-in for the maker's Swing UI library class (outside code that can't be had):
// only the members the client GUIs call, written from those callers.
// A panel with a titled border whose title, style, font and colour the callers set.
public class UilTitledPanelBean extends JPanel
{
    private final TitledBorder border = BorderFactory.createTitledBorder("");
    private int titleStyle;

    public UilTitledPanelBean() { setBorder(border); }
    public void setTitle(String title) { border.setTitle(title); repaint(); }
    public String getTitle() { return border.getTitle(); }
    public void setTitleStyle(int style) { titleStyle = style; }
    public void setTitleFont(Font font) { border.setTitleFont(font); repaint(); }
    public Color getTitleColor() { return border.getTitleColor() != null ? border.getTitleColor() : getForeground(); }
    public void setTitleColor(Color c) { border.setTitleColor(c); repaint(); }
}
