package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.IConsoleMessageConsumer;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskException;
import com.ibm.storage.console.util.LogUtilities;

/**
 * <p>
 * This is the thread that copies the problem determination files and
 * then populates the file list. Errors are collected and passed to the
 * message consumer.
 * </p>
 */
public class ProblemDeterminationCopyDataThread implements Runnable {

	/**
	 * ProblemDeterminationCopyDataThread constructor.
	 */
	public ProblemDeterminationCopyDataThread(
			ProblemDeterminationModel model,
			IConsoleMessageConsumer c
			, ProblemDeterminationThreadGUIInterface guiThreadInterface
			, CommandEvent cmdEvent
			) {
			
		setModel(model);
		setMsgConsumer(c);
		setThreadSignalOperations(guiThreadInterface);
		setCmdEvent(cmdEvent);
			
		LogUtilities.logExit(this, "ProblemDeterminationDataModel()", null);
	}
	
	
	/**
	 * Set the command event
	 * 
	 * @param event CommandEvent
	 */
	public void setCmdEvent(CommandEvent event) {
		this.cmdEvent = event;
	}
	
	/**
	 * Gets the command event.
	 *
	 * @return CommandEvent
	 */
	public CommandEvent getCmdEvent() {
		return this.cmdEvent;
	}
	
	/**
	 * Set Model
	 * @param model ProblemDeterminationModel
	 */
	public void setModel(ProblemDeterminationModel model){
		this.model = model;
	}
	
	/**
	 * Get  Model
	 * @return ProblemDeterminationModel
	 */
	public ProblemDeterminationModel getModel(){
		return this.model;
	}
	
	/**
	 * Set the message consumer
	 * 
	 * @param c IConsoleMessageConsumer
	 */
	public void setMsgConsumer(IConsoleMessageConsumer c) {
		msgConsumer = c;
	}
	
	/**
	 * Gets the message consumer
	 * @return IConsoleMessageConsumer
	 */
	public IConsoleMessageConsumer getMsgConsumer() {
		return msgConsumer;
	}
	
	
	/**
	 * method to set the thread signal operations.
	 * 
	 * @param finalizeOperations ProblemDeterminationThreadGUIInterface
	 */
	public void setThreadSignalOperations (ProblemDeterminationThreadGUIInterface finalizeOperations) {
		threadSignalOperations = finalizeOperations;
	}
	
	/**
	 * method to get the thread signal operations.
	 * 
	 * @return ProblemDeterminationThreadGUIInterface
	 */
	public ProblemDeterminationThreadGUIInterface getThreadSignalOperations() {
		return threadSignalOperations;
	}
		
	/**
	 * Copies the files and populates the file list, signalling the GUI before and after.
	 */
	public void run() {
		// Collects the failures of all steps so that one failure does not stop the steps that
		// follow.
		MultipleConsoleExceptions multipleEx = new MultipleConsoleExceptions();
		
		// start thread
		LogUtilities.log(this, "run", "Start thread");
		
		// Signal to the GUI that the copy can start.
		if (getThreadSignalOperations() != null) {
			try {
				getThreadSignalOperations().startThread(this.cmdEvent);
			}
			catch (ConsoleException e) {
				multipleEx.addConsoleException(e);
			}
			catch (MultipleConsoleExceptions e){
				multipleEx.addConsoleException(e.getConsoleExceptions());
			}
			
		}
		
		// do the copy
		LogUtilities.log(this, "run", "Copy data");
		try {
			// The file list is still filled after a failed copy, so the GUI shows whatever files
			// exist.
			getModel().copyFiles();
		}
		catch (ConsoleException e) {
			multipleEx.addConsoleException(e);
		}
		catch (MultipleConsoleExceptions e){
			multipleEx.addConsoleException(e.getConsoleExceptions());
		} catch (LongRunningTaskException e) {
			// This exception is printed only and is not added to the messages passed to the
			// consumer.
			e.printStackTrace();
		}
		
		// retrieve the file list
		LogUtilities.log(this, "run", "populate file list");
		try {
			getModel().populateFileList(getCmdEvent());
		}
		catch (ConsoleException e) {
			multipleEx.addConsoleException(e);
		}
		
		// Signal to the GUI that the copy has finished.
		LogUtilities.log(this, "run", "finalize thread");
		// Runs after both model steps, even if they failed, so the GUI is always told that the
		// work is finished.
		if (getThreadSignalOperations() != null) {
			try {
				getThreadSignalOperations().finishThread();
			}
			catch (ConsoleException e) {
				multipleEx.addConsoleException(e);
			}
			catch (MultipleConsoleExceptions e){
				multipleEx.addConsoleException(e.getConsoleExceptions());
			}
			
		}
		
		// If exceptions encountered, add them to message consumer
		if (multipleEx.getSize() > 0) {
			getMsgConsumer().addMessage(multipleEx);
		}
	}
	
	
	

	private CommandEvent cmdEvent = null;
	private IConsoleMessageConsumer msgConsumer = null;
	private ProblemDeterminationModel model = null;
	private ProblemDeterminationThreadGUIInterface threadSignalOperations = null;
}
