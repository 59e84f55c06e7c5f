/*
 * Serves the DM_Vol meta-class: lsvol lists the volumes of a device together with their pool's
 * redundancy and a count of assigned hosts, and mkvol creates volumes in the pool whose PoolID
 * matches ArrayId. Both validate the user device id with pmGlobal and use the converted id for
 * every storage controller call. lsvol works in four backend passes, in order: pools, pool
 * attributes, volume attributes, then host assignments. It joins the results through two in-memory
 * maps. Failures other than MetaProcessException are logged and reported as common.serverError.
 */
package com.ibm.storage.mdm.cli.pm.handlers;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.common.DMMessageHandler;
import com.ibm.storage.mdm.cli.common.MetaInstanceComparator;
import com.ibm.storage.mdm.cli.common.MetaInstanceFactory;
import com.ibm.storage.mdm.cli.pm.PMHandler;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The DMVolumeHandler handles meta method invocations on meta-class DM_Vol.
 *
 **/
public class DMVolumeHandler extends PMHandler
{

    /*****************************************************************************
     * Constants Declarations
     ****************************************************************************/
    private static final Logger logger = Logger.getLogger("com.ibm.storage.mdm.cli");
    public final static String DM_VOLUME_NAME = "DM_Vol";
    /**
     * Property names the DM_Vol meta class must define; each is resolved with getPropertyByName
     * when instances are built.
     */
    private static final String DEVICE_ID = "DeviceId";
    private static final String VOLUME_ID = "VolumeId";
    private static final String SIZE = "Size";
    private static final String UNITS = "Units";
    private static final String STORAGE_TYPE = "StorageType";
    private static final String HOSTS_ASSIGNED = "HostsAssigned";
    private static final String QTY = "Quantity";
    private static final String VOLUME_NAME = "VName";
    private static final String ARRAY_ID = "ArrayId";


    /*****************************************************************************
     * Definition of Constructors
     ****************************************************************************/
    public DMVolumeHandler ()
    {
        //Call the constructor of the super class,
        //and pass meta-class name "DM_Vol" to PMHandler
        super (DM_VOLUME_NAME);
    }
    
