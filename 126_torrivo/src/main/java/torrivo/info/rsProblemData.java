package torrivo.info;

import java.io.Serializable;
import java.util.Calendar;

/**
	Stores the data of a reported problem.
*/


public class rsProblemData implements rsDeepCloneable, Serializable
{
	/**
	 * Every string starts empty and both dates start at 0, so the getters of a new problem return
	 * non-null values. Severity starts at 1.
	 */
	rsProblemData()
	{
		sESC = 0;
		iOccur = 0;
		iProblemId = 0;
		strProblemCause = "";
		strUserAction = "";
		strAddInfo = "";
		strDescription = "";
		strSRN = "";
		datFirst = new rsSimpleDate(0);
		datLast = new rsSimpleDate(0);
		sStatus = 0;
		sSeverity = 1;
	}


	//
	// Status values
	//

	/**
		Unknown status.
	*/
	public static final short unknown = 0;

	/**
		Service not yet notified.
	*/
	public static final short pending = 1;
	
	/**
		Service notified.
	*/
	public static final short received = 2;

	/**
		Problem open.
	*/
	public static final short open = 3;

	/**
		Reopen not yet executed.
	*/
	public static final short pending_open = 4;

	/**
		Problem closed.
	*/
	public static final short closed = 5;

	/**
		Problem cancelled.
	*/
	public static final short cancelled = 6;

	/**
		Problem expired.
	*/
	public static final short expired = 7;

	/**
		Problem archived.
	*/
	public static final short archived = 8;

	/**
		Status set to last valid value.
	*/
	private static final short laststate = 9;

	/** User action required. */
	public static final short user_action = 10;

	/**
	 * Access levels are a separate scale from the status codes above and reuse the values 1 to 5.
	 */
	public static final short access_ok = 1;
	public static final short access_degraded = 2;
	public static final short access_lost = 3;
	public static final short access_dataloss = 4;
	public static final short access_service = 5;

	/**
		The problem id number.
	*/
	int iProblemId = 0;

	/** The ESC identifier for this problem. */
	short sESC = 0;

	/** The serial number (SRN). */
	String strSRN = "";

	/**
		The problem status.
	*/
	short sStatus = 0;

	/**
		The problem severity.
	*/
	short sSeverity = 1;

	/**
		The time of the first occurrence of the problem.
	*/
	rsSimpleDate datFirst = null;

	/**
		The time of the last occurrence of the problem.
	*/
	rsSimpleDate datLast = null;

	/**
		The number of occurrences.
	*/
	int iOccur = 0;

	/** Failing cluster. */
	short sFailingCluster = 0;

	/**
		The problem description.
	*/
	String strDescription = null;

	/**
		The probable cause.
	*/
	String strProblemCause = null;

	/**
		The user action.
	*/
	String strUserAction = null;

	/**
		Additional information.
		The string can be empty, but points to a valid object.
	*/
	String strAddInfo = null;

	////////////////////////// public methods //////////////////////////

	/**
		Reports the problem id.
	*/
	public final int problemId()
		{return iProblemId;}

	/** Returns the ESC identifier. */
	public final short esc()
		{return sESC;}

	/** Returns the SRN. */
	public final String serialNumber()
		{return strSRN;}

	/**
		Returns the problem status.
	*/
	public final short status()
		{return sStatus;}

	/**
		Reports the problem severity.
	*/
	public final short severity()
		{return sSeverity;}

	/**
		Returns the first occurrence.
	*/
	public final Calendar firstOccurrence()
		{return datFirst.asCalendar();}

	/**
		Returns the last occurrence.
	*/
	public final Calendar lastOccurrence()
		{return datLast.asCalendar();}

	/**
		Returns the number of occurrences.
	*/
	public final int numberOfOccurrences()
		{return iOccur;}

	/**
		Returns the failing cluster.
	*/
	public final short failingCluster()
		{return sFailingCluster;}

	/**
		Get the brief problem description.
	*/
	public final String problemDescription()
		{return strDescription;}

	/** The cause of the problem. */
	public final String probableCause()
		{return strProblemCause;}

	/**
		Get the action expected from the user.
	*/
	public final String userAction()
		{return strUserAction;}

	/**
		Get the additional information.
	*/
	public final String additionalInfo()
		{return strAddInfo;}


	/**
		Sets first and last occurrence; months are 1-based.
	*/
	public synchronized void setDates( int firstYear, int firstMonth, int firstDay, int firstHour, int firstMinute, int firstSecond,
 		int lastYear, int lastMonth, int lastDay, int lastHour, int lastMinute, int lastSecond)
 		{
			// Calendar.set leaves the milliseconds alone, so both dates carry the milliseconds of
			// the moment getInstance ran.
			Calendar datCal = Calendar.getInstance();

 			// Example: firstMonth = 1 becomes Calendar month 0, January. The first six are year, month, day,
 			// hour of day, minute and second of the first occurrence.
 			datCal.set( firstYear, firstMonth -1, firstDay, firstHour, firstMinute, firstSecond );
			datFirst = new rsSimpleDate( datCal);
			// The same calendar is reused, and this call replaces all six fields with those of the
			// last occurrence.
			datCal.set( lastYear, lastMonth -1, lastDay, lastHour, lastMinute, lastSecond );
			datLast = new rsSimpleDate( datCal);
		}

	public synchronized Object clone()
	{
		rsProblemData	clone = null;

		try
		{
			// Both dates get their own copies, while the strings are shared. Null is returned if
			// cloning is refused.
			clone = (rsProblemData)super.clone();
			clone.datFirst = (rsSimpleDate)datFirst.clone();
			clone.datLast = (rsSimpleDate)datLast.clone();
		}
		catch (CloneNotSupportedException e)
			{ e.printStackTrace(System.err); }
		return clone;
	}

	static final long serialVersionUID = 8441292513998569430L;
}
