/*
 * Contract for objects that hold a ConsoleProgressPanel and can show or hide it.
 */
package com.ibm.storage.mdm.console.cmn;

public interface ProgressPanelHandler 
{
	public ConsoleProgressPanel getProgressPanel();
	public void setProgressPanel(ConsoleProgressPanel progressPanel);
	
	public ConsoleProgressPanel showProgressPanel();
	public void hideProgressPanel();
}
