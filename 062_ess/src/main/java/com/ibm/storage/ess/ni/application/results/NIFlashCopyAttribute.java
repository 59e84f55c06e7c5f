package com.ibm.storage.ess.ni.application.results;

import java.util.Calendar;
import java.util.Date;

/**
* The interface used to access attributes of a FlashCopy relation.
* @ibm-api
*/
public interface NIFlashCopyAttribute extends NIAttribute
{
	/**
	 * Indicates the relation is not preserving a PPRC metro mirror when a FlashCopy is made 
	 * to update the secondary copy.
	 * @ibm-api 
	 */
	public static final int PRESERVE_MIRROR_NO 		= 0x00;

	/**
	 * Indicates that the current copy of a metro mirror is used as the source 
	 * for the FlashCopy to update the secondary volume, if it is in a suspended state.
	 * @ibm-api 
	 */
	public static final int PRESERVE_MIRROR_PREFERRED_EXECUTED 		= 0x01;

	/**
	 * Indicates that the current copy of a metro mirror is used as the source for the FlashCopy to update the secondary volume. 
	 * If the metro mirror is not in a duplex state, a command completion will not occur.
	 * @ibm-api 
	 */
	public static final int PRESERVE_MIRROR_REQUIRED    = 0x02;

	/**
	 * Indicates current secondary copy of a metro mirror is used as the source for the FlashCopy to update the secondary volume.
	 * If the metro mirror is not in a duplex state, the secondary copy of the metro mirror is not updated with a FlashCopy
	 * and a command completion will be generated.
	 * The primary volume of the direction is automatically swapped.
	 * @ibm-api 
	 */
	public static final int PRESERVE_MIRROR_SECONDARY    = 0x03;

	/**
	 * Indicates that the relation is not in metro mirror.
	 * @ibm-api 
	 */
	public static final int PRESERVE_MIRROR_UNDEFINED  = 0x04;

	/**
	 * This value indicates that out of sync tracks count can't be retrieved.
	 * @ibm-api 
	 */
	public static final long OOS_NOT_AVAILABLE  = -1;
	
	/**
	 * This value indicates change recording type 1.
	 * @ibm-api 
	 */
	public static final int CHANGE_RECORDING_TYPE_1  = 0;
	
	/**
	 * This value indicates change recording type 2.
	 * @ibm-api 
	 */
	public static final int CHANGE_RECORDING_TYPE_2  = 1;

   /**
    * Returns if the relation persists or not after all the source data has been written to the target volume.
    * @ibm-api 
    */
    public boolean isPersistent();
        
   /**
    * Returns if the relation is recording changes the source and target volumes are equivalent.
    * @ibm-api 
    */
    public boolean isChangeRecordingEnabled();

   /**
    * Returns if the relation was created with the background copy option.
    * @ibm-api 
    */
    public boolean wasEstablishedWithBackGroundCopy();
                      
   /**
    * Returns if the source volume data is being copied to the target volume.
    * @ibm-api 
    */
    public boolean isBackGroundCopyActive();

   /**
    * Returns if the target volume is inhibited.
    * @ibm-api 
    */
    public boolean isTargetWriteInhibited();
    
   /**
    * @ibm-api 
    */
    public Date whenCreated();
    
   /**
    * @ibm-api 
    */
    public Calendar  whenCreatedCalendar();
    
   /**
    * @ibm-api 
    */
   public Date whenSynced();
    
   /**
    * @ibm-api 
    */
   public Calendar  whenSyncedCalendar();
    
   /**
    * Returns if the FlashCopy relation can be committed.
    * @ibm-api 
    */
   public boolean isRevertible();
    
   /**
    * Returns if the source volume is inhibited from host writes.
    * @ibm-api 
    */
   public boolean isSrcWriteInhibited();
    
   /**
    * Returns the sequence number.
    * @ibm-api 
    */
   public long getFLCSequenceNumber();
    
   /**
    * Returns the number of out of sync tracks for a relation.
    * @ibm-api 
    */
    public long getNumOutOfSyncTracks();
    
   /**
    * Returns if this volume is a FlashCopy source volume.
    * @ibm-api 
    */
   public boolean isSource();
    
   /**
    * Returns of if this volume is a FlashCopy target volume.
    * @ibm-api 
    */
   public boolean isTarget();

   /**
    * Returns if the volume is a full volume relation.
    * If it is not a full volume relation, it is a dataset level
    * relation.
    * @ibm-api 
    */
   public boolean isFullVolumeRelation();
   
   /**
    * Returns if the volume is a flash init type relation.
    * @ibm-api 
    * 
    */
   public boolean isFlashInitRelation();
   
   /**
    * Returns true if target space is thin provisioned.
    * @ibm-api 
    */
   public boolean isTheTargetSpaceEffecient();
   
   /**
    * Return true if fail target if out of space is enabled.
    * @ibm-api 
    */
   public boolean isFailTargetIfOutOfSpaceEnabled();
   
   /**
    * Return true if the state of the target volume 
    * is ECAM failed state.
    * @ibm-api 
    */
   public boolean isTargetInFailedState();
   
   /**
    * Return true if the state of the target volume 
    * is num_of_tracks_remain_not_available.
    * @ibm-api 
    */
   public boolean isNumTracksRemainNotAvailable();
     
   /**
    * Return true if write-inhibited repository full.
    * @ibm-api 
    */
   public boolean isWriteInhibitedRepositoryFull();

   /**
    * Returns preserve mirror status, intended for micode only.
    * @ibm-api 
    */
   public int getPreserveMirrorParameterInfo();
   
   /**
    * Indicates target type and it should be one of TARGET_TYPE_ values, represented by FlashCoy.
    * @ibm-api 
    */
   public int getTargetType();
   
   /**
    * Indicates error code for the flash copy, it should 0 if no error, otherwise it indicates a detailed error string.
    * 
    * @ibm-api 
    */
   public long getErrorCode();
   
   /**
    * Return change recording type for specific flash copy
    * Please refer to CHANGE_RECORDING_TYPE_ constant fields for comparison
    * @ibm-api 
    */
   public int getChangeRecordingType();

   /**
    * Return true if the flash copy relation is safe guarded copy relation specific.
    * @ibm-api 
    */
   public boolean isRelationSafeGuardedCopy();

   /**
    * Return true if the flash copy relation is the recovery volume of safe guarded copy
    * @ibm-api 
    */
   public boolean isRelationSafeGuardedCopyRecovery();
   
}
