package com.ibm.ps.uil.util;

import java.awt.FlowLayout;
import javax.swing.JPanel;

// Stand-in for the maker's Swing UI library class (outside code that can't be had):
// only the members the client GUIs call, written from those callers.
public class UilButtonPanelBean extends JPanel
{
    public UilButtonPanelBean() { super(new FlowLayout(FlowLayout.RIGHT)); }
}
