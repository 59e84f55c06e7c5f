package com.ibm.storage.ess.ni.application.resource.attribute;

import java.io.Serializable;

/**
 * Extending Serializable makes every attribute type serializable. Implementations must hold only
 * serializable state.
 */
public interface NIResourceAttribute extends Serializable {
    // Used for having a common class of all the resource attributes
}
