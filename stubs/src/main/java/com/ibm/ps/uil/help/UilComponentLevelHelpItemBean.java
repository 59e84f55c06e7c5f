package com.ibm.ps.uil.help;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

// Stand-in for the maker's Swing UI library class (outside code that can't be had):
// only the members the client GUIs call, written from those callers.
// One help item: an optional icon, a title and a text.
public class UilComponentLevelHelpItemBean
{
    public static final String CLIENT_PROPERTY = "UilComponentLevelHelpItemBean";
    private ImageIcon icon;
    private String title;
    private String text;

    public UilComponentLevelHelpItemBean() { }
    public UilComponentLevelHelpItemBean(String title, String text) { this(null, title, text); }
    public UilComponentLevelHelpItemBean(ImageIcon icon, String title, String text)
    {
        this.icon = icon; this.title = title; this.text = text;
    }
    public ImageIcon getIcon() { return icon; }
    public String getTitle() { return title; }
    public String getText() { return text; }

    // Attaches a help item to a component; a help view shows it when the component gains focus.
    public static void setHelpForJComponent(JComponent c, ImageIcon icon, String title, String text)
    {
        c.putClientProperty(CLIENT_PROPERTY, new UilComponentLevelHelpItemBean(icon, title, text));
    }
}
