package com.zerog.ia.api.pub;

/**
 * Stand-in for the custom-code installer runtime: undoes a custom action when the install rolls back.
 */
public interface RollbackHandler {
    void rollBack(InstallerProxy proxy) throws InstallException;
}
