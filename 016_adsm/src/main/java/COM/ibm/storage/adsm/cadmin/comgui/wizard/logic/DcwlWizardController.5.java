package COM.ibm.storage.adsm.cadmin.comgui.wizard.logic;

import COM.ibm.storage.adsm.cadmin.comgui.pref.OptionData;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup.ServiceType;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup.TsmSetupUtils;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.DcwvWizardDialog;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpJournalFsList;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpWebAcceptorName;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpWelcomeChooseWizard;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Vector;

public class DcwlWizardController
{
	private DcwlWizardModel p_WizardModel;
	private DcwvWizardDialog p_WizardDialog;
	private TsmSetupUtils p_SetupUtils = null;
	private Thread p_ApplyThread = null;
	protected String ENTERING = "Entering " + p_sClassName + ".";

	class NextButtonListener implements ActionListener
	{
		private void generateTasks()
		{
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
				DFcgTrace.trPrintf(ENTERING + "NextButtonListener.generateTasks()");

			DcwlWizardTask currentTask = p_WizardModel.getWizardTaskList().getCurrentTask();

			switch (currentTask.getTaskType())
			{
			case 6:
				DcwlWizardTaskList wizTaskList = p_WizardModel.getWizardTaskList();
				String taskName = wizTaskList.getCurrentMainTask().getTaskName();

				if (taskName.equals(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERS_SCHEDULE)))
				{
					OptionData optionData = (OptionData) p_WizardModel.getOptionDataMap().get("CADNAME");
					String val = optionData.getValue().toString();
					Vector cads = p_SetupUtils.listServices(ServiceType.CAD);
					int currpos = wizTaskList.getCurrentPos();
					int lastpos = wizTaskList.getTaskList().size() - 1;
					// If a journal main task follows, the search range ends there, so scheduler
					// tasks of later groups are not counted.
					int pos = wizTaskList.findTask((short) 400, currpos, lastpos);

					if (pos != -1)
					{
						lastpos = pos;
					}

					// If the chosen name is already an installed CAD service, the CAD tasks 1 to 5
					// of group 300 are dropped; if the service list is null, nothing changes.
					if (cads != null && cads.contains(val))
					{
						p_WizardModel.removeTaskType((short) 1, (short) 300);
						p_WizardModel.removeTaskType((short) 2, (short) 300);
						p_WizardModel.removeTaskType((short) 3, (short) 300);
						p_WizardModel.removeTaskType((short) 4, (short) 300);
						p_WizardModel.removeTaskType((short) 5, (short) 300);
					}
					else if (cads != null && !cads.contains(val) && wizTaskList
							.findTask((short) 1, currpos, lastpos) == -1
							&& wizTaskList.findTask((short) 2, currpos, lastpos) == -1
							&& wizTaskList.findTask((short) 3, currpos, lastpos) == -1
							&& wizTaskList.findTask((short) 4, currpos, lastpos) == -1
							&& wizTaskList.findTask((short) 5, currpos, lastpos) == -1)
					{
						// The CAD tasks go two positions past the current task, e.g. current 10
						// inserts at 12.
						currpos = currpos + 2;
						p_WizardModel.insertSchedulerCADTasks(currpos);
					}
				}
				else if (taskName.equals(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_WIZARD_WEB_CLIENT)))
				{
					DcwlWizardTask task = wizTaskList.getCurrentTask();
					DcwpWebAcceptorName panel = (DcwpWebAcceptorName) task.getWizardTaskPanel();
					if (panel.isHideOptionalTasks())
					{
						p_WizardModel.removeTaskType((short) 1, (short) 200);
						p_WizardModel.removeTaskType((short) 2, (short) 200);
						p_WizardModel.removeTaskType((short) 3, (short) 200);
						p_WizardModel.removeTaskType((short) 4, (short) 200);
						p_WizardModel.removeTaskType((short) 5, (short) 200);
						p_WizardModel.removeTaskType((short) 202, (short) 200);
					}
					else
					{
						DcwlWizardTaskList list = p_WizardModel.getWizardTaskList();
						DcwlWizardTask next = list.getNextTask();
						// Web CAD tasks are inserted right after the current task only while the
						// next task is the web agent name task.
						if (next.getTaskName().equals(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CFGWIZ_WEB_AGENT_NAME_ID)))
						{
							p_WizardModel.insertWebCADTasks(wizTaskList.getCurrentPos() + 1);
						}
					}
				}
				break;
			case 302:
				wizTaskList = p_WizardModel.getWizardTaskList();
				short pos = wizTaskList.getCurrentPos();
				int lastpos = wizTaskList.getTaskList().size() - 1;
				if (p_WizardModel.getOptionDataMap().containsKey("LOCALSERVICE"))
				{
					// Task 303 is added only if not already present after the current task, which
					// keeps repeated Next presses from duplicating it.
					if (wizTaskList.findTask((short) 303, pos, lastpos) == -1)
					{
						wizTaskList.insertTask((short) 303, pos + 1);
					}
				}
				else
				{
					p_WizardModel.removeTaskType((short) 303);
				}
				break;
			// Each welcome choice either builds its task group or removes it; the group codes 100
			// to 700 match the apply thread chosen in ApplyButtonListener.
			case 0:
				DcwpWelcomeChooseWizard welcomePanel = (DcwpWelcomeChooseWizard) currentTask.getWizardTaskPanel();

