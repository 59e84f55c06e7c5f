// Stand-in for the director framework's server database (com.syrerio.twg.engine.TWGDatabase): the
// inventory tables, held in memory by this stand-in, so the database is up as long as the server is.
package com.syrerio.twg.engine;

public class TWGDatabase {

    public static boolean isActive() {
        return true;
    }
}
