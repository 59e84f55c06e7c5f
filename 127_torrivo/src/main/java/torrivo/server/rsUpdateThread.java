package torrivo.server;

import torrivo.info.rsTorrivoNative;

/**
 *  Object that runs as a thread and controls the allocation of
 *  information needed to clone and replace the master
 *  rsTorrivoNative object after a control-block update.
 *
 *  A single lock object is shared by all update threads, so only
 *  one update is done at any one time, even if that process takes
 *  minutes to complete.
 *
 *
 */
class rsUpdateThread extends Thread
{
    /*------------------------------------------------------*
     * Local Variables:                                     *
     *------------------------------------------------------*/
    private rsInfoServer isOwner;
    private int iFlags;
    private String strMsg;
    private int iIntVal;
    private int iRC;
    private short sUpd;

    private static final Short sLock = new Short((short) 0);


    /*******************************************************************
     *  Constructor is used to send setting information over to the
     *  thread.   Since the thread itself does the work, there is no
     *  sense running it until we're ready.
     *
     *  @param  isOwner     InfoServer object that controls this
     *                      update process
     *  @param  iFlags      Information type being updated
     *  @param  strMsg      Message text being displayed
     *  @param  iIntVal     Parameter value
     *******************************************************************/

    rsUpdateThread(rsInfoServer isOwner, int iFlags,
		   String strMsg, int iIntVal)
    {
	this.isOwner = isOwner;
	this.iFlags = iFlags;
	this.strMsg = strMsg;
	this.iIntVal = iIntVal;
	this.sUpd = 1;
	this.iRC = -1;

	return;
    }

    /***************************************************************
     *  Return code resulting from the requested update.
     *
     *  @return Information update return code
     ***************************************************************/

    public int returnCode()
    {
	return(iRC);
    }

    /*******************************************************************
     *  Set this thread to do an update regardless of the last time
     *  it was done.
     *******************************************************************/

    public void updateAlways()
    {
	this.sUpd = 0;
	return;
    }

    /*******************************************************************
     *  Clone the information object, update the clone, and replace
     *  the master copy if the update succeeds.
     *******************************************************************/

    public void run()
    {
	rsTorrivoNative sscTemp;

	if (isOwner.bVerbose)  {
	    System.out.println("   Updating Info Objects...");
	}

	synchronized (sLock)  {
	    sscTemp = (rsTorrivoNative)
		isOwner.snInfo.clone();

	    if (isOwner.bVerbose)  {
		System.out.println("      (cloning complete)");
	    }

	    // Do the update = either auto or fresh in this flow

	    if ( (iRC = sscTemp.update(iFlags, sUpd, false,
				       null, iIntVal)) != 0)  {
		if (isOwner.psErrOut != null)  {
		    isOwner.psErrOut.println(
			rsInfoServer.getText(strMsg,
				    String.valueOf(iFlags), String.valueOf(iRC)));
		}

		isOwner.logObj.addLogEntry((short) 0, 'W',
			rsInfoServer.getText(strMsg,
				    String.valueOf(iFlags), String.valueOf(iRC)));
	    }
	    else  {
		if (isOwner.bVerbose)  {
		    System.out.println("      (update complete for type " + iFlags +
				   ", mode " + sUpd + ")");
		}

		synchronized (isOwner)  {
		    isOwner.snInfo = sscTemp;
		}

		// Performance statistics were part of this update
		if ( (iFlags & 0x800) != 0)  {
		    isOwner.dcStats.setParms(sscTemp.performanceStats());
		}
	    }
	}

	if (isOwner.bVerbose)  {
	    System.out.println("   ...updates completed.");
	}

	return;
    }

}

/* end class rsUpdateThread */
