/*
 * Wraps one advisor node as a display-ready recommendation. The constructor derives the
 * utilization category, display name, type label, parent id and RAID label from the node.
 * Colon-joined keys built from the node's ids along the ESS hierarchy drive getParentKey and
 * compareTo. addChildNode gathers descendant nodes, which getSize then sums into a capacity in GB.
 * create turns the recommendation into a real volume on a UIESS.
 */
package com.ibm.storage.mdm.console.pm.advisor;

import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.dm.DMConsoleException;
import com.ibm.storage.mdm.console.dm.UIESS;
import com.ibm.storage.mdm.console.pm.Device;
import com.ibm.storage.mdm.console.pm.PMConsoleException;
import com.ibm.storage.mdm.console.pm.PMConstants;
import com.ibm.storage.mdm.console.pm.PMPkg;
import com.ibm.storage.mdm.pm.data.AdvisorNode;
import com.ibm.storage.mdm.pm.data.AdvisorNodeEss;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * This class represents a volume recommendation from the storadv API.
 * 
 */
public class AdvisorRecommendation implements PMConstants, Comparable {

  /**
   * Node types in the order their ids are joined into a key, so the ids appear in this order
   * within the key.
   */
  public static final short[] NODE_TYPES_ESS = { 1, 5, 3, 6, 4 };

    /**
     * compareTo returns these relationship codes instead of an ordering sign.
     */
    public static final int COMPARE_NOTSAMETYPE = -1;
    public static final int COMPARE_EQUAL = 0;
    public static final int COMPARE_ISCHILD = 1;
    public static final int COMPARE_ISPARENT = 2;
    public static final int COMPARE_NOTRELATED = 3;
    
    /**
     * A recommendation without a node. getKey and getSize throw NullPointerException on it, while
     * getDescription returns "".
     */
    public AdvisorRecommendation() {
        
        m_pkg = AdvisorConfiguration.getPackage();

    }
    
    public AdvisorRecommendation(AdvisorNode node) {
        m_node = node;
        
        m_pkg = AdvisorConfiguration.getPackage();
        
        if ( m_node != null ) {
            
            //	Calculate Utilization
            short utilization = m_node.getUtilization();
            // Thresholds work like this: -1 gives Unknown, 29 gives Normal, 30 gives Warning, and
            // 60 or more gives Error.
            if(utilization < 0) {
                m_util  = "Unknown";
            } else if(utilization < 30) {
                m_util  = "Normal";
            } else if(utilization < 60) {
                m_util  = "Warning";
            } else if(utilization >= 60) {
                m_util  = "Error";
            }
            
            
            //	Get DA Size
            m_size = AdvisorConfiguration.convertMBtoGB(m_node.getFreeSpace());
            
            //	Get Display Name
            m_displayName = m_node.getId(m_node.getType()); 
            
            // LUN state 2 marks a new, not yet created resource
            AdvisorNodeEss essNode =(AdvisorNodeEss)m_node;
            // The node must be an AdvisorNodeEss; any other AdvisorNode makes this cast throw
            // ClassCastException.
            if (essNode.getLunState() == 2) {
                m_displayName = m_pkg.getString("NEW");
            }
            
            //	Get Type Info for display
            short type = node.getType();
            PMPkg pkg = AdvisorConfiguration.getPackage();
            // m_parentType stays 0 for root and unrecognised types, because no case sets it.
            switch ( type ) {
            	case AdvisorNode.NODE_ROOT: 
            		m_type = pkg.getString( "NODE_ROOT" );
            		break;
            	case AdvisorNode.NODE_SYS: 
            		m_type = pkg.getString( "NODE_SYSTEM" );
            		m_parentType = AdvisorNode.NODE_ROOT;
            		break;
            	case AdvisorNode.NODE_DA: 
            		m_type = pkg.getString( "NODE_DA" );
            		m_parentType = AdvisorNodeEss.NODE_CLUST;
            		break;
            	case AdvisorNode.NODE_LUN:
            		m_type = pkg.getString( "NODE_VOLUME" );
            		m_parentType = AdvisorNodeEss.NODE_RANK;
            		break;
            	case AdvisorNodeEss.NODE_CLUST:
            		m_type = pkg.getString( "NODE_CLUSTER" );
            		m_parentType = AdvisorNode.NODE_SYS;
            		break;
            	case AdvisorNodeEss.NODE_RANK: 
            		m_type = pkg.getString( "NODE_ARRAY" );
            		m_parentType = AdvisorNode.NODE_DA;
            		break;
            	default: 
            		m_type = pkg.getString( "NODE_UNKNOWN" );
            		break;
            }
    
             //	Get Parent Name
            String s = m_node.getId(m_parentType);
            // When the parent id is null or empty, the RAID_NA text is shown instead.
            m_parentID = ( (s != null) && (s.length() > 0) ) ? s : pkg.getString("RAID_NA");
    
            //	Get Storage Type Info- only vols and arrays
            if ( (type == AdvisorNode.NODE_LUN) || (type == AdvisorNodeEss.NODE_RANK) ) {
                // Only volumes and arrays carry a RAID type; every other type shows the RAID_NA
                // text.
                m_storageType = UIVolume.getRaidType(m_node.getRaidType());
            } else {
                m_storageType = pkg.getString("RAID_NA");
            }
            
            //	Get all the rest of the ids
            m_deviceID = m_node.getId( AdvisorNode.NODE_SYS );
            m_rankID = m_node.getId( AdvisorNodeEss.NODE_RANK );
            // The host id also needs the AdvisorNodeEss cast.
            m_hostID = ((AdvisorNodeEss)m_node).getId( AdvisorNode.NODE_HA );
        }
    }

    
    public String getDescription() {
        // Root nodes and node-less recommendations have an empty description.
        if ( ( m_node == null ) || ( m_node.getType() == AdvisorNode.NODE_ROOT ) ) {
            return "";
        } 
        
        return m_node.getId( m_node.getType() );
    }

    
    public void setDevice(Device device) {
        m_device = device;
    }

    
    public Device getDevice() {
        return m_device;
    }
    
    
    public void setDeviceID(String string) {
        m_deviceID = string;
    }

    
    public String getDeviceID() {
        return m_deviceID;
    }

    
    public String getDisplayName() {
    		return m_displayName;
    }
    
    
    public void setHostID(String string) {
        m_hostID = string;
    }

    
    public String getHostID() {
        return m_hostID;
    }

    
    public String getKey() {
        // Needs a node; with none, the static getKey throws NullPointerException.
        return getKey( getNode() );
    }
    
    
    /**
     * Builds a colon-separated key from the node's ids along the ESS hierarchy.
     */
    public static String getKey( AdvisorNode node ) {

        short[] types = NODE_TYPES_ESS;
        String key = "";

        for ( int i = 0; i < types.length; i++ ) {
            String id;
            
            // Only null ids are skipped. For example, ids "A" and "B" give "A:B", but an
            // empty-string id still adds a separator.
            if ( ( id = node.getId( types[i] ) ) != null ) {
               	key = key + ( key.length() > 0 ? ":" : "" ) + id;
            }
        }
        
        return key;
    }

    
    public AdvisorNode getNode() {
        return m_node;
    }

