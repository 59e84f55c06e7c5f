/*
 * Drives a gauge display dialog: just before the dialog is shown it chooses the caption resource
 * by gauge kind and registers for selection events in the Gauges table, then it handles the
 * Refresh, Apply and Details actions. Selecting a table row turns Details on or off. Apply checks
 * the chosen time range against the bean's start time and the current time before asking the bean
 * to redraw. Details opens a detail sub-panel for the bean's selected date. The GaugeDisplayBean
 * from getBean is shared state, and UI element values are stored into it before they are read.
 */
package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.ConsoleMsgBoxPanel;
import com.ibm.storage.mdm.console.cmn.ConsoleProgressPanel;
import com.ibm.storage.mdm.console.cmn.ConsoleUtilities;
import com.ibm.storage.mdm.console.cmn.MdmMultiPanel;
import com.ibm.storage.mdm.console.cmn.MdmPanelBean;
import com.ibm.storage.storwatch.pmgr.PMServiceConstants;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskNotifyCompleteListener;
import com.ibm.ui.framework.TaskSelectionEvent;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.UserTaskManager;

import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;

public class PMGaugeDisplayPanel extends PMMultiPanel implements PMConstants,
		TaskNotifyCompleteListener, TaskSelectionListener
{
	/**
	 * This method is called when the info area portion of a Tree_Table_ctrl has
	 * been selected
	 * 
	 * @param TaskSelectionEvent
	 *            event
	 */
	public void selectionChanged(TaskSelectionEvent event)
	{
		// Copies the table's current selection from the UI into the bean, so the selection read
		// next reflects this event.
		m_utm.storeElement("Gauges");
		int[] index = ((GaugeDisplayBean) getBean()).getGaugesSelection();
		// Details is enabled only while a row is selected.
		m_utm.setEnabled("buttonDetails", index.length != 0);
	}
	
	/**
	 * Before we handle any action, we want to set the title of our panel to
	 * reflect which gauge is selected.
	 * 
	 * @throws ConsoleException
	 */
	protected void updatePanelBeforeInvoke() throws ConsoleException
	{
		String methodName = "updatePanelBeforeInvoke( )";
		Enter(methodName);
		GaugeDisplayBean bean = (GaugeDisplayBean) getBean();
		try
		{
			UserTaskManager utm = super.getUtm();
			// Registering here, just before the dialog is invoked, is what makes selectionChanged
			// fire for the Gauges table.
			utm.addTaskSelectionListener(this, "Gauges");
			
			String rsrcName = "GaugeDisplayPanel";
			ResourceBundle rb = (new PMPkg()).getBundle(Locale.getDefault());
			
			// The exception check comes before the real-time check, so a bean that reports both
			// gets the exception caption and hidden time fields.
			if (bean.isException())
			{
				rsrcName = "GaugeDisplayPanelExcep";
				// Hide the time fields in the dialog.
				utm.setShown("TimeEnd", false);
				utm.setShown("TimeStart", false);
			}
			else if (bean.isRealTime())
			{
				rsrcName = "GaugeDisplayPanelReal";
			}
			else
			{
				rsrcName = "GaugeDisplayPanel";
			}
			
			// The title pattern gets the gauge name as argument {0}, and the result is set as the
			// caption of whichever dialog resource was chosen above.
			utm.setCaptionText(rsrcName, MessageFormat.format(rb
					.getString("gauges.title"),
					new Object[] { ((GaugeDisplayBean) getBean())
							.getGaugeName() }));
			
		}
		catch (ConsoleException e)
		{
			Debug(methodName, e);
			// Only the gauges.display.error key is shown here as a message box and absorbed; every
			// other ConsoleException propagates to the caller.
			if (e.getErrorKey().compareTo("gauges.display.error") == 0)
			{
				PMConsoleException pmex = new PMConsoleException(
						"gauges.display.error");
				ConsoleMsgBoxPanel p = pmex.getMsgBox(this);
				p.invoke();
			}
			else
				throw e;
		}
		Exit(methodName);
	}
	
	/**
	 * Handler for UTM actions.
	 * 
	 * @param event
	 *            Summary of this object with respect to the actions
	 */
	protected void utmActionHandler(TaskActionEvent event)
	{
		
		ConsoleProgressPanel progressPanel = null;
		
		try
		{
			if (event == null)
			{
				return;
			}
			
			String action = event.getActionCommand();
			
			// Refresh matches neither of the later branches, so after bean.refresh the handler
			// goes straight to the finally block.
			if (action.compareTo("buttonRefresh") == 0)
			{
				progressPanel = ConsoleUtilities
						.showRefreshProgressPanel(this);
				
				GaugeDisplayBean bean = (GaugeDisplayBean) getBean();
				bean.refresh();
			}
			
			if (action.compareTo("buttonApply") == 0)
			{
				
				progressPanel = ConsoleUtilities.showProgressPanel(this,
						"GAUGE_PROGRESS_UPDATE");
				
				GaugeDisplayBean bean = (GaugeDisplayBean) getBean();
				// UI values are pushed into the bean before the checks, so the date getters below
				// return what the user entered.
				bean.getUtm().storeAllElements();
				
				if (!bean.isRealTime())
				{
					
					Calendar fromDateTime = bean.getFromDateTime();
					Calendar toDateTime = bean.getToDateTime();
					Calendar now = Calendar.getInstance();
					Calendar start = bean.getStartDateTime();
					
					// Exception gauges use the date-only getters instead of the date-time ones for
					// the range checks.
					if (bean.isException())
					{
						fromDateTime = bean.getFromDate();
						toDateTime = bean.getToDate();
					}
					
					// Three checks run in order, and each ends the action with a message box: the
					// bean's start time against the range start, the range start against the range
					// end, and the range end against now; each fails when PMUtilities.compareDates
					// returns -1.
					if ((start != null)
							&& (PMUtilities.compareDates(start, fromDateTime) == -1))
					{
						ConsoleLog.logDebug(
								PMPkg.LOG_ID,
								this,
								"Error:",
								start.getTime().toString() + " >"
										+ fromDateTime.getTime().toString());
						String date = PMServiceConstants.pm_sqlDateFormat
								.format(start.getTime());
						ConsoleLog.logDebug(PMPkg.LOG_ID, this,
								"utmActionHandler", "Exception: date =" + date);
						throw new PMConsoleException(
								"gauge.display.fromDate.after", date);
					}
					
					if (PMUtilities.compareDates(fromDateTime, toDateTime) == -1)
					{
						throw new PMConsoleException(
								"gauge.display.fromDate.after.toDate");
					}
					
					if (PMUtilities.compareDates(toDateTime, now) == -1)
					{
						throw new PMConsoleException(
								"gauge.display.toDate.future");
					}
				}
				
				// store the latest element values in the bean again
				bean.getUtm().storeAllElements();
				
				// Exception gauges and other gauges are redrawn by different bean methods.
				if (bean.isException())
				{
					bean.updateExceptionDisplay();
				}
				else
				{
					bean.updateDisplay();
				}
			}
			else if (action.compareTo("buttonDetails") == 0)
			{
				progressPanel = ConsoleUtilities.showProgressPanel(this,
						"GAUGE_PROGRESS_DETAILS");
				
				MdmMultiPanel subPanel = null;
				UserTaskManager parentUtm = null;
				
				String rsrcBundle = "";
				String rsrcName = "";
				Class panelClass = null;
				MdmPanelBean bean = null;
				
				// get refs from this panel
				parentUtm = super.getUtm();
				
				rsrcBundle = "com.ibm.storage.mdm.console.pm.auiml.GaugeDisplay";
				GaugeDisplayBean parentBean = (GaugeDisplayBean) getBean();
				
				String devicetype = parentBean.getDeviceType();
				Date detailDate = parentBean.getSelectedDate();
				
				bean = new GaugeDisplayDetailsBean(detailDate, parentBean);
				
				// DS6000 and DS8000 share one detail resource; other device types append their
				// type name, for example type X gives GaugeDisplayExcepDetailsX.
				if (devicetype.equals("DS6000") || devicetype.equals("DS8000"))
					rsrcName = "GaugeDisplayExcepDetailsDS";
				else
					rsrcName = "GaugeDisplayExcepDetails" + devicetype;
				
				panelClass = PMGaugeDetailsPanel.class;
				
				// The detail bean is built from the parent bean's selected date; if no sub-panel
				// comes back, nothing is shown.
				subPanel = getSubPanel(rsrcBundle, rsrcName, action, panelClass,
						null, bean, false);
				
				// display the panel
				if (subPanel != null)
					showSubPanel(subPanel, parentUtm);
				
			}
			
		}
		catch (PMConsoleException exception)
		{
			// A PMConsoleException supplies its own message box; other ConsoleExceptions get a
			// generic one from createMsgBox in the next handler.
			Debug("utmActionHandler", exception);
			if (progressPanel != null)
				ConsoleProgressPanel.closeProgressPanel(progressPanel);
			ConsoleMsgBoxPanel mbox = exception.getMsgBox(this);
			mbox.invoke();
			
		}
		catch (ConsoleException exception)
		{
			Debug("utmActionHandler", exception);
			if (progressPanel != null)
				ConsoleProgressPanel.closeProgressPanel(progressPanel);
			ConsoleMsgBoxPanel msgBox = createMsgBox(exception);
			msgBox.invoke();
		}
		finally
		{
			if (progressPanel != null)
				ConsoleProgressPanel.closeProgressPanel(progressPanel);
		}
		
	}
	
}
