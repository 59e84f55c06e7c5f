package com.ibm.storage.console.ess.cs.paths;

/**
 * Package-private class with no fields and no methods.
 */
class LSSTableModel$1 {}
