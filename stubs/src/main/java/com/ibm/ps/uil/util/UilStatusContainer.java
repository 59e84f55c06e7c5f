package com.ibm.ps.uil.util;

import java.awt.Color;
import javax.swing.BorderFactory;
import javax.swing.JPanel;

// Stand-in for the maker's Swing UI library class (outside code that can't be had):
// only the members the client GUIs call, written from those callers.
// A panel that marks its field as required or in error (red border) and answers hasError.
public class UilStatusContainer extends JPanel
{
    private boolean required;
    private boolean error;
    public void setRequired(boolean required) { this.required = required; }
    public boolean isRequired() { return required; }
    public void setError(boolean error)
    {
        this.error = error;
        setBorder(error ? BorderFactory.createLineBorder(Color.RED) : null);
    }
    public boolean hasError() { return error; }
}
