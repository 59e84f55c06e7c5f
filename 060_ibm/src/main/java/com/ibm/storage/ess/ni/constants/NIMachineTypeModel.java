/*
 * Describes the limits and the drive, RPM and RAID options of one storage machine, chosen once
 * from its machine type and model number when the object is built. The constructor first sets
 * every limit to zero and every option list to an empty array, then overwrites them for the types
 * "2107" and "1750". Some limits are set per model and others for the whole type. The getters only
 * read these fields, so an instance does not change after construction, and an unmatched type
 * reports zero limits and no options.
 */
package com.ibm.storage.ess.ni.constants;

import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.option.config.NIRaidType10;
import com.ibm.storage.ess.ni.option.config.NIRaidType5;

import java.io.Serializable;

public class NIMachineTypeModel implements Serializable
{
    public static final long serialVersionUID = 1L;
    

    /**
     * Shared empty array used as the "no options" value for capacities and RPMs, so an unsupported
     * machine returns a zero-length array rather than null.
     */
    private static final int[] noOptionToReturn = new int[0]; 
    
    
    /**
     * Per-type option tables: every instance of the same type holds a reference to the same array,
     * so an element written through a returned array would be seen by all instances of that type.
     */
    private static final int[] supportedDDMCapacities_2107 =  new int[] { 
        NIConfigurationConstants.DDM73_CAPACITY, 
        NIConfigurationConstants.DDM146_CAPACITY,
        NIConfigurationConstants.DDM300_CAPACITY
    }; 
    
    private static final int[]  supportedDDMCapacities_1750 =  new int[] { 
        NIConfigurationConstants.DDM73_CAPACITY, 
        NIConfigurationConstants.DDM146_CAPACITY,
        NIConfigurationConstants.DDM300_CAPACITY
    }; 
    
    /**
     * RPM choices for each machine type; both types list the same two speeds from the
     * configuration constants.
     */
    private static final int[] supportedDDMRPMs_2107 =  new int[] { 
        NIConfigurationConstants.DDM10_RPM, 
        NIConfigurationConstants.DDM15_RPM 
    }; 
    private static final int[] supportedDDMRPMs_1750 =  new int[] { 
        NIConfigurationConstants.DDM10_RPM,
        NIConfigurationConstants.DDM15_RPM 
    }; 

    /**
     * Empty RAID list kept by machine types that the constructor does not match.
     */
    private static final NIRaidType[] noRaidTypes = new NIRaidType[0];
    
    /**
     * Reachable directly as a public field as well as through the getter; both RAID tables hold
     * the RAID 5 and RAID 10 options in that order.
     */
    public static final NIRaidType[] supportedRaidTypes_2107 =  
        new NIRaidType[] {  NIRaidType5.Option,             
                            NIRaidType10.Option };
        
    public static final NIRaidType[] supportedRaidTypes_1750 =  
            new NIRaidType[] {  NIRaidType5.Option,                                             
                                NIRaidType10.Option };        

    /**
     * Stored as given and compared with equals in the constructor, so a null type makes
     * construction throw NullPointerException.
     */
    private String machineType; 
    private String modelNumber; 
    /**
     * The limits below stay zero unless the constructor matches both type and model, except the
     * type-wide ones, which need only a matching type.
     */
    private int maxNumImages;
    private int maxNumDDMPacks; 
    private int maxNumAdapters;
    private int maxNumArraySites;
    private int maxNumArrays; 
    private int maxNumRanks; 
    private int maxNumExtPools; 

    private int maxNumDAPairs; 
    private int maxNumLSSs; 
    private int maxNumAddGrps; 
    private int maxNumVolumes; 
    private int numDDMsPerSite;  //each site (half pack) must be built with same drives
    private int[] supportedDDMCapacities;
    private int[] supportedDDMRPMs;
    private NIRaidType[] supportedRaidTypes;

