/*
 * Maps one entity kind onto JDBC statements for a WebSphere resource adapter. Each entity is
 * stored as a row in DMEJB.BASEENTITY joined by a shared DMPRIMARYKEY to a row in
 * DMEJB.DMPHYSICALPACKAGE. The constructor fills a table from function names to numbers, and
 * execute looks up the interaction spec's function name in it and calls the matching method with
 * the input record and the connection. The create, remove and store methods bind positional record
 * elements to prepared statements and run a base-table statement before a subtype-table statement.
 * They turn a zero row count or an SQLException into DataStoreAdapterException. The finders bind
 * one key, run a query and wrap its result set with createCCIRecord, and two more methods add and
 * delete rows of a package-to-storage-pool link table.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.websphere.rsadapter.DataAccessFunctionSet;
import com.ibm.websphere.rsadapter.WSInteractionSpec;
import com.ibm.ws.rsadapter.cci.WSResourceAdapterBase;
import com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

import javax.ejb.NoSuchEntityException;
import javax.resource.ResourceException;
import javax.resource.cci.IndexedRecord;
import javax.resource.cci.Record;

/**
 * Implements the WebSphere Data Access Function Set for the DMPhysicalPackage
 * bean.
 *
 */
public class DMPhysicalPackageBeanFunctionSet_06bbc440 extends
        WSResourceAdapterBase implements DataAccessFunctionSet
{

    /**
     * Inserts one entity as two rows that share the key from input element 0. The base row gets
     * the path from element 1 and a fixed discriminator; the subtype row gets elements 2 through
     * 17 and element 19. Elements 3, 4, 5, 14 and 17 must be non-null Booleans because they are
     * unboxed without a null check; a null there throws NullPointerException, which the
     * SQLException handler does not catch.
     */
    public void Create(IndexedRecord input, Object connection,
            WSInteractionSpec interactionSpec) throws DataStoreAdapterException
    {
        // Base-table insert whose three placeholders are, in order, the key, the path and the
        // discriminator.
        final String INSERT1 = "INSERT INTO DMEJB.BASEENTITY (DMPRIMARYKEY, CIMOBJECTPATH, DISCRIM_BASEENTITY) VALUES (?, ?, ?)";
        // Eighteen placeholders in the listed column order: parameter 1 is the key and parameters
        // 2 to 18 follow the columns, so each record element must be bound to the position of its
        // column in this list.
        final String INSERT2 = "INSERT INTO DMEJB.DMPHYSICALPACKAGE (DMPRIMARYKEY, REMOVALCONDITIONS, REMOVABLE, REPLACEABLE, HOTSWAPPABLE, HEIGHT, WIDTH, WEIGHT, TAG, ELEMENTNAME, MANUFACTURER, MODEL, OTHERIDENTIFYINGINFO, POWEREDON, NAME, DEPTH, CANBEFRUED, DMSTORAGECONTROLLERPK) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        PreparedStatement jdbcPreparedStatement = null;
        try
        {
            // prepareStatement comes from WSResourceAdapterBase and is always paired with
            // returnPreparedStatement in this class, never with a direct close.
            jdbcPreparedStatement = prepareStatement(connection, INSERT1);
            // IndexedRecord is a java.util.List, so input.get here and the (List) cast below read
            // the same element; a null key is bound as a VARCHAR SQL NULL instead of failing at
            // this point.
            if (input.get(0) != null)
            {
                jdbcPreparedStatement.setString(1,
                        (String) ((List) input).get(0));
            }
            else
            {
                jdbcPreparedStatement.setNull(1, java.sql.Types.VARCHAR);
            }
            // Element 1 is used only for the base table; the subtype insert skips it and resumes
            // at element 2.
            if (input.get(1) != null)
            {
                jdbcPreparedStatement.setString(2,
                        (String) ((List) input).get(1));
            }
            else
            {
                jdbcPreparedStatement.setNull(2, java.sql.Types.VARCHAR);
            }
            // discriminator value for this bean type
            jdbcPreparedStatement.setString(3, "DMPhysicalPackage");
            // executeUpdate returns the number of rows inserted, which for this single-row VALUES
            // insert is expected to be 1.
            final int rowCount1 = jdbcPreparedStatement.executeUpdate();
            // A zero count is reported like a missing entity: a NoSuchEntityException wrapped in
            // DataStoreAdapterException with the DSA_ERROR key and this class.
            if (rowCount1 == 0)
            {
                throw new DataStoreAdapterException(
                        "DSA_ERROR",
                        new NoSuchEntityException(), this.getClass());
            }
            // The first statement is handed back before the second is prepared; setting the
            // variable to null keeps the finally block from returning the same statement a second
            // time if anything below throws.
            returnPreparedStatement(connection, jdbcPreparedStatement);
            jdbcPreparedStatement = null;

            // If this second insert fails, the base row written above is not removed by this
            // method.
            jdbcPreparedStatement = prepareStatement(connection, INSERT2);
            // The subtype row takes the same key as the base row, which is what the finders' join
            // on DMPRIMARYKEY relies on to pair them.
            if (((List) input).get(0) != null)
            {
                jdbcPreparedStatement.setString(1,
                        (String) ((List) input).get(0));
            }
            else
            {
                jdbcPreparedStatement.setNull(1, java.sql.Types.VARCHAR);
            }
            // Element 2 is an Integer for REMOVALCONDITIONS; a null element binds an INTEGER SQL
            // NULL.
            if (((List) input).get(2) != null)
            {
                jdbcPreparedStatement.setInt(2,
                        (Integer) ((List) input).get(2));
            }
            else
            {
                jdbcPreparedStatement.setNull(2, java.sql.Types.INTEGER);
            }
            // Booleans are stored as small integers: TRUE binds 1 and FALSE binds 0, so
            // Boolean.TRUE at element 3 writes REMOVABLE = 1.
            if (((Boolean) ((List) input).get(3)).booleanValue())
            {
                jdbcPreparedStatement.setShort(3, (short) 1);
            }
            else
            {
                jdbcPreparedStatement.setShort(3, (short) 0);
            }
            // REPLACEABLE from element 4, using the same 1/0 encoding and the same non-null
            // requirement.
            if (((Boolean) ((List) input).get(4)).booleanValue())
            {
                jdbcPreparedStatement.setShort(4, (short) 1);
            }
            else
            {
                jdbcPreparedStatement.setShort(4, (short) 0);
            }
            // HOTSWAPPABLE from element 5, using the same 1/0 encoding.
            if (((Boolean) ((List) input).get(5)).booleanValue())
            {
                jdbcPreparedStatement.setShort(5, (short) 1);
            }
            else
            {
                jdbcPreparedStatement.setShort(5, (short) 0);
            }
            // Elements 6, 7 and 8 are Floats for HEIGHT, WIDTH and WEIGHT, and a null binds a REAL
            // SQL NULL; in this insert the parameter index equals the record index for elements 2
            // through 17.
            if (((List) input).get(6) != null)
            {
                jdbcPreparedStatement.setFloat(6,
                        (Float) ((List) input).get(6));
            }
            else
            {
                jdbcPreparedStatement.setNull(6, java.sql.Types.REAL);
            }
            if (((List) input).get(7) != null)
            {
                jdbcPreparedStatement.setFloat(7,
                        (Float) ((List) input).get(7));
            }
            else
            {
                jdbcPreparedStatement.setNull(7, java.sql.Types.REAL);
            }
            if (((List) input).get(8) != null)
            {
                jdbcPreparedStatement.setFloat(8,
                        (Float) ((List) input).get(8));
            }
            else
            {
                jdbcPreparedStatement.setNull(8, java.sql.Types.REAL);
            }
            // Elements 9 to 13 are Strings bound at the same positions to TAG, ELEMENTNAME,
            // MANUFACTURER, MODEL and OTHERIDENTIFYINGINFO.
            if (((List) input).get(9) != null)
            {
                jdbcPreparedStatement.setString(9,
                        (String) ((List) input).get(9));
            }
            else
            {
                jdbcPreparedStatement.setNull(9, java.sql.Types.VARCHAR);
            }
            if (((List) input).get(10) != null)
            {
                jdbcPreparedStatement.setString(10,
                        (String) ((List) input).get(10));
            }
            else
            {
                jdbcPreparedStatement.setNull(10, java.sql.Types.VARCHAR);
            }
            if (((List) input).get(11) != null)
            {
                jdbcPreparedStatement.setString(11,
                        (String) ((List) input).get(11));
            }
            else
            {
                jdbcPreparedStatement.setNull(11, java.sql.Types.VARCHAR);
            }
            if (((List) input).get(12) != null)
            {
                jdbcPreparedStatement.setString(12,
                        (String) ((List) input).get(12));
            }
            else
            {
                jdbcPreparedStatement.setNull(12, java.sql.Types.VARCHAR);
            }
            if (((List) input).get(13) != null)
            {
                jdbcPreparedStatement.setString(13,
                        (String) ((List) input).get(13));
            }
            else
            {
                jdbcPreparedStatement.setNull(13, java.sql.Types.VARCHAR);
            }
            // POWEREDON from element 14, again stored as 1 or 0 and unboxed directly.
            if (((Boolean) ((List) input).get(14)).booleanValue())
            {
                jdbcPreparedStatement.setShort(14, (short) 1);
            }
            else
            {
                jdbcPreparedStatement.setShort(14, (short) 0);
            }
            // NAME from element 15 as a String.
            if (((List) input).get(15) != null)
            {
                jdbcPreparedStatement.setString(15,
                        (String) ((List) input).get(15));
            }
            else
            {
                jdbcPreparedStatement.setNull(15, java.sql.Types.VARCHAR);
            }
            // DEPTH from element 16 as a Float.
            if (((List) input).get(16) != null)
            {
                jdbcPreparedStatement.setFloat(16,
                        (Float) ((List) input).get(16));
            }
            else
            {
                jdbcPreparedStatement.setNull(16, java.sql.Types.REAL);
            }
            // CANBEFRUED from element 17, stored as 1 or 0.
            if (((Boolean) ((List) input).get(17)).booleanValue())
            {
                jdbcPreparedStatement.setShort(17, (short) 1);
            }
            else
            {
                jdbcPreparedStatement.setShort(17, (short) 0);
            }
            // The last parameter, DMSTORAGECONTROLLERPK, is bound from element 19, so parameter 18
            // takes index 19 and this method does not read element 18.
            if (((List) input).get(19) != null)
            {
                jdbcPreparedStatement.setString(18,
                        (String) ((List) input).get(19));
            }
            else
            {
                jdbcPreparedStatement.setNull(18, java.sql.Types.VARCHAR);
            }
            final int rowCount2 = jdbcPreparedStatement.executeUpdate();
            // A zero count on the subtype insert raises the same wrapped NoSuchEntityException,
            // after the base row has already been inserted.
            if (rowCount2 == 0)
            {
                throw new DataStoreAdapterException(
                        "DSA_ERROR",
                        new NoSuchEntityException(), this.getClass());
            }
        }
        catch (SQLException e)
        {
            // Any SQLException from preparing, binding or executing either statement is rethrown
            // wrapped with DSA_ERROR, and the finally block then returns whatever statement is
            // still held.
            throw new DataStoreAdapterException(
                    "DSA_ERROR", e, this
                            .getClass());
        }
        finally
        {
            // An error while returning the statement is swallowed so that it cannot replace the
            // exception or the normal return already in progress.
            try
            {
                // A null here means either that preparing failed or that the statement was already
                // returned between the two steps.
                if (jdbcPreparedStatement != null)
                {
                    returnPreparedStatement(connection, jdbcPreparedStatement);
                }
            }
            catch (SQLException e)
            {
            }
        }
    }

    /**
     * Deletes the entity with the key in element 0, base table first and then subtype table, each
     * with its own statement. Either delete matching no row throws DataStoreAdapterException
     * wrapping NoSuchEntityException, so a key present in only one table fails. If the base delete
     * succeeds and the subtype delete finds nothing, this method does not undo the base delete.
     */
    public void Remove(IndexedRecord input, Object connection,
            WSInteractionSpec interactionSpec) throws DataStoreAdapterException
    {
        final String DELETE1 = "DELETE FROM DMEJB.BASEENTITY  WHERE DMPRIMARYKEY = ?";
        final String DELETE2 = "DELETE FROM DMEJB.DMPHYSICALPACKAGE  WHERE DMPRIMARYKEY = ?";
        PreparedStatement jdbcPreparedStatement = null;
        try
        {
            jdbcPreparedStatement = prepareStatement(connection, DELETE1);
            // A null key binds SQL NULL; in SQL, a comparison with NULL matches no row, so the
            // count is zero and the method throws NoSuchEntityException.
            if (input.get(0) != null)
            {
                jdbcPreparedStatement.setString(1,
                        (String) ((List) input).get(0));
            }
            else
            {
                jdbcPreparedStatement.setNull(1, java.sql.Types.VARCHAR);
            }
            // The count is the number of base rows removed for that key.
            final int rowCount1 = jdbcPreparedStatement.executeUpdate();
            if (rowCount1 == 0)
            {
                throw new DataStoreAdapterException(
                        "DSA_ERROR",
                        new NoSuchEntityException(), this.getClass());
            }
            // The base-table statement is released, and the variable is cleared, before the
            // subtype delete so that the finally block does not return it twice.
            returnPreparedStatement(connection, jdbcPreparedStatement);
            jdbcPreparedStatement = null;

            // The second delete binds the same element 0 key, so both tables are matched on the
            // same DMPRIMARYKEY.
            jdbcPreparedStatement = prepareStatement(connection, DELETE2);
            if (input.get(0) != null)
            {
                jdbcPreparedStatement.setString(1,
                        (String) ((List) input).get(0));
            }
            else
            {
                jdbcPreparedStatement.setNull(1, java.sql.Types.VARCHAR);
            }
            final int rowCount2 = jdbcPreparedStatement.executeUpdate();
            // Zero rows here means the subtype row was missing even though the base row was just
            // deleted.
            if (rowCount2 == 0)
            {
                throw new DataStoreAdapterException(
                        "DSA_ERROR",
                        new NoSuchEntityException(), this.getClass());
            }
        }
        catch (SQLException e)
        {
            // SQL failures from either delete are wrapped the same way as in Create.
            throw new DataStoreAdapterException(
                    "DSA_ERROR", e, this
                            .getClass());
        }
        finally
        {
            // Cleanup failures are ignored so that the original outcome is what reaches the
            // caller.
            try
            {
                if (jdbcPreparedStatement != null)
                {
                    returnPreparedStatement(connection, jdbcPreparedStatement);
                }
            }
            catch (SQLException e)
            {
            }
        }
    }

    /**
     * Rewrites every mapped column of an existing entity keyed by element 0, using the same record
     * layout as Create. Because the key moves to the last placeholder of each UPDATE, every
     * subtype parameter index is one less than its record index. For example, element 6 (HEIGHT)
     * binds to parameter 5 here but to parameter 6 in Create, and element 19 binds to 17. The
     * discriminator is reset to the fixed value on every store.
     */
    public void Store(IndexedRecord input, Object connection,
            WSInteractionSpec interactionSpec) throws DataStoreAdapterException
    {
        // The placeholder order is path, discriminator, key, so element 1 goes to parameter 1 and
        // element 0 goes to parameter 3.
        final String UPDATE1 = "UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ? WHERE DMPRIMARYKEY = ?";
        // Seventeen SET placeholders come first, then the key in the WHERE clause as parameter 18.
        final String UPDATE2 = "UPDATE DMEJB.DMPHYSICALPACKAGE  SET REMOVALCONDITIONS = ?, REMOVABLE = ?, REPLACEABLE = ?, HOTSWAPPABLE = ?, HEIGHT = ?, WIDTH = ?, WEIGHT = ?, TAG = ?, ELEMENTNAME = ?, MANUFACTURER = ?, MODEL = ?, OTHERIDENTIFYINGINFO = ?, POWEREDON = ?, NAME = ?, DEPTH = ?, CANBEFRUED = ?, DMSTORAGECONTROLLERPK = ? WHERE DMPRIMARYKEY = ?";
        PreparedStatement jdbcPreparedStatement = null;
        try
        {
            jdbcPreparedStatement = prepareStatement(connection, UPDATE1);
            // The key is bound to the WHERE placeholder, position 3, not to position 1 as in
            // Create.
            if (input.get(0) != null)
            {
                jdbcPreparedStatement.setString(3,
                        (String) ((List) input).get(0));
            }
            else
            {
                jdbcPreparedStatement.setNull(3, java.sql.Types.VARCHAR);
            }
            // The path from element 1 fills the first SET placeholder; a null writes SQL NULL into
            // CIMOBJECTPATH.
            if (input.get(1) != null)
            {
                jdbcPreparedStatement.setString(1,
                        (String) ((List) input).get(1));
            }
            else
            {
                jdbcPreparedStatement.setNull(1, java.sql.Types.VARCHAR);
            }
            // discriminator value for this bean type
            jdbcPreparedStatement.setString(2, "DMPhysicalPackage");
            final int rowCount1 = jdbcPreparedStatement.executeUpdate();
            // Zero rows means no base row has that key; the exception stops the method before the
            // subtype update is run.
            if (rowCount1 == 0)
            {
                throw new DataStoreAdapterException(
                        "DSA_ERROR",
                        new NoSuchEntityException(), this.getClass());
            }
            // The statement is released and the variable cleared before the second statement is
            // prepared, as in Create.
            returnPreparedStatement(connection, jdbcPreparedStatement);
            jdbcPreparedStatement = null;

            jdbcPreparedStatement = prepareStatement(connection, UPDATE2);
            // The key goes to the final placeholder, 18, in the WHERE clause.
            if (((List) input).get(0) != null)
            {
                jdbcPreparedStatement.setString(18,
                        (String) ((List) input).get(0));
            }
            else
            {
                jdbcPreparedStatement.setNull(18, java.sql.Types.VARCHAR);
            }
            // Element 2 binds to parameter 1 (REMOVALCONDITIONS); from here on each parameter is
            // the record index minus one.
            if (((List) input).get(2) != null)
            {
                jdbcPreparedStatement.setInt(1,
                        (Integer) ((List) input).get(2));
            }
            else
            {
                jdbcPreparedStatement.setNull(1, java.sql.Types.INTEGER);
            }
            // Elements 3, 4 and 5 go to parameters 2, 3 and 4 as 1 or 0 and must be non-null
            // Booleans.
            if (((Boolean) ((List) input).get(3)).booleanValue())
            {
                jdbcPreparedStatement.setShort(2, (short) 1);
            }
            else
            {
                jdbcPreparedStatement.setShort(2, (short) 0);
            }
            if (((Boolean) ((List) input).get(4)).booleanValue())
            {
                jdbcPreparedStatement.setShort(3, (short) 1);
            }
            else
            {
                jdbcPreparedStatement.setShort(3, (short) 0);
            }
            if (((Boolean) ((List) input).get(5)).booleanValue())
            {
                jdbcPreparedStatement.setShort(4, (short) 1);
            }
            else
            {
                jdbcPreparedStatement.setShort(4, (short) 0);
            }
            // Float elements 6, 7 and 8 go to parameters 5, 6 and 7; a null writes a REAL SQL
            // NULL.
            if (((List) input).get(6) != null)
            {
                jdbcPreparedStatement.setFloat(5,
                        (Float) ((List) input).get(6));
            }
            else
            {
                jdbcPreparedStatement.setNull(5, java.sql.Types.REAL);
            }
            if (((List) input).get(7) != null)
            {
                jdbcPreparedStatement.setFloat(6,
                        (Float) ((List) input).get(7));
            }
            else
            {
                jdbcPreparedStatement.setNull(6, java.sql.Types.REAL);
            }
            if (((List) input).get(8) != null)
            {
                jdbcPreparedStatement.setFloat(7,
                        (Float) ((List) input).get(8));
            }
            else
            {
                jdbcPreparedStatement.setNull(7, java.sql.Types.REAL);
            }
            // String elements 9 to 13 go to parameters 8 to 12.
            if (((List) input).get(9) != null)
            {
                jdbcPreparedStatement.setString(8,
                        (String) ((List) input).get(9));
            }
            else
            {
                jdbcPreparedStatement.setNull(8, java.sql.Types.VARCHAR);
            }
            if (((List) input).get(10) != null)
            {
                jdbcPreparedStatement.setString(9,
                        (String) ((List) input).get(10));
            }
            else
            {
                jdbcPreparedStatement.setNull(9, java.sql.Types.VARCHAR);
            }
            if (((List) input).get(11) != null)
            {
                jdbcPreparedStatement.setString(10,
                        (String) ((List) input).get(11));
            }
            else
            {
                jdbcPreparedStatement.setNull(10, java.sql.Types.VARCHAR);
            }
            if (((List) input).get(12) != null)
            {
                jdbcPreparedStatement.setString(11,
                        (String) ((List) input).get(12));
            }
            else
            {
                jdbcPreparedStatement.setNull(11, java.sql.Types.VARCHAR);
            }
            if (((List) input).get(13) != null)
            {
                jdbcPreparedStatement.setString(12,
                        (String) ((List) input).get(13));
            }
            else
            {
                jdbcPreparedStatement.setNull(12, java.sql.Types.VARCHAR);
            }
            // Element 14 (POWEREDON) goes to parameter 13 as 1 or 0.
            if (((Boolean) ((List) input).get(14)).booleanValue())
            {
                jdbcPreparedStatement.setShort(13, (short) 1);
            }
            else
            {
                jdbcPreparedStatement.setShort(13, (short) 0);
            }
            // Element 15 (NAME) goes to parameter 14.
            if (((List) input).get(15) != null)
            {
                jdbcPreparedStatement.setString(14,
                        (String) ((List) input).get(15));
            }
            else
            {
                jdbcPreparedStatement.setNull(14, java.sql.Types.VARCHAR);
            }
            // Element 16 (DEPTH) goes to parameter 15.
            if (((List) input).get(16) != null)
            {
                jdbcPreparedStatement.setFloat(15,
                        (Float) ((List) input).get(16));
            }
            else
            {
                jdbcPreparedStatement.setNull(15, java.sql.Types.REAL);
            }
            // Element 17 (CANBEFRUED) goes to parameter 16.
            if (((Boolean) ((List) input).get(17)).booleanValue())
            {
                jdbcPreparedStatement.setShort(16, (short) 1);
            }
            else
            {
                jdbcPreparedStatement.setShort(16, (short) 0);
            }
            // Element 19 (DMSTORAGECONTROLLERPK) goes to parameter 17, the last SET placeholder.
            if (((List) input).get(19) != null)
            {
                jdbcPreparedStatement.setString(17,
                        (String) ((List) input).get(19));
            }
            else
            {
                jdbcPreparedStatement.setNull(17, java.sql.Types.VARCHAR);
            }
            final int rowCount2 = jdbcPreparedStatement.executeUpdate();
            // A key that has a base row but no subtype row throws here, after the base update has
            // already run.
            if (rowCount2 == 0)
            {
                throw new DataStoreAdapterException(
                        "DSA_ERROR",
                        new NoSuchEntityException(), this.getClass());
            }
        }
        catch (SQLException e)
        {
            // SQL failures from either update are wrapped with DSA_ERROR.
            throw new DataStoreAdapterException(
                    "DSA_ERROR", e, this
                            .getClass());
        }
        finally
        {
            // Failures while returning the statement are ignored.
            try
            {
                if (jdbcPreparedStatement != null)
                {
                    returnPreparedStatement(connection, jdbcPreparedStatement);
                }
            }
            catch (SQLException e)
            {
            }
        }
    }

    /**
     * Binds and runs the same two UPDATE statements as Store, with the same record-to-parameter
     * mapping and the same zero-row handling; both WHERE clauses match on DMPRIMARYKEY alone.
     */
    public void StoreUsingOCC(IndexedRecord input, Object connection,
            WSInteractionSpec aInteractionSpec)
            throws DataStoreAdapterException
    {
        // This is the same text as Store's base-table update: path, discriminator, then key.
        final String UPDATE1 = "UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ? WHERE DMPRIMARYKEY = ?";
        final String UPDATE2 = "UPDATE DMEJB.DMPHYSICALPACKAGE  SET REMOVALCONDITIONS = ?, REMOVABLE = ?, REPLACEABLE = ?, HOTSWAPPABLE = ?, HEIGHT = ?, WIDTH = ?, WEIGHT = ?, TAG = ?, ELEMENTNAME = ?, MANUFACTURER = ?, MODEL = ?, OTHERIDENTIFYINGINFO = ?, POWEREDON = ?, NAME = ?, DEPTH = ?, CANBEFRUED = ?, DMSTORAGECONTROLLERPK = ? WHERE DMPRIMARYKEY = ?";
        PreparedStatement jdbcPreparedStatement = null;
        try
        {
            jdbcPreparedStatement = prepareStatement(connection, UPDATE1);
            // The key is bound to parameter 3, in the WHERE clause.
            if (input.get(0) != null)
            {
                jdbcPreparedStatement.setString(3,
                        (String) ((List) input).get(0));
            }
            else
            {
                jdbcPreparedStatement.setNull(3, java.sql.Types.VARCHAR);
            }
            // The path from element 1 is bound to parameter 1.
            if (input.get(1) != null)
            {
                jdbcPreparedStatement.setString(1,
                        (String) ((List) input).get(1));
            }
            else
            {
                jdbcPreparedStatement.setNull(1, java.sql.Types.VARCHAR);
            }
            // The old record is fetched but not used in the update.
            aInteractionSpec.getOldRecord();
            // discriminator value for this bean type
            jdbcPreparedStatement.setString(2, "DMPhysicalPackage");
            final int rowCount1 = jdbcPreparedStatement.executeUpdate();
            // Zero rows means no base row has this key.
            if (rowCount1 == 0)
            {
                throw new DataStoreAdapterException(
                        "DSA_ERROR",
                        new NoSuchEntityException(), this.getClass());
            }
            // The first statement is released and cleared before the second is prepared.
            returnPreparedStatement(connection, jdbcPreparedStatement);
            jdbcPreparedStatement = null;

            jdbcPreparedStatement = prepareStatement(connection, UPDATE2);
            // The key is bound to parameter 18; the other subtype values shift down by one, as in
            // Store.
            if (((List) input).get(0) != null)
            {
                jdbcPreparedStatement.setString(18,
                        (String) ((List) input).get(0));
            }
            else
            {
                jdbcPreparedStatement.setNull(18, java.sql.Types.VARCHAR);
            }
            // Element 2 is bound to parameter 1, as an Integer or an INTEGER NULL.
            if (((List) input).get(2) != null)
            {
                jdbcPreparedStatement.setInt(1,
                        (Integer) ((List) input).get(2));
            }
            else
            {
                jdbcPreparedStatement.setNull(1, java.sql.Types.INTEGER);
            }
            // Elements 3 to 5 are bound to parameters 2 to 4 as 1 or 0; a null element throws
            // NullPointerException.
            if (((Boolean) ((List) input).get(3)).booleanValue())
            {
                jdbcPreparedStatement.setShort(2, (short) 1);
            }
            else
            {
                jdbcPreparedStatement.setShort(2, (short) 0);
            }
            if (((Boolean) ((List) input).get(4)).booleanValue())
            {
                jdbcPreparedStatement.setShort(3, (short) 1);
            }
            else
            {
                jdbcPreparedStatement.setShort(3, (short) 0);
            }
            if (((Boolean) ((List) input).get(5)).booleanValue())
            {
                jdbcPreparedStatement.setShort(4, (short) 1);
            }
            else
            {
                jdbcPreparedStatement.setShort(4, (short) 0);
            }
            // Float elements 6 to 8 are bound to parameters 5 to 7.
            if (((List) input).get(6) != null)
            {
                jdbcPreparedStatement.setFloat(5,
                        (Float) ((List) input).get(6));
            }
            else
            {
                jdbcPreparedStatement.setNull(5, java.sql.Types.REAL);
            }
            if (((List) input).get(7) != null)
            {
                jdbcPreparedStatement.setFloat(6,
                        (Float) ((List) input).get(7));
            }
            else
            {
                jdbcPreparedStatement.setNull(6, java.sql.Types.REAL);
            }
            if (((List) input).get(8) != null)
            {
                jdbcPreparedStatement.setFloat(7,
                        (Float) ((List) input).get(8));
            }
            else
            {
                jdbcPreparedStatement.setNull(7, java.sql.Types.REAL);
            }
            // String elements 9 to 13 are bound to parameters 8 to 12.
            if (((List) input).get(9) != null)
            {
                jdbcPreparedStatement.setString(8,
                        (String) ((List) input).get(9));
            }
            else
            {
                jdbcPreparedStatement.setNull(8, java.sql.Types.VARCHAR);
            }
            if (((List) input).get(10) != null)
            {
                jdbcPreparedStatement.setString(9,
                        (String) ((List) input).get(10));
            }
            else
            {
                jdbcPreparedStatement.setNull(9, java.sql.Types.VARCHAR);
            }
            if (((List) input).get(11) != null)
            {
                jdbcPreparedStatement.setString(10,
                        (String) ((List) input).get(11));
            }
            else
            {
                jdbcPreparedStatement.setNull(10, java.sql.Types.VARCHAR);
            }
            if (((List) input).get(12) != null)
            {
                jdbcPreparedStatement.setString(11,
                        (String) ((List) input).get(12));
            }
            else
            {
                jdbcPreparedStatement.setNull(11, java.sql.Types.VARCHAR);
            }
            if (((List) input).get(13) != null)
            {
                jdbcPreparedStatement.setString(12,
                        (String) ((List) input).get(13));
            }
            else
            {
                jdbcPreparedStatement.setNull(12, java.sql.Types.VARCHAR);
            }
            // Element 14 is bound to parameter 13 as 1 or 0.
            if (((Boolean) ((List) input).get(14)).booleanValue())
            {
                jdbcPreparedStatement.setShort(13, (short) 1);
            }
            else
            {
                jdbcPreparedStatement.setShort(13, (short) 0);
            }
            // Element 15 is bound to parameter 14 and element 16 to parameter 15 below.
            if (((List) input).get(15) != null)
            {
                jdbcPreparedStatement.setString(14,
                        (String) ((List) input).get(15));
            }
            else
            {
                jdbcPreparedStatement.setNull(14, java.sql.Types.VARCHAR);
            }
            if (((List) input).get(16) != null)
            {
                jdbcPreparedStatement.setFloat(15,
                        (Float) ((List) input).get(16));
            }
            else
            {
                jdbcPreparedStatement.setNull(15, java.sql.Types.REAL);
            }
            // Element 17 is bound to parameter 16 as 1 or 0.
            if (((Boolean) ((List) input).get(17)).booleanValue())
            {
                jdbcPreparedStatement.setShort(16, (short) 1);
            }
            else
            {
                jdbcPreparedStatement.setShort(16, (short) 0);
            }
            // Element 19 is bound to parameter 17 (DMSTORAGECONTROLLERPK).
            if (((List) input).get(19) != null)
            {
                jdbcPreparedStatement.setString(17,
                        (String) ((List) input).get(19));
            }
            else
            {
                jdbcPreparedStatement.setNull(17, java.sql.Types.VARCHAR);
            }
            final int rowCount2 = jdbcPreparedStatement.executeUpdate();
            // A missing subtype row is reported after the base row has been updated.
            if (rowCount2 == 0)
            {
                throw new DataStoreAdapterException(
                        "DSA_ERROR",
                        new NoSuchEntityException(), this.getClass());
            }
        }
        catch (SQLException e)
        {
            // SQL failures are wrapped with DSA_ERROR and this class.
            throw new DataStoreAdapterException(
                    "DSA_ERROR", e, this
                            .getClass());
        }
        finally
        {
            // Cleanup errors are swallowed.
            try
            {
                if (jdbcPreparedStatement != null)
                {
                    returnPreparedStatement(connection, jdbcPreparedStatement);
                }
            }
            catch (SQLException e)
            {
            }
        }
    }

    /**
     * Returns every joined base-and-subtype row whose DMSTORAGECONTROLLERPK equals element 0. The
     * discriminator test accepts both DMPhysicalPackage and DMESSPhysicalPackage, so rows written
     * under the second value come back too. The result also carries LOCATION, DDMCAP, DDMSPEED and
     * RANKID, which no write method in this class binds.
     */
    public Record FindByStorageController(IndexedRecord input,
            Object connection, WSInteractionSpec interactionSpec)
            throws DataStoreAdapterException
    {
        PreparedStatement jdbcPreparedStatement = null;
        ResultSet jdbcResultSet = null;
        Record output = null;
        // Uses quoted identifiers, an explicit inner join and a CAST of the parameter to
        // VARCHAR(32672); every finder here selects the same 24 columns in the same order.
        final String SELECT_1 = "select  q1.\"DMPRIMARYKEY\",  q1.\"CIMOBJECTPATH\",  q1.\"DISCRIM_BASEENTITY\",  q2.\"REMOVALCONDITIONS\",  q2.\"REMOVABLE\",  q2.\"REPLACEABLE\",  q2.\"HOTSWAPPABLE\",  q2.\"HEIGHT\",  q2.\"WIDTH\",  q2.\"WEIGHT\",  q2.\"TAG\",  q2.\"ELEMENTNAME\",  q2.\"MANUFACTURER\",  q2.\"MODEL\",  q2.\"OTHERIDENTIFYINGINFO\",  q2.\"POWEREDON\",  q2.\"NAME\",  q2.\"DEPTH\",  q2.\"CANBEFRUED\",  q2.\"DMSTORAGECONTROLLERPK\",  q2.\"LOCATION\",  q2.\"DDMCAP\",  q2.\"DDMSPEED\",  q2.\"RANKID\" from DMEJB.BASEENTITY q1 inner join DMEJB.DMPHYSICALPACKAGE q2 on  ( q1.\"DMPRIMARYKEY\" =  q2.\"DMPRIMARYKEY\")  where  ( ( q1.\"DISCRIM_BASEENTITY\" = 'DMPhysicalPackage')  or  ( q1.\"DISCRIM_BASEENTITY\" = 'DMESSPhysicalPackage') )  and  ( q2.\"DMSTORAGECONTROLLERPK\" = CAST(? AS VARCHAR(32672)))";
        try
        {
            jdbcPreparedStatement = prepareStatement(connection, SELECT_1);
            // A null element binds SQL NULL, which equals nothing, so the query returns no rows
            // instead of failing.
            if (input.get(0) != null)
            {
                jdbcPreparedStatement.setString(1,
                        (String) ((List) input).get(0));
            }
            else
            {
                jdbcPreparedStatement.setNull(1, java.sql.Types.VARCHAR);
            }
            jdbcResultSet = jdbcPreparedStatement.executeQuery();
        }
        catch (SQLException e)
        {
            // On failure the statement is handed back before the rethrow; returnStatementQuietly
            // skips a null, which covers a failure inside prepareStatement itself.
            returnStatementQuietly(connection, jdbcPreparedStatement);
            throw new DataStoreAdapterException(
                    "DSA_ERROR", e, this
                            .getClass());
        }
        // On success the statement is not returned here; its open result set is passed to
        // createCCIRecord, which builds the Record that is returned.
        output = createCCIRecord(connection, jdbcResultSet);
        return output;
    }

    /**
     * Looks up one entity by DMPRIMARYKEY from element 0, joining the two tables and accepting
     * either discriminator value; this method raises no exception for a key that matches nothing.
     */
    public Record FindByPrimaryKey(IndexedRecord input, Object connection,
            WSInteractionSpec interactionSpec) throws DataStoreAdapterException
    {
        PreparedStatement jdbcPreparedStatement = null;
        ResultSet jdbcResultSet = null;
        Record output = null;
        // Uses an implicit join in the WHERE clause and an IN list for the two discriminator
        // values.
        final String SELECT_2 = "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.REMOVALCONDITIONS, T2.REMOVABLE, T2.REPLACEABLE, T2.HOTSWAPPABLE, T2.HEIGHT, T2.WIDTH, T2.WEIGHT, T2.TAG, T2.ELEMENTNAME, T2.MANUFACTURER, T2.MODEL, T2.OTHERIDENTIFYINGINFO, T2.POWEREDON, T2.NAME, T2.DEPTH, T2.CANBEFRUED, T2.DMSTORAGECONTROLLERPK, T2.LOCATION, T2.DDMCAP, T2.DDMSPEED, T2.RANKID FROM DMEJB.BASEENTITY  T1, DMEJB.DMPHYSICALPACKAGE  T2 WHERE T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DISCRIM_BASEENTITY IN ('DMPhysicalPackage', 'DMESSPhysicalPackage') AND T1.DMPRIMARYKEY = ?";
        try
        {
            jdbcPreparedStatement = prepareStatement(connection, SELECT_2);
            if (input.get(0) != null)
            {
                jdbcPreparedStatement.setString(1,
                        (String) ((List) input).get(0));
            }
            else
            {
                jdbcPreparedStatement.setNull(1, java.sql.Types.VARCHAR);
            }
            jdbcResultSet = jdbcPreparedStatement.executeQuery();
        }
        catch (SQLException e)
        {
            // The statement is handed back quietly so that the query's SQLException is the one
            // that is wrapped and thrown.
            returnStatementQuietly(connection, jdbcPreparedStatement);
            throw new DataStoreAdapterException(
                    "DSA_ERROR", e, this
                            .getClass());
        }
        // The result set stays open for createCCIRecord; the statement is not returned on this
        // path.
        output = createCCIRecord(connection, jdbcResultSet);
        return output;
    }

    /**
     * Runs the same query text and bindings as FindByPrimaryKey; execute reaches it under function
     * number 6 instead of 5.
     */
    public Record FindByPrimaryKeyForUpdate(IndexedRecord input,
            Object connection, WSInteractionSpec interactionSpec)
            throws DataStoreAdapterException
    {
        PreparedStatement jdbcPreparedStatement = null;
        ResultSet jdbcResultSet = null;
        Record output = null;
        final String SELECT_3 = "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.REMOVALCONDITIONS, T2.REMOVABLE, T2.REPLACEABLE, T2.HOTSWAPPABLE, T2.HEIGHT, T2.WIDTH, T2.WEIGHT, T2.TAG, T2.ELEMENTNAME, T2.MANUFACTURER, T2.MODEL, T2.OTHERIDENTIFYINGINFO, T2.POWEREDON, T2.NAME, T2.DEPTH, T2.CANBEFRUED, T2.DMSTORAGECONTROLLERPK, T2.LOCATION, T2.DDMCAP, T2.DDMSPEED, T2.RANKID FROM DMEJB.BASEENTITY  T1, DMEJB.DMPHYSICALPACKAGE  T2 WHERE T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DISCRIM_BASEENTITY IN ('DMPhysicalPackage', 'DMESSPhysicalPackage') AND T1.DMPRIMARYKEY = ?";
        try
        {
            jdbcPreparedStatement = prepareStatement(connection, SELECT_3);
            if (input.get(0) != null)
            {
                jdbcPreparedStatement.setString(1,
                        (String) ((List) input).get(0));
            }
            else
            {
                jdbcPreparedStatement.setNull(1, java.sql.Types.VARCHAR);
            }
            jdbcResultSet = jdbcPreparedStatement.executeQuery();
        }
        catch (SQLException e)
        {
            // Error handling matches the other finders.
            returnStatementQuietly(connection, jdbcPreparedStatement);
            throw new DataStoreAdapterException(
                    "DSA_ERROR", e, this
                            .getClass());
        }
        output = createCCIRecord(connection, jdbcResultSet);
        return output;
    }

    /**
     * Selects rows whose T2.DMSTORAGECONTROLLERPK equals element 0, like FindByStorageController,
     * but uses the implicit join form and compares the parameter without a CAST.
     */
    public Record findDmphysicalpackageByDmstoragecontrollerKey_Local(
            IndexedRecord input, Object connection,
            WSInteractionSpec interactionSpec) throws DataStoreAdapterException
    {
        PreparedStatement jdbcPreparedStatement = null;
        ResultSet jdbcResultSet = null;
        Record output = null;
        final String SELECT_1 = "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.REMOVALCONDITIONS, T2.REMOVABLE, T2.REPLACEABLE, T2.HOTSWAPPABLE, T2.HEIGHT, T2.WIDTH, T2.WEIGHT, T2.TAG, T2.ELEMENTNAME, T2.MANUFACTURER, T2.MODEL, T2.OTHERIDENTIFYINGINFO, T2.POWEREDON, T2.NAME, T2.DEPTH, T2.CANBEFRUED, T2.DMSTORAGECONTROLLERPK, T2.LOCATION, T2.DDMCAP, T2.DDMSPEED, T2.RANKID FROM DMEJB.BASEENTITY  T1, DMEJB.DMPHYSICALPACKAGE  T2 WHERE T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DISCRIM_BASEENTITY IN ('DMPhysicalPackage', 'DMESSPhysicalPackage') AND T2.DMSTORAGECONTROLLERPK = ?";
        try
        {
            jdbcPreparedStatement = prepareStatement(connection, SELECT_1);
            if (input.get(0) != null)
            {
                jdbcPreparedStatement.setString(1,
                        (String) ((List) input).get(0));
            }
            else
            {
                jdbcPreparedStatement.setNull(1, java.sql.Types.VARCHAR);
            }
            jdbcResultSet = jdbcPreparedStatement.executeQuery();
        }
        catch (SQLException e)
        {
            // On a query error the statement is returned quietly and the error is wrapped with
            // DSA_ERROR.
            returnStatementQuietly(connection, jdbcPreparedStatement);
            throw new DataStoreAdapterException(
                    "DSA_ERROR", e, this
                            .getClass());
        }
        output = createCCIRecord(connection, jdbcResultSet);
        return output;
    }

    /**
     * Uses the same query text and binding as findDmphysicalpackageByDmstoragecontrollerKey_Local;
     * execute reaches it under number 8.
     */
    public Record findDmphysicalpackageByDmstoragecontrollerKey_LocalForUpdate(
            IndexedRecord input, Object connection,
            WSInteractionSpec interactionSpec) throws DataStoreAdapterException
    {
        PreparedStatement jdbcPreparedStatement = null;
        ResultSet jdbcResultSet = null;
        Record output = null;
        final String SELECT_1 = "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.REMOVALCONDITIONS, T2.REMOVABLE, T2.REPLACEABLE, T2.HOTSWAPPABLE, T2.HEIGHT, T2.WIDTH, T2.WEIGHT, T2.TAG, T2.ELEMENTNAME, T2.MANUFACTURER, T2.MODEL, T2.OTHERIDENTIFYINGINFO, T2.POWEREDON, T2.NAME, T2.DEPTH, T2.CANBEFRUED, T2.DMSTORAGECONTROLLERPK, T2.LOCATION, T2.DDMCAP, T2.DDMSPEED, T2.RANKID FROM DMEJB.BASEENTITY  T1, DMEJB.DMPHYSICALPACKAGE  T2 WHERE T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DISCRIM_BASEENTITY IN ('DMPhysicalPackage', 'DMESSPhysicalPackage') AND T2.DMSTORAGECONTROLLERPK = ?";
        try
        {
            jdbcPreparedStatement = prepareStatement(connection, SELECT_1);
            if (input.get(0) != null)
            {
                jdbcPreparedStatement.setString(1,
                        (String) ((List) input).get(0));
            }
            else
            {
                jdbcPreparedStatement.setNull(1, java.sql.Types.VARCHAR);
            }
            jdbcResultSet = jdbcPreparedStatement.executeQuery();
        }
        catch (SQLException e)
        {
            returnStatementQuietly(connection, jdbcPreparedStatement);
            throw new DataStoreAdapterException(
                    "DSA_ERROR", e, this
                            .getClass());
        }
        output = createCCIRecord(connection, jdbcResultSet);
        return output;
    }

    /**
     * Finds the packages linked to one storage pool. T3 is the link table that
     * CreateDmphysicalpackageDmstoragepoolTuple writes; it is joined on its package key to the
     * base table, and element 0 is matched against its storage-pool key. A package that had two
     * link rows for the same pool would be returned once per link row.
     */
    public Record findDmphysicalpackageByDmstoragepoolKey_Local(
            IndexedRecord input, Object connection,
            WSInteractionSpec interactionSpec) throws DataStoreAdapterException
    {
        PreparedStatement jdbcPreparedStatement = null;
        ResultSet jdbcResultSet = null;
        Record output = null;
        final String SELECT_1 = "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.REMOVALCONDITIONS, T2.REMOVABLE, T2.REPLACEABLE, T2.HOTSWAPPABLE, T2.HEIGHT, T2.WIDTH, T2.WEIGHT, T2.TAG, T2.ELEMENTNAME, T2.MANUFACTURER, T2.MODEL, T2.OTHERIDENTIFYINGINFO, T2.POWEREDON, T2.NAME, T2.DEPTH, T2.CANBEFRUED, T2.DMSTORAGECONTROLLERPK, T2.LOCATION, T2.DDMCAP, T2.DDMSPEED, T2.RANKID FROM DMEJB.Dmphysicalpackage_Dmstoragepool  T3, DMEJB.BASEENTITY  T1, DMEJB.DMPHYSICALPACKAGE  T2 WHERE T1.DMPRIMARYKEY = T3.DMPHYSICALPACKAGE_DMPRIMARYKEY AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DISCRIM_BASEENTITY IN ('DMPhysicalPackage', 'DMESSPhysicalPackage') AND T3.DMSTORAGEPOOL_DMPRIMARYKEY = ?";
        try
        {
            jdbcPreparedStatement = prepareStatement(connection, SELECT_1);
            if (input.get(0) != null)
            {
                jdbcPreparedStatement.setString(1,
                        (String) ((List) input).get(0));
            }
            else
            {
                jdbcPreparedStatement.setNull(1, java.sql.Types.VARCHAR);
            }
            jdbcResultSet = jdbcPreparedStatement.executeQuery();
        }
        catch (SQLException e)
        {
            returnStatementQuietly(connection, jdbcPreparedStatement);
            throw new DataStoreAdapterException(
                    "DSA_ERROR", e, this
                            .getClass());
        }
        // As in the other finders, the open result set is handed to createCCIRecord to build the
        // output.
        output = createCCIRecord(connection, jdbcResultSet);
        return output;
    }

    /**
     * Uses the same three-table query and binding as
     * findDmphysicalpackageByDmstoragepoolKey_Local; execute reaches it under number 10.
     */
    public Record findDmphysicalpackageByDmstoragepoolKey_LocalForUpdate(
            IndexedRecord input, Object connection,
            WSInteractionSpec interactionSpec) throws DataStoreAdapterException
    {
        PreparedStatement jdbcPreparedStatement = null;
        ResultSet jdbcResultSet = null;
        Record output = null;
        final String SELECT_1 = "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.REMOVALCONDITIONS, T2.REMOVABLE, T2.REPLACEABLE, T2.HOTSWAPPABLE, T2.HEIGHT, T2.WIDTH, T2.WEIGHT, T2.TAG, T2.ELEMENTNAME, T2.MANUFACTURER, T2.MODEL, T2.OTHERIDENTIFYINGINFO, T2.POWEREDON, T2.NAME, T2.DEPTH, T2.CANBEFRUED, T2.DMSTORAGECONTROLLERPK, T2.LOCATION, T2.DDMCAP, T2.DDMSPEED, T2.RANKID FROM DMEJB.Dmphysicalpackage_Dmstoragepool  T3, DMEJB.BASEENTITY  T1, DMEJB.DMPHYSICALPACKAGE  T2 WHERE T1.DMPRIMARYKEY = T3.DMPHYSICALPACKAGE_DMPRIMARYKEY AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DISCRIM_BASEENTITY IN ('DMPhysicalPackage', 'DMESSPhysicalPackage') AND T3.DMSTORAGEPOOL_DMPRIMARYKEY = ?";
        try
        {
            jdbcPreparedStatement = prepareStatement(connection, SELECT_1);
            if (input.get(0) != null)
            {
                jdbcPreparedStatement.setString(1,
                        (String) ((List) input).get(0));
            }
            else
            {
                jdbcPreparedStatement.setNull(1, java.sql.Types.VARCHAR);
            }
            jdbcResultSet = jdbcPreparedStatement.executeQuery();
        }
        catch (SQLException e)
        {
            returnStatementQuietly(connection, jdbcPreparedStatement);
            throw new DataStoreAdapterException(
                    "DSA_ERROR", e, this
                            .getClass());
        }
        output = createCCIRecord(connection, jdbcResultSet);
        return output;
    }

    /**
     * Hands a statement back while ignoring a null and any SQLException, so that the finders'
     * catch blocks rethrow the original query error rather than a cleanup error.
     */
    private void returnStatementQuietly(Object con, PreparedStatement ps)
    {
        try
        {
            if (ps != null)
                returnPreparedStatement(con, ps);
        }
        catch (SQLException e) {}
    }

    /**
     * Adds one link row pairing a package key from element 0 with a storage-pool key from element
     * 1; a null in either element binds SQL NULL. A zero row count raises the same wrapped
     * NoSuchEntityException as the entity writes.
     */
    public void CreateDmphysicalpackageDmstoragepoolTuple(IndexedRecord input,
            Object connection, WSInteractionSpec interactionSpec)
            throws DataStoreAdapterException
    {
        final String INSERT1 = "INSERT INTO DMEJB.Dmphysicalpackage_Dmstoragepool (DMPHYSICALPACKAGE_DMPRIMARYKEY, DMSTORAGEPOOL_DMPRIMARYKEY) VALUES (?, ?)";
        PreparedStatement jdbcPreparedStatement = null;
        try
        {
            jdbcPreparedStatement = prepareStatement(connection, INSERT1);
            // Element 0 fills the package-key column, which
            // findDmphysicalpackageByDmstoragepoolKey_Local later joins to BASEENTITY.
            if (input.get(0) != null)
            {
                jdbcPreparedStatement.setString(1,
                        (String) ((List) input).get(0));
            }
            else
            {
                jdbcPreparedStatement.setNull(1, java.sql.Types.VARCHAR);
            }
            // Element 1 fills the storage-pool key, the column those finders compare with their
            // argument.
            if (input.get(1) != null)
            {
                jdbcPreparedStatement.setString(2,
                        (String) ((List) input).get(1));
            }
            else
            {
                jdbcPreparedStatement.setNull(2, java.sql.Types.VARCHAR);
            }
            final int rowCount1 = jdbcPreparedStatement.executeUpdate();
            if (rowCount1 == 0)
            {
                throw new DataStoreAdapterException(
                        "DSA_ERROR",
                        new NoSuchEntityException(), this.getClass());
            }
        }
        catch (SQLException e)
        {
            // A failed insert is wrapped with DSA_ERROR, and the finally block returns the
            // statement.
            throw new DataStoreAdapterException(
                    "DSA_ERROR", e, this
                            .getClass());
        }
        finally
        {
            // Errors while returning the statement are ignored.
            try
            {
                if (jdbcPreparedStatement != null)
                {
                    returnPreparedStatement(connection, jdbcPreparedStatement);
                }
            }
            catch (SQLException e)
            {
            }
        }
    }

    /**
     * Deletes the link row whose two keys equal elements 0 and 1. If either element is null, or no
     * such pair exists, nothing matches and the method throws DataStoreAdapterException wrapping
     * NoSuchEntityException.
     */
    public void RemoveDmphysicalpackageDmstoragepoolTuple(IndexedRecord input,
            Object connection, WSInteractionSpec interactionSpec)
            throws DataStoreAdapterException
    {
        final String DELETE1 = "DELETE FROM DMEJB.Dmphysicalpackage_Dmstoragepool  WHERE DMPHYSICALPACKAGE_DMPRIMARYKEY = ? AND DMSTORAGEPOOL_DMPRIMARYKEY = ?";
        PreparedStatement jdbcPreparedStatement = null;
        try
        {
            jdbcPreparedStatement = prepareStatement(connection, DELETE1);
            // The order of the elements must match the insert: package key first, storage-pool key
            // second.
            if (input.get(0) != null)
            {
                jdbcPreparedStatement.setString(1,
                        (String) ((List) input).get(0));
            }
            else
            {
                jdbcPreparedStatement.setNull(1, java.sql.Types.VARCHAR);
            }
            if (input.get(1) != null)
            {
                jdbcPreparedStatement.setString(2,
                        (String) ((List) input).get(1));
            }
            else
            {
                jdbcPreparedStatement.setNull(2, java.sql.Types.VARCHAR);
            }
            // Both conditions are joined with AND, so a row with only one matching key is left in
            // place and counts as zero.
            final int rowCount1 = jdbcPreparedStatement.executeUpdate();
            if (rowCount1 == 0)
            {
                throw new DataStoreAdapterException(
                        "DSA_ERROR",
                        new NoSuchEntityException(), this.getClass());
            }
        }
        catch (SQLException e)
        {
            // SQL failures are wrapped with DSA_ERROR.
            throw new DataStoreAdapterException(
                    "DSA_ERROR", e, this
                            .getClass());
        }
        finally
        {
            // Cleanup failures are swallowed.
            try
            {
                if (jdbcPreparedStatement != null)
                {
                    returnPreparedStatement(connection, jdbcPreparedStatement);
                }
            }
            catch (SQLException e)
            {
            }
        }
    }

    /**
     * Maps each function name that execute accepts to its case number. Thirteen names are stored,
     * numbered 0 to 12; the 13 passed here is only the map's initial capacity.
     */
    private HashMap functionHash = new HashMap(13);

    /**
     * The map is filled once per instance and is not changed afterwards in this class, so execute
     * only reads it.
     */
    public DMPhysicalPackageBeanFunctionSet_06bbc440()
    {
        // Each number must match the case label in execute that calls the method of the same name;
        // renumbering one without the other sends calls to the wrong method.
        functionHash.put("Create", new Integer(0));
        functionHash.put("Remove", new Integer(1));
        functionHash.put("Store", new Integer(2));
        functionHash.put("StoreUsingOCC", new Integer(3));
        functionHash.put("FindByStorageController", new Integer(4));
        functionHash.put("FindByPrimaryKey", new Integer(5));
        functionHash.put("FindByPrimaryKeyForUpdate", new Integer(6));
        // The finder names are registered with the exact capitalization of their method names.
        functionHash
                .put(
                        "findDmphysicalpackageByDmstoragecontrollerKey_Local",
                        new Integer(7));
        functionHash
                .put(
                        "findDmphysicalpackageByDmstoragecontrollerKey_LocalForUpdate",
                        new Integer(8));
        functionHash.put("findDmphysicalpackageByDmstoragepoolKey_Local",
                new Integer(9));
        functionHash
                .put(
                        "findDmphysicalpackageByDmstoragepoolKey_LocalForUpdate",
                        new Integer(10));
        // The two link-table operations take numbers 11 and 12.
        functionHash.put("CreateDmphysicalpackageDmstoragepoolTuple",
                new Integer(11));
        functionHash.put("RemoveDmphysicalpackageDmstoragepoolTuple",
                new Integer(12));
    }

    /**
     * Dispatches on the interaction spec's function name. The name must be one of the keys put in
     * the constructor; an unknown name gets null from the map, and unboxing it throws
     * NullPointerException before any case runs. Create, Remove, Store, StoreUsingOCC and the two
     * tuple methods return nothing, so output stays null for them, while each finder's Record is
     * returned.
     */
    public Record execute(WSInteractionSpec ixSpec, IndexedRecord input,
            Object connection) throws ResourceException
    {
        Record output = null;
        final String functionName = ixSpec.getFunctionName();
        // The lookup is exact and case-sensitive because HashMap compares String keys with equals,
        // so "create" would not match "Create".
        switch (((Integer) functionHash.get(functionName)).intValue())
        {
        case 0:
            // The write cases leave output as null; the caller gets a null Record from them.
            Create(input, connection, ixSpec);
            break;
        case 1:
            Remove(input, connection, ixSpec);
            break;
        case 2:
            Store(input, connection, ixSpec);
            break;
        case 3:
            StoreUsingOCC(input, connection, ixSpec);
            break;
        case 4:
            // Numbers 4 to 10 are the finders, and their Record becomes the return value.
            output = FindByStorageController(input, connection, ixSpec);
            break;
        case 5:
            output = FindByPrimaryKey(input, connection, ixSpec);
            break;
        case 6:
            output = FindByPrimaryKeyForUpdate(input, connection, ixSpec);
            break;
        case 7:
            output = findDmphysicalpackageByDmstoragecontrollerKey_Local(input,
                    connection, ixSpec);
            break;
        case 8:
            output = findDmphysicalpackageByDmstoragecontrollerKey_LocalForUpdate(
                    input, connection, ixSpec);
            break;
        case 9:
            output = findDmphysicalpackageByDmstoragepoolKey_Local(input,
                    connection, ixSpec);
            break;
        case 10:
            output = findDmphysicalpackageByDmstoragepoolKey_LocalForUpdate(
                    input, connection, ixSpec);
            break;
        case 11:
            // Numbers 11 and 12 write or delete a link row and, like the other writes, return
            // nothing.
            CreateDmphysicalpackageDmstoragepoolTuple(input, connection, ixSpec);
            break;
        case 12:
            RemoveDmphysicalpackageDmstoragepoolTuple(input, connection, ixSpec);
            break;

        }
        // The result is null for every write case and the finder's Record otherwise.
        return output;
    }

}
