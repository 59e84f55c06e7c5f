package com.ibm.storage.rm.ejb;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * This is the home interface for the session
 */
public interface SessionLocalHome extends EJBLocalHome {

    /**
     * schema: create 
     *
     * @param sessionName 
     *
     * @return the value
     *
     * @throws CreateException exception information
     */
    SessionLocal create(String sessionName) throws CreateException;

    /**
     * schema: findByPrimaryKey 
     *
     * @param key 
     *
     * @return the value
     *
     * @throws FinderException exception information
     */
    SessionLocal findByPrimaryKey(java.lang.String key) throws FinderException;

    /**
     * schema: create a session with copy rules and pool criteria
     *
     * @param name            name of the session
     * @param rulesSource     copy rules
     * @param poolCriteria    pool criteria
     * @param state           session state
     * @param description     description of this session
     * @param approveGen      true if generated copysets are approved by default
     *
     * @return the value
     *
     * @throws CreateException exception information
     */
    SessionLocal create(String name, com.ibm.storage.rm.base.policy.CopyRules rulesSource, java.util.Hashtable poolCriteria, String state,
                              String description, boolean approveGen)
                                      throws CreateException;

    /**
     * schema: findAllSessions findAllSessions - return all sessions in the repository
     *
     *
     * @return the value
     *
     * @throws FinderException exception information
     */
    java.util.Collection findAllSessions() throws FinderException;

    /**
     * schema: findSessionForRead find one by name
     *
     * @param key 
     *
     * @return the value
     *
     * @throws FinderException exception information
     */
    SessionLocal findSessionForRead(String key) throws FinderException;
}
