package com.ibm.storage.console.xmlBeans.application;

/**
 * Wrapper for Application Element Canonical type.
 */

public class Application extends ApplicationType {

    /**
     * Constructor for Application.
     */
    public Application() {
        // Root element binding; ApplicationFactory.loadDocument casts the parsed document root to
        // this class.
        super();
    }

}
