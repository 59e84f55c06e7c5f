package com.ibm.tivoli.tsm.ve.vcloudsuite.pw;

/**
 * A user name and its password, with the kind of entry they came from (null until known).
 */
public class PasswordSet {

    private PasswordType type;
    private String name;
    private String password;

    public PasswordType getType() {
        return type;
    }

    public void setType(PasswordType type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /** Names the user, never the password. */
    @Override
    public String toString() {
        return "type=" + type + " name=" + name;
    }
}
