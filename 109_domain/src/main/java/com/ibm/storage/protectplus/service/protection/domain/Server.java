package com.ibm.storage.protectplus.service.protection.domain;

/**
 * The server a resource lives on, known by its name.
 */
public record Server(String name) {

    /**
     * Stands for a server the catalog does not name.
     */
    public static Server unknown() {
        return new Server("(Unknown)");
    }
}
