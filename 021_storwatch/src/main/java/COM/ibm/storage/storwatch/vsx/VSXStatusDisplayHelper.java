package COM.ibm.storage.storwatch.vsx;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.Context;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;
import com.ibm.storage.storwatch.core.MessageWriter;
import com.ibm.storage.storwatch.core.MessagesAPI;
import com.ibm.storage.storwatch.core.StatusDisplayHelper;

import java.io.PrintWriter;
import java.sql.Date;
import java.sql.Time;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Vector;

/*
*	This class implements the StatusDisplayHelper interface.
*	It writes the VSX status indications as HTML.
*/
public class VSXStatusDisplayHelper implements StatusDisplayHelper {
 
  /**
   * Field initializers run after super() and before the body, so locale and messagesAPI are
   * already set when the message writer is created.
   */
  public VSXStatusDisplayHelper() {
  	super();
	// Initialize a message writer object.
  	messageWriter = messagesAPI.createMessageWriter(locale, "VSXS", "COM.ibm.storage.storwatch.vsx.resources.VSXMessages");
  }

  private Locale locale = APIFactory.getInstalledLocale();
  private MessageWriter messageWriter;
  private MessagesAPI messagesAPI = (MessagesAPI) APIFactory.getAPI("MessagesAPI");
  private PrintWriter pw;
  
