/*
 * Holds a card resource whose ID is built from the facility and display ID, records whether the Z
 * Series feature code attribute reads installed, and combines hardware states around the card.
 * getCombinedHardwareResource derives the partner card's display ID and merges the two cards'
 * states. It then walks the UPS pair of each rack under the box object, merging each UPS state
 * with its FB children and the card state, and marks each UPS combined before returning them.
 * Until setSpecialAttrs runs, isZSeriesFeatureCodeInstalled reports the field default false.
 */
package com.ibm.storage.ess.ni.resource.hardware;

import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.application.resource.hardware.NIRPCCard;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.hardware.NIRPCCardID;
import com.ibm.storage.ess.ni.util.NIHardwareStateCombineUtil;

import java.util.ArrayList;
import java.util.Hashtable;

public class NIRPCCardImpl extends NIAbstractHardwareResource implements NIRPCCard {
	
	private static final long serialVersionUID = 1L;



    /**
     * Whether the Z-Series feature code is installed.
     */
    private boolean isZSeriesCodeInstalled;
    
    /**
     * Attribute key looked up in the map passed to setSpecialAttrs; its value is compared with
     * ATTR_VALUE_Z_CODE_INSTALLED ignoring case.
     */
    private static final String ATTR_Z_SERIES_FEATURE_CODE = "Z Series Feature Code";
    private static final String ATTR_VALUE_Z_CODE_INSTALLED = "installed";
    

	/**
	 * Constructor.
	 * @param sfID The storage facility ID for this resource.
	 * @param parent This resource's parent.  May be <code>null</code>.
	 * @param isContainer <code>true</code> if the resource is a container, <code>false</code> if it is not.
	 * @param displayID The user-readable ID of this resource.
	 * @param attrs List of all common attributes.
	 * @param childrenIds IDs of all this resource's children.
	 * @param getServiceableEvt If <code>true</code>, this resource should attempt to retrieve its associated serviceable events.
	 */
	public NIRPCCardImpl(NIStorageFacilityID sfID, NIHardwareResource parent, 
			             boolean isContainer, String displayID, Hashtable attrs,
			             String[] childrenIds, boolean getServiceableEvt) {
		
		super( sfID, parent, isContainer, displayID, attrs, childrenIds, getServiceableEvt );
	}

	@Override
	protected void buildID() {

		rsrcID =new NIRPCCardID( sfID, displayID );
	}

	@Override
	public void setSpecialAttrs(Hashtable attrs) {
		
        setCommonAttrs( attrs );

        // Reset first, so a repeated call with a map that lacks the key or holds another value
        // gives false rather than a stale true.
        this.isZSeriesCodeInstalled = false;
        
        if ( attrs.containsKey( ATTR_Z_SERIES_FEATURE_CODE ) ) {
            
            // Only that exact word, in any letter case, counts: "Installed" gives true, while "not
            // installed" gives false.
            if ( ATTR_VALUE_Z_CODE_INSTALLED.equalsIgnoreCase( getAttrVal( attrs, 
                        ATTR_Z_SERIES_FEATURE_CODE ) ) ) {
                
                this.isZSeriesCodeInstalled = true;
            }
        }
	}

	public boolean isZSeriesFeatureCodeInstalled() {

        return this.isZSeriesCodeInstalled;
	}
	
