package com.ibm.storage.hw.pathmgt.ess;

import javax.ejb.EJBLocalObject;

/**
 * Local view of one path. pathID and serverLocation have getters only here.
 */
public interface ESSPathLocal extends EJBLocalObject {
    /**
     * Get the type of the path; part of the primary key.
     */
    public Integer getPathType();

    /**
     * Set the type of the path.
     */
    public void setPathType(Integer pathType);

    /**
     * Get the source ports for the path.
     * 
     * @return String[]
     */
    public String[] getSourcePorts();

    /**
     * The array is passed on as given.
     */
    public void setSourcePorts(String[] sourcePorts);

    /**
     * Get the target ports for the path.
     * 
     * @return String[]
     */
    public String[] getTargetPorts();

    public void setTargetPorts(String[] targetPorts);

    /**
     * Get the state of the path.
     * 
     * @return Integer
     */
    public Integer getPathState();

    /**
     * Accepts null, as the Integer type allows.
     */
    public void setPathState(Integer pathState);

    /**
     * Get the server location for the path
     * 
     * @return String
     */
    public String getServerLocation();

    /**
     * Get the path identification string
     * 
     * @return String
     */
    public String getPathID();
}
