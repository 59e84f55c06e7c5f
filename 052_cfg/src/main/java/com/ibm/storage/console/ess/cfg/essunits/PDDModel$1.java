/*
 * Declares an empty package-private class with no fields, methods or behavior.
 */
package com.ibm.storage.console.ess.cfg.essunits;

class PDDModel$1 {}