    /**
     * Returns null, not an empty array, when the display ID does not match the card pattern or
     * when no UPS object is found; otherwise it returns the UPS objects whose state was
     * overwritten.
     */
    public NIHardwareResource[] getCombinedHardwareResource(){
        NIHardwareResource[] combinedObjects = null;
        ArrayList combinedObjs = new ArrayList();
        String rpcId = this.getDisplayID();
        // The pattern guarantees a '-' before the rack part and a digit at the end, which the
        // substring and parseInt steps below rely on.
        if( !rpcId.matches( "^\\w+-R\\d+RPC\\d+$" ) ){
            return combinedObjects;
        }
        // Only the last character is read, e.g. "X-R1RPC0" gives 0 and the partner ID becomes
        // "X-R1RPC1"; any non-zero last digit pairs with 0.
        int rpcNo = Integer.parseInt( rpcId.substring( rpcId.length() - 1, rpcId.length() ) );
        int rpcNo2 = ( ( rpcNo == 0 ) ? 1 : 0 );
        String rpcId2 = rpcId.substring( 0, rpcId.length() - 1 ).concat( String.valueOf( rpcNo2 ) );
        int combinedRPCState = -1;
        NIHardwareResource rpcObj0 = null;
        NIHardwareResource rpcObj1 = null;
        // Both cards are fetched by display ID; either may come back null, and combineRpcState
        // receives them as they are.
        rpcObj0 = NIHardwareStateCombineUtil.fetchHardwareObjById( this.getSFID(), rpcId );
        rpcObj1 = NIHardwareStateCombineUtil.fetchHardwareObjById( this.getSFID(), rpcId2 );
        combinedRPCState = NIHardwareStateCombineUtil.combineRpcState( rpcObj0, rpcObj1 );
        // The box ID is everything before the first '-', e.g. "X" for "X-R1RPC0".
        String boxId = rpcId.substring( 0, rpcId.indexOf( "-" ) );
        NIHardwareResource boxObj = null;
        boxObj = NIHardwareStateCombineUtil.fetchHardwareObjById( this.getSFID(), boxId );
        NIHardwareResource upsObj1 = null;
        NIHardwareResource upsObj2 = null;
        if( boxObj != null ){
        	String[] childrens = boxObj.getChildrenIdList();
        	if( childrens != null && childrens.length > 0 ){
        		// Each child of the box counts as one rack, numbered from 1, so racks are probed
        		// as R1 to Rn without reading the child IDs themselves.
        		int rackNumber =childrens.length;
        			for( int i=1; i<=rackNumber; i++ ){
        				// For box "X" and rack 1 this yields "X-R1RUPS1" and "X-R1RUPS2"; IDs with
        				// no fetched object are skipped below.
        				String upsId1 = boxId.concat( "-" ).concat( "R" ).
        						concat( String.valueOf( i ) ).concat( "RUPS1" );
        				String upsId2 = boxId.concat( "-" ).concat( "R" ).
        						concat( String.valueOf( i ) ).concat( "RUPS2" );
                        upsObj1 = NIHardwareStateCombineUtil.fetchHardwareObjById( this.getSFID(), upsId1 );
                        upsObj2 = NIHardwareStateCombineUtil.fetchHardwareObjById( this.getSFID(), upsId2 ); 
                        // The cast requires the fetched object to extend
                        // NIAbstractHardwareResource, because setState and setCombined are called
                        // through that class.
                        if( upsObj1 != null ){
                        	( ( NIAbstractHardwareResource )upsObj1 ).setState( combineStateWithUPSObj( upsObj1, upsId1,
                        			combinedRPCState) ); 
                        	( ( NIAbstractHardwareResource )upsObj1 ).setCombined( true );
                        	combinedObjs.add( upsObj1 );
                        }
                        if( upsObj2 != null ){
                        	( ( NIAbstractHardwareResource )upsObj2 ).setState( combineStateWithUPSObj( upsObj2, upsId2,
                        			combinedRPCState) );
                        	( ( NIAbstractHardwareResource )upsObj2 ).setCombined( true );
                        	combinedObjs.add( upsObj2 );
                        }
        			}
        		}
        }
        if( combinedObjs.size() > 0 ){
        	combinedObjects = new NIHardwareResource[combinedObjs.size()];
        	combinedObjects =( ( NIHardwareResource[] )combinedObjs.toArray( combinedObjects ) );
        }
        return combinedObjects;
    }

    /**
     * Merges one UPS state with its FB children and the card state. For "X-R1RUPS1" the index of
     * "UPS" is 5 and upsNum is "1". The header drops the 'R' before UPS to give "X-R1FB1", so
     * "X-R1FB11" to "X-R1FB13" are fetched, and absent ones are left out of the list passed to
     * combineBsmState.
     */
    private int combineStateWithUPSObj(NIHardwareResource upsObj, String upsId, int combinedRPCState) {
        ArrayList childList = new ArrayList();
        int upsState = upsObj.getState();
        NIHardwareResource bsmObj = null;
        int combinedBSMState = -1;
        int index = upsId.indexOf( "UPS" );
        String upsNum = upsId.substring( index + 3 );
        String bsmIdHeader = upsId.substring( 0, index - 1 ).concat( "FB" ).concat( upsNum );  
        for(int j=1; j<=3; j++){
            String bsmDisplayId = bsmIdHeader.concat( String.valueOf( j ) );
            bsmObj = NIHardwareStateCombineUtil.fetchHardwareObjById( this.getSFID(), bsmDisplayId );
            if( bsmObj != null ){
                NIHardwareStateCombineUtil.addObjectToList(childList, bsmObj);
            }
        }
        combinedBSMState = NIHardwareStateCombineUtil.combineBsmState( childList );
        return NIHardwareStateCombineUtil.combineRelatedToUPSState( upsState, combinedBSMState, combinedRPCState );
    }
}
