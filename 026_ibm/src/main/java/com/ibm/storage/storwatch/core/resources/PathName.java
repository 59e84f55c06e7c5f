/*
 * Holds the path-check warning texts as a ListResourceBundle; getContents returns the static
 * table, and ResourceBundle resolves a key such as PathName.PropertyLoadError to its pattern,
 * whose {0} and {1} take the property file name and the property name in that order.
 */
package com.ibm.storage.storwatch.core.resources;

import java.util.ListResourceBundle;

/**
 * Keys are matched exactly, so callers must use the full strings below, including the repeated
 * PathName.PathName prefix on the directory warnings.
 */
public class PathName extends ListResourceBundle {

    // contents is a Object array
    static final Object[][] contents = {
        {"PathName.PropertyLoadError",
         "HSWC1800W The property file: {0} can not be loaded or the property info: {1} can not be retrieved from that property file."},
         {"PathName.PathName.HelpBaseNotFoundError",
          "HSWC1801W Help base files directory: {0} does not exist."},
          {"PathName.PathName.HelpPathNotFoundError",
           "HSWC1802W Help path directory: {0} does not exist."},
           {"PathName.PathName.HomePathNotFoundError",
            "HSWC1803W Home path directory: {0} does not exist."},
            {"PathName.PathName.HTMLPathNotFoundError",
             "HSWC1804W HTML path directory: {0} does not exist."},
             {"PathName.PathName.LogPathNotFoundError",
              "HSWC1805W Log path directory: {0} does not exist."},
              {"PathName.PathName.OutputPathNotFoundError",
               "HSWC1806W Output path directory: {0} does not exist."},
               {"PathName.PathName.ReportPathNotFoundError",
                "HSWC1807W Report path directory: {0} does not exist."},
                {"PathName.PathName.ScriptPathNotFoundError",
                 "HSWC1808W Script path directory: {0} does not exist."},
                 {"PathName.PathName.TemplatePathNotFoundError",
                  "HSWC1809W Template path directory: {0} does not exist."},
                  {"PathName.PathName.ImagePathNotFoundError",
                   "HSWC1810W Image path directory: {0} does not exist."},
                   {"PathName.PathName.SelrivikPathNotFoundError",
                    "HSWC1811W Selrivik path directory: {0} does not exist."}
    };

    private static final String copyright =
        "(c) Copyright IBM Corporation 1999";

    // Define a method to return these resources to the ResourceBundle.
    public Object[][] getContents() {
        // Returns the shared static array itself. Each directory row has one {0}; for example, the
        // log-path warning with /var/log gives "HSWC1805W Log path directory: /var/log does not
        // exist."
        return contents;
    }

}
