package COM.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.net.HTMLMetaTags;
import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;
import com.ibm.storage.storwatch.core.DiscoveryHelper;
import com.ibm.storage.storwatch.core.IndexGenerationAPI;
import com.ibm.storage.storwatch.core.RegistrationAPI;
import com.ibm.storage.storwatch.core.Schedule;
import com.ibm.storage.storwatch.core.ScheduledTask;
import com.ibm.storage.storwatch.coreimpl.DBConst;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Vector;

/**
 * The node discovery task (type NDT): asks each address of the node group its schedule's
 * parameters name (the whole management scope, CSIPA, when they name none) for the home page of
 * each service type of CSSTY on its port. A service that answers is recorded for its node
 * (CNODE, CSRVH) and handed with the meta tags of its page to the registered discovery helpers;
 * the run's summary goes to CDSTT and CDSSD.
 */
public class NodeDiscoveryTask implements ScheduledTask, DBConst {
	/** how long a service may take to connect and answer, in milliseconds */
	static final int TIMEOUT = 3000;

	private Schedule schedule;

	private volatile boolean cancelled = false;

	public void init(Schedule schedule) {
		this.schedule = schedule;
	}

	public void cancel() {
		cancelled = true;
	}

	public void run() {
		DiscoveryHelper[] helpers = ((RegistrationAPI)APIFactory.getAPI("RegistrationAPI")).getDiscoveryHelpers();
		if (helpers == null) {
			helpers = new DiscoveryHelper[0];
		}
		for (int i = 0; i < helpers.length; i++) {
			helpers[i].preDiscovery(schedule);
		}
		String group = schedule.getParms() == null ? "" : schedule.getParms().trim();
		Integer seq = schedule.getSeqNum();
		Database db = null;
		try {
			db = APIFactory.getDatabase(true);
			Vector ips = DefineMgmtScopeRequestProc.column(group.length() == 0
				? CoreReqProc.query(db, "SELECT " + CSIPA_IP + " FROM " + CSIPA, new Object[0])
				: CoreReqProc.query(db, "SELECT " + CNGDI_IPADDR + " FROM " + CNGDI + " WHERE " + CNGDI_GROUP + " = ?", new Object[] { group }));
			Vector types = CoreReqProc.query(db, "SELECT " + CSSTY_TYPE + ", " + CSSTY_PORT + " FROM " + CSSTY, new Object[0]);
			int[] found = new int[types.size()];
			int tried = 0, activeNodes = 0, activeServices = 0;
			for (int n = 0; n < ips.size() && !cancelled; n++) {
				tried++;
				InetAddress addr;
				try {
					addr = InetAddress.getByName((String)ips.elementAt(n));
				} catch (IOException e) {
					continue;
				}
				Integer entity = null;
				for (int t = 0; t < types.size() && !cancelled; t++) {
					Vector type = (Vector)types.elementAt(t);
					String serviceType = UserAuthRequestProc.text(type.elementAt(0));
					int port = ((Number)type.elementAt(1)).intValue();
					HTMLMetaTags tags = homePage(addr, port);
					if (tags == null) {
						continue;
					}
					if (entity == null) {
						entity = node(db, addr);
						activeNodes++;
					}
					activeServices++;
					found[t]++;
					CoreReqProc.update(db, "INSERT INTO " + CSRVH + " (" + CSRVH_NODE + ", " + CSRVH_TYPE + ", " + CSRVH_SCHHSEQ + ", " + CSRVH_PORT
						+ ", " + CSRVH_STATUS + ", " + CSRVH_PROTOCOL + ") VALUES (?, ?, ?, ?, ?, ?)",
						new Object[] { entity, serviceType, seq, Integer.valueOf(port), SERVICE_ACTIVE, HTTP_PROTOCOL });
					for (int i = 0; i < helpers.length; i++) {
						helpers[i].foundService(addr, port, DiscoveryHelper.HTTP_PROTOCOL, tags, schedule.getParms(), schedule);
					}
				}
			}
			CoreReqProc.update(db, "INSERT INTO " + CDSTT + " (" + CDSTT_SEQ + ", " + CDSTT_NODETRIED + ", " + CDSTT_SERVPER + ", " + CDSTT_ACTNODE
				+ ", " + CDSTT_ACTSERV + ") VALUES (?, ?, ?, ?, ?)", new Object[] { seq, Integer.valueOf(tried), Integer.valueOf(types.size()),
				Integer.valueOf(activeNodes), Integer.valueOf(activeServices) });
			for (int t = 0; t < types.size(); t++) {
				CoreReqProc.update(db, "INSERT INTO " + CDSSD + " (" + CDSSD_SEQ + ", " + CDSSD_SERVTYPE + ", " + CDSSD_SERVSTAT + ", "
					+ CDSSD_NFOUND + ") VALUES (?, ?, ?, ?)", new Object[] { seq, ((Vector)types.elementAt(t)).elementAt(0),
					found[t] > 0 ? SERVICE_ACTIVE : SERVICE_INACTIVE, Integer.valueOf(found[t]) });
			}
			db.dbCommit(true);
		} catch (DBException e) {
			throw new IllegalStateException(e.getMessage());
		} finally {
			if (db != null) {
				db.dbDrop();
			}
			for (int i = 0; i < helpers.length; i++) {
				helpers[i].postDiscovery(schedule);
			}
		}
	}

	/** the entity number of the node at the address, recorded in CNODE the first time it is found */
	private Integer node(Database db, InetAddress addr) throws DBException {
		Vector rows = CoreReqProc.query(db, "SELECT " + CNODE_ENTITY + " FROM " + CNODE + " WHERE " + CNODE_IP + " = ?",
			new Object[] { addr.getHostAddress() });
		if (!rows.isEmpty()) {
			return Integer.valueOf(((Number)((Vector)rows.elementAt(0)).elementAt(0)).intValue());
		}
		Integer entity = ((IndexGenerationAPI)APIFactory.getAPI("IndexGenerationAPI")).getNextIndex(CIGEN_NODEENTL, db);
		CoreReqProc.update(db, "INSERT INTO " + CNODE + " (" + CNODE_IP + ", " + CNODE_NAME + ", " + CNODE_ENTITY + ") VALUES (?, ?, ?)",
			new Object[] { addr.getHostAddress(), addr.getHostName(), entity });
		return entity;
	}

	/** the meta tags of the page the service at the address and port serves at "/", or null when it does not answer */
	static HTMLMetaTags homePage(InetAddress addr, int port) {
		Socket s = new Socket();
		try {
			s.connect(new InetSocketAddress(addr, port), TIMEOUT);
			s.setSoTimeout(TIMEOUT);
			OutputStream out = s.getOutputStream();
			out.write(("GET / HTTP/1.0\r\nHost: " + addr.getHostAddress() + "\r\n\r\n").getBytes("ISO-8859-1"));
			out.flush();
			return new HTMLMetaTags(new InputStreamReader(s.getInputStream(), "ISO-8859-1"));
		} catch (IOException e) {
			return null;
		} finally {
			try {
				s.close();
			} catch (IOException e) {
				// closed
			}
		}
	}
}
