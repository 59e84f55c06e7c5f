/*
 * Stores and retrieves the offline storage configuration model in a database whose columns hold
 * whole Java objects, one table per resource kind. The static block builds numbered DROP and
 * CREATE statements for fifteen tables, keys 0 to 14, rooted at Plexes, then Facilities, then ESS,
 * with the remaining tables hanging off ESS, ExtentPools or StorageEnclosures; generateSchema
 * drops and recreates them in that order. prepareAllStatements turns the inherited INSERT, SELECT,
 * UPDATE and DELETE statement-text maps into cached PreparedStatements, and every per-resource
 * method looks its statement up in those caches by an inherited constant, so the caches must be
 * filled before any of them runs. Child inserts first query the parent's generated key (facility,
 * ESS or enclosure), so a parent must be stored before its children. SQL errors are logged, not
 * thrown; reads return possibly empty lists, and single-object writes report success as a boolean.
 */
package com.ibm.storage.ess.ni.olc;

import com.ibm.storage.ess.ni.application.resource.NIAddressGroup;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIArraySite;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIIOPort;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIOfflineESS;
import com.ibm.storage.ess.ni.application.resource.NIOfflineStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIOfflineStoragePlex;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.resource.NIStorageDeviceFRU;
import com.ibm.storage.ess.ni.application.resource.NIStorageEnclosure;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.identifiers.NIAddressGroupID;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;
import com.ibm.storage.ess.ni.identifiers.NIEnterpriseID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIStoragePlexID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.resource.NILSSVolumeSetImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Utility class to create, read, update and delete tables in any database that
 * is configured for use with OfflineESSConfigurator
 */

public final class NIOlcDatabaseSchemaHelper extends NIOlcDatabaseHelper {

	// note that TABLE_DROP and CREATE are maps keyed by table number. The
	// schema is created from the TABLE_CREATE_DDL map in numerical order.

	/**
	 * DDL to drop the schema.
	 */
	private static HashMap TABLE_DROP_DDL = new HashMap();

	/**
	 * DDL to create the schema. In case the schema is in need of adjustment,
	 * this is the place to do so.
	 */
	private static HashMap TABLE_CREATE_DDL = new HashMap();

	/**
	 * Row count that a single-object insert, modify or delete must report to count as success.
	 * Zero rows (no match) and two rows (an ID matching several rows) both make those methods
	 * return false. The short is widened to int for the comparison.
	 */
	private static short SINGLE_UPDATE = 1;

	static {
		
		// Both DDL maps share one Integer key per table. Each object column is typed by a Java
		// class name, so a row holds a whole serialized configuration object beside its generated
		// key and, for children, its parent's key. Plexes, key 0, is the root and has no foreign
		// key.
		TABLE_DROP_DDL.put(new Integer(0), "DROP TABLE Plexes CASCADE");
		TABLE_CREATE_DDL
				.put(
						new Integer(0),
						"CREATE TABLE Plexes (plex_id INT DEFAULT AUTOINCREMENT,object "
								+ "com.ibm.storage.ess.ni.application.resource.NIStoragePlex NOT NULL,"
								+ "CONSTRAINT plexes_pk PRIMARY KEY (plex_id))");

		// Facilities.plex_id references Plexes, so this table must be created after key 0.
		// createTables relies on key order for that.
		TABLE_DROP_DDL.put(new Integer(1), "DROP TABLE Facilities CASCADE");
		TABLE_CREATE_DDL
				.put(
						new Integer(1),
						"CREATE TABLE Facilities (facility_id INT DEFAULT AUTOINCREMENT,plex_id INT,object "
								+ "com.ibm.storage.ess.ni.application.resource.NIStorageFacility NOT NULL,"
								+ "CONSTRAINT facilities_pk PRIMARY KEY (facility_id),"
								+ "CONSTRAINT facilities_fk FOREIGN KEY (plex_id) REFERENCES Plexes(plex_id) )");
		
		// ESS.facility_id references Facilities. Keys 3 to 9, 11, 12 and 14 all reference
		// ESS(ess_id), so ESS must keep a lower key than every one of them.
		TABLE_DROP_DDL.put(new Integer(2), "DROP TABLE ESS CASCADE");
		TABLE_CREATE_DDL
				.put(
						new Integer(2),
						"CREATE TABLE ESS (ess_id INT DEFAULT AUTOINCREMENT,facility_id INT,object "
								+ "com.ibm.storage.ess.ni.application.resource.NIESS NOT NULL,"
								+ "CONSTRAINT ess_pk PRIMARY KEY (ess_id),"
								+ "CONSTRAINT ess_fk FOREIGN KEY (facility_id) REFERENCES Facilities(facility_id) )");
				
		
		// ArraySites is the first of the per-ESS child tables. insertArraySite fills its ess_id
		// from getEssPrimaryKey, so the ESS row must exist before it is inserted.
		TABLE_DROP_DDL.put(new Integer(3), "DROP TABLE ArraySites CASCADE");
		TABLE_CREATE_DDL
				.put(
						new Integer(3),
						"CREATE TABLE ArraySites (arraysite_id INT DEFAULT AUTOINCREMENT,ess_id INT,object "
								+ "com.ibm.storage.ess.ni.application.resource.NIArraySite NOT NULL,"
								+ "CONSTRAINT arraySites_pk PRIMARY KEY (arraysite_id),"
								+ "CONSTRAINT arraySites_fk FOREIGN KEY (ess_id) REFERENCES ESS(ess_id) )");
				
		TABLE_DROP_DDL.put(new Integer(4), "DROP TABLE IOPorts CASCADE");
		TABLE_CREATE_DDL
				.put(
						new Integer(4),
						"CREATE TABLE IOPorts (ioport_id INT DEFAULT AUTOINCREMENT,ess_id INT,object "
								+ "com.ibm.storage.ess.ni.application.resource.NIIOPort NOT NULL,"
								+ "CONSTRAINT ioports_pk PRIMARY KEY (ioport_id),"
								+ "CONSTRAINT ioports_fk FOREIGN KEY (ess_id) REFERENCES ESS(ess_id) )");
				
		TABLE_DROP_DDL.put(new Integer(5), "DROP TABLE AddressGroups CASCADE");
		TABLE_CREATE_DDL
				.put(
						new Integer(5),
						"CREATE TABLE AddressGroups (addressgroup_id INT DEFAULT AUTOINCREMENT,ess_id INT,object "
								+ "com.ibm.storage.ess.ni.application.resource.NIAddressGroup NOT NULL,"
								+ "CONSTRAINT addressgroups_pk PRIMARY KEY (addressgroup_id),"
								+ "CONSTRAINT addressgroups_fk FOREIGN KEY (ess_id) REFERENCES ESS(ess_id) )");
				
		// LSS differs from the other tables: its id column has no primary key constraint. It also
		// stores the NILSSID object in its own lss_id column and keeps the LSS's volumes as one
		// NILSSVolumeSetImpl in the volumes column. insertLSS binds all four values, and the
		// volume lookups below decode rows as NILSSVolumeSetImpl.
		TABLE_DROP_DDL.put(new Integer(6), "DROP TABLE LSS CASCADE");
		TABLE_CREATE_DDL
				.put(
						new Integer(6),
						"CREATE TABLE LSS (id INT DEFAULT AUTOINCREMENT,ess_id INT,lss_id"
								+ " com.ibm.storage.ess.ni.identifiers.NILSSID NOT NULL,object"
								+ " com.ibm.storage.ess.ni.application.resource.NILSS NOT NULL,"
								+ "volumes com.ibm.storage.ess.ni.resource.NILSSVolumeSetImpl"
								+ " NOT NULL,CONSTRAINT lss_fk FOREIGN KEY (ess_id)"
								+ " REFERENCES ESS(ess_id) )");
		
		TABLE_DROP_DDL.put(new Integer(7), "DROP TABLE Arrays CASCADE");
		TABLE_CREATE_DDL
				.put(
						new Integer(7),
						"CREATE TABLE Arrays (array_id INT DEFAULT AUTOINCREMENT,ess_id INT,object "
								+ "com.ibm.storage.ess.ni.application.resource.NIArray NOT NULL,"
								+ "CONSTRAINT arrays_pk PRIMARY KEY (array_id),"
								+ "CONSTRAINT arrays_fk FOREIGN KEY (ess_id) REFERENCES ESS(ess_id) )");
		
		TABLE_DROP_DDL.put(new Integer(8), "DROP TABLE Ranks CASCADE");
		TABLE_CREATE_DDL
				.put(
						new Integer(8),
						"CREATE TABLE Ranks (rank_id INT DEFAULT AUTOINCREMENT,ess_id INT,object "
								+ "com.ibm.storage.ess.ni.application.resource.NIRank NOT NULL,"
								+ "CONSTRAINT ranks_pk PRIMARY KEY (rank_id),"
								+ "CONSTRAINT ranks_fk FOREIGN KEY (ess_id) REFERENCES ESS(ess_id) )");
		
		TABLE_DROP_DDL.put(new Integer(9), "DROP TABLE ExtentPools CASCADE");
		TABLE_CREATE_DDL
				.put(
						new Integer(9),
						"CREATE TABLE ExtentPools (extentpool_id INT DEFAULT AUTOINCREMENT,ess_id INT,object "
								+ "com.ibm.storage.ess.ni.application.resource.NIExtentPool NOT NULL,"
								+ "CONSTRAINT extentpool_pk PRIMARY KEY (extentpool_id),"
								+ "CONSTRAINT extentpool_fk FOREIGN KEY (ess_id) REFERENCES ESS(ess_id) )");
		

		// note that extentpool FK references an ess entry

		TABLE_DROP_DDL.put(new Integer(10), "DROP TABLE Volumes CASCADE");
		// Volumes references ExtentPools, not ESS, so key 10 must stay after key 9. The volume
		// lookups in this class read volume sets rather than individual NIVolume rows.
		TABLE_CREATE_DDL
				.put(
						new Integer(10),
						"CREATE TABLE Volumes (volume_id INT DEFAULT AUTOINCREMENT,extentpool_id INT,object "
								+ "com.ibm.storage.ess.ni.application.resource.NIVolume NOT NULL,"
								+ "CONSTRAINT volumes_pk PRIMARY KEY (volume_id),"
								+ "CONSTRAINT volumes_fk FOREIGN KEY (extentpool_id)"
								+ " REFERENCES ExtentPools(extentpool_id) )");
		
		TABLE_DROP_DDL.put(new Integer(11), "DROP TABLE SCSIHostPorts CASCADE");
		TABLE_CREATE_DDL
				.put(
						new Integer(11),
						"CREATE TABLE SCSIHostPorts (scsihostport_id INT DEFAULT AUTOINCREMENT,ess_id INT,object "
								+ "com.ibm.storage.ess.ni.application.resource.NISCSIHostPort NOT NULL,"
								+ "CONSTRAINT scsihostports_pk PRIMARY KEY (scsihostport_id),"
								+ "CONSTRAINT scsihostports_fk FOREIGN KEY (ess_id) REFERENCES ESS(ess_id) )");
		
		TABLE_DROP_DDL.put(new Integer(12), "DROP TABLE StorageEnclosures CASCADE");
		TABLE_CREATE_DDL
				.put(
						new Integer(12),
						"CREATE TABLE StorageEnclosures (enclosure_id INT DEFAULT AUTOINCREMENT,ess_id INT,object "
								+ "com.ibm.storage.ess.ni.application.resource.NIStorageEnclosure NOT NULL,"
								+ "CONSTRAINT storageenclosure_pk PRIMARY KEY (enclosure_id),"
								+ "CONSTRAINT storageenclosure_fk FOREIGN KEY (ess_id) REFERENCES ESS(ess_id) )");
		
		// StorageDeviceFRUs references StorageEnclosures, so key 13 follows key 12.
		// insertStorageDeviceFRU finds the enclosure_id by enclosure number and ESS through
		// getEnclosurePrimaryKey.
		TABLE_DROP_DDL.put(new Integer(13), "DROP TABLE StorageDeviceFRUs CASCADE");
		TABLE_CREATE_DDL
				.put(
						new Integer(13),
						"CREATE TABLE StorageDeviceFRUs (device_id INT DEFAULT AUTOINCREMENT,"
								+ "enclosure_id INT,object "
								+ "com.ibm.storage.ess.ni.application.resource.NIStorageDeviceFRU NOT NULL,"
								+ "CONSTRAINT device_pk PRIMARY KEY (device_id),"
								+ "CONSTRAINT device_fk FOREIGN KEY (enclosure_id) "
								+ "REFERENCES StorageEnclosures(enclosure_id) )");
		
		// Last key. createTables reads keys 0 through size-1, so a new table must take the next
		// free key (15) in both maps. A gap would make the lookup return null for one index and
		// leave the highest key unread.
		TABLE_DROP_DDL.put(new Integer(14), "DROP TABLE VolumeGroups CASCADE");
		TABLE_CREATE_DDL
				.put(
						new Integer(14),
						"CREATE TABLE VolumeGroups (volumegroup_id INT DEFAULT AUTOINCREMENT,ess_id INT,object "
								+ "com.ibm.storage.ess.ni.application.resource.NIVolumeGroup NOT NULL,"
								+ "CONSTRAINT volumegroups_pk PRIMARY KEY (volumegroup_id),"
								+ "CONSTRAINT volumegroups_fk FOREIGN KEY (ess_id) REFERENCES ESS(ess_id) )");
		
	}

