package com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.mdrm.base.CmdResult;
import com.ibm.storage.rm.ejb.websphere_deploy.PairBeanCacheEntry_ef5dc42b;
import com.ibm.vap.converters.streams.VapBinaryStreamToSerializableObjectConverter;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;

public class PairBeanCacheEntryImpl_ef5dc42b
    extends DataCacheEntry
    implements PairBeanCacheEntry_ef5dc42b {



private String SOURCEID_Data;
private String TARGETID_Data;
private String STATE1_Data;
private String DRIVERID_Data;
private String PENDINGSTATE_Data;
private String SESSIONNAME_Data;
private boolean ISNEW_Data;
private String TIMESTAMP1_Data;
private boolean ISSHADOWING_Data;
private boolean ISCONSISTENT_Data;
private byte[] LASTRESULT_Data;
private int PENDINGREASONCODE_Data;
private boolean ISINHWCONSISTENCYGROUP_Data;
private String COPYSETID_Data;

  /**
   * Field SourceID
   *
   * @generated
   */
  public String getSourceID() { return SOURCEID_Data; }


  /**
   * Field SourceID
   *
   * @generated
   */
  public void setSourceID(String SourceIDArg) { SOURCEID_Data = SourceIDArg; }

  /**
   * Field SourceID
   *
   * @generated
   */
  public void setDataForSOURCEID(String SourceIDArg) { SOURCEID_Data = SourceIDArg; }


  /**
   * Field TargetID
   *
   * @generated
   */
  public String getTargetID() { return TARGETID_Data; }


  /**
   * Field TargetID
   *
   * @generated
   */
  public void setTargetID(String TargetIDArg) { TARGETID_Data = TargetIDArg; }

  /**
   * Field TargetID
   *
   * @generated
   */
  public void setDataForTARGETID(String TargetIDArg) { TARGETID_Data = TargetIDArg; }


  /**
   * Field State
   *
   * @generated
   */
  public String getState() { return STATE1_Data; }


  /**
   * Field State
   *
   * @generated
   */
  public void setState(String StateArg) { STATE1_Data = StateArg; }

  /**
   * Field State
   *
   * @generated
   */
  public void setDataForSTATE1(String StateArg) { STATE1_Data = StateArg; }


  /**
   * Field DriverID
   *
   * @generated
   */
  public String getDriverID() { return DRIVERID_Data; }


  /**
   * Field DriverID
   *
   * @generated
   */
  public void setDriverID(String DriverIDArg) { DRIVERID_Data = DriverIDArg; }

  /**
   * Field DriverID
   *
   * @generated
   */
  public void setDataForDRIVERID(String DriverIDArg) { DRIVERID_Data = DriverIDArg; }


  /**
   * Field PendingState
   *
   * @generated
   */
  public String getPendingState() { return PENDINGSTATE_Data; }


  /**
   * Field PendingState
   *
   * @generated
   */
  public void setPendingState(String PendingStateArg) { PENDINGSTATE_Data = PendingStateArg; }

  /**
   * Field PendingState
   *
   * @generated
   */
  public void setDataForPENDINGSTATE(String PendingStateArg) { PENDINGSTATE_Data = PendingStateArg; }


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
   * Field IsNew
   *
   * @generated
   */
  public boolean getIsNew() { return ISNEW_Data; }


  /**
   * Field IsNew
   *
   * @generated
   */
  public void setIsNew(boolean IsNewArg) { ISNEW_Data = IsNewArg; }

  /**
   * Field IsNew
   *
   * @generated
   */
  public void setDataForISNEW(boolean IsNewArg) { ISNEW_Data = IsNewArg; }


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
   * Field IsConsistent
   *
   * @generated
   */
  public boolean getIsConsistent() { return ISCONSISTENT_Data; }


  /**
   * Field IsConsistent
   *
   * @generated
   */
  public void setIsConsistent(boolean IsConsistentArg) { ISCONSISTENT_Data = IsConsistentArg; }

  /**
   * Field IsConsistent
   *
   * @generated
   */
  public void setDataForISCONSISTENT(boolean IsConsistentArg) { ISCONSISTENT_Data = IsConsistentArg; }


  /**
   * Field LastResult
   *
   * @generated
   */
  public CmdResult getLastResult() { Object result__ = VapBinaryStreamToSerializableObjectConverter.singleton().objectFrom( LASTRESULT_Data ); return LASTRESULT_Data == null ? null : (CmdResult)result__;  }


  /**
   * Field LastResult
   *
   * @generated
   */
  public void setLastResult(CmdResult LastResultArg) { LASTRESULT_Data = (byte[]) VapBinaryStreamToSerializableObjectConverter.singleton().dataFrom( LastResultArg ); }

  /**
   * Field LastResult
   *
   * @generated
   */
  public void setDataForLASTRESULT(byte[] LastResultArg) { LASTRESULT_Data = LastResultArg; }


  /**
   * Field PendingReasonCode
   *
   * @generated
   */
  public int getPendingReasonCode() { return PENDINGREASONCODE_Data; }


  /**
   * Field PendingReasonCode
   *
   * @generated
   */
  public void setPendingReasonCode(int PendingReasonCodeArg) { PENDINGREASONCODE_Data = PendingReasonCodeArg; }

  /**
   * Field PendingReasonCode
   *
   * @generated
   */
  public void setDataForPENDINGREASONCODE(int PendingReasonCodeArg) { PENDINGREASONCODE_Data = PendingReasonCodeArg; }


  /**
   * Field IsInHWConsistencyGroup
   *
   * @generated
   */
  public boolean getIsInHWConsistencyGroup() { return ISINHWCONSISTENCYGROUP_Data; }


  /**
   * Field IsInHWConsistencyGroup
   *
   * @generated
   */
  public void setIsInHWConsistencyGroup(boolean IsInHWConsistencyGroupArg) { ISINHWCONSISTENCYGROUP_Data = IsInHWConsistencyGroupArg; }

  /**
   * Field IsInHWConsistencyGroup
   *
   * @generated
   */
  public void setDataForISINHWCONSISTENCYGROUP(boolean IsInHWConsistencyGroupArg) { ISINHWCONSISTENCYGROUP_Data = IsInHWConsistencyGroupArg; }


  /**
   * Field CopysetID
   *
   * @generated
   */
  public String getCopysetID() { return COPYSETID_Data; }


  /**
   * Field CopysetID
   *
   * @generated
   */
  public void setCopysetID(String CopysetIDArg) { COPYSETID_Data = CopysetIDArg; }

  /**
   * Field CopysetID
   *
   * @generated
   */
  public void setDataForCOPYSETID(String CopysetIDArg) { COPYSETID_Data = CopysetIDArg; }

}
