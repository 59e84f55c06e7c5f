/*
 * Checks the client event extensions from several sides. It covers how the event type map turns a
 * listener interface into an event and that event's three-level listener chain, and how two
 * session member extractors number the sub-events they split from a grouped system event. It also
 * covers which of two ID strings in a created event's raw data becomes its storage server ID,
 * async PPRC data marked as an XRC session, and listener registration on both event services. The
 * last test puts a dynamic proxy in place of the event server so the call made to it can be
 * inspected without a connection.
 */
package com.ibm.storage.ess.ni.event.extensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.List;

import org.junit.Test;

import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.NIEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIConnectionEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIEnclosureChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIEnclosureChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIEnclosureCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIEnclosureCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIEnclosureDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIEnclosureDeletedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIEnclosureEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIManagementConsoleOfflineEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIManagementConsoleOfflineEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIManagementConsoleOnlineEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIManagementConsoleOnlineEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIProblemLogChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIProblemLogChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIProblemLogCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIProblemLogCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIProblemLogDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIProblemLogDeletedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIProblemLogEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NISessionEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NISessionMemberEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageUnitOfflineEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageUnitOfflineEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageUnitOnlineEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageUnitOnlineEventListener;
import com.ibm.storage.ess.ni.client.extensions.services.event.NIEventDistributor;
import com.ibm.storage.ess.ni.client.extensions.services.event.NIEventTypeMap;
import com.ibm.storage.ess.ni.client.services.NIEventServiceImpl;
import com.ibm.storage.ess.ni.communication.extensions.client.NICommunicationClient;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.eventManager.client.NIEventServer;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.identifiers.NIStorageServerID;
import com.ibm.storage.ess.ni.identifiers.NISystemEventID;
import com.ibm.storage.ess.ni.resource.NIGroupedSystemEventImpl;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;

/**
 * A client registers a listener interface through the event type map; the event it gets back
 * must report that listener first, then its parent's, down to the base listener.
 */
public class NIEventListenerRegistrationTest {

	/**
	 * Looks the listener up in the type map, checks the class of the event that comes back, then
	 * checks its listener types in order: the listener itself, its parent, and NIEventListener
	 * last. A chain of any other length fails at once.
	 */
	private static void check(Class listener, Class parentListener, Class eventType) throws Exception {
		NIEventImpl event = NIEventTypeMap.EVENT_TYPE_MAP.getEvent(listener);
		// The returned event's class name is the failure message, so a wrong mapping shows what
		// came back instead.
		assertTrue(event.getClass().getName(), eventType.isInstance(event));
		Class[] types = event.getListenerTypes();
		assertEquals(3, types.length);
		assertEquals(listener, types[0]);
		assertEquals(parentListener, types[1]);
		assertEquals(NIEventListener.class, types[2]);
	}

	/**
	 * Enclosure and problem log listeners each come in created, changed and deleted forms, whose
	 * parent is the family listener.
	 */
	@Test
	public void enclosureAndProblemLogListenersMapToTheirEvents() throws Exception {
		check(NIEnclosureCreatedEventListener.class, NIEnclosureEventListener.class, NIEnclosureCreatedEvent.class);
		check(NIEnclosureChangedEventListener.class, NIEnclosureEventListener.class, NIEnclosureChangedEvent.class);
		check(NIEnclosureDeletedEventListener.class, NIEnclosureEventListener.class, NIEnclosureDeletedEvent.class);
		check(NIProblemLogCreatedEventListener.class, NIProblemLogEventListener.class, NIProblemLogCreatedEvent.class);
		check(NIProblemLogChangedEventListener.class, NIProblemLogEventListener.class, NIProblemLogChangedEvent.class);
		check(NIProblemLogDeletedEventListener.class, NIProblemLogEventListener.class, NIProblemLogDeletedEvent.class);
	}

	/**
	 * All four online and offline listeners share NIConnectionEventListener as their parent,
	 * whether the event concerns a storage unit or a management console.
	 */
	@Test
	public void unitAndConsoleOnlineOfflineListenersMapToTheirEvents() throws Exception {
		check(NIStorageUnitOnlineEventListener.class, NIConnectionEventListener.class, NIStorageUnitOnlineEvent.class);
		check(NIStorageUnitOfflineEventListener.class, NIConnectionEventListener.class, NIStorageUnitOfflineEvent.class);
		check(NIManagementConsoleOnlineEventListener.class, NIConnectionEventListener.class, NIManagementConsoleOnlineEvent.class);
		check(NIManagementConsoleOfflineEventListener.class, NIConnectionEventListener.class, NIManagementConsoleOfflineEvent.class);
	}

