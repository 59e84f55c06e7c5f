/*
 * Stand-in for the maker's UI toolkit (panels defined apart from the code and filled from data
 * beans): an element whose contents the program makes itself (a chart, a drawing).
 */
package com.ibm.ui.framework;

public interface ElementManager {
    void load(String elementName) throws TaskManagerException;

    Object render(String elementName, UserTaskManager utm) throws TaskManagerException;

    void store(String elementName) throws TaskManagerException;
}
