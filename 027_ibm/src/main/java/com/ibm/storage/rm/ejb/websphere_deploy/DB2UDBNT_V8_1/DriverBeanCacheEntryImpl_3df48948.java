package com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.management.ec.common.Service;
import com.ibm.storage.rm.ejb.websphere_deploy.DriverBeanCacheEntry_3df48948;
import com.ibm.storage.rm.hwdrv.DriverControl;
import com.ibm.vap.converters.streams.VapBinaryStreamToSerializableObjectConverter;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;

public class DriverBeanCacheEntryImpl_3df48948
    extends DataCacheEntry
    implements DriverBeanCacheEntry_3df48948 {



private String DRIVERNAME_Data;
private String TYPE1_Data;
private boolean ISSHADOWING_Data;
private String CONTROLCLASS_Data;
private int NUMBEROFPAIRS_Data;
private byte[] CGINFO_Data;
private String SEQUENCENAME_Data;
private String SESSIONNAME_Data;
private byte[] SOURCEHWSERVICE_Data;
private byte[] TARGETHWSERVICE_Data;
private boolean ISDEFINED_Data;
private String TIMESTAMP1_Data;
private String HWCONSISTENCYGROUPNAME_Data;
private boolean INUSE_Data;

  /**
   * Field DriverName
   *
   * @generated
   */
  public String getDriverName() { return DRIVERNAME_Data; }


  /**
   * Field DriverName
   *
   * @generated
   */
  public void setDriverName(String DriverNameArg) { DRIVERNAME_Data = DriverNameArg; }

  /**
   * Field DriverName
   *
   * @generated
   */
  public void setDataForDRIVERNAME(String DriverNameArg) { DRIVERNAME_Data = DriverNameArg; }


  /**
   * Field Type
   *
   * @generated
   */
  public String getType() { return TYPE1_Data; }


  /**
   * Field Type
   *
   * @generated
   */
  public void setType(String TypeArg) { TYPE1_Data = TypeArg; }

  /**
   * Field Type
   *
   * @generated
   */
  public void setDataForTYPE1(String TypeArg) { TYPE1_Data = TypeArg; }


  /**
   * Field IsShadowing
   *
   * @generated
   */
  public boolean getIsShadowing() { return ISSHADOWING_Data; }


  /**
   * Field IsShadowing
   *
   * @generated
   */
  public void setIsShadowing(boolean IsShadowingArg) { ISSHADOWING_Data = IsShadowingArg; }

  /**
   * Field IsShadowing
   *
   * @generated
   */
  public void setDataForISSHADOWING(boolean IsShadowingArg) { ISSHADOWING_Data = IsShadowingArg; }


  /**
   * Field ControlClass
   *
   * @generated
   */
  public String getControlClass() { return CONTROLCLASS_Data; }


  /**
   * Field ControlClass
   *
   * @generated
   */
  public void setControlClass(String ControlClassArg) { CONTROLCLASS_Data = ControlClassArg; }

  /**
   * Field ControlClass
   *
   * @generated
   */
  public void setDataForCONTROLCLASS(String ControlClassArg) { CONTROLCLASS_Data = ControlClassArg; }


  /**
   * Field NumberOfPairs
   *
   * @generated
   */
  public int getNumberOfPairs() { return NUMBEROFPAIRS_Data; }


  /**
   * Field NumberOfPairs
   *
   * @generated
   */
  public void setNumberOfPairs(int NumberOfPairsArg) { NUMBEROFPAIRS_Data = NumberOfPairsArg; }

  /**
   * Field NumberOfPairs
   *
   * @generated
   */
  public void setDataForNUMBEROFPAIRS(int NumberOfPairsArg) { NUMBEROFPAIRS_Data = NumberOfPairsArg; }


  /**
   * Field CgInfo
   *
   * @generated
   */
  public DriverControl getCgInfo() { Object result__ = VapBinaryStreamToSerializableObjectConverter.singleton().objectFrom( CGINFO_Data ); return CGINFO_Data == null ? null : (DriverControl)result__;  }


  /**
   * Field CgInfo
   *
   * @generated
   */
  public void setCgInfo(DriverControl CgInfoArg) { CGINFO_Data = (byte[]) VapBinaryStreamToSerializableObjectConverter.singleton().dataFrom( CgInfoArg ); }

  /**
   * Field CgInfo
   *
   * @generated
   */
  public void setDataForCGINFO(byte[] CgInfoArg) { CGINFO_Data = CgInfoArg; }


  /**
   * Field SequenceName
   *
   * @generated
   */
  public String getSequenceName() { return SEQUENCENAME_Data; }


  /**
   * Field SequenceName
   *
   * @generated
   */
  public void setSequenceName(String SequenceNameArg) { SEQUENCENAME_Data = SequenceNameArg; }

  /**
   * Field SequenceName
   *
   * @generated
   */
  public void setDataForSEQUENCENAME(String SequenceNameArg) { SEQUENCENAME_Data = SequenceNameArg; }


  /**
   * Field SessionName
   *
   * @generated
   */
  public String getSessionName() { return SESSIONNAME_Data; }


  /**
   * Field SessionName
   *
   * @generated
   */
  public void setSessionName(String SessionNameArg) { SESSIONNAME_Data = SessionNameArg; }

  /**
   * Field SessionName
   *
   * @generated
   */
  public void setDataForSESSIONNAME(String SessionNameArg) { SESSIONNAME_Data = SessionNameArg; }


  /**
   * Field SourceHWService
   *
   * @generated
   */
  public Service getSourceHWService() { Object result__ = VapBinaryStreamToSerializableObjectConverter.singleton().objectFrom( SOURCEHWSERVICE_Data ); return SOURCEHWSERVICE_Data == null ? null : (Service)result__;  }


  /**
   * Field SourceHWService
   *
   * @generated
   */
  public void setSourceHWService(Service SourceHWServiceArg) { SOURCEHWSERVICE_Data = (byte[]) VapBinaryStreamToSerializableObjectConverter.singleton().dataFrom( SourceHWServiceArg ); }

  /**
   * Field SourceHWService
   *
   * @generated
   */
  public void setDataForSOURCEHWSERVICE(byte[] SourceHWServiceArg) { SOURCEHWSERVICE_Data = SourceHWServiceArg; }


  /**
   * Field TargetHWService
   *
   * @generated
   */
  public Service getTargetHWService() { Object result__ = VapBinaryStreamToSerializableObjectConverter.singleton().objectFrom( TARGETHWSERVICE_Data ); return TARGETHWSERVICE_Data == null ? null : (Service)result__;  }


  /**
   * Field TargetHWService
   *
   * @generated
   */
  public void setTargetHWService(Service TargetHWServiceArg) { TARGETHWSERVICE_Data = (byte[]) VapBinaryStreamToSerializableObjectConverter.singleton().dataFrom( TargetHWServiceArg ); }

  /**
   * Field TargetHWService
   *
   * @generated
   */
  public void setDataForTARGETHWSERVICE(byte[] TargetHWServiceArg) { TARGETHWSERVICE_Data = TargetHWServiceArg; }


  /**
   * Field IsDefined
   *
   * @generated
   */
  public boolean getIsDefined() { return ISDEFINED_Data; }


  /**
   * Field IsDefined
   *
   * @generated
   */
  public void setIsDefined(boolean IsDefinedArg) { ISDEFINED_Data = IsDefinedArg; }

  /**
   * Field IsDefined
   *
   * @generated
   */
  public void setDataForISDEFINED(boolean IsDefinedArg) { ISDEFINED_Data = IsDefinedArg; }


  /**
   * Field Timestamp
   *
   * @generated
   */
  public String getTimestamp() { return TIMESTAMP1_Data; }


  /**
   * Field Timestamp
   *
   * @generated
   */
  public void setTimestamp(String TimestampArg) { TIMESTAMP1_Data = TimestampArg; }

  /**
   * Field Timestamp
   *
   * @generated
   */
  public void setDataForTIMESTAMP1(String TimestampArg) { TIMESTAMP1_Data = TimestampArg; }


  /**
   * Field HwConsistencyGroupName
   *
   * @generated
   */
  public String getHwConsistencyGroupName() { return HWCONSISTENCYGROUPNAME_Data; }


  /**
   * Field HwConsistencyGroupName
   *
   * @generated
   */
  public void setHwConsistencyGroupName(String HwConsistencyGroupNameArg) { HWCONSISTENCYGROUPNAME_Data = HwConsistencyGroupNameArg; }

  /**
   * Field HwConsistencyGroupName
   *
   * @generated
   */
  public void setDataForHWCONSISTENCYGROUPNAME(String HwConsistencyGroupNameArg) { HWCONSISTENCYGROUPNAME_Data = HwConsistencyGroupNameArg; }


  /**
   * Field InUse
   *
   * @generated
   */
  public boolean getInUse() { return INUSE_Data; }


  /**
   * Field InUse
   *
   * @generated
   */
  public void setInUse(boolean InUseArg) { INUSE_Data = InUseArg; }

  /**
   * Field InUse
   *
   * @generated
   */
  public void setDataForINUSE(boolean InUseArg) { INUSE_Data = InUseArg; }

}
