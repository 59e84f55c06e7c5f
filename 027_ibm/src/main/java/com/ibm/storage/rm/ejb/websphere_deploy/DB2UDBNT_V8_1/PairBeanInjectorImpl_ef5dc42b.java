/*
 * Fills positional records with the values a Pair bean's persistence calls need. ejbCreate and
 * ejbStore copy fourteen bean properties in one fixed slot order. ejbRemove and
 * ejbFindByPrimaryKey fill only the three identifying values, and each finder copies its own
 * arguments into slots in parameter order. Each record is cast to java.util.List and written with
 * set, so the caller must pass a record already sized for the slots used; a shorter one makes set
 * throw IndexOutOfBoundsException.
 */
package com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.rm.ejb.ConcretePair_ef5dc42b;
import com.ibm.storage.rm.ejb.PairKey;
import com.ibm.storage.rm.ejb.websphere_deploy.PairBeanInjector_ef5dc42b;
import com.ibm.vap.converters.streams.VapBinaryStreamToSerializableObjectConverter;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;

import java.util.List;

import javax.resource.cci.IndexedRecord;

public class PairBeanInjectorImpl_ef5dc42b implements PairBeanInjector_ef5dc42b {

  /**
   * Casts the bean to the concrete Pair type, so any other ConcreteBean fails with
   * ClassCastException. The slot order here must match what later reads the record, since only
   * position identifies a value.
   */
  public void ejbCreate(ConcreteBean bean, IndexedRecord record) {
      // The record holds objects, so the primitive booleans and the int reason code are boxed
      // before they are stored. Slot 10 receives the last result after it passes through the
      // converter singleton's dataFrom, not the raw object.
      ConcretePair_ef5dc42b target = (ConcretePair_ef5dc42b)bean;
      ((List)record).set(0,target.getSourceID());
      ((List)record).set(1,target.getTargetID());
      ((List)record).set(2,target.getState());
      ((List)record).set(3,target.getDriverID());
      ((List)record).set(4,target.getPendingState());
      ((List)record).set(5,target.getSessionName());
      ((List)record).set(6,new Boolean(target.getIsNew()));
      ((List)record).set(7,target.getTimestamp());
      ((List)record).set(8,new Boolean(target.getIsShadowing()));
      ((List)record).set(9,new Boolean(target.getIsConsistent()));
      ((List)record).set(10,
         VapBinaryStreamToSerializableObjectConverter.singleton()
         .dataFrom(target.getLastResult()));
      ((List)record).set(11,new Integer(target.getPendingReasonCode()));
      ((List)record).set(12,new Boolean(target.getIsInHWConsistencyGroup()));
      ((List)record).set(13,target.getCopysetID());
  }

  /**
   * Writes exactly the same fourteen slots in the same order as ejbCreate, so a change of layout
   * must be made in both methods together.
   */
  public void ejbStore(ConcreteBean bean, IndexedRecord record) {
      ConcretePair_ef5dc42b target = (ConcretePair_ef5dc42b)bean;
      ((List)record).set(0,target.getSourceID());
      ((List)record).set(1,target.getTargetID());
      ((List)record).set(2,target.getState());
      ((List)record).set(3,target.getDriverID());
      ((List)record).set(4,target.getPendingState());
      ((List)record).set(5,target.getSessionName());
      ((List)record).set(6,new Boolean(target.getIsNew()));
      ((List)record).set(7,target.getTimestamp());
      ((List)record).set(8,new Boolean(target.getIsShadowing()));
      ((List)record).set(9,new Boolean(target.getIsConsistent()));
      ((List)record).set(10,
         VapBinaryStreamToSerializableObjectConverter.singleton()
         .dataFrom(target.getLastResult()));
      ((List)record).set(11,new Integer(target.getPendingReasonCode()));
      ((List)record).set(12,new Boolean(target.getIsInHWConsistencyGroup()));
      ((List)record).set(13,target.getCopysetID());
  }

