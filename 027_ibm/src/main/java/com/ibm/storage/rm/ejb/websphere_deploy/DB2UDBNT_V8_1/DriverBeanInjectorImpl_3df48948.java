/*
 * Copies Driver bean state into the indexed records that go with insert, update, delete and finder
 * statements. ejbCreate and ejbStore write all fourteen fields in one fixed slot order, matching
 * the data columns 1 to 14 that DriverBeanExtractor_3df48948 reads back, while ejbRemove writes
 * only the two key slots and each finder writes its arguments from slot 0 up. Each record is used
 * as a java.util.List and filled with set, so it must already hold enough slots. Serialized fields
 * become byte arrays through the same converter the cache entry uses to turn them back into
 * objects.
 */
package com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.rm.ejb.ConcreteDriver_3df48948;
import com.ibm.storage.rm.ejb.DriverKey;
import com.ibm.storage.rm.ejb.websphere_deploy.DriverBeanInjector_3df48948;
import com.ibm.vap.converters.streams.VapBinaryStreamToSerializableObjectConverter;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;

import java.util.List;

import javax.resource.cci.IndexedRecord;

/**
 * Holds no fields, so each call depends only on the bean or arguments and the record passed in.
 */
public class DriverBeanInjectorImpl_3df48948
    implements DriverBeanInjector_3df48948
{
	
    /**
     * All fourteen slots are written, so no value from an earlier use of the record survives.
     */
    public void ejbCreate(ConcreteBean concreteBean, 
                          IndexedRecord outputRecord )
    {
        // A bean of any other class fails this cast with ClassCastException before anything is
        // written to the record.
        ConcreteDriver_3df48948 driver = (ConcreteDriver_3df48948)concreteBean;
        
        // Populate the INSERT PRE record
        List li = (List) outputRecord;

        // Set field DRIVERNAME        
        java.lang.String valueDRIVERNAME = (java.lang.String) driver.getDriverName();

        // Slot 0 corresponds to data column 1, which the extractor also reads as the first key
        // column.
        li.set(0, (Object) valueDRIVERNAME);

        // Set field TYPE1        
        java.lang.String valueTYPE1 = (java.lang.String) driver.getType();

        li.set(1, (Object) valueTYPE1);

        // Set field ISSHADOWING        
        java.lang.Boolean valueISSHADOWING =  new Boolean (driver.getIsShadowing());

        // Booleans are boxed because the record holds objects; the extractor reads this column
        // back as a short and treats only 1 as true.
        li.set(2, (Object) valueISSHADOWING);

        // Set field CONTROLCLASS        
        java.lang.String valueCONTROLCLASS = (java.lang.String) driver.getControlClass();

        li.set(3, (Object) valueCONTROLCLASS);

        // Set field NUMBEROFPAIRS        
        java.lang.Integer valueNUMBEROFPAIRS =  new java.lang.Integer (driver.getNumberOfPairs());

        // The extractor reads this slot back with getInt, so it is stored as an Integer.
        li.set(4, (Object) valueNUMBEROFPAIRS);

        // Set field CGINFO        
        byte [] valueCGINFO_bytes = (byte[]) VapBinaryStreamToSerializableObjectConverter.singleton().dataFrom( driver.getCgInfo() ); 
        // These bytes are the serialized DriverControl; getCgInfo on the cache entry turns the
        // same bytes back into an object with objectFrom.
        java.lang.Object valueCGINFO = valueCGINFO_bytes;

        li.set(5, (Object) valueCGINFO);

        // Set field SEQUENCENAME        
        java.lang.String valueSEQUENCENAME = (java.lang.String) driver.getSequenceName();

        li.set(6, (Object) valueSEQUENCENAME);

        // Set field SESSIONNAME        
        java.lang.String valueSESSIONNAME = (java.lang.String) driver.getSessionName();

        // Slot 7 is data column 8, the second key column in the extractor, and ejbRemove writes
        // the same slot.
        li.set(7, (Object) valueSESSIONNAME);

        // Set field SOURCEHWSERVICE        
        byte [] valueSOURCEHWSERVICE_bytes = (byte[]) VapBinaryStreamToSerializableObjectConverter.singleton().dataFrom( driver.getSourceHWService() ); 
        java.lang.Object valueSOURCEHWSERVICE = valueSOURCEHWSERVICE_bytes;

        // Source and target services are serialized separately into slots 8 and 9, in the order
        // the cache entry's getSourceHWService and getTargetHWService read them.
        li.set(8, (Object) valueSOURCEHWSERVICE);

        // Set field TARGETHWSERVICE        
        byte [] valueTARGETHWSERVICE_bytes = (byte[]) VapBinaryStreamToSerializableObjectConverter.singleton().dataFrom( driver.getTargetHWService() ); 
        java.lang.Object valueTARGETHWSERVICE = valueTARGETHWSERVICE_bytes;

        li.set(9, (Object) valueTARGETHWSERVICE);

        // Set field ISDEFINED        
        java.lang.Boolean valueISDEFINED =  new Boolean (driver.getIsDefined());

        li.set(10, (Object) valueISDEFINED);

        // Set field TIMESTAMP1        
        java.lang.String valueTIMESTAMP = (java.lang.String) driver.getTimestamp();

        // The timestamp is passed on as the String the bean holds, with no conversion.
        li.set(11, (Object) valueTIMESTAMP);

        // Set field HWCONSISTENCYGROUPNAME        
        java.lang.String valueHWCONSISTENCYGROUPNAME = (java.lang.String) driver.getHwConsistencyGroupName();

        li.set(12, (Object) valueHWCONSISTENCYGROUPNAME);

        // Set field INUSE        
        java.lang.Boolean valueINUSE =  new Boolean (driver.getInUse());

        // Slot 13 is the highest index, so the record needs at least fourteen elements or List.set
        // throws IndexOutOfBoundsException here.
        li.set(13, (Object) valueINUSE);

    } // ejbCreate(ConcreteBean, IndexedRecord)

    /**
     * Writes the same fourteen slots in the same order as ejbCreate, key fields included, so a
     * change to the column layout has to be made in both methods and in the extractor.
     */
    public void ejbStore(ConcreteBean concreteBean, 
                         IndexedRecord outputRecord )
    {
        ConcreteDriver_3df48948 driver = (ConcreteDriver_3df48948)concreteBean;//Populate the UPDATE record.
        // The cast works because IndexedRecord extends List.
        List li = (List) outputRecord;

        // Set field DRIVERNAME        
        java.lang.String valueDRIVERNAME = (java.lang.String) driver.getDriverName();

        li.set(0, (Object) valueDRIVERNAME);

        // Set field TYPE1        
        java.lang.String valueTYPE1 = (java.lang.String) driver.getType();

        li.set(1, (Object) valueTYPE1);

        // Set field ISSHADOWING        
        java.lang.Boolean valueISSHADOWING =  new Boolean (driver.getIsShadowing());

        li.set(2, (Object) valueISSHADOWING);

        // Set field CONTROLCLASS        
        java.lang.String valueCONTROLCLASS = (java.lang.String) driver.getControlClass();

        li.set(3, (Object) valueCONTROLCLASS);

        // Set field NUMBEROFPAIRS        
        java.lang.Integer valueNUMBEROFPAIRS =  new java.lang.Integer (driver.getNumberOfPairs());

        li.set(4, (Object) valueNUMBEROFPAIRS);

        // Set field CGINFO        
        byte [] valueCGINFO_bytes = (byte[]) VapBinaryStreamToSerializableObjectConverter.singleton().dataFrom( driver.getCgInfo() ); 
        java.lang.Object valueCGINFO = valueCGINFO_bytes;

        li.set(5, (Object) valueCGINFO);

        // Set field SEQUENCENAME        
        java.lang.String valueSEQUENCENAME = (java.lang.String) driver.getSequenceName();

        li.set(6, (Object) valueSEQUENCENAME);

        // Set field SESSIONNAME        
        java.lang.String valueSESSIONNAME = (java.lang.String) driver.getSessionName();

        li.set(7, (Object) valueSESSIONNAME);

        // Set field SOURCEHWSERVICE        
        byte [] valueSOURCEHWSERVICE_bytes = (byte[]) VapBinaryStreamToSerializableObjectConverter.singleton().dataFrom( driver.getSourceHWService() ); 
        java.lang.Object valueSOURCEHWSERVICE = valueSOURCEHWSERVICE_bytes;

        li.set(8, (Object) valueSOURCEHWSERVICE);

        // Set field TARGETHWSERVICE        
        byte [] valueTARGETHWSERVICE_bytes = (byte[]) VapBinaryStreamToSerializableObjectConverter.singleton().dataFrom( driver.getTargetHWService() ); 
        java.lang.Object valueTARGETHWSERVICE = valueTARGETHWSERVICE_bytes;

        li.set(9, (Object) valueTARGETHWSERVICE);

        // Set field ISDEFINED        
        java.lang.Boolean valueISDEFINED =  new Boolean (driver.getIsDefined());

        li.set(10, (Object) valueISDEFINED);

        // Set field TIMESTAMP1        
        java.lang.String valueTIMESTAMP = (java.lang.String) driver.getTimestamp();

        li.set(11, (Object) valueTIMESTAMP);

        // Set field HWCONSISTENCYGROUPNAME        
        java.lang.String valueHWCONSISTENCYGROUPNAME = (java.lang.String) driver.getHwConsistencyGroupName();

        li.set(12, (Object) valueHWCONSISTENCYGROUPNAME);

        // Set field INUSE        
        java.lang.Boolean valueINUSE =  new Boolean (driver.getInUse());

        li.set(13, (Object) valueINUSE);

    } // ejbStore(ConcreteBean, IndexedRecord)

    /**
     * Only slots 0 and 7, driver name and session name, are written; the other twelve keep
     * whatever the record already held.
     */
    public void ejbRemove(ConcreteBean concreteBean, 
                          IndexedRecord outputRecord )
    {
        ConcreteDriver_3df48948 driver = (ConcreteDriver_3df48948)concreteBean;//Populate the DELETE PRE record.

        List li = (List) outputRecord;

        // Set field DRIVERNAME        
        li.set(0, driver.getDriverName());

        // Set field SESSIONNAME        
        li.set(7, driver.getSessionName());

    } // ejbRemove(ConcreteBean, IndexedRecord)

    /**
     * Sequence name goes to slot 0 and session name to slot 1.
     */
    public void ejbFindBySequence(java.lang.String seqName, java.lang.String sesName, IndexedRecord outputRecord)
    {
        // Populate the input signal record    
        List li = (List) outputRecord;

        // Set field 1    
        li.set(0, seqName);
    
        // set field 2    
        li.set(1, sesName);
    }

    /**
     * The single box name argument fills slot 0.
     */
    public void ejbFindDriverByBox(java.lang.String boxName, IndexedRecord outputRecord)
    {
        // Populate the input signal record    
        List li = (List) outputRecord;

        // Set field 1    
        li.set(0, boxName);
    }

    /**
     * The session name fills slot 0, the only slot this finder sets.
     */
    public void ejbFindDriversBySession(java.lang.String sesName, IndexedRecord outputRecord)
    {
        // Populate the input signal record    
        List li = (List) outputRecord;

        // Set field 1    
        li.set(0, sesName);
    }

    /**
     * Slot 0 gets the session name and slot 1 the driver name, the reverse of the extractor's key
     * order (driver name from column 1, session name from column 8); keep this slot order when
     * editing.
     */
    public void ejbFindByPrimaryKey(Object key, IndexedRecord outputRecord)
    {
        // A key of another type fails here with ClassCastException, and a null key passes the cast
        // but fails on the first field read.
        DriverKey primaryKey = ( DriverKey ) key;
        
        // Populate the input signal record    
        List li = (List) outputRecord;

        // Set field 2: driver name
        li.set(1, primaryKey.driverName);

        // Set field 1: session name
        li.set(0, primaryKey.sessionName);
    }

    /**
     * Uses the same two-slot layout as ejbFindBySequence: sequence name at 0, session name at 1.
     */
    public void ejbFindDriverBySequenceForRead(java.lang.String seqName, java.lang.String sesName, IndexedRecord outputRecord)
    {
        // Populate the input signal record    
        List li = (List) outputRecord;

        // Set field 1    
        li.set(0, seqName);
    
        // set field 2    
        li.set(1, sesName);
    }

    /**
     * The consistency group name fills slot 0.
     */
    public void ejbFindByHWCGName(java.lang.String hcgName, IndexedRecord outputRecord)
    {
        // Populate the input signal record    
        List li = (List) outputRecord;

        // Set field 1    
        li.set(0, hcgName);
    }

    /**
     * Same layout as the sequence finders: sequence name in slot 0, session name in slot 1.
     */
    public void ejbSelectIsAnyDriverInSequenceShadowing(java.lang.String seqName, java.lang.String sesName, IndexedRecord outputRecord)
    {
        // Populate the input signal record    
        List li = (List) outputRecord;

        // Set field 1    
        li.set(0, seqName);
    
        // set field 2    
        li.set(1, sesName);
    }


}
