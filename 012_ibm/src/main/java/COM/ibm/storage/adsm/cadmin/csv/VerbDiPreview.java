/*
 * Serialises an imPreviewIn into a fixed sequence: version 1, the caller's verb version, four
 * strings, nine one-byte flags, a four-byte object type, a one-byte filter and two more strings.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.*;
import COM.ibm.storage.adsm.cadmin.comgui.imPreviewIn;

/**
 * Preview of what a backup would send, with its selection and filters.
 */
public class VerbDiPreview extends Verb
{
    /**
     * in must be non-null, since its fields are read directly; only its string fields are checked
     * for null.
     */
    public VerbDiPreview(imPreviewIn in, short verbVersion)
    {
        super(true, 84480);
        elementList.addElement(new TwoByteInt(1));
        // verbVersion is the caller's value and is separate from the fixed version 1 before it.
        elementList.addElement(new TwoByteInt(verbVersion));
        // A null string is sent as an empty VChar, so the element count and order never change and
        // null and empty look the same on the wire.
        elementList.addElement(new VChar(in.node == null ? "" : in.node));
        elementList.addElement(new VChar(in.fs == null ? "" : in.fs));
        elementList.addElement(new VChar(in.hl == null ? "" : in.hl));
        elementList.addElement(new VChar(in.ll == null ? "" : in.ll));
        // backupType through isRootDir go out as one byte each in this exact order; moving one
        // shifts every later field.
        elementList.addElement(new OneByteInt(in.backupType));
        elementList.addElement(new OneByteInt(in.fullyWildcarded));
        elementList.addElement(new OneByteInt(in.wildcarded));
        elementList.addElement(new OneByteInt(in.isSubdirsIncluded));
        elementList.addElement(new OneByteInt(in.backupVolInfo));
        elementList.addElement(new OneByteInt(in.dirsOnly));
        elementList.addElement(new OneByteInt(in.filesOnly));
        elementList.addElement(new OneByteInt(in.isEntireFilespace));
        elementList.addElement(new OneByteInt(in.isRootDir));
        // Among the flags only objectType takes four bytes.
        elementList.addElement(new FourByteInt(in.objectType));
        elementList.addElement(new OneByteInt(in.filter));
        elementList.addElement(new VChar(in.overrideInclExclList == null ? "" : in.overrideInclExclList));
        elementList.addElement(new VChar(in.previewFileName == null ? "" : in.previewFileName));
    }
}
