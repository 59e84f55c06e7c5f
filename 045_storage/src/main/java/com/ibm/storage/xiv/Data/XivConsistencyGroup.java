package com.ibm.storage.xiv.Data;

import com.ibm.storage.xiv.XcliParser;
import com.ibm.storage.xiv.XivCommand;
import com.ibm.storage.xiv.XivProfile;
import com.ibm.storage.xiv.exceptions.XIVParserException;
import com.ibm.storage.xiv.exceptions.XIVXcliException;

import java.io.BufferedReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Logger;

/**
 * State of one consistency group, loaded through XCLI commands in the constructor. Each
 * construction runs three or four commands, all against the local system or, with isRemote, the
 * remote one.
 */
public class XivConsistencyGroup
{

	private static Logger mLogger = Logger.getLogger(XivConsistencyGroup.class.getName());
		
	// Some variables including data from mirror_list
	private String mId; // Consistency Group ID
	private String mCreator; // User ID of the user who created the Consistency Group
	private String mCreator_category; // User category of the user who created the Consistency Group
	private String mLocal_peer_id; // Local peer ID
	private String mLocal_peer_name; // Local peer name
	private String mSchedule_name; // Name of the schedule that is assigned to the Consistency Group
	private String mDesignation; // Designation of the Consistency Group
	private String mCurrent_role; // Role that the Consistency Group assumes in the mirroring scheme
	private String mRemote_mirror_id; // ID of the remote mirroring scheme
	private String mRemote_peer_name; // Name of the remote peer
	private String mTarget_id; // ID of the target
	private String mTarget_name; // Name of the target
	private String mSync_type; // Synchronization type of the Consistency Group (synchronous or asynchronous)
	private String mSync_state; // Synchronization state of the mirrored Consistency Group
	private boolean mActive = false; // Indicates whether the mirror is in Active state
	private boolean mConnected = false; // connectivity status of the mirrors
	private boolean mOperational = false; // Whether the mirror is operational
	private String mSync_progress; // Current progress of the synchronization of the mirrored Consistency Group
	private String mSize_to_synchronize; // Total size to synchronize
	private String mEstimated_sync_time; // Estimated synchronization time
	private String mMirror_error; // Last mirroring error
	private String mMirror_object; // Mirror object type
	private String mSpecified_rpo; // User requested maximum replication period
	private String mRemote_rpo; // Current actual replication period
	private String mLast_replicated_snapshot_time; // Date/time key of the last replicated snapshot
	private String mInit_type; // Initialization type
	// Following are attributes other than from the mirror list data.
	// Volumes of this CG, keyed by volume name.
	private HashMap<String, XivVolume> mCgVolumes;

	// If a CG is mirrored, the pairs can be found here. The Pair is CgVolumeName,RemoteCgVolumeName
	private HashMap<String, String> mVolumeRelation;

	private String mCgName; // Name of the CG

	private static final String YES = "yes";
	
	// Variable to define if CG is mirrored
	private boolean mIsMirrored = false;
	
	// Variable to define if CG is remote
	private boolean mIsRemote = false;
	
	// Profile used to run the XCLI commands
	private XivProfile mXivProfile;

	private static final String MIRRORDELIMITER = "mirror";
	
	private static final String VOLUMEDELIMITER = "volume";

	/**
	 * Contructor for XivConsistencyGroup
	 * 
	 * @param xivProfile
	 * @param cgName
	 * @throws Exception
	 */
	public XivConsistencyGroup(XivProfile xivProfile, String cgName) throws Exception
	{
		mCgName  = cgName;
		mXivProfile = xivProfile;
		mIsRemote = false;
		initialize();
	}
	
	/**
	 * Contructor for XivConsistencyGroup with remote flag
	 * 
	 * @param xivProfile
	 * @param cgName
	 * @param isRemote
	 * @throws Exception
	 */
	public XivConsistencyGroup(XivProfile xivProfile, String cgName, boolean isRemote) throws Exception
	{
		mCgName  = cgName;
		mXivProfile = xivProfile;
		mIsRemote = isRemote;
		initialize();
	}

