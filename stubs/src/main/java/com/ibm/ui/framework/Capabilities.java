/*
 * Stand-in for the maker's UI toolkit (panels defined apart from the code and filled from data
 * beans): what a data bean lets its panel do; a bean without special needs returns null.
 */
package com.ibm.ui.framework;

public class Capabilities {
}