    /**
     * Returns one meta instance per volume on the DeviceId device, sorted by VolumeId. When
     * VolumeId is non-blank, only the volume whose Id equals it is returned. StorageType is the
     * Redundancy of the pool whose PoolID equals the volume's Vs attribute, and HostsAssigned
     * counts the hosts reported for that volume.
     */
    public MetaInstance[] lsvol (MetaMethod method,
            MetaClass meta_class, Hashtable parm_values, String[] vdisknames) throws MetaProcessException
    {
        ArrayList instances = new ArrayList();
        String device_id = null;
        
        try {
            String serial = method.getParamByName(DMVolumeHandler.DEVICE_ID).getValue();
            String vdiskname  = method.getParamByName (DMVolumeHandler.VOLUME_ID).getValue();
            // A blank VolumeId becomes null, which means no filtering below.
            if(vdiskname != null) {
                if (vdiskname.trim().equals("")) vdiskname = null;
            }
            pmGlobal.validateEssName(method, serial);
            // device_id holds the converted id used for backend calls; it is converted back with
            // convertDmIDToUserId when the DeviceId property is filled.
            device_id = pmGlobal.validateAndConvertDevID(method, serial);
            
            //Build Mapping of poolID to Redundancy
            Map poolTovolMapping = new HashMap();
            
            String [] volumes = new String[0];
                
            //get the storage pools of the device and their PoolID and Redundancy attributes
            logger.log(Level.FINER, "Loding VolumeSpaces...");
            StringArrayResult result = pmGlobal.getDmStorageController().getAllStoragePools(device_id);
            DMMessageHandler.interpretCmdResultMessageErr(method, result);
            String[] pools = result.getValue();
            String [] attrs = {"PoolID", "Redundancy"};
            // Redundancy is read for all pools up front, so each volume's StorageType later comes
            // from a map lookup instead of a backend call.
            HashtableResult result2 = pmGlobal.getDmStorageCatalogProxy().getAttributesFor(pools, attrs);
            DMMessageHandler.interpretCmdResultMessageErr(method, result2);
            
            //Build HashMap with poolID's as keys and Redundancy Values as payload
            Hashtable pl = result2.getValue();
            Iterator keys = pl.keySet().iterator();
            Object key; 
            Hashtable payload; 
            String pool_id;
            // For each pool, this loop records PoolID to Redundancy and collects the pool's
            // volumes. The volumes are requested with the pool's catalog key, not its PoolID.
            while ( keys.hasNext() ) {
                key = (String)keys.next();
                payload = (Hashtable)pl.get(key);
                pool_id = (String)payload.get("PoolID");
                // Duplicate PoolIDs overwrite each other, so the pool iterated last decides the
                // Redundancy.
                poolTovolMapping.put(pool_id, (String)payload.get("Redundancy") );                
                logger.log(Level.FINER, "VolumeSpace " + key + " has StorageType: " +
                        payload.get("Redundancy") + ". Now searching for volumes.");
                
                StringArrayResult vols = pmGlobal.getDmStorageController().getAllVolumesByStoragePool( (String)key );
                DMMessageHandler.interpretCmdResultMessageErr( method, vols );
                String[] tmp = vols.getValue();
                
                // Grows volumes by copying: 4 collected plus 3 new gives a 7-entry array, with the
                // new ones at 4..6.
                String[] T = new String[volumes.length + tmp.length];
                System.arraycopy(volumes, 0, T, 0, volumes.length);
                System.arraycopy(tmp, 0, T, volumes.length, tmp.length);        
                volumes = T;
              
                logger.log(Level.FINER, "Found " 
                        + tmp.length + " volumes in VolumeSpace " +key + ".");
                
            }
            
            logger.log(Level.FINER, "Loading attributes for all " +volumes.length + " found volumes");

            // Vs ties a volume to its pool's PoolID, and Units is copied through unchanged.
            String[] attributes = { "Id", "Capacity", "Units", "Vs"};
            //Get the attributes for the supplied attribute names and 
            //volume object names.
            HashtableResult res = pmGlobal.getDmStorageCatalogProxy().getAttributesFor( volumes, attributes );
            DMMessageHandler.interpretCmdResultMessageErr( method, res );

            String vs = null;
            Object obj_key = null;
            Hashtable info = null;
            String id;
            // Keyed by each kept volume's catalog key, the same key the host lookup returns, so
            // that host counts can be attached later.
            Map idToMetaInstances = new HashMap();
            
            Iterator vid;
            Iterator vsids = res.getValue().keySet().iterator();
            while ( vsids.hasNext() ) {
                obj_key = vsids.next();

                Hashtable attrs2 = (Hashtable)res.getValue().get( obj_key );
                MetaInstance mi = MetaInstanceFactory.createMetaInstance( meta_class, pmGlobal.getPmObserver() );
               
                id = (String)attrs2.get( "Id" );
                mi.addProperty( meta_class.getPropertyByName( DMVolumeHandler.VOLUME_ID ), id );
                // Capacity must arrive as a Float; any other type fails the cast, and the generic
                // catch reports it as common.serverError.
                mi.addProperty( meta_class.getPropertyByName( DMVolumeHandler.SIZE ), ((Float)attrs2.get( "Capacity" )).toString() );
                mi.addProperty( meta_class.getPropertyByName( DMVolumeHandler.UNITS ), (String)attrs2.get("Units") );
                                
                vs = (String)attrs2.get( "Vs" );
                
                // A Vs that matches no PoolID leaves StorageType null.
                mi.addProperty( meta_class.getPropertyByName( DMVolumeHandler.STORAGE_TYPE ), (String)poolTovolMapping.get( vs ) );
                
                mi.addProperty( meta_class.getPropertyByName( DMVolumeHandler.DEVICE_ID ), pmGlobal.convertDmIDToUserId( device_id ) );
                // HostsAssigned starts at 0, so volumes missing from the host information still
                // carry a count.
                mi.addProperty( meta_class.getPropertyByName( DMVolumeHandler.HOSTS_ASSIGNED ), String.valueOf( 0 ) );
        
                // The filter runs after the instance is built; a skipped volume enters neither
                // idToMetaInstances nor instances.
                if ( vdiskname != null) {                        
                        if ( ! id.equals( vdiskname ) ) {
                                logger.log(Level.FINER, "Skipping volume...");
                                continue;
                        }
                }

                idToMetaInstances.put(obj_key, mi);
                instances.add(mi);

            }
            
            /*
             * Add count of HostsAssigned to these volumes for each volume 
             */
            logger.log(Level.FINER, "Determining no of hosts attached for all " +volumes.length + " found volumes.");
            // Get all assigned hosts for the volumes
            HashtableResultExt res3 = pmGlobal.getDmStorageConfigurationProxy().getAssignedHostInfo( volumes, new HashMap() );  
                  
            // Host information is requested for every found volume, including those dropped by the
            // VolumeId filter; the map lookup below ignores those.
            DMMessageHandler.interpretCmdResultMessageErr(method, res3);
            
            info = res3.getValue();
            if (info != null){
                vid = info.keySet().iterator();
                while ( vid.hasNext() ) {
                    obj_key = vid.next();
                    Hashtable assigment_info = (Hashtable)info.get(obj_key);
                    
                    // The count is the number of keys in the volume's assignment table, and a null
                    // table counts as 0. For example, a table keyed by two hosts gives "2".
                    int host_count = 0;
                    
                    if (assigment_info != null)
                            host_count = assigment_info.keySet().size();                                                      
                    
                    MetaInstance mi = (MetaInstance) idToMetaInstances.get(obj_key);
                    // Volumes dropped by the filter are not in the map, so their host data is
                    // skipped.
                    if(mi!=null)
                            mi.addProperty( meta_class.getPropertyByName( DMVolumeHandler.HOSTS_ASSIGNED ), String.valueOf( host_count ) );                    
                }
            }
        }catch (MetaProcessException me)
        {
            // Rethrown unchanged so that the generic catch does not replace its message with
            // common.serverError.
            throw me;
        }
        catch(Exception e)
        {
            logger.log (Level.SEVERE, e.getMessage(), e );
            throw new MetaProcessException (method, "common.serverError", null);
        }

        //Sort the instances by volume id
        Collections.sort(instances, new MetaInstanceComparator( VOLUME_ID ));

        // Reached only when every backend call succeeded, since any failure leaves through the
        // catch blocks above.
        return (MetaInstance[])instances.toArray(new MetaInstance[instances.size()]);
    }

