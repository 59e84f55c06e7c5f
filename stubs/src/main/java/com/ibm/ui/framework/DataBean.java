/*
 * Stand-in for the maker's UI toolkit (panels defined apart from the code and filled from data
 * beans): a data bean: the object whose getters fill a panel's elements and whose setters take the user's input.
 */
package com.ibm.ui.framework;

public interface DataBean {
    Capabilities getCapabilities();

    /** Reads the data the panel shows. */
    void load();

    /** Checks the user's input before it is saved. */
    void verifyChanges();

    /** Saves the user's input. */
    void save();
}
