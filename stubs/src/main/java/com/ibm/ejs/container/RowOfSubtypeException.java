/*
 * Stand-in for the application server's EJB container: raised when an entity's row, loaded through
 * the home of a supertype (a finder of the hierarchy's root or of an abstract type), belongs to a
 * subtype; the container then activates the bean through the subtype's home, known by the
 * generated hash its cache entry class carries.
 */
package com.ibm.ejs.container;

import javax.ejb.EJBException;

public class RowOfSubtypeException extends EJBException {

    private static final long serialVersionUID = 1L;

    private final String hash;

    public RowOfSubtypeException(String hash) {
        super("row of the bean type " + hash);
        this.hash = hash;
    }

    /** The generated hash of the row's bean type. */
    public String getHash() {
        return hash;
    }
}
