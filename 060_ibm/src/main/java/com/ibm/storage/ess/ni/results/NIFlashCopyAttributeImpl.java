/*
 * Holds the state of one FlashCopy relationship as a serializable value object. The full
 * constructor copies its arguments into fields, while the one-argument constructor builds an
 * invalid placeholder that carries only an error code. Timestamps are kept as Date values plus a
 * time zone ID taken at construction, and the Calendar getters rebuild calendars in that zone on
 * demand. Custom writeObject and readObject carry the zone through the stream inside the two
 * Calendar fields, which hold values only while an object is being written or read. A few getters
 * derive their result instead of returning a field, such as the unsigned track count and the
 * target type.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIFlashCopyAttribute;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class NIFlashCopyAttributeImpl implements NIFlashCopyAttribute, Serializable {
  
  private static final long serialVersionUID = 1L;
  
  private boolean persistent                  = false;
  private boolean changeRecordingEnabled      = false;
  private boolean establishedWithBackground   = false;
  private boolean backgroundCopyActive        = false;
  private boolean writeInihibited             = false;
  /**
   * Starts true; the error-code constructor sets it false, and isValid also looks at errorCode.
   */
  private boolean valid                       = true;
  private Date whenCreated                    = null;
  /**
   * Set only inside writeObject so the stream carries the time zone; readObject takes the zone
   * from it and clears both Calendar fields again.
   */
  private Calendar whenCreatedCalendar        = null;
  private Date whenSynced                     = null;
  private Calendar whenSyncedCalendar         = null;
  
  
  private boolean  revertible                      = false;
  private boolean  srcWriteInhibited               = false;
  /**
   * This is the value getFLCSequenceNumber returns; the full constructor sets it directly.
   */
  private long     flcSequenceNumberLong           = 0;
  /**
   * Neither constructor sets this int; it is read only by updateFrom2105, which widens it into the
   * long field.
   */
  private int      flcSequenceNumber               = 0;
  /**
   * Stored as a signed int but read as unsigned by getNumOutOfSyncTracks.
   */
  private int      numOutOfSyncTracks              = 0;
  
  private boolean flashInitRelation             = false;
  private boolean tgtSpaceEfficient             = false;
  private boolean failTgtIfOutOfSpace           = false;
  private boolean targetInFailedState           = false;
  private boolean numTracksRemainNotAvailable   = false;
  private boolean writeInhibitedRepositoryFull  = false;
  
  private boolean source                  = false;
  private boolean target                  = false; 
  private boolean fullVolumeRelation      = false;
  
  private int preserveMirrorParameter     = 0;
  private int targetType                  = 0;

  
  /**
   * Zero means no error; isValid and readObject both test for zero.
   */
  private long errorCode      = 0;
  /**
   * Taken from the JVM default zone in the full constructor and left null by the error
   * constructor, in which case both Calendar getters return null.
   */
  private String timeZoneID;
  
  /**
   * Stays -1 when the error-code constructor is used.
   */
  private int crType = -1;

  
  /**
   * Arguments go straight into fields; the Calendar fields stay null until serialization, and the
   * time zone is the JVM default at this moment.
   */
  public NIFlashCopyAttributeImpl(boolean source,
                                  boolean target,
                                  boolean fullVolumeRelation,
                                  boolean persistent,
                                  boolean changeRecordingEnabled,
                                  boolean establishedWithBackground,
                                  boolean backgroundCopyActive,
                                  boolean writeInihibited,
                                  Date whenCreated,
                                  Date whenSynced,
                                  boolean valid,
                                  boolean revertible,
                                  boolean srcWriteInhibited,
                                  int numOutOfSyncTracks,
                                  long flcSequenceNumberL,
                                  boolean flashInitRelation,
                                  boolean tgtSpaceEfficient,
                                  boolean failTgtIfOutOfSpace,
                                  boolean targetInFailedState,
                                  boolean numTracksRemainNotAvailable,
                                  boolean writeInhibitedRepositoryFull,
                                  int preserveMirrorParameter,
                                  int targetType,
                                  int crType)
  {
    
      this.source                    = source;
      this.target                    = target;
      this.fullVolumeRelation        = fullVolumeRelation;
      this.persistent                = persistent;
      this.changeRecordingEnabled    = changeRecordingEnabled;
      this.establishedWithBackground = establishedWithBackground;
      this.backgroundCopyActive      = backgroundCopyActive;
      this.writeInihibited           = writeInihibited;
      this.valid                     = valid;
      this.whenCreated               = whenCreated;
      this.whenCreatedCalendar       = null;
      this.whenSynced                = whenSynced;
      this.whenSyncedCalendar        = null;
      this.timeZoneID                = TimeZone.getDefault().getID();
      this.revertible                = revertible;
      this.srcWriteInhibited         = srcWriteInhibited ;
      this.flcSequenceNumberLong     = flcSequenceNumberL;
      this.numOutOfSyncTracks        = numOutOfSyncTracks;
      this.flashInitRelation         = flashInitRelation;
      this.tgtSpaceEfficient         = tgtSpaceEfficient;
      this.failTgtIfOutOfSpace       = failTgtIfOutOfSpace;
      this.targetInFailedState       = targetInFailedState;
      this.numTracksRemainNotAvailable = numTracksRemainNotAvailable;
      this.writeInhibitedRepositoryFull = writeInhibitedRepositoryFull;

      this.preserveMirrorParameter   = preserveMirrorParameter;
      this.targetType                = targetType;
      this.crType                    = crType;
    
      // Gives an invalid relationship a nonzero code, because isValid treats valid=false with
      // errorCode 0 as valid.
      if ( valid == false ) {
          errorCode = 3865L;
      }
  }
  
  /**
   * Only valid and errorCode are set, so flags keep their defaults, dates and timeZoneID stay
   * null, and crType stays -1; with errorCode 0, isValid would still return true.
   */
  public NIFlashCopyAttributeImpl( long errorCode ) {
    this.valid = false;
    this.errorCode = errorCode;
  }

    /*
     * Takes the sequence number as an unsigned 32-bit value.
     */
  public void updateFrom2105() {
      // The mask drops sign extension, so an int of -1 becomes 4294967295 instead of -1.
      this.flcSequenceNumberLong = ((long)flcSequenceNumber) & 0xffffffffl;
  }

  
  public boolean isPersistent() {
    return persistent;
  }

  public boolean isChangeRecordingEnabled() {
    return changeRecordingEnabled;
  }

  public boolean wasEstablishedWithBackGroundCopy() {
    return establishedWithBackground;
  }

  public boolean isBackGroundCopyActive() {
    return backgroundCopyActive;
  }
  
  public boolean isTargetWriteInhibited() {
    return writeInihibited;
  }

  public Date whenCreated() {
    return whenCreated;
  }

  public Date whenSynced() {
    return whenSynced;
  }
  
  public boolean isValid() {
    // An object marked invalid but with no error code counts as valid: valid=false and errorCode=0
    // returns true.
    if (( false == valid ) && (errorCode == 0)) {
      return true;
    }
    return valid;
  }
  
  /**
   * Method to check whether the FlashCopy pair is revertible.
   */
  
  public boolean isRevertible() { 
      return revertible;
  }
  
  /**
   * Method to check whether the InHibit Set has been Enabled, 
   * resulting in the Source Volumes not being available for any I/Os.
   */
  public boolean isSrcWriteInhibited() {
     return srcWriteInhibited;
  }
  
  /**
   * Method to retrieve the FLC Sequence Number, part of the flash information
   * that allows one to find out if applications are in sync.
   */
  public long getFLCSequenceNumber() {
     return flcSequenceNumberLong ;
  }
  
  
  public boolean isSource() {
      return source;
  }
  public boolean isTarget() {
      return target;
  }
  public boolean isFullVolumeRelation() {
      return fullVolumeRelation;
  }
  
  /**
   * Prints the long sequence number, not the raw int field, and leaves out timeZoneID.
   */
  public String toString() {
    StringBuffer buffer = new StringBuffer("NIFlashCopyAttributeImpl >>> 46[");
    buffer.append("source=" + source + ", ");
    buffer.append("target=" + target + ", ");
    buffer.append("valid=" + valid + ", ");
    buffer.append("errorCode=" + errorCode + ", ");
    buffer.append("fullVolumeRelation=" + fullVolumeRelation + ", ");
    buffer.append("persistent=" + persistent + ", ");
    buffer.append("changeRecordingEnabled=" + changeRecordingEnabled + ", ");
    buffer.append("establishedWithBackground=" + establishedWithBackground + ", ");
    buffer.append("backgroundCopyActive=" + backgroundCopyActive + ", ");
    buffer.append("trgtWriteInihibited = " + writeInihibited + ", ");
    buffer.append("whenCreated=" + whenCreated + ", ");
    buffer.append("whenSynced=" + whenSynced + ", ");
    buffer.append("revertible=" + revertible + ", ");
    buffer.append("srcWriteInhibited=" + srcWriteInhibited + ", ");
    buffer.append("numOutOfSyncTracks=" + numOutOfSyncTracks + ", ");
    buffer.append("flcSequenceNumber=" + this.flcSequenceNumberLong + ", ");
    buffer.append("flashInitRelation=" + this.flashInitRelation + ", ");
    buffer.append("targetSpaceEffecient=" + this.tgtSpaceEfficient + ", ");
    buffer.append("failTgtIfOutOfSpace=" + this.failTgtIfOutOfSpace + ", ");
    buffer.append("targetInFailedState=" + this.targetInFailedState + ", ");
    buffer.append("numTracksRemainNotAvailable=" + this.numTracksRemainNotAvailable + ", ");
    buffer.append("writeInhibitedRepositoryFull=" + this.writeInhibitedRepositoryFull + ", ");
    buffer.append("PreserveMirrorParameter=" + this.preserveMirrorParameter + ", ");
    buffer.append("targetType=" + this.targetType + ", ");
    buffer.append("crType=" + this.crType + "]");
    return buffer.toString();
  }