	/**
	 * Constructor.
	 */
	public NIOlcDatabaseSchemaHelper(Connection con, String type) {
		// Keeps the connection and type in the superclass. The inherited stmt, executeUpdate and
		// executeQuery used below work on that connection.
		super(con, type);
	}

	/**
	 * @see com.ibm.storage.ess.ni.olc.NIOlcDatabaseHelper#prepareAllStatements()
	 */
	protected void prepareAllStatements() {
		// Preparing happens once. The early return fires only when all four caches are non-empty;
		// if any one is empty, every statement is prepared again and the existing entries are
		// overwritten under the same keys.
		if (INSERT_PS.size() > 0 && SELECT_PS.size() > 0 && UPDATE_PS.size() > 0
				&& DELETE_PS.size() > 0) {
			return;
		}
		// Each cached statement is stored under the same Integer key as its SQL text. The
		// per-resource methods later fetch it with new Integer(CONSTANT), which matches because
		// HashMap compares Integer keys by value.
		for (Iterator currentTable = INSERT_DML.keySet().iterator(); currentTable.hasNext();) {
			Integer table = (Integer)currentTable.next();
			INSERT_PS.put(table, prepareStatement((String) INSERT_DML.get(table)));
		}
		NIOlcLogger.info("INSERT SQL statements prepared");
		for (Iterator currentTable = SELECT_DML.keySet().iterator(); currentTable.hasNext();) {
			Integer table = (Integer)currentTable.next();
			SELECT_PS.put(table, prepareStatement((String) SELECT_DML.get(table)));
		}
		NIOlcLogger.info("SELECT SQL statements prepared");
		for (Iterator currentTable = UPDATE_DML.keySet().iterator(); currentTable.hasNext();) {
			Integer table = (Integer)currentTable.next();
			UPDATE_PS.put(table, prepareStatement((String) UPDATE_DML.get(table)));
		}
		NIOlcLogger.info("UPDATE SQL statements prepared");
		for (Iterator currentTable = DELETE_DML.keySet().iterator(); currentTable.hasNext();) {
			Integer table = (Integer)currentTable.next();
			DELETE_PS.put(table, prepareStatement((String) DELETE_DML.get(table)));
		}
		NIOlcLogger.info("DELETE SQL statements prepared");
	}

	/**
	 * In case of regular generate, just do it.
	 * 
	 * @see com.ibm.storage.ess.ni.olc.NIOlcDatabaseHelper#generateSchema()
	 */
	protected boolean generateSchema() {

		NIOlcLogger.info("in regular generate");

		int key = 0;

		// Constraints are disabled so tables can be dropped and recreated while foreign keys
		// between them would otherwise block it. They are re-enabled before returning, whichever
		// way creation went.
		setConstraints("SET CONSTRAINTS ALL DISABLED");

		// The result of dropTables is discarded. Only creation decides the return value, so a drop
		// that fails, for example because a table is absent, does not make generateSchema report
		// failure.
		dropTables();
		boolean created = createTables();

		setConstraints("SET CONSTRAINTS ALL ENABLED");

		// True only if every CREATE statement returned something other than -1.
		return (created);
	}

	/**
	 * Drop all tables that are in the schema.
	 */
	private boolean dropTables() {
		NIOlcLogger.info("Dropping tables");
		boolean success = true;
		// Drops run in the HashMap's iteration order, which is not guaranteed to follow the
		// numeric keys. Each statement carries CASCADE, so dependent objects go with their table.
		for (Iterator current = TABLE_DROP_DDL.values().iterator(); current.hasNext();) {
			// Because of &=, all drops are attempted even after one fails. The method returns
			// false if any returned -1.
			success &= (executeUpdate(stmt, (String)current.next()) != -1);
		}
		return success;
	}

	/**
	 * Create the schema to be used by OfflineESSConfigurator.
	 */
	private boolean createTables() {
		NIOlcLogger.info("Creating tables");
		boolean success = true;
		// Iterates by index rather than over the map so tables are created parent-first. For
		// example, Plexes (0), then Facilities (1), then ESS (2), then its children, so every
		// foreign key target already exists.
		for (int i=0; i<TABLE_CREATE_DDL.size(); i++) {
			// As in dropTables, a failed CREATE does not stop the loop. The remaining tables are
			// still attempted and the overall result becomes false.
			success &= (executeUpdate(stmt, (String) TABLE_CREATE_DDL.get(new Integer(i))) != -1);
		}
		return success;
	}

	/**
	 * Insert storage plex into the database
	 */
	public boolean insertStoragePlex(NIOfflineStoragePlex plex) {
		// Writes a new plex row whose generated key comes from the autoincrement column. The other
		// insert methods follow the same pattern of looking up the cached statement, binding,
		// executing and comparing with SINGLE_UPDATE.
		PreparedStatement ps = (PreparedStatement) INSERT_PS.get(new Integer(INSERT_PLEX));

		try {
			ps.setObject(1, plex);
		} catch (SQLException ioex) {
			// A binding failure is only logged. Execution still proceeds with whatever parameters
			// the statement holds, a pattern every write method in this class shares except
			// modifyArraySite.
			NIOlcLogger.sql("", ioex);
		}

		// Insert, modify and delete methods never call clearParameters, so values bound here
		// remain on the shared statement until the next caller overwrites them.
		boolean stored = executeUpdate(ps) == SINGLE_UPDATE;

		// setKey gets the statement that just ran. It is called whether or not the insert stored a
		// row.
		setKey(ps);
		
		return stored;
	}

