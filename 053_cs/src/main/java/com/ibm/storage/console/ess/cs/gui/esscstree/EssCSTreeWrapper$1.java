/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ibm.storage.console.ess.cs.gui.esscstree;

class EssCSTreeWrapper$1 {}
