// Stand-in for the director console's session (com.syrerio.twg.engine.TWGConActiveConsole): the
// console runs here for the user of the process.
package com.syrerio.twg.engine;

public class TWGConActiveConsole {

    private static final TWGConActiveConsole current = new TWGConActiveConsole(System.getProperty("user.name"));

    private final String userID;

    private TWGConActiveConsole(String userID) {
        this.userID = userID;
    }

    public static TWGConActiveConsole getCurrent() {
        return current;
    }

    public String getUserID() {
        return userID;
    }
}