	/**
	 * Initialize by filling all the variables with the data needed
	 * @throws Exception 
	 */
	private void initialize() throws Exception
	{
			String sMethod = "initialize()";
			mLogger.entering(this.getClass().getName(), sMethod);		
			// Fresh maps on each load, so nothing carries over. The order below matters:
			// callVolRelationship filters on the keys that callVolList puts into mCgVolumes, so
			// swapping the two leaves mVolumeRelation empty.
			mCgVolumes = new HashMap<String, XivVolume>();
			mVolumeRelation = new HashMap<String, String>();
			// Get the xclixml from cg list for the CG
			callIsMirrored();
			// mirror_list for this group runs only when it is mirrored; otherwise the mirror
			// fields stay null and the active, connected and operational flags stay false.
			if (mIsMirrored)
			{
				callMirrorList();
			}
			//Collect all data about all Volumes of the current CG
			callVolList();
			// Get the relationship for the volumes within the CG
			callVolRelationship();
			mLogger.exiting(this.getClass().getName(), sMethod);		
	}

	/**
	 * This function is used to find out if this CG is mirrored
	 * @throws XIVXcliException
	 * @throws Exception 
	 */
	private void callIsMirrored() throws XIVXcliException, Exception
	{
		String sMethod = "callIsMirrored";
		mLogger.entering(this.getClass().getName(), sMethod);
		// Set all the containers
		BufferedReader buffread = null;
		XcliParser parser = null;

		// Create Command and execute it
		String[] cmd = { "cg_list", "cg=\"" + mCgName+ "\"" };
		// mIsRemote is passed to every command, so all data about this group comes from the same
		// system.
		XivCommand xc = new XivCommand(mXivProfile, cmd, mIsRemote);
		xc.execute();

		if (!xc.wasSuccessful())
		{
			Object[] messageArguments = { xc.getCryptedCommand(),
					xc.getRc(), xc.getStatus() };
			throw new XIVXcliException("XivAdapter.Xcli.RC_and_Message",
					messageArguments);
		}

		// Get a buffered Reader
		buffread = xc.getBufferedReader();
		// Create the Parser
		parser = new XcliParser(buffread, "cg");
		if (!parser.getStatus())
		{
			Object[] messageArguments = { xc.getCryptedCommand(),
					xc.getStatus() };
			throw new XIVXcliException("XivAdapter.XIVParserException",
					messageArguments);
		}
		// Get a List to operate
		Iterator<HashMap<String, String>> cgIter = parser.getList().iterator();
		// Check if CG is mirrored
		while (cgIter.hasNext())
		{
			// The last entry decides. An empty result or a missing "mirrored" key leaves the group
			// treated as not mirrored, and the match is case-sensitive, so "YES" also counts as
			// not mirrored.
			HashMap<String, String> cgInfo = cgIter.next();
			if ((cgInfo.containsKey("mirrored")) && (cgInfo.get("mirrored").toString().equals(YES)))
			{
				mLogger.fine("CG " + mCgName + " is mirrored");
				mIsMirrored = true;
			} else {
				mLogger.fine("CG " + mCgName + " is NOT mirrored");
				mIsMirrored = false;
			}
		}
		mLogger.exiting(this.getClass().getName(), sMethod);
	}
	
