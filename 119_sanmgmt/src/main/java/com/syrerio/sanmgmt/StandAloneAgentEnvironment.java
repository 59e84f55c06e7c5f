package com.syrerio.sanmgmt;

/**
 * A stand-alone agent's environment: its home is the directory the system property tsnm.baseDir
 * names.
 */
public class StandAloneAgentEnvironment extends AgentEnvironment
{
    public void init()
    {
    }

    public String homeDirectory()
    {
        return System.getProperty("tsnm.baseDir", "");
    }

    public int environmentType()
    {
        return Environment.STAND_ALONE_AGENT;
    }
}
