package com.ibm.csm.migration.core;

import java.io.IOException;

/**
 * The three steps of a migration: prepare, read the input, write the output.
 */
public interface CsmCliMigration {

    void init();

    void parse() throws Exception;

    void migrate() throws IOException;
}
