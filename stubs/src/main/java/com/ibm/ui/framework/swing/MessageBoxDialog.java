/*
 * Stand-in for the maker's UI toolkit (Swing side): a message box, shown as a Swing option pane.
 */
package com.ibm.ui.framework.swing;

import java.awt.Component;

import javax.swing.JOptionPane;

public class MessageBoxDialog {

    private MessageBoxDialog() {
    }

    /**
     * @param type a JOptionPane message type
     */
    public static void showMessageDialog(Component parent, String message, String title, int type) {
        JOptionPane.showMessageDialog(parent, message, title, type);
    }
}