  /**
   * Writes only slots 0, 1 and 5: source ID, target ID and session name. These are the same three
   * values ejbFindByPrimaryKey takes from PairKey, and every other slot keeps whatever the record
   * already held.
   */
  public void ejbRemove(ConcreteBean bean, IndexedRecord record) {
      ConcretePair_ef5dc42b target = (ConcretePair_ef5dc42b)bean;
      ((List)record).set(0,target.getSourceID());
      ((List)record).set(1,target.getTargetID());
      ((List)record).set(5,target.getSessionName());
  }

  /**
   * Some finders take two values for one criterion, as here two copyset IDs into slots 0 and 1;
   * the other copyset- and driver-based finders below follow the same two-slot pattern.
   */
  public void ejbFindAllPairsByCopyset(String copysetID1, String copysetID2, IndexedRecord record) {
      ((List)record).set(0,copysetID1);
      ((List)record).set(1,copysetID2);
  }

  public void ejbFindBySourceTargetAndSession(String sourceID, String targetID, String sessionID, IndexedRecord record) {
      ((List<String>)record).set(0,sourceID);
      ((List<String>)record).set(1,targetID);
      ((List<String>)record).set(2,sessionID);
  }

  public void ejbFindPairsByStateAndPendingState(String state, String pendingState, String driverID, String copysetID, IndexedRecord record) {
      ((List<String>)record).set(0,state);
      ((List<String>)record).set(1,pendingState);
      ((List<String>)record).set(2,driverID);
      ((List<String>)record).set(3,copysetID);
  }

  public void ejbFindAllPairsByDriver(String driverID1, String driverID2, IndexedRecord record) {
      ((List)record).set(0,driverID1);
      ((List)record).set(1,driverID2);
  }

  public void ejbFindPairsByStateInDriver(String state, String driverID, String copysetID, IndexedRecord record) {
      ((List<String>)record).set(0,state);
      ((List<String>)record).set(1,driverID);
      ((List<String>)record).set(2,copysetID);
  }

  /**
   * The key must be a PairKey, and its public fields fill slots 0 to 2 in source, target, session
   * order. A null key passes the cast but fails with NullPointerException on the first field read.
   */
  public void ejbFindByPrimaryKey(Object key, IndexedRecord record) {
      PairKey target = (PairKey)key;
      ((List)record).set(0,target.sourceID);
      ((List)record).set(1,target.targetID);
      ((List)record).set(2,target.sessionName);
  }

  public void ejbFindPairBySessionName(String sessionName, IndexedRecord record) {
      ((List<String>)record).set(0,sessionName);
  }

  /**
   * The boolean flag is boxed into slot 2 after the source and driver IDs.
   */
  public void ejbFindAllPairsByIsShadowing(String mySourceID, String driverID, boolean isShadowing, IndexedRecord record) {
      ((List)record).set(0,mySourceID);
      ((List)record).set(1,driverID);
      ((List)record).set(2,new Boolean(isShadowing));
  }

  public void ejbFindAllPairsByCopysetsForRead(String copysetID1, String copysetID2, IndexedRecord record) {
      ((List)record).set(0,copysetID1);
      ((List)record).set(1,copysetID2);
  }

  public void ejbFindAllPairsByDriverForRead(String driverID1, String driverID2, IndexedRecord record) {
      ((List)record).set(0,driverID1);
      ((List)record).set(1,driverID2);
  }
    
  public void ejbFindAllPairsByState(String state, String tmpState, String myDriverID, IndexedRecord record) {
      ((List)record).set(0,state);
      ((List)record).set(1,tmpState);
      ((List)record).set(2,myDriverID);
  }

    public void ejbFindBySourceAndTarget(String sourceID, String targetID, IndexedRecord record) {
        ((List<String>)record).set(0,sourceID);
        ((List<String>)record).set(1,targetID);
    }
}