    public String getParentID() {
        return m_parentID;
    }
    
    public String getParentKey() {
        String key = getKey();
        
        // Drops the last segment, so "A:B:C" becomes "A:B". A key with no colon, such as "A",
        // gives "root".
        int i = key.lastIndexOf(":");
        if ( i > 0 ) {
            key = key.substring(0, i);        
        } else {
            key = "root";
        }
        
        return key;
    }
    
    public void setRAIDlevel(String string) {
    		m_raidlevel = string;
    }

    
    public String getRAIDlevel() {
    		
    		return m_raidlevel;
    }
    

    public void setRankID(String string) {
        m_rankID = string;
    }

    
    public String getRankID() {
        return m_rankID;
    }


    public void setSize(double value) {
        
        m_size = value;
    }

    
    public double getSize() {
        
        // Throws NullPointerException when there is no node.
        short type = m_node.getType();
            
        //	Volume? Rank? Cluster? System? or Root?
        m_size = 0.0;
        // Container types sum the free space of the descendants that addChildNode collected.
        // Before linking, m_childRecs is empty and the sum stays 0.
        if ( (m_childRecs.size()  > 0 ) && ( type == AdvisorNode.NODE_SYS  || type == AdvisorNodeEss.NODE_CLUST || type == AdvisorNode.NODE_DA || type == AdvisorNodeEss.NODE_RANK  ) ) { 
            
            m_size = AdvisorConfiguration.convertMBtoGB(m_node.accumAvailSpace(m_childRecs));
            
        } 
        
        
        // A rank adds its own free space and is rounded to one decimal. US symbols make the
        // formatted "." parse in any locale; for example, 1.24 + 2.0 becomes "3.2", which is 3.2.
        if ( type == AdvisorNodeEss.NODE_RANK ) {
            //	Might be the free space of the Array
            double size = AdvisorConfiguration.convertMBtoGB(m_node.getFreeSpace());
            DecimalFormat df = new DecimalFormat( "0.0", new DecimalFormatSymbols( Locale.US ) );
            size = Double.parseDouble(df.format(size + m_size));
            m_size = size;
        } else if ( type == AdvisorNode.NODE_LUN ) {
            // A volume reports only its own free space.
            m_size = AdvisorConfiguration.convertMBtoGB(m_node.getFreeSpace());            
        }  
        
        String s = "" + m_size;
        if ((( m_size % 1.0 ) == 0) && (!s.endsWith(".0")) ) {
            m_size = Double.parseDouble(m_size +  ".0");
        }
        
        // The size is recomputed on every call, so any value set by setSize or the constructor is
        // overwritten.
        return m_size;
    }

    
    public String getStorageType() {
        return m_storageType;
    }
    
    
    public String getType() {
        return m_type;
    }
    
    
    public void setUtilization(String util) {
        m_util = util;
    }

    
    public String getUtilization() {
        return m_util;
    }
    
    
    public String getUtilizationIcon() {
        
        String s = "com/ibm/storage/mdm/console/cmn/images/unknown.gif" ;
        // m_util must be non-null. Any string other than the three known categories maps to the
        // unknown icon.
        if(m_util.equals("Normal"))
            s = "com/ibm/storage/mdm/console/cmn/images/normal.gif";
        else if(m_util.equals("Warning"))
            s = "com/ibm/storage/mdm/console/cmn/images/warning.gif";
        else if(m_util.equals("Error"))
            s = "com/ibm/storage/mdm/console/cmn/images/error.gif";
        else
            s = "com/ibm/storage/mdm/console/cmn/images/unknown.gif";
        return s;
        
    }

