/*
 * Keeps an in-memory copy of one database table, keyed by the values of its key columns, and
 * writes each change through to the table. The constructor reads the key and attribute columns of
 * all rows. For each row it stores a Hashtable of attribute name to trimmed string value, under a
 * key made by joining the key values with "+". put updates the row with matching keys or inserts a
 * new one, then replaces the cached entry; delete removes the row from the table and the entry
 * from the cache. Each database step gets its own Database from APIFactory and drops it in a
 * finally block.
 */
package com.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;
import com.ibm.storage.storwatch.core.MessageWriter;
import com.ibm.storage.storwatch.core.MessagesAPI;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

public class DBCache extends Hashtable {
    /**
     * Joins key column values into one Hashtable key; get, put and delete must build keys the same
     * way, so "A" and "B" become "A+B".
     */
    private static final String keyDelimeter = "+";
    /**
     * Stored for null columns when loading. In put, an attribute equal to it means the column is
     * set to SQL null.
     */
    private static final String nullRep = "";
    String dbTable = null;
    /**
     * Attribute column names in constructor order; put pairs its positional values with these
     * names by index.
     */
    String[] Attributes = null;
    /**
     * qrs, rows and db are working state reused by the constructor, put and delete; put and delete
     * are synchronized so their calls do not overlap on it.
     */
    Vector qrs = null;
    int rows = 0;
    Database db = null;
    /**
     * Holds only the table name, in the vector form that dbQuery takes.
     */
    Vector tableVector = new Vector(1);
    /**
     * Key and attribute column names. colVector lists key columns first, then attribute columns,
     * which fixes the column order of each loaded row.
     */
    Vector keyVector = new Vector();
    Vector attrVector = new Vector();
    Vector colVector = new Vector();
    /**
     * Per-call value lists; put and delete clear the ones they use before refilling them.
     */
    Vector keyvVector = new Vector();
    Vector attrvVector = new Vector();
    Vector colvVector = new Vector();
    private MessageWriter messageWriter;

    public static final String copyright =
          "(c) Copyright Example Vendor 2002";

    /**
     * Loads the whole table into the cache. Database failures are logged through the message
     * writer and rethrown as a new DBException carrying the databaseAccessFail text.
     */
    public DBCache(String dbTable, String[] keyAtts, String attList[])
        throws DBException {

        Locale l = APIFactory.getInstalledLocale();
        // Created before the try block because the catch below writes through it.
        messageWriter =
            ((MessagesAPI) APIFactory.getAPI("MessagesAPI")).createMessageWriter(
                l,
                "CORE",
                "com.ibm.storage.storwatch.core.resources.DBCacheMessages");
        // Initialize table for getting
        this.dbTable = dbTable;
        Attributes = attList;
        try {
            db = APIFactory.getDatabase(true);
            tableVector.add(dbTable);
            for (int i = 0; i < keyAtts.length; i++) {
                keyVector.add(keyAtts[i]);
                colVector.add(keyAtts[i]);
            }

            for (int i = 0; i < attList.length; i++) {
                attrVector.add(attList[i]);
                colVector.add(attList[i]);
            }

            // Each returned row is a Vector whose columns follow colVector: key values first, then
            // attributes.
            qrs = db.dbQuery(tableVector, colVector);
            rows = qrs.size();
            // Add the Key, Value to this hashtable
            if (rows > 0) {
                for (int i = 0; i < rows; i++) {
                    // Get the current row from qrs which is in a form of
                    // Vector, and get the key before put into its parent
                    // Hashtable
                    Vector qrVector = (Vector) qrs.get(i);
                    // Key values are trimmed, so with key columns A and B and row values "x " and
                    // "y", the key is "x+y".
                    String key = qrVector.get(0).toString().trim();
                    Hashtable tmp = new Hashtable(attList.length * 2);

                    for (int j = 0; j < keyAtts.length - 1; j++) {
                        key = key + keyDelimeter + qrVector.get(j + 1).toString().trim();
                    }

                    // Put the value into its parent Hashtable
                    for (int j = 0; j < attList.length; j++) {
                        // Attribute j sits after all key columns, so with two keys attribute 0 is
                        // at index 2. Null columns are stored as the empty string, so each
                        // attribute name is present in the row map.
                        if (qrVector.get(keyAtts.length + j) != null) {
                            tmp.put(
                                attList[j],
                                qrVector.get(keyAtts.length + j).toString().trim());
                        } else {
                            tmp.put(attList[j], nullRep);
                        }
                    } // end inner for-loop for attributes

                    // super.put stores the row directly, without the database write done by this
                    // class's put overloads.
                    super.put(key, tmp);

                } // end outer for loop for number of rows
            } // end if

        } catch (DBException e) {
            messageWriter.writeException(e);
            System.out.println("DBException, Create DBCache for table: " + dbTable);
            System.err.println("DBException, Create DBCache for table: " + dbTable);
            e.printStackTrace();
            messageWriter.writeMsg("DBCache.databaseAccessFail", new Object[] { dbTable });
            String errMessage =
                messageWriter.format(
                    "DBCache.databaseAccessFail",
                    new Object[] { dbTable });
            DBException de = new DBException(errMessage);
            throw de;
        } finally {
            // The Database is dropped whether loading succeeded or failed.
            if (db != null) {
                db.dbDrop();
            }
        }
        db = null;
    }


