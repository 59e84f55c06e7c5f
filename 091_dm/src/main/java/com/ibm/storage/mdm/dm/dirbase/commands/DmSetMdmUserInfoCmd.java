/*
 * Builds a command addressed to "MDMServer" that carries a user name and password wrapped in one
 * DMUserInfo object, and passes its own completion on to an optional listener given at
 * construction.
 */
package com.ibm.storage.mdm.dm.dirbase.commands;

import com.syrerio.twg.libs.Command;
import com.syrerio.twg.libs.CommandCompleteListener;

import java.io.NotSerializableException;

public class DmSetMdmUserInfoCmd extends com.syrerio.twg.libs.Command implements
		com.syrerio.twg.libs.CommandCompleteListener {
	private com.syrerio.twg.libs.CommandCompleteListener commandCompleteListener = null;

	public DmSetMdmUserInfoCmd(String username, String password) {
		this(username, password, null);
	}

	public DmSetMdmUserInfoCmd(String username, String password,
			com.syrerio.twg.libs.CommandCompleteListener commandCompleteListener) {
		super(2112487428L);
		SetDestinationAddress("MDMServer");
		// This object is the registered listener, so the caller's listener always receives this
		// command rather than the argument the base class passes.
		setCommandCompleteListener(this);
		this.commandCompleteListener = commandCompleteListener;
		DMUserInfo ui = new DMUserInfo(username, password);
		try {
			AddObjectAsInputParm(ui);
		} catch (NotSerializableException e) {
		}
	}

	public void CommandComplete(Command command) {
		// A null listener means completion is not reported any further.
		if (commandCompleteListener != null) {
			commandCompleteListener.CommandComplete(this);
		}
	}
}
