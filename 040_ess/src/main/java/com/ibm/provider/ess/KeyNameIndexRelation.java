/*
 * Where the cached rows of an association's source class hold one of its key properties.
 */
package com.ibm.provider.ess;

class KeyNameIndexRelation {
    /** Index of the key in the cached row. */
    int iSourceInstanceCacheIndex;
    /** Name of the cached property that holds the key. */
    String sCachedPropertyName;
}
