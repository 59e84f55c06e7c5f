/*
 * Builds a backup description from the lines of a prepare-restore section, which setNextLine takes
 * one at a time and routes to the handler for the current state. An optional #GP_UNIQUEID line
 * sets the consistency id, and each #GROUP line adds a snapshot item to the backup. #PARAM lines
 * before the item's first #CONTAINER set group attributes, the #CONTAINER line names the item's
 * snapshot, and #PARAM lines after it set container attributes or extra info. #END closes the
 * section, and the backup is handed out only once that state is reached. Every accepted line
 * except #END is also kept in a line list.
 */
package com.ibm.storage.fcm.gendev.parser;

import com.ibm.storage.fcm.gendev.api.FcmStorageDeviceException;
import com.ibm.storage.fcm.gendev.api.SnapshotItem;
import com.ibm.storage.fcm.gendev.data.FcmBackup;
import com.ibm.storage.fcm.gendev.exceptions.FcmParserException;
import com.ibm.storage.fcm.gendev.utilities.PropertyHandlingUtilities;

import java.text.ParseException;
import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PrepareRestoreSection {

	/**
	 * GROUP and GROUP_PARAM do not accept #END, so each group needs a #CONTAINER before the
	 * section can close. CONTAINER_PARAM differs from CONTAINER only in that a further #PARAM
	 * leaves the state unchanged.
	 */
	public enum PrepareRestoreSectionState {NONE, GROUP, GROUP_PARAM, CONTAINER, CONTAINER_PARAM, END};

	private static Logger logger = Logger.getLogger(PrepareRestoreSection.class.getName());

	/**
	 * Raw lines in arrival order, covering #GP_UNIQUEID, #GROUP, #CONTAINER and #PARAM lines but
	 * never #END.
	 */
	private LinkedList<LineParser> mLineList = null;
	private PrepareRestoreSectionState mState;
	private FcmBackup mBackup = null;
	/**
	 * The item created by the latest #GROUP; every later #PARAM and #CONTAINER line applies to it.
	 * It is null until then, but only #GROUP leads out of NONE into the states that use it.
	 */
	private SnapshotItem mSnapshotItem = null;
	
	public PrepareRestoreSection(){
		mLineList = new LinkedList<LineParser>();
		mState = PrepareRestoreSectionState.NONE;
		mBackup = new FcmBackup();
	}
	
    public void setNextLine(LineParser lp) throws FcmParserException, FcmStorageDeviceException {
    	Object[] messageArguments;
        switch (mState) {
			case NONE:
				handleNONE(lp);
				break;
            case GROUP:
            	handleGROUP(lp);
                break;
            case GROUP_PARAM:
            	handleGROUP_PARAM(lp);
                break;
            case CONTAINER:
            	handleCONTAINER(lp);
                break;
            case CONTAINER_PARAM:
            	handleCONTAINER_PARAM(lp);
                break;
            // Any line after #END, even one with a valid key, raises NoMessageAfterEND.
            case END: 
            	messageArguments = new Object[1];
            	messageArguments[0] = lp.getKey();
                throw new FcmParserException("Parser.NoMessageAfterEND", messageArguments);
            default: 
            	messageArguments = new Object[1];
            	messageArguments[0] = lp.getKey();
                throw new FcmParserException("Parser.MessageNotAllowed", messageArguments);
        }
    }

    private void handleNONE(LineParser lp) throws FcmParserException {
    	Object[] messageArguments;
        // #END straight from NONE closes the section without any group, so no item is added to the
        // backup.
        if(lp.getKey().equals("#END")){
			mState = PrepareRestoreSectionState.END;
			logger.log(Level.FINE, "switch to " + mState + " state, got " + lp.toString());
    	} else if(lp.getKey().equals("#GP_UNIQUEID")){
            logger.log(Level.FINE, "added "+lp.toString());

    		// An empty or missing value leaves the backup's consistency id untouched, but the line
    		// is still recorded. The state stays NONE, so the line may precede #GROUP or appear
    		// again.
    		if (lp.getValue() != null && lp.getValue().length()>0) {
    			mBackup.setConsistencyGUID(lp.getValue());
    			logger.fine("Prepare: GP_UNIQUEID:" + mBackup.getConsistencyGUID());
    		}
            mLineList.add(lp);
        } else if(lp.getKey().equals("#GROUP")){
    		logger.log(Level.FINE, "added "+(mLineList.size()+1)+" line:"+lp.toString());
    		
         	mLineList.add(lp); // add it
    		// The item is named by the line's value, added to the backup at once, and kept in
    		// mSnapshotItem so the lines that follow fill it in.
    		mSnapshotItem = new SnapshotItem(lp.getValue());
       		mBackup.getSnapshotItemList().add(mSnapshotItem);
    		
            mState = PrepareRestoreSectionState.GROUP;
            logger.log(Level.FINE, "switch to " + mState + " state, got " + lp.toString());
    	} else {
			messageArguments = new Object[1];
			messageArguments[0] = lp.getKey();
            throw new FcmParserException("Parser.MessageNotAllowed", messageArguments);
    	}
    }

    private void handleGROUP(LineParser lp) throws  FcmParserException {
    	Object[] messageArguments;
    	if(lp.getKey().equals("#PARAM")){
    		logger.log(Level.FINE, "added "+(mLineList.size()+1)+" line:"+lp.toString());
    		mLineList.add(lp); // add it
    		ParameterParser pp = new ParameterParser(lp);
			
    		// Before a #CONTAINER, parameters are group attributes and go to the utility, not into
    		// snapshot info.
    		PropertyHandlingUtilities.handleSnapshotItemAttributeForGroup(pp, mSnapshotItem);
    		
            mState = PrepareRestoreSectionState.GROUP_PARAM;
            logger.log(Level.FINE, "switch to " + mState + " state, got " + lp.toString());
    	} else if(lp.getKey().equals("#CONTAINER")){
    		logger.log(Level.FINE, "added "+(mLineList.size()+1)+" line:"+lp.toString());
            mLineList.add(lp); // add it
            
            // No new object is made here; the name is set on the current item's snapshot.
            mSnapshotItem.getSnapshot().setName(lp.getValue());

    		mState = PrepareRestoreSectionState.CONTAINER;
            logger.log(Level.FINE, "switch to " + mState + " state, got " + lp.toString());
            
    	} else {
			messageArguments = new Object[1];
			messageArguments[0] = lp.getKey();
            throw new FcmParserException("Parser.MessageNotAllowed", messageArguments);
    	}
    }
    private void handleGROUP_PARAM(LineParser lp) throws  FcmParserException {
    	Object[] messageArguments;
    	// Further group parameters keep the state in GROUP_PARAM, so a group may carry any number
    	// of them before its container.
    	if(lp.getKey().equals("#PARAM")){
    		logger.log(Level.FINE, "added "+(mLineList.size()+1)+" line:"+lp.toString());
            mLineList.add(lp); // add it
            ParameterParser pp = new ParameterParser(lp);

            PropertyHandlingUtilities.handleSnapshotItemAttributeForGroup(pp, mSnapshotItem);
    		
    	} else if(lp.getKey().equals("#CONTAINER")){
    		logger.log(Level.FINE, "added "+(mLineList.size()+1)+" line:"+lp.toString());
            mLineList.add(lp); // add it
            
            mSnapshotItem.getSnapshot().setName(lp.getValue());

    		mState = PrepareRestoreSectionState.CONTAINER;
            logger.log(Level.FINE, "switch to " + mState + " state, got " + lp.toString());
            
    	} else {
			messageArguments = new Object[1];
			messageArguments[0] = lp.getKey();
            throw new FcmParserException("Parser.MessageNotAllowed", messageArguments);
    	}
    }

    private void handleCONTAINER(LineParser lp) throws FcmStorageDeviceException, FcmParserException{
    	Object[] messageArguments;
    	if(lp.getKey().equals("#CONTAINER")){
            logger.log(Level.FINE, "added "+(mLineList.size()+1)+" line:"+lp.toString());
            mLineList.add(lp); // add it
            
            // A second #CONTAINER in the same group sets the name again on the same snapshot
            // instead of starting a new item.
            mSnapshotItem.getSnapshot().setName(lp.getValue());
    		
    	} else if(lp.getKey().equals("#PARAM")){
    		logger.log(Level.FINE, "added "+(mLineList.size()+1)+" line:"+lp.toString());
            // The line is recorded before it is parsed, so a line that fails with BadFormat is
            // still in the line list.
            mLineList.add(lp); // add it
            
            ParameterParser pp = new ParameterParser(lp);
            
            try {
				// Parameters the utility does not handle as standard container attributes are kept
				// as extra snapshot info. A ParseException from a malformed value becomes a
				// BadFormat error that carries that value.
				if (!PropertyHandlingUtilities.handleStandardAttributesForContainer(pp, mSnapshotItem)) {
					mSnapshotItem.getSnapshot().addInfo(pp.getKey(), pp.getValue());
				}
			} catch (ParseException exc) {
				throw new FcmParserException("Parser.BadFormat", new Object[] {pp.getValue()}, exc);
			}
    		
    		mState = PrepareRestoreSectionState.CONTAINER_PARAM;
            logger.log(Level.FINE, "switch to " + mState + " state, got " + lp.toString());
            
    	} else if(lp.getKey().equals("#GROUP")){
    		logger.log(Level.FINE, "added "+(mLineList.size()+1)+" line:"+lp.toString());
         	mLineList.add(lp); // add it
    		mSnapshotItem = new SnapshotItem(lp.getValue());
       		mBackup.getSnapshotItemList().add(mSnapshotItem);

            mState = PrepareRestoreSectionState.GROUP;
            logger.log(Level.FINE, "switch to " + mState + " state, got " + lp.toString());
            
    	} else if(lp.getKey().equals("#END")){
    		mState = PrepareRestoreSectionState.END;
    		logger.log(Level.FINE, "switch to " + mState + " state, got " + lp.toString());
    	} else {
			messageArguments = new Object[1];
			messageArguments[0] = lp.getKey();
            throw new FcmParserException("Parser.MessageNotAllowed", messageArguments);
    	}
    }

    private void handleCONTAINER_PARAM(LineParser lp) throws FcmStorageDeviceException, FcmParserException {
    	Object[] messageArguments;
    	if(lp.getKey().equals("#PARAM")){
    		logger.log(Level.FINE, "added "+(mLineList.size()+1)+" line:"+lp.toString());
            mLineList.add(lp); // add it
            
            ParameterParser pp = new ParameterParser(lp);

            try {
				// This is the same handling as the first container #PARAM, so a container can
				// carry any number of parameters.
				if (!PropertyHandlingUtilities.handleStandardAttributesForContainer(pp, mSnapshotItem)) {
					mSnapshotItem.getSnapshot().addInfo(pp.getKey(), pp.getValue());
				}
			} catch (ParseException exc) {
				throw new FcmParserException("Parser.BadFormat", new Object[] {pp.getValue()}, exc);
			}

    	} else if(lp.getKey().equals("#CONTAINER")){
    		logger.log(Level.FINE, "added "+(mLineList.size()+1)+" line:"+lp.toString());
            mLineList.add(lp); // add it
            
            mSnapshotItem.getSnapshot().setName(lp.getValue());

    		mState = PrepareRestoreSectionState.CONTAINER;
            logger.log(Level.FINE, "switch to " + mState + " state, got " + lp.toString());
            
    	} else if(lp.getKey().equals("#GROUP")){
    		logger.log(Level.FINE, "added "+(mLineList.size()+1)+" line:"+lp.toString());
         	mLineList.add(lp); // add it
    		mSnapshotItem = new SnapshotItem(lp.getValue());
       		mBackup.getSnapshotItemList().add(mSnapshotItem);

            mState = PrepareRestoreSectionState.GROUP;
            logger.log(Level.FINE, "switch to " + mState + " state, got " + lp.toString());
            
    	} else if(lp.getKey().equals("#END")){
    		mState = PrepareRestoreSectionState.END;
            logger.log(Level.FINE, "switch to " + mState + " state, got " + lp.toString());
            
    	} else {
			messageArguments = new Object[1];
			messageArguments[0] = lp.getKey();
            throw new FcmParserException("Parser.MessageNotAllowed", messageArguments);
    	}
    }

    //
    // Getters
    //
    
	public LinkedList<LineParser> getLineList() {
		return mLineList;
	}
	public PrepareRestoreSectionState getState() {
		return mState;
	}
	public FcmBackup getBackup() {
		// Returns null until #END has been processed, so a null result means the section was never
		// closed; the line list and the state have no such guard.
		switch (mState) {
		case END: return mBackup; 
		default: return null;
		}
	}
}