    /**
     * Matching is exact and case-sensitive on both strings. Example: ("2107", "922") gets two
     * images and the 922 limits plus the 2107-wide values. ("2107", "931") keeps zero images,
     * packs, adapters, sites, arrays, ranks, pools and DA pairs, yet still gets the 2107 LSS,
     * address group, volume, site size and option values. ("3000", anything) keeps every default.
     * A null model number throws NullPointerException only when the type is "2107" or "1750".
     */
    public NIMachineTypeModel(String machineType, String modelNumber) {
        this.machineType = machineType; 
        this.modelNumber = modelNumber; 
        
        // Init all data to various zero null states
        maxNumImages = 0; 
        maxNumDDMPacks = 0; 
        maxNumAdapters = 0;
        maxNumArraySites = 0;
        maxNumArrays = 0; 
        maxNumRanks = 0; 
        maxNumExtPools = 0; 
        
        maxNumDAPairs = 0; 
        maxNumLSSs = 0; 
        maxNumAddGrps = 0; 
        maxNumVolumes = 0; 
        numDDMsPerSite = 0;  //each site (half pack) must be built with same drives
        
        supportedDDMCapacities = noOptionToReturn; //!< No capacities by default
        supportedDDMRPMs = noOptionToReturn; //!< No RPMs by default
        
        supportedRaidTypes = noRaidTypes;           
        
        // The 1750 branch is an else of this test, so at most one type block ever runs.
        if(this.machineType.equals("2107")) 
        {
            if(this.modelNumber.equals("921"))    
            {               
                // These are for all ESS 2107 model 921s or equivalent                
                maxNumImages = 1; // !< Maximum images for this box
                maxNumDDMPacks = NIConfigurationConstants.MAX_DDMPACK_2107_921;       //!< Maximum DDM packs per 2107-921
                maxNumAdapters = NIConfigurationConstants.MAX_HA_2107_921;            //!< MAX_HA_2107  
                maxNumArraySites = NIConfigurationConstants.MAX_ARRAYSITES_2107_921;  //!< Max array sites possible 
                maxNumArrays = NIConfigurationConstants.MAX_ARRAYS_2107_921;          //!< Maximum arrays possible
                maxNumRanks = NIConfigurationConstants.MAX_RANKS_2107_921;            //!< Maximum ranks 
                maxNumExtPools = NIConfigurationConstants.MAX_SEGPOOLS_2107_921;
                maxNumDAPairs                               = NIConfigurationConstants.MAX_DA_PAIRS_2107_921;                         
            }
            else if(this.modelNumber.equals("922"))    
            {
                // These are for all ESS 2107 model 922s or equivalent
                maxNumImages = 2; // !< Maximum images for this box
                maxNumDDMPacks = NIConfigurationConstants.MAX_DDMPACK_2107_922;          //!< Maximum DDM packs per 2107-922
                maxNumAdapters = NIConfigurationConstants.MAX_HA_2107_922;           // !< MAX_HA_2107  
                maxNumArraySites = NIConfigurationConstants.MAX_ARRAYSITES_2107_922;     // !< Max array sites possible on a 2107-922
                maxNumArrays = NIConfigurationConstants.MAX_ARRAYS_2107_922;             // !< Maximum arrays possible in a 2107-922
                maxNumRanks = NIConfigurationConstants.MAX_RANKS_2107_922;               //  !< Maximum ranks for 2107-922                
                maxNumExtPools = NIConfigurationConstants.MAX_SEGPOOLS_2107_922;
                maxNumDAPairs                = NIConfigurationConstants.MAX_DA_PAIRS_2107_922;                       
            }
            
            // Runs after the model checks, so these type-wide limits and the option tables below
            // are set whether or not the model matched.
            maxNumLSSs = NIConfigurationConstants.MAX_LSS_PER_ESS_2107;
            maxNumAddGrps = NIConfigurationConstants.MAX_ADDR_GROUP_PER_ESS_2107;
            maxNumVolumes = NIConfigurationConstants.MAX_VOLUMES_PER_ESS_2107;
            numDDMsPerSite = NIConfigurationConstants.NUM_DDMS_PER_SITE_2107;
    
            //for 2107
            supportedDDMCapacities = supportedDDMCapacities_2107;
            supportedDDMRPMs = supportedDDMRPMs_2107;
            
            supportedRaidTypes = supportedRaidTypes_2107;
        }

        else 
        if(this.machineType.equals("1750"))
        {
            // Model 511 is the only 1750 model with per-model limits. It sets no images or DA
            // pairs, because the type-wide block below sets them for every 1750.
            if(this.modelNumber.equals("511"))    
            {
                // These are for all ESS 1750 model 511s or equivalent
                maxNumDDMPacks = NIConfigurationConstants.MAX_DDMPACK_1750_511;        //!< Maximum DDM packs for 1750-511
                // The adapter limit here is the literal 1 rather than a configuration constant.
                maxNumAdapters = 1;                                   //!< MAX_HA_1750
                maxNumArraySites = NIConfigurationConstants.MAX_ARRAYSITES_1750_511;  //!< Max array sites possible on a 1750-511
                maxNumArrays = NIConfigurationConstants.MAX_ARRAYS_1750_511;          //!< Maximum arrays possible in a 1750-511
                maxNumRanks = NIConfigurationConstants.MAX_RANKS_1750_511;            //!< Maximum ranks for 1750-511
                maxNumExtPools = NIConfigurationConstants.MAX_SEGPOOLS_1750_511;
            }
            
            // These are for all ESS 1750 series models or equivalent
            maxNumDAPairs = NIConfigurationConstants.MAX_DA_PAIRS_1750;
            // For 2107 the image count comes from the literals 1 or 2 per model, while every 1750
            // model takes it from this single constant.
            maxNumImages = NIConfigurationConstants.MAX_IMAGES_1750; // !< Maximum images for this box
            maxNumLSSs = NIConfigurationConstants.MAX_LSS_PER_ESS_1750;
            maxNumAddGrps = NIConfigurationConstants.MAX_ADDR_GROUP_PER_ESS_1750;
            maxNumVolumes = NIConfigurationConstants.MAX_VOLUMES_PER_ESS_1750;
            numDDMsPerSite = NIConfigurationConstants.NUM_DDMS_PER_SITE_1750;
    
            //for 1750
            supportedDDMCapacities = supportedDDMCapacities_1750; 
            supportedDDMRPMs = supportedDDMRPMs_1750;
    
            supportedRaidTypes  = supportedRaidTypes_1750;
        }
    }

