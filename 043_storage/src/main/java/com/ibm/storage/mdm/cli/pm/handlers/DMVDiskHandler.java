/*
 * Serves the DM_VDisk meta-class: lsvdisk lists the volumes of one device as sorted meta
 * instances, and mkvdisk creates one or more volumes in a pool chosen by its ElementName. Both
 * check the user device id with pmGlobal, convert it, and then ask the storage controller for
 * every pool of that device. lsvdisk gathers the volumes of all pools and reads their attributes
 * in a single catalog call. mkvdisk reads only pool names, to find the target pool, before it
 * calls createVolumes. Any failure other than a MetaProcessException is logged and reported as
 * common.serverError.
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
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The DMVDiskHandler handles meta method invocations on meta-class DM_VDisk.
 *
 */
public class DMVDiskHandler extends PMHandler
{

	/*****************************************************************************
	 * Constants Declarations
	 ****************************************************************************/
	private static final Logger logger = Logger.getLogger("com.ibm.storage.mdm.cli");
    public final static String DM_VDISK_NAME = "DM_VDisk";

	//Meta class property names of DM_VDisk
	private static final String DEVICE_ID = "DeviceId";
	/**
	 * Property names the DM_VDisk meta class must define; each is looked up with getPropertyByName
	 * when instances are built.
	 */
	private static final String IO_GROUP_ID = "IOGroupId";
	private static final String IO_GROUP_NAME = "IOGroupName";
  	private static final String BLOCK_SIZE = "BlockSize";
	private static final String BLOCK_NO  = "BlockNo" ;
	private static final String QTY  = "Quantity" ;
	private static final String VDISK_NAME = "VDName";
	private static final String MDISK_GROUP_ID = "MDGName";//the name of the mdisk group to assign the vdisk to
	private static final String SIZE  = "Size" ;



    /*****************************************************************************
     * Definition of Constructors
     ****************************************************************************/
    public DMVDiskHandler ()
    {
    	//Call the constructor of the super class, 
    	//and pass meta-class name "DM_VDisk" to PMHandler
    	super (DM_VDISK_NAME);
    }
    
