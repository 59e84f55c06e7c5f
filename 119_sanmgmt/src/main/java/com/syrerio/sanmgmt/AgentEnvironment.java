package com.syrerio.sanmgmt;

/**
 * Base of the agent environments.
 */
public abstract class AgentEnvironment implements IEnvironment
{
}
