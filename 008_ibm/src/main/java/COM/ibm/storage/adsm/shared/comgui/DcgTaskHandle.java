/*
 * Groups, for one task, its pane, report window, failed-list view and status block. It also holds
 * a completion flag that starts false and a failed-object list that starts null. Callers read and
 * change these public fields directly.
 */
package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.cadmin.clientgui.DFailedListView;
import COM.ibm.storage.adsm.cadmin.clientgui.DReportWindow;
import COM.ibm.storage.adsm.cadmin.clientgui.DTaskPane;
import COM.ibm.storage.adsm.cadmin.comgui.DccStatusBlock;
import COM.ibm.storage.adsm.cadmin.comgui.LinkedList_t;
import COM.ibm.storage.adsm.framework.core.dstypes;

/**
 *	Holds references to all the components associated with a particular task.
 */
public class DcgTaskHandle implements dstypes
{
	public DccStatusBlock	statBlock;
	public DTaskPane			taskPane;
	public DReportWindow		taskReport;
	public DFailedListView	taskFailures;
	public boolean          actionComplete;
	public LinkedList_t 	objFailedList;

	public DcgTaskHandle(DTaskPane tp, DReportWindow rw, DFailedListView fw, DccStatusBlock sb)
	{
		taskPane = tp;
		taskReport = rw;
		statBlock = sb;
		taskFailures = fw;
		objFailedList = null;
		actionComplete = false;
	}
}
