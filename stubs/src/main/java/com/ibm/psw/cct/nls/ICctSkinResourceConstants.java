package com.ibm.psw.cct.nls;

/**
 * Stand-in for the console toolkit's skin-resource constants interface that the skin resource
 * bundles implement; the bundles use none of its members.
 */
public interface ICctSkinResourceConstants {
}
