/*
 * Stand-in for the maker's UI toolkit (panels defined apart from the code and filled from data
 * beans): an object that decides, after each action, which elements are enabled (marker of the panel owner).
 */
package com.ibm.ui.framework;

public interface StateMachine {
}
