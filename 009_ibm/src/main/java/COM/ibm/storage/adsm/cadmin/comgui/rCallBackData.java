package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.csv.Session;

import java.util.Date;

/**
 * Fields not filled for a given callback keep Java defaults: null, 0 or false.
 */
public class rCallBackData
{
	public int				fsID;
	public String			fs;
	public String			hl;
	public String			ll;
	public String			destFS;
	public String			destHL;
	public String			destLL;
	public Attrib			attr;
	/**
	 * This is the only long counter; the byte counts below are split into int halves instead.
	 */
	public long 			filesProcessed;
	public byte				replaceFile;
	public boolean          skipAllAccessDenied;
	public boolean          skipTapeVolumeSupported;
	public boolean          skipObjectSupported;
	public String           tapeDeviceName;
	public String           tapeVolumeName;
	public Session          sess;
	public String           reopenTime;
	public boolean          bNewDataSet;
	/**
	 * Joining the halves needs fileSizeLo masked with 0xFFFFFFFFL, since int is signed.
	 */
	public int		    fileSizeHi;
	public int		    fileSizeLo;
    public short            type;

    public byte				msgType;
    public Date				lastModDateTime;     // for msgType in agent message received callback only
	public boolean			accessDenied;        // for msgType in agent message received callback only
	public Date				destLastModDateTime; // for msgType in agent message have conflict too
	public int				destFileSizeHi;      // for msgType in agent message have conflict too
	public int				destFileSizeLo;      // for msgType in agent message have conflict too
    public int	totalSeconds;
    public int      netSeconds;
    /**
     * Lo is declared before Hi here, unlike the size pairs above, so take care when matching
     * halves.
     */
    public int      bytesBeforeLo;
    public int      bytesBeforeHi;
    public int      bytesAfterLo;
    public int      bytesAfterHi;
    public int      objectsInspected;
    public int      objectsTransferred;
    public int      objectsRebound;
    public int      objectsUpdated;
    public int      objectsDeleted;
    public int      objectsFailed;
    public short	agentMsgType;
}
