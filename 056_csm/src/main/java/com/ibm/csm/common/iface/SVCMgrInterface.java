/*
 * The SVC mapping calls. They have the same five names as ESSMgrInterface's mapping calls, but
 * queryHardwareMapping returns SVCServerMappingResult instead of ServerMappingResult.
 */
package com.ibm.csm.common.iface;

public interface SVCMgrInterface {
    com.ibm.csm.common.hw.results.ServerMappingResult addHardwareMapping(String[] p) throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.hw.results.svc.SVCServerMappingResult queryHardwareMapping() throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.hw.results.ServerMappingResult refreshHardwareConfig(String l) throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.hw.results.ServerMappingResult removeHardwareMapping(String l) throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.hw.results.ServerMappingResult updateHardwareMapping(String[] p) throws com.ibm.csm.common.CSMException;
}
