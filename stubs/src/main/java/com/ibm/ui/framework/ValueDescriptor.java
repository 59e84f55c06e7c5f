/*
 * Stand-in for the maker's UI toolkit (panels defined apart from the code and filled from data
 * beans): a value of a combo box or a list of choices.
 */
package com.ibm.ui.framework;

public class ValueDescriptor extends AbstractDescriptor {
    public ValueDescriptor(String name, String title) {
        super(name, title);
    }
}
