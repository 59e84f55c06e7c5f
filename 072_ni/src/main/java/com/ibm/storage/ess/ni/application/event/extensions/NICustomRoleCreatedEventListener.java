/*
 * Marker type for custom role creation events; it declares no methods.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

public interface NICustomRoleCreatedEventListener extends NICustomRoleEventListener {

}