	/**
	 * This function is used to get the volume relation information. This is in fact volumename and remote volume name
	 * @throws XIVXcliException
	 * @throws Exception 
	 */
	private void callVolRelationship() throws XIVXcliException, Exception
	{
		// Set all the containers
		BufferedReader buffread = null;
		XcliParser parser = null;

		// Create Command and execute it
		String[] cmd = { "mirror_list" };
		// No cg= filter here, so this returns every mirror on the system; the filtering happens
		// below.
		XivCommand xc = new XivCommand(mXivProfile, cmd, mIsRemote);
		xc.execute();

		if (!xc.wasSuccessful())
		{
			Object[] messageArguments = { xc.getCryptedCommand(),
					xc.getRc(), xc.getStatus() };
			throw new XIVXcliException("XivAdapter.Xcli.RC_and_Message",
					messageArguments);
		}

		// Get a buffered Reader
		buffread = xc.getBufferedReader();
		// Create the Parser
		parser = new XcliParser(buffread, MIRRORDELIMITER);
		if (!parser.getStatus())
		{
			Object[] messageArguments = { xc.getCryptedCommand(),
					xc.getStatus() };
			throw new XIVXcliException("XivAdapter.XIVParserException",
					messageArguments);
		}
		// Get a List to operate
		// Only mirrors whose object is not "volume" and whose local peer
		// belongs to the current CG are placed here
		Iterator<HashMap<String, String>> mirrorIter = parser.getList().iterator();
		// Live key view of mCgVolumes, which callVolList has already filled.
		Set<String> keys = mCgVolumes.keySet();
		while (mirrorIter.hasNext())
		{
			HashMap<String, String> mirrorInfo = mirrorIter.next();
			// Every entry must carry mirror_object, or this throws NullPointerException. A later
			// entry with the same local peer name replaces the earlier pair.
			if (!(mirrorInfo.get("mirror_object").toString().equals(VOLUMEDELIMITER)))
			{
				if (keys.contains(mirrorInfo.get("local_peer_name")))
				{
					mLogger.fine("Concatenated " + mirrorInfo.get("local_peer_name").toString() + " with " + mirrorInfo.get("remote_peer_name").toString());
					mVolumeRelation.put(mirrorInfo.get("local_peer_name").toString(), mirrorInfo.get("remote_peer_name").toString());
				}
				
			}
		}
	}

	/**
	 * This function calls the vol_list in order to get information about the volumes of this CG
	 * @throws XIVXcliException
	 * @throws Exception 
	 */
	private void callVolList() throws XIVXcliException, Exception
	{
		// Set all the containers
		BufferedReader buffread = null;
		XcliParser parser = null;

		// Create Command and execute it
		String[] cmd = { "vol_list", "cg=\"" + mCgName + "\"" };
		XivCommand xc = new XivCommand(mXivProfile, cmd, mIsRemote);
		xc.execute();

		if (!xc.wasSuccessful())
		{
			Object[] messageArguments = { xc.getCryptedCommand(),
					xc.getRc(), xc.getStatus() };
			throw new XIVXcliException("XivAdapter.Xcli.RC_and_Message",
					messageArguments);
		}

		// Get a buffered Reader
		buffread = xc.getBufferedReader();
		// Create the Parser
		parser = new XcliParser(buffread, VOLUMEDELIMITER);
		if (!parser.getStatus())
		{
			Object[] messageArguments = { xc.getCryptedCommand(),
					xc.getStatus() };
			throw new XIVXcliException("XivAdapter.XIVParserException",
					messageArguments);
		}
		// Get a List to operate
		Iterator<HashMap<String, String>> volumeIter = parser.getList().iterator();
		String wwnVol = "";

		// For each line create an entry
		while (volumeIter.hasNext()) {
			HashMap<String, String> volumeInfo = volumeIter.next();

			// Retrieve wwnSerial and format for XIV
			String tmpSerial = volumeInfo.get("wwn").toString();

			// The old format has at most 16 characters, the new one more
			if (tmpSerial.length() <= 16) {
				// Example: a 16-character WWN keeps its last 8 characters and a 20-character one
				// keeps its last 11. A value shorter than 8 characters throws
				// StringIndexOutOfBoundsException.
				wwnVol = tmpSerial.substring(8);
				mLogger.fine("Found WWN: <" + wwnVol
						+ "> using old format in line: <" + tmpSerial + ">");
			} else {
				wwnVol = tmpSerial.substring(9);
				mLogger.fine("Found WWN: <" + wwnVol
						+ "> using new format in line: <" + tmpSerial + ">");
			}
			mLogger.fine("Write info about " + volumeInfo.get("name").toString() + " into mCgVolumes");
			// Keyed by name, so a repeated name keeps only the last volume. Only the WWN and name
			// are set; the other XivVolume fields keep their defaults.
			mCgVolumes.put(volumeInfo.get("name").toString(), new XivVolume(
					wwnVol, volumeInfo.get("name").toString()));
		}
	}

