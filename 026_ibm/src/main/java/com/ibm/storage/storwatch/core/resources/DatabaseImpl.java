/*
 * Supplies the database layer's messages as a ListResourceBundle. Each row of contents pairs a
 * lookup key with a pattern whose {n} markers take arguments by position, and getContents passes
 * that table to ListResourceBundle, which indexes it on first use. Keys must match exactly, and a
 * key absent here falls through to any parent bundle before getString throws
 * MissingResourceException.
 */
package com.ibm.storage.storwatch.core.resources;

import java.util.ListResourceBundle;

/**
 * Messages for the database implementation.
 */
public class DatabaseImpl extends ListResourceBundle {

    /**
     * Constant text kept in the class; it is not a row of contents, so no key reaches it through
     * the bundle.
     */
    static final String copyright =
        "(c) Copyright IBM Corporation 1999";


    /**
     * Implementation of abstract method.
     */
    public Object[][] getContents() {
        // contents is declared below this method, but it is a static field, so it is filled when
        // the class initializes, before any instance can call getContents. For example,
        // DatabaseImpl.connectTo formatted with jdbc:db, admin and drv gives "HSWC0103I dbInit
        // connecting to: jdbc:db user:admin driver:drv." Patterns with no markers, such as
        // DatabaseImpl.fsFull, come back unchanged, including the literal (path); its two string
        // pieces are joined at compile time into one value. If two rows shared a key, the later
        // row would replace the earlier one when the lookup is built.
        return contents;
    }


    // contents is a Object array
    static final Object[][] contents = {

        {"DatabaseImpl.disconnectNotAllowed",
         "HSWC0101S Disconnection of shared connection not allowed."},


         {"DatabaseImpl.SQLException",
          "HSWC0102S Unexpected error thrown by database engine. {0}"},


          {"DatabaseImpl.connectTo",
           "HSWC0103I dbInit connecting to: {0} user:{1} driver:{2}."},


           {"DatabaseImpl.deleteAll",
            "HSWC0104I dbDelete will execute: DELETE FROM {0}."},


            {"DatabaseImpl.deleteEntry",
             "HSWC0105I dbDelete will execute: DELETE FROM {0} {1}."},


             {"DatabaseImpl.queryAllDRows",
              "HSWC0106I dbDQuery will execute: SELECT DISTINCT {0} FROM {1}."},


              {"DatabaseImpl.queryDRows",
               "HSWC0107I dbDQuery will execute: SELECT DISTINCT {0} FROM {1} {2}."},


               {"DatabaseImpl.prepareDelete",
                "HSWC0108I dbPDelete prepared: DELETE FROM {0} WHERE {1}."},


                {"DatabaseImpl.prepareInsert",
                 "HSWC0109I dbPInsert prepared: INSERT INTO {0} {1} VALUES {2}."},


                 {"DatabaseImpl.prepareQuery",
                  "HSWC0110I dbPQuery prepared: SELECT {0} FROM {1} WHERE {2}. "},



                  {"DatabaseImpl.prepareUpdate",
                   "HSWC0112I dbPUpdate prepared: UPDATE {0} SET {1} WHERE {2}. "},


                   {"DatabaseImpl.queryAllRows",
                    "HSWC0113I dbQuery will execute: SELECT {0} FROM {1}."},


                    {"DatabaseImpl.queryRows",
                     "HSWC0114I dbQuery will execute: SELECT {0} FROM {1} {2}. "},


                     {"DatabaseImpl.queryString",
                      "HSWC0115I processResultSet returns: {0}. "},


                      {"DatabaseImpl.setString",
                       "HSWC0116I setPstmt to set: {0}."},


                       {"DatabaseImpl.columnString",
                        "HSWC0117I sqlColumnString returns: {0}."},



                        {"DatabaseImpl.valueString",
                         "HSWC0118I sqlReplaceString returns: {0}. "},



                         {"DatabaseImpl.whereString",
                          "HSWC0119I sqlReplaceWhere returns: {0}."},



                          {"DatabaseImpl.tableString",
                           "HSWC0120I sqlTableString returns: {0}. "},


                           {"DatabaseImpl.numDeleted",
                            "HSWC0121I deleted {0} rows. "},


                            {"DatabaseImpl.numInserted",
                             "HSWC0122I inserted {0} rows. "},


                             {"DatabaseImpl.noInsertColumns",
                              "HSWC0123E No insert columns specified. "},


                              {"DatabaseImpl.numUpdated",
                               "HSWC0124I updated {0} rows. "},


                               {"DatabaseImpl.noAlias",
                                "HSWC0125S No alias was found for dbtype {0}."},


                                {"DatabaseImpl.noStmts",
                                 "HSWC0126S No statements were found for script name {0} and dbtype {1}."},


                                 {"DatabaseImpl.fsFull",
                                  "HSWC0127S The database engine operation requires new or temporary space which exceeds the available " +
                                  "free space on the database disk (path). "}


    };

}
