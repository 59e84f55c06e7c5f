/*
 * Turns a #RECONCILE section into a list of Snapshot objects, one per #RECONCILE line, with the
 * #PARAM lines after it attached to that snapshot as key/value info. setNextLine forwards each
 * line to the handler for mState. Those handlers share mSnapshot, the snapshot created most
 * recently, as the target for #PARAM lines. The caller reads the result through getSnapshotList
 * once getState reports END.
 */
package com.ibm.storage.fcm.gendev.parser;

import com.ibm.storage.fcm.gendev.api.Snapshot;
import com.ibm.storage.fcm.gendev.exceptions.FcmParserException;

import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Implements the parsing of the #RECONCILE section in a script. Each #RECONCILE line
 * starts a new Snapshot, which is added to the snapshot list. The following #PARAM lines
 * are stored as info in the current snapshot. #END terminates the section.
 * 
 * Example:
 * #RECONCILE 0x27 0x2C FAILBACK 
 * #PARAM usabilityState 0
 * #RECONCILE 0x28 0x2D FAILBACK 
 * #PARAM usabilityState 0
 * #END
 *
 */
public class ReconcileSection 
{	
	public enum ReconcileSectionState
	{
		RECONCILE, PARAM, END
	}
	
	private static Logger logger = Logger.getLogger(ReconcileSection.class.getName());
	
	private LinkedList<Snapshot> mSnapshotList = new LinkedList<Snapshot>();
	private Snapshot mSnapshot;
	/**
	 * Starts in RECONCILE with mSnapshot null, so #END alone yields an empty list and a #PARAM
	 * before any #RECONCILE is rejected.
	 */
	private ReconcileSectionState mState = ReconcileSectionState.RECONCILE;
	
	public void setNextLine( LineParser lp ) throws FcmParserException
	{	
		switch (mState)
		{
		case RECONCILE:
			handleRECONCILE(lp);
			break;
			
		case PARAM:
			handlePARAM(lp);
			break;
			
		case END:
			// A null argument after #END is tolerated without error; a real line is rejected.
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
	
	private void handleRECONCILE(LineParser lp) throws FcmParserException
	{
		if( lp.getKey().equals("#END") )
		{
			logger.log(Level.FINE, "switch to END state, got " + lp.toString() );
			mState = ReconcileSectionState.END;
		}
		else if( lp.getKey().equals("#RECONCILE") )
		{
			// Repeated #RECONCILE lines stay in this state and each adds its own snapshot, so a
			// snapshot may end up carrying no info.
			mSnapshot = new Snapshot(lp.getValue());
			mSnapshotList.add(mSnapshot);
		}
		else if( lp.getKey().equals("#PARAM") )
		{
			// This check ensures PARAM state is only entered once a current snapshot exists, which
			// handlePARAM relies on.
			if (mSnapshot == null)
			{
				throw new FcmParserException("Parser.MessageNotAllowed", new Object[] { lp.getKey() });
			}
			mState = ReconcileSectionState.PARAM;
			logger.log(Level.FINE, "switch to " + mState + " state, got " + lp.toString() );
			ParameterParser pp = new ParameterParser(lp);
			// store the parameter within the current snapshot
			mSnapshot.addInfo(pp.getKey(), pp.getValue());
		}
		else
		{
			Object[] messageArguments = new Object[1];
			messageArguments[0] = lp.getKey();
			throw new FcmParserException("Parser.MessageNotAllowed", messageArguments);
		}
	}
	
	/**
	 * Tracing the class example: two #RECONCILE/#PARAM pairs and #END produce two snapshots, each
	 * holding the info from its own #PARAM line.
	 */
	private void handlePARAM(LineParser lp) throws FcmParserException
	{
		if( lp.getKey().equals("#END") )
		{
			logger.log(Level.FINE, "switch to END state, got " + lp.toString() );
			mState = ReconcileSectionState.END;
		}
		else if( lp.getKey().equals("#RECONCILE") )
		{
			mState = ReconcileSectionState.RECONCILE;
			logger.log(Level.FINE, "switch to " + mState + " state, got " + lp.toString() );
			mSnapshot = new Snapshot(lp.getValue());
			mSnapshotList.add(mSnapshot);
		}
		else if( lp.getKey().equals("#PARAM") )
		{
			ParameterParser pp = new ParameterParser(lp);
			// Info goes to the snapshot of the latest #RECONCILE line, so parameters never attach
			// to an earlier snapshot.
			mSnapshot.addInfo(pp.getKey(), pp.getValue());
		}
		else
		{
			Object[] messageArguments = new Object[1];
			messageArguments[0] = lp.getKey();
			throw new FcmParserException("Parser.MessageNotAllowed", messageArguments);
		}
	}

	public ReconcileSectionState getState() {
		return mState;
	}

	/**
	 * Returns the live list rather than a copy.
	 */
	public LinkedList<Snapshot> getSnapshotList() {
		return mSnapshotList;
	}
	
	
	
}
