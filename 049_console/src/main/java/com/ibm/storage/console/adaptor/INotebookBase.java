/*
 * Contract for helpers that manage a WNotebook and its PsNotebookTab tabs: they create and
 * initialize the notebook, look up tabs by class name, change its buttons, handle command and
 * property events, and refresh or destroy it.
 */
package com.ibm.storage.console.adaptor;

import com.ibm.psw.wcl.components.notebook.WNotebook;
import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.storage.console.ConsoleException;

import java.beans.PropertyChangeEvent;

/**
 * This interface defines the behavior of the NotebookBase class.   
 *  @see com.ibm.storage.console.adaptor.NotebookBase
 */
public interface INotebookBase 
{
    public void setCloseOnly();
    public void setHelp();
    public String getHelp();
    public WNotebook getNotebook();
    public void setReadonly();
    public PsNotebookTab getTab(String tabclassname) throws ConsoleException;
    public void addTab(PsNotebookTab tab);
    /**
     * Of the two addTab overloads, only the class-name one declares ConsoleException; NotebookBase
     * implements it by passing getTab's result to the other overload.
     */
    public void addTab(String tabclassname) throws ConsoleException;
    public boolean applyNotebook(CommandEvent ce) throws ConsoleException;
    public void commandPerformed(CommandEvent ce);
    public WNotebook createNotebook();
    public void destroy();
    public void enableApplyButton(boolean isEnable);
    public PsNotebookTab findTab(String tabclassname);
    public void initNotebook();
    public void propertyChange(PropertyChangeEvent e);
    public void refresh();    
}
