package com.ibm.storage.rm.selection;

import com.ibm.storage.management.ec.common.Element;
import com.ibm.storage.mdrm.base.CmdResult;

import java.util.Collection;

/**
 * Class which provides base methods to check compatibility of volumes and to choose a set of targets to be used with a set of sources
 */
public abstract class BaseChooserRules {
    Collection targets = null;
    /**
     * Compatible is 0 here, while ChooserRules uses MATCH_OK = 1 for the same meaning.
     */
    public static final int VOLUMES_COMPATIBLE = 0;
    
    public BaseChooserRules(Collection targets){
    	// The collection is kept by reference, not copied.
    	setTargets(targets);
    }

	public Collection getTargets() {
		return targets;
	}

	public void setTargets(Collection targets) {
		this.targets = targets;
	}
	
	/**
	 * Finds a target for the given source
	 * 
	 * @param source object in the candidate source set
	 * 
	 * @return the result of the target search
	 */
	public abstract FindTargetResult findTarget(Element source, String sessionName, String copysetID, String volID);

    /**
     * Checks whether the source and target volumes are compatible
     * 
     * @return the result of the compatibility check
     */
    public abstract CmdResult isCompatible(Element source, Element target, String sessionName,String copysetID, String volID);

}
