/*
 * Abstract base under NIResourceID that adds no members.
 */
package com.ibm.storage.ess.api.identifiers;

import com.ibm.storage.ess.ni.identifiers.NIResourceID;

public abstract class NIWALocalizedResourceID extends NIResourceID {

}
