/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.ibm.storage.mdm.dm.coserver;

class DMFabricBean$1 {}
