/*
 * Declares an empty package-private class that has no fields and no methods.
 */
package com.ibm.storage.console.ess.cfg.hosts;

class ModifyHostPortsStep$1 {
}
