package com.ibm.storage.console.ess.cfg.openvolumes;

/**
 * Empty synthetic helper class.
 */
class AdvOpsGeneralTab$1 {}
