/*
 * Collects one session's DSCLI termination commands and renders them as text: chsession then
 * rmsession for the main script, rmgmir on its own.
 */
package com.ibm.csm.migration.core.dscli;

import com.ibm.csm.migration.core.CsmCliRender;
import com.ibm.csm.migration.core.SessionManager;

import java.util.HashSet;
import java.util.TreeSet;

public class GmTerminationCli implements CsmCliRender {

	private HashSet chsessionSet = new HashSet();
	private HashSet rmsessionSet = new HashSet();
	private HashSet rmgmirSet = new HashSet();
	
	public void addRmgmir (RemoveGmirCli removeGmir){
	    this.rmgmirSet.add(removeGmir);	
	}

	public void addRmsession (RemoveSessionCli removeSession){
		this.rmsessionSet.add(removeSession);	
	}
	
	public void addChsession (ChangeSessionCli changeSession){
		this.chsessionSet.add(changeSession);	
	}

	public String getCliCommand() {
		StringBuffer buf = new StringBuffer();
		// TreeSet copies sort each group by natural ordering, so elements must be Comparable;
		// chsession always precedes rmsession.
		buf.append(SessionManager.toString(new TreeSet(this.chsessionSet)));
		buf.append(SessionManager.toString(new TreeSet(this.rmsessionSet)));
		return buf.toString();
	}

	public String getTermCliCommand() {
		// Rendered in HashSet iteration order, unsorted.
		return SessionManager.toString(this.rmgmirSet);
	}

	
}
