package com.ibm.csm.migration.core;

/**
 * Something that renders itself as one or more command lines, each ending in a newline.
 */
public interface CsmCliRender {

    String getCliCommand();
}
