/*
 * Adapts an ESS storage device to the advisor's needs. It keeps the device's credential record
 * (m_data), creating or updating it through the advisor configuration's devices service. It turns
 * advisor nodes into AdvisorRecommendation objects grouped by node type. It also caches the device
 * id, host attachments, components and locally added volumes. Calls must come in order:
 * setNodeObjects has to run before getNodes or getChildNodes return anything, and initForAdvisor
 * has to run before getComponents. isValidated and validateCredentialData both treat primary
 * status 1 as the only valid state.
 */
package com.ibm.storage.mdm.console.pm.advisor;

import com.ibm.storage.mdm.console.pm.Device;
import com.ibm.storage.mdm.console.pm.ESSDevice;
import com.ibm.storage.mdm.console.pm.PMConsoleException;
import com.ibm.storage.mdm.dm.coserver.proxy.ESS;
import com.ibm.storage.mdm.dm.coserver.proxy.ESSVOL;
import com.ibm.storage.mdm.pm.data.AdvisorNode;
import com.ibm.storage.mdm.pm.data.AdvisorNodeEss;
import com.ibm.storage.mdm.pm.data.ConfigHelper;
import com.ibm.storage.mdm.pm.data.DevCredData;
import com.syrerio.twg.libs.TWGString;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * AdvisorESS is a wrapper to the UIESS for Advisor usage.
 * 
 */
public class AdvisorESS extends ESSDevice implements AdvisorDevice {

    /**
     * Builds the device from a stored credential record. The address, user, password and port come
     * from essData, while the id comes from the given device; the numeric port is turned into a
     * string by the empty-string concatenation.
     */
    public AdvisorESS(Device ess, DevCredData essData) {
        super(  ess.getDeviceID(), essData.getPrimaryAddr(),
                essData.getUsername(), essData.getPassword(),
                essData.getPrimaryPort() + "" );
                
        // The attributes are copied so that getDeviceID can later derive the advisor id from them.
        setAttributes(ess.getAttributes() );
        
        m_data = essData;
        
        // A password made only of '*' is a masked placeholder, not a real one
        boolean bDummy = true;
        
        // An empty password also counts as masked, because the loop never runs and bDummy stays
        // true. For example, "***" and "" both become "", while "a**" is kept.
        for ( int i = 0; i < getPassword().length(); i++ ) {
            if ( getPassword().charAt(i) != '*' ) {
                bDummy = false;
            }
        }
                
        if ( bDummy ) {
            setPassword("");
        }
        
    }
    
    
    /**
     * No credential record is kept here, so m_data stays null: isValidated returns false and
     * validateCredentialData will create a new record.
     */
    public AdvisorESS(Device ess) {
        super( ess.getDeviceID(), ess.getDeviceIP() );
        
        setAttributes(ess.getAttributes() );
    } 
    
    
    public AdvisorESS(String id) throws PMConsoleException {
        setDeviceID( id );
        init();
    }
    
    
    /**
     * Builds two sample devices with fixed ids, addresses and credentials and builds the
     * components of each. If any step throws PMConsoleException, the exception is swallowed and
     * null is returned instead of an array.
     */
    public static AdvisorESS[] getDummyESS() {
        AdvisorESS[] ess = null;
            try {
                AdvisorESS d = new AdvisorESS("2105-800-26884");
                d.setDeviceIP("t");
                d.setUserName("testuser");
                d.setPassword("<password>");
                d.setPort("80");
                AdvisorESS d2 = new AdvisorESS("2105-800-28019");
                d2.setDeviceIP("203.0.113.10");
                d2.setUserName("testuser");
                d2.setPassword("<password>");
                d2.setPort("80");
                d.initForAdvisor();
                d2.initForAdvisor();
                AdvisorESS[] ess1 = { d, d2 };
                ess = ess1;
            } catch ( PMConsoleException e ) {

            }
        
        return ess;
    }

    

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.console.pm.advisor.AdvisorDevice#getComponents(java.lang.String)
     */
    public AdvisorComponent[] getComponents(String type) {
        
        // Looks up the array that buildComponents stored under one of the COMPONENT_ keys; any
        // other key gives null. m_components is null until initForAdvisor has run.
        return (AdvisorComponent[])m_components.get(type);
    }

    
    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.console.pm.advisor.AdvisorDevice#getCredentials()
     */
    public DevCredData getCredentials() {
        return m_data;
    }	

    
    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.console.pm.advisor.AdvisorDevice#getChildNodes(short, short, java.lang.String)
     */
    public AdvisorRecommendation[] getChildNodes(short parentType, short childType, String parentId) {

        ArrayList rList = new ArrayList();
        // Keys in m_nodes are node types written as decimal strings, so type 3 is looked up as
        // "3", the same way setNodeObjects stored it. If nothing was stored for that type, an
        // empty array is returned.
        ArrayList children = (ArrayList) m_nodes.get(childType + "");
        
        if ( children == null ) {
            return new AdvisorRecommendation[0];
        }
        
        for ( int i = 0; i < children.size(); i++ ) {
    		AdvisorRecommendation node = (AdvisorRecommendation)children.get(i);
    		// A node counts as a child when its display name starts with parentId. For example,
    		// parentId "A" matches "A1" and "A:B".
    		if ( node.getDisplayName().startsWith(parentId) ) {
    			rList.add(node);
    		}
    	}


        return (AdvisorRecommendation[]) rList.toArray( new AdvisorRecommendation[0] );
    }
    
    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.console.pm.advisor.AdvisorDevice#setDeviceCredential(com.ibm.storage.mdm.pm.data.DevCredData)
     */
    public void setDeviceCredential(DevCredData data) {
        m_data = data;
    }	


