package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

/**
 * Each NIRepositoryFullEvent object describes a space efficient repository threshold
 * event that occurred.
 */
public interface NIRepositoryFullEvent extends NIResourceEvent
{

  /**
   * The watermark to specify that the exhausted event
   * means 100% full.
   */
  public static final int WATERMARK_100_FULL = 100;

  /**
   * Value set to 1 if the event is caused by a space efficient repository
   * full warning.
   */
  public static final int SPACE_EFFICIENT_REPOSITORY_REACHED_WARNING = 1;

  /**
   * Value set to 2 if the event is caused by a space efficient repository
   * full exception.
   */
  public static final int SPACE_EFFICIENT_REPOSITORY_EXHAUSTED = 2;

  /**
   * Value set to 3 if the event is caused by a space efficient repository
   * full warning in the extent pool.
   */
  public static final int SPACE_EFFICIENT_EXTENT_POOL_REACHED_WARNING = 3;

  /**
   * Value set to 4 if the event is caused by a space efficient repository
   * full exception in the extent pool.
   */
  public static final int SPACE_EFFICIENT_EXTENT_POOL_EXHAUSTED = 4;

  /**
   * Value set to 5 if the event is caused when the repository physical
   * space relieved event occurs.
   */
  public static final int SPACE_EFFICIENT_REPOSITORY_PHYSICAL_SPACE_RELIEVED = 5;

  /**
   * Value set to 6 if the event is caused when the pool physical
   * space relieved event occurs.
   */
  public static final int SPACE_EFFICIENT_POOL_PHYSICAL_SPACE_RELIEVED = 6;

  /**
   * Value set to 7 if the event is caused by a volume space safeguarded
   * copy threshold warning event.
   */
  public static final int SPACE_SAFEGUARDED_COPY_VOLUME_REACHED_WARNING = 7;

  /**
   * Value set to 8 if the event is caused by a volume space safeguarded
   * copy threshold depleted event.
   */
  public static final int SPACE_SAFEGUARDED_COPY_VOLUME_EXHAUSTED = 8;

  /**
   * Value set to 9 if the event is caused by a volume space safeguarded
   * copy threshold relieved event.
   */
  public static final int SPACE_EFFICIENT_SAFEGUARDED_COPY_VOLUME_PHYSICAL_SPACE_RELIEVED = 9;

  /**
   * Value set to 10 if the event is a volume space safeguarded
   * copy consistency group removed event.
   */
  public static final int SPACE_SAFEGUARDED_COPY_VOLUME_CONSISTENCY_GROUP_REMOVED = 10;

  /**
   * get the listener types this event is delivered to.
   *
   * @return array of listener classes
   */
  public Class[] getListenerTypes();
  
  /**
   * get value of the Watermark that was received.
   *
   * @return watermark in percent
   */
  public int getWatermark();

  /**
   * get Extent Pool ID that was received.
   *
   * @return NIExtentPoolID
   */
  public NIExtentPoolID getExtentPoolID();

  /**
   * get original event code from HMC.
   *
   * @return int code from HMC
   */
  public int getExhausted();

  /**
   * get the volume type of the event received.
   *
   * @return int volume type
   */
  public int getVolumeType();

  /**
   * get the message code returned from the HMC.
   *
   * @return message code
   */
  public int getMessageCode();

  /**
   * get Volume ID that was received.
   *
   * @return NIVolumeID
   */
  public NIVolumeID getVolumeID();
}