	/**
	 * Retrieve storage plex
	 */
	public List getStoragePlex(NIStoragePlexID id) {
		PreparedStatement ps = (PreparedStatement) SELECT_PS.get(new Integer(SELECT_PLEX));
		List plexList = new ArrayList();
		ResultSet rs = null;

		try {
			// The lookup uses the numeric primary key held in the ID. A null id throws
			// NullPointerException, which the SQLException handler does not catch.
			ps.setInt(1, id.getPrimaryKey());
			rs = executeQuery(ps);

			// Only the first row is read, so the list holds zero or one plex. Zero means no row
			// matched or the query failed.
			if (rs.next()) {
				plexList.add((NIOfflineStoragePlex)rs.getObject(1));
			}
			rs.close();
			ps.clearParameters();

		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}

		return plexList;
	}

	/**
	 * Retrieve all storage plexes
	 */
	public List getStoragePlexes(NIEnterpriseID enterpriseID) {
		ResultSet rs;
		PreparedStatement ps = (PreparedStatement)SELECT_PS.get(new Integer(SELECT_PLEXES));
		// SELECT_PLEXES binds no parameters; the enterpriseID argument is not bound. The query
		// runs outside the try block, and each row's first column is cast to NIOfflineStoragePlex.
		rs = executeQuery(ps);
		ArrayList list = new ArrayList();

		try {
			while (rs.next()) {
				list.add((NIOfflineStoragePlex)rs.getObject(1));
			}
			rs.close();
			ps.clearParameters();
		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}

		return list;
	}

	/**
	 * Update storage plex in database
	 */
	public boolean modifyStoragePlex(NIOfflineStoragePlex plex) {
		PreparedStatement ps = (PreparedStatement) UPDATE_PS.get(new Integer(UPDATE_PLEX));

		try {
			ps.setObject(1, plex);
			// Parameter 1 is the replacement object and parameter 2 the plex's numeric primary
			// key. The object's ID must therefore be an NIStoragePlexID carrying the key assigned
			// on insert.
			ps.setInt(2, ((NIStoragePlexID) (plex.getID())).getPrimaryKey());
		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}

		return executeUpdate(ps) == SINGLE_UPDATE;
	}

	/**
	 * Delete StoragePlex from database with NIStoragePlexID
	 */
	public boolean deleteStoragePlex(NIStoragePlexID id) {
		PreparedStatement ps = (PreparedStatement) DELETE_PS.get(new Integer(DELETE_PLEX));

		try {
			// The row is chosen by numeric primary key. The call returns false if no row, or more
			// than one row, was deleted.
			ps.setInt(1, id.getPrimaryKey());
		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}

		return executeUpdate(ps) == SINGLE_UPDATE;
	}

	/*-------------- 
	 * Facility 
	 * -------------*/

	/**
	 * Insert StorageFacility into the database
	 */
	public boolean insertStorageFacility(NIOfflineStorageFacility facility, NIStoragePlexID plexID) {
		PreparedStatement ps = (PreparedStatement) INSERT_PS.get(new Integer(INSERT_FACILITY));

		try {
			// The parent plex key is bound before the facility object. That order has to match the
			// placeholders in the INSERT_FACILITY statement.
			ps.setInt(1, plexID.getPrimaryKey());
			ps.setObject(2, facility);
		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}

		return executeUpdate(ps) == SINGLE_UPDATE;
	}

	/**
	 * Update StorageFacility in the database
	 */
	public boolean modifyStorageFacility(NIOfflineStorageFacility facility) {
		PreparedStatement ps = (PreparedStatement) UPDATE_PS.get(new Integer(UPDATE_FACILITY));

		try {
			ps.setObject(1, facility);
			// The row is located by two values: the numeric key of the facility's parent plex
			// (parameter 2) and the facility ID object itself (parameter 3). The new object is
			// parameter 1.
			ps.setInt(2, ((NIStorageFacilityID) (facility.getID())).getStoragePlex().getPrimaryKey());
			ps.setObject(3, ((NIStorageFacilityID) (facility.getID())));
		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}

		return executeUpdate(ps) == SINGLE_UPDATE;
	}

	/**
	 * Retrieve all StorageFacilities
	 */
	public List getFacilities() {
		// The SELECT_FACILITY_D query takes no parameters. It returns every facility row, cast to
		// NIStorageFacility.
		PreparedStatement ps = (PreparedStatement) SELECT_PS.get(new Integer(SELECT_FACILITY_D));
		ResultSet rs;
		List list = new ArrayList();

		try {
			rs = executeQuery(ps);

			while (rs.next()) {
				list.add((NIStorageFacility)rs.getObject(1));
			}
			rs.close();
			ps.clearParameters();

		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}

		return list;
	}

	/**
	 * Retrieve StorageFacilities that match plexID
	 */
	public List getFacilityByPlex(NIStoragePlexID plexID) {
		PreparedStatement ps = (PreparedStatement) SELECT_PS.get(new Integer(SELECT_FACILITY_A));
		ResultSet rs;
		List list = new ArrayList();

		try {
			// Filters by the parent plex's numeric key. Every matching row is collected.
			ps.setInt(1, plexID.getPrimaryKey());
			rs = executeQuery(ps);

			while (rs.next()) {
				list.add((NIStorageFacility)rs.getObject(1));
			}
			rs.close();
			ps.clearParameters();

		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}

		return list;
	}

	/**
	 * Retrieve StorageFacilities that match ids
	 */
	public List getFacilityByID(NIStorageFacilityID[] ids) {
		PreparedStatement ps = (PreparedStatement) SELECT_PS.get(new Integer(SELECT_FACILITY_B));
		ResultSet rs;
		List list = new ArrayList();

		// Runs one query per requested ID on the same statement. The result follows the order of
		// ids, but IDs with no row are simply missing, so the list can be shorter than the array.
		// A null array throws NullPointerException.
		for (int i = 0; i < ids.length; i++) {
			try {
				ps.setObject(1, ids[i]);
				rs = executeQuery(ps);

				// At most one facility per ID is taken. A duplicate ID in the array yields the
				// same facility twice.
				if (rs.next()) {
					list.add((NIStorageFacility)rs.getObject(1));
				}
				rs.close();
				ps.clearParameters();

			} catch (SQLException ioex) {
				// A failure on one ID is logged inside the loop, so the remaining IDs are still
				// queried.
				NIOlcLogger.sql("", ioex);
			}
		}

		return list;
	}

	/**
	 * Retrieve primary key for an Offline StorageFacility given its
	 * StorageFacilityID (composite key)
	 */
	private int getFacilityPrimaryKey(NIStorageFacilityID facilityID) {
		PreparedStatement ps = (PreparedStatement) SELECT_PS.get(new Integer(SELECT_FACILITY_C));
		ResultSet rs;
		// The result stays -1 when no row matches the composite ID or the query fails. insertEss
		// binds that value directly as facility_id without checking it.
		int parentKey = -1;

		try {
			ps.setObject(1, facilityID);
			rs = executeQuery(ps);

			if (rs.next()) {
				// Column 1 of SELECT_FACILITY_C is read as the facility's numeric key. It becomes
				// the ESS row's facility_id in insertEss.
				parentKey = rs.getInt(1);
			}
			rs.close();
			ps.clearParameters();

		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}

		return parentKey;
	}

	/**
	 * Delete StorageFacility with the specified key
	 */
	public boolean deleteStorageFacility(NIStorageFacilityID id) {
		PreparedStatement ps = (PreparedStatement) DELETE_PS.get(new Integer(DELETE_FACILITY));

		try {
			// Deletion is keyed by both the parent plex's numeric key and the facility ID object,
			// mirroring modifyStorageFacility.
			ps.setInt(1, id.getStoragePlex().getPrimaryKey());
			ps.setObject(2, id);
		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}

		return executeUpdate(ps) == SINGLE_UPDATE;
	}

	/*------------------------
	 * ESS
	 * ------------------------*/
	/**
	 * Insert OfflineESS into the database
	 */
	public boolean insertEss(NIOfflineESS ess) {		

		PreparedStatement ps = (PreparedStatement) INSERT_PS.get(new Integer(INSERT_ESS));
		try {
			// Resolves the parent facility's generated key from the facility ID inside the ESS ID.
			// The facility must therefore already be stored; otherwise -1 is bound.
			ps.setInt(1, getFacilityPrimaryKey(((NIESSID)ess.getID()).getStorageFacility()));

			ps.setObject(2, ess);
		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}

		return executeUpdate(ps) == SINGLE_UPDATE;

	}

	/**
	 * Delete OfflineESS from the database
	 */
	public boolean deleteEss(NIESSID essID) {
		PreparedStatement ps = (PreparedStatement) DELETE_PS.get(new Integer(DELETE_ESS));
		try {
			// Removes only the ESS row. Rows in the child tables keyed by this ESS are removed
			// separately by deleteAllByESS, which does not include the ESS row itself.
			ps.setObject(1, essID);
		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}

		return executeUpdate(ps) == SINGLE_UPDATE;

	}

