/*
 * Identity of a protected item: name, key, server and type.
 */
package com.ibm.storage.protectplus.service.protection.domain;

public interface Resource {

    String name();

    String primaryKey();

    Server server();

    ResourceType type();

}
