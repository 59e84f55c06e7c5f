/*
 * Gathers the node data of a security table into three lists: one for storage plex entries, one
 * for storage facility entries, and one holding both. The constructor fills all three once, and
 * the getters return those same lists rather than copies.
 */
package com.ibm.storage.ess.ni.messageRouter.securityTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NISecurityTableAllNodes implements Serializable 
{
    private static final long serialVersionUID = 1L;
    
    private List smcList;
    private List konaList;
    
    /**
     * Gets the plex node data first, then the facility node data, so plex data always comes before
     * facility data here.
     */
    private List allEntries = new ArrayList();
    
    public NISecurityTableAllNodes(NISecurityTable securityTable)
    {
        smcList = new ArrayList();
        List smcs = securityTable.getAllStoragePlexEntries();
        Iterator iter = smcs.iterator();
        while (iter.hasNext())
        {
            NISecurityTableNodeEntry smcEntry = (NISecurityTableNodeEntry)iter.next();
            // Null entries in either source list are skipped, so the lists can be shorter than the
            // lists the table returns.
            if (smcEntry != null)
            {
                NISecurityTableNodeData nodeData = smcEntry.getNodeData();
                smcList.add(nodeData);
                allEntries.add(nodeData);
            }
        }
        
        konaList = new ArrayList();
        List sfPairs = securityTable.getAllStorageFacilityEntries();
        iter = sfPairs.iterator();
        while (iter.hasNext())
        {
            NISecurityTableStorageFacilityEntry konaEntry = (NISecurityTableStorageFacilityEntry)iter.next();
            if (konaEntry != null)
            {
                NISecurityTableNodeData nodeData = konaEntry.getNodeData();
                konaList.add(nodeData);
                allEntries.add(nodeData);
            }
        }
    }
    
    public List getSMCs()
    {
        return smcList;
    }
    
    public List getSfList()
    {
        return konaList;
    }
    
    public List getAllEntries()
    {
        return allEntries;
    }
}
