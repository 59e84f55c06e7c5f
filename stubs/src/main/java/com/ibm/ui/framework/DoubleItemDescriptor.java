/*
 * Stand-in for the maker's UI toolkit (panels defined apart from the code and filled from data
 * beans): a table cell holding a number, sorted as a number.
 */
package com.ibm.ui.framework;

public class DoubleItemDescriptor extends ItemDescriptor {
    private final double value;

    public DoubleItemDescriptor(String name, double value) {
        super(name, String.valueOf(value));
        this.value = value;
    }

    public DoubleItemDescriptor(String name, String formatted) {
        super(name, formatted);
        this.value = Double.parseDouble(formatted.replaceAll("[^0-9.eE+-]", ""));
    }

    public double getValue() {
        return value;
    }
}