    public String getDeviceID() {
        // The id is computed once and cached in m_advisorESSID, so later changes to the attributes
        // are not picked up.
        if ( m_advisorESSID == null ) {
            // Need to Build it, look like UIESS.
            Hashtable hash = getAttributes();

            // The attributes must hold MDM.DMType, CIM_ComputerSystem.Name and
            // CIM_ComputerSystem.Model as TWGString values; otherwise this throws
            // NullPointerException or ClassCastException. For example, type "T" and name "T.123"
            // give serial "123", which ConfigHelper maps together with the type and model.
            if ( hash != null ) {
                // Get device type
                String type = ( (TWGString) hash.get("MDM.DMType") ).getValue();
    
                // Get ESS serial number
                String serial = ((TWGString)hash.get("CIM_ComputerSystem.Name")).getValue();
    
                // Trim out type before getting serial...
                serial = serial.substring( serial.indexOf(type+".")+(type+".").length() );
                
                // Get ESS Model...
                String model = ((TWGString)hash.get("CIM_ComputerSystem.Model")).getValue(); 
                m_advisorESSID = ConfigHelper.mapEssToEssId( type, model, serial );                
            } else {
                // With no attributes, the plain ESSDevice id is used and cached.
                m_advisorESSID = super.getDeviceID();
            }            
        }
        
        return m_advisorESSID;
    }


