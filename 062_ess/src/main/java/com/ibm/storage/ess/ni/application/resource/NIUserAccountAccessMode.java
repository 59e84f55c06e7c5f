package com.ibm.storage.ess.ni.application.resource;

/**
 * Enum NIUserAccountAccessMode - used for local user account. Values can be: LOCAL_AND_REMOTE, LOCAL_ONLY
 * 
 * 
 */
public enum NIUserAccountAccessMode {

    /**
     * LOCAL_AND_REMOTE "Local and remote" (account can be used locally and remotely).
     */
    LOCAL_AND_REMOTE,

    /**
     * LOCAL_ONLY "Local only" (account can be only local).
     */
    LOCAL_ONLY;
    
}
