/*
 * Stand-in for the maker's UI toolkit: the data definition of a panel (where its elements and their types are defined).
 */
package com.ibm.aui;

public interface DataDefinition {
    /** @return the resource or address the definition was read from */
    String getSource();
}
