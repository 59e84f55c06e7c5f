package com.ibm.storage.ess.ni.application.results;

/**
* An interface that describes properties of a feature key.
* 
* @ibm-api
*/
public interface NILICFeatureKeyDescriptor
{
	/**
	 * Feature type base capacity.
	 * @ibm-api 
	 */
	public static final int FEATURE_TYPE_BASE_CAPACITY   = 0x10; 
	/**
	 * Feature type parallel access volume capacity.
	 * @ibm-api 
	 */
	public static final int FEATURE_TYPE_PAV_CAPACITY   = 0x20; 
	/**
	 * Feature type extended remote copy capacity.
	 * @ibm-api 
	 */
	public static final int FEATURE_TYPE_XRC_CAPACITY = 0x21; 
	/**
	 * Feature type peer to peer remote copy capacity.
	 * @ibm-api 
	 */
	public static final int FEATURE_TYPE_PPRC_CAPACITY   = 0x22; 
	/**
	 * Feature type metro mirror capacity.
	 * @ibm-api 
	 */
	public static final int FEATURE_TYPE_METRO_MIRROR_CAPACITY = 0x25; 
	/**
	 * Feature type global mirror capacity.
	 * @ibm-api 
	 */
	public static final int FEATURE_TYPE_GLOBAL_MIRROR_CAPACITY = 0x26; 
	/**
	 * Feature type 3 site management capacity.
	 * @ibm-api 
	 */
	public static final int FEATURE_TYPE_3_SITE_MGM = 0x27; 
	/**
	 * Feature type flash copy capacity.
	 * @ibm-api 
	 */
	public static final int FEATURE_TYPE_FLASHCOPY_CAPACITY = 0x23; 
	/**
	 * Feature type space efficient flash copy.
	 * @ibm-api 
	 */
	public static final int FEATURE_TYPE_SE_FLC_CAPACITY  = 0x24; 
	
	/**
	 * Feature type XRC increment re-synchronization.
	 * @ibm-api 
	 */
	public static final int FEATURE_TYPE_XRC_INCR_RESYNC_CAPACITY = 0x28; 
	
	/**
	 * Feature type for HYPER PAV.
	 * @ibm-api 
	 */
	public static final int FEATURE_TYPE_HYPER_PAV   = 0x30; 
	
	/**
	 * Feature type for HIPERF FICON.
	 * @ibm-api 
	 */
	public static final int FEATURE_TYPE_HIPERF_FICON   = 0x31; 
	
	/**
	 * Feature type for zOS distributed data backup.
	 * @ibm-api 
	 */
	public static final int FEATURE_TYPE_zOS_DISTRIBUTED_DATA_BACKUP   = 0x32; 
	
	/**
	 * Feature type Oracle hard feature
	 */
	public static final int FEATURE_TYPE_ORACLE_HARD = 0x40;
	
	/**
	 * Feature type encryption
	 */
	public static final int FEATURE_TYPE_ENCRYPTION_AUTHORIZATION = 0x52; 
	
	 /** Thin Provisioning feature **/
    public static final int FEATURE_TYPE_THIN_PROVISIONING_CAPACITY = 0x51;
    
    /** Data Relocation feature **/
    public static final int FEATURE_TYPE_DATA_RELOCATION            = 0x53;
    
    /** I/O Priority Management feature **/
    public static final int FEATURE_TYPE_IO_PRIORITY_MANAGER        = 0x54;
    
    /** Easy Tier Cooperative Caching feature **/
    public static final int FEATURE_TYPE_ET_COOPERATIVE_CACHING        = 0x55;   
    
	
	/**  MCBCA group license  **/
   public static final int FEATURE_TYPE_MCBCA_GROUP_KEY = 0x63;
	
	/**  MCBC group license  **/
   public static final int FEATURE_TYPE_MCBC_GROUP_KEY = 0x62;
	
	/**  MCZS group license  **/
   public static final int FEATURE_TYPE_MCZS_GROUP_KEY = 0x61;
	
	/**  MCH group license  **/
   public static final int FEATURE_TYPE_MCH_GROUP_KEY = 0x60;
	
   /**
    * Value used to indicate that the feature is used only in FB storage.
    * @ibm-api 
    */
   public static final int FEATURE_STORAGE_FB_ONLY       = 0x01;  //fixed block
   /**
    * Value used to indicate that the feature is used only in CKD storage.
    * @ibm-api 
    */
   public static final int FEATURE_STORAGE_CKD_ONLY      = 0x02;
   /**
    * Value used to indicate that the feature is used in both FB and CKD storage.
    * @ibm-api 
    */
   public static final int FEATURE_STORAGE_FB_AND_CKD    = 0x03;

   /**
    * Status is OFF
    * @ibm-api 
    */
   public static final int STATUS_OFF    = 0x01;
   /**
    * Status is ON
    * @ibm-api 
    */
   public static final int STATUS_ON     = 0x02;
   /**
    * Status is LIMITED
    * @ibm-api 
    */
   public static final int STATUS_LIMITED = 0x03;
  
   /**
   * Returns the type of feature for a NI instance.
   * 
   * @ibm-api 
   */
   public int getFeatureType();
   
   /**
    * Returns the storage type the feature applies to, one of the FEATURE_STORAGE_ values.
    * @ibm-api 
    */
   public int getFeatureStorageType();
   
   /**
   * Indicates the capacity, in TB the feature covers.
   * Use {@link #getFeatureCapacityTBasDouble()} to get a more exact amount.
   * @ibm-api 
   */
   public long getFeatureCapacityTB();
   
   /**
    *  Indicates the capacity, in TB the feature covers.  This result is the exact amount and can be
    *  fractional, so equality comparison using this result is better done with range checking
    *  
    *  @ibm-api
   */
   public double getFeatureCapacityTBasDouble();
   
   /** 
    * Returns encrypted key information used for Encryption Authorization.
    * if it is really a feature key.
    * @ibm-api	
    */
   public String getEncryptedFeatureKey();
   
   /**
    * Gets the status of the LIC feature, values are defined in NILICFeatureKeyDescriptor.
    * @ibm-api 
    */
   public int getLICFeatureStatus();
   
   /**
    * Indicates if the capacity on the license has been truncated to the nearest full TB
    * 
    * @ibm-api
   */
   public boolean isCapacityTruncatedToTB();
   
}
