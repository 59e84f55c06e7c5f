package com.ibm.storage.rm.ejb;

import javax.ejb.EJBLocalObject;

/**
 * This is the local interface of the session bean.
 */
public interface SessionLocal extends EJBLocalObject {

    /**
     * schema: getter getter
     *
     *
     * @return the value
     */
    com.ibm.storage.rm.base.policy.CopyRules getCopyRules();

    /**
     * schema: setter setter
     *
     * @param rulesSource 
     */
    void setCopyRules(com.ibm.storage.rm.base.policy.CopyRules rulesSource);

    /**
     * schema: - searches for drivers with the given seq. #
     *
     * @param seq          sequence number
     * @param sessionName  session name
     *
     * @return the value
     */
    java.util.Collection retrieveDriversBySequenceNumber(String seq, String sessionName);

    /**
     * @@ method: getSessionName 
     *
     *
     * @return the value 
     */
    String getSessionName();
    
    /**
     * @@ method: getCmdBeingProcessed getter setter
     *
     *
     * @return the value 
     */
    String getCmdBeingProcessed();

    /**
     * @@ method: setCmdBeingProcessed 
     *
     * @param cmd 
     */
    void setCmdBeingProcessed(String cmd);

    /**
     * @@ method: getDescription getter setter
     *
     *
     * @return the value 
     */
    String getDescription();

    /**
     * @@ method: setDescription 
     *
     * @param description 
     */
    void setDescription(String description);
    
    /**
     * @@ method: getNumActiveDrivers getter setter
     *
     *
     * @return the value 
     */
    int getNumActiveDrivers();

    /**
     * @@ method: setNumActiveDrivers 
     *
     * @param num 
     */
    void setNumActiveDrivers(int num);
    
    /**
     * schema: getState derive the state of the session
     *
     *
     * @return the value
     */
    String getState();
    

    /**
     * @@ method: getApproveGeneratedCopysets getApproveGeneratedCopysets
     *
     *
     * @return the value 
     */
    boolean getApproveGeneratedCopysets();

    /**
     * @@ method: setApproveGeneratedCopysets 
     *
     * @param b 
     */
    void setApproveGeneratedCopysets(boolean b);
    
    /**
     * @@ method: getPoolCriteria getter setter
     *
     *
     * @return the value 
     */
    java.util.Hashtable getPoolCriteria();

    /**
     * @@ method: setPoolCriteria 
     *
     * @param aTable 
     */
    void setPoolCriteria(java.util.Hashtable aTable);
    
    /**
     * Get the in use value.
     */
    boolean getInUse();

    /**
     * Set the in use value.
     */
    void setInUse(boolean inuse);
    
    
    /**
     * @@ method: getSessionNameforRead 
     *
     *
     * @return the value 
     */
    public String getSessionNameforRead();
          
    /**
     * @@ method: getInGenerate getter setter
     *
     *
     * @return the value 
     */
    String getInGenerate();
    
    /**
     * @@ method: setInGenerate 
     *
     * @param inGenerate 
     */
    void setInGenerate(String inGenerate);
            
}
