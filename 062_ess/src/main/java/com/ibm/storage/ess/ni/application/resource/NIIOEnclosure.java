package com.ibm.storage.ess.ni.application.resource;

import java.util.List;

/**
 * getServer gives UNKNOWN_SERVER (-1) when the server is unknown, and getLogicalName gives null
 * when the name is unknown; both need checking.
 */
public interface NIIOEnclosure extends NIEnclosure
{
    // constants for unknown server
    public static final int UNKNOWN_SERVER = -1;

    //return enclosure number
    public int getEnclosureNumber();
    
    //return PCID
    public int getProcessorComplexID();

    //return an array of interface IDs 
    public int[] getInterfaceIDs();
    
    //get the number of enclosure slots
    public int getNumberOfEnclosureSlots();

    /**
     * Return the state (not installed, online, offline) of the fbm enclosure.
     *
     * @return <code>FBMEnclosureFoundation.APU_NOT_INSTALLED</code> if the fbm enclosure is not installed,
     * <code>FBMEnclosureFoundation.APU_ONLINE</code> if the fbm enclosure is installed and online, or
     * <code>FBMEnclosureFoundation.APU_OFFLINE</code> if the fbm enclosure is installed and offline.
     */
    public int getEnclosureState();
    

    /**
     * Return the server number enclosure.
     * @return server number or <code>UNKNOWN_SERVER</code>.
     */
    public int getServer();
    
    /**
     * Returns the logical name of the enclosure. If the logical name is unknown, null is returned.
     * 
     * @return the enclosure's logical name or null if unknown.
     */
    public String getLogicalName();
    
    /**
     * returns a list of zHyperLink ports (NIIOPort) which are installed in this IO enclosure.
     * @return a list (java.util.List) of port objects
     */
    public List getZHyperLinkPorts();
    
}