	/**
	 * This function will initialize the CG with current data from the XIV
	 * @throws XIVXcliException
	 * @throws XIVParserException
	 */
	public void callMirrorList() throws XIVXcliException,
			XIVParserException
	{
		// Set all the containers
		BufferedReader buffread = null;
		XcliParser parser = null;

		// Create Command and execute it
		String[] cmd = { "mirror_list", "cg=\"" + mCgName +"\"" };
		// Fills only the mirror fields; the volume maps are not touched, so calling this again
		// reloads mirror data alone.
		XivCommand xc = new XivCommand(mXivProfile, cmd, mIsRemote);
		xc.execute();

		if (!xc.wasSuccessful())
		{
			Object[] messageArguments = { xc.getCryptedCommand(),
					xc.getRc(), xc.getStatus() };
			throw new XIVXcliException("XivAdapter.Xcli.RC_and_Message",
					messageArguments);
		}

		// Get a buffered Reader

		buffread = xc.getBufferedReader();
		// Create the Parser

		try
		{
			// Unlike the other loaders, this one rethrows a parser construction failure as
			// XIVParserException carrying the original message.
			parser = new XcliParser(buffread, MIRRORDELIMITER);
		} catch (Exception ex)
		{
			Object[] msgArgs = { xc.getCryptedCommand(), ex.getMessage() };
			throw new XIVParserException("XivAdapter.XIVParserException",
					msgArgs);
		}

		if (!parser.getStatus())
		{
			Object[] msgArgs = { xc.getCryptedCommand(), xc.getStatus() };
			throw new XIVParserException("XivAdapter.XIVParserException",
					msgArgs);
		}

		// Get a List to operate
		Iterator<HashMap<String, String>> mirrorIter = parser.getList().iterator();

		// Retrieve all the Data from Mirror list

		// For each line create an entry
		mLogger.fine("Fill in all catchable information about the mirror");
		while (mirrorIter.hasNext())
		{
			// Each entry overwrites every field, so with several entries the last one wins. A key
			// absent from an entry sets its field to null.
			HashMap<String, String> mirrorInfo = mirrorIter.next();
			mId = mirrorInfo.get(Keywords.id.toString());
			mCreator = mirrorInfo.get(Keywords.creator.toString());
			mCreator_category = mirrorInfo.get(Keywords.creator_category.toString());
			mLocal_peer_id = mirrorInfo.get(Keywords.local_peer_id.toString());
			mLocal_peer_name = mirrorInfo.get(Keywords.local_peer_name.toString());
			mSchedule_name = mirrorInfo.get(Keywords.schedule_name.toString());
			mDesignation = mirrorInfo.get(Keywords.designation.toString());
			mCurrent_role = mirrorInfo.get(Keywords.current_role.toString());
			mRemote_mirror_id = mirrorInfo.get(Keywords.remote_mirror_id.toString());
			mRemote_peer_name = mirrorInfo.get(Keywords.remote_peer_name.toString());
			mTarget_id = mirrorInfo.get(Keywords.target_id.toString());
			mTarget_name = mirrorInfo.get(Keywords.target_name.toString());
			mSync_type = mirrorInfo.get(Keywords.sync_type.toString());
			mSync_state = mirrorInfo.get(Keywords.sync_state.toString());
			// These flags are true only when the entry says "yes", and false otherwise. The three
			// keys must be present, or equals is called on null and throws NullPointerException.
			mActive = mirrorInfo.get("active").equals(YES);
			mConnected = mirrorInfo.get("connected").equals(YES);
			mOperational = mirrorInfo.get("operational").equals(YES);
			mSync_progress = mirrorInfo.get(Keywords.sync_progress.toString());
			mSize_to_synchronize = mirrorInfo.get(Keywords.size_to_synchronize.toString());
			mEstimated_sync_time = mirrorInfo.get(Keywords.estimated_sync_time.toString());
			mMirror_error = mirrorInfo.get(Keywords.mirror_error.toString());
			mMirror_object = mirrorInfo.get(Keywords.mirror_object.toString());
			mSpecified_rpo = mirrorInfo.get(Keywords.specified_rpo.toString());
			mRemote_rpo = mirrorInfo.get(Keywords.remote_rpo.toString());
			mLast_replicated_snapshot_time = mirrorInfo.get(Keywords.last_replicated_snapshot_time.toString());
			mInit_type = mirrorInfo.get(Keywords.init_type.toString());
		}
		mLogger.fine("Finished collecting data about mirrors");
	}
	