	/**
	 * Retrieve ESS that match plexID
	 */
	public List getEssByPlex(NIStoragePlexID plexID) {
		PreparedStatement ps = (PreparedStatement) SELECT_PS.get(new Integer(SELECT_ESS_A));
		ResultSet rs;
		List list = new ArrayList();

		try {
			// Filters by the plex's numeric key, so the query must reach ESS rows through their
			// facilities. Every matching row is collected.
			ps.setInt(1, plexID.getPrimaryKey());
			rs = executeQuery(ps);

			while (rs.next()) {
				list.add((NIOfflineESS)rs.getObject(1));
			}
			rs.close();
			ps.clearParameters();

		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}

		return list;
	}

	/**
	 * Retrieve ESS that matches IDs
	 */
	public List getEssByID(NIESSID[] ids) {
		PreparedStatement ps = (PreparedStatement) SELECT_PS.get(new Integer(SELECT_ESS_B));
		ResultSet rs;
		List list = new ArrayList();

		// Same per-ID loop as getFacilityByID: order follows ids, misses are skipped, and one
		// failure does not stop the loop.
		for (int i = 0; i < ids.length; i++) {
			try {
				ps.setObject(1, ids[i]);
				rs = executeQuery(ps);

				if (rs.next()) {
					list.add((NIOfflineESS)rs.getObject(1));
				}
				rs.close();
				ps.clearParameters();

			} catch (SQLException ioex) {
				NIOlcLogger.sql("", ioex);
			}
		}

		return list;
	}

	/**
	 * Retrieve OfflineESS that matches StorageFacilityID
	 * 
	 */
	public List getEssByFacility(NIStorageFacilityID facilityID) {
		PreparedStatement ps = (PreparedStatement) SELECT_PS.get(new Integer(SELECT_ESS_C));
		List list = new ArrayList();
		ResultSet rs;

		try {
			// Unlike getFacilityByPlex, the facility is bound as its ID object, not as a numeric
			// key.
			ps.setObject(1, facilityID);
			rs = executeQuery(ps);
			while (rs.next()) {
				list.add((NIOfflineESS)rs.getObject(1));
			}

			rs.close();
			ps.clearParameters();

		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}

		return list;
	}

	/**
	 * Retrieve ESS primary key given its composite ID
	 */
	private int getEssPrimaryKey(NIESSID essID) {
		PreparedStatement ps = (PreparedStatement) SELECT_PS.get(new Integer(SELECT_ESS_D));
		ResultSet rs;
		// Shared by every ESS child insert (array sites, IO ports, address groups, LSS, arrays,
		// ranks, extent pools, host ports, enclosures, volume groups). It returns -1 when the ESS
		// is not stored or the query fails.
		int parentKey = -1;

		try {
			ps.setObject(1, essID);
			rs = executeQuery(ps);

			if (rs.next()) {
				parentKey = rs.getInt(1);
			}
			rs.close();
			ps.clearParameters();

		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}

		return parentKey;
	}

	/**
	 * Update OfflineESS object
	 */
	public boolean modifyEss(NIOfflineESS ess) {
		PreparedStatement ps = (PreparedStatement) UPDATE_PS.get(new Integer(UPDATE_ESS));

		try {
			ps.setObject(1, ess);
			// The row is chosen by the ESS ID object, not by its numeric key.
			ps.setObject(2, ((NIESSID) (ess.getID())));
		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}

		return executeUpdate(ps) == SINGLE_UPDATE;
	}

	/*------------------------
	 * ArraySites
	 * ------------------------*/
	/**
	 * Insert ArraySite into table
	 */
	public boolean insertArraySite(NIArraySite array) {
		PreparedStatement ps = (PreparedStatement) INSERT_PS.get(new Integer(INSERT_ARRAYSITE));
		try {
			// The int key from getEssPrimaryKey is widened to long by setLong. Other inserts such
			// as insertStorageFacility use setInt for the same kind of column.
			ps.setLong(1, getEssPrimaryKey(((NIArraySiteID)array.getID()).getESS()));
			ps.setObject(2, array);
		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}
		return executeUpdate(ps) == SINGLE_UPDATE;
	}

	/**
	 * Update ArraySite into table
	 */
	public boolean modifyArraySite(NIArraySite array) {
		PreparedStatement ps = (PreparedStatement) UPDATE_PS.get(new Integer(UPDATE_ARRAYSITE));
		boolean success = true;
		try {
			ps.setObject(1, array);
			ps.setObject(2, (NIArraySiteID) array.getID());
			// Unlike the other write methods, execution sits inside the try. A binding failure
			// therefore skips the update entirely and returns false instead of running with stale
			// parameters.
			success &= executeUpdate(ps) == SINGLE_UPDATE;
		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
			// Forces false whether the bind or the execute threw.
			success = false;
		}
		return success;
	}

	/**
	 * Retrieve array sites by ESS
	 */
	public List getArraySitesByESS(NIESSID essID) {
		PreparedStatement ps = (PreparedStatement) SELECT_PS.get(new Integer(SELECT_ARRAYSITE_A));
		List list = new ArrayList();
		ResultSet rs;

		try {
			// Rows are matched by the ESS ID object. All array sites of that ESS are returned.
			ps.setObject(1, essID);
			rs = executeQuery(ps);

			while (rs.next()) {
				list.add((NIArraySite)rs.getObject(1));
			}
			rs.close();
			ps.clearParameters();

		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}

		return list;
	}

	/**
	 * Retrieve ArraySites in the database that matches the specified IDs
	 */
	public List getArraySitesByID(NIArraySiteID[] ids) {
		PreparedStatement ps = (PreparedStatement) SELECT_PS.get(new Integer(SELECT_ARRAYSITE_B));

		ResultSet rs;
		List list = new ArrayList();

		for (int i = 0; i < ids.length; i++) {
			try {
				ps.setObject(1, ids[i]);
				// Binds both the array site ID and its owning ESS ID, so a site is found only
				// under the ESS named in its own ID.
				ps.setObject(2, ids[i].getESS());
				rs = executeQuery(ps);

				if (rs.next()) {
					list.add((NIArraySite)rs.getObject(1));
				}
				rs.close();
				ps.clearParameters();

			} catch (SQLException ioex) {
				NIOlcLogger.sql("", ioex);
			}
		}

		return list;
	}

	/*------------------------
	 * IOPorts
	 * ------------------------*/
	/**
	 * Insert IOPort into table
	 */
	public boolean insertIOPort(NIIOPort port) {
		PreparedStatement ps = (PreparedStatement) INSERT_PS.get(new Integer(INSERT_IOPORT));
		boolean success = true;
		try {
			// Parent lookup as in insertArraySite. The port is bound as the object column and the
			// row's ess_id comes from the port ID's ESS.
			ps.setLong(1, getEssPrimaryKey(((NIIOPortID)port.getID()).getESS()));
			ps.setObject(2, port);
		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}
		return executeUpdate(ps) == SINGLE_UPDATE;
	}

	/**
	 * Retrieve IOPorts for the specified ESS
	 */
	public List getPorts(NIESSID essID) {
		PreparedStatement ps = (PreparedStatement) SELECT_PS.get(new Integer(SELECT_IOPORT_A));

		List list = new ArrayList();
		ResultSet rs;

		try {
			// This overload lists every IO port of one ESS. The array overload below fetches
			// specific ports.
			ps.setObject(1, essID);
			rs = executeQuery(ps);

			while (rs.next()) {
				list.add((NIIOPort)rs.getObject(1));
			}
			rs.close();
			ps.clearParameters();

		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}

		return list;
	}

	/**
	 * Retrieve IOPorts for the specified IDs
	 */
	public List getPorts(NIIOPortID[] ids) {
		PreparedStatement ps = (PreparedStatement) SELECT_PS.get(new Integer(SELECT_IOPORT_B));

		List list = new ArrayList();
		ResultSet rs;

		for (int i = 0; i < ids.length; i++) {
			try {
				ps.setObject(1, ids[i]);
				// As with array sites, both the port ID and its ESS are bound for each lookup.
				ps.setObject(2, ids[i].getESS());
				rs = executeQuery(ps);

				if (rs.next()) {
					NIIOPort pport = ((NIIOPort)rs.getObject(1));
					// A fetched port is kept only when its ID's interface identifier is == to the
					// requested one. A row that matched the query can therefore still be left out
					// of the result.
					if (((NIIOPortID)pport.getID()).getInterfaceIdentifier() == ids[i]
							.getInterfaceIdentifier())
						list.add(pport);
				}
				rs.close();
				ps.clearParameters();

			} catch (SQLException ioex) {
				NIOlcLogger.sql("", ioex);
			}
		}

		return list;
	}

	/**
	 * Update IOPort object
	 */
	public boolean modifyPort(NIIOPort port) {
		PreparedStatement ps = (PreparedStatement) UPDATE_PS.get(new Integer(UPDATE_IOPORT));

		try {
			ps.setObject(1, port);
			// Located by the port's ID object, with the new port object as parameter 1.
			ps.setObject(2, (NIIOPortID) port.getID());
		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}

		return executeUpdate(ps) == SINGLE_UPDATE;
	}

