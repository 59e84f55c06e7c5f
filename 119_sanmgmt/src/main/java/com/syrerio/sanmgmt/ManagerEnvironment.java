package com.syrerio.sanmgmt;

/**
 * The manager's environment: its home is the directory the system property tsnm.baseDir names.
 */
public class ManagerEnvironment implements IEnvironment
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
        return Environment.MANAGER;
    }
}
