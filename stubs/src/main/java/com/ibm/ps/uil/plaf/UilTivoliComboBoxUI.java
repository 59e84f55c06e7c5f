package com.ibm.ps.uil.plaf;

import javax.swing.plaf.basic.BasicComboBoxUI;

// Stand-in for the maker's Swing UI library class (outside code that can't be had):
// only the members the client GUIs call, written from those callers.
public class UilTivoliComboBoxUI extends BasicComboBoxUI
{
}
