package com.ibm.ps.uil.help;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.KeyboardFocusManager;
import javax.swing.*;

// Stand-in for the maker's Swing UI library class (outside code that can't be had):
// only the members the client GUIs call, written from those callers.
// Shows the title and text of the help item of the focused component (or the one set).
public class UilComponentLevelHelpViewBean extends JPanel
{
    private final JLabel title = new JLabel();
    private final JTextArea text = new JTextArea(4, 20);
    private UilComponentLevelHelpItemBean initial;

    public UilComponentLevelHelpViewBean()
    {
        super(new BorderLayout());
        text.setEditable(false); text.setLineWrap(true); text.setWrapStyleWord(true);
        add(title, BorderLayout.NORTH);
        add(new JScrollPane(text), BorderLayout.CENTER);
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener("focusOwner", e -> {
            Object o = e.getNewValue();
            if (o instanceof JComponent) {
                Object item = ((JComponent) o).getClientProperty(UilComponentLevelHelpItemBean.CLIENT_PROPERTY);
                if (item instanceof UilComponentLevelHelpItemBean) showComponentLevelHelpItemBean((UilComponentLevelHelpItemBean) item);
            }
        });
    }
    public void setInitialHelpItem(UilComponentLevelHelpItemBean item) { initial = item; showComponentLevelHelpItemBean(item); }
    public void showComponentLevelHelpItemBean(UilComponentLevelHelpItemBean item)
    {
        if (item == null) item = initial;
        title.setIcon(item == null ? null : item.getIcon());
        title.setText(item == null ? "" : item.getTitle());
        text.setText(item == null ? "" : item.getText());
        text.setCaretPosition(0);
    }
}
