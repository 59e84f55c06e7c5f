package com.ibm.storage.ess.ni.eventManager.common;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * Creator for NI Event objects.
 *
 * @see NIEventImpl
 *
 */
public class NIEventFactory extends NIFactory
{
	private static final Logger logger = NILoggerFactory.getLogger(NIEventFactory.class);

	/**
	 * Default constructor used directly by the NIEventFactoryBuilder.
	 *
	 */
	public NIEventFactory()
	{
		super();
	}

	/**
	 * Create an instance of an NIEventImpl.
	 * @param mtype
	 * @return
	 */
	public NIEventImpl createNIEventImplInstance(NIEventType mtype)
	{
		// Returns null if mtype is null, its ID has no factory entry, or the constructor fails;
		// each failure is logged, not thrown.
		NIEventImpl obj = null;
		try
		{
			Object objArgs[] = new Object[0];
			obj = (NIEventImpl)super.createInstance(mtype.getEventTypeID(), objArgs);
		}
		catch (Exception e)
		{
			logger.throwable(e);
		}
		return obj;
	}

}
