/*
 * Shows the filter of one threshold's device in a one-row table and lets the user enable or
 * disable it, type a new value or restore the server default, then save on OK. The constructor
 * fetches the filter from the server and builds the FilterListBean around it. initPanel creates
 * the task manager for that bean, and the manager routes button actions and table selection back
 * to this panel. actionPerformed and selectionChanged use m_utm directly, so initPanel must run
 * first. The filter bean is shared with the FilterListBean, so status changes made through either
 * one are seen by both.
 */
package com.ibm.storage.mdm.console.pm;

import com.ibm.aui.UserContext;
import com.ibm.storage.mdm.console.cmn.ButtonCmdInfo;
import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.ConsoleMsgBoxPanel;
import com.ibm.storage.mdm.console.cmn.MdmPkg;
import com.ibm.storage.mdm.console.cmn.MdmUserTaskManager;
import com.ibm.storage.storwatch.pmgr.PMFilterInfoBean;
import com.ibm.storage.storwatch.pmgr.PMThresholdInfoBean;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.TaskSelectionEvent;
import com.ibm.ui.framework.TaskSelectionListener;

import java.util.Locale;

import org.apache.soap.SOAPException;

import proxy.soap.PSEJBProxy;

/*
 * @see MdmPanel
 * 
 */

public class FilterListPanel
	extends PMPanel
	implements
		PMConstants,
		TaskSelectionListener,
		TaskActionListener
{
	private FilterListBean m_bean = null;
	private PMFilterInfoBean m_filterInfoBean = null;
	private PMThresholdInfoBean m_thresholdBean = null;
	private PSEJBProxy m_proxy = null;
	/**
	 * Set by the Set and Restore buttons; OK sends the value to the server only while this is
	 * true.
	 */
	private boolean m_validValue = false;

	/**
	 * class constructor
	 *
	 * @param bean PMThresholdInfoBean
	 */
	public FilterListPanel(PMThresholdInfoBean bean)
		throws PMConsoleException
	{
		final String methodName = "FilterListPanel( ThresholdPropertiesBean bean )";
		m_thresholdBean = bean;
		m_proxy = PMPanel.getProxy();
		try
		{
			// Only the first filter of the returned summary is used. An empty array ends in the
			// general catch and becomes COMMON_INTERNAL_ERROR.
			PMFilterInfoBean[] beanArray =
				m_proxy.getFilterSummary(
					new String[] { bean.getDeviceID()},
					bean.getDeviceType());
			if (m_bean == null)
			{
				m_filterInfoBean = beanArray[0];
				m_bean = new FilterListBean(bean, beanArray[0]);
			}
		}
		catch (SOAPException e)
		{
			// Server communication failures keep their cause by wrapping the SOAPException.
			D(methodName, e);
			PMConsoleException ex = new PMConsoleException(e);
			throw ex;
		}
		catch (Exception e)
		{
			D(methodName, e);
			PMConsoleException ex =
				new PMConsoleException("COMMON_INTERNAL_ERROR");
			throw ex;
		}
	}

	/**
	 * @return String image source
	 */
	public String getFrameIcon()
	{
		String sImageSrc = "";
		try
		{
			sImageSrc = getUtm().getCaptionImageSrc("FilterListPanel");
		}
		catch (ConsoleException e)
		{
			// A caption lookup failure is only logged, leaving an empty icon source; getFrameTitle
			// handles the title the same way.
			ConsoleLog.logDebug(
				PMPkg.LOG_ID,
				this,
				"getFrameIcon",
				e);
		}
		return sImageSrc;
	}

	/**
	 * @return String frame title
	 */
	public String getFrameTitle()
	{
		String sTitle = "";
		try
		{
			sTitle = getUtm().getCaptionText("FilterListPanel");
		}
		catch (ConsoleException e)
		{
			ConsoleLog.logDebug(
				PMPkg.LOG_ID,
				this,
				"getFrameTitle",
				e);
		}
		return sTitle;
	}
	/**
	 * Gets the user task manager
	 *
	 * @return UserTaskManager
	 * @exception ConsoleException
	 */
	public MdmUserTaskManager getUtm() throws ConsoleException
	{
		final String methodName = "getUtm()";
		try
		{
			// Created once and then reused. m_bean must already exist because it is the only data
			// bean bound to the panel, and the constructor sets it before this can run.
			if (m_utm == null)
			{
				UserContext userContext = getUserContext();
				m_utm =
					new MdmUserTaskManager(
						"com.ibm.storage.mdm.console.pm.auiml.FilterList",
						"FilterListPanel",
						new DataBean[] { m_bean },
						userContext.getLocale(),
						userContext);
				// Registering here sends button presses to actionPerformed and FiltersTable
				// selection changes to selectionChanged.
				m_utm.addTaskActionListener(this); 
				m_utm.addTaskSelectionListener(this, "FiltersTable");
			}
		}
		catch (TaskManagerException e)
		{
			D(methodName, e);
			ConsoleException ex =
				new ConsoleException("COMMON_INTERNAL_ERROR");
			throw ex;
		}
		return m_utm;
	}

	/**
	 * handle the actions performed by accessing the UI
	 *
	 * @param actionEvent TaskActionEvent
	 */
	public void actionPerformed(TaskActionEvent actionEvent)
	{
		String elementName = actionEvent.getElementName();
		final String methodName =
			"actionPerformed( TaskActionEvent event )";
		MdmPkg pkg = getPackage();
		Locale locale = getUserContext().getLocale();
		try
		{
			if (elementName.equals("EnableButton"))
			{
				PMThresholdInfoBean bean = null;
				bean =
					m_proxy.enableThreshold(
						m_filterInfoBean.getFilterID(),
						m_filterInfoBean.getDeviceID(),
						m_filterInfoBean.getDeviceType());
				// A null result from the server leaves the table and buttons unchanged. Otherwise
				// both the displayed status text and the filter bean's Y/N status are updated, and
				// the buttons are swapped so only the opposite action is offered.
				if (bean != null)
				{
					String filterStatus =
						pkg.getString(
							locale,
							FilterListBean
								.THRESHOLD_FILTER_ENABLED_STATUS);
					m_bean.setSelectedStatus(filterStatus);
					m_bean.setStatus("Y");
					m_utm.setEnabled("EnableButton", false);
					m_utm.setEnabled("DisableButton", true);
					m_utm.refreshElement("FiltersTable");
				}
			}
			else if (elementName.equals("DisableButton"))
			{
				PMThresholdInfoBean bean = null;
				bean =
					m_proxy.disableThreshold(
						m_filterInfoBean.getFilterID(),
						m_filterInfoBean.getDeviceID(),
						m_filterInfoBean.getDeviceType());
				if (bean != null)
				{
					String filterStatus =
						pkg.getString(
							locale,
							FilterListBean
								.THRESHOLD_FILTER_DISABLED_STATUS);
					m_bean.setSelectedStatus(filterStatus);
					m_bean.setStatus("N");
					m_utm.setEnabled("EnableButton", true);
					m_utm.setEnabled("DisableButton", false);
					m_utm.refreshElement("FiltersTable");
				}
			}
			else if (elementName.equals("RestoreButton"))
			{
				// restoreSelectedValue returns true when it completes, so a restored default
				// counts as valid for OK.
				m_validValue = m_bean.restoreSelectedValue();
				m_utm.refreshElement("FiltersTable");
			}
			else if (elementName.equals("SetButton"))
			{
				// satisfy ValueChangedEvent for text field
				m_utm.storeElement("Value");
				// storeElement must come first so the text field's content reaches the bean
				// through setValue before setSelectedValue parses it. An out-of-range value leaves
				// m_validValue false and is reported through the PMConsoleException handler below.
				m_validValue = m_bean.setSelectedValue();
				if (m_validValue)
				{
					m_utm.refreshElement("FiltersTable");
				}
				else
				{
					throw new PMConsoleException(
						"INVALIDFILTERVALUE_EXCEPTION");
				}
			}
			else if (elementName.equals("OkButton"))
			{
				if (m_validValue)
				{
					// The value saved is whatever the bean last held, either the typed value or
					// the restored default.
					double value =
						new Double(m_bean.getValue()).doubleValue();
					m_filterInfoBean.setFilterValue(value);
					int rc =
						m_proxy.setFilters(
							new PMFilterInfoBean[] { m_filterInfoBean });
					// This test is true only when rc is 0. Throwing here skips closePanelByCancel,
					// so the panel stays open behind the error box.
					if (rc != 1 && rc == 0)
					{
						throw new PMConsoleException(
							"ERROR_SETTING_FILTER");
					}
				}
				closePanelByCancel();
			}

		}
		catch (SOAPException e)
		{
			D(methodName, e);
			PMConsoleException ex = new PMConsoleException(e);
			ex.getMsgBox(this).invoke();
		}
		catch (PMConsoleException e)
		{
			// Errors that carry a message key are shown in a box with a Close button, using the
			// key and inserts from the exception.
			D(methodName, e);
			ConsoleMsgBoxPanel msgBox =
				createMsgBox(new ButtonCmdInfo("CLOSE_BUTTON", null));
			msgBox.invoke(e.getErrorKey(), e.getInserts());
		}
		catch (ConsoleException e)
		{
			D(methodName, e);
			ConsoleMsgBoxPanel msgBox =
				createMsgBox(new ButtonCmdInfo("CLOSE_BUTTON", null));
			msgBox.invoke(e.getErrorKey(), e.getInserts());
		}
		catch (Exception e)
		{
			D(methodName, e);
			PMConsoleException ex =
				new PMConsoleException("COMMON_INTERNAL_ERROR");
			ex.getMsgBox(this).invoke();
		}
	}
	/**
	 * called by super class to setup the panel
	 */
	public void initPanel() throws ConsoleException
	{
		final String methodName =  "initPanel()";
		try
		{
			// getUtm must run before invoke because m_utm is null until then; refreshAllElements
			// then fills the widgets from the bean.
			getUtm();
			m_utm.invoke();
			m_utm.refreshAllElements();
		}
		catch (TaskManagerException e)
		{
			D(methodName, e);
			ConsoleException ex = new ConsoleException("COMMON_INTERNAL_ERROR");
			throw ex;
		}
	}
	public void requestClose()
	{
		closePanelByCancel();
	}
	/**
	 * this method will handle selection of a filter in the filters table
	 * to enable the buttons matching the filter's status
	 */
	public void selectionChanged(TaskSelectionEvent taskSelectionEvent)
	{
		// Pushes the table selection into the bean through setFiltersTableSelection before it is
		// read back.
		m_utm.storeElement("FiltersTable");
		int index[] = m_bean.getFiltersTableSelection();
		if (index.length == 0)
		{
			m_utm.setEnabled("DisableButton", false);
			m_utm.setEnabled("EnableButton", false);
			m_utm.setEnabled("SetButton", false);
			m_utm.setEnabled("RestoreButton", false);
			m_utm.setEnabled("Value", false);
		}
		else
		{
			m_utm.setEnabled("SetButton", true);
			m_utm.setEnabled("RestoreButton", true);
			m_utm.setEnabled("Value", true);
			// A status other than Y or N leaves the Enable and Disable buttons as they were.
			String status = m_bean.getStatus();
			if (status.equals("Y"))
			{
				m_utm.setEnabled("DisableButton", true);
				m_utm.setEnabled("EnableButton", false);
			}
			else if (status.equals("N"))
			{
				m_utm.setEnabled("EnableButton", true);
				m_utm.setEnabled("DisableButton", false);
			}
		}
	}
}
