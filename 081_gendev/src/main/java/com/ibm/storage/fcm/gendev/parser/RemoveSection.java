package com.ibm.storage.fcm.gendev.parser;

import com.ibm.storage.fcm.gendev.api.Snapshot;
import com.ibm.storage.fcm.gendev.exceptions.FcmParserException;
import com.ibm.storage.fcm.gendev.utilities.PropertyHandlingUtilities;

import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Implements the parsing of the #REMOVE section in a script. Each #REMOVE line
 * starts a new Snapshot, which is added to the snapshot list. The following #PARAM lines
 * are stored in the current snapshot. #END terminates the section.
 * Lines are passed in one at a time by the calling parser.
 * 
 * Example:
 * #REMOVE 0xA
 * #PARAM usabilityState 30
 * #REMOVE 0xB
 * #PARAM usabilityState 30
 * #REMOVE 0xC
 * #END
 *
 */
public class RemoveSection 
{

	/**
	 * NONE requires a #REMOVE or #END as the first line. REMOVE and PARAM record whether the last
	 * line was a #REMOVE or a #PARAM.
	 */
	public enum RemoveSectionState
	{
		NONE, 
		REMOVE, 
		PARAM, 
		END
	}
	
	private static Logger logger = Logger.getLogger(RemoveSection.class.getName());
	
	private LinkedList<Snapshot> mSnapshotList = new LinkedList<Snapshot>();
	private Snapshot mSnapshot;
	private RemoveSectionState mState = RemoveSectionState.NONE;
	
	public void setNextLine( LineParser lp ) throws FcmParserException
	{	
		switch (mState)
		{
		case NONE:
			handleNONE(lp);
			break;
			
		case REMOVE:
			handleREMOVE(lp);
			break;
			
		case PARAM:
			handlePARAM(lp);
			break;
			
		case END:
			// After #END, a null line is ignored. A non-null line is rejected.
			if (lp != null)
			{
				Object[] messageArguments = new Object[1];
				messageArguments[0] = lp.getKey();
				throw new FcmParserException("Parser.NoMessageAfterEND", messageArguments);
			}
			break;
            
		default:
			String key = "null";
			if (lp != null)
			{
				key = lp.getKey();
			}
			Object[] messageArguments = new Object[1];
			messageArguments[0] = key;
			throw new FcmParserException("Parser.MessageNotAllowed", messageArguments);
		}
	}
	
	/**
	 * #PARAM is rejected here because no snapshot exists yet to hold it.
	 */
	private void handleNONE(LineParser lp) throws FcmParserException
	{
		if (lp.getKey().equals("#END"))
		{
			mState = RemoveSectionState.END;
			logger.log(Level.FINE, "switch to " + mState + " state, got " + lp.toString() );
		}
		else if( lp.getKey().equals("#REMOVE") )
		{
			mState = RemoveSectionState.REMOVE;
			logger.log(Level.FINE, "switch to " + mState + " state, got " + lp.toString() );
			// The snapshot is appended at once, so a #REMOVE with no #PARAM lines (0xC in the
			// class example) still appears in the list.
			mSnapshot = new Snapshot(lp.getValue());
			mSnapshotList.add(mSnapshot);			
		}
		else
		{
			Object[] messageArguments = new Object[1];
			messageArguments[0] = lp.getKey();
			throw new FcmParserException("Parser.MessageNotAllowed", messageArguments);
		}		
	}
	
	private void handleREMOVE(LineParser lp) throws FcmParserException
	{
		if( lp.getKey().equals("#END") )
		{
			logger.log(Level.FINE, "switch to END state, got " + lp.toString() );
			mState = RemoveSectionState.END;
		}
		else if( lp.getKey().equals("#REMOVE") )
		{
			mState = RemoveSectionState.REMOVE;
			logger.log(Level.FINE, "switch to " + mState + " state, got " + lp.toString() );
			mSnapshot = new Snapshot(lp.getValue());
			mSnapshotList.add(mSnapshot);
		}
		else if( lp.getKey().equals("#PARAM") )
		{
			mState = RemoveSectionState.PARAM;
			logger.log(Level.FINE, "switch to " + mState + " state, got " + lp.toString() );
			// The first #PARAM after a #REMOVE gets the same handling as later #PARAM lines:
			// usabilityState is applied through the bitmask, anything else is stored as info.
			ParameterParser pp = new ParameterParser(lp);
			// store the parameter within the current snapshot
			if( pp.getKey().equals("usabilityState"))
			{
				PropertyHandlingUtilities.setUsabilityStateFromBitmask( Integer.parseInt( pp.getValue() ), mSnapshot );
			}else
			{
				mSnapshot.addInfo(pp.getKey(), pp.getValue());
			}
		}
		else
		{
			Object[] messageArguments = new Object[1];
			messageArguments[0] = lp.getKey();
			throw new FcmParserException("Parser.MessageNotAllowed", messageArguments);
		}
	}
	
	private void handlePARAM(LineParser lp) throws FcmParserException
	{
		if( lp.getKey().equals("#END") )
		{
			logger.log(Level.FINE, "switch to END state, got " + lp.toString() );
			mState = RemoveSectionState.END;
		}
		else if( lp.getKey().equals("#REMOVE") )
		{
			mState = RemoveSectionState.REMOVE;
			logger.log(Level.FINE, "switch to " + mState + " state, got " + lp.toString() );
			mSnapshot = new Snapshot(lp.getValue());
			mSnapshotList.add(mSnapshot);
		}
		else if( lp.getKey().equals("#PARAM") )
		{
			logger.log(Level.FINE, "added " + lp.toString() );
			ParameterParser pp = new ParameterParser(lp);
			// A usabilityState value is parsed as a decimal int (for example "30" becomes 30) and
			// applied through setUsabilityStateFromBitmask instead of being stored as info. A
			// non-numeric value throws NumberFormatException out of setNextLine.
			if( pp.getKey().equals("usabilityState"))
			{
				PropertyHandlingUtilities.setUsabilityStateFromBitmask( Integer.parseInt( pp.getValue() ), mSnapshot );			
			}else
			{
				mSnapshot.addInfo(pp.getKey(), pp.getValue());
			}
		}
		else
		{
			Object[] messageArguments = new Object[1];
			messageArguments[0] = lp.getKey();
			throw new FcmParserException("Parser.MessageNotAllowed", messageArguments);
		}
	}

	public RemoveSectionState getState() {
		return mState;
	}

	/**
	 * Returns the internal list, not a copy.
	 */
	public LinkedList<Snapshot> getSnapshotList() {
		return mSnapshotList;
	}
	
	
	
}
