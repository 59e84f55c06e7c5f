package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIAuthenticationPolicyRenamedEvent;

/**
 * Event generated whenever an authentication policy is renamed. The policy name of the event is
 * the new name.
 */
public class NIAuthenticationPolicyRenamedEventImpl
							extends NIAuthenticationPolicyEventImpl
							implements NIAuthenticationPolicyRenamedEvent {

	private static final long serialVersionUID = 1L;

	private String oldName = null;

	/**
	 * @param oldName the name of the policy before the rename
	 * @param newName the name of the policy after the rename
	 */
	public NIAuthenticationPolicyRenamedEventImpl(String oldName, String newName) {
		super(newName);
		this.oldName = oldName;
	}

	public String getOldName() {
		return oldName;
	}

	public String getNewName() {
		return authPolicyName;
	}
}
