/*
 * Picks and holds the one IEnvironment implementation for the process, chosen by an integer
 * environment type. The first successful getEnv call creates the instance and every later call
 * returns it, whatever type it asks for.
 */
package com.syrerio.sanmgmt;

public class Environment
{
  private static final String COPYRIGHT = "Licensed Materials - Property of ExampleCo\n" +
         "5608-TC1\n" +
         "(C)Copyright ExampleCo 2000, 2003 All Rights Reserved.\n" +
         "US Government Users Restricted Rights - Use, duplication \n" +
         "or disclosure restricted by GSA ADP Schedule Contract with ExampleCo.";

    public static final int DEFAULT = 0;
    public static final int MANAGER = 1;
    public static final int COMMON_ENDPOINT_SUBAGENT = 2;
    public static final int STAND_ALONE_AGENT = 3;

    /**
     * Set once by the first successful getEnv(int) call; never cleared here.
     */
    private static IEnvironment env = null;

    private Environment()
    {
    }

    public static IEnvironment getEnv(int envType)
    {
        // Once an environment exists, the requested type is ignored, so asking for
        // STAND_ALONE_AGENT after MANAGER still returns the manager environment.
        if (env != null) {
            return env;
        }

        if (envType == MANAGER) {
            env = new ManagerEnvironment();
        } else if (envType == COMMON_ENDPOINT_SUBAGENT) {
            env = new EndpointAgentEnvironment();
        } else if (envType == STAND_ALONE_AGENT) {
            StringBuffer sb = new StringBuffer();
            sb.append("Stand alone agent environment is provided\n");
            sb.append("for DEVELOPMENT PURPOSES ONLY\n");

            System.out.println(sb.toString());

	    env = new StandAloneAgentEnvironment();
        } else {
            // DEFAULT (0) or any other unlisted value lands here and throws, leaving env null.
            throw new RuntimeException("Unsupported environment type: " + envType);
        }

        return env;
    }

    /**
     * With nothing created yet this falls back to the manager environment.
     */
    public static IEnvironment getEnv()
    {
        if (env == null) {
            return getEnv(MANAGER);
        } else {
            return env;
        }
    }
}
