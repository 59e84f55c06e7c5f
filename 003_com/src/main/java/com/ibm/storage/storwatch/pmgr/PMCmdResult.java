package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.mdm.common.CmdResult;

import java.io.Serializable;

/**
 * This is the base class that is extended for any performance bean result.
 *
 */
public class PMCmdResult
	extends CmdResult
	implements Serializable {}