    public UIHostAttachment[] getHosts() throws PMConsoleException {

        // Hosts are looked up once, for this device alone, and cached. Every later call returns
        // the same array.
        if ( m_hosts == null ) {
            Device[] essh = { this };
            m_hosts = UIHostAttachment.getHostsForDevice( essh );        
            return m_hosts;
        }
        
        return m_hosts;
    }
    

    
    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.console.pm.advisor.AdvisorDevice#setNodeObjects(java.util.ArrayList)
     */
    public AdvisorRecommendation[] setNodeObjects( ArrayList list ) {
        
        
        //	Reset/init the object arrays
        m_system = new ArrayList();
        // New lists are made on each call, so lists from earlier calls are not mixed in. Arrays
        // that getNodes returned before stay unchanged.
        m_unknown = new ArrayList();
        m_da = new ArrayList();
        m_array = new ArrayList();
        m_volumes = new ArrayList();
        m_cluster = new ArrayList();

        ArrayList recList = new ArrayList();

        //	Convert the list of AdvisorNodes to a list of AdvisorRecommendations.
        for ( int i = 0; i < list.size(); i++ ) {
            AdvisorNode node = (AdvisorNode) list.get(i);
            AdvisorRecommendation rec = new AdvisorRecommendation( node );
            // Each node goes into exactly one list according to its type. Types outside the five
            // known ones go to m_unknown, which is never put into m_nodes, so getNodes cannot
            // return them.
            if ( node.getType() == AdvisorNode.NODE_SYS ) {
                m_system.add(rec);
            } else if ( node.getType() == AdvisorNodeEss.NODE_CLUST ) {
                m_cluster.add(rec); 
            } else if ( node.getType() == AdvisorNode.NODE_DA ) {
                m_da.add(rec);
            } else if ( node.getType() == AdvisorNodeEss.NODE_RANK) {
                m_array.add(rec);					 
            } else if ( node.getType() == AdvisorNode.NODE_LUN) {
                m_volumes.add(rec);					
            } else {
                m_unknown.add(rec);
            }


            // recList keeps the input order, both for the returned array and for the child-linking
            // pass.
            recList.add(rec);
        }


        //	Build the contained AdvisorRecommendations into each (all are assumed to have children)
        for ( int i = 0; i < recList.size(); i++ ) {
            AdvisorRecommendation rec = (AdvisorRecommendation)recList.get(i);
            // Every pair is offered, including a node with itself, so n nodes cause n*n calls (3
            // nodes cause 9). addChildNode keeps only descendants whose key differs.
            for ( int j = 0; j < recList.size(); j++ ) {
                AdvisorRecommendation cRec = (AdvisorRecommendation) recList.get(j);
                rec.addChildNode( cRec );
            }
        }


        //	Stuff them all into the Hashtable
        m_nodes.clear();
        // The keys are the type constants as strings, matching the lookups in getNodes and
        // getChildNodes.
        m_nodes.put( AdvisorNode.NODE_SYS + "", m_system );
        m_nodes.put( AdvisorNodeEss.NODE_CLUST + "", m_cluster );
        m_nodes.put( AdvisorNode.NODE_DA + "", m_da );
        m_nodes.put( AdvisorNodeEss.NODE_RANK + "", m_array );
        m_nodes.put( AdvisorNode.NODE_LUN + "", m_volumes );

        
        	//	All we need to hold onto is a list of the final ESS Node recs
        return (AdvisorRecommendation[]) recList.toArray( new AdvisorRecommendation[0] );
        

    }
    

    
    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.console.pm.advisor.AdvisorDevice#getNodes(short)
     */
    public AdvisorRecommendation[] getNodes(short type) {
        
        // Returns null, not an empty array, when the type was never stored or setNodeObjects has
        // not run.
        ArrayList list = (ArrayList) m_nodes.get(type+"");
        
        if ( list != null ) {
            return (AdvisorRecommendation[]) list.toArray( new AdvisorRecommendation[0] );
        } else {
            return null;
        }
       
    }	

    
    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.console.pm.advisor.AdvisorDevice#isValidated()
     */
    public boolean isValidated() {
        
        //	Validated only when credentials exist and their primary status is valid (1)
        if ( m_data != null ) {
            if ( m_data.getPrimaryStatus() != 1 ) {
                return false;
            }
            return true;
        }
        
        return false;
        
    }	
    
    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.console.pm.advisor.AdvisorDevice#getVolumes()
     */
    public UIVolume[] getVolumes() throws PMConsoleException {
    		
    		// Returns only the volumes added through addVolume, in the order they were added; it
    		// does not query the device.
    		UIVolume[] vArray = (UIVolume[])m_vols.toArray(new UIVolume[0]);
        
        return vArray;
    }	
    
    
    public UIVolume[]  getVolumesFromDM() throws PMConsoleException {
        
        final String methodName = "getVolumesFromDM(  )";
        Enter(methodName);
        Vector vols;
        ESS ess = new ESS();
        
        try {
             // The SOAP endpoint must be set before getVolumes is called. A configuration failure
             // is logged and rethrown unchanged.
             ess.setEndPoint(AdvisorConfiguration.getConfiguration().getDMSOAPURL());
         } catch (PMConsoleException e) {
             D(methodName, e);
            throw e;
        }

        try {
            // Any failure of the remote call is logged and wrapped in an ADVISOR_VOLS exception
            // carrying the device display name and the original message.
            vols = ess.getVolumes( getDeviceName() );
        } catch (Exception e ) {
            D(methodName, e);
            throw new PMConsoleException("ADVISOR_VOLS", getDeviceDisplayName(), e.getMessage() );
        }

        if ( (vols == null) || ( vols.size() == 0 ) ) {
             Exit(methodName);				
            return new UIVolume[0];
        }

        Enumeration enumeration = vols.elements();
        // The array has the size of the whole vector. Elements that are not ESSVOL are skipped, so
        // the trailing slots stay null.
        UIVolume[] v = new UIVolume[vols.size()];

        int i = 0;
        while (enumeration.hasMoreElements()) {
            Object o = enumeration.nextElement();
            if  (o instanceof ESSVOL) {
                ESSVOL vol = (ESSVOL)o;
                v[i++] = new UIVolume(vol);
            }
        }

        Exit(methodName);
        return v;        
    }
    