    public String getMachineType()
    {
        return machineType; 
    }
    
    public String getModelNumber()
    {
        return modelNumber; 
    }       

    /**
     * Each getter returns its field unchanged, so all of them read zero for an unmatched type or
     * model.
     */
    public int getMaxNumImages()            { return maxNumImages; }
    public int getMaxNumDDMPack()           { return maxNumDDMPacks; }
    public int getMaxNumAdapters()          { return maxNumAdapters; }
    /**
     * Returns the array-site limit: the name says sites, but the value is maxNumArraySites.
     */
    public int getMaxNumSites()             { return maxNumArraySites; }
    public int getMaxNumArrays()            { return maxNumArrays; }
    public int getMaxNumRanks()             { return maxNumRanks; }
    public int getMaxNumExtPools()          { return maxNumExtPools; }                        
    public int getMaxDAPairs()              { return maxNumDAPairs; }
    public int getMaxLSSs()                 { return maxNumLSSs; }
    public int getMaxAddressGroups()        { return maxNumAddGrps; }
    public int getMaxVolumes()              { return maxNumVolumes; }
    public int getNumDDMsPerSite()          { return numDDMsPerSite; }
    /**
     * These three return the stored array itself, not a copy, which for a matched type is the
     * shared static table and otherwise a shared empty array.
     */
    public int[] getSupportedDDMCapacities()    { return supportedDDMCapacities; }
    public int[] getSupportedDDMRPMs()     { return supportedDDMRPMs; }    
    public NIRaidType[] getSupportedRaidTypes()     { return supportedRaidTypes; }

}
