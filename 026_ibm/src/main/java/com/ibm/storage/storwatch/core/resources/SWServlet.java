/*
 * Provides the core servlet's display labels and status messages as a ListResourceBundle;
 * getContents returns the static key/pattern table, which ListResourceBundle indexes the first
 * time a key is looked up. The first three rows are plain labels for the application name, version
 * and drawer label, and carry no message code. The rest begin with an HSWC12xx code ending in a
 * letter I, W, E or S.
 */
package com.ibm.storage.storwatch.core.resources;

import java.util.ListResourceBundle;

/**
 * Messages for the IBM TotalStorage Expert servlet.
 */
public class SWServlet extends ListResourceBundle {

    /**
     * Constant text not placed in contents, so bundle lookups never return it; only the contents
     * array below feeds the lookup, and that one array serves every instance.
     */
    static final String copyright =
        "(c) Copyright IBM Corporation 1999,2002";


    // contents is a Object array
    static final Object[][] contents = {

        {"SWServlet.application.name",
         "IBM TotalStorage Expert Core Services"},

         {"SWServlet.application.version",
          "2.1"},

          {"SWServlet.drawer.label",
           "IBM TotalStorage Expert Tasks"},


           {"SWServlet.enteredServletInit",
            "HSWC1201I IBM TotalStorage Expert Core Services intialization " +
            "started."},


            {"SWServlet.exitServletInit",
             "HSWC1202I IBM TotalStorage Expert Core Services intialized."},


             {"SWServlet.noContentReturned",
              "HSWC1203W No content returned from the IBM TotalStorage Expert " +
              "Servlet."},


              {"SWServlet.noMessageReturned",
               "HSWC1204I No status message returned."},


               {"SWServlet.noFunctionRequested",
                "HSWC1205E No function requested."},


                {"SWServlet.onlyOneInstance",
                 "HSWC1206S Only one instance of the IBM TotalStorage Expert servlet is allowed."},

                 {"SWServlet.nosession",
                  "HSWC1207W Your session has either expired or been forced off.  Please sign in again."},

                  {"SWServlet.noParameters",
                   "HSWC1208E The IBM TotalStorage Expert configuration parameters " +
                   "have not been specified.  Use the IBM TotalStorage " +
                   "Expert Configuration Utility to specify the parameters."},


                   {"SWServlet.missingDBParam",
                    "HSWC1209E An IBM TotalStorage Expert configuration parameter has " +
                    "not been specified.  Use the IBM TotalStorage Expert " +
                    "Configuration Utility to specify the parameters."},


                    {"SWServlet.invalidDBParam",
                     "HSWC1210E An error occurred while trying to connect to the " +
                     "database.  The database parameters may " +
                     "not be valid.  Use the IBM TotalStorage Expert " +
                     "Configuration Utility to verify the parameters."},


                     {"SWServlet.noTables",
                      "HSWC1211E The database tables do not appear to exist.  " +
                      "Use the IBM TotalStorage Expert " +
                      "Configuration utility to create the tables."},


                      {"SWServlet.dbDownlevel",
                       "HSWC1212E The database tables have not been updated for this " +
                       "release.  Use the IBM TotalStorage Expert " +
                       "Configuration Utility to update the tables."}

    };


    /**
     * Implementation of abstract method.
     */
    public Object[][] getContents() {
        // None of these patterns has a {n} marker or an apostrophe, so formatting them with
        // MessageFormat returns the text as written. Long messages are several literals joined at
        // compile time into one string. Keys are case-sensitive: SWServlet.nosession differs from
        // a key spelled SWServlet.noSession, which would fail with MissingResourceException unless
        // a parent bundle holds it.
        return contents;
    }
}
