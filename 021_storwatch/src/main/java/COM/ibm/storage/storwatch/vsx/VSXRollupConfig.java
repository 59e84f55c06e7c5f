package COM.ibm.storage.storwatch.vsx;

import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;
import com.ibm.storage.storwatch.core.MessageWriter;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.Time;
import java.util.Hashtable;
import java.util.Vector;

/**
* Global configuration of a machine for the VSX rollups, read from the configuration tables that
* the collector writes (VPVPD per cluster, VPCFG per array, VPVOL per volume).
*/

public class VSXRollupConfig
{
   private MessageWriter messageWriter;

   public VSXRollupConfig(MessageWriter messageWriter)
   {
      this.messageWriter = messageWriter;
   }

   /**
   * Reads the configuration of machine server_sn. With getall every task's configuration is read,
   * otherwise only that of the tasks whose records of table lie in the hour [begin, end).
   * Returns, at fixed positions: 0 cluster index (key task + serial + cluster), 1 cluster sizes,
   * 2 array index (key task + serial + cluster + LSS + array ID), 3 cards, 4 loop IDs,
   * 5 disk groups, 6 disk numbers, 7 volume index (key task + serial + LSS + volume number),
   * 8 volume types, 9 volume addresses. Each index maps its key to a position of the arrays
   * that follow it.
   */
   public Vector selectConfigData(Database db, String table, String server_sn, Date server_date,
                                  Time begin, Time end, boolean getall) throws DBException
   {
      Vector tasks = null;
      if (!getall)
      {
         tasks = new Vector();
         PreparedStatement ps = db.dbPrepStatement("select distinct P_TASK from " + table
            + " where M_MACH_SN = ? and PC_DATE_B = ? and PC_TIME_B >= ? and PC_TIME_B < ?");
         Vector values = new Vector(4);
         values.addElement(server_sn);
         values.addElement(server_date);
         values.addElement(begin);
         values.addElement(end);
         Vector rows = db.dbQuery(ps, values);
         for (int i = 0; rows != null && i < rows.size(); i++)
            tasks.addElement(((Vector) rows.elementAt(i)).elementAt(0).toString().trim());
      }

      Vector clusters = select(db, "select P_TASK, M_MACH_SN, M_CLUSTER_N, M_RAM from VPVPD where M_MACH_SN = ?",
                               server_sn, tasks);
      Hashtable cluster_indx = new Hashtable();
      int[] clusterSize = new int[clusters.size()];
      for (int i = 0; i < clusters.size(); i++)
      {
         Vector row = (Vector) clusters.elementAt(i);
         cluster_indx.put(key(row, 3), new Integer(i));
         clusterSize[i] = ((Number) row.elementAt(3)).intValue();
      }

      Vector arrays = select(db, "select P_TASK, M_MACH_SN, M_CLUSTER_N, M_LSS_LA, M_ARRAY_ID, M_CARD_NUM,"
                             + " M_LOOP_ID, M_GRP_NUM, M_DISK_NUM from VPCFG where M_MACH_SN = ?", server_sn, tasks);
      Hashtable array_indx = new Hashtable();
      int[] cards = new int[arrays.size()];
      String[] loops = new String[arrays.size()];
      int[] groups = new int[arrays.size()];
      int[] disks = new int[arrays.size()];
      for (int i = 0; i < arrays.size(); i++)
      {
         Vector row = (Vector) arrays.elementAt(i);
         array_indx.put(key(row, 5), new Integer(i));
         cards[i] = ((Number) row.elementAt(5)).intValue();
         loops[i] = row.elementAt(6).toString();
         groups[i] = ((Number) row.elementAt(7)).intValue();
         disks[i] = ((Number) row.elementAt(8)).intValue();
      }

      Vector volumes = select(db, "select P_TASK, M_MACH_SN, M_LSS_LA, M_VOL_NUM, M_VOL_TY, M_VOL_ADDR"
                              + " from VPVOL where M_MACH_SN = ?", server_sn, tasks);
      Hashtable volume_indx = new Hashtable();
      String[] volTypes = new String[volumes.size()];
      String[] volAddresses = new String[volumes.size()];
      for (int i = 0; i < volumes.size(); i++)
      {
         Vector row = (Vector) volumes.elementAt(i);
         volume_indx.put(key(row, 4), new Integer(i));
         volTypes[i] = row.elementAt(4).toString();
         volAddresses[i] = row.elementAt(5).toString();
      }

      Vector result = new Vector(10);
      result.addElement(cluster_indx);
      result.addElement(clusterSize);
      result.addElement(array_indx);
      result.addElement(cards);
      result.addElement(loops);
      result.addElement(groups);
      result.addElement(disks);
      result.addElement(volume_indx);
      result.addElement(volTypes);
      result.addElement(volAddresses);
      return result;
   }

   // rows of sql for the serial, kept when their task (column 0) is one of tasks (all when null)
   private Vector select(Database db, String sql, String server_sn, Vector tasks) throws DBException
   {
      Vector values = new Vector(1);
      values.addElement(server_sn);
      Vector rows = db.dbQuery(db.dbPrepStatement(sql), values);
      Vector kept = new Vector();
      for (int i = 0; rows != null && i < rows.size(); i++)
      {
         Vector row = (Vector) rows.elementAt(i);
         if (tasks == null || tasks.contains(row.elementAt(0).toString().trim()))
            kept.addElement(row);
      }
      return kept;
   }

   // the trimmed values of the first n columns, joined
   private static String key(Vector row, int n)
   {
      StringBuffer key = new StringBuffer();
      for (int i = 0; i < n; i++)
         key.append(row.elementAt(i).toString().trim());
      return key.toString();
   }
}
