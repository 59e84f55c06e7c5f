package com.ibm.storage.ess.ni.event.extensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ibm.storage.ess.ni.application.event.NIEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIEnclosureChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIEnclosureChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIEnclosureCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIEnclosureCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIEnclosureDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIEnclosureDeletedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIEnclosureEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIProblemLogChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIProblemLogChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIProblemLogCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIProblemLogCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIProblemLogDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIProblemLogDeletedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIProblemLogEventListener;
import com.ibm.storage.ess.ni.client.extensions.services.event.NIEventTypeMap;
import com.ibm.storage.ess.ni.event.NIEventImpl;

/**
 * A client registers a listener interface through the event type map; the event it gets back
 * must report that listener first, then its parent's, down to the base listener.
 */
public class NIEventListenerRegistrationTest {

	private static void check(Class listener, Class parentListener, Class eventType) throws Exception {
		NIEventImpl event = NIEventTypeMap.EVENT_TYPE_MAP.getEvent(listener);
		assertTrue(event.getClass().getName(), eventType.isInstance(event));
		Class[] types = event.getListenerTypes();
		assertEquals(3, types.length);
		assertEquals(listener, types[0]);
		assertEquals(parentListener, types[1]);
		assertEquals(NIEventListener.class, types[2]);
	}

	@Test
	public void enclosureAndProblemLogListenersMapToTheirEvents() throws Exception {
		check(NIEnclosureCreatedEventListener.class, NIEnclosureEventListener.class, NIEnclosureCreatedEvent.class);
		check(NIEnclosureChangedEventListener.class, NIEnclosureEventListener.class, NIEnclosureChangedEvent.class);
		check(NIEnclosureDeletedEventListener.class, NIEnclosureEventListener.class, NIEnclosureDeletedEvent.class);
		check(NIProblemLogCreatedEventListener.class, NIProblemLogEventListener.class, NIProblemLogCreatedEvent.class);
		check(NIProblemLogChangedEventListener.class, NIProblemLogEventListener.class, NIProblemLogChangedEvent.class);
		check(NIProblemLogDeletedEventListener.class, NIProblemLogEventListener.class, NIProblemLogDeletedEvent.class);
	}

	@Test
	public void asyncPPRCEventOfAnXRCSessionStillExtracts() {
		byte[] data = new byte[56];
		data[30] = NISessionID.XRC_SESSION;
		NIAsyncPPRCEventImpl event = new NIAsyncPPRCEventImpl();
		event.setData(data);
		assertNotNull(event.getMostRecentCGFailureInfo());
	}
}
