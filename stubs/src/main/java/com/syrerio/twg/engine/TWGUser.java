// Stand-in for the director framework's console user (com.syrerio.twg.engine.TWGUser): the user a
// task activation runs for.
package com.syrerio.twg.engine;

public class TWGUser {
    private final String name;
    private final String fullName;

    public TWGUser(String name, String fullName) {
        this.name = name;
        this.fullName = fullName;
    }

    public String getName() {
        return name;
    }

    public String getFullName() {
        return fullName;
    }
}
