/*
 * Checks the order of #PROFKEY and #PROFVALUE lines in the PASS_PROFILE section and keeps those
 * lines, in arrival order, for getLineList. setNextLine passes each line to the handler for the
 * current mState. Each handler appends the line and switches state, or throws FcmParserException
 * with the key and a context string as arguments. The legal sequence is one or more blocks of a
 * #PROFKEY followed by one or more #PROFVALUE lines, closed by #END, or #END alone.
 */
package com.ibm.storage.fcm.gendev.parser;

import com.ibm.storage.fcm.gendev.exceptions.FcmParserException;

import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Parses the PASS_PROFILE section, which consists of #PROFKEY and #PROFVALUE lines.
 * A #PROFKEY line must be followed by at least one #PROFVALUE line.
 *  
 * Example:
 * 
 *  ; KEY KEY KEY KEY KEY KEY KEY KEY VALUE VALUE VALUE VALUE VALUE VALUE 
 * #PROFKEY 00000000 00000001 00000002 00000003 00000004 00000005 00000006 00000007 00000008
 * #PROFVALUE 464B6545 00000033 00000014 00018000 000BB310 00000001 00000000 00000000 00000000
 * #END
 *  
 */
public class ProfileSection 
{
	
	
	public enum ProfileSectionState
	{
		NONE, PROFKEY, PROFVALUE, END
	}
	
	private static Logger logger = Logger.getLogger(ProfileSection.class.getName());
	
	/**
	 * Holds only #PROFKEY and #PROFVALUE lines; #END is not stored.
	 */
	private LinkedList<LineParser> mLineList = null;
	private ProfileSectionState    mState;
	
	
	public ProfileSection()
	{
		mLineList = new LinkedList<LineParser>();
		mState    = ProfileSectionState.NONE;
	}
	
	public void setNextLine( LineParser lp ) throws FcmParserException
	{	
		switch (mState)
		{
		case NONE:
			handleNONE(lp);
			break;
			
		case PROFKEY:
			handlePROFKEY(lp);
			break;
			
		case PROFVALUE:
			handlePROFVALUE(lp);
			break;
			
		// After #END every further line is rejected, so the caller should stop once getState
		// returns END.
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
			mState = ProfileSectionState.END;
			logger.log(Level.FINE, "switch to " + mState + " state, got " + lp.toString() );
		}
		else if( lp.getKey().equals("#PROFKEY") )
		{
			logger.log(Level.FINE, "added " + lp.toString() );
			mLineList.add(lp);
			mState = ProfileSectionState.PROFKEY;
			logger.log(Level.FINE, "switch to " + mState + " state, got " + lp.toString() );
		}
		
		else
		{
			// The second argument names the section here, while the other handlers name the key
			// that preceded the rejected line.
			Object[] messageArguments = new Object[2];
			messageArguments[0] = lp.getKey();
			messageArguments[1] = "PASS_PROFILE";
			throw new FcmParserException("Parser.KeyNotAllowed", messageArguments);
		}
	}
	
	private void handlePROFVALUE(LineParser lp) throws FcmParserException
	{
		// #END is accepted only here and in NONE; that is what enforces at least one #PROFVALUE
		// after each #PROFKEY.
		if( lp.getKey().equals("#END") )
		{
			mState = ProfileSectionState.END;
			logger.log(Level.FINE, "switch to " + mState + " state, got " + lp.toString() );
		}
		else if( lp.getKey().equals("#PROFVALUE") )
		{
			logger.log(Level.FINE, "added " + lp.toString() );
			mLineList.add(lp);
		}
		else if (lp.getKey().equals("#PROFKEY"))
		{
			// A new #PROFKEY starts the next block, e.g. #PROFKEY, #PROFVALUE, #PROFKEY,
			// #PROFVALUE, #END stores four lines.
			logger.log(Level.FINE, "added " + lp.toString() );
			mLineList.add(lp);
			mState = ProfileSectionState.PROFKEY;
			logger.log(Level.FINE, "switch to " + mState + " state, got " + lp.toString() );
		}
		
		else
		{
			Object[] messageArguments = new Object[2];
			messageArguments[0] = lp.getKey();
			messageArguments[1] = "#PROFVALUE";
			throw new FcmParserException("Parser.KeyNotAllowed", messageArguments);
		}
	}
	
	private void handlePROFKEY(LineParser lp) throws FcmParserException
	{
		// Only #PROFVALUE may follow a #PROFKEY; an #END or a second #PROFKEY here throws
		// Parser.KeyNotAllowed.
		if( lp.getKey().equals("#PROFVALUE") )
		{
			logger.log(Level.FINE, "added " + lp.toString() );
			mLineList.add(lp);
			mState = ProfileSectionState.PROFVALUE;
			logger.log(Level.FINE, "switch to " + mState + " state, got " + lp.toString() );
		}
		
		else
		{
			Object[] messageArguments = new Object[2];
			messageArguments[0] = lp.getKey();
			messageArguments[1] = "#PROFKEY";
			throw new FcmParserException("Parser.KeyNotAllowed", messageArguments);
		}
	}
	
	public LinkedList<LineParser> getLineList() {
		return mLineList;
	}	

	public ProfileSectionState getState() {
		return mState;
	}
}
