package renroZo;

import java.awt.BorderLayout;
import java.awt.List;

/**
 * The Tasks function panel: the tasks the server holds.
 */
public class rsTasksMainPanel extends rsFunctionPanel
{
	private List taskList = new List();

	public rsTasksMainPanel(rsPprcApplet pprcApplet)
	{
		super(pprcApplet, "Tasks");
		add(taskList, BorderLayout.CENTER);
	}

	/**
	 * Lays the panel out the first time it is displayed.
	 */
	public void fixPanel()
	{
		showTasks();
		validate();
	}

	/**
	 * Fetches the tasks again and shows them.
	 */
	public void asynchronousRefresh()
	{
		pprcApplet.appletManager.getTasks();
		showTasks();
	}

	public void refreshInfoWindow()
	{
		if (pprcApplet.asyncInfoWindow != null && pprcApplet.asyncInfoWindow.isVisible())
		{
			pprcApplet.asyncInfoWindow.validate();
		}
	}

	private void showTasks()
	{
		taskList.removeAll();
		if (pprcApplet.taskManager != null)
		{
			String[] tasks = pprcApplet.taskManager.getTasks();
			for (int i = 0; i < tasks.length; i++)
			{
				taskList.add(tasks[i]);
			}
		}
	}
}
