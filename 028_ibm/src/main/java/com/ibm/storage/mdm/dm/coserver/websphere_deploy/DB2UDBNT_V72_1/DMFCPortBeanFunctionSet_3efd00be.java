/*
 * Maps one entity onto two DB2 tables through JDBC prepared statements: a DMEJB.BASEENTITY row and
 * a DMEJB.DMFCPORT row that share the same DMPRIMARYKEY. The execute method looks up the
 * interaction spec's function name in a map filled by the constructor and dispatches to one of
 * eleven methods: a create, a remove, two stores and seven finders. Each method reads its
 * arguments from fixed positions of the indexed input record and obtains statements from the
 * inherited prepareStatement using the connection object mc. Writes touch BASEENTITY before
 * DMFCPORT, and finders join both tables and turn the result set into a CCI record.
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
 * The only instance state is the function map, which the constructor fills and execute only reads.
 */
public class DMFCPortBeanFunctionSet_3efd00be extends WSResourceAdapterBase implements DataAccessFunctionSet {

  /**
   * Input layout used here and by both store methods: index 0 is the primary key, 1 the object
   * path, 2 the port type as an Integer, and 3 to 9 the seven remaining DMFCPORT strings in column
   * order from PERMANENTADDRESS to DMSSISTORAGEPROCESSORSYSTEM_13. A null element is bound as SQL
   * NULL rather than passed to setString or setInt.
   */
  public void Create(IndexedRecord ir, Object mc, WSInteractionSpec iSpec) throws DataStoreAdapterException {

    PreparedStatement s = null;

    try {
      // create the BASEENTITY row

      s = this.prepareStatement(mc, "INSERT INTO DMEJB.BASEENTITY (DMPRIMARYKEY, CIMOBJECTPATH, DISCRIM_BASEENTITY) VALUES (?, ?, ?)");
      // Type code 12 is java.sql.Types.VARCHAR, used for every null string parameter in this
      // class.
      if (((String)((List)ir).get(0)) != null)
        s.setString(1, ((String)((List)ir).get(0)));
      else
        s.setNull(1, 12);

      if (((String)((List)ir).get(1)) != null)
        s.setString(2, ((String)((List)ir).get(1)));
      else
        s.setNull(2, 12);

      // The discriminator is fixed to DMFCPort, one of the four values every finder accepts, so a
      // row created here can be found by all of them.
      s.setString(3, "DMFCPort");
      // An insert that reports zero rows becomes a DataStoreAdapterException wrapping
      // NoSuchEntityException, the same signal every write in this class uses.
      if (s.executeUpdate() == 0)
        throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException() ,getClass());
      // The first statement is handed back before the second is prepared, and s is cleared so the
      // finally block does not return it a second time.
      this.returnPreparedStatement(mc, s);
      s=null;

      // create the DMFCPORT row

      s = this.prepareStatement(mc, "INSERT INTO DMEJB.DMFCPORT (DMPRIMARYKEY, PORTTYPE, PERMANENTADDRESS, DEVICEID, STATUS, NAME, SYSTEMNAME, DMSTORAGECONTROLLER_DMPRIMAR11, DMSSISTORAGEPROCESSORSYSTEM_13) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)");
      // The DMFCPORT row reuses input index 0 as its key, so both rows carry one DMPRIMARYKEY,
      // which is the column every finder joins on.
      if (((String)((List)ir).get(0)) != null)
        s.setString(1, ((String)((List)ir).get(0)));
      else
        s.setNull(1, 12);

      // Port type is the only numeric field, and its null case binds type code 4,
      // java.sql.Types.INTEGER.
      if (((Integer)((List)ir).get(2)) != null)
        s.setInt(2, ((Integer)((List)ir).get(2)).intValue());
      else
        s.setNull(2, 4);

      if (((String)((List)ir).get(3)) != null)
        s.setString(3, ((String)((List)ir).get(3)));
      else
        s.setNull(3, 12);

      if (((String)((List)ir).get(4)) != null)
        s.setString(4, ((String)((List)ir).get(4)));
      else
        s.setNull(4, 12);

      if (((String)((List)ir).get(5)) != null)
        s.setString(5, ((String)((List)ir).get(5)));
      else
        s.setNull(5, 12);

      if (((String)((List)ir).get(6)) != null)
        s.setString(6, ((String)((List)ir).get(6)));
      else
        s.setNull(6, 12);

      if (((String)((List)ir).get(7)) != null)
        s.setString(7, ((String)((List)ir).get(7)));
      else
        s.setNull(7, 12);

      if (((String)((List)ir).get(8)) != null)
        s.setString(8, ((String)((List)ir).get(8)));
      else
        s.setNull(8, 12);

      if (((String)((List)ir).get(9)) != null)
        s.setString(9, ((String)((List)ir).get(9)));
      else
        s.setNull(9, 12);

      if (s.executeUpdate() == 0)
        throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException() , getClass());
      } catch(SQLException ex) {
        // Any JDBC failure in either insert, or in handing back the first statement, is rewrapped
        // under the same DSA_ERROR key.
        throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
      } finally {
         // Returns whichever statement is still held, and an SQLException at this point is
         // swallowed so it cannot replace an exception already being thrown.
         try {
            if (s != null) {
              this.returnPreparedStatement(mc, s);
            }
          } catch (SQLException ex2) {
          }
      }

  }

  /**
   * Only input index 0, the primary key, is read. The BASEENTITY row is deleted before the
   * DMFCPORT row, and each delete must remove at least one row, so a key present in only one table
   * fails on whichever delete finds nothing.
   */
  public void Remove(IndexedRecord ir, Object mc, WSInteractionSpec iSpec) throws DataStoreAdapterException {

    PreparedStatement s = null;

    try {
      // remove BASEENTITY entry

      s = this.prepareStatement(mc, "DELETE FROM DMEJB.BASEENTITY  WHERE DMPRIMARYKEY = ?");
      if (((String)((List)ir).get(0)) != null)
        s.setString(1, ((String)((List)ir).get(0)));
      else
        s.setNull(1, 12);

      // Deleting zero BASEENTITY rows stops the method here, and the DMFCPORT delete is never
      // attempted.
      if (s.executeUpdate() == 0)
        throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException() , getClass());

      this.returnPreparedStatement(mc, s);
      s=null;

      // remove DMFCPORT entry

      s = this.prepareStatement(mc, "DELETE FROM DMEJB.DMFCPORT  WHERE DMPRIMARYKEY = ?");
      // Binds the key again because this is a new statement; the bindings of the one already
      // returned do not carry over.
      if (((String)((List)ir).get(0)) != null)
        s.setString(1, ((String)((List)ir).get(0)));
      else
        s.setNull(1, 12);

      if (s.executeUpdate() == 0)
        throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException() , getClass());
    } catch(SQLException ex) {
      throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
      } finally {
         try {
            if (s != null) {
              this.returnPreparedStatement(mc, s);
            }
          } catch (SQLException ex2) {
          }
      }

  }

  /**
   * Takes the same input layout as Create but binds in UPDATE order. The key goes to the last
   * placeholder of each statement and the record fields shift down by one, so index 2 fills
   * placeholder 1, index 3 fills placeholder 2, and so on up to index 9 filling placeholder 8 of
   * the DMFCPORT update.
   */
  public void Store(IndexedRecord ir, Object mc, WSInteractionSpec iSpec) throws DataStoreAdapterException {

    PreparedStatement s = null;

    try {

      s = this.prepareStatement(mc, "UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ? WHERE DMPRIMARYKEY = ?");

      // The key at index 0 binds placeholder 3, the WHERE clause, not placeholder 1.
      if (((String)((List)ir).get(0)) != null)
        s.setString(3, ((String)((List)ir).get(0)));
      else
        s.setNull(3, 12);

      if (((String)((List)ir).get(1)) != null)
        s.setString(1, ((String)((List)ir).get(1)));
      else
        s.setNull(1, 12);
      // The discriminator is rewritten to DMFCPort on every store, whatever value the row held
      // before.
      s.setString(2, "DMFCPort");
      // Zero updated rows means no BASEENTITY row has this key, reported as NoSuchEntityException
      // before the DMFCPORT update is attempted.
      if (s.executeUpdate() == 0)
        throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException() ,getClass());

      this.returnPreparedStatement(mc, s);
      s=null;

      s = this.prepareStatement(mc, "UPDATE DMEJB.DMFCPORT  SET PORTTYPE = ?, PERMANENTADDRESS = ?, DEVICEID = ?, STATUS = ?, NAME = ?, SYSTEMNAME = ?, DMSTORAGECONTROLLER_DMPRIMAR11 = ?, DMSSISTORAGEPROCESSORSYSTEM_13 = ? WHERE DMPRIMARYKEY = ?");
      // Placeholder 9 is the WHERE DMPRIMARYKEY parameter.
      if (((String)((List)ir).get(0)) != null)
        s.setString(9, ((String)((List)ir).get(0)));
      else
        s.setNull(9, 12);

      // Port type from index 2 fills placeholder 1, PORTTYPE, with the INTEGER null code as in
      // Create.
      if (((Integer)((List)ir).get(2)) != null)
        s.setInt(1, ((Integer)((List)ir).get(2)).intValue());
      else
        s.setNull(1, 4);

      if (((String)((List)ir).get(3)) != null)
        s.setString(2, ((String)((List)ir).get(3)));
      else
        s.setNull(2, 12);

      if (((String)((List)ir).get(4)) != null)
        s.setString(3, ((String)((List)ir).get(4)));
      else
        s.setNull(3, 12);

      if (((String)((List)ir).get(5)) != null)
        s.setString(4, ((String)((List)ir).get(5)));
      else
        s.setNull(4, 12);

      if (((String)((List)ir).get(6)) != null)
        s.setString(5, ((String)((List)ir).get(6)));
      else
        s.setNull(5, 12);

      if (((String)((List)ir).get(7)) != null)
        s.setString(6, ((String)((List)ir).get(7)));
      else
        s.setNull(6, 12);

      if (((String)((List)ir).get(8)) != null)
        s.setString(7, ((String)((List)ir).get(8)));
      else
        s.setNull(7, 12);

      if (((String)((List)ir).get(9)) != null)
        s.setString(8, ((String)((List)ir).get(9)));
      else
        s.setNull(8, 12);

      if (s.executeUpdate() == 0)
        throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException() , getClass());
      } catch(SQLException ex) {
        throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
      } finally {
         try {
            if (s != null) {
              this.returnPreparedStatement(mc, s);
            }
          } catch (SQLException ex2) {
          }
      }

  }

  /**
   * Binds and runs the same two UPDATE statements as Store, in the same order and with the same
   * placeholder mapping from the input record.
   */
  public void StoreUsingOCC(IndexedRecord ir, Object mc, WSInteractionSpec iSpec) throws DataStoreAdapterException {

    PreparedStatement s = null;

    try {

      s = this.prepareStatement(mc, "UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ? WHERE DMPRIMARYKEY = ?");

      if (((String)((List)ir).get(0)) != null)
        s.setString(3, ((String)((List)ir).get(0)));
      else
        s.setNull(3, 12);

      if (((String)((List)ir).get(1)) != null)
        s.setString(1, ((String)((List)ir).get(1)));
      else
        s.setNull(1, 12);

        iSpec.getOldRecord();


      s.setString(2, "DMFCPort");
      if (s.executeUpdate() == 0)
        throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException() ,getClass());

      this.returnPreparedStatement(mc, s);
      s=null;

      s = this.prepareStatement(mc, "UPDATE DMEJB.DMFCPORT  SET PORTTYPE = ?, PERMANENTADDRESS = ?, DEVICEID = ?, STATUS = ?, NAME = ?, SYSTEMNAME = ?, DMSTORAGECONTROLLER_DMPRIMAR11 = ?, DMSSISTORAGEPROCESSORSYSTEM_13 = ? WHERE DMPRIMARYKEY = ?");
      if (((String)((List)ir).get(0)) != null)
        s.setString(9, ((String)((List)ir).get(0)));
      else
        s.setNull(9, 12);

      if (((Integer)((List)ir).get(2)) != null)
        s.setInt(1, ((Integer)((List)ir).get(2)).intValue());
      else
        s.setNull(1, 4);

      if (((String)((List)ir).get(3)) != null)
        s.setString(2, ((String)((List)ir).get(3)));
      else
        s.setNull(2, 12);

      if (((String)((List)ir).get(4)) != null)
        s.setString(3, ((String)((List)ir).get(4)));
      else
        s.setNull(3, 12);

      if (((String)((List)ir).get(5)) != null)
        s.setString(4, ((String)((List)ir).get(5)));
      else
        s.setNull(4, 12);

      if (((String)((List)ir).get(6)) != null)
        s.setString(5, ((String)((List)ir).get(6)));
      else
        s.setNull(5, 12);

      if (((String)((List)ir).get(7)) != null)
        s.setString(6, ((String)((List)ir).get(7)));
      else
        s.setNull(6, 12);

      if (((String)((List)ir).get(8)) != null)
        s.setString(7, ((String)((List)ir).get(8)));
      else
        s.setNull(7, 12);

      if (((String)((List)ir).get(9)) != null)
        s.setString(8, ((String)((List)ir).get(9)));
      else
        s.setNull(8, 12);

      if (s.executeUpdate() == 0)
        throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException() , getClass());
      } catch(SQLException ex) {
        throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
      } finally {
         try {
            if (s != null) {
              this.returnPreparedStatement(mc, s);
            }
          } catch (SQLException ex2) {
          }
      }

  }

  /**
   * Joins DMFCPORT and BASEENTITY on the key and keeps rows whose discriminator is any of four
   * port kinds, so a key stored under one of the other three kinds is found here as well. Result
   * columns come as key, object path and discriminator, then the eight DMFCPORT columns. In
   * Create's input, by contrast, index 2 is the port type.
   */
  public Record FindByPrimaryKey(IndexedRecord ir, Object mc,WSInteractionSpec iSpec) throws DataStoreAdapterException {

    Record cciRs = null;
    ResultSet rs = null;

    PreparedStatement s = null;
    try  {

      s = this.prepareStatement(mc, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.PORTTYPE, T2.PERMANENTADDRESS, T2.DEVICEID, T2.STATUS, T2.NAME, T2.SYSTEMNAME, T2.DMSTORAGECONTROLLER_DMPRIMAR11, T2.DMSSISTORAGEPROCESSORSYSTEM_13 FROM DMEJB.DMFCPORT  T2, DMEJB.BASEENTITY  T1 WHERE T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DISCRIM_BASEENTITY IN ('DMESSFCPort', 'DMFCPort', 'DMSVCFCPort', 'DMSSIFCPort') AND T1.DMPRIMARYKEY = ?");
      if (((String)((List)ir).get(0)) != null)
        s.setString(1, ((String)((List)ir).get(0)));
      else
        s.setNull(1, 12);

      rs = s.executeQuery();
      // createCCIRecord converts the open result set into the record that execute returns.
      cciRs =  this.createCCIRecord(mc, rs);
      return cciRs;

    } catch(SQLException ex)  {
      // On failure the statement goes back through the quiet helper before the exception is
      // rewrapped, so a second SQLException from that return cannot hide the first.
      returnStatementQuietly(mc, s);
      throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
    }

  }

  /**
   * Binds the key from input index 0 and returns the same columns, join and discriminator filter
   * as FindByPrimaryKey.
   */
  public Record FindByPrimaryKeyForUpdate(IndexedRecord ir, Object mc,WSInteractionSpec iSpec) throws DataStoreAdapterException {

    Record cciRs = null;
    ResultSet rs = null;

    PreparedStatement s = null;
    try  {

      s = this.prepareStatement(mc, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.PORTTYPE, T2.PERMANENTADDRESS, T2.DEVICEID, T2.STATUS, T2.NAME, T2.SYSTEMNAME, T2.DMSTORAGECONTROLLER_DMPRIMAR11, T2.DMSSISTORAGEPROCESSORSYSTEM_13 FROM DMEJB.DMFCPORT  T2, DMEJB.BASEENTITY  T1 WHERE T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DISCRIM_BASEENTITY IN ('DMESSFCPort', 'DMFCPort', 'DMSVCFCPort', 'DMSSIFCPort') AND T1.DMPRIMARYKEY = ?");
      if (((String)((List)ir).get(0)) != null)
        s.setString(1, ((String)((List)ir).get(0)));
      else
        s.setNull(1, 12);

      rs = s.executeQuery();
      cciRs =  this.createCCIRecord(mc, rs);
      return cciRs;

    } catch(SQLException ex)  {
      returnStatementQuietly(mc, s);
      throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
    }

  }

  /**
   * Selects the same eleven columns in the same order as the other finders, written as an explicit
   * inner join with quoted column names and with the four discriminator values listed as OR terms.
   * Input index 0 holds the permanent address here, not a key.
   */
  public Record FindByPermanentAddress(IndexedRecord ir, Object mc,WSInteractionSpec iSpec) throws DataStoreAdapterException {

    Record cciRs = null;
    ResultSet rs = null;

    PreparedStatement s = null;
    try  {

      // The parameter is cast to VARCHAR(32672), so the database compares it as a varchar; a null
      // input makes the equality unknown under SQL rules, and no row matches.
      s = this.prepareStatement(mc, "select  q1.\"DMPRIMARYKEY\",  q1.\"CIMOBJECTPATH\",  q1.\"DISCRIM_BASEENTITY\",  q2.\"PORTTYPE\",  q2.\"PERMANENTADDRESS\",  q2.\"DEVICEID\",  q2.\"STATUS\",  q2.\"NAME\",  q2.\"SYSTEMNAME\",  q2.\"DMSTORAGECONTROLLER_DMPRIMAR11\",  q2.\"DMSSISTORAGEPROCESSORSYSTEM_13\" from DMEJB.BASEENTITY q1 inner join DMEJB.DMFCPORT q2 on  ( q1.\"DMPRIMARYKEY\" =  q2.\"DMPRIMARYKEY\")  where  ( ( q1.\"DISCRIM_BASEENTITY\" = 'DMFCPort')  or  ( q1.\"DISCRIM_BASEENTITY\" = 'DMESSFCPort')  or  ( q1.\"DISCRIM_BASEENTITY\" = 'DMSSIFCPort')  or  ( q1.\"DISCRIM_BASEENTITY\" = 'DMSVCFCPort') )  and  ( q2.\"PERMANENTADDRESS\" = CAST(? AS VARCHAR(32672)))");
      if (((String)((List)ir).get(0)) != null)
        s.setString(1, ((String)((List)ir).get(0)));
      else
        s.setNull(1, 12);

      rs = s.executeQuery();
      cciRs =  this.createCCIRecord(mc, rs);
      return cciRs;

    } catch(SQLException ex)  {
      returnStatementQuietly(mc, s);
      throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
    }

  }

  /**
   * Returns every port whose DMSTORAGECONTROLLER_DMPRIMAR11 equals input index 0, so the record
   * can hold many rows or none.
   */
  public Record findDmFCPortsByDmStorageControllerKey_Local(IndexedRecord ir, Object mc,WSInteractionSpec iSpec) throws DataStoreAdapterException {

    Record cciRs = null;
    ResultSet rs = null;

    PreparedStatement s = null;
    try  {

      s = this.prepareStatement(mc, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.PORTTYPE, T2.PERMANENTADDRESS, T2.DEVICEID, T2.STATUS, T2.NAME, T2.SYSTEMNAME, T2.DMSTORAGECONTROLLER_DMPRIMAR11, T2.DMSSISTORAGEPROCESSORSYSTEM_13 FROM DMEJB.DMFCPORT  T2, DMEJB.BASEENTITY  T1 WHERE T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DISCRIM_BASEENTITY IN ('DMESSFCPort', 'DMFCPort', 'DMSVCFCPort', 'DMSSIFCPort') AND T2.DMSTORAGECONTROLLER_DMPRIMAR11 = ?");
      if (((String)((List)ir).get(0)) != null)
        s.setString(1, ((String)((List)ir).get(0)));
      else
        s.setNull(1, 12);

      rs = s.executeQuery();
      cciRs =  this.createCCIRecord(mc, rs);
      return cciRs;

    } catch(SQLException ex)  {
      returnStatementQuietly(mc, s);
      throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
    }

  }

  /**
   * Reads the controller key from input index 0 and filters on the same column and discriminator
   * list as the method above.
   */
  public Record findDmFCPortsByDmStorageControllerKey_LocalForUpdate(IndexedRecord ir, Object mc,WSInteractionSpec iSpec) throws DataStoreAdapterException {

    Record cciRs = null;
    ResultSet rs = null;

    PreparedStatement s = null;
    try  {

      s = this.prepareStatement(mc, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.PORTTYPE, T2.PERMANENTADDRESS, T2.DEVICEID, T2.STATUS, T2.NAME, T2.SYSTEMNAME, T2.DMSTORAGECONTROLLER_DMPRIMAR11, T2.DMSSISTORAGEPROCESSORSYSTEM_13 FROM DMEJB.DMFCPORT  T2, DMEJB.BASEENTITY  T1 WHERE T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DISCRIM_BASEENTITY IN ('DMESSFCPort', 'DMFCPort', 'DMSVCFCPort', 'DMSSIFCPort') AND T2.DMSTORAGECONTROLLER_DMPRIMAR11 = ?");
      if (((String)((List)ir).get(0)) != null)
        s.setString(1, ((String)((List)ir).get(0)));
      else
        s.setNull(1, 12);

      rs = s.executeQuery();
      cciRs =  this.createCCIRecord(mc, rs);
      return cciRs;

    } catch(SQLException ex)  {
      returnStatementQuietly(mc, s);
      throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
    }

  }

  /**
   * Matches on DMSSISTORAGEPROCESSORSYSTEM_13 instead of the controller column, with the value
   * still taken from input index 0.
   */
  public Record findDmfcportByDmssistorageprocessorsystemKey_Local(IndexedRecord ir, Object mc,WSInteractionSpec iSpec) throws DataStoreAdapterException {

    Record cciRs = null;
    ResultSet rs = null;

    PreparedStatement s = null;
    try  {

      s = this.prepareStatement(mc, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.PORTTYPE, T2.PERMANENTADDRESS, T2.DEVICEID, T2.STATUS, T2.NAME, T2.SYSTEMNAME, T2.DMSTORAGECONTROLLER_DMPRIMAR11, T2.DMSSISTORAGEPROCESSORSYSTEM_13 FROM DMEJB.DMFCPORT  T2, DMEJB.BASEENTITY  T1 WHERE T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DISCRIM_BASEENTITY IN ('DMESSFCPort', 'DMFCPort', 'DMSVCFCPort', 'DMSSIFCPort') AND T2.DMSSISTORAGEPROCESSORSYSTEM_13 = ?");
      if (((String)((List)ir).get(0)) != null)
        s.setString(1, ((String)((List)ir).get(0)));
      else
        s.setNull(1, 12);

      rs = s.executeQuery();
      cciRs =  this.createCCIRecord(mc, rs);
      return cciRs;

    } catch(SQLException ex)  {
      returnStatementQuietly(mc, s);
      throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
    }

  }

  /**
   * Binds input index 0 to the same DMSSISTORAGEPROCESSORSYSTEM_13 filter as the method above.
   */
  public Record findDmfcportByDmssistorageprocessorsystemKey_LocalForUpdate(IndexedRecord ir, Object mc,WSInteractionSpec iSpec) throws DataStoreAdapterException {

    Record cciRs = null;
    ResultSet rs = null;

    PreparedStatement s = null;
    try  {

      s = this.prepareStatement(mc, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.PORTTYPE, T2.PERMANENTADDRESS, T2.DEVICEID, T2.STATUS, T2.NAME, T2.SYSTEMNAME, T2.DMSTORAGECONTROLLER_DMPRIMAR11, T2.DMSSISTORAGEPROCESSORSYSTEM_13 FROM DMEJB.DMFCPORT  T2, DMEJB.BASEENTITY  T1 WHERE T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DISCRIM_BASEENTITY IN ('DMESSFCPort', 'DMFCPort', 'DMSVCFCPort', 'DMSSIFCPort') AND T2.DMSSISTORAGEPROCESSORSYSTEM_13 = ?");
      if (((String)((List)ir).get(0)) != null)
        s.setString(1, ((String)((List)ir).get(0)));
      else
        s.setNull(1, 12);

      rs = s.executeQuery();
      cciRs =  this.createCCIRecord(mc, rs);
      return cciRs;

    } catch(SQLException ex)  {
      returnStatementQuietly(mc, s);
      throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
    }

  }

  /**
   * Hands a statement back while ignoring null and any SQLException, so it can run inside a catch
   * block without masking the exception being handled.
   */
  private void returnStatementQuietly(Object con, PreparedStatement ps) {
    try {
      if (ps != null)
        returnPreparedStatement(con, ps);
    } catch (SQLException e) {
    }
  }


  // Hash Map used by the execute() method to access
  // functions by name.
  private HashMap functionHash;

  //
  // Constructor stores the functions as Integers in
  // a Hash Map that is local to this particular data bean.
  //
  public DMFCPortBeanFunctionSet_3efd00be() {

    // create the hash map allowing room for all entries
    this.functionHash = new HashMap(11);

    // key=functionName, value=functionIndex
    this.functionHash.put("Create", new Integer(0));
    // HashMap rounds the capacity of 11 up to 16, with a resize threshold of 12 at the default
    // 0.75 load factor, so these eleven entries never cause a rehash.
    this.functionHash.put("Remove", new Integer(1));
    this.functionHash.put("Store", new Integer(2));
    this.functionHash.put("StoreUsingOCC", new Integer(3));
    this.functionHash.put("FindByPrimaryKey", new Integer(4));
    this.functionHash.put("FindByPrimaryKeyForUpdate", new Integer(5));
    this.functionHash.put("FindByPermanentAddress", new Integer(6));    
    this.functionHash.put("findDmFCPortsByDmStorageControllerKey_Local", new Integer(7));    
    this.functionHash.put("findDmFCPortsByDmStorageControllerKey_LocalForUpdate", new Integer(8));
    this.functionHash.put("findDmfcportByDmssistorageprocessorsystemKey_Local", new Integer(9));
    // The indices 0 to 10 must match the case labels in execute; a name mapped to an index with no
    // case runs nothing and returns null.
    this.functionHash.put("findDmfcportByDmssistorageprocessorsystemKey_LocalForUpdate", new Integer(10));

  }

  // The actual executor method, which uses a switch statement.
  public Record execute(WSInteractionSpec ispec, IndexedRecord input, Object mc) throws ResourceException {

    // get the function name from the inputspec
    String func  = ispec.getFunctionName();
    
    // try to get the function from the hash table
    int funcId = ((Integer) this.functionHash.get(func)).intValue();
    
    // declare the output to be returned
    Record output = null;

    // this switch table calls the function from the function name.
    switch(funcId) {
      
      // A name missing from the map makes the lookup return null, so the unboxing throws
      // NullPointerException before this switch is reached. Cases 0 to 3 are writes and leave
      // output null.
      case 0: this.Create(input, mc, ispec); break;
      case 1: this.Remove(input, mc, ispec); break;
      case 2: this.Store(input, mc, ispec); break;
      case 3: this.StoreUsingOCC(input, mc, ispec); break;
      // Cases 4 to 10 are finders, and the record each one builds becomes the result.
      case 4: output = this.FindByPrimaryKey(input, mc, ispec); break;
      case 5: output = this.FindByPrimaryKeyForUpdate(input, mc, ispec);break;
      case 6: output = this.FindByPermanentAddress(input, mc, ispec);break;
      case 7: output = this.findDmFCPortsByDmStorageControllerKey_Local(input, mc, ispec);break;
      case 8: output = this.findDmFCPortsByDmStorageControllerKey_LocalForUpdate(input, mc, ispec);break;
      case 9: output = this.findDmfcportByDmssistorageprocessorsystemKey_Local(input, mc, ispec);break;
      case 10: output = this.findDmfcportByDmssistorageprocessorsystemKey_LocalForUpdate(input, mc, ispec);break;
	}
	
    // Returns null for every write function, while a DataStoreAdapterException from any called
    // method passes through unchanged.
    return output;
  }
}