    public void addVolume(UIVolume vols) {
        // These volumes are what getVolumes later returns.
        m_vols.add(vols);
    }
    

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.console.pm.advisor.AdvisorDevice#initForAdvisor()
     */
    public void initForAdvisor() throws PMConsoleException {
        
        // Must run before getComponents, because m_components is only created here.
        buildComponents();
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.console.pm.advisor.AdvisorDevice#validateCredentialData()
     */
    public void validateCredentialData() throws PMConsoleException {


        final String methodName = "validateCredentialData(  )";
        Enter(methodName);		


        AdvisorConfiguration configuration = AdvisorConfiguration.getConfiguration();		


        // Does nothing when a record exists with status 1. Otherwise it either creates a new
        // record or updates the existing one.
        if ((m_data == null) || (m_data.getPrimaryStatus() != 1)) {

            if (m_data == null) {

                D(methodName, "ID = [" + getDeviceID() + "], DevCredType=[" + 0 + "], IP=[" + getDeviceIP()
                        + "], null, Port=[" + getPort() + "]");

                // The new record takes its id, address, port, user and password from this device,
                // with credential type 0. Integer.parseInt throws NumberFormatException if the
                // port is not numeric.
                m_data = new DevCredData( getDeviceID(), 
                                            (short) 0, 
                                            getDeviceIP(), 
                                            null,
                                            Integer.parseInt(getPort()) , 
                                            0,
                                            getUserName(),
                                            getPassword() );
                try {
                    configuration.getDevicesService().createCredentials( m_data );
                } catch (Exception e) {
                    D( methodName, e);
                    // Reset so that a later call tries creation again, instead of modifying a
                    // record that was never stored.
                    m_data = null;
                    throw new PMConsoleException("ADVISOR_CRED_CREATE", getDeviceID() );
                }

            } else {
                // Populate data object
                m_data.setUsername( getUserName() );
                m_data.setPassword( getPassword() );
                m_data.setPrimaryAddr( getDeviceIP() );
                m_data.setPrimaryPort( Integer.parseInt(getPort()) );

                try {
                    // The device fields have already been copied into m_data, so if saving fails
                    // the local record keeps the unsaved values.
                    configuration.getDevicesService().modifyCredentials( m_data );
                } catch (Exception e ) {
                    D( methodName, e );
                    throw new PMConsoleException("ADVISOR_CRED_MOD", getDeviceID() );
                }
            }
        }

        Exit(methodName);
        
    }		
    
    
    private void buildComponents() throws PMConsoleException {
    	
    	//	Get all components for all categories
    	m_components = new Hashtable();
    	// One entry per COMPONENT_ constant; getComponents answers only these keys.
    	String[] types = { COMPONENT_ESS,
    			   			COMPONENT_CLUSTER,
    			   			COMPONENT_DEVICE,
    			   			COMPONENT_ARRAY,
    			   			COMPONENT_VOL };
    	
    	for ( int i = 0; i < types.length; i++ ) {
    		m_components.put( types[i], AdvisorComponent.getComponents( this, types[i] ) );
    	}
    }

    
    private void init() throws PMConsoleException {
    	
    }

    
    /**
     * Keys for m_components, also passed to AdvisorComponent.getComponents.
     */
    public static final String COMPONENT_ESS = "ESS";
    public static final String COMPONENT_CLUSTER = "Cluster";
    public static final String COMPONENT_DEVICE = "Device";
    public static final String COMPONENT_ARRAY = "Array";
    public static final String COMPONENT_VOL = "Volume";
    
    /**
     * The per-type lists are rebuilt by setNodeObjects: m_array holds rank nodes, m_da DA nodes,
     * m_volumes LUN nodes, and m_unknown any other type.
     */
    private ArrayList m_array;
    private ArrayList m_system;
    private ArrayList m_cluster;
    private ArrayList m_da;
    private ArrayList m_unknown;
	/**
	 * Filled by addVolume and returned by getVolumes; it is separate from the m_volumes
	 * recommendations.
	 */
	private ArrayList m_vols = new ArrayList();
	private ArrayList m_volumes;
	
    private DevCredData m_data;
    private Hashtable m_components;
    /**
     * Maps a node type string to its list of recommendations. It is cleared and refilled by
     * setNodeObjects.
     */
    private Hashtable m_nodes = new Hashtable();
    /**
     * Lazily built cache for getDeviceID.
     */
    private String m_advisorESSID;
    /**
     * Lazily built cache for getHosts.
     */
    private UIHostAttachment[] m_hosts;
}