	/*-------------------------
	 * Address Group
	 * -------------------------*/
	/**
	 * Insert AddressGroup into database
	 */
	public boolean insertAddressGroup(NIAddressGroup group) {
		PreparedStatement ps = (PreparedStatement) INSERT_PS.get(new Integer(INSERT_ADDRGROUP));

		try {
			// Parent ESS key resolved first. The address group ID must name an ESS that is already
			// stored.
			ps.setLong(1, getEssPrimaryKey(((NIAddressGroupID)group.getID()).getESS()));
			ps.setObject(2, group);
		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}

		return executeUpdate(ps) == SINGLE_UPDATE;
	}

	/**
	 * Delete AddressGroup from database
	 */
	public boolean deleteAddressGroup(NIAddressGroup group) {
		PreparedStatement ps = (PreparedStatement) DELETE_PS.get(new Integer(DELETE_ADDRGROUP));

		try {
			// Only the group's ID is used. The rest of the group object plays no part in the
			// delete.
			ps.setObject(1, (NIAddressGroupID) group.getID());
		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}

		return executeUpdate(ps) == SINGLE_UPDATE;
	}

	/**
	 * Update AddressGroup in database
	 */
	public boolean modifyAddressGroup(NIAddressGroup group) {
		PreparedStatement ps = (PreparedStatement) UPDATE_PS.get(new Integer(UPDATE_ADDRGROUP));

		try {
			ps.setObject(1, group);
			ps.setObject(2, (NIAddressGroupID) group.getID());
		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}

		return executeUpdate(ps) == SINGLE_UPDATE;
	}

	/**
	 * Retrieve AddressGroups in database that match ESSID
	 */
	public List getAddressGroupsByESS(NIESSID essID) {
		PreparedStatement ps = (PreparedStatement) SELECT_PS.get(new Integer(SELECT_ADDRGRP_A));
		List list = new ArrayList();
		ResultSet rs;

		try {
			ps.setObject(1, essID);
			rs = executeQuery(ps);

			while (rs.next()) {
				list.add((NIAddressGroup)rs.getObject(1));
			}
			rs.close();
			ps.clearParameters();

		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}

		return list;
	}

	/**
	 * Retrieve AddressGroups in database that match AddressGroupIDs
	 */
	public List getAddressGroupsByID(NIAddressGroupID[] ids) {
		PreparedStatement ps = (PreparedStatement) SELECT_PS.get(new Integer(SELECT_ADDRGRP_B));
		List list = new ArrayList();
		ResultSet rs;

		for (int i = 0; i < ids.length; i++) {
			try {
				ps.setObject(1, ids[i]);
				// Binds the group ID and its ESS, the same two-parameter pattern used for array
				// sites, IO ports and host ports.
				ps.setObject(2, ids[i].getESS());
				rs = executeQuery(ps);

				if (rs.next()) {
					list.add((NIAddressGroup)rs.getObject(1));
				}
				rs.close();
				ps.clearParameters();

			} catch (SQLException ioex) {
				NIOlcLogger.sql("", ioex);
			}
		}

		return list;
	}

	/*-------------------------
	 * Logical Subsystem
	 * -------------------------*/
	/**
	 * Insert LSS into database
	 */
	public boolean insertLSS(NILSS lss, NILSSVolumeSetImpl volumeSet) {
		PreparedStatement ps = (PreparedStatement) INSERT_PS.get(new Integer(INSERT_LSS));
		try {			
			// Four values are bound in this order: parent ESS key, the LSS ID object for the
			// separate lss_id column, the LSS object, and its volume set. The order must match the
			// INSERT_LSS placeholders.
			ps.setLong(1, getEssPrimaryKey(((NILSSID)lss.getID()).getESS()));
			ps.setObject(2, lss.getID());
			ps.setObject(3, lss);
			// The volume set is stored in the same row as the LSS. All volume reads below come
			// from this column, so an LSS inserted with an empty set has no retrievable volumes
			// until modifyLSSVolumeSet replaces it.
			ps.setObject(4, volumeSet);
		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}

		return executeUpdate(ps) == SINGLE_UPDATE;
	}

	/**
	 * Update LSS in database
	 */
	public boolean modifyLSS(NILSS lss) {
		PreparedStatement ps = (PreparedStatement) UPDATE_PS.get(new Integer(UPDATE_LSS));

		try {
			// Replaces only the LSS object. The volumes column is left untouched and is changed
			// through modifyLSSVolumeSet.
			ps.setObject(1, lss);
			ps.setObject(2, (NILSSID) lss.getID());
		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}

		return executeUpdate(ps) == SINGLE_UPDATE;
	}

	/**
	 * Update the volume set of an LSS in database
	 */
	public boolean modifyLSSVolumeSet(NILSSID id, NILSSVolumeSetImpl volumeSet) {
		PreparedStatement ps = (PreparedStatement) UPDATE_PS.get(new Integer(UPDATE_LSSVOLUMESET));

		try {
			// Replaces only the volume set of the LSS row whose lss_id matches.
			ps.setObject(1, volumeSet);
			ps.setObject(2, id);
		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}

		return executeUpdate(ps) == SINGLE_UPDATE;
	}

	/**
	 * Delete LSS from database
	 */
	public boolean deleteLSS(NILSS lss) {
		PreparedStatement ps = (PreparedStatement) DELETE_PS.get(new Integer(DELETE_LSS));

		try {
			// Deleting the LSS row also removes its stored volume set, since volumes live in that
			// row.
			ps.setObject(1, (NILSSID) lss.getID());
		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}

		return executeUpdate(ps) == SINGLE_UPDATE;
	}

	/**
	 * Retrieve LSS's that match ESS
	 */
	public List getLogicalSubsystemsByESS(NIESSID essID) {
		PreparedStatement ps = (PreparedStatement) SELECT_PS.get(new Integer(SELECT_LSS_A));
		List list = new ArrayList();
		ResultSet rs;

		try {
			ps.setObject(1, essID);
			rs = executeQuery(ps);

			while (rs.next()) {
				list.add((NILSS)rs.getObject(1));
			}
			rs.close();
			ps.clearParameters();

		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}

		return list;
	}

	/**
	 * Retrieve LSS's that match LSSIDs
	 */
	public List getLogicalSubsystemsByID(NILSSID[] ids) {
		PreparedStatement ps = (PreparedStatement) SELECT_PS.get(new Integer(SELECT_LSS_B));
		List list = new ArrayList();
		ResultSet rs;

		// Per-ID loop with the first row per ID. Unknown IDs are skipped and failures are logged,
		// then the loop continues.
		for (int i = 0; i < ids.length; i++) {
			try {
				ps.setObject(1, ids[i]);
				rs = executeQuery(ps);

				if (rs.next()) {
					list.add((NILSS)rs.getObject(1));
				}
				rs.close();
				ps.clearParameters();

			} catch (SQLException ioex) {
				NIOlcLogger.sql("", ioex);
			}
		}

		return list;
	}
	
	/**
	 * Retrieve the LSSVolumeSet for the given LSSID
	 */
	public NILSSVolumeSetImpl getLSSVolumeSet(NILSSID lssID) {
		PreparedStatement ps = (PreparedStatement) SELECT_PS.get(new Integer(SELECT_LSSVOLUMESET));
		// Starts with an empty set, so callers get an empty NILSSVolumeSetImpl, not null, when the
		// LSS has no row or the query fails. getVolumesByID relies on that when it calls
		// containsVolume.
		NILSSVolumeSetImpl volumeSet = new NILSSVolumeSetImpl();
		ResultSet rs;

		try {
			ps.setObject(1, lssID);		
			rs = executeQuery(ps);

			if (rs.next()) {
				// The stored set replaces the empty default only when a row exists.
				volumeSet = (NILSSVolumeSetImpl)rs.getObject(1);
			}
			rs.close();
			ps.clearParameters();

		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}
		return volumeSet;
	}


	/**
	 * Retrieve LSS's of an ESS, using the CKD or the FB query depending on
	 * the device type.
	 */
	public List getLogicalSubsystemsByESSDevice(NIESSID essID, NIDeviceType type) {
		// A CKD device type selects SELECT_LSS_C1. Any other type, including null (instanceof is
		// false for null), selects SELECT_LSS_C2.
		PreparedStatement ps = (PreparedStatement) SELECT_PS.get(new Integer((type instanceof NIDeviceTypeCKD) ? SELECT_LSS_C1
				: SELECT_LSS_C2));
		List list = new ArrayList();
		ResultSet rs;

		try {
			ps.setObject(1, essID);
			rs = executeQuery(ps);

			while (rs.next()) {
				list.add((NILSS)rs.getObject(1));
			}
			rs.close();
			ps.clearParameters();

		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}

		return list;
	}

	/*-------------------
	 * ARRAY
	 * -------------------*/
	/**
	 * Insert Array into database
	 */
	public boolean insertArray(NIArray array) {
		PreparedStatement ps = (PreparedStatement) INSERT_PS.get(new Integer(INSERT_ARRAY));
		try {
			// Parent ESS key from the array ID, then the array object.
			ps.setLong(1, getEssPrimaryKey(((NIArrayID)array.getID()).getESS()));
			ps.setObject(2, array);
		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}
		return executeUpdate(ps) == SINGLE_UPDATE;
	}

