/*
 * Turns the lines of a monitoring section into a list of snapshots through a three-state machine
 * that setNextLine feeds one line at a time. Before any container, only #CONTAINER or #END is
 * allowed. Each #CONTAINER line starts a snapshot named by its value, set up with full-copy
 * monitoring info and appended to the list, and the #PARAM lines after it fill in that snapshot.
 * After #END only a null line is accepted, and an unexpected key in any state raises a parser
 * exception that carries that key.
 */
package com.ibm.storage.fcm.gendev.parser;

import com.ibm.storage.fcm.gendev.api.MonitoringInfo;
import com.ibm.storage.fcm.gendev.api.Snapshot;
import com.ibm.storage.fcm.gendev.exceptions.FcmParserException;
import com.ibm.storage.fcm.gendev.utilities.PropertyHandlingUtilities;

import java.text.ParseException;
import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MonitorSection {

	public static enum MonitorSectionState {
		NONE,
		CONTAINER,
		END
	};

	private static Logger logger = Logger.getLogger(MonitorSection.class.getName());


    /**
     * Snapshots in the order their #CONTAINER lines arrived; getSnapshotList returns this list
     * directly.
     */
    private LinkedList<Snapshot> mSnapshotList;
	private Snapshot mSnapshot;

    /**
     * Lines must arrive in file order, because each #PARAM applies to whichever snapshot the
     * latest #CONTAINER created.
     */
    public void setNextLine(LineParser lp) throws FcmParserException {
    	Object[] messageArguments;
    	switch (mState) {
    	case NONE: 
    		handleNONE(lp);
    		break;
    	case CONTAINER: 
    		handleCONTAINER(lp);
    		break;
    	// A null line is accepted quietly in END, while any real line after #END raises
    	// NoMessageAfterEND with its key.
    	case END: 
    		if(lp != null){
    			messageArguments = new Object[1];
    			messageArguments[0] = lp.getKey();
    			throw new FcmParserException("Parser.NoMessageAfterEND", messageArguments);
    		}
    		break;
    	default: 
    		String key="null"; //$NON-NLS-1$
    		if (lp != null)
    			key=lp.getKey();
    		messageArguments = new Object[1];
    		messageArguments[0] = key;
    		throw new FcmParserException("Parser.MessageNotAllowed", messageArguments);
    	}
    }


	public MonitorSection(){
	    mSnapshotList = new LinkedList<Snapshot>();
    }
	
	/**
	 * An #END before any container is legal and leaves the snapshot list empty.
	 */
	private void handleNONE(LineParser lp) throws FcmParserException 
	{
		Object[]messageArguments;
		if(lp.getKey().equals("#END")){
			mState = MonitorSectionState.END;
			logger.log(Level.FINE, "switch to " + mState + " state, got " + lp.toString());
		} else if(lp.getKey().equals("#CONTAINER")){
			mState = MonitorSectionState.CONTAINER;
			logger.log(Level.FINE, "switch to " + mState + " state, got " + lp.toString());

			mSnapshot = new Snapshot(lp.getValue());
			mSnapshot.setMonitoringInfo(new MonitoringInfo(MonitoringInfo.OperationType.FULL_COPY));
			mSnapshotList.add(mSnapshot);
		} else {
			messageArguments = new Object[1];
			messageArguments[0] = lp.getKey();
			throw new FcmParserException("Parser.MessageNotAllowed", messageArguments);
		}
	}
	
	private void handleCONTAINER(LineParser lp) throws FcmParserException 
	{
		Object[] messageArguments;
		if(lp.getKey().equals("#END")){
			logger.log(Level.FINE, "switch to END state, got " + lp.toString());
            mState = MonitorSectionState.END;
        } else if(lp.getKey().equals("#CONTAINER")){
            mSnapshot = new Snapshot(lp.getValue());
            mSnapshot.setMonitoringInfo(new MonitoringInfo(MonitoringInfo.OperationType.FULL_COPY));
            mSnapshotList.add(mSnapshot);
        } else if(lp.getKey().equals("#PARAM")){
			
            // The line's value is split at its key=value pair; a value without one gives an empty
            // key and an empty value.
            ParameterParser pp = new ParameterParser(lp);
            try {
				// A property the monitoring info does not take returns false. usabilityState is
				// then read as an integer bitmask, and any other key is kept as extra info. A
				// non-numeric usabilityState throws NumberFormatException, which the catch below
				// reports as a bad format.
				if (!mSnapshot.getMonitoringInfo().setProperty(pp.getKey(), pp.getValue())) {
					if (pp.getKey().equals("usabilityState")) {
						PropertyHandlingUtilities.setUsabilityStateFromBitmask(Integer.parseInt(pp.getValue()), mSnapshot);
					} else {
						mSnapshot.addInfo(pp.getKey(), pp.getValue());
					}
				}
			} catch (ParseException exc) {
				throw new FcmParserException("Parser.BadFormat", new Object[] {pp.getValue()}, exc);
			} catch (NumberFormatException exc) {
				throw new FcmParserException("Parser.BadFormat", new Object[] {pp.getValue()}, exc);
			}
        } else {

			messageArguments = new Object[1];
			messageArguments[0] = lp.getKey();
			throw new FcmParserException("Parser.MessageNotAllowed", messageArguments);
		}
	}

	//
	// Getters
	//
	
	public MonitorSectionState getState(){
		return mState;
	}
	
	/**
	 * The list fills as lines arrive, so reading it before the state is END can give a partial
	 * result.
	 */
	public LinkedList<Snapshot> getSnapshotList(){
		return mSnapshotList;
	}
	

	//
	// Underlying Fields
	//

	private MonitorSectionState mState = MonitorSectionState.NONE;

}
