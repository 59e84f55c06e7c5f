package com.ibm.itcins.mdm;

/**
 * Helper class that the SSL configuration panel declares to the builder so it ships with the
 * installer; no bean calls a member of it.
 */
public class UserAccountConst {
}
