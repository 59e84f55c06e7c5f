/*
 * Stand-in for the maker's UI toolkit: marks the object that adapts a program's panels to the
 * console application that shows them.
 */
package com.ibm.ui.application;

public interface ApplicationAdapter {
}