public long getNumOutOfSyncTracks() {
  // -1 signals that the count is unavailable; the unsigned conversion below only yields values
  // from 0 to 4294967295, so it cannot produce -1.
  if(this.numTracksRemainNotAvailable) {
    return -1L;
  }
  // Reads the int as unsigned, so -2 is returned as 4294967294.
  return (long)(numOutOfSyncTracks & 0xffffffffl);
}

public Calendar whenCreatedCalendar() {
  Calendar updateDate = null;
  
  // Null when no zone was recorded, as with the error-code constructor, or when no creation date
  // exists.
  if ((timeZoneID == null) || (whenCreated == null)){
    return null;
  }

  // A new Calendar is built on each call, so a caller that changes it does not affect this object.
  updateDate = Calendar.getInstance(TimeZone.getTimeZone(timeZoneID));
  updateDate.setTime(whenCreated);

  return updateDate;
}

public Calendar whenSyncedCalendar() {
  Calendar updateDate = null;
  
  // Same rule as whenCreatedCalendar, applied to the sync date.
  if ((timeZoneID == null) || (whenSynced == null)){
    return null;
  }

  updateDate = Calendar.getInstance(TimeZone.getTimeZone(timeZoneID));
  updateDate.setTime(whenSynced);

  return updateDate;
}

