/*
 * One reference of an association class: its property name, the class it points at, that class's
 * key properties and where the cache holds them.
 */
package com.ibm.provider.ess;

import java.util.Vector;

class AssocRefInfo {
    String sPropName;
    String sClassName;
    Vector vClassKeys = new Vector();
    KeyNameIndexRelation ki;
}
