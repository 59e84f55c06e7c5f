/*
 * Stand-in for the maker's UI toolkit (panels defined apart from the code and filled from data
 * beans): the owner of a wizard, which decides the sequence of its groups (pages).
 */
package com.ibm.ui.framework;

public interface StateMachine {

    /** The group (wizard page) that follows the given one. */
    int getNextGroup(int group);

    /** The position of a group in the wizard's page sequence. */
    int getGroupPosition(int group);
}
