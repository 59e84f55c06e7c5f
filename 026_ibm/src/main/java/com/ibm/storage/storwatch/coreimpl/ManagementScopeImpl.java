/*
 * Registers the service types that an application lists in a resource bundle. It reads four
 * parallel arrays and checks every entry before it opens the database, so a bad entry leaves the
 * tables untouched. For each type not yet in CUSRV, it inserts the CUSRV row and replaces the
 * type's CUSPT port row, then commits once for all types. The private helpers prepare a statement,
 * bind the values in order to its question marks, run it and close the statement.
 */
package com.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;
import com.ibm.storage.storwatch.core.ManagementScopeAPI;
import com.ibm.storage.storwatch.core.MessageWriter;
import com.ibm.storage.storwatch.core.MessagesAPI;
import com.ibm.storage.storwatch.core.RegistrationException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Records the services (agent types) an application brings: each service type with its meta tag
 * and display name in CUSRV, and its default port in CUSPT. A type already recorded is kept as it
 * is, so a restart does not undo later changes.
 */
public class ManagementScopeImpl implements ManagementScopeAPI, DBConst {

    private static final String messagesBundleName = "com.ibm.storage.storwatch.core.resources.RegistrationMessages";

    /** service types have 2 to 4 characters, the first 2 uppercase (as in RegistrationImpl) */
    private static final int SERVICELENGTHMIN = 2;
    private static final int SERVICELENGTHMAX = 4;

    private final Locale locale;
    private final MessageWriter messageWriter;

    public ManagementScopeImpl() {
        locale = APIFactory.getInstalledLocale();
        // Messages of this class come from the registration bundle in the installed locale.
        messageWriter = ((MessagesAPI) APIFactory.getAPI("MessagesAPI")).createMessageWriter(locale, SWCS_COMPONENT,
                messagesBundleName);
    }

    /**
     * The four keys name parallel string arrays of the bundle: service type codes, default ports,
     * meta tags and display labels.
     */
    public void addServices(String bundleName, String typeCodesKey, String defaultPortsKey, String metaTagsKey,
            String buiLabelsKey) throws RegistrationException {
        ResourceBundle rb = ResourceBundle.getBundle(bundleName, locale);
        String[] types = rb.getStringArray(typeCodesKey);
        String[] ports = rb.getStringArray(defaultPortsKey);
        String[] tags = rb.getStringArray(metaTagsKey);
        String[] labels = rb.getStringArray(buiLabelsKey);
        // Entry i of each array belongs to type i, so all four must be as long as the type array;
        // otherwise the registration is refused before any type is checked.
        if (ports.length != types.length || tags.length != types.length || labels.length != types.length) {
            throw new RegistrationException(RegistrationException.MISSING_SERVICE_TYPE,
                    messageWriter.format("Registration.managementScope"));
        }
        Integer[] portNumbers = new Integer[types.length];
        for (int i = 0; i < types.length; i++) {
            String type = types[i];
            // For example, ESS and AB12 pass, E is too short, ESSXY is too long, and Ab fails
            // because its first two characters change when uppercased; digits have no case, so E1
            // passes.
            if (type == null || type.length() < SERVICELENGTHMIN || type.length() > SERVICELENGTHMAX
                    || !type.substring(0, SERVICELENGTHMIN).equals(type.substring(0, SERVICELENGTHMIN).toUpperCase())) {
                throw new RegistrationException(RegistrationException.INVALID_SERV_TYPE,
                        messageWriter.format("Registration.wrongLength", new Object[] { messageWriter.format("ServiceType") }));
            }
            try {
                // The text is trimmed first, so " 8080 " gives 8080; text that is not a whole
                // number becomes null and fails the range check below, as do 0 and 65536.
                portNumbers[i] = Integer.valueOf(ports[i].trim());
            } catch (NumberFormatException e) {
                portNumbers[i] = null;
            }
            if (portNumbers[i] == null || portNumbers[i].intValue() < 1 || portNumbers[i].intValue() > 65535) {
                throw new RegistrationException(RegistrationException.INVALID_PORT_NUMBER,
                        messageWriter.format("Registration.managementScope"));
            }
        }

        Database db = null;
        try {
            db = APIFactory.getDatabase(true);
            for (int i = 0; i < types.length; i++) {
                // The type is bound as a parameter; any row returned means the type is already
                // recorded, and none of its three writes run.
                if (!rows(db, "SELECT " + CUSRV_TYPE + " FROM " + CUSRV + " WHERE " + CUSRV_TYPE + " = ?",
                        new Object[] { types[i] }).isEmpty()) {
                    continue;
                }
                update(db, "INSERT INTO " + CUSRV + " (" + CUSRV_TYPE + ", " + CUSRV_METATAG + ", " + CUSRV_NAME
                        + ") VALUES (?, ?, ?)", new Object[] { types[i], tags[i], labels[i] });
                // Deleting any CUSPT rows of the type before the insert leaves exactly one port
                // row for it, even when port rows exist without a CUSRV row.
                update(db, "DELETE FROM " + CUSPT + " WHERE " + CUSPT_TYPE + " = ?", new Object[] { types[i] });
                update(db, "INSERT INTO " + CUSPT + " (" + CUSPT_TYPE + ", " + CUSPT_PORT + ") VALUES (?, ?)",
                        new Object[] { types[i], portNumbers[i] });
            }
            // One commit after the loop; a DBException on any type skips it and goes to the catch
            // below.
            db.dbCommit(true);
        } catch (DBException e) {
            messageWriter.writeException(e);
            // The database failure is written to the message log, and the caller sees the same
            // error code as for mismatched arrays.
            throw new RegistrationException(RegistrationException.MISSING_SERVICE_TYPE,
                    messageWriter.format("Registration.managementScope"));
        } finally {
            if (db != null) {
                // Dropped on success and failure alike; db stays null when getDatabase itself
                // fails.
                db.dbDrop();
            }
        }
    }

    private static Vector rows(Database db, String sql, Object[] values) throws DBException {
        // Closed in finally even when the statement throws, so no statement outlives the call.
        PreparedStatement ps = db.dbPrepStatement(sql);
        try {
            return db.dbQuery(ps, values(values));
        } finally {
            close(ps);
        }
    }

    private static int update(Database db, String sql, Object[] values) throws DBException {
        PreparedStatement ps = db.dbPrepStatement(sql);
        try {
            return db.dbUpdate(ps, values(values));
        } finally {
            close(ps);
        }
    }

    private static Vector values(Object[] values) {
        // Element order follows the array, which must match the order of the question marks in the
        // SQL.
        Vector v = new Vector(values.length);
        for (int i = 0; i < values.length; i++) {
            v.addElement(values[i]);
        }
        return v;
    }

    private static void close(PreparedStatement ps) {
        try {
            ps.close();
        } catch (SQLException e) {
            // already closed
        }
    }
}