    //a compact single key column constructor
    public DBCache(String dbTable, String key1, String[] attList)
        throws DBException {
        // Delegates with a one-element key array; the two- and three-key forms below do the same.
        this(dbTable, new String[] { key1 }, attList);
    }

    public DBCache(String dbTable, String key1, String key2, String[] attList)
        throws DBException {
        this(dbTable, new String[] { key1, key2 }, attList);
    }

    public DBCache(String dbTable, String key1, String key2, String key3, String[] attList)
        throws DBException {
        this(dbTable, new String[] { key1, key2, key3 }, attList);
    }

    //an arbitrary length add method
    public synchronized void put(String[] keyValues, String[] attList) throws DBException {

        // keyValues must follow the constructor's key columns. attList must follow its attribute
        // order and be no longer than Attributes, since each entry is named by Attributes at the
        // same index. A null entry leaves that column out of the write and out of the cached row;
        // an empty string sets the column to SQL null.
        try {
            keyvVector.clear();
            attrvVector.clear();
            colvVector.clear();

            String key = keyValues[0];
            // The new row map holds only the non-null attributes of this call and replaces the
            // previous cached map for the key.
            Hashtable tmp = new Hashtable(attList.length * 2);
            Vector updAttrVector = new Vector();
            // Insert column names start as a copy of the key column names, matching the key values
            // that open colvVector.
            Vector insColVector = new Vector(keyVector);

            db = APIFactory.getDatabase(true);
            for (int i = 0; i < keyValues.length; i++) {
                keyvVector.add(keyValues[i]);
                colvVector.add(keyValues[i]);
            }
            for (int i = 0; i < attList.length; i++) {
                if (attList[i] != null) {
                    if (!nullRep.equals(attList[i])) {
                        attrvVector.add(attList[i]);
                        colvVector.add(attList[i]);
                    } else { // the case when an update attempts to set the
                        // column value to null
                        attrvVector.add(null);
                        colvVector.add(null);
                    }
                    updAttrVector.add(Attributes[i]);
                    insColVector.add(Attributes[i]);
                    // The cache keeps the empty string as given, matching how the constructor
                    // stores null columns.
                    tmp.put(Attributes[i], attList[i]);
                }
            }

            System.out.println("attr for put method is " + tmp);

            // Looks up rows whose key columns equal keyValues to choose the write: any match means
            // update, none means insert.
            qrs = db.dbQuery(tableVector, null, keyVector, null, keyvVector);
            System.out.println("result set for query database table is " + qrs.size());
            // Update the database table and the hashtable
            if (qrs.size() > 0) {
                // Sets only the named non-null attributes on rows matching the keys; rows records
                // the returned count.
                rows = db.dbUpdate(dbTable, updAttrVector, attrvVector, keyVector, null, keyvVector);

            } else { // For the database table, add a new row
                rows = db.dbInsert(dbTable, insColVector, colvVector);
            }

            // The cache key is joined as in the constructor, but from the untrimmed input values.
            for (int i = 0; i < keyValues.length - 1; i++) {
                key = key + keyDelimeter + keyValues[i + 1];
            }

            super.put(key, tmp);
        } catch (DBException e) {
            // Failures are logged and replaced by a DBException with the databaseUpdateFail text;
            // the cache is left unchanged because super.put comes after the database write.
            messageWriter.writeException(e);
            System.out.println("DBException, Update/add DBCache row for table: " + dbTable);
            System.err.println("DBException, Update/add DBCache row for table: " + dbTable);
            e.printStackTrace();
            messageWriter.writeMsg("DBCache.databaseUpdateFail", new Object[] { dbTable });
            String errMessage =
                messageWriter.format(
                    "DBCache.databaseUpdateFail",
                    new Object[] { dbTable });
            DBException de = new DBException(errMessage);
            throw de;
        } finally {
            if (db != null) {
                db.dbDrop();
            }
        }
        db = null;
    }

