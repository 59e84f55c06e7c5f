package com.installshield.swing;

/**
 * Stand-in for the wizard installer runtime: a one-column panel layout. Beans only declare it to
 * the builder; the console stand-in lays out nothing.
 */
public class ColumnLayout {
}
