/*
 * Declares an empty package-private class with no fields, constructors or methods.
 */
package com.ibm.storage.console.ess.cs.fc.create;

class CreateFlashCopySelectCommonOptionsStep$1 {}
