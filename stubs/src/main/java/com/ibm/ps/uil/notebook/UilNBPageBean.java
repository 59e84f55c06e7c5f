package com.ibm.ps.uil.notebook;

import javax.swing.JPanel;

// Stand-in for the maker's Swing UI library class (outside code that can't be had):
// only the members the client GUIs call, written from those callers.
// One notebook page; its tab shows the tab name.
public class UilNBPageBean extends JPanel
{
    private String tabName = "";
    public void setTabName(String name) { tabName = name; }
    public String getTabName() { return tabName; }
}
