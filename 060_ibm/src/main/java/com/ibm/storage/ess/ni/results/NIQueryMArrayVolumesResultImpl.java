/*
 * Holds the volume IDs found for one MArray and can merge several such results into one. combine
 * walks an array of results and skips null entries. It gathers the volume IDs of successful
 * results without duplicates and marks the merged result failed if any input failed. The merged
 * result keeps this instance's MArray ID, not the IDs of its inputs. toString lists the IDs, or
 * only summarizes them when there are more than 16.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIQueryMArrayVolumesResult;
import com.ibm.storage.ess.ni.identifiers.NIMArrayID;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NIQueryMArrayVolumesResultImpl extends NIResultImpl implements NIQueryMArrayVolumesResult {   
    private static final long serialVersionUID = 1L;
    
    private NIMArrayID id;

    private List volumeIDs;
    

    public NIQueryMArrayVolumesResultImpl(NIMArrayID id,
                                          List volumeIDs,
                                          boolean success, 
                                          long           errorcode) {
        super(success,errorcode);
        this.id=id;
        this.volumeIDs=volumeIDs;
    }

    /**
     * Leaves volumeIDs null, so a result built this way must not reach combine as a successful
     * input, because combine iterates its list.
     */
    public NIQueryMArrayVolumesResultImpl(NIMArrayID id,
    								      boolean success, 
    								      long           errorcode) {
    	super(success,errorcode);
    	this.id=id;
    }

    public NIMArrayID getMArrayID() {
        return id;   
    }

    public List getVolumeIDs() {
        return volumeIDs;
    }

    /**
     * If several inputs fail, the code of the last failing one is kept. Example: inputs A
     * (success, [v1, v2]), null, B (success, [v2, v3]) give [v1, v2, v3], success true, code 0.
     */
    public Object combine(Object[] objects) {
        List list=new ArrayList(0);
        boolean success=true;
        int code=0;

        for (int i = 0; i < objects.length; i++) {
            if(objects[i] == null) continue;
            
            NIQueryMArrayVolumesResultImpl r=(NIQueryMArrayVolumesResultImpl)objects[i];
            // A failed input adds no volumes, but successful inputs before and after it still do.
            if(!r.isSuccessful()) {
                success=false;
                code=r.getCode();
            } else {
                Iterator it=r.getVolumeIDs().iterator();
                while(it.hasNext()) {
                    Object o=it.next();
                    // contains compares with equals in a linear scan, so the first occurrence of
                    // each ID keeps its position.
                    if (!list.contains(o)){ //Weed out duplicates
                    	list.add(o);
                    }
                }
            }
        }
        return new NIQueryMArrayVolumesResultImpl ( id,  list,
                success, code);
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(super.toString());
        sb.append("; NIQueryMArrayVolumesResultImpl[ MArrayID: " +  id);
        // Above 16 IDs only the count and the class name of the first element are printed. The
        // size check guarantees that get(0) exists.
        if (volumeIDs != null && volumeIDs.size()>16) {
	        Class c = volumeIDs.get(0).getClass();
	        sb.append("; VolumeIDs: "+volumeIDs.size()+" instances of "+c.getName());
        }
        else {
	        sb.append("; VolumeIDs: " +  volumeIDs);
        }
        sb.append("]");
        
        return sb.toString();
    }
}
