package com.ibm.csm.common.iface;

public interface ESSMgrInterface {
    com.ibm.csm.common.hw.results.ServerMappingResult addHardwareMapping(String[] p) throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.hw.results.CommandResult pathCommand(com.ibm.csm.common.hw.base.ess.PathFlags f, com.ibm.csm.common.hw.base.ess.ESSPathIdentification p) throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.hw.results.ess.ESSPathStateResult queryAllPaths(String d) throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.hw.results.ess.QueryCandidatePathsResult queryCandidatePaths(int a, String b, int c, int d, String e, String f, int g, int h, String i) throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.hw.results.ess.ESSDetailsResult queryEssDetails(String d) throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.hw.results.ServerMappingResult queryHardwareMapping() throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.hw.results.ess.ESSPathStateResult queryPathState(com.ibm.csm.common.hw.base.ess.ESSPathIdentification p) throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.hw.results.ServerMappingResult refreshHardwareConfig(String l) throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.hw.results.ServerMappingResult removeHardwareMapping(String l) throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.hw.results.ServerMappingResult updateHardwareMapping(String[] p) throws com.ibm.csm.common.CSMException;
}