	/**
	 * Update Array in database
	 */
	public boolean modifyArray(NIArray array) {
		PreparedStatement ps = (PreparedStatement) UPDATE_PS.get(new Integer(UPDATE_ARRAY));
		try {
			ps.setObject(1, array);
			ps.setObject(2, (NIArrayID) array.getID());
		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}
		return executeUpdate(ps) == SINGLE_UPDATE;
	}

	/**
	 * Delete array with ID arrayID from database
	 */
	public boolean deleteArray(NIArrayID arrayID) {
		PreparedStatement ps = (PreparedStatement) DELETE_PS.get(new Integer(DELETE_ARRAY));

		try {
			// Deletes by the array ID object. It returns false unless exactly one row went.
			ps.setObject(1, arrayID);
		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}

		return executeUpdate(ps) == SINGLE_UPDATE;
	}

	/**
	 * Retrieve array with ESS essID
	 */
	public List getArraysByESS(NIESSID essID) {
		PreparedStatement ps = (PreparedStatement) SELECT_PS.get(new Integer(SELECT_ARRAY_A));
		List list = new ArrayList();
		ResultSet rs;

		try {
			ps.setObject(1, essID);
			rs = executeQuery(ps);

			while (rs.next()) {
				list.add((NIArray)rs.getObject(1));
			}
			rs.close();
			ps.clearParameters();

		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}

		return list;
	}

	/**
	 * Retrieve arrays with ArrayIDs
	 */
	public List getArraysByID(NIArrayID[] ids) {
		PreparedStatement ps = (PreparedStatement) SELECT_PS.get(new Integer(SELECT_ARRAY_B));
		List list = new ArrayList();
		ResultSet rs;
		// Same per-ID pattern as the other ByID readers: one query per ID, first row only, misses
		// skipped.
		for (int i = 0; i < ids.length; i++) {
			try {

				ps.setObject(1, ids[i]);
				rs = executeQuery(ps);

				if (rs.next()) {
					list.add((NIArray)rs.getObject(1));
				}
				rs.close();
				ps.clearParameters();

			} catch (SQLException ioex) {
				NIOlcLogger.sql("", ioex);
			}
		}

		return list;
	}


	/*-------------------
	 * Ranks
	 * -------------------*/
	/**
	 * Insert Rank into database
	 */
	public boolean insertRank(NIRank rank) {
		PreparedStatement ps = (PreparedStatement) INSERT_PS.get(new Integer(INSERT_RANK));

		try {
			// Parent ESS key from the rank ID, then the rank object.
			ps.setLong(1, getEssPrimaryKey(((NIRankID)rank.getID()).getESS()));
			ps.setObject(2, rank);
		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}

		return executeUpdate(ps) == SINGLE_UPDATE;

	}

	/**
	 * Update Rank in database
	 */
	public boolean modifyRank(NIRank rank) {
		PreparedStatement ps = (PreparedStatement) UPDATE_PS.get(new Integer(UPDATE_RANK));
		try {
			ps.setObject(1, rank);
			ps.setObject(2, (NIRankID) rank.getID());
		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}

		return executeUpdate(ps) == SINGLE_UPDATE;
	}

	/**
	 * Delete Rank with ID rankID from database
	 */
	public boolean deleteRank(NIRankID rankID) {
		PreparedStatement ps = (PreparedStatement) DELETE_PS.get(new Integer(DELETE_RANK));

		try {
			ps.setObject(1, rankID);
		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}

		return executeUpdate(ps) == SINGLE_UPDATE;

	}

	/**
	 * Retrieve list of ranks that matched ESS
	 */
	public List getRanksByESS(NIESSID essID) {
		PreparedStatement ps = (PreparedStatement) SELECT_PS.get(new Integer(SELECT_RANK_A));
		List list = new ArrayList();
		ResultSet rs;

		try {
			ps.setObject(1, essID);
			rs = executeQuery(ps);

			while (rs.next()) {
				list.add((NIRank)rs.getObject(1));
			}
			rs.close();
			ps.clearParameters();

		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}

		return list;
	}

	/**
	 * Retrieve list of ranks that match ExtentPool
	 */
	public List getRanksByExtentPool(NIExtentPoolID poolID) {
		PreparedStatement ps = (PreparedStatement) SELECT_PS.get(new Integer(SELECT_RANK_B));
		List list = new ArrayList();
		ResultSet rs;

		try {
			// Filters ranks by extent pool ID. How a rank row relates to a pool is decided by the
			// SELECT_RANK_B text, since the Ranks table itself only references ESS.
			ps.setObject(1, poolID);
			rs = executeQuery(ps);

			while (rs.next()) {
				list.add((NIRank)rs.getObject(1));
			}
			rs.close();
			ps.clearParameters();

		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}

		return list;
	}

	/**
	 * Retrieve list of ranks that match IDs
	 */
	public List getRanksByID(NIRankID[] ids) {
		PreparedStatement ps = (PreparedStatement) SELECT_PS.get(new Integer(SELECT_RANK_C));
		List list = new ArrayList();
		ResultSet rs;
		// One lookup per rank ID on the shared statement, with results in input order.
		for (int i = 0; i < ids.length; i++) {

			try {

				ps.setObject(1, ids[i]);
				rs = executeQuery(ps);

				if (rs.next()) {
					list.add((NIRank)rs.getObject(1));
				}
				rs.close();
				ps.clearParameters();

			} catch (SQLException ioex) {
				NIOlcLogger.sql("", ioex);
			}
		}

		return list;
	}

	/*-------------------
	 * Extent Pool
	 * -------------------*/
	/**
	 * Helper to retrieve primary key for ExtentPool
	 */
	private int getExtentPoolPrimaryKey(NIExtentPoolID extentPoolID) {
		// Returns the extent pool's numeric key, or -1 when no row matches or the query fails. It
		// follows the same pattern as the ESS and facility key helpers.
		PreparedStatement ps = (PreparedStatement) SELECT_PS.get(new Integer(SELECT_SPOOL_C));
		ResultSet rs;
		int parentKey = -1;

		try {
			ps.setObject(1, extentPoolID);
			rs = executeQuery(ps);
			if (rs.next()) {
				parentKey = rs.getInt(1);
			}
			rs.close();
			ps.clearParameters();
		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}
		return parentKey;
	}

	/**
	 * Insert ExtentPool into database
	 */
	public boolean insertExtentPool(NIExtentPool pool) {
		
		PreparedStatement ps = (PreparedStatement) INSERT_PS.get(new Integer(INSERT_EXTENT_POOL));

		try {
			// The extent pool's parent is the ESS named in its ID. Volumes reference the pool's
			// generated key, so a pool must be stored before any Volumes row that points at it.
			ps.setLong(1, getEssPrimaryKey(((NIExtentPoolID)pool.getID()).getESS()));
			ps.setObject(2, pool);

		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}

		return executeUpdate(ps) == SINGLE_UPDATE;
	}

	/**
	 * Delete Extent Pool from database
	 */
	public boolean deleteExtentPool(NIExtentPool pool) {
		PreparedStatement ps = (PreparedStatement) DELETE_PS.get(new Integer(DELETE_EXTENT_POOL));

		try {
			// Deletes by the pool's ID object only.
			ps.setObject(1, (NIExtentPoolID) pool.getID());
		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}

		return executeUpdate(ps) == SINGLE_UPDATE;
	}

	/**
	 * Update Extent Pool in database
	 */
	public boolean modifyExtentPool(NIExtentPool pool) {
		PreparedStatement ps = (PreparedStatement) UPDATE_PS.get(new Integer(UPDATE_EXTENT_POOL));

		try {
			ps.setObject(1, pool);
			ps.setObject(2, (NIExtentPoolID) pool.getID());
		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}

		return executeUpdate(ps) == SINGLE_UPDATE;
	}

	/**
	 * Retrieve Extent Pool from database matching ESS
	 */
	public List getExtentPoolsByESS(NIESSID essID) {
		PreparedStatement ps = (PreparedStatement) SELECT_PS.get(new Integer(SELECT_SPOOL_A));
		List list = new ArrayList();
		ResultSet rs;

		try {
			ps.setObject(1, essID);
			rs = executeQuery(ps);

			while (rs.next()) {
				list.add((NIExtentPool)rs.getObject(1));
			}
			rs.close();
			ps.clearParameters();

		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}

		return list;
	}

	/**
	 * Retrieve Extent Pool from database matching SpoolID
	 */
	public List getExtentPoolsByID(NIExtentPoolID[] ids) {
		PreparedStatement ps = (PreparedStatement) SELECT_PS.get(new Integer(SELECT_SPOOL_B));
		List list = new ArrayList();
		ResultSet rs;

		// Per-ID lookup with one bound parameter. Order follows ids and misses are dropped.
		for (int i = 0; i < ids.length; i++) {
			try {
				ps.setObject(1, ids[i]);

				rs = executeQuery(ps);

				if (rs.next()) {
					list.add((NIExtentPool)rs.getObject(1));
				}
				rs.close();
				ps.clearParameters();

			} catch (SQLException ioex) {
				NIOlcLogger.sql("", ioex);
			}
		}

		return list;
	}

