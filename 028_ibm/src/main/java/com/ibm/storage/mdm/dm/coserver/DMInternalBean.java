/*
 * Session bean behind the DMInternal calls. It stores CIMOM descriptions as DMCIMOM entities and
 * reads the keys and attribute tables of the DMReference entities linked to them. Each method
 * follows the same pattern: trace entry, log an entry message, work through a local home from
 * BeanBase.getHome, set a message key and inserts on the result, log it, and trace exit. Failures
 * during the work are caught and reported only through the result's message key and inserts.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.common.DMCIMOM;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class DMInternalBean extends BaseSessionBean
{
	/**
	 * The bean declares no fields of its own, so these lifecycle callbacks are empty.
	 */
	public void ejbActivate() {}
	public void ejbPassivate() {}
	public void ejbRemove() {}

	public StringArrayResult addCIMOMs(DMCIMOM[] arrayOfCIMOMInfo)
	{

		StringBuffer buffer = new StringBuffer();
		// Builds one description of every CIMOM for the trace and the entry message. A missing IP
		// or namespace prints as "null", a missing primary key prints as empty, and each entry
		// ends with ", ".
		if (arrayOfCIMOMInfo != null && arrayOfCIMOMInfo.length > 0)
		{
			for (int i=0; i<arrayOfCIMOMInfo.length; i++)
			{
				DMCIMOM cimomInfo = arrayOfCIMOMInfo[i];
				buffer.append("IP Address: ").append(cimomInfo.getIpAddress() == null ? "null" : cimomInfo.getIpAddress()).append(", ");
				buffer.append("Namespace: ").append(cimomInfo.getNameSpace() == null ? "null" : cimomInfo.getNameSpace()).append(", ");
				buffer.append("Port No: ").append(cimomInfo.getPort()).append(", ");
				buffer.append("Primary Key: ").append(cimomInfo.getPrimaryKey() == null ? "" : cimomInfo.getPrimaryKey()).append(", ");
			}
		}


		// The isLoggable check skips building the trace arguments when level 4 tracing is off.
		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
			BeanBase.getLogHelper().logTrace(4L,
				1, new Object[] {
					this, "addCIMOMs", "DMCIMOM[]: " + buffer});

		// Log the entrance to the method
		StringArrayResult result = new StringArrayResult();

		result.setMsgKey("HWN020000I");
		result.setInserts(new String[] { "UnknownIP", "DMInternalBean.addCIMOMs", buffer.toString() });

		BeanBase.getLogHelper().logMessage(1L, 5, result.getMsgKey(), result.getInserts());

		String[] cimomKeysList = null;
		// Preset so that a null array returns this key, with the entry inserts still attached and
		// no value set.
		result.setMsgKey("HWN020001I");

		if (arrayOfCIMOMInfo != null)
		{
			// One slot per input entry, filled in input order with the primary key of each created
			// DMCIMOM.
			cimomKeysList = new String[arrayOfCIMOMInfo.length];
			result.setValue(cimomKeysList);
			
			String cimIPPort = null;

			try
			{
				DMCIMOMLocalHome home = (DMCIMOMLocalHome) BeanBase.getHome("DMCIMOM");

				for (int i=0; i< arrayOfCIMOMInfo.length; i++)
				{
					// Recorded before create, so if create throws a duplicate key the catch below
					// can still name the IP and port of the failing entry. Entries after that one
					// are not attempted.
					cimIPPort = "with IP: " + arrayOfCIMOMInfo[i].getIpAddress() +
					                " and Port: " + arrayOfCIMOMInfo[i].getPort();
					DMCIMOMLocal cim = home.create(arrayOfCIMOMInfo[i]);
					cimomKeysList[i] = cim.getDmPrimaryKey();
					// Overwritten for each entry and reset after the loop. With two entries, for
					// example, HWN021010I is logged twice, once per IP and port pair, before the
					// closing HWN020001I.
					result.setMsgKey("HWN021010I");
					result.setInserts(new String[] { arrayOfCIMOMInfo[i].getIpAddress(), String.valueOf(arrayOfCIMOMInfo[i].getPort())});

					BeanBase.getLogHelper().logMessage(1L, 5, result.getMsgKey(), result.getInserts());
				}

				result.setMsgKey("HWN020001I");
				result.setInserts(new String[] { "DMInternalBean.addCIMOMs" });

				BeanBase.getLogHelper().logMessage(1L, 5, result.getMsgKey(), result.getInserts());
			}

			catch (javax.ejb.DuplicateKeyException dke)
			{
				if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L))
					BeanBase.getLogHelper().logTrace(8L, 3, new Object[] { dke });

				result.setMsgKey("HWN021502E");
				result.setInserts(new String[] { cimIPPort });

				BeanBase.getLogHelper().logMessage(4L, 5, result.getMsgKey(), result.getInserts());
			}

			catch (Exception e)
			{
				if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L))
					BeanBase.getLogHelper().logTrace(8L, 3, new Object[] { e });

				// Other failures report HWN021503E with no inserts, replacing whatever key the
				// loop set last.
				result.setMsgKey("HWN021503E");
				result.setInserts(null);

				BeanBase.getLogHelper().logMessage(4L, 5, result.getMsgKey(), result.getInserts());
			}
		}

		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
			BeanBase.getLogHelper().logTrace(4L,
				2, new Object[] {
					this, "addCIMOMs", "Result: " + result.getMsgKey()});

		return result;
	}

	public StringArrayResult getMOs(String pk)
	{

		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
			BeanBase.getLogHelper().logTrace(4L,
				1, new Object[] {
					this, "getMOs", "PK: " + pk});

		// Log the entrance to the method
		StringArrayResult result = new StringArrayResult();

		result.setMsgKey("HWN020000I");
		result.setInserts(new String[] { "UnknownIP", "DMInternalBean.getMOs", pk });

		BeanBase.getLogHelper().logMessage(1L, 5, result.getMsgKey(), result.getInserts());

		try
		{
			DMCIMOMLocalHome home = (DMCIMOMLocalHome) BeanBase.getHome("DMCIMOM");

			// A null or empty key means all CIMOMs. The reference keys of each CIMOM are gathered
			// in iteration order, and an empty array is returned when there are none.
			if (pk == null || pk.equals(""))
			{
				Vector moPkList = new Vector();
				Collection cimomBeanCol = home.findAll();

				if (cimomBeanCol.size() != 0)
				{
					Iterator iter = cimomBeanCol.iterator();

					while (iter.hasNext())
					{
						DMCIMOMLocal dmcimom = (DMCIMOMLocal) iter.next();
						Collection refBeanCol = dmcimom.getDmreference();

						if (refBeanCol.size() != 0)
						{
							Iterator iter2 = refBeanCol.iterator();
							int count = 0;

							while (iter2.hasNext())
							{
								DMReferenceLocal dmreference = (DMReferenceLocal) iter2.next();
								String pkref = (String) dmreference.getPrimaryKey();
								moPkList.add(pkref);
							}
						}
					}
				}

				// The raw Vector is copied into the String array that the result carries, with a
				// cast for each element.
				String[] moPks = new String[moPkList.size()];

				for (int i=0; i<moPks.length; i++)
					moPks[i] = (String) moPkList.get(i);

				result.setValue(moPks);
			}

			else
			{
				// An unknown key raises a FinderException, which is handled below. A CIMOM with no
				// references leaves the value unset, whereas the all-CIMOM branch sets an empty
				// array.
				DMCIMOMLocal cimomBean = home.findByPrimaryKey(pk);
				Collection refBeanCol = cimomBean.getDmreference();
				int refBeanColSize = refBeanCol.size();

				if (refBeanColSize != 0)
				{
					// The array is sized from the collection and filled by an index that advances
					// with the iterator.
					String[] moPks = new String[refBeanColSize];
					result.setValue(moPks);
					Iterator iter = refBeanCol.iterator();
					int count = 0;

					while (iter.hasNext())
					{
						DMReferenceLocal dmreference = (DMReferenceLocal) iter.next();
						String pkref = (String) dmreference.getPrimaryKey();
						moPks[count++] = pkref;
					}
				}

			}

			result.setMsgKey("HWN020001I");
			result.setInserts(new String[] { "DMInternalBean.getMOs" });

			BeanBase.getLogHelper().logMessage(1L, 5, result.getMsgKey(), result.getInserts());
		}

		catch (javax.ejb.FinderException fe)
		{
			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L))
				BeanBase.getLogHelper().logTrace(8L, 3, new Object[] { fe });

			// The key searched for is reported. It is null or empty when findAll itself failed.
			result.setMsgKey("HWN021504E");
			result.setInserts(new String[] { pk });

			BeanBase.getLogHelper().logMessage(4L, 5, result.getMsgKey(), result.getInserts());
		}

		catch (Exception e)
		{
			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L))
				BeanBase.getLogHelper().logTrace(8L, 3, new Object[] { e });

			result.setMsgKey("HWN021503E");
			result.setInserts(null);

			BeanBase.getLogHelper().logMessage(4L, 5, result.getMsgKey(), result.getInserts());
		}

		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
			BeanBase.getLogHelper().logTrace(4L,
				2, new Object[] {
					this, "getMOs", result.getMsgKey()});

		return result;
	}


	public HashtableResult getMOAttributes(String pk)
	{
		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
			BeanBase.getLogHelper().logTrace(4L,
				1, new Object[] {
					this, "getMOAttributes", "EJBPK: " + pk});

		// Log the entrance to the method
		HashtableResult result = new HashtableResult();
		result.setMsgKey("HWN020000I");
		result.setInserts(new String[] { "UnknownIP", "DMInternalBean.getMOAttributes", pk });

		BeanBase.getLogHelper().logMessage(1L, 5, result.getMsgKey(), result.getInserts());

		try
		{
			// Rejected before any lookup. This early return also skips the exit trace at the end
			// of the method.
			if (pk == null || pk.length() == 0)
			{
				result.setMsgKey("HWN020002E");
				result.setInserts(new String[] {"Primary Key"});

				return result;
			}

			DMReferenceLocalHome home = (DMReferenceLocalHome) BeanBase.getHome("DMReference");
			DMReferenceLocal bean = home.findByPrimaryKey(pk);
			// The reference bean's attribute table becomes the result value.
			Hashtable ht = bean.getAttributes();

			result.setValue(ht);
			result.setMsgKey("HWN020001I");
			result.setInserts(new String[] {"DMInternalBean.getMOAttributes"});

			BeanBase.getLogHelper().logMessage(1L, 5, result.getMsgKey(), result.getInserts());
		}

		catch (javax.ejb.FinderException fe)
		{
			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L))
				BeanBase.getLogHelper().logTrace(8L, 3, new Object[] { fe });

			result.setMsgKey("HWN021504E");
			result.setInserts(new String[] { pk});

			BeanBase.getLogHelper().logMessage(4L, 5, result.getMsgKey(), result.getInserts());
		}

		catch (Exception e)
		{
			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L))
				BeanBase.getLogHelper().logTrace(8L, 3, new Object[] { e });

			result.setMsgKey("HWN021503E");
			result.setInserts(null);

			BeanBase.getLogHelper().logMessage(4L, 5, result.getMsgKey(), result.getInserts());
		}

		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
			BeanBase.getLogHelper().logTrace(4L,
				2, new Object[] {
					this, "getMOAttributes", result.getMsgKey()});

		return result;
	}
}
