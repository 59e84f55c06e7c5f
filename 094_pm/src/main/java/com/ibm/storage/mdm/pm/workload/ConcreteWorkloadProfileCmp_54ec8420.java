package com.ibm.storage.mdm.pm.workload;

/**
 * This is a concrete subclass of <code>com.ibm.storage.mdm.pm.workload.WorkloadProfileCmpBean</code>
 * which implements javax.ejb.EntityBean and 
 * com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean.
 * 
 */
public class ConcreteWorkloadProfileCmp_54ec8420 extends com.ibm.storage.mdm.pm.workload.WorkloadProfileCmpBean
                                  implements javax.ejb.EntityBean,
                                  com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean
{
	/**
	 * This is cached data for this bean.
	 * Only the ConcreteWorkloadProfileCmp_54ec8420 should
	 * manipulate this directly.
	 */
	private com.ibm.storage.mdm.pm.workload.websphere_deploy.WorkloadProfileCmpBeanCacheEntry_54ec8420
                                                  dataCacheEntry;

	/**
	 * The ConcreteBeanInstanceExtension instance carries the common
	 * implementation of the concrete bean's lifecycle, finder and create methods.
	 */
	private com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension
                                                  instanceExtension =
	com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtensionFactory.getInstance(this);

	/**
	 * Set the given entity context and perform any additional processing that
	 * the bean developer may specify.
	 * 
	 */
	public void setEntityContext(javax.ejb.EntityContext entityContext)
	{
		// Each lifecycle callback runs the superclass logic first, then the instance extension.
		super.setEntityContext(entityContext);
		instanceExtension.setEntityContext(entityContext);
	}
	
	/**
	 * Disassociate this bean instance from its context and perform any additional processing
	 * that the bean developer may specify.
	 * 
	 */
	public void unsetEntityContext()
	{
		super.unsetEntityContext();
		instanceExtension.unsetEntityContext();
	}
	
	/**
	 * Attach this bean instance to the context and perform any additional processing that
	 * the bean developer may specify.
	 * 
	 */
	public void ejbActivate()
	{
		super.ejbActivate();
		instanceExtension.ejbActivate();
	}
	
	/**
	 * Lifecycle method ejbLoad() implemented by the concrete bean.
	 * Perform any additional processing that the bean developer may specify.
	 * 
	 */
	public void ejbLoad()
	{
		// super.ejbLoad() is not called here. It runs from hydrate(), after dataCacheEntry has
		// been set, so the superclass load logic can read through the getters.
		instanceExtension.ejbLoad();
	}
	
	/**
	 * Dissociate this bean instance from its context and perform any additional processing that the
	 * bean developer may specify.
	 * 
	 */
	public void ejbPassivate()
	{
		super.ejbPassivate();
		instanceExtension.ejbPassivate();
	}
	
	/**
	 * Prepare this bean instance to be removed and perform any additional processing that
	 * the bean developer may specify.
	 * 
	 */
	public void ejbRemove()
	throws javax.ejb.RemoveException
	{
		super.ejbRemove();
		instanceExtension.ejbRemove();
	}
	
	/**
	 * Synchronize the state of this instance with its persistent store and perform any additional
	 * processing that the bean developer may specify.
	 * 
	 */
	public void ejbStore()
	{
		super.ejbStore();
		instanceExtension.ejbStore();
	}

	/**
	 * This method is part of the ConcreteBean interface.  It returns the
	 * instance extension as the instance info of this bean.
	 * 
	 */
	public com.ibm.websphere.cpmi.PMConcreteBeanInstanceInfo _WSCB_getInstanceInfo()
	{
		// The extension object itself is returned as the instance info. The cast throws
		// ClassCastException if the factory's object does not implement
		// PMConcreteBeanInstanceInfo.
		return (com.ibm.websphere.cpmi.PMConcreteBeanInstanceInfo)instanceExtension;
	}
	
	/**
	 * Convenience instance method for retrieving the typed injector from the
	 * instance extension.
	 * 
	 */
	private com.ibm.storage.mdm.pm.workload.websphere_deploy.WorkloadProfileCmpBeanInjector_54ec8420 getInjector()
	{
		return (com.ibm.storage.mdm.pm.workload.websphere_deploy.WorkloadProfileCmpBeanInjector_54ec8420)instanceExtension.getInjector();
	}
	
	/**
	 * The argument is provided as an Object; cast it to the typed
	 * WorkloadProfileCmpBeanCacheEntry_54ec8420 interface.
	 */
	public void hydrate(Object entry)
	{
		// set the dataCacheEntry to the given entry,
		// which should be of the correct type.
		// then call the abstract bean's ejbLoad implementation.
		dataCacheEntry =
			(com.ibm.storage.mdm.pm.workload.websphere_deploy.WorkloadProfileCmpBeanCacheEntry_54ec8420) entry;
		
		// This must come after the assignment so the superclass load logic reads the new entry. A
		// wrongly typed entry fails the cast first, which leaves dataCacheEntry unchanged and
		// skips ejbLoad.
		super.ejbLoad();
	}

	/**
	 * Drops the cached CMP data of this instance.
	 */
	public void resetCMP()
	{
		// Until hydrate() or ejbCreate() sets a new entry, every getter and setter throws
		// NullPointerException.
		dataCacheEntry = null;
	}
	
	/**
	 * This bean has no CMR fields to reset.
	 */
	public void resetCMR()
	{
		return;
	}

	/////////////////////////////////////////////////////////
	////////////////  Finder methods  ///////////////////////
	/////////////////////////////////////////////////////////

	public java.lang.String ejbFindByPrimaryKey(java.lang.String lockNameKey) 
		throws javax.ejb.FinderException
	{
		
		// The primary key is the name string (see createPrimaryKey), so the extension's result is
		// cast back to String.
		return (java.lang.String)
			instanceExtension.ejbFindByPrimaryKey(
				(java.lang.Object) lockNameKey);
	}
	
	/**
	 * The finder is looked up by the name "FindAll" and is passed no arguments (null).
	 */
	public java.util.Collection ejbFindAll_Local() 
		throws javax.ejb.FinderException
	{
		return (java.util.Collection)instanceExtension.executeFind(
			"FindAll", null);
	}
	
	/**
	 * A key that is not a String throws ClassCastException here rather than FinderException.
	 */
	public java.lang.Object ejbFindByPrimaryKey(java.lang.Object lockNameKey) 
	throws javax.ejb.FinderException
	{
		return ejbFindByPrimaryKey((java.lang.String)lockNameKey);
	}
	
	/**
	 * This uses the same delegation as ejbFindByPrimaryKey(String).
	 */
	public java.lang.String ejbFindByPrimaryKeyForCMR_Local(
		java.lang.String lockNameKey)
		throws javax.ejb.FinderException
	{
		return (java.lang.String)
		instanceExtension.ejbFindByPrimaryKey(
			(java.lang.Object) lockNameKey);
	}

	/////////////////////////////////////////////////////////
	////////////////  ejbCreate methods  ////////////////////
	/////////////////////////////////////////////////////////

	public java.lang.String ejbCreate(java.lang.String lockName)
	throws javax.ejb.CreateException
	{
		// Any get or set reached from super.ejbCreate goes to dataCacheEntry, so the entry must
		// exist before that call.
		this.dataCacheEntry = new
			com.ibm.storage.mdm.pm.workload.websphere_deploy.DB2UDBNT_V8_1.WorkloadProfileCmpBeanCacheEntryImpl_54ec8420();


		super.ejbCreate(lockName);
	
		// The extension runs last, once the fields hold their values. Its result, cast to String,
		// is the new primary key.
		return (java.lang.String) instanceExtension.ejbCreate();
	}

	public void ejbPostCreate(java.lang.String lockName)
	throws javax.ejb.CreateException
	{
		// Post-create logic runs in the same order as the lifecycle callbacks: the bean first,
		// then the extension.
		super.ejbPostCreate(lockName);
		instanceExtension.ejbPostCreate();
	}
	public java.lang.String ejbCreate(java.lang.String name,
			java.lang.String description,
			double ioDemand,
			int avgXferSize,
			short randomReadPerc,
			short randomWritePerc,
			short seqReadPerc,
			short seqWritePerc,
			short readHitPerc,
			short writeDestagePerc,
			int avgCacheHoldTime,
			com.ibm.storage.mdm.pm.data.PerfActivityTime perfActivityTime,
			boolean custom

	)
	throws javax.ejb.CreateException
	{
		// A fresh entry is needed here for the same reason as in ejbCreate(String): the superclass
		// fields go into dataCacheEntry.
		this.dataCacheEntry = new
			com.ibm.storage.mdm.pm.workload.websphere_deploy.DB2UDBNT_V8_1.WorkloadProfileCmpBeanCacheEntryImpl_54ec8420();

		super.ejbCreate(name,description,ioDemand,avgXferSize,randomReadPerc,randomWritePerc,seqReadPerc,seqWritePerc,readHitPerc,writeDestagePerc,avgCacheHoldTime,perfActivityTime,custom);
	
		return (java.lang.String) instanceExtension.ejbCreate();
	}

	public void ejbPostCreate(java.lang.String name,
			java.lang.String description,
			double ioDemand,
			int avgXferSize,
			short randomReadPerc,
			short randomWritePerc,
			short seqReadPerc,
			short seqWritePerc,
			short readHitPerc,
			short writeDestagePerc,
			int avgCacheHoldTime,
			com.ibm.storage.mdm.pm.data.PerfActivityTime perfActivityTime,
			boolean custom
	)
	throws javax.ejb.CreateException
	{
		super.ejbPostCreate(name,description,ioDemand,avgXferSize,randomReadPerc,randomWritePerc,seqReadPerc,seqWritePerc,readHitPerc,writeDestagePerc,avgCacheHoldTime,perfActivityTime,custom);
		instanceExtension.ejbPostCreate();
	}

	/**
	 * This method creates and returns an object of the primary key class.
	 * @return the primary key
	 */
	public Object createPrimaryKey() 
	{
		// The key is the name field, which keyFromBean in the home also reads. The name must be
		// set before the key is taken.
		return getName();
	}

	/**
	 * This method returns the total number of persistent fields maintained by the EJBean.
	 */
	public int getNumberOfFields()
	{
		// This count must match the markDirty indices used in the setters, which run from 0 to 17.
		return 18;
	}

	/////////////////////////////////////////////////////////////////////////////
	//////////////////////  Container-managed methods  //////////////////////////
	/////////////////////////////////////////////////////////////////////////////

     
	///////////////////////////////////////////////////////////////
	//////////////////////  Get methods  //////////////////////////
	///////////////////////////////////////////////////////////////

	public java.lang.String getName()
	{
		// All getters read dataCacheEntry directly and throw NullPointerException while it is
		// null, for example after resetCMP().
		return dataCacheEntry.getName();
	}
    
	public java.lang.String getDescription()
	{
		return dataCacheEntry.getDescription();
	}
    
	public double getIoDemand()
	{
		return dataCacheEntry.getIoDemand();
	}
    
	public int getAvgXferSize()
	{
		return dataCacheEntry.getAvgXferSize();
	}
    
	public short getRandomReadPerc()
	{
		return dataCacheEntry.getRandomReadPerc();
	}
    
	public short getRandomWritePerc()
	{
		return dataCacheEntry.getRandomWritePerc();
	}
    
	public short getSeqReadPerc()
	{
		return dataCacheEntry.getSeqReadPerc();
	}
    
	public short getSeqWritePerc()
	{
		return dataCacheEntry.getSeqWritePerc();
	}
    
	public short getReadHitPerc()
	{
		return dataCacheEntry.getReadHitPerc();
	}
    
	public short getWriteDestagePerc()
	{
		return dataCacheEntry.getWriteDestagePerc();
	}
    
	public int getAvgCacheHoldTime()
	{
		return dataCacheEntry.getAvgCacheHoldTime();
	}
    
	public long getTime()
	{
		return dataCacheEntry.getTime();
	}
    
	public short getDuration()
	{
		return dataCacheEntry.getDuration();
	}
    
	public long getStartDay()
	{
		return dataCacheEntry.getStartDay();
	}
    
	public short getMaxReps()
	{
		return dataCacheEntry.getMaxReps();
	}
    
	public byte[] getRepetition()
	{
		return dataCacheEntry.getRepetition();
	}
    
	public boolean getCustom()
	{
		return dataCacheEntry.getCustom();
	}
    
	public short getTimeopt()
	{
		return dataCacheEntry.getTimeopt();
	}
    
	///////////////////////////////////////////////////////////////
	//////////////////////  Set methods  //////////////////////////
	///////////////////////////////////////////////////////////////

	public void setName(java.lang.String name)
	{
		((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification)instanceExtension).markDirty(0,getName(),name);
		// The old value is read before the write so markDirty receives both values. Index 0 is
		// this field's slot among the 18 fields. Changing the name also changes what
		// createPrimaryKey returns.
		dataCacheEntry.setName(name);
	}
    
	public void setDescription(java.lang.String description)
	{
		((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification)instanceExtension).markDirty(1,getDescription(),description);
		// Each setter passes its own fixed index, from 1 to 17 in declaration order. Reusing or
		// reordering an index would report a change on the wrong field.
		dataCacheEntry.setDescription(description);
	}
    
	public void setIoDemand(double ioDemand)
	{
		((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification)instanceExtension).markDirty(2,getIoDemand(),ioDemand);
		dataCacheEntry.setIoDemand(ioDemand);
	}
    
	public void setAvgXferSize(int avgXferSize)
	{
		((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification)instanceExtension).markDirty(3,getAvgXferSize(),avgXferSize);
		dataCacheEntry.setAvgXferSize(avgXferSize);
	}
    
	public void setRandomReadPerc(short randomReadPerc)
	{
		((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification)instanceExtension).markDirty(4,getRandomReadPerc(),randomReadPerc);
		dataCacheEntry.setRandomReadPerc(randomReadPerc);
	}
    
	public void setRandomWritePerc(short randomWritePerc)
	{
		((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification)instanceExtension).markDirty(5,getRandomWritePerc(),randomWritePerc);
		dataCacheEntry.setRandomWritePerc(randomWritePerc);
	}
    
	public void setSeqReadPerc(short seqReadPerc)
	{
		((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification)instanceExtension).markDirty(6,getSeqReadPerc(),seqReadPerc);
		dataCacheEntry.setSeqReadPerc(seqReadPerc);
	}
    
	public void setSeqWritePerc(short seqWritePerc)
	{
		((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification)instanceExtension).markDirty(7,getSeqWritePerc(),seqWritePerc);
		dataCacheEntry.setSeqWritePerc(seqWritePerc);
	}
    
	public void setReadHitPerc(short readHitPerc)
	{
		((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification)instanceExtension).markDirty(8,getReadHitPerc(),readHitPerc);
		dataCacheEntry.setReadHitPerc(readHitPerc);
	}
    
	public void setWriteDestagePerc(short writeDestagePerc)
	{
		((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification)instanceExtension).markDirty(9,getWriteDestagePerc(),writeDestagePerc);
		dataCacheEntry.setWriteDestagePerc(writeDestagePerc);
	}
    
	public void setAvgCacheHoldTime(int avgCacheHoldTime)
	{
		((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification)instanceExtension).markDirty(10,getAvgCacheHoldTime(),avgCacheHoldTime);
		dataCacheEntry.setAvgCacheHoldTime(avgCacheHoldTime);
	}
    
	public void setTime(long time)
	{
		((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification)instanceExtension).markDirty(11,getTime(),time);
		dataCacheEntry.setTime(time);
	}
    
	public void setDuration(short duration)
	{
		((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification)instanceExtension).markDirty(12,getDuration(),duration);
		dataCacheEntry.setDuration(duration);
	}
    
	public void setStartDay(long startDay)
	{
		((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification)instanceExtension).markDirty(13,getStartDay(),startDay);
		dataCacheEntry.setStartDay(startDay);
	}
    
	public void setMaxReps(short maxReps)
	{
		((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification)instanceExtension).markDirty(14,getMaxReps(),maxReps);
		dataCacheEntry.setMaxReps(maxReps);
	}
    
	public void setRepetition(byte[] repetition)
	{
		((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification)instanceExtension).markDirty(15,getRepetition(),repetition);
		// Only this setter reports a change. Editing the array returned by getRepetition() in
		// place never reaches markDirty.
		dataCacheEntry.setRepetition(repetition);
	}
    
	public void setCustom(boolean custom)
	{
		((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification)instanceExtension).markDirty(16,getCustom(),custom);
		dataCacheEntry.setCustom(custom);
	}
    
	public void setTimeopt(short timeopt)
	{
		((com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification)instanceExtension).markDirty(17,getTimeopt(),timeopt);
		dataCacheEntry.setTimeopt(timeopt);
	}
    
	
}
