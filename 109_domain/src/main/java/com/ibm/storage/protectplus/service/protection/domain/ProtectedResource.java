/*
 * Joins a resource's identity with its timestamped protection queries.
 */
package com.ibm.storage.protectplus.service.protection.domain;

public interface ProtectedResource extends Protected, Resource {


}
