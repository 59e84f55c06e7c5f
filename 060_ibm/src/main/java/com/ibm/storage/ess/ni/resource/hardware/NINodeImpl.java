package com.ibm.storage.ess.ni.resource.hardware;

import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.application.resource.hardware.NINode;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.hardware.NINodeID;
import com.ibm.storage.ess.ni.util.NIHardwareStateCombineUtil;
import com.ibm.storage.ess.ni.util.NIMtmsParser;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Implementation of a Node
 * 
 */
public class NINodeImpl extends NIAbstractHardwareResource implements NINode {

	/**
	 * Fixed at 1, so serialized forms stay compatible only while the field layout is unchanged.
	 */
	private static final long serialVersionUID = 1L;

    private String licRelease;
    private String licBundle;
	private int memory;
    private int nodeNum;
    private int procNum;
    private int procType;

    private static final String NODE_ATTR_LIC_BUNDLE = "LIC Bundle";
    private static final String NODE_ATTR_MEMORY = "Memory";
    private static final String NODE_ATTR_NUM_OF_PROC = "Number of Processors";
    private static final String NODE_ATTR_NODE_NUM = "Node ID";
    private static final String PROC_TYPE_POWER7_IDENTITY = "8205-E6C";
    private static final String PROC_TYPE_POWER7_PLUS_IDENTITY = "8205-E6D";

    /**
     * Constructor.
     * @param sfID The storage facility ID for this resource.
     * @param parent This resource's parent.  May be <code>null</code>.
     * @param isContainer <code>true</code> if the resource is a container, <code>false</code> if it is not.
     * @param displayID The user-readable ID of this resource.
	 * @param attrs List of all common attributes.
	 * @param childrenIds IDs of all this resource's children.  Will be <code>null</code> if this resource is not a container.
     * @param getServiceableEvt If <code>true</code>, this resource should attempt to retrieve its associated serviceable events.
     */
    public NINodeImpl( NIStorageFacilityID sfID, NIHardwareResource parent,
                       boolean isContainer, String displayID, Hashtable attrs,
                       String[] childrenIds, boolean getServiceableEvt ) {
		
        super( sfID, parent, isContainer, displayID, attrs, childrenIds, getServiceableEvt );
	}
	
	/**
	 * @see com.ibm.storage.ess.ni.application.resource.hardware.NINode#getProcessorConfig()
	 */
	public int getProcessorConfig() {
        return procNum;
	}

	/**
	 * @see com.ibm.storage.ess.ni.application.resource.hardware.NINode#getProcessorType()
	 */
	public int getProcessorType() {
        return procType;
	}

    /**
     * @see com.ibm.storage.ess.ni.application.resource.hardware.NINode#getLICBundle()
     */
    public String getLICBundle() {
        return licBundle;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.resource.hardware.NINode#getLICRelease()
     */
    public String getLICRelease() {
        return licRelease;
    }

	/**
	 * @see com.ibm.storage.ess.ni.application.resource.hardware.NINode#getTotalMemory()
	 */
	public int getTotalMemory() {
	    return memory;
	}

    /**
     * @see NIAbstractHardwareResource#buildID()
     */
    protected void buildID() {

        rsrcID = new NINodeID( sfID, displayID );
    }

	public void setSpecialAttrs(Hashtable attrs) {
		
	    // The release is set to "R7.4" on every call; no attribute overrides it.
	    licRelease = "R7.4";
	    
        // Attributes missing from attrs leave licBundle, memory, procNum and nodeNum at their
        // previous values.
        setCommonAttrs( attrs );
        
		// Retrieve the LIC Bundle attribute for the node.
		if( attrs.containsKey( NODE_ATTR_LIC_BUNDLE ) ) {
	        licBundle = this.getAttrVal( attrs, NODE_ATTR_LIC_BUNDLE );
		}

		// Retrieve the memory attribute
		if( attrs.containsKey( NODE_ATTR_MEMORY ) ) {
			// Strips every "MB" and the surrounding blanks, so "16384 MB" gives 16384. The match
			// is case-sensitive, and any other leftover text makes parseInt throw
			// NumberFormatException.
			String memStr = getAttrVal( attrs, NODE_ATTR_MEMORY ).replaceAll( "MB", "" ).trim();
			this.memory =Integer.parseInt(memStr);
		}

		// retrieve the number of processors attribute
        if( attrs.containsKey( NODE_ATTR_NUM_OF_PROC ) ) {
        
            int num = Integer.parseInt( getAttrVal( attrs, NODE_ATTR_NUM_OF_PROC ) );
        
            // The processor count is stored as a code, not a count: 2 gives 1, 4 gives 2, 8 gives
            // 3, 16 gives 4, and anything else gives 0.
            switch ( num ) {
                
                case 2:
					procNum =1;
					break;
				
                case 4:
					procNum =2;
					break;
				
                case 8:
					procNum =3;
					break;
				
                case 16:
					procNum =4;
					break;
				
                default:
					procNum =0;
					break;
			}
		}
		
		// retrieve the node number
        if( attrs.containsKey( NODE_ATTR_NODE_NUM ) ) {
        
            String nodeStr = getAttrVal( attrs, NODE_ATTR_NODE_NUM );

            // Must be a plain decimal integer, or parseInt throws NumberFormatException.
            nodeNum = Integer.parseInt( nodeStr );
        }
        
		// procType is 1 when the type-model equals PROC_TYPE_POWER7_IDENTITY, 0 for
		// PROC_TYPE_POWER7_PLUS_IDENTITY, and -1 for any other or absent MTMS. The comparison
		// ignores case.
		if( super.mtms != null){
		    NIMtmsParser mtmsParser = new NIMtmsParser( mtms );
		    // Type "8205" and model "E6C" give "8205-E6C".
		    String identification = mtmsParser.getType() + "-" + mtmsParser.getModel();
		    if(PROC_TYPE_POWER7_IDENTITY.equalsIgnoreCase( identification ) ){
		        procType = 1;
		    }else if(PROC_TYPE_POWER7_PLUS_IDENTITY.equalsIgnoreCase( identification ) ){
		        procType = 0;
		    }else{
		        procType = -1;
		    }
		}else{
		    procType = -1;
		}
    }
    
    public int getNodeNum(){
    	return nodeNum;
    }
    
    /**
     * Folds the states of child drives whose IDs match the pattern, e.g. "ABC-CEC0AHD1", into this
     * node's state, overwrites that state and flags it combined. Always returns a one-element
     * array holding this node.
     */
    public NIHardwareResource[] getCombinedHardwareResource(){
        String objExp = "^\\w+-CEC\\d+\\wHD\\d+$";
        int state = this.getState();
        ArrayList nodeDriveList = new ArrayList();
        NIHardwareStateCombineUtil.queryChildrenListByChildExp( nodeDriveList, objExp, this );
        int childState = NIHardwareStateCombineUtil.combineNodeDriveState( nodeDriveList );
        int combinedState = NIHardwareStateCombineUtil.combineRelatedToNodeState( state, childState );
        this.setState( combinedState );
        this.setCombined( true );
        NIHardwareResource[] combinedObjects = new NIHardwareResource[1];
        combinedObjects[0] = this;
        return combinedObjects;
    }
}
