/*
 * Declares a public class with no fields, constructors or methods beyond those inherited from
 * Object.
 */
package com.ibm.storage.console.ess.cfg.essunits;

public class PDDCopyThread {
}
