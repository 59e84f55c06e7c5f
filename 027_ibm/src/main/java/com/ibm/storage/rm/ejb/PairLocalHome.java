package com.ibm.storage.rm.ejb;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home inteface for the Pair EJB entity finders and creators.<p>
 *
 */
public interface PairLocalHome extends javax.ejb.EJBLocalHome {

    /**
     * Creates a Pair EJB based on the pair information passed in.
     *
     * @param sourceID The identifier of the source volume for the pair.
     * @param targetID The identifier of the target volume for the pair.
     * @param sessionName The name of the replication session between the pair.
     * @param copysetID The copyset identifier for the Pair.
     * @return The local interface for the Pair.
     * @throws CreateException An error occurred creating the Pair.
     */
    public PairLocal create(String sourceID, String targetID, String sessionName, String copysetID)
        throws javax.ejb.CreateException;
    
    /**
     * Returns the local interface for the Pair EJB specified by the input primary key.
     *
     * @param pk The EJB primary key of the desired Pair EJB.
     * @return The local interface of the desired Pair EJB.
     * @throws javax.ejb.FinderException An error occurred locating the Pair EJB. 
     */
    public PairLocal findByPrimaryKey(PairKey pk)
        throws FinderException;
    
    /**
     * Returns a collection of the Pair EJBs based on the source 
     * and target volume relationship.  This method may return more than one pair
     * if there is more than one replication session between the volumes.
     *
     * @param sourceID The identifier of the source volume of the desired Pair EJBs.
     * @param targetID The identifier of the target volume of the desired Pair EJBs.
     * @return The local interfaces of the desired Pair EJBs.
     * @throws FinderException An error occurred locating the Pair EJB. 
     */
    public java.util.Collection findBySourceAndTarget(String sourceID, String targetID)
        throws FinderException;
    
    /**
     * Returns a collection of the Pair EJBs based on the states of the pairs and which driver 
     * they belong to.
     *
     * @param driverID The ID of the driver of interest.
     * @param state The state of the pair.
     * @param isShadowing Whether or not the pair has successfully completed an initial copy.
     * @return The local interfaces of the desired Pair EJBs.
     * @throws FinderException An error occurred locating the Pair EJB. 
     */
    public java.util.Collection findPairsByStateInDriver(String driverID,  String state, String isShadowing)
            throws FinderException;
    
    /**
     * Returns at most one pair, because the three arguments are exactly the fields of PairKey. If
     * no pair matches, it throws FinderException.
     */
    public PairLocal findBySourceTargetAndSession(String sourceID, String targetID, String sessionName)
            throws FinderException;
    
    /**
     * The Collection finders return local interfaces, and an empty collection means no pair
     * matched.
     */
    public java.util.Collection findAllPairsByDriver(String driverID, String state)
            throws FinderException;
    
    public java.util.Collection findAllPairsByCopyset(String copysetID, String state)
            throws FinderException;
    
    /**
     * isShadowing is a String parameter here, as it is in findPairsByStateInDriver and
     * findAllPairsByState.
     */
    public java.util.Collection findPairsByStateAndPendingState(String driverID, String state,
           String pendingState, String isShadowing)
            throws FinderException;
    
    /**
     * Unlike the four-argument create, this one sets no copyset ID and no default state, pending
     * state or timestamp.
     */
    public PairLocal create(String sourceID, String targetID, String sessionName)
            throws javax.ejb.CreateException;

    /**
     * This finder takes state as a boolean, unlike the other finders, where state is a String.
     */
    public java.util.Collection findAllPairsByIsShadowing(String driverID, String isShadowing, boolean state)
        throws FinderException;
    
    public java.util.Collection findAllPairsByState(String driverID, String isShadowing, String state)
    throws FinderException;

    public java.util.Collection findPairBySessionName(String sessionName)
    throws FinderException;
    
    /**
     * Takes the same arguments as findAllPairsByDriver; the copyset variant below takes the same
     * arguments as findAllPairsByCopyset.
     */
    public java.util.Collection findAllPairsByDriverForRead(String driverID, String state)
    throws FinderException;
    
    public java.util.Collection findAllPairsByCopysetsForRead(String copysetID, String state)
            throws FinderException;

}
