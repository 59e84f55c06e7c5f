/*
 * Holds one host-privilege-collection record as plain fields. Each field has a getter, a setter
 * and a setDataFor method, and the extractor fills a new entry through the setDataFor methods.
 * Both the setter and the setDataFor method of a field write that same field, with no checks. Only
 * the primary key tracks null on its own: it keeps a primitive long together with a boolean flag,
 * and the getter returns null when the flag is set. String fields keep whatever reference they are
 * given, null included, while the int, long and boolean fields cannot hold null at all.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMHostInfoBeanCacheEntry_0c4f3306;

public class DMHostInfoBeanCacheEntryImpl_0c4f3306
   extends com.ibm.ws.ejbpersistence.cache.DataCacheEntry
   implements DMHostInfoBeanCacheEntry_0c4f3306
{



   public DMHostInfoBeanCacheEntryImpl_0c4f3306()
   {
   }


   //Getters and Setters

   private long DMPRIMARYKEY_Data;
   public Long getDmPrimaryKey(){
      // The flag is checked first because a null set does not clear the stored long, so that stale
      // number must stay hidden.
      if (DMPRIMARYKEY_IsNull) return null;
      // Boxes a new Long on each call, so two calls return equal but distinct objects.
      return new Long(DMPRIMARYKEY_Data);
   }
   public void setDmPrimaryKey(Long data){
      // A null argument only raises the flag; the previous long stays in DMPRIMARYKEY_Data but the
      // getter will not return it.
      if (data==null){
         DMPRIMARYKEY_IsNull = true;
      }else{
          DMPRIMARYKEY_IsNull = false;
         // Auto-unboxes the Long, which is safe here because null was handled in the branch above.
         DMPRIMARYKEY_Data = data;
      }
   }
    /**
     * Defaults to false, so a freshly built entry reports a key of 0, not null, until one of the
     * two key setters runs.
     */
    private boolean DMPRIMARYKEY_IsNull;
   /**
    * Takes the value and the null indicator separately so a row reader can pass a primitive
    * together with its null state. With data 42 and isNullIndicated true, 42 is stored but
    * getDmPrimaryKey returns null.
    */
   public void setDataForDMPRIMARYKEY(long data, boolean isNullIndicated)
   {
      this.DMPRIMARYKEY_Data = data;
      this.DMPRIMARYKEY_IsNull = isNullIndicated;
   }


   /**
    * Stored by reference with no copy or validation; a null string is kept and returned as null.
    */
   private String PRIVILEGEID_Data;
   public String getPrivilegeID(){
      return PRIVILEGEID_Data;
   }
   public void setPrivilegeID(String data){
      PRIVILEGEID_Data = data;
   }
   public void setDataForPRIVILEGEID(String data)
   {
      this.PRIVILEGEID_Data = data;
   }


   private String PRIVILEGENAME_Data;
   public String getPrivilegeName(){
      return PRIVILEGENAME_Data;
   }
   public void setPrivilegeName(String data){
      PRIVILEGENAME_Data = data;
   }
   public void setDataForPRIVILEGENAME(String data)
   {
      this.PRIVILEGENAME_Data = data;
   }


   private String PRIVILEGECAPTION_Data;
   public String getPrivilegeCaption(){
      return PRIVILEGECAPTION_Data;
   }
   public void setPrivilegeCaption(String data){
      PRIVILEGECAPTION_Data = data;
   }
   public void setDataForPRIVILEGECAPTION(String data)
   {
      this.PRIVILEGECAPTION_Data = data;
   }


   /**
    * Stored as a boolean; the extractor turns the column's short value 1 into true and any other
    * value into false.
    */
   private boolean PRIVILEGEGRANTED_Data;
   public boolean getPrivilegeGranted(){
      return PRIVILEGEGRANTED_Data;
   }
   public void setPrivilegeGranted(boolean data){
      PRIVILEGEGRANTED_Data = data;
   }
   public void setDataForPRIVILEGEGRANTED(boolean data)
   {
      this.PRIVILEGEGRANTED_Data = data;
   }


   /**
    * Primitive int, so a freshly built entry reads 0 until it is set.
    */
   private int ACTIVITIES_Data;
   public int getActivities(){
      return ACTIVITIES_Data;
   }
   public void setActivities(int data){
      ACTIVITIES_Data = data;
   }
   public void setDataForACTIVITIES(int data)
   {
      this.ACTIVITIES_Data = data;
   }


   private String HOSTID_Data;
   public String getHostID(){
      return HOSTID_Data;
   }
   public void setHostID(String data){
      HOSTID_Data = data;
   }
   public void setDataForHOSTID(String data)
   {
      this.HOSTID_Data = data;
   }


   private String HOSTCAPTION_Data;
   public String getHostCaption(){
      return HOSTCAPTION_Data;
   }
   public void setHostCaption(String data){
      HOSTCAPTION_Data = data;
   }
   public void setDataForHOSTCAPTION(String data)
   {
      this.HOSTCAPTION_Data = data;
   }


   private String HOSTELEMENTNAME_Data;
   public String getHostElementName(){
      return HOSTELEMENTNAME_Data;
   }
   public void setHostElementName(String data){
      HOSTELEMENTNAME_Data = data;
   }
   public void setDataForHOSTELEMENTNAME(String data)
   {
      this.HOSTELEMENTNAME_Data = data;
   }


   private String STORAGEID_Data;
   public String getStorageID(){
      return STORAGEID_Data;
   }
   public void setStorageID(String data){
      STORAGEID_Data = data;
   }
   public void setDataForSTORAGEID(String data)
   {
      this.STORAGEID_Data = data;
   }


   /**
    * Primitive int like the activities field, with the same default of 0.
    */
   private int IDTYPE_Data;
   public int getIdType(){
      return IDTYPE_Data;
   }
   public void setIdType(int data){
      IDTYPE_Data = data;
   }
   public void setDataForIDTYPE(int data)
   {
      this.IDTYPE_Data = data;
   }


   private String COLLECTIONID_Data;
   public String getCollectionID(){
      return COLLECTIONID_Data;
   }
   public void setCollectionID(String data){
      COLLECTIONID_Data = data;
   }
   public void setDataForCOLLECTIONID(String data)
   {
      this.COLLECTIONID_Data = data;
   }


   private String COLLECTIONNAME_Data;
   public String getCollectionName(){
      return COLLECTIONNAME_Data;
   }
   public void setCollectionName(String data){
      COLLECTIONNAME_Data = data;
   }
   public void setDataForCOLLECTIONNAME(String data)
   {
      this.COLLECTIONNAME_Data = data;
   }


   private String COLLECTIONCAPTION_Data;
   public String getCollectionCaption(){
      return COLLECTIONCAPTION_Data;
   }
   public void setCollectionCaption(String data){
      COLLECTIONCAPTION_Data = data;
   }
   public void setDataForCOLLECTIONCAPTION(String data)
   {
      this.COLLECTIONCAPTION_Data = data;
   }


   private String COLLECTIONOPSTATUS_Data;
   public String getCollectionOperationalStatus(){
      return COLLECTIONOPSTATUS_Data;
   }
   public void setCollectionOperationalStatus(String data){
      COLLECTIONOPSTATUS_Data = data;
   }
   public void setDataForCOLLECTIONOPSTATUS(String data)
   {
      this.COLLECTIONOPSTATUS_Data = data;
   }


   /**
    * Current path count held as a long; its relation to the maximum below is not checked here.
    */
   private long COLLECTIONPATHCOUNT_Data;
   public long getCollectionPathCount(){
      return COLLECTIONPATHCOUNT_Data;
   }
   public void setCollectionPathCount(long data){
      COLLECTIONPATHCOUNT_Data = data;
   }
   public void setDataForCOLLECTIONPATHCOUNT(long data)
   {
      this.COLLECTIONPATHCOUNT_Data = data;
   }


   /**
    * Maximum path count, filled from the column that follows the current path count.
    */
   private long COLLECTIONMAXPATHCOUNT_Data;
   public long getCollectionMaxPathCount(){
      return COLLECTIONMAXPATHCOUNT_Data;
   }
   public void setCollectionMaxPathCount(long data){
      COLLECTIONMAXPATHCOUNT_Data = data;
   }
   public void setDataForCOLLECTIONMAXPATHCOUNT(long data)
   {
      this.COLLECTIONMAXPATHCOUNT_Data = data;
   }


   private String ASSIGNEDSTORAGECONTROLLER_Data;
   public String getAssignedStorageController(){
      return ASSIGNEDSTORAGECONTROLLER_Data;
   }
   public void setAssignedStorageController(String data){
      ASSIGNEDSTORAGECONTROLLER_Data = data;
   }
   public void setDataForASSIGNEDSTORAGECONTROLLER(String data)
   {
      this.ASSIGNEDSTORAGECONTROLLER_Data = data;
   }


   private String ASSIGNEDVOLUME_Data;
   public String getAssignedVolume(){
      return ASSIGNEDVOLUME_Data;
   }
   public void setAssignedVolume(String data){
      ASSIGNEDVOLUME_Data = data;
   }
   public void setDataForASSIGNEDVOLUME(String data)
   {
      this.ASSIGNEDVOLUME_Data = data;
   }


   /**
    * A plain string like the other text fields, replaced as a whole reference on each set.
    */
   private String CONTROLLERCOP_Data;
   public String getControllerCOP(){
      return CONTROLLERCOP_Data;
   }
   public void setControllerCOP(String data){
      CONTROLLERCOP_Data = data;
   }
   public void setDataForCONTROLLERCOP(String data)
   {
      this.CONTROLLERCOP_Data = data;
   }


   /**
    * Kept as a string, not a number, so any text the column holds is stored unchanged.
    */
   private String VOLUMEDEVICENUMBER_Data;
   public String getVolumeDeviceNumber(){
      return VOLUMEDEVICENUMBER_Data;
   }
   public void setVolumeDeviceNumber(String data){
      VOLUMEDEVICENUMBER_Data = data;
   }
   public void setDataForVOLUMEDEVICENUMBER(String data)
   {
      this.VOLUMEDEVICENUMBER_Data = data;
   }




}