	/*-------------------
	 * Volume
	 * -------------------*/
	/**
	 * Retrieve List of volumes for ESS
	 */
	public List getVolumesByESS(NIESSID essID) {
		PreparedStatement ps = (PreparedStatement) SELECT_PS.get(new Integer(SELECT_VOLUMES_A));
		List list = new ArrayList();
		ResultSet rs;

		try {
			ps.setObject(1, essID);
			rs = executeQuery(ps);
			while (rs.next()) {
				// Each row is an LSS volume set, not a single volume. For example, an ESS with two
				// LSS rows holding 3 and 5 volumes yields a list of 8.
				NILSSVolumeSetImpl volumeSet = (NILSSVolumeSetImpl)rs.getObject(1);
				// Volumes from all sets are appended in row order. Nothing removes duplicates.
				list.addAll(volumeSet.getVolumes());
			}
			rs.close();
			ps.clearParameters();
		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}
		return list;
	}

	/**
	 * Retrieve List of volumes for VolumeIDs
	 */
	public List getVolumesByID(NIVolumeID[] ids) {
		// Caches each LSS's volume set for the duration of this call, keyed by NILSSID through
		// equals and hashCode. For example, five IDs spread over two LSSs cost two queries instead
		// of five.
		HashMap lssMap = new HashMap();
		List list = new ArrayList();

		for (int i = 0; i < ids.length; i++) {
			NILSSID lssid = ids[i].getLSS();
			NILSSVolumeSetImpl volumeSet;
			// A cached set is reused even if it came back empty. An LSS missing from the database
			// is therefore queried only once.
			if (lssMap.containsKey(lssid)) {
				volumeSet = (NILSSVolumeSetImpl)lssMap.get(lssid);
			} else {
				// get volume set for LSS and add it to the map
				volumeSet = getLSSVolumeSet(lssid);
				lssMap.put(lssid, volumeSet);
			}
			// IDs absent from their LSS's set are skipped silently, so the result can be shorter
			// than ids. Its order follows the input array.
			if (volumeSet.containsVolume(ids[i])) {
				list.add(volumeSet.getVolume(ids[i]));
			}
		}
		return list;
	}

	/**
	 * Retrieve List of volumes for LSS
	 */
	public List getVolumesByLSS(NILSSID lssID) {
		PreparedStatement ps = (PreparedStatement) SELECT_PS.get(new Integer(SELECT_VOLUMES_D));
		// The empty default means an unknown LSS or a failed query yields an empty list instead of
		// null.
		NILSSVolumeSetImpl volumeSet = new NILSSVolumeSetImpl();
		ResultSet rs;

		try {
			ps.setObject(1, lssID);
			rs = executeQuery(ps);

			if (rs.next()) {
				volumeSet = (NILSSVolumeSetImpl)rs.getObject(1);
			}
			rs.close();
			ps.clearParameters();

		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}
		// Copies the set's volumes into a new ArrayList. Only the first matching row is used.
		return new ArrayList(volumeSet.getVolumes());
	}

	/**
	 * Retrieve List of volumes for given ESS
	 */
	public List getVolumesByESSDevice(NIESSID essID, NIDeviceType deviceType) {
		// Same CKD test as getLogicalSubsystemsByESSDevice: CKD selects SELECT_VOLUMES_E1,
		// anything else (including null) selects SELECT_VOLUMES_E2.
		PreparedStatement ps = (PreparedStatement) SELECT_PS.get(new Integer((deviceType instanceof NIDeviceTypeCKD) ? SELECT_VOLUMES_E1
				: SELECT_VOLUMES_E2));
		List list = new ArrayList();
		ResultSet rs;

		try {
			ps.setObject(1, essID);
			rs = executeQuery(ps);
			while (rs.next()) {
				NILSSVolumeSetImpl volumeSet = (NILSSVolumeSetImpl)rs.getObject(1);
				list.addAll(volumeSet.getVolumes());
			}
			rs.close();
			ps.clearParameters();
		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}

		return list;
	}

	/**
	 * Retrieve List of volumes for the same VolumeBase
	 */
	public List getVolumesByBase(NIVolumeID volumeID) {
		PreparedStatement ps = (PreparedStatement) SELECT_PS.get(new Integer(SELECT_VOLUMES_G));
		List list = new ArrayList();
		ResultSet rs;

		try {
			ps.setObject(1, volumeID.getESS());
			// Binds the ESS and the LSS group number taken from the volume's LSS. Every LSS row of
			// that group in the ESS can match, not just the volume's own LSS.
			ps.setInt(2, volumeID.getLSS().getLSSGroupID());
			rs = executeQuery(ps);
			while (rs.next()) {
				NILSSVolumeSetImpl volumeSet = (NILSSVolumeSetImpl)rs.getObject(1);
				// Each matching set contributes the volumes it reports for the given volume
				// number's base. The lists are concatenated across all LSSs in the group.
				list.addAll(volumeSet.getVolumesByBase(volumeID.getVolNumber()));
			}
			rs.close();
			ps.clearParameters();
		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}
		return list;
	}

	/*-------------------
	 * SCSIHostPorts
	 * -------------------*/
	/**
	 * Insert NIScsiHostPort into database
	 */
	public boolean insertSCSIHostPort(NISCSIHostPort port) {
		PreparedStatement ps = (PreparedStatement) INSERT_PS.get(new Integer(INSERT_HOSTPORT));

		try {
			// Parent ESS key from the host port ID, then the port object.
			ps.setLong(1, getEssPrimaryKey(((NISCSIHostPortID)port.getID()).getESS()));
			ps.setObject(2, port);
		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}

		return (executeUpdate(ps) == SINGLE_UPDATE);
	}

	/**
	 * Update SCSIHostPort in database
	 */
	public boolean modifyScsiHostPort(NISCSIHostPort port) {
		PreparedStatement ps = (PreparedStatement) UPDATE_PS.get(new Integer(UPDATE_HOSTPORT));

		try {
			ps.setObject(1, port);
			// Located by the host port ID object. Only the stored object is replaced.
			ps.setObject(2, (NISCSIHostPortID) port.getID());
		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}

		return executeUpdate(ps) == SINGLE_UPDATE;
	}

	/**
	 * Delete ScsiHostPort with portid hostPortID from database
	 */
	public boolean deleteScsiHostPort(NISCSIHostPortID hostPortID) {
		PreparedStatement ps = (PreparedStatement) DELETE_PS.get(new Integer(DELETE_HOSTPORT));

		try {
			// Deletes by host port ID. It returns true only for exactly one removed row.
			ps.setObject(1, hostPortID);
		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}

		return executeUpdate(ps) == SINGLE_UPDATE;
	}

	/**
	 * Retrieve List of SCSIHostPorts that match ESS
	 */
	public List getScsiHostPortsByESS(NIESSID essID) {
		PreparedStatement ps = (PreparedStatement) SELECT_PS.get(new Integer(SELECT_HOSTPORTS_A));
		List list = new ArrayList();
		ResultSet rs;

		try {
			ps.setObject(1, essID);
			rs = executeQuery(ps);

			while (rs.next()) {
				list.add((NISCSIHostPort)rs.getObject(1));
			}
			rs.close();
			ps.clearParameters();
		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}

		return list;
	}

	/**
	 * Retrieve List of SCSIHostPorts that match ESS and username
	 */
	public List getScsiHostPortsByESSUsername(NIESSID essID, String username) {
		PreparedStatement ps = (PreparedStatement) SELECT_PS.get(new Integer(SELECT_HOSTPORTS_B));
		List list = new ArrayList();
		ResultSet rs;

		try {
			// The username is bound first and the ESS second, the reverse of
			// getScsiHostPortsByWWPN. That order has to match the SELECT_HOSTPORTS_B placeholders.
			ps.setString(1, username);
			ps.setObject(2, essID);
			rs = executeQuery(ps);

			while (rs.next()) {
				list.add((NISCSIHostPort)rs.getObject(1));
			}
			rs.close();
			ps.clearParameters();

		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}

		return list;
	}

	/**
	 * Retrieve List of SCSIHostPorts with matching ids
	 */
	public List getScsiHostPortsByID(NISCSIHostPortID[] ids) {
		PreparedStatement ps = (PreparedStatement) SELECT_PS.get(new Integer(SELECT_HOSTPORTS_C));
		List list = new ArrayList();
		ResultSet rs;

		for (int i = 0; i < ids.length; i++) {
			try {
				ps.setObject(1, ids[i]);
				// Binds the port ID and its ESS for each requested port. At most one row is taken
				// per ID.
				ps.setObject(2, ids[i].getESS());
				rs = executeQuery(ps);

				if (rs.next()) {
					list.add((NISCSIHostPort)rs.getObject(1));
				}
				rs.close();
				ps.clearParameters();

			} catch (SQLException ioex) {
				NIOlcLogger.sql("", ioex);
			}
		}

		return list;
	}

	/**
	 * Retrieve List of SCSIHostPorts that match ESS and WWPN
	 */
	public List getScsiHostPortsByWWPN(NIESSID essID, long wwpn) {
		PreparedStatement ps = (PreparedStatement) SELECT_PS.get(new Integer(SELECT_HOSTPORTS_D));
		List list = new ArrayList();
		ResultSet rs;

		try {
			ps.setObject(1, essID);
			// The WWPN is bound as a long after the ESS ID. All ports of that ESS with that WWPN
			// are returned.
			ps.setLong(2, wwpn);
			rs = executeQuery(ps);

			while (rs.next()) {
				list.add((NISCSIHostPort)rs.getObject(1));
			}
			rs.close();
			ps.clearParameters();

		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}

		return list;
	}

