package com.ibm.ps.uil.portfolio;

import java.awt.BorderLayout;
import javax.swing.*;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

// Stand-in for the maker's Swing UI library class (outside code that can't be had):
// only the members the client GUIs call, written from those callers.
// A navigation tree; a selection fires the property "portfolioAction" with the selected TreePath.
public class UilPortfolioBean extends JPanel
{
    private final JLabel titleLabel = new JLabel();
    private final JTree tree = new JTree(new javax.swing.tree.DefaultTreeModel(null));
    private boolean showLocked;
    private boolean focusShown;

    public UilPortfolioBean()
    {
        super(new BorderLayout());
        add(titleLabel, BorderLayout.NORTH);
        add(new JScrollPane(tree), BorderLayout.CENTER);
        tree.addTreeSelectionListener(e -> {
            TreePath p = e.getNewLeadSelectionPath();
            if (p != null) firePropertyChange("portfolioAction", null, p);
        });
    }
    public void init(TreeModel model)
    {
        tree.setModel(model);
        for (int i = 0; i < tree.getRowCount(); i++) tree.expandRow(i);
    }
    public void setTitle(String title) { titleLabel.setText(title); }
    public boolean isShowLocked() { return showLocked; }
    public void setShowLocked(boolean locked) { showLocked = locked; }
    public void setFocusShown(boolean shown) { focusShown = shown; }
}
