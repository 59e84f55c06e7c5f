/*
 * Base for notebook tabs: subclasses build content in create, and browserRefresh does nothing
 * unless overridden; EssNotebook calls it on every tab.
 */
package com.ibm.storage.console.ess.adaptor;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.PsNotebookTab;

/**
 * The tabs for the Notebook Control
 */

public abstract class EssNotebookTab extends PsNotebookTab
{
    public abstract WContainer create () throws ConsoleException;
    public void browserRefresh (TriggerContext tc) {}
}
