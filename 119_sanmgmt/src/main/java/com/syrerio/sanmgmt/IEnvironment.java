package com.syrerio.sanmgmt;

/**
 * The environment a component runs in (manager, common-endpoint subagent or stand-alone agent),
 * as Environment.getEnv chooses it.
 */
public interface IEnvironment
{
    /** Prepares the environment; an agent loads its native library here. */
    void init();

    /** @return the installation's home directory, under which conf and log are found. */
    String homeDirectory();

    /** @return one of the Environment type codes. */
    int environmentType();
}
