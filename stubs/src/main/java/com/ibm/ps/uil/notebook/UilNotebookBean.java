package com.ibm.ps.uil.notebook;

import com.ibm.ps.uil.help.UilComponentLevelHelpViewBean;
import java.awt.BorderLayout;
import java.awt.Component;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;

// Stand-in for the maker's Swing UI library class (outside code that can't be had):
// only the members the client GUIs call, written from those callers.
// Tabbed pages beside a field-help view.
public class UilNotebookBean extends JPanel
{
    private final JTabbedPane tabs = new JTabbedPane();
    private final UilComponentLevelHelpViewBean helpView = new UilComponentLevelHelpViewBean();

    public UilNotebookBean()
    {
        super(new BorderLayout());
        add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, tabs, helpView), BorderLayout.CENTER);
    }
    public void addPage(Component page)
    {
        String name = page instanceof UilNBPageBean ? ((UilNBPageBean) page).getTabName() : page.getName();
        tabs.addTab(name, page);
    }
    public UilComponentLevelHelpViewBean getComponentLevelHelpView() { return helpView; }
    public JTabbedPane getTabbedPane() { return tabs; }
}