    /**
     * Builds one meta instance per volume found on the DeviceId device and returns them sorted by
     * VDName. When vdiskNames has at least one entry, only volumes whose ElementName exactly
     * equals one of them are kept; a null or empty array keeps every volume.
     */
    public MetaInstance[] lsvdisk (MetaMethod method,
            MetaClass meta_class, Hashtable parm_values, String[] vdiskNames) throws MetaProcessException
    {
        ArrayList instances = new ArrayList();

        
        try {

        	
            String serial = method.getParamByName(DMVDiskHandler.DEVICE_ID).getValue();
            String vdiskname  = method.getParamByName (DMVDiskHandler.VDISK_NAME).getValue();
            // The device id is validated first, and only the converted id is used for the pool
            // lookup.
            pmGlobal.validateSvcName(method, serial);
            String svcDeviceID = pmGlobal.convertUserToDevSVCId(method, serial);

            Map poolTovolMapping = new HashMap();
            
            // Starts empty so that the first pool's volumes are appended by the same copy code as
            // later pools.
            String [] volumes = new String[0];
                
            //get the list of storage pools
            logger.log(Level.FINER, "Loding VolumeSpaces...");
            StringArrayResult result = pmGlobal.getDmStorageController().getAllStoragePools(svcDeviceID);
            DMMessageHandler.interpretCmdResultMessageErr(method, result);
            String[] pools = result.getValue();

            //get volumes per storage pool
            for (int i = 0; i < pools.length; i++) {
                String pool = pools[i];
                logger.log(Level.FINER, "VolumeSpace " + pool + ": searching for vdisks.");
                StringArrayResult vols = pmGlobal.getDmStorageController().getAllVolumesByStoragePool(pool);
                DMMessageHandler.interpretCmdResultMessageErr( method, vols );
                String[] tmp = vols.getValue();
                
                // Appends this pool's volumes to the running array. With 3 already collected and 2
                // new, T has length 5: the old ones at 0..2 and the new ones at 3..4.
                String[] T = new String[volumes.length + tmp.length];
                System.arraycopy(volumes, 0, T, 0, volumes.length);
                System.arraycopy(tmp, 0, T, volumes.length, tmp.length);        
                volumes = T;
              
                logger.log(Level.FINER, "Found " 
                        + tmp.length + " vdisks in VolumeSpace " +pool + ".");
            }

            logger.log(Level.FINER, "Loading attributes for all " +volumes.length + " found VDisks");
            
            // Catalog attribute names read for each volume; each fills one meta property below,
            // with Capacity going to BlockNo.
            String[] attributes = {"ElementName", "DeviceID", "GroupID", "GroupName", "BlockSize", "Capacity" };      
            // One catalog call covers all volumes; the result is keyed by volume, and each value
            // is a Hashtable of the requested attributes.
            HashtableResult res1 = pmGlobal.getDmStorageCatalogProxy().getAttributesFor(volumes, attributes);
            DMMessageHandler.interpretCmdResultMessageErr( method, res1 );

            Iterator vsids = res1.getValue().keySet().iterator();
            String vs_id = null;
            
            while ( vsids.hasNext() ) {
                vs_id = (String)vsids.next(); 
                Hashtable attrs = (Hashtable)res1.getValue().get(vs_id);
                
                MetaInstance mi = MetaInstanceFactory.createMetaInstance( meta_class, pmGlobal.getPmObserver() );
                
                String name = (String)attrs.get("ElementName"); 
                mi.addProperty( meta_class.getPropertyByName( DMVDiskHandler.VDISK_NAME ), name);                
                
                // String.valueOf turns a missing attribute into the text "null" instead of
                // throwing.
                mi.addProperty(meta_class.getPropertyByName(DEVICE_ID),  String.valueOf( attrs.get("DeviceID") ));
                mi.addProperty(meta_class.getPropertyByName(IO_GROUP_ID),  String.valueOf( attrs.get("GroupID") ));
                mi.addProperty(meta_class.getPropertyByName(IO_GROUP_NAME),  String.valueOf( attrs.get("GroupName") ));
                mi.addProperty(meta_class.getPropertyByName(BLOCK_SIZE),  String.valueOf( attrs.get("BlockSize") ));
                mi.addProperty(meta_class.getPropertyByName(BLOCK_NO),  String.valueOf( attrs.get("Capacity") ));                
                
                //when vdisk names are given, keep only the matching vdisks
                if (vdiskNames != null && vdiskNames.length != 0){
	                // Linear scan per volume; break stops at the first equal name, so a volume is
	                // added only once even when vdiskNames repeats a name.
	                for ( int k = 0; k < vdiskNames.length; k++ ) {
	                	if ( name.equals(vdiskNames[k])) {
	                		instances.add(mi );
	                		break;
	                	}
	                }
                } else 
                	instances.add(mi);
            }
        }catch (MetaProcessException me)
        {
        	// Rethrown unchanged so that the generic catch below does not replace its specific
        	// message with common.serverError.
        	throw me;
        }
        catch(Exception e)
        {
        	logger.log (Level.SEVERE, e.getMessage(), e );
        	throw new MetaProcessException (method, "common.serverError", null);
        }
        
        //Sort the instances by vdisk name
        Collections.sort(instances, new MetaInstanceComparator( VDISK_NAME ));

        // Sorting sits after the try, so it runs only when every backend call has succeeded.
        return (MetaInstance[])instances.toArray(new MetaInstance[instances.size()]);
    }

