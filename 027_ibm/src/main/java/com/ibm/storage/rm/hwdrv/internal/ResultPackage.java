package com.ibm.storage.rm.hwdrv.internal;

import com.ibm.storage.mdrm.base.CmdResult;
import com.ibm.storage.rm.base.ProcessorHelper;
import com.ibm.storage.rm.ejb.PairLocal;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/************************************************************************************/
/* Class encapsulating the Info about Pairs and their status thru completion time   */
/* of an HW command                                                                 */
/**
 * Class 'ResultPackage' use to return support of result and exits from commands
 *
 */
/************************************************************************************/
public class ResultPackage
	{
	
	// pairTable maps <Pairlocal, Info_object>
	// Info object keeps track of the ids, state and message id  associated with 
	// an individual pair
	private Hashtable pairTable = new Hashtable();

	/**
	 * Builds an empty ResultPackage
	 */
	public ResultPackage()
		{
		}

	/**
	 * Builds a result package with the specified pair
	 * @param pair Object reference of class PairLocal, the pair information
	 * related with the result package being created
	 */
	public ResultPackage(PairLocal pair)
		{
		add(pair);
		}

	/**
	 * Builds a result package with the ID's specified in the ifo paired with
	 * each element in the collection
	 * @param pairs Object reference of class Collection, the pair information
	 * related with the resulta package being created
	 */
	public ResultPackage(Collection pairs)
		{
		Iterator i =pairs.iterator();
		while (i.hasNext())
			{
			PairLocal pair = (PairLocal)i.next();
			add(pair);
			}
		}
	
	/**
	 * Adds a pair to the ResultPackage
	 * @param pair Object reference of class PairLocal with the pair information
	 * related with the result package being constructed
	 * @see PairLocal
	 */
	public void add(PairLocal pair)
		{
		Info info = new Info(	pair.getSessionName(),
								ProcessorHelper.translateVolID(pair.getCopysetID()),
								ProcessorHelper.translateVolID(pair.getSourceID()),
								ProcessorHelper.translateVolID(pair.getTargetID()));
		// Keyed by the pair object; adding the same pair again replaces its Info and drops any
		// message already set.
		pairTable.put(pair,info);
		}

	/**
	 * Optionally sets message ID for pair
	 * @param pair - PairLocal object
	 * @param msgID - msg ID to associate with pair
	 */
	public void setMessage(PairLocal pair, String msgID)
		{
		// hwCode 0 means no return code, and orgInserts then leaves out the hex insert.
		setMessage(pair, msgID, 0, (String[])null);
		}

	/**
	 * Optionally sets message ID and device HW return value for pair
	 * @param pair - PairLocal object
	 * @param hwCode - HW return value
	 * @param msgID - msg ID associated with the pair
	 */
	public void setMessage(PairLocal pair, String msgID, int hwCode)
		{
		setMessage(pair, msgID, hwCode, (String[])null);
		}

	/**
	 * Optionally sets message ID and extra insert for pair
	 * @param pair - PairLocal object
	 * @param msgID - msg ID to associate with pair
	 * @param insert  - extra insert string
	 */
	public void setMessage(PairLocal pair, String msgID, String insert )
		{
		setMessage(pair, msgID, 0, new String[] {insert});
		}

	/**
	 * Optionally sets message ID and extra inserts for pair
	 * @param pair - PairLocal object
	 * @param msgID - msg ID to associate with pair
	 * @param additionalInserts  - string array of extra inserts
	 */
	public void setMessage(PairLocal pair, String msgID, String additionalInserts[] )
		{
		setMessage(pair, msgID, 0, additionalInserts);
		}

	/**
	 * Optionally sets message ID, HW command return code and extra inserts for pair
	 * @param pair - PairLocal object
	 * @param hwCode - HW command return code
	 * @param msgID - msg ID to associate with pair
	 * @param additionalInserts  - string array of extra inserts
	 */
	public void setMessage(PairLocal pair, String msgID, int hwCode, String additionalInserts[] )
		{
		// Pairs never added to this package are ignored without error.
		Info info = (Info)pairTable.get(pair);
		if (info == null)
			return;			// pair not found!
		info.messageID = msgID;
		info.hwReturnCode = hwCode;
		// The inserts array is stored by reference, not copied, so later changes by the caller
		// show up in cmdExit.
		info.additionalInserts = additionalInserts;
		}

	/**
	 * Retrieves a collectin of pairs contained in the pair table
	 * @return Object reference of Collection class, the collection of
	 * pairs referenced by the PairTable
	 */
	public Collection getPairCollection()
		{
		// Hashtable key order is unspecified, so the returned order need not match the order pairs
		// were added.
		Vector list = new Vector();
		Enumeration pairs = pairTable.keys();
		while (pairs.hasMoreElements())
			list.add((PairLocal)pairs.nextElement());
		return list;
		}

	/**
	* Sets message ID for all pairs
	 * @param msgID - msg ID to associate with all pairs
	 */
	public void setAllMsgs(String msgID )
		{
		setAllMsgs(msgID, 0,(String[])null);
		}

	/**
	* Sets message ID and HW return value for all pairs
	 * @param msgID - msg ID to associate with all pairs
	 * @param hwCode - HW return value
	 */
	public void setAllMsgs(String msgID, int hwCode)
		{
		setAllMsgs(msgID, hwCode,(String[])null);
		}

	/**
	 * Sets message ID and extra insert for all pairs
	 * @param msgID - msg ID to associate with pair
	 * @param insert  - insert string
	 */
	public void setAllMsgs(String msgID, String insert )
		{
		setAllMsgs(msgID, 0, new String[] {insert});
		}

	/**
	 * Sets message ID and extra inserts for pair
	 * @param msgID - msg ID to associate with pair
	 * @param additionalInserts  - string array of extra inserts
	 */
	public void setAllMsgs(String msgID, String additionalInserts[] )
		{
		setAllMsgs(msgID, 0, additionalInserts);
		}

	/**
	 * Stores pair information
	 * @param msgID - msg ID to associate with all pairs
	 * @param hwCode - HW return value
	 * @param additionalInserts  - string array of extra inserts
	 * @see ResultPackage
	 */
	public void setAllMsgs(String msgID, int hwCode, String additionalInserts[] )
		{
		Enumeration e = pairTable.keys();
		while (e.hasMoreElements())
			{
			PairLocal pair = (PairLocal)e.nextElement();
			setMessage(pair, msgID, hwCode, additionalInserts);
			}
		}

	/**
	 * Clears pending state for a pair
	 * @param pair - PairLocal object
	 */
	public void clearPendingState(PairLocal pair)
		{
		// Works on any pair, including one not in this package; clearing means setting an empty
		// string.
		pair.setPendingState("");
		}
	
	/**
	 * Clears pending state for all pairs
	 */
	public void clearAllPendingState()
		{
		//Clear the pending state for all the pairs
		Enumeration e = pairTable.keys();
		while ( e.hasMoreElements() )
			{
			PairLocal pair = (PairLocal)e.nextElement();
			pair.setPendingState("");
			}
		}
	
	/*
	*
	* For all pairs constructs an array of CmdResults ...
	* sets (by side effect) the last reult on each pair object.
	*
	*/
	/**
	 * Fills cmd result array with message ID and extra input
	 * @return CmdResult array
	 */
	public CmdResult[] cmdExit()
		{
		Enumeration e = pairTable.keys();
		// The array is sized before the loop, so the table must not change while cmdExit runs.
		CmdResult result[] = new CmdResult[pairTable.size()];
		// Iterates over pairLocal
		//
		int i=0;
		while (e.hasMoreElements())
			{
			PairLocal pair = (PairLocal)e.nextElement();
			Info info = (Info)pairTable.get(pair);
			// messageID is null for pairs that never had a message set.
			result[i] = new CmdResult(info.messageID, info.orgInserts());
			// Side effect: each pair's last result is updated, not only the returned array.
			pair.setLastResult(result[i]);
			i++;
			} // end loop thru internal table
		// return the result array
		//
		return result;
		}


	/**
	 * Retrieves HW code for corresponding pair
	 * @param pair - PairLocal object
	 * @return integer HW code
	 */
	public int getHWReturnCode(PairLocal pair)
		{
		Info info = (Info)pairTable.get(pair);
		// A pair not in the package gives a NullPointerException here, whereas setMessage ignores
		// it.
		return info.hwReturnCode;
		}
	
	/**
	 * Retrieves message ID for corresponding pair
	 * @param pair - PairLocal object
	 * @return string message ID
	 */
	public String getMessageID(PairLocal pair)
		{
		Info info = (Info)pairTable.get(pair);
		// Same as getHWReturnCode: the pair must have been added, or this throws
		// NullPointerException.
		return info.messageID;
		}

	//
	// instance of inner class used for mapping individual pairlocals to result values
	class Info
		{
		String sessionID = null;  // id of session
		String copysetID = null;  // id of copyset
		String sourceID = null;   // id of source
		String targetID = null;   // id of target
		String messageID = null; // msgID value string
		int hwReturnCode = 0; // device command return code
		String additionalInserts[] = null; // inserts other than session, copyset, etc.
		
		// internal constructor
		Info(String session, String copyset, String source, String target)
			{
			sessionID = session;
			copysetID = copyset;
			sourceID = source;
			targetID = target;
			}

		// return an array we can use as a set of inserts to return 
		// to client
		String[] orgInserts()
			{
			// Four fixed inserts come first: session, copyset, source, target. Then the hex code
			// if nonzero, then the extras. E.g. hwCode 255 with two extras gives 7 inserts, the
			// fifth being "ff".
			int size = 4;
			if ( hwReturnCode != 0)
				size += 1;
			if ( additionalInserts != null )
				size += additionalInserts.length;
			String[] inserts = new String[size];
			int i = 0;
			inserts[i++] = sessionID;
			inserts[i++] = copysetID;
			inserts[i++] = sourceID;
			inserts[i++] = targetID;
			if ( hwReturnCode != 0 )
				{
				// Lower-case hex without prefix, so 4096 becomes "1000".
				inserts[i++] = Integer.toHexString(hwReturnCode);
				}
			if ( additionalInserts != null )
				{
				// Extras always follow the fixed inserts, so their positions shift by one when a
				// return code is present.
				System.arraycopy(additionalInserts, 0, inserts, i, additionalInserts.length);
				}
			
			return inserts;
			} // end orgInserts
		} 			// end class Info
	} 					// end class ResultPackage
