/*
 * Stand-in for the maker's UI toolkit (panels defined apart from the code and filled from data
 * beans): a table cell holding a number, sorted as a number.
 */
package com.ibm.ui.framework;

public class IntegerItemDescriptor extends ItemDescriptor {
    private final int value;

    public IntegerItemDescriptor(String name, int value) {
        super(name, String.valueOf(value));
        this.value = value;
    }

    public IntegerItemDescriptor(String name, String formatted) {
        super(name, formatted);
        this.value = (int) Double.parseDouble(formatted.replaceAll("[^0-9.eE+-]", ""));
    }

    public int getValue() {
        return value;
    }
}
