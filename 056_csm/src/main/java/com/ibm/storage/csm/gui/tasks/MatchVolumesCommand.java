/*
 * Asks the EC manager for the volumes under the given element ids that match a mask, and records
 * the result. On success it builds a two-column VolumeProtectionTable, one row per volume, caches
 * it under the key and outputs an XML stub naming that key. Readers fetch the rows from the cache
 * by key.
 */
package com.ibm.storage.csm.gui.tasks;

import com.ibm.csm.client.CSMClient;
import com.ibm.csm.common.CSMException;
import com.ibm.csm.common.Element;
import com.ibm.csm.common.results.query.ElementCatalogResult;
import com.ibm.storage.csm.gui.servlet.table.CachedTableManager;
import com.ibm.storage.csm.gui.servlet.table.Row;
import com.ibm.storage.csm.gui.servlet.table.VolumeProtectionTable;
import com.ibm.storage.csm.gui.util.XMLUtils;

/**
 * Finds the volumes matching a mask and caches them in a volume
 * protection table.
 */
public class MatchVolumesCommand extends Query {
     private String[] elementIDs;
     private String volumeMask;
     private String key;
     
    /* Constructors */

    public MatchVolumesCommand(String[] elementIDs, String volumeMask, String key) {
        super();
        this.elementIDs = elementIDs;
        this.volumeMask = volumeMask;
        this.key = key;
    }
    
	public void doWork() {

		CSMClient client = getClient();
		try {
	        ElementCatalogResult result = client.getECMgr().getVolumeElementsWithMask(elementIDs, volumeMask);
	        // A non-zero result type is recorded alone; no table is cached and no output is set.
	        if(result.getResultType() != 0) {
	            addResult(result);
	            return;
	        }
	        
	        addResult(result);
	        
	        Element[] elements = (Element[])result.getEntities(); 
	        // The table is sized to the volume count, and each row is placed at its volume's
	        // index.
	        VolumeProtectionTable vpt = new VolumeProtectionTable(elements.length, 2);
	        CachedTableManager cache = CachedTableManager.getInstance();
	        // The table is cached and the output set while its lock is held, so code that finds it
	        // in the cache and synchronizes on it waits until rows are filled and sorted.
	        synchronized(vpt) {
	        	cache.insertCachedTable(key, vpt);
	        	setOutput("<result id=\"volumeProtection\" key=\""+key+"\" ></result>");
	        
		        for(int i=0; i < elements.length; i++) {
		            // we can now assign an element back to the cached table and pass that.
		            StringBuffer sb = new StringBuffer();
		            sb.append(XMLUtils.createOpenTag("Role", new String[]{
		                    "volume",elements[i].getElementID(),"userName", 
		                    elements[i].getNickname()}));
		            sb.append(XMLUtils.createCloseTag("Role"));
	                // Column 0 holds a Role tag with the volume id and nickname, and column 1
	                // holds "true" or "false" for protection; protected volumes start selected.
	                Row row = new Row(new String[] {sb.toString(), String.valueOf(elements[i].isProtected())});
		            row.setLinkedObject(elements[i]);
		            if(elements[i].isProtected()) {
		                row.setSelected(true);
		            }
	                vpt.setRow(row, i);
		        }
		        // sort this table
		        vpt.sort(0, 1, 1);
	        }
		} catch ( CSMException e ) {
			logger.error("doWork", "An error occurred while matching", e);
			addException(e);
		}
	}
}