	/*-------------------
	 * StorageEnclosure
	 * -------------------*/
	/**
	 * Helper method to retrieve Enclosure primary key from database
	 */
	private int getEnclosurePrimaryKey(int physicalLocation, NIESSID ess) {
		PreparedStatement ps = (PreparedStatement) SELECT_PS.get(new Integer(SELECT_ENCLOSURE_A));
		ResultSet rs;
		// Returns -1 when no enclosure matches or the query fails. insertStorageDeviceFRU binds
		// the value without checking it.
		int primaryKey = -1;

		try {
			// The enclosure is found by its physical location number together with its ESS, so the
			// same location can exist in different ESSs.
			ps.setInt(1, physicalLocation);
			ps.setObject(2, ess);
			rs = executeQuery(ps);
			if (rs.next()) {
				primaryKey = rs.getInt(1);
			}
			rs.close();
			ps.clearParameters();
		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}
		return primaryKey;
	}

	/**
	 * Insert StorageEnclosure into database
	 */
	public boolean insertStorageEnclosure(NIStorageEnclosure enclosure) {
		PreparedStatement ps = (PreparedStatement) INSERT_PS.get(new Integer(INSERT_ENCLOSURE));

		try {
			// Parent ESS key from the enclosure ID. The enclosure must be inserted before any FRU
			// in it, because FRUs look up its generated key.
			ps.setLong(1, getEssPrimaryKey(((NIEnclosureID)enclosure.getID()).getESS()));
			ps.setObject(2, enclosure);
		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}

		return executeUpdate(ps) == SINGLE_UPDATE;
	}

	/**
	 * Retrieve List of StorageEnclosures that match ESS
	 */
	public List getStorageEnclosures(NIESSID essID) {
		PreparedStatement ps = (PreparedStatement) SELECT_PS.get(new Integer(SELECT_ENCLOSURES));
		List encList = new ArrayList();
		ResultSet rs;

		try {
			// Lists every enclosure of one ESS, matched by ESS ID object.
			ps.setObject(1, essID);
			rs = executeQuery(ps);
			while (rs.next()) {
				encList.add((NIStorageEnclosure)rs.getObject(1));
			}
			rs.close();
			ps.clearParameters();
		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}

		return encList;
	}

	/*-------------------
	 * StorageDeviceFRU
	 * -------------------*/
	/**
	 * Insert StorageDeviceFRU into database
	 */
	public boolean insertStorageDeviceFRU(NIStorageDeviceFRU device) {
		PreparedStatement ps = (PreparedStatement) INSERT_PS.get(new Integer(INSERT_FRU));

		try {
			// The parent is found from the device's enclosure number and the ESS of its ID, which
			// makes the enclosure number the physical location key that getEnclosurePrimaryKey
			// queries on.
			ps.setInt(1, getEnclosurePrimaryKey(device.getEnclosureNumber(), device.getID().getESS()));
			ps.setObject(2, device);
		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}

		return executeUpdate(ps) == SINGLE_UPDATE;
	}

	/**
	 * Retrieve List of StorageDeviceFRUs that match ESS
	 */
	public List getStorageDeviceFRUs(NIESSID essID) {
		PreparedStatement ps = (PreparedStatement) SELECT_PS.get(new Integer(SELECT_FRUS));
		List deviceList = new ArrayList();
		ResultSet rs;

		try {
			// Matched by ESS ID even though FRU rows reference enclosures. Reaching the ESS
			// through the enclosure is left to the SELECT_FRUS text.
			ps.setObject(1, essID);
			rs = executeQuery(ps);
			while (rs.next()) {
				deviceList.add((NIStorageDeviceFRU)rs.getObject(1));
			}
			rs.close();
			ps.clearParameters();
		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}

		return deviceList;
	}

	/*-------------------
	 * VolumeGroups
	 * -------------------*/
	/**
	 * Insert VolumeGroup into database
	 */
	public boolean insertVolumeGroup(NIVolumeGroup group) {
		PreparedStatement ps = (PreparedStatement) INSERT_PS.get(new Integer(INSERT_VOLUME_GROUP));
		try {
			// Parent ESS key from the volume group ID, then the group object.
			ps.setLong(1, getEssPrimaryKey(((NIVolumeGroupID)group.getID()).getESS()));
			ps.setObject(2, group);
		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}

		return executeUpdate(ps) == SINGLE_UPDATE;
	}

	/**
	 * Delete VolumeGroup from database
	 */
	public boolean deleteVolumeGroup(NIVolumeGroupID groupID) {
		PreparedStatement ps = (PreparedStatement) DELETE_PS.get(new Integer(DELETE_VOLUME_GROUP));

		try {
			// Deletes by volume group ID, with a single-row success rule.
			ps.setObject(1, groupID);
		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}
		return executeUpdate(ps) == SINGLE_UPDATE;
	}

	/**
	 * Update VolumeGroup in the database
	 */
	public boolean modifyVolumeGroup(NIVolumeGroup group) {
		PreparedStatement ps = (PreparedStatement) UPDATE_PS.get(new Integer(UPDATE_VOLUME_GROUP));
		try {
			ps.setObject(1, group);
			ps.setObject(2, (NIVolumeGroupID)group.getID());
		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}
		return executeUpdate(ps) == SINGLE_UPDATE;

	}

	/**
	 * Retrieve List of VolumeGroups that match ESS
	 */
	public List getVolumeGroupsByESS(NIESSID essID) {
		PreparedStatement ps = (PreparedStatement) SELECT_PS.get(new Integer(SELECT_VOLGRP_A));
		List list = new ArrayList();
		ResultSet rs;

		try {
			// Lists every volume group of the ESS in the order the query returns them.
			ps.setObject(1, essID);
			rs = executeQuery(ps);

			while (rs.next()) {
				list.add((NIVolumeGroup)rs.getObject(1));
			}
			rs.close();
			ps.clearParameters();
		} catch (SQLException ioex) {
			NIOlcLogger.sql("", ioex);
		}
		return list;
	}

	/**
	 * Retrieve List of VolumGroups with matching ids
	 */
	public List getVolumeGroupsByID(NIVolumeGroupID[] ids) {
		PreparedStatement ps = (PreparedStatement) SELECT_PS.get(new Integer(SELECT_VOLGRP_B));
		List list = new ArrayList();
		ResultSet rs;

		// Per-ID loop: first row only, unknown IDs skipped, failures logged, then the loop
		// continues.
		for (int i = 0; i < ids.length; i++) {
			try {
				ps.setObject(1, ids[i]);
				rs = executeQuery(ps);

				if (rs.next()) {
					list.add((NIVolumeGroup)rs.getObject(1));
				}
				rs.close();
				ps.clearParameters();

			} catch (SQLException ioex) {
				NIOlcLogger.sql("", ioex);
			}
		}

		return list;
	}

	/**
	 * Delete everything from database where ESS = essID
	 */
	public boolean deleteAllByESS(NIESSID essID) {
		// Eleven delete statements, run in this array order. FRUs come before enclosures, so FRU
		// rows are gone before the enclosure rows they reference. The ESS row itself and the
		// Volumes table are not in the list.
		PreparedStatement[] ps = {
				(PreparedStatement) DELETE_PS.get(new Integer(DELETE_FRU_BY_ESS)),
				(PreparedStatement) DELETE_PS.get(new Integer(DELETE_ADDRESSGROUPS_BY_ESS)),
				(PreparedStatement) DELETE_PS.get(new Integer(DELETE_ARRAYS_BY_ESS)),
				(PreparedStatement) DELETE_PS.get(new Integer(DELETE_ARRAYSITES_BY_ESS)),
				(PreparedStatement) DELETE_PS.get(new Integer(DELETE_EXTENTPOOLS_BY_ESS)),
				(PreparedStatement) DELETE_PS.get(new Integer(DELETE_ENCLOSURE_BY_ESS)),
				(PreparedStatement) DELETE_PS.get(new Integer(DELETE_HOSTPORT_BY_ESS)),
				(PreparedStatement) DELETE_PS.get(new Integer(DELETE_IOPORTS_BY_ESS)),
				(PreparedStatement) DELETE_PS.get(new Integer(DELETE_LSS_BY_ESS)),
				(PreparedStatement) DELETE_PS.get(new Integer(DELETE_RANKS_BY_ESS)),
				(PreparedStatement) DELETE_PS.get(new Integer(DELETE_VOLUME_GROUP_BY_ESS)), };

		boolean success = true;
		for (int i = 0; i < ps.length; i++) {
			try {
				// Note that each statement takes only the ESS ID.
				ps[i].setObject(1, essID);

			} catch (SQLException ioex) {
				// A binding failure is logged but the statement still executes, with whatever ESS
				// ID was last bound to it.
				NIOlcLogger.sql("", ioex);
			}
			// Any count of zero or more counts as success, since an ESS may have no rows in a
			// table. The first negative result stops the loop, and later statements are not run.
			if (executeUpdate(ps[i]) < 0) {
				success = false;
				break;
			}
		}
		// Deletions that already ran are not undone here when a later statement fails, so false
		// can mean a partly cleared ESS.
		return success;
	}
}
