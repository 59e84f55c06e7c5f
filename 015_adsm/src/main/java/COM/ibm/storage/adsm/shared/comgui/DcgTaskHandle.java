/*
 * Groups the status block, task pane, report window and failed-list view that one task uses into a
 * holder with public fields, along with a failed-object list and a completion flag.
 */
package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.shared.clientgui.DFailedListView;
import COM.ibm.storage.adsm.shared.clientgui.DReportWindow;
import COM.ibm.storage.adsm.shared.clientgui.DTaskPane;

/******************************************************************************
 * DcgTaskHandle - This class keeps track of all the pointer information needed
 * by a DcgTaskController.
 * 
 */

public class DcgTaskHandle implements dstypes {
	public DccStatusBlock statBlock;

	public DTaskPane taskPane;

	public DReportWindow taskReport;

	public DFailedListView taskFailures;

	public LinkedList_t objFailedList;

	public boolean actionComplete;

	//constructor
	public DcgTaskHandle(DTaskPane newTaskPane, DReportWindow newReport,
			DFailedListView newFailureList, DccStatusBlock newStatus) {
		taskPane = newTaskPane;
		taskReport = newReport;
		statBlock = newStatus;
		taskFailures = newFailureList;
		// A new handle records no failures: the failed-object list starts null and the task starts
		// incomplete.
		objFailedList = null;
		actionComplete = false;
	}

} // end DcgTaskHandle
