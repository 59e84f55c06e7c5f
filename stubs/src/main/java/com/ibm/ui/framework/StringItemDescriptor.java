/*
 * Stand-in for the maker's UI toolkit (panels defined apart from the code and filled from data
 * beans): a table cell holding text.
 */
package com.ibm.ui.framework;

public class StringItemDescriptor extends ItemDescriptor {
    public StringItemDescriptor(String name, String value) {
        super(name, value);
    }
}