    //a compact one column method.
    public synchronized void put(String key1, String[] attList) throws DBException {
        this.put(new String[] { key1 }, attList);
    }

    //A compact 2 column method
    public synchronized void put(String key1, String key2, String[] attList) throws DBException {
        this.put(new String[] { key1, key2 }, attList);
    }

    //A compact 3 column method
    public synchronized void put(String key1, String key2, String key3, String[] attList)
        throws DBException {
        this.put(new String[] { key1, key2, key3 }, attList);
    }

    //a compact single string get method.
    public Hashtable get(String key1) {
        // Returns null when the key is not cached; a lookup must match the trimmed values stored
        // at load time.
        return (Hashtable) super.get(key1);
    }

    //compact 2 string get method
    public Hashtable get(String key1, String key2) {
        // Joins the parts with "+" as when loading, so ("x", "y") finds "x+y".
        return (Hashtable) super.get(key1 + keyDelimeter + key2);
    }

    //compact 3 string get method
    public Hashtable get(String key1, String key2, String key3) {
        return (Hashtable) super.get(key1 + keyDelimeter + key2 + keyDelimeter + key3);
    }

    //an arbitrary length key get method
    public Hashtable get(String[] keyValues) {
        String key = keyValues[0];
        //This for loop assumes that there will be at least one key value.
        for (int i = 0; i < keyValues.length - 1; i++) {
            key = key + keyDelimeter + keyValues[i + 1];
        }
        return (Hashtable) super.get(key);
    }

    //an arbitrary length delete
    public synchronized void delete(String[] keyValues) throws DBException {
        // Deletes table rows whose key columns equal keyValues, then removes the cache entry. The
        // entry is removed even when no row matched. On DBException the cache is unchanged,
        // because the database step comes first.
        try {
            keyvVector.clear();

            System.out.println("before removing, and size is " + this.size());

            String key = keyValues[0];

            db = APIFactory.getDatabase(true);
            for (int i = 0; i < keyValues.length; i++) {
                keyvVector.add(keyValues[i]);
            }
            System.out.println(
                "dbDelte input params are "
                    + dbTable
                    + " and keyvec "
                    + keyVector.size()
                    + " and keyvvec "
                    + keyvVector.size());
            // rows holds the count of deleted rows, used here only for logging.
            rows = db.dbDelete(dbTable, keyVector, null, keyvVector);
            System.out.println("result set for delete database table is " + rows);

            // Delete the row with the specified key in the hashtable
            for (int i = 0; i < keyValues.length - 1; i++) {
                key = key + keyDelimeter + keyValues[i + 1];
            }
            super.remove(key);
            System.out.println("finished removing, and size is " + this.size());
        } catch (DBException e) {
            messageWriter.writeException(e);
            System.out.println("DBException, Delete DBCache row for table: " + dbTable);
            System.err.println("DBException, Delete DBCache row for table: " + dbTable);
            e.printStackTrace();
            messageWriter.writeMsg("DBCache.databaseDeleteFail", new Object[] { dbTable });
            String errMessage =
                messageWriter.format(
                    "DBCache.databaseDeleteFail",
                    new Object[] { dbTable });
            DBException de = new DBException(errMessage);
            throw de;
        } finally {
            if (db != null) {
                db.dbDrop();
            }
        }
        db = null;
    }

    //put in compact 1 input method
    public synchronized void delete(String key1) throws DBException {
        // Wraps the single key into an array; the two- and three-key forms follow the same
        // pattern.
        this.delete(new String[] { key1 });
    }

    //put in compact 2 input method
    public synchronized void delete(String key1, String key2) throws DBException {
        this.delete(new String[] { key1, key2 });
    }
    //put in compact 3 input method

    public synchronized void delete(String key1, String key2, String key3) throws DBException {
        this.delete(new String[] { key1, key2, key3 });
    }

}