				if (welcomePanel.isClientOptionsFileSelected())
				{
					p_WizardModel.generateOptionsFileTaskList();
				}
				else
				{
					p_WizardModel.removeTasks((short) 100);
				}

				if (welcomePanel.isWebClientSelected())
				{
					p_WizardModel.generateWebClientList();
				}
				else
				{
					p_WizardModel.removeTasks((short) 200);
				}

				if (welcomePanel.isClientSchedulerSelected())
				{
					p_WizardModel.generateClientSchedulerList();
				}
				else
				{
					p_WizardModel.removeTasks((short) 300);
				}

				// Journal
				if (welcomePanel.isJournalEngineSelected())
				{
					p_WizardModel.generateJournalEngineList();
				}
				else
				{
					p_WizardModel.removeTasks((short) 400);
				}

				if (welcomePanel.isOnlineImageSupportSelected())
				{
					p_WizardModel.generateOnlineImageList();
				}
				else
				{
					p_WizardModel.removeTasks((short) 500);
				}

				if (welcomePanel.isOpenFileSupportSelected())
				{
					p_WizardModel.generateOpenFileList();
				}
				else
				{
					p_WizardModel.removeTasks((short) 600);
				}

				if (welcomePanel.isFastBackSelected())
				{
					p_WizardModel.generateFastBackTaskList();
				}
				else
				{
					p_WizardModel.removeTasks((short) 700);
				}

				break;
			case 402:
				DcwlWizardTaskList taskList = p_WizardModel.getWizardTaskList();
				DcwpJournalFsList journalFileSystems = (DcwpJournalFsList) currentTask.getWizardTaskPanel();
				short journalPos = taskList.getCurrentPos();
				int taskListSize = taskList.getTaskList().size();
				int numSelected = journalFileSystems.getNumSelected();
				int currentAdded = 0;
				int found;

				// count the journal file system tasks already present, moving past each one
				while ((found = taskList.findTask((short) 405, journalPos, taskListSize - 1)) < taskListSize
						&& found != -1)
				{
					currentAdded++;
					journalPos = (short) (found + 1);
				}

