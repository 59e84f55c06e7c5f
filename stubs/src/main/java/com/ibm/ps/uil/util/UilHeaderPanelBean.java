package com.ibm.ps.uil.util;

import java.awt.BorderLayout;
import java.awt.Font;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

// Stand-in for the maker's Swing UI library class (outside code that can't be had):
// only the members the client GUIs call, written from those callers.
public class UilHeaderPanelBean extends JPanel
{
    private final JLabel titleLabel = new JLabel();
    private boolean focusShown;

    public UilHeaderPanelBean() { this(""); }
    public UilHeaderPanelBean(String title)
    {
        super(new BorderLayout());
        titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
        titleLabel.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
        add(titleLabel, BorderLayout.NORTH);
        setTitle(title);
    }
    public void setFocusShown(boolean shown) { focusShown = shown; repaint(); }
    public String getTitle() { return titleLabel.getText(); }
    public void setTitle(String title) { titleLabel.setText(title); }
}