/**
 * If the stream carried a creation calendar, its zone becomes timeZoneID and the helper fields are
 * cleared. Without one, an object with errorCode 0 takes the reader's default zone, and one with a
 * nonzero code keeps whatever timeZoneID was read.
 */
private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    in.defaultReadObject();

    if(whenCreatedCalendar != null) {
        timeZoneID = whenCreatedCalendar.getTimeZone().getID();
        whenCreatedCalendar = null;
        whenSyncedCalendar = null;
    } else if (errorCode == 0) {
        timeZoneID = TimeZone.getDefault().getID();
    }
}

public boolean isFlashInitRelation()
{
    return this.flashInitRelation;
}

public boolean isTheTargetSpaceEffecient() {
    return this.tgtSpaceEfficient;
}

public boolean isFailTargetIfOutOfSpaceEnabled() {
    return this.failTgtIfOutOfSpace;
}

public boolean isTargetInFailedState() {
    return this.targetInFailedState;
}

public boolean isNumTracksRemainNotAvailable() {
    return  this.numTracksRemainNotAvailable;
}



public boolean isWriteInhibitedRepositoryFull() {
    return this.writeInhibitedRepositoryFull;
}

/**
 * @return the PreserveMirrorParameterInfo
 */
public int getPreserveMirrorParameterInfo() {
    return preserveMirrorParameter;
}

/**
 * Return target type of this the relationship.
 * 
 * @return the targetType.
 */
public int getTargetType() {
    // A space-efficient target whose type is still 0 is reported as 1, and the field is
    // overwritten, so later calls return 1 without checking again.
    if((isTheTargetSpaceEffecient()) && (this.targetType==0))
        this.targetType=1; //space-efficient
    return this.targetType;
}


public int getChangeRecordingType() {
    return this.crType;
}


/**
 * Builds both calendars in the stored zone just before default serialization so the zone travels
 * in the stream. A calendar is created even when its date is null, and it then holds the current
 * time. With a null zone, both stay null and readObject falls back as described there.
 */
private void writeObject(ObjectOutputStream out) throws IOException, ClassNotFoundException {
  if(timeZoneID != null) {
      this.whenCreatedCalendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneID));
      if (whenCreated != null) {
          whenCreatedCalendar.setTime(whenCreated);
      }
      this.whenSyncedCalendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneID));
      if (whenSynced != null) {
          whenSyncedCalendar.setTime(whenSynced);
      }
  }

  out.defaultWriteObject();
  // Cleared after writing so the helpers hold values only during the write.
  whenCreatedCalendar = null;
  whenSyncedCalendar = null;
}


public long getErrorCode() {
    return errorCode; 
}


}
