/*
 * The calls a client makes for ESS boxes. They cover hardware mapping, PPRC paths, box details,
 * connections to hosts and management consoles, and storage systems reached through those
 * connections. Every call can throw CSMException.
 */
package com.ibm.csm.common.iface;

public interface ESSMgrInterface {
    /**
     * The mapping, refresh, storage candidate and storage system calls all return
     * ServerMappingResult, so their configurations come back as ESSServerConfig entries.
     */
    com.ibm.csm.common.hw.results.ServerMappingResult addHardwareMapping(String[] p) throws com.ibm.csm.common.CSMException;
    /**
     * Takes the command as PathFlags and the path endpoints as ESSPathIdentification. The reply is
     * a plain CommandResult.
     */
    com.ibm.csm.common.hw.results.CommandResult pathCommand(com.ibm.csm.common.hw.base.ess.PathFlags f, com.ibm.csm.common.hw.base.ess.ESSPathIdentification p) throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.hw.results.ess.ESSPathStateResult queryAllPaths(String d) throws com.ibm.csm.common.CSMException;
    /**
     * Takes nine positional arguments in which ints and Strings are mixed. Two arguments of the
     * same type can be swapped without a compile error, so callers must follow the declared order.
     */
    com.ibm.csm.common.hw.results.ess.QueryCandidatePathsResult queryCandidatePaths(int a, String b, int c, int d, String e, String f, int g, int h, String i) throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.hw.results.ess.ESSDetailsResult queryEssDetails(String d) throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.hw.results.ServerMappingResult queryHardwareMapping() throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.hw.results.ess.ESSPathStateResult queryPathState(com.ibm.csm.common.hw.base.ess.ESSPathIdentification p) throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.hw.results.ServerMappingResult refreshHardwareConfig(String l) throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.hw.results.ServerMappingResult removeHardwareMapping(String l) throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.hw.results.ServerMappingResult updateHardwareMapping(String[] p) throws com.ibm.csm.common.CSMException;
    /**
     * The port is given only when a connection is added. updateConnection takes no port, so
     * changing a port needs another way.
     */
    com.ibm.csm.common.hw.results.CommandResult addConnection(String type, String address, int port, String user, String password, String site) throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.hw.results.CommandResult updateConnection(String type, String address, String user, String password, String site) throws com.ibm.csm.common.CSMException;
    /**
     * Identifies the connection to remove by its type and address alone.
     */
    com.ibm.csm.common.hw.results.CommandResult removeConnection(String type, String address) throws com.ibm.csm.common.CSMException;
    /**
     * This is the only connection call whose reply carries data, the connection list in a
     * ConnectionResult. The other connection calls return a plain CommandResult.
     */
    com.ibm.csm.common.hw.results.ConnectionResult queryConnections(String type) throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.hw.results.ServerMappingResult queryStorageCandidates(String connection) throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.hw.results.ServerMappingResult addStorageSystem(String connection, String box, String site) throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.hw.results.CommandResult removeAssociation(String box, String connection) throws com.ibm.csm.common.CSMException;
}
