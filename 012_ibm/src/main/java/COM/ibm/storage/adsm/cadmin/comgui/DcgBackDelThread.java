package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.shared.comgui.RestoreSpec_t;
import COM.ibm.storage.adsm.shared.comgui.fileSpec_t;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;

/**
 * The purpose of this class is to allow the backup/delete command to be run
 * in a thread. Its only function is to call
 * myParent.cgBackDelFileSystemTree();
 */
public class DcgBackDelThread extends Thread implements GlobalConst, RCConst,
														 SessConst, dstypes
{
	// variables declared
	public DcgBackDelController	myParent;
	public fileSpec_t			srcFileSpec;
	public RestoreSpec_t		restoreSpec;
	public DFcgTreeLink			initialNode;
	public short				preservePath;
	public cgMapReplaceOptionRet	optRet;
	public boolean				useNoQuery;
	public byte					restoreType;
	public imRestoreIn			dataForBackDel;
	public boolean				bFirstTime;
	public fileSpec_t			destFileSpec;
	public IM					restIm;
	public boolean				done = false;	//did I finish?
	private boolean				bRestartable = false;


	public DcgBackDelThread()
	{
		super();
	}

	public DcgBackDelThread(
				DcgBackDelController parentRef)
	{
		super();
		myParent = parentRef;
	}

	/**
	 * Runs the backup/delete on this thread instead of the caller's. With the no-argument
	 * constructor, myParent stays null unless it is assigned before start(). In that case run
	 * returns at once and does nothing.
	 */
	public void run()
	{
		if (myParent != null)
		{
			myParent.cgBackDelFileSystemTree();
		}
	}
}
