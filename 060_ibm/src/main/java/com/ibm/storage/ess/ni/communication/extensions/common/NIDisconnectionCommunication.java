/*
 * Carries no data of its own; an instance is simply an NILowLevelCommunication.
 */
package com.ibm.storage.ess.ni.communication.extensions.common;

import com.ibm.storage.ess.ni.communication.extensions.NILowLevelCommunication;

public class NIDisconnectionCommunication implements NILowLevelCommunication
{

}