    public String getUtilizationString( ) {
    		// Upper-casing with Locale.ENGLISH keeps the resource key the same whatever the
    		// default locale is. For example, "Normal" becomes "UTILIZATION_NORMAL".
    		return m_pkg.getString("UTILIZATION_"+getUtilization().toUpperCase(Locale.ENGLISH));
    }
    
    
    public void setVolumeID(String string) {
        m_volumeID = string;
    }

    
    public String getVolumeID() {
        return m_volumeID;
    }

    
    /**
     * @param cRec
     */
    public void addChildNode(AdvisorRecommendation cRec) {
    
        // The node itself is excluded by key equality. The child's node is stored, not the
        // recommendation, and calling twice with the same child adds it twice.
        if ( !getKey().equals(cRec.getKey()) && cRec.getNode().isDescendantOf(getNode()) ) {
            m_childRecs.add( cRec.getNode() );
        } 
    }

    
    public int compareTo( Object arg ) {
        int r = -1;
        
        // Anything that is not a recommendation gives -1, which is COMPARE_NOTSAMETYPE.
        if ( !(arg instanceof AdvisorRecommendation) ) { 
            r = -1;
        } else {
            AdvisorRecommendation rec = (AdvisorRecommendation)arg;
            String key = getKey();
            String keyC = rec.getKey();
            
            if ( key.equals(keyC) ) {
                r = COMPARE_EQUAL;
            } else if ( key.startsWith( keyC + ":" ) ) {
                r = COMPARE_ISCHILD;
            } else if ( keyC.startsWith( key + ":" ) ) {
                r = COMPARE_ISPARENT;
            } else {
                r = COMPARE_NOTRELATED;
            }
            
            // Every comparison prints both keys and the result to standard output.
            System.out.println("key: " + key + "\n" +
            		 "keyC: " + keyC + "\n" +
            		 r + "\n");
        }
            
        return r;
    }
    
    /**
     * Maps the advisor RAID type to the console RAID constant.
     * 
     * @return the mapped RAID constant, or -1 when the type is not supported
     */
    public short convertRaidTypeToRaid( int raidType ) {	
        switch ( raidType ) {
            case 4:
                return 4;
            case 5:
                return 6;
            default:
                return -1;
        }
           
    }


    /**
     * Creates a volume on the given ESS rank with this recommendation's free space.
     */
    public com.ibm.storage.mdm.console.dm.UIVolume create( UIESS uiess, String rankResourceId) 

        throws DMConsoleException, PMConsoleException {

        final String methodName = "create( UIESS, String)";
        ConsoleLog.logEntry(PMPkg.LOG_ID, this, methodName);

            // Uses the node's own free space and RAID type.
            double size = m_node.getFreeSpace();
            short raid = m_node.getRaidType(); 
            
            size = size / 1000;	// MB to GB
            
            raid = convertRaidTypeToRaid( raid );	
            
            // An unsupported RAID type stops the call before any volume is created. The mapped
            // value serves only this check; createVolume receives the size and the rank id.
            if ( raid == -1 ) {
                PMConsoleException pmcex = 
                    new PMConsoleException("COMMON_INTERNAL_ERROR");
                pmcex.setRuntimeMessage("RAID constant not found!");
                throw pmcex;
            } 
                                

            com.ibm.storage.mdm.console.dm.UIVolume createdVolume = null;
             
            // After the division above, 2500 MB of free space becomes a size of 2.5.
            createdVolume = uiess.createVolume(size, rankResourceId);

            ConsoleLog.logExit(PMPkg.LOG_ID, this, methodName);
            return createdVolume;
    }

    
    /**
     * Starts as "Unknown" so that the icon and string lookups work for recommendations without a
     * node.
     */
    public String m_util = "Unknown";
    
    public String m_deviceID;
    public String m_hostID;
    public String m_rankID;
    public String m_volumeID;

    public double m_size;
    private AdvisorNode m_node;
    /**
     * Holds the AdvisorNode objects of descendants, not recommendations, because that is what
     * accumAvailSpace is given in getSize.
     */
    private ArrayList m_childRecs = new ArrayList();
    private Device m_device;
    private PMPkg m_pkg;
    private String m_displayName;
    private String m_parentID;
    private String m_storageType;
    private String m_type;
    /**
     * Set for each type in the constructor; it stays 0 when no case matches.
     */
    private short m_parentType;
    public String m_raidlevel;


    
}
