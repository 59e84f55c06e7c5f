package com.ibm.ps.uil.mcsftable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JTable;

// Stand-in for the maker's Swing UI library class (outside code that can't be had):
// only the members the client GUIs call, written from those callers.
// A sortable table: getOriginalRowIndex turns a view row into its model row. It listens to
// its own menu actions; the command "clearSelection" clears the selection.
public class UilMCSFTableBean extends JTable implements ActionListener
{
    public UilMCSFTableBean() { setAutoCreateRowSorter(true); }

    public void actionPerformed(ActionEvent e)
    {
        if ("clearSelection".equals(e.getActionCommand())) clearSelection();
    }

    public int getOriginalRowIndex(int viewRow)
    {
        return viewRow < 0 ? viewRow : convertRowIndexToModel(viewRow);
    }
}
