package com.zerog.ia.api.pub;

/**
 * Stand-in for the custom-code installer runtime: registers rollback handlers, run in reverse order when the install fails.
 */
public interface RollbackRegister {
    void addHandler(RollbackHandler handler);
}
