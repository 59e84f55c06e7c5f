package com.ibm.csm.common.communication;

/**
 * Receives from the server each change of the access control list.
 */
public interface AccessControlListListener extends java.util.EventListener {

    void accessControlListChanged(AccessControlListEvent event);
}
