/*
 * Checks the order of lines in a #PREPARE section with a small state machine and keeps the
 * accepted lines, in arrival order, for a later stage to read through getLineList. The caller
 * feeds lines to setNextLine, which dispatches on mState to one handler per state. Each handler
 * appends the line, moves to another state, or throws FcmParserException with the line key as its
 * argument. The accepted order is any number of #GP_UNIQUEID lines, then #GROUP lines each
 * optionally followed by #PARAM lines, then #END.
 */
package com.ibm.storage.fcm.gendev.parser;

import com.ibm.storage.fcm.gendev.exceptions.FcmParserException;

import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *  Class that implements the processing of #PREPARE sections. Lines are passed in one at a time.
 *  #GP_UNIQUEID, #GROUP and #PARAM lines (and #TARGET_VOLUME lines in the TARGET_SET state)
 *  are collected in a list for further processing; nothing is deployed here.
 *  #END terminates the section, any line after it is rejected.
 */
class PrepareSection 
{

	
	public enum PrepareSectionState
	{
		NONE, GROUP, PARAM, TARGET_SET, END
	}
	
	private static Logger logger = Logger.getLogger(PrepareSection.class.getName());
	
	/**
	 * Accepted lines in arrival order; #END lines are never stored, so a section holding only #END
	 * leaves this list empty.
	 */
	private LinkedList<LineParser> mLineList = null;
	private PrepareSectionState    mState;
	
	
	public PrepareSection()
	{
		mLineList = new LinkedList<LineParser>();
		mState    = PrepareSectionState.NONE;
	}
	
	public void setNextLine( LineParser lp ) throws FcmParserException
	{	
		// Which keys are legal depends only on the current state, e.g. #PARAM is rejected in NONE
		// but accepted after a #GROUP.
		switch (mState)
		{
		case NONE:
			handleNONE(lp);
			break;
			
		case GROUP:
			handleGROUP(lp);
			break;
			
		case PARAM:
			handlePARAM(lp);
			break;
			
		case TARGET_SET:
			handleTARGETSET(lp);
			
		// Once #END has been seen, any further line is rejected with its key as the message
		// argument, so the caller must stop feeding lines when getState returns END.
		case END:
			Object[] messageArguments = new Object[1];
			messageArguments[0] = lp.getKey();
			throw new FcmParserException("Parser.NoMessageAfterEND", messageArguments);
     	            
            
		default:
			messageArguments = new Object[1];
			messageArguments[0] = lp.getKey();
			throw new FcmParserException("Parser.MessageNotAllowed", messageArguments);
		}
	}
	
	private void handleNONE(LineParser lp) throws FcmParserException
	{
		if (lp.getKey().equals("#END"))
		{
			mState = PrepareSectionState.END;
			logger.log(Level.FINE, "switch to " + mState + " state, got " + lp.toString() );
		}
		
		else if( lp.getKey().equals("#GP_UNIQUEID"))
		{
			// #GP_UNIQUEID is kept without a state change, so several may precede the first
			// #GROUP; the GROUP and PARAM handlers reject it.
			logger.log(Level.FINE, "added " + lp.toString() );
			mLineList.add(lp);
		}
		
		else if (lp.getKey().equals("#GROUP"))
		{
			logger.log(Level.FINE, "added " + lp.toString() );
			mLineList.add(lp);
			mState = PrepareSectionState.GROUP;
			logger.log(Level.FINE, "switch to " + mState + " state, got " + lp.toString() );
		}
		
		else
		{
			Object[] messageArguments = new Object[1];
			messageArguments[0] = lp.getKey();
			throw new FcmParserException("Parser.MessageNotAllowed", messageArguments);
		}
	}
	
	private void handleGROUP(LineParser lp) throws FcmParserException
	{
		// Consecutive #GROUP lines stay in GROUP state, so a group need not carry any #PARAM
		// lines.
		if( lp.getKey().equals("#GROUP") ){
			logger.log(Level.FINE, "added " + lp.toString() );
			mLineList.add(lp);
		}else if (lp.getKey().equals("#PARAM"))
		{
			logger.log(Level.FINE, "added " + lp.toString() );
			mLineList.add(lp);
			mState = PrepareSectionState.PARAM;
			logger.log(Level.FINE, "switch to " + mState + " state, got " + lp.toString() );
		}
		
		else if( lp.getKey().equals("#END") )
		{
			mState = PrepareSectionState.END;
			logger.log(Level.FINE, "switch to " + mState + " state, got " + lp.toString() );

		}
		else
		{
			Object[] messageArguments = new Object[1];
			messageArguments[0] = lp.getKey();
			throw new FcmParserException("Parser.MessageNotAllowed", messageArguments);
		}		
	}
	
	/**
	 * Further #PARAM lines belong to the last #GROUP, and a #GROUP returns to GROUP state, e.g.
	 * #GROUP, #PARAM, #PARAM, #GROUP, #END stores four lines and ends in END.
	 */
	private void handlePARAM(LineParser lp) throws FcmParserException
	{
		if( lp.getKey().equals("#PARAM") )
		{
			logger.log(Level.FINE, "added " + lp.toString() );
			mLineList.add(lp);
		}
		else if( lp.getKey().equals("#GROUP") )
		{
			logger.log(Level.FINE, "added " + lp.toString() );
			mLineList.add(lp);
			mState = PrepareSectionState.GROUP;
			logger.log(Level.FINE, "switch to " + mState + " state, got " + lp.toString() );
		}
				
		else if( lp.getKey().equals("#END") )		
		{
			mState = PrepareSectionState.END;
			logger.log(Level.FINE, "switch to " + mState + " state, got " + lp.toString() );
		}
		else
		{
			Object[] messageArguments = new Object[1];
			messageArguments[0] = lp.getKey();
			throw new FcmParserException("Parser.MessageNotAllowed", messageArguments);
		}		
	}
	
	private void handleTARGETSET(LineParser lp) throws FcmParserException
	{
		if( lp.getKey().equals("#TARGET_VOLUME") )
		{
			logger.log(Level.FINE, "added " + lp.toString() );
			mLineList.add(lp);
		}
		else if( lp.getKey().equals("#GROUP") )
		{
			logger.log(Level.FINE, "added " + lp.toString() );
			mLineList.add(lp);
			mState = PrepareSectionState.GROUP;
			logger.log(Level.FINE, "switch to " + mState + " state, got " + lp.toString() );
		}
				
		else if( lp.getKey().equals("#END") )		
		{
			mState = PrepareSectionState.END;
			logger.log(Level.FINE, "switch to " + mState + " state, got " + lp.toString() );
		}
		else
		{
			Object[] messageArguments = new Object[1];
			messageArguments[0] = lp.getKey();
			throw new FcmParserException("Parser.MessageNotAllowed", messageArguments);
		}		
	}

	/**
	 * Returns the live list rather than a copy, so changes made by the caller are visible here.
	 */
	public LinkedList<LineParser> getLineList() {
		return mLineList;
	}	

	public PrepareSectionState getState() {
		return mState;
	}
	
	
}