    /**
     * Creates Quantity volumes of Size decimal gigabytes in the pool whose PoolID equals ArrayId.
     * Quantity defaults to 1 and Size to 0.1 when absent or unparsable, and a Size under 0.1 is
     * rejected before any backend call. VName is passed on as given, without the blank check or
     * name rule that mkvdisk applies.
     */
    public void mkvol ( MetaMethod method, MetaClass classdef ) throws MetaProcessException
    {
        
        int qty = 1;
        double size = 0.1;
        String strParam = method.getParamByName( DMVolumeHandler.QTY ).getValue();
        
        try {
            if ( strParam != null ) qty = Integer.parseInt(strParam);
        } catch ( NumberFormatException nfe ){
            // when qty not a valid int, one is assumed
            logger.log(Level.WARNING, "Qty is not a valid int. Using 1 instead.");
        }
        
        //Get the VolName
        String volumeName  = method.getParamByName (DMVolumeHandler.VOLUME_NAME ).getValue();
        
        //get the ArrayId
        String  ArrayId = method.getParamByName( DMVolumeHandler.ARRAY_ID ).getValue(); 

        strParam = method.getParamByName(  DMVolumeHandler.SIZE ).getValue();

        //take size in GB
        try {
            if ( strParam != null ) size = Double.parseDouble(strParam);
        } catch ( NumberFormatException nfe ){
            // when size is not a valid number, the default size is kept
            logger.log(Level.WARNING, "Size parameter is not valid. Using 100 instead.");
        }
          
        // An explicit value such as 0.05 fails here, while an unparsable string keeps 0.1 and
        // passes.
        if (size < 0.1){
        	throw new MetaProcessException( method , "DM_Vol.CreateVOlume.sizeTooSmall", null);
        }
        
        String deviceId = method.getParamByName( DMVolumeHandler.DEVICE_ID).getValue();
        // Decimal scaling with truncation by the cast: Size 1.5 becomes 1,500,000,000.
        long sizei = (long) (size*1000*1000*1000);

        pmGlobal.validateEssName(method, deviceId);
        // The converted id, not the user-supplied deviceId, addresses the pools; deviceId is kept
        // for the error message.
        String device_id = pmGlobal.validateAndConvertDevID(method, deviceId);
        
        try {
            String cstgrpId = null;

            StringArrayResult result = pmGlobal.getDmStorageController().getAllStoragePools( device_id );
            DMMessageHandler.interpretCmdResultMessageErr(method, result);
            String[] values = result.getValue();
            
            // Only PoolID is fetched. The loop keeps the catalog key of the pool whose PoolID
            // equals ArrayId, with the last iterated match winning. A pool without a PoolID
            // throws, which ends in common.serverError.
            HashtableResult vsnames = pmGlobal.getDmStorageCatalogProxy().getAttributesFor(values, new String[] {"PoolID"});
            DMMessageHandler.interpretCmdResultMessageErr(method, vsnames);
            Hashtable vsids_names = vsnames.getValue();
            Iterator vs_ids = vsids_names.keySet().iterator();
            while ( vs_ids.hasNext()) {
                Object vs_id = vs_ids.next();
                Hashtable names = (Hashtable)vsids_names.get(vs_id);
                if ( ((String)names.get("PoolID")).equals( ArrayId ) ) {
                        cstgrpId = (String)vs_id;
                }                   
            }                        

            // No PoolID matched, so the call fails before any volume is created.
            if ( cstgrpId == null )
                    throw new MetaProcessException( method, "DM_Vol.CreateVolume.badArrayName", new Object[]{deviceId});
                        

            Object vdconfig = null;
            // Quantity 1 sends one-entry arrays that carry the name. Zero or less reaches neither
            // branch and returns without creating anything.
            if ( qty == 1 ) {

                    DMMessageHandler.interpretCmdResultMessageErr(method,pmGlobal.getDmStorageConfigurationProxy().createVolumes(new long[]{sizei}, new String[] { cstgrpId}, new String[] { volumeName }, null ));
            } 
            if ( qty > 1 ) {                 
                    // Parallel arrays: entry i requests sizei in cstgrpId, so Quantity 3 yields
                    // three identical pairs. Names are null on this path.
                    long[] sizes = new long[qty] ;
                    String[] cstgrpIds = new String[qty];
                    
                    for (int i=0; i<qty;i++) {
                            sizes[i] = sizei;
                            cstgrpIds[i] = cstgrpId;
                    }
                    //Make the call to create a volume for each entry of the arrays
                    DMMessageHandler.interpretCmdResultMessageErr(method,pmGlobal.getDmStorageConfigurationProxy().createVolumes( sizes, cstgrpIds, null , null));
            }//end if qty > 1

        }catch (MetaProcessException me)
        {
                // Rethrown so that the specific message survives instead of becoming
                // common.serverError.
                throw me;
        }
        catch(Exception e)
        {
                logger.log (Level.SEVERE, e.getMessage(), e );
                throw new MetaProcessException (method, "common.serverError", null);
        }
    }  
    
}
