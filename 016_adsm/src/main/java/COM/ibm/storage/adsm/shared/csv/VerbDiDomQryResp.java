/*
 * Holds one query response as an ordered list of typed elements, and copies it into an
 * imDomQryRet. The constructor adds default elements in the positions named by the IX_ constants.
 * getElements reads them back by position, merges a two-part size into one long, turns one-byte
 * flags into booleans and copies strings and dates.
 */
package COM.ibm.storage.adsm.shared.csv;

import COM.ibm.storage.adsm.shared.comgui.imDomQryRet;

public class VerbDiDomQryResp extends Verb {
    /**
     * These are positions in elementList. The reads for positions 0 to 14 use literal numbers
     * instead of these constants, so reordering the elements means updating both the constants and
     * those literals.
     */
    static final byte IX_verbVersion = 0;
    static final byte IX_queryType = 1;
    static final byte IX_dbname = 2;
    static final byte IX_backupdate = 3;
    static final byte IX_sizeHi = 4;
    static final byte IX_sizeLo = 5;
    static final byte IX_active = 6;
    static final byte IX_logged = 7;
    static final byte IX_title = 8;
    static final byte IX_servername = 9;
    static final byte IX_build = 10;
    static final byte IX_level = 11;
    static final byte IX_serverlogged = 12;
    static final byte IX_domNodename = 13;
    static final byte IX_tsmServerName = 14;
    static final byte IX_qryRespData = 15;
    static final byte IX_isDir = 16;
    static final byte IX_mcName = 17;
   //*************
   //* DB2 fields
   //***************
    static final byte IX_db2Enabled =18;
    static final byte IX_db2DatabaseName=19;
    static final byte IX_db2InstanceName=20;
    static final byte IX_db2ClassName =21;
    static final byte IX_db2GroupName =22;


    public VerbDiDomQryResp() {
        // Every element starts at zero, an empty string or a default VDate, except the version
        // element at position 0, which starts at 1.
        super(true, 101888);

        this.elementList.addElement(new TwoByteInt(1));
        this.elementList.addElement(new FourByteInt(0));
        this.elementList.addElement(new VChar(""));
        this.elementList.addElement(new VDate());
        this.elementList.addElement(new FourByteInt(0));
        this.elementList.addElement(new FourByteInt(0));
        this.elementList.addElement(new OneByteInt(0));
        this.elementList.addElement(new TwoByteInt(0));
        this.elementList.addElement(new VChar(""));
        this.elementList.addElement(new VChar(""));
        this.elementList.addElement(new VChar(""));
        this.elementList.addElement(new TwoByteInt(0));
        this.elementList.addElement(new TwoByteInt(0));
        this.elementList.addElement(new VChar(""));
        this.elementList.addElement(new VChar(""));
        this.elementList.addElement(new VChar(""));
        this.elementList.addElement(new OneByteInt(0));
        this.elementList.addElement(new VChar(""));
        // This OneByteInt is position 18, the element that getElements reads as db2Enabled.
        this.elementList.addElement(new OneByteInt(0));
        //*******
        //DB2 fields
        //********
        this.elementList.addElement(new VChar("")); 
        this.elementList.addElement(new VChar("")); 
        this.elementList.addElement(new VChar("")); 
        this.elementList.addElement(new VChar(""));
        this.elementList.addElement(new FourByteInt(0));
        this.elementList.addElement(new FourByteInt(0));
        this.elementList.addElement(new FourByteInt(0));
        this.elementList.addElement(new FourByteInt(0));
    }

    public short getElements(imDomQryRet emp) {
        int status = 0;
	int rc = 0;

        short verbVersion = (short) ((TwoByteInt) ((TwoByteInt) this.elementList.getElement((byte) 0)))
                .getInt();
        // The literal indices here equal the IX_ constants: 1 is IX_queryType, 2 is IX_dbname and
        // 3 is IX_backupdate.
        emp.domQueryType = ((FourByteInt) elementList.getElement((byte) 1)).getInt();
        emp.domDatabaseName = elementList.getElement((byte) 2).toString();
        emp.domLastBackupDate = ((VDate) elementList.getElement((byte) 3)).toDate();

        // The size arrives as two FourByteInt halves. Their raw bytes, the high element's bytes
        // first, are passed to EightByteInt, and its long value becomes domSize.
        FourByteInt hibytes = (FourByteInt) elementList.getElement((byte) 4);
        FourByteInt lobytes = (FourByteInt) elementList.getElement((byte) 5);
        emp.domSize = new EightByteInt(hibytes.getBytes(), lobytes.getBytes()).getLong();

        // domActive keeps the full int from the one-byte element, with no narrowing.
        emp.domActive = ((OneByteInt) elementList.getElement((byte) 6)).getInt();
        emp.domLogged = ((TwoByteInt) elementList.getElement((byte) 7)).getInt();

        emp.domTitle = elementList.getElement((byte) 8).toString();
        emp.domServerName = elementList.getElement((byte) 9).toString();
        emp.domBuild = elementList.getElement((byte) 10).toString();
        emp.domServerLevel = ((TwoByteInt) elementList.getElement((byte) 11)).getInt();
        emp.domServerLogged = ((TwoByteInt) elementList.getElement((byte) 12)).getInt();
        emp.tsmNodeName = elementList.getElement((byte) 13).toString();
        emp.tsmServerName = elementList.getElement((byte) 14).toString();

        // qryRespData is taken with VChar.getContent rather than toString.
        emp.qryRespData = ((VChar)
                (VChar) this.elementList.getElement(IX_qryRespData)).getContent();
        // A positive value gives true; zero or a negative value gives false.
        rc = ((OneByteInt) elementList.getElement(IX_isDir)).getInt();
        if (rc > 0)
            emp.isDir = true;
        else
            emp.isDir = false;

        emp.domMcName = elementList.getElement((byte)IX_mcName).toString();
        //*****
        //* DB2 fields
        //****
        rc = ((OneByteInt) elementList.getElement(IX_db2Enabled)).getInt();
        if (rc > 0)
            emp.db2Enabled = true;
        else
            emp.db2Enabled = false;

        emp.db2DatabaseName = elementList.getElement((byte)IX_db2DatabaseName).toString();
        emp.db2InstanceName = elementList.getElement((byte)IX_db2InstanceName).toString(); 
        emp.db2ClassName =  elementList.getElement((byte)IX_db2ClassName).toString();
        emp.db2GroupName =  elementList.getElement((byte)IX_db2GroupName).toString();
        // status stays 0, so the method always returns 0.
        return (short) status;
    }
}