	public boolean isMirrored()
	{
		return mIsMirrored;
	}
	
	/**
	 * Returns the internal map, which maps local volume name to remote peer name; changes made by
	 * the caller change this object.
	 */
	public HashMap<String, String> getVolumeRelation()
	{
		return mVolumeRelation;
	}

	
	public String getId() {
		return mId;
	}

	public String getCreator() {
		return mCreator;
	}

	public String getCreator_category() {
		return mCreator_category;
	}

	public String getLocal_peer_id() {
		return mLocal_peer_id;
	}

	public String getLocal_peer_name() {
		return mLocal_peer_name;
	}

	public String getSchedule_name() {
		return mSchedule_name;
	}

	public String getDesignation() {
		return mDesignation;
	}

	public String getCurrent_role() {
		return mCurrent_role;
	}

	public String getRemote_mirror_id() {
		return mRemote_mirror_id;
	}

	public String getRemote_peer_name() {
		return mRemote_peer_name;
	}

	public String getTarget_id() {
		return mTarget_id;
	}

	public String getTarget_name() {
		return mTarget_name;
	}

	public String getSync_type() {
		return mSync_type;
	}

	/**
	 * Exact, case-sensitive match on "Synchronized". Throws NullPointerException while mSync_state
	 * is null, as it is for a group that is not mirrored.
	 */
	public boolean isSyncronized()
	{
		if (getSync_state().toString().equals("Synchronized"))
		{
			return true;
		} else {
			return false;
		}
	}
	
	public String getSync_state() {
		return mSync_state;
	}
	
	public boolean isActive() {
		return mActive;
	}

	public boolean isConnected() {
		return mConnected;
	}

	public boolean isOperational() {
		return mOperational;
	}

	public String getSync_progress() {
		return mSync_progress;
	}

	public String getSize_to_synchronize() {
		return mSize_to_synchronize;
	}

	public String getEstimated_sync_time() {
		return mEstimated_sync_time;
	}

	public String getMirror_error() {
		return mMirror_error;
	}

	public String getMirror_object() {
		return mMirror_object;
	}

	public String getSpecified_rpo() {
		return mSpecified_rpo;
	}

	public String getRemote_rpo() {
		return mRemote_rpo;
	}

	public String getLast_replicated_snapshot_time() {
		return mLast_replicated_snapshot_time;
	}

	public String getInit_type() {
		return mInit_type;
	}

	/**
	 * Returns the internal map; changes made by the caller change this object.
	 */
	public HashMap<String, XivVolume> getCgVolumes()
	{
		return mCgVolumes;
	}
	
	public String getCgName()
	{
		return mCgName;
	}
	
	/**
	 *  Keys of the mirror_list output
	 */
	private enum Keywords
	{
		/**
		 * Constant names must match the mirror_list keys exactly, because toString() returns the
		 * constant name. active, connected and operational are read by literal key instead.
		 */
		id, 
		creator, 
		creator_category, 
		local_peer_id, 
		local_peer_name, 
		schedule_name, 
		designation, 
		current_role, 
		remote_mirror_id, 
		remote_peer_name, 
		target_id, 
		target_name, 
		sync_type, 
		sync_state, 
		active, 
		connected, 
		operational, 
		sync_progress, 
		size_to_synchronize, 
		estimated_sync_time, 
		mirror_error, 
		mirror_object,
		specified_rpo,
		remote_rpo,
		last_replicated_snapshot_time,
		init_type;
	}

	public XivProfile getXivProfile()
	{
		return mXivProfile;
	}


}
