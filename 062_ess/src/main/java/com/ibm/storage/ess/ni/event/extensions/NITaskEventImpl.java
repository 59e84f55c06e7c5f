/*
 * A task event that takes all its behavior from the base event class and adds no members of its
 * own.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NITaskEvent;
import com.ibm.storage.ess.ni.event.NIEventImpl;

public class NITaskEventImpl extends NIEventImpl
implements NITaskEvent
{

	private static final long serialVersionUID = 1L;
}
