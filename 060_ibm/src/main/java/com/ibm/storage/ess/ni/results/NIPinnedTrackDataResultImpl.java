package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIPinnedTrackDataResult;
import com.ibm.storage.ess.ni.application.results.NIPinnedTrackEntry;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

/** 
 * The result object for query pinned tracks and query modified pinned tracks call.
 * This object contains the volume, the track details and the pinned track entries.
 */
public class NIPinnedTrackDataResultImpl extends NIResultImpl 
		  implements NIPinnedTrackDataResult, Serializable
{
    private static final Logger logger = NILoggerFactory.getLogger(
                    NIAsyncPPRCMasterInfoImpl.class);

	/**
	 * Default Serial Version UID
	 */
	private static final long serialVersionUID = 1L;	
	/**
	 * These fields are protected and not final, so subclasses can change them after construction.
	 */
	protected NIVolumeID volumeID;
	protected long startTrackAddress;
	protected long numPinnedTracks;
	protected long trackSize;
	protected NIPinnedTrackEntry[] pinnedTrackEntry;
	
	
	/**
	 * 
	 * @param volumeID The Id of the volume this track belongs
	 * @param startTrackAddress The start track address where the search was started
	 * @param numPinnedTracks The number of tracks still pinned
	 * @param trackSize size of the track we are searching for pinned tracks with
	 * @param pinnedTrackEntry the pinned track entries
	 * @param success A flag to indicate if the call was successful or not
	 * @param code the return code of the operation. 0 is success.
	 */
	 public NIPinnedTrackDataResultImpl(NIVolumeID volumeID, long startTrackAddress, long numPinnedTracks, 
			 				long trackSize, NIPinnedTrackEntry[] pinnedTrackEntry, boolean success, 
			 				int code)
	{
		super(success, code);
		this.volumeID = volumeID;
		this.startTrackAddress = startTrackAddress;
		this.numPinnedTracks = numPinnedTracks;
		this.trackSize = trackSize;
		// The array is kept without copying, and getPinnedTrackEntries returns this same instance.
		this.pinnedTrackEntry = pinnedTrackEntry;
	}
	
	/**
	 * Get the Volume ID of this track
	 * @return NIVolumeID the ID of this volume
	 */
	public NIVolumeID getVolumeID()
	{
	       return volumeID;
	}
	 
	/**
	 * Return the start track address of this track
	 * @return long the start track address
	 */
	public long getStartTrackAddress()
	{
	       return startTrackAddress;
	}
	 
	/**
	 * Return the numbe of pinned tracks
	 * @return long the num pinned tracks
	 */
	public long getNumPinnedTracks()
	{
	       return numPinnedTracks;
	}

	/**
	 * Return the size of this track
	 * @return long the track size
	 */
	public long getTrackSize()
	{
	       return trackSize;
	}
	 
	/**
	 * Return the array of pinned tracks
	 * @return the pinned track entries
	 */
	public NIPinnedTrackEntry[] getPinnedTrackEntries()
	{
		return pinnedTrackEntry;
	}
	/**
	 * Compile a string from the pinned track data.
	 */
	public String toString() {
	    // Stays null when no entry array was given, so the text then ends with "Pinned tracks:
	    // null".
	    String pinnedTracks = null;
	    if(pinnedTrackEntry != null)
	    {
	        pinnedTracks = "[";
	        // Every entry except the last is followed by a separator, and the last one is appended
	        // alone. Three entries therefore print as [e0, e1, e2].
	        for (int i = 0; i < pinnedTrackEntry.length-1; i++)
	        {
	            pinnedTracks += pinnedTrackEntry[i] + ", ";
	        }
	        // Guards the last-entry read, since an empty array would index -1 here. An empty array
	        // prints as [].
	        if (pinnedTrackEntry.length != 0)
	        {
	            pinnedTracks += pinnedTrackEntry[pinnedTrackEntry.length-1];
	        }
	        pinnedTracks += "]";
	    }
		return super.toString() + "; Volume: " + volumeID + "; Start track address: " + startTrackAddress +
	               "; # pinned tracks: " + numPinnedTracks + "; Track size: " + trackSize +
	               "; Pinned tracks: " + pinnedTracks;
	}
}