    /**
     * Creates Quantity volumes of Size decimal gigabytes in the pool whose ElementName equals
     * MDGName. Quantity defaults to 1 and Size to 0.1 when either is absent or unparsable. A
     * Quantity of zero or less passes every check and creates nothing.
     */
    public void mkvdisk ( MetaMethod method, MetaClass classdef ) throws MetaProcessException
    {
        
        int qty = 1;
        double size = 0.1;
        String strParam = method.getParamByName( DMVDiskHandler.QTY ).getValue();
        
        try {
            if ( strParam != null ) qty = Integer.parseInt(strParam);
        } catch ( NumberFormatException nfe ){
            // when qty not a valid int, one is assumed
            logger.log(Level.WARNING, "Qty is not a valid int. Using 1 instead.");
        }
        
        //Get the VDisk name
        String VDiskName = method.getParamByName( DMVDiskHandler.VDISK_NAME ).getValue();
        if(VDiskName != null) {
            // A blank or whitespace-only name becomes null, so it skips checkVDiskName and
            // createVolumes receives a null name.
            if (VDiskName.trim().equals("")) VDiskName = null;
        }        
        if (VDiskName != null) checkVDiskName(method, VDiskName);
        
        //get the mdisk group name
        String  ArrayId = method.getParamByName( DMVDiskHandler.MDISK_GROUP_ID ).getValue();
        strParam = method.getParamByName(  DMVDiskHandler.SIZE ).getValue();

        //take size in GB
        try {
            if ( strParam != null ) size = Double.parseDouble(strParam);
        } catch ( NumberFormatException nfe ){
            // when size is not a valid number, the default size is kept
            logger.log(Level.WARNING, "Size parameter is not valid. Using 100 instead.");
        }
          
        // Checked after parsing, so an explicit 0.05 fails here, while an unparsable string keeps
        // 0.1 and passes.
        if (size < 0.1){
        	throw new MetaProcessException( method , "DM_VDisk.CreateVDisk.sizeTooSmall", null);
        }
        
        String storname = method.getParamByName( DMVDiskHandler.DEVICE_ID).getValue();
        // Decimal scaling, truncated by the cast: Size 2.5 gives 2,500,000,000 and Size 0.1 gives
        // 100,000,000.
        long sizei = (long) (size*1000*1000*1000);

        pmGlobal.validateSvcName(method, storname);
        String svcDeviceID = pmGlobal.convertUserToDevSVCId(method, storname);

        try {
            String cstgrpId = null;

            StringArrayResult result = pmGlobal.getDmStorageController().getAllStoragePools(svcDeviceID);
            DMMessageHandler.interpretCmdResultMessageErr(method, result);
            String[] values = result.getValue();
            
            // Only ElementName is fetched; the loop compares it with MDGName and keeps the
            // matching pool's catalog key as cstgrpId.
            HashtableResult vsnames = pmGlobal.getDmStorageCatalogProxy().getAttributesFor(values, new String[] {"ElementName"});
            DMMessageHandler.interpretCmdResultMessageErr(method, vsnames);
            Hashtable vsids_names = vsnames.getValue();
            Iterator vs_ids = vsids_names.keySet().iterator();
            while ( vs_ids.hasNext()) {
                Object vs_id = vs_ids.next();
                Hashtable names = (Hashtable)vsids_names.get(vs_id);
                // If several pools share the name, the one iterated last wins. A pool with no
                // ElementName throws here, and the generic catch turns that into
                // common.serverError.
                if ( ((String)names.get("ElementName")).equals( ArrayId ) ) {
                        cstgrpId = (String)vs_id;
                }                   
            }                        

            if ( cstgrpId == null ) {
            	throw new MetaProcessException(method,"DM_VDisk.CreateVDisk.badMDiskGrpName",  new Object[]{ storname });
            }

            Object vdconfig = null;

            if ( qty == 1 ) {

                    DMMessageHandler.interpretCmdResultMessageErr(method,pmGlobal.getDmStorageConfigurationProxy().createVolumes(new long[]{sizei}, new String[] { cstgrpId}, new String[] { VDiskName }, null ));
            } 
            if ( qty > 1 ) {
                    //create all vdisks in a single call
                    long[] sizes = new long[qty] ;
                    String[] cstgrpIds = new String[qty];
                    
                    // Fills parallel arrays so that entry i requests a volume of sizei in
                    // cstgrpId; Quantity 3 gives three equal pairs. Names are passed as null here,
                    // so a given VDName is used only when Quantity is 1.
                    for (int i=0; i<qty;i++) {
                            sizes[i] = sizei;
                            cstgrpIds[i] = cstgrpId;
                    }
                    DMMessageHandler.interpretCmdResultMessageErr(method,pmGlobal.getDmStorageConfigurationProxy().createVolumes( sizes, cstgrpIds, null , null));
                    
            }//end if qty > 1

        }catch (MetaProcessException me)
        {
                throw me;
        }
        catch(Exception e)
        {
                logger.log (Level.SEVERE, e.getMessage(), e );
                throw new MetaProcessException (method, "common.serverError", null);
        }
    }  

    /**
     * Throws badVDiskName unless the name starts with a letter or underscore, continues with
     * letters, digits, underscores or hyphens for 1 to 15 characters in all, and does not begin
     * with VDisk. For example, db_01 passes, 1db fails on its first character and VDisk7 fails on
     * its prefix.
     */
    private void checkVDiskName(MetaMethod method, String vDiskName) throws MetaProcessException{
    	boolean isValid = true;
    	
    	  if(vDiskName.startsWith("VDisk")){
    		  isValid = false;
    	  }else {
    	      // matches() requires the whole name to fit the pattern, so a 16-character name fails
    	      // even though its first 15 characters would match.
    	      Pattern pattern = Pattern.compile("[a-zA-Z_]{1}[a-zA-Z0-9-_]{0,14}");
    	      Matcher matcher = pattern.matcher(vDiskName);
    	      isValid = matcher.matches();
    	  }
    	  
    	  if (!isValid){
      		throw new MetaProcessException( method , "DM_VDisk.CreateVDisk.badVDiskName", null);
    	  }
    }
    
    
    
} /* EOC */
