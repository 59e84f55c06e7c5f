package com.ibm.ps.uil.util;

import java.util.Vector;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

// Stand-in for the maker's Swing UI library class (outside code that can't be had):
// only the members the client GUIs call, written from those callers.
public class UilComboBox extends JComboBox
{
    public UilComboBox() { super(); }
    public UilComboBox(Object[] items) { super(items); }
    public UilComboBox(Vector items) { super(items); }
    public UilComboBox(ComboBoxModel model) { super(model); }
}
