/*
 * Empty base type under NIEventListener that both custom role listener types extend.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEventListener;

public interface NICustomRoleEventListener extends NIEventListener {

}