	@Test
	public void sessionMemberSubEventsTakeTheIDsReservedForThem() throws Exception {
		// Both extractors get the same bitmap, whose second byte, 3, has two bits set, and each is
		// expected to return exactly two sub-events.
		byte[] bitmap = { 0, 3 };
		NISystemEventExtractor[] extractors = { new NISessionMemberAddedSeExtractor(), new NISessionMemberDeletedSeExtractor() };
		for (NISystemEventExtractor extractor : extractors) {
			// A new parent is built on each pass, so neither extractor sees a parent the other has
			// already used.
			NIGroupedSystemEventImpl parent = new NIGroupedSystemEventImpl(1013, 1,
					new Object[] { new NISessionID(1), new NILSSID(new NIESSID("2107.75ABC01"), 1), 2 },
					new String[] { "1", "01", "2" }, bitmap, 2);
			// The parent takes event number 10; the two sub-events must take 11 and 12, the
			// numbers right after it, in the order returned.
			parent.setID(new NISystemEventID(10));
			List subs = extractor.extractEvents(bitmap, parent);
			assertEquals(2, subs.size());
			assertEquals(11, ((NISystemEventImpl) subs.get(0)).getID().getEventNumber());
			assertEquals(12, ((NISystemEventImpl) subs.get(1)).getID().getEventNumber());
		}
	}

	@Test
	public void storageServerOfAnEventIsKeyedOnItsImage() {
		// The buffer is 20 bytes followed by 184 more. It is zero except for two ID strings, one
		// copied to offset 20 and one to offset 38.
		byte[] data = new byte[20 + 184];
		System.arraycopy("2107.75ZA570".getBytes(), 0, data, 20, 12);
		System.arraycopy("2107.75ZA571".getBytes(), 0, data, 38, 12);
		NIStorageServerCreatedEventImpl event = new NIStorageServerCreatedEventImpl();
		event.setData(data);
		// The resource ID must come from the string at offset 38, not the one at 20, and its ESS
		// prints as "IBM.2107-75ZA571".
		assertEquals("IBM.2107-75ZA571", ((NIStorageServerID) event.getResourceID().getID()).getESS().toString());
	}

	@Test
	public void asyncPPRCEventOfAnXRCSessionStillExtracts() {
		byte[] data = new byte[56];
		// Only the session type byte is set; the rest of the 56 bytes stay zero.
		data[30] = NISessionID.XRC_SESSION;
		NIAsyncPPRCEventImpl event = new NIAsyncPPRCEventImpl();
		event.setData(data);
		// Reading the failure info from an XRC session's data must still return an object.
		assertNotNull(event.getMostRecentCGFailureInfo());
	}

	/**
	 * Implements two listener interfaces at once, with an empty process method, since only
	 * registration is tested.
	 */
	static class SessionAndMemberListener implements NISessionEventListener, NISessionMemberEventListener {
		public void process(NIEvent event) {
		}
	}

	/** Both session listener types map to one old type; unconnected, the add is refused, not thrown. */
	@Test
	public void aListenerOfSessionsAndTheirMembersCanBeAdded() throws Exception {
		assertFalse(new NIEventServiceImpl().addListener(new SessionAndMemberListener()));
	}

	static class EnclosureListener implements NIEnclosureCreatedEventListener {
		public void process(NIEvent event) {
		}
	}

	/**
	 * Declares no listener interface of its own, so its listener type can only be found through
	 * EnclosureListener.
	 */
	static class SubclassedEnclosureListener extends EnclosureListener {
	}

	/** A listener whose listener type comes from its superclass is registered for that type. */
	@Test
	public void aSubclassedListenerIsRegisteredForItsInheritedType() throws Exception {
		// A one-slot array serves as a holder the lambda can write into, since a lambda may only
		// capture effectively final locals.
		final Object[][] sent = new Object[1][];
		// The proxy answers every call with true and keeps the call's second argument as an array,
		// so the test sees what the service sent without a live server.
		NIEventServer server = (NIEventServer) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { NIEventServer.class }, (proxy, method, args) -> { sent[0] = (Object[]) args[1]; return true; });
		NIEventDistributor distributor = new NIEventDistributor();
		try {
			// Written fully qualified because the other NIEventServiceImpl is imported. This
			// service gets a real distributor and an empty client array.
			new com.ibm.storage.ess.ni.client.extensions.services.event.NIEventServiceImpl(null, distributor,
					new NICommunicationClient[0], null).addListener(1, new SubclassedEnclosureListener(), server);
		} finally {
			// The distributor is shut down in finally, so it is stopped even if addListener
			// throws.
			distributor.shutdown();
		}
		// The server must receive a one-element array, showing the inherited listener type was
		// found and passed on.
		assertEquals(1, sent[0].length);
	}
}
