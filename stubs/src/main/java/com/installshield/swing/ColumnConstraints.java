package com.installshield.swing;

/**
 * Stand-in for the wizard installer runtime: constraints of ColumnLayout. Beans only declare it to
 * the builder.
 */
public class ColumnConstraints {
}