  public static final String copyright = "(c) Copyright Example Vendor 1999";

/**
* Add any status indications to the HTML page.
*/

public void addStatusInfo(Context context, PrintWriter pw) {
	System.err.println("called my displayhelper");
	messageWriter.traceEntry(this.getClass().getName() + ".addStatusInfo");
	this.pw = pw;
	// Vector of table names - VMPDX
	String vmpdx = new String("VMPDX");
	Vector tableNames1 = new Vector(1);
	tableNames1.addElement(vmpdx);
	// Vector of column names - VMPDX
	Vector columnNames1 = new Vector(3);
	// I_VSM_IDX  I_SHORT_NAME  I_VSM_SN
	columnNames1.addElement("I_VSM_IDX");
	columnNames1.addElement("I_SHORT_NAME");
	columnNames1.addElement("I_VSM_SN");

	String vpsnx = new String("VPSNX");
	Vector tableNames2 = new Vector(1);
	tableNames2.addElement(vpsnx);
	// Vector of column names - VPSNX
	Vector columnNames2 = new Vector(1);
	columnNames2.addElement("I_VSM_IDX");

	// Vector of table names - VCMTOP1
	String vcmtop1 = new String("VCMTOP1");
	Vector tableNames3 = new Vector(1);
	tableNames3.addElement(vcmtop1);
	// Vector of column names - VCMTOP1
	Vector columnNames3 = new Vector(7);
	columnNames3.addElement("Q_VSM_TOTAL_CAP");
	columnNames3.addElement("Q_VSM_UNFORMATD_GB");
	columnNames3.addElement("Q_VSM_FB_TOT_GB");
	columnNames3.addElement("Q_VSM_FB_ASSIGNED");

	// Vector of table names - VPHAR
	String vphar = new String("VPHAR");
	Vector tableNames4 = new Vector(1);
	tableNames4.addElement(vphar);

	String vphvol = new String("VPHVOL");
	Vector tableNames5 = new Vector(1);
	tableNames5.addElement(vphvol);

	// Vector of column names - VPHAR/VPHVOL
	Vector columnNames4 = new Vector(2);
	columnNames4.addElement("D_PR_DATE");
	columnNames4.addElement("MAX(I_PR_HOUR)");
	
	// Vector of table and column names - VPHAD
	String vphad = new String("VPHAD");
	Vector tableNames6 = new Vector(1);
	tableNames6.addElement(vphad);
	Vector columnNames5 = new Vector(2);
	columnNames5.addElement("max(D_PR_DATE)");
	columnNames5.addElement("max(I_PR_HOUR)");

	//StringBuffer that eventually holds our html
	StringBuffer tempSB = new StringBuffer(64);

	// container header
	tempSB.append("<h3>");
	tempSB.append(messageWriter.format("VSXStatus.ESExpert"));
	tempSB.append("</h3>\n");; // Put heading in brackets.

	// create objects to hold vsm name
	String vsmSerialNo = null; //from VPSNX
	String vsmSFN = null; //from VMPDX
	String vsmSFNString = ""; //from VMPDX
	String maxDVCAdata = null; //from VPHAD (if no VPHAR/VPHVOL data)

	//get locale correct formating information
	DateFormat df = VSXUtil.getVSXDateFormat(context.getBUILocale());
	// for time.. this is not in resources so is not translated.
	DateFormat tf = new SimpleDateFormat("HH:mm z", locale);
	// set messagewriter args
	Object[] args = new Object[1];

	Database db = null;
	Vector result;
	
	Date maxDate = null;
	//used to figure most recent performance change
    int time = 0; 
    Vector dateHourTime = null;
    Vector supportingColumns = null;
	
	try
	{
		// create database object
		db = APIFactory.getDatabase(true);
		// table query requires two argument array.
    	Object[] arguments = new Object[2];

		dateHourTime = null;
		supportingColumns = null;

		result = db.dbQuery(tableNames1, columnNames1, "ORDER BY I_VSM_IDX");
		messageWriter.trace("VSXStatus.queriedVMPDX");
		// check to see if table empty
		if ((result == null) || (result.size() == 0)) {
			//set html to say no servers
			tempSB = new StringBuffer(messageWriter.format("VSXStatus.NoServers"));
		} else {
			// we have servers so ....
			int numrows = result.size();
      		tempSB.append("<dl>");
			// for VSM
			for (int i = 0; i < numrows; i++) {
				// vector has columns in order specfied in vector of
				// column names
				// I_VSM_IDX  I_SHORT_NAME  I_VSM_SN
				Vector tempVector = (Vector) result.elementAt(i);
				// Columns arrive in the order of columnNames1, so index 0 is I_VSM_IDX as an
				// Integer.
				String tempVSM = ((Integer) tempVector.elementAt(0)).toString();
				vsmSFNString = "";
				if (tempVector.elementAt(1) != null) {
					vsmSFNString = (String) tempVector.elementAt(1);
					// The trailing slash yields "short/serial"; with no short name the label is
					// the serial alone.
					vsmSFNString = vsmSFNString.trim() + "/";
				}
				vsmSerialNo = (String) tempVector.elementAt(2);
				vsmSerialNo = vsmSerialNo.trim();
				vsmSFN = vsmSFNString + vsmSerialNo;
				args[0] = vsmSFN;
                tempSB.append("<dt><strong>").append(messageWriter.format("VSXStatus.StorageServer", args)).append("</strong>\n");
				tempSB.append("<dd>").append(messageWriter.format("VSXStatus.CapacityStatus")).append("\n<ul>\n");
				// get storage server summary
				// vsm serial idx is field in VCMTOP1
				String whereCondition = "WHERE I_VSM_IDX="+tempVSM;
				Vector storageResult = db.dbQuery(tableNames3,
					columnNames3, whereCondition);
				//log it
				args[0] = vsmSerialNo;
				messageWriter.trace("VSXStatus.queriedVCMTOP1", args);
				if ((storageResult != null)&&(storageResult.size() > 0)) {
					Vector storageVector =
						(Vector) storageResult.elementAt(0);
					//figure unformatted capacity
					int totalCap =
						((Integer) storageVector.elementAt(0)).intValue();
					int unformatted =
						((Integer) storageVector.elementAt(1)).intValue();
					long unformattedPercent = 0;
					// A zero or negative total leaves the percentage at 0 instead of dividing by
					// zero.
					if (totalCap > 0)
						unformattedPercent = (unformatted * 100) / totalCap;
					// output msg... add to html
					args[0] = String.valueOf(unformattedPercent);
                    tempSB.append("<li>").append(messageWriter.format("VSXStatus.UnformattedCapacity", args)).append(" </li>\n");
					//figure out fb w/o volumes data
					int fbTot =
						((Integer) storageVector.elementAt(2)).intValue();
					int fbAssigned =
						((Integer) storageVector.elementAt(3)).intValue();
					long fbNoVolumesPercent = 0;
					if (fbTot > 0)
						fbNoVolumesPercent = ((fbTot - fbAssigned) * 100L) / fbTot;
					args[0] = String.valueOf(fbNoVolumesPercent);
                    tempSB.append("<li>").append(messageWriter.format("VSXStatus.FbNoVolume", args)).append(" </li>\n");
				}
				else //no capacity data collection
				{
           			tempSB.append("<li>").append(messageWriter.format("VSXStatus.NoACDataCollection")).append("</li>\n");
           		}

                tempSB.append("</ul>\n");

				// now do performance part.
				tempSB.append("<dd>").append(messageWriter.format("VSXStatus.PerformanceStatus")).append("\n<ul>\n");
				// Single quotes are doubled so the serial can sit inside a SQL string literal; for
				// example, O'X becomes 'O''X'.
				whereCondition = "WHERE I_VSM_SN='" + vsmSerialNo.replace("'", "''") + "'";
				result = db.dbQuery(tableNames2,columnNames2, whereCondition);
				messageWriter.trace("VSXStatus.queriedVPSNX");
				// check to see if table empty
				if ((result != null) && (result.size() > 0)) {
					Vector vpsnxVector = (Vector) result.elementAt(0);
					// From here on tempVSM holds the VPSNX index, not the VMPDX index used for the
					// VCMTOP1 query, and it is the key for every performance query below.
					tempVSM = ((Integer) vpsnxVector.elementAt(0)).toString();
					// Reset for each server so one server's change date cannot carry over to the
					// next; time is only read when maxDate is set.
					maxDate = null;
					// arguments[0] is the row filter and arguments[1] the table name; both are
					// substituted into the VSXStatus.MaxDateHourClause message text to form the
					// query clause.
					arguments[0] = "I_MACH_IDX="+tempVSM+" AND C_PR_CONFIG_CHG=-2";
					arguments[1] = vphvol;
                    supportingColumns = columnNames4;
					// Only the first row is read; its date column is null when no row matched.
					result = db.dbQuery(tableNames5, supportingColumns, messageWriter.format("VSXStatus.MaxDateHourClause", arguments));
					messageWriter.trace("VSXStatus.queriedVPHVOLchg");
					if ((result != null) && (result.size() > 0)) {
						Vector vphvolVector =
							(Vector) result.elementAt(0);
						if (vphvolVector.elementAt(0)!=null){
							maxDate = (Date)vphvolVector.elementAt(0);
							time = ((Integer) vphvolVector.elementAt(1)).intValue();
						}
					}
					arguments[0] = "I_VSM_PERF_IDX="+tempVSM+" AND C_PR_CONFIG_CHG=-2";
					arguments[1] = vphar;
					result = db.dbQuery(tableNames4, supportingColumns, messageWriter.format("VSXStatus.MaxDateHourClause", arguments));
					messageWriter.trace("VSXStatus.queriedVPHARchg");
					if ((result != null) && (result.size() > 0)) {
						Vector vpharVector = (Vector) result.elementAt(0);
						if (vpharVector.elementAt(0)!=null){
							java.util.Date tempDate = (Date)vpharVector.elementAt(0);
      						int tempTime = ((Integer) vpharVector.elementAt(1)).intValue();
							// The later of the VPHVOL and VPHAR dates wins. On equal dates the
							// VPHVOL hour is kept, even if the VPHAR hour is later.
							if ((maxDate == null)||(tempDate.after(maxDate))){
								maxDate =(Date) tempDate;
								time = tempTime;
							}
						}
					}
					if (maxDate != null){
						String output = df.format(maxDate);
						// Builds hour:00:00 from the stored hour only, so 14 prints as "14:00"
						// followed by the zone name.
						Time sqlTime = new Time(time,0,0);
						String outputTime = tf.format(sqlTime);
						args[0] = output+" "+outputTime;
					}
					else
						args[0] = messageWriter.format("VSXStatus.NoOccurrence");
                    tempSB.append("<li>").append(messageWriter.format("VSXStatus.PerfConfigChange", args)).append("</li>\n");
					// now perf disk use
					arguments[0] = "I_VSM_PERF_IDX="+tempVSM+" AND Q_HR_DU_NO_EXCEPTS > 0";
					arguments[1] = vphar;
					supportingColumns = columnNames4;
					result = db.dbQuery(tableNames4, supportingColumns, messageWriter.format("VSXStatus.MaxDateHourClause", arguments));
					messageWriter.trace("VSXStatus.queriedVPHARdu");
					if ((result != null) && (result.size() > 0)) {
						Vector vpharVector = (Vector) result.elementAt(0);
						if (vpharVector.elementAt(0)!=null){
							// Overwrites the config change date; the disk use line is independent
							// of it.
							maxDate = (Date)vpharVector.elementAt(0);
							String output = df.format(maxDate);
							time = ((Integer) vpharVector.elementAt(1)).intValue();
							Time sqlTime = new Time(time,0,0);
							String outputTime = tf.format(sqlTime);
							args[0] = output+" "+outputTime;
						}
						else
							args[0] = messageWriter.format("VSXStatus.NoOccurrence");
					}
					else
						args[0] = messageWriter.format("VSXStatus.NoOccurrence");
					tempSB.append("<li>").append(messageWriter.format("VSXStatus.PerfDUDiskGroup", args)).append("</li>\n");

					tempSB.append("</ul>\n");
				}
				else  // no perf data collection
				{
                    // Closes the performance list here because the branch above closes it itself.
                    tempSB.append("<li>").append(messageWriter.format("VSXStatus.NoPerfDataCollection")).append("</li>\n</ul>\n");
				}
			}
      		tempSB.append("</dl>");
		}
	}catch (DBException e) {
		VSXUtil.logException(e, messageWriter);
	}

	// Reached after normal completion and after a logged DBException, so the database object is
	// dropped in both cases.
	if (db != null){
    	db.dbDrop();
    }

    // end category placeholder horizontal rule
    tempSB.append("<hr>");
    pw.write(tempSB.toString());
	System.err.println("exit my statushelper");
    messageWriter.traceExit(this.getClass().getName() + ".addStatusInfo");
  }
}
