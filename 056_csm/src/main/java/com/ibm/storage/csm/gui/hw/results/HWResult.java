package com.ibm.storage.csm.gui.hw.results;

import com.ibm.csm.common.results.CmdResult;
import com.ibm.storage.csm.gui.results.GUIResult;

/**
 *
 * The class captures feedback from the Storage Manager
 */

public abstract class HWResult extends GUIResult {

	public HWResult(String msgKey, String[] inserts) {
		super(msgKey, inserts);
	}

	public HWResult(CmdResult result) {
		super(result);
	}

}
