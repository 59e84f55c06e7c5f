package com.ibm.storage.ess.ni.option;

/**
 * EKM (Encryption Key Manager) Option. Allows switch between Adding encryption
 * keys and Removing encryption keys.
 *
 */
public abstract class NIEKMOption extends NIOption {


    private static final long serialVersionUID = 1L;

    /**
     * Each subclass returns its fixed action text, such as "Add" or "Remove".
     */
    public abstract String getValue();
    
}
