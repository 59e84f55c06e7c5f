/*
 * Declares an empty package-private class with no fields, constructors or methods.
 */
package com.ibm.storage.ess.ni.client.extensions.services.event;

class NIEventDistributor$1
{
}