				// With 3 file systems selected and 1 set present, two more sets are inserted after
				// the last counted one, or from the current position when none exists.
				if (numSelected > currentAdded)
				{
					for (int ii = 0; ii < numSelected - currentAdded; ii++)
					{
						// insertJournalFSTasks returns the next insertion position, which is fed
						// back in so each set lands after the previous one; positions must fit in
						// a short.
						journalPos = (short) p_WizardModel.insertJournalFSTasks(journalPos);
					}
				}
				else if (numSelected < currentAdded)
				{
					// remove all occurrences of the tasks and add things back in
					journalPos = (short) (taskList.getCurrentPos() + 1);
					p_WizardModel.removeTaskType((short) 403);
					p_WizardModel.removeTaskType((short) 404);
					p_WizardModel.removeTaskType((short) 405);

					for (int ii = 0; ii < numSelected; ii++)
					{
						journalPos = (short) p_WizardModel.insertJournalFSTasks(journalPos);
					}
				}
				break;
			default:
				break;
			}

			// The step panel is refreshed after every change so it matches the edited task list.
			p_WizardDialog.getStepPanel().refreshTasks();
		}

		// marks the subtasks of the given task optional unless they support the selection
		private void setOptionalTasks(DcwlWizardTask task, int sel)
		{
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
				DFcgTrace.trPrintf(ENTERING + "NextButtonListener.setOptionalTasks()");

			// A null task or a selection of -1 leaves all sub-tasks unchanged.
			if (task == null || sel == -1)
			{
				return;
			}

			Iterator it = p_WizardModel.getWizardTaskList().getTaskList().iterator();

			while (it.hasNext())
			{
				DcwlWizardTask task1 = (DcwlWizardTask) it.next();

				// Children are matched by identity to the given parent task.
				if (task1.getParentTask() == task)
				{
					boolean contains = false;

					int[] types = task1.getSelectionTypes();
					for (int ii = 0; ii < types.length; ii++)
					{
						if (types[ii] == sel)
						{
							contains = true;
						}
					}

					task1.setOptional(!contains);
				}
			}

			p_WizardDialog.getStepPanel().refreshTasks();
		}

		private boolean commitAndUpdatePreviousTask()
		{
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
				DFcgTrace.trPrintf(ENTERING + "NextButtonListener.commitAndUpdatePreviousTask()");

			// A failed commit returns false and leaves the task status untouched.
			if (!p_WizardDialog.getCurrentTaskPanel().commitOptionData())
			{
				return false;
			}
			// Sub-tasks are marked with status 2, main tasks with status 1.
			if (p_WizardModel.getWizardTaskList().getCurrentTask().isSubTask())
			{
				changeTaskStatus(p_WizardModel.getWizardTaskList().getCurrentTask(), 2);
			}
			else
			{
				changeTaskStatus(p_WizardModel.getWizardTaskList().getCurrentTask(), 1);
			}
			return true;
		}

		private void collapseMainTaskOnContext()
		{
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
				DFcgTrace.trPrintf(ENTERING + "NextButtonListener.collapseMainTasks()");

			DcwlWizardTask currentTask = p_WizardModel.getWizardTaskList().getCurrentTask();

			//if we are not on a subtask
			if (!currentTask.isSubTask())
			{
				DcwlWizardTask previousMainTask = p_WizardModel.getWizardTaskList().getPreviousMainTask();

				if (previousMainTask != null)
				{
					changeTaskStatus(previousMainTask, 2);

					int tasksPos = p_WizardModel.getWizardTaskList().getCurrentPos() - 1;

					DcwlWizardTask child = (DcwlWizardTask) p_WizardModel.getWizardTaskList().getTaskList()
							.get(tasksPos);

					// The loop stops at index 0, so the first task is never hidden; each test
					// looks at the entry read on the previous pass.
					while (tasksPos > 0 && child.isSubTask())
					{
						child = (DcwlWizardTask) p_WizardModel.getWizardTaskList().getTaskList().get(tasksPos);
						p_WizardDialog.getStepPanel().setSubtaskVisible(child, false);
						tasksPos--;
					}

					tasksPos = p_WizardModel.getWizardTaskList().getCurrentPos() + 1;

					child = (DcwlWizardTask) p_WizardModel.getWizardTaskList().getTaskList().get(tasksPos);

					while (tasksPos < p_WizardModel.getWizardTaskList().getTaskList().size() && child.isSubTask())
					{
						child = (DcwlWizardTask) p_WizardModel.getWizardTaskList().getTaskList().get(tasksPos);
						p_WizardDialog.getStepPanel().setSubtaskVisible(child, true);
						tasksPos++;
					}
				}
			}
		}

		private void enableButtonsOnContext()
		{
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
				DFcgTrace.trPrintf(ENTERING + "NextButtonListener.updateButtonState()");

			if (p_WizardModel.getWizardTaskList().getCurrentPos() > 0)
			{
				p_WizardDialog.getButtonbar().setBackButtonEnabled(true);
			}

			// Next is disabled on the last task; this method never re-enables Next or disables
			// Back.
			if (p_WizardModel.getWizardTaskList().getCurrentPos() == p_WizardModel.getWizardTaskList().getTaskList()
					.size() - 1)
			{
				p_WizardDialog.getButtonbar().setNextButtonEnabled(false);
			}

			// On an apply task, Apply becomes the default button so Enter triggers it instead of
			// Next.
			if (p_WizardModel.getWizardTaskList().getCurrentTask().isApplyTask())
			{
				p_WizardDialog.getButtonbar().setNextButtonEnabled(false);
				p_WizardDialog.getButtonbar().setApplyButtonEnabled(true);
				p_WizardDialog.getWizardDialog().getRootPane()
						.setDefaultButton(p_WizardDialog.getButtonbar().getApplyButton());
			}
			else
			{
				p_WizardDialog.getWizardDialog().getRootPane()
						.setDefaultButton(p_WizardDialog.getButtonbar().getNextButton());
			}
		}
	}

	class ApplyButtonListener implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
				DFcgTrace.trPrintf(ENTERING + "ApplyButtonListener.actionPerformed()");

			// The parent type is read before next() so it names the group of the apply task being
			// left.
			short parentType = p_WizardModel.getWizardTaskList().getPreviousMainTask().getTaskType();

			// Apply is disabled before the thread is chosen, so a second click cannot select
			// another one.
			p_WizardDialog.getButtonbar().setApplyButtonEnabled(false);

			changeTaskStatus(p_WizardModel.getWizardTaskList().getCurrentTask(), 2);

			p_WizardModel.getWizardTaskList().next();

			changeTaskStatus(p_WizardModel.getWizardTaskList().getCurrentTask(), 0);

			switch (parentType)
			{
			case 100:
				p_ApplyThread = (new SaveOptionsFileThread());
				break;
			case 200:
				p_ApplyThread = (new WebClientServicesThread());
				break;
			case 300:
				p_ApplyThread = (new InstallSchedThread());
				break;
			case 400:
				p_ApplyThread = (new JournalServicesThread());
				break;
			case 500:
			// Groups 500 and 600 share the same apply thread.
			case 600:
				p_ApplyThread = (new InstallLvsaThread());
				break;
			case 700:
				p_ApplyThread = (new SetupFastBackThread());
				break;
			// Unknown group types leave p_ApplyThread as it was.
			default:
				break;
			}
		}
	}

	private void changeTaskStatus(DcwlWizardTask task, int status)
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
			DFcgTrace.trPrintf(ENTERING + "changeTaskStatus()");
		// Detail trace runs before setTaskStatus so it can show the old status next to the new
		// one.
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL))
			DFcgTrace.trPrintf(ENTERING + "changeTaskStatus() -> Task: " + task.getTaskName() + " Update Status: "
					+ task.getTaskStatus() + "->" + status);

		// Status is set before the event fires so listeners read the new value.
		task.setTaskStatus(status);

		p_WizardModel.fireTaskChanged(new DcwlWizardTaskEvent(this, task, 2));
	}

}
