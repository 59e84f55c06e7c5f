package torrivo.info;

import java.io.Serializable;

/**
* Stores Call Home, notification, and logging configuration.
*/

public class rsPNConfig implements rsDeepCloneable, Serializable
{
	/**
	 * All sub-objects are created here, so the accessors of a new instance never return null. Both
	 * per-problem limits start at 0.
	 */
	rsPNConfig()
	{
		iMaxEmails = 0;
		chcSettings = new rsCallHomeConfig();
		snmpSettings = new rsSnmpConfig();
		ivEmails = new rsInfoVector(8, 16);
		ivPagers = new rsInfoVector(8, 16);
	}

	//
	// IO level choices
	//
	/** No log and notification. */
	public static final short none = 0;

	/** Informational level. */
	public static final short informational = 1;

	/** Error level. */
	public static final short error = 2;

	/** All events. */
	public static final short all = 3;

	//
	// Fields
	//

	/** Call Home access configuration data. */
	public final rsCallHomeConfig callHomeConfig()
		{return chcSettings;}

	/** SNMP access configuration data. */
	public final rsSnmpConfig snmpConfig()
		{return snmpSettings;}

	/**
	 * Gets the limit on the number of SNMP traps to send for a specific problem.
	 * @return the maximum number
	 */
	public final int maxTrapsPerProblem()
		{return snmpConfig().iMaxTraps;}

	/**
		Gets the number of EMail addresses authorized to receive problem traps.
	*/
	public final int numberOfEmails()
		{ return ivEmails.size(); }

	/**
		Gets the xTh installed EMail address.
	*/
	public final rsErrorEmail email(int xTh)
		throws ArrayIndexOutOfBoundsException
		{ return (rsErrorEmail) ivEmails.elementAt(xTh); }


	/**
	 * Gets the maximum number of emails that will be sent after a problem is reported.
	 * @return the limit on the number of emails for a problem
	 */
	public final int maxEmailsPerProblem()
		{ return iMaxEmails; }

	/**
		Gets the number of pagers authorized to receive problem pages.
	*/
	public final int numberOfPagers()
		{ return ivPagers.size(); }

	/**
		Gets the xTh installed Pager address.
	*/
	public final rsErrorPager pager(int xTh)
		throws ArrayIndexOutOfBoundsException
		{ return (rsErrorPager) ivPagers.elementAt(xTh); }

	/** Get maximum number of pages per problem. */
	public final int maxPagesPerProblem()
		{return iMaxPages;}

	////////////////////////// public methods //////////////////////////

	/**
	 * Clones a rsPNConfig.
	 * @return a distinct instance with equal information content.
	 */

	public synchronized Object clone()
	{
		// Call Home settings, SNMP settings and both address lists are each cloned. The two limits
		// are copied by value. Null is returned if cloning is refused.
		rsPNConfig	clone = null;

		try
		{
			clone = (rsPNConfig)super.clone();

			clone.chcSettings = (rsCallHomeConfig)chcSettings.clone();
			clone.snmpSettings = (rsSnmpConfig)snmpSettings.clone();
			clone.ivEmails = (rsInfoVector)ivEmails.clone();
			clone.ivPagers = (rsInfoVector)ivPagers.clone();
		}
		catch (CloneNotSupportedException e)
			{ e.printStackTrace(System.err); }
		return clone;
	}

	/**
	 * Set by the constructor. clone() dereferences all four, so they must stay non-null.
	 */
	rsCallHomeConfig chcSettings = null;
	rsSnmpConfig snmpSettings = null;
	rsInfoVector ivEmails = null;
	rsInfoVector ivPagers = null;
	int iMaxEmails=0;
	/**
	 * Limit read by maxPagesPerProblem(); 0 until assigned.
	 */
	int iMaxPages=0;

	static final long serialVersionUID = -8099024216220347249L;
}
