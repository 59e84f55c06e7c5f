/*
 * Maps API-factory message keys to message patterns for ResourceBundle lookup; getContents hands
 * the static key/value table to ListResourceBundle, which builds its lookup from it the first time
 * a key is requested.
 */
package com.ibm.storage.storwatch.core.resources;

import java.util.ListResourceBundle;

public class APIFactoryImpl extends ListResourceBundle {

    static final String copyright =
        "(c) Copyright IBM Corporation 1999";


    // contents is a Object array
    static final Object[][] contents =
    {
        {"APIFacImpl.couldNotLoadImplClass",
         "HSWC1351S Could not load API implementation class. " +
         "{0}"},
         {"APIFacImpl.couldNotGetInstance",
          "HSWC1352S Could not create API implementation instance. {0}"},
          {"APIFacImpl.badAPIName", "HSWC1353E " +
           "''{0}'' is an invalid API name."},
           {"APIFacImpl.classLoadError",
            "HSWC1354S Unable to load class for " +
            "{0}. {1}"},
            {"APIFacImpl.objCreationError",
             "HSWC1355S Unable to create instance of " +
             "{0}. {1}"},
             {"APIFacImpl.missingDBParm",
              "HSWC1356S Unable to connection to database.  Missing " +
              "parameter: {0}"},
              {"APIFacImpl.connCreationError",
               "HSWC1357S Error received while creating database " +
               "connection: {0}"}
    };


    /**
     * Implementation of abstract method.
     */
    public Object[][] getContents() {
        // The same static array backs every instance. In the APIFacImpl.badAPIName pattern,
        // MessageFormat turns ''{0}'' into the argument inside single quotes, so foo prints as
        // 'foo'.
        return contents;
    }
}
