package com.syrerio.sanmgmt;

import java.io.File;

/**
 *
 * The following interface defines Constants
 **/

public interface Constants
{

    public static final String COPYRIGHT = "Licensed Materials - Property of ExampleCo\n" +
               "5608-TC1\n" +
               "(C)Copyright ExampleCo 2000, 2003 All Rights Reserved.\n" +
               "US Government Users Restricted Rights - Use, duplication \n" +
               "or disclosure restricted by GSA ADP Schedule Contract with ExampleCo.";

    public static final String SAN_MANAGER                = "ExampleCo TotalStorage Productivity Center for Fabric";
    public static final String NETWORK_MANAGER            = "Fabric Manager";
    public static final String LUN_MANAGER                = "LUNManager";
    public static final String FSPOLICY_MANAGER           = "FileSystemPolicyManager";
    public static final String COMMON                     = "Common";
    /**
     * Starts with a separator and has none at the end, giving "/conf/AgentManager" on Unix or
     * "\conf\AgentManager" on Windows, so it is meant to be appended straight onto a base
     * directory path.
     */
    public static final String AGENT_MGR_CONFIG_DIR       = File.separator + "conf" + File.separator +
                                                              "AgentManager";
    public static final String FABRIC_AGENT_CLI_NAME      = "TPCFabric";
    public static final String VERSION_CONSTANT           = "2.1.0";
}
