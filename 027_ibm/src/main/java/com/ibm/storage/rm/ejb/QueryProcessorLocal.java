package com.ibm.storage.rm.ejb;

import com.ibm.storage.rm.base.AvailableCmdsResult;
import com.ibm.storage.rm.base.CopysetInfo;
import com.ibm.storage.rm.base.GetCopyRulesResult;
import com.ibm.storage.rm.base.PairInfo;
import com.ibm.storage.rm.base.SequenceInfo;
import com.ibm.storage.rm.base.SessionInfo;

import javax.ejb.EJBLocalObject;

/**
 * This is the local interface of the query processor.
 */
public interface QueryProcessorLocal extends EJBLocalObject {

    /**
     * @@ method: getSessionInfo getSessionInfo
     *
     * @param sessionName 
     *
     * @return the value 
     */
    SessionInfo getSessionInfo(String sessionName);

    /**
     * @@ method: getNonApprovedCopysets getNonApprovedCopysets Get non-approved copysets
     *
     * @param sessionName session name
     *
     * @return the value 
     */
    CopysetInfo getNonApprovedCopysets(String sessionName);
    
    /**
     * @@ method: getInvalidCopysets getInvalidCopysets Get invalid copysets
     *
     * @param sessionName session name
     *
     * @return the value 
     */
    CopysetInfo getInvalidCopysets(String sessionName);

    /**
     * @@ method: getPairInfo getPairInfo returns a PairInfo structure 
     *
     * @param sessionName 
     * @param pairName 
     *
     * @return the value 
     */
    PairInfo getPairInfo(String sessionName, String pairName);

    /**
     * @@ method: getAvailableCopyRules getAvailableCopyRules - return all the copy Rules definitions available for the system. 
     *
     *
     * @return the value 
     */
    GetCopyRulesResult getAvailableCopyRules();

    /**
     * @@ method: getAllCopysets getAllCopysets
     *
     * @param sessionName 
     *
     * @return the value 
     */
    CopysetInfo getAllCopysets(String sessionName);

    /**
     * @@ method: getAvailableCommands getAvailableCommands
     *
     * @param sessionName 
     *
     * @return the value 
     */
    AvailableCmdsResult getAvailableCommands(String sessionName);

    /**
     * @@ method: getSequenceInfo getSequenceInfo returns sequence info
     *
     * @param sessionName 
     * @param seqName 
     *
     * @return the value 
     */
    SequenceInfo getSequenceInfo(String sessionName, String seqName);

    /**
     * @@ method: getPairInfoByCopyset getPairInfoByCopyset returns a PairInfo structure
     *
     * @param sessionName 
     * @param copysetName 
     *
     * @return the value 
     */
    PairInfo getPairInfoByCopyset(String sessionName, String copysetName);

    /**
     * @@ method: getAllCopysetsForGenerate getAllCopysetsForGenerate
     *
     * @param sessionName 
     *
     * @return the value 
     */
    CopysetInfo getAllCopysetsForGenerate(String sessionName);
}
