package com.ibm.storage.mdm.console.dm.groups;

/*
 * Synthetic class for BaseAssociation.
 */
class BaseAssociation$1
{
}
