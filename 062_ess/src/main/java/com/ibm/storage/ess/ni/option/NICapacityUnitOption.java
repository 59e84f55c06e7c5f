/*
 * Abstract base that groups the capacity-unit options, such as the GB and MB singletons.
 */
package com.ibm.storage.ess.ni.option;

public abstract class NICapacityUnitOption extends NIOption {

    private static final long serialVersionUID = 1L;
    
}
