/*
 * Moves one offline enterprise between its databases and an XML file, in both directions. The
 * static writeToXMLFile reads the enterprise from the master database and each resource from the
 * enterprise's database, and turns each one into an element through write and encode. An instance
 * serves as the SAX handler of one parse. startElement, characters and endElement share the text
 * buffer and the table and volumes of the current object, and decode each finished element into
 * the enterprise field or the objects list. endDocument runs after all elements, so the whole file
 * is read before insert stores anything.
 */
package com.ibm.storage.ess.ni.olc;

import com.ibm.storage.ess.ni.application.resource.NIAddressGroup;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIArraySite;
import com.ibm.storage.ess.ni.application.resource.NIEnterprise;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIIOPort;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIOfflineESS;
import com.ibm.storage.ess.ni.application.resource.NIOfflineStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIOfflineStoragePlex;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.resource.NIStorageDeviceFRU;
import com.ibm.storage.ess.ni.application.resource.NIStorageEnclosure;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.identifiers.NIEnterpriseID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIStoragePlexID;
import com.ibm.storage.ess.ni.resource.NIEnterpriseImpl;
import com.ibm.storage.ess.ni.resource.NILSSVolumeSetImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Exports an open enterprise to an XML file and imports such a file as a new enterprise. The
 * file holds the enterprise and every stored resource of its database, each as its Java
 * serialization in Base64:
 * <pre>
 * &lt;olcEnterprise version="1"&gt;
 *   &lt;enterprise&gt;...&lt;/enterprise&gt;
 *   &lt;object table="Plexes"&gt;...&lt;/object&gt;
 *   &lt;object table="LSS" volumes="..."&gt;...&lt;/object&gt;
 * &lt;/olcEnterprise&gt;
 * </pre>
 * Objects are written parents first (plexes, facilities, ESS, then the resources of each ESS) and
 * inserted again in that order. Plex keys are generated anew on import, in file order.
 */
public class NIOlcDatabaseXml extends DefaultHandler
{
    /**
     * Element and attribute names, used both by the writer and by the parse callbacks.
     */
    private static final String ROOT = "olcEnterprise";
    private static final String ENTERPRISE = "enterprise";
    private static final String OBJECT = "object";
    private static final String TABLE = "table";
    private static final String VOLUMES = "volumes";

    /**
     * Collects the character data of the current element and is cleared at every start tag;
     * enterprise and object elements have no child elements, so their whole content is here at
     * their end tag.
     */
    private final StringBuffer text = new StringBuffer();
    /**
     * Set at the enterprise end tag; it stays null if the file has no enterprise element, and
     * endDocument then rejects the file.
     */
    private NIEnterprise enterprise;
    /**
     * Attributes of the last object start tag; volumes is null when that tag has no volumes
     * attribute.
     */
    private String table;
    private String volumes;
    /** Parsed objects as {table, object, volume set or null}, in file order. */
    private final List objects = new ArrayList();

    /**
     * Writes the enterprise of the working database named in the ID, and all its resources.
     * @return true when everything was written
     */
    public static boolean writeToXMLFile(NIEnterpriseID enterpriseID, Writer writer) throws IOException
    {
        NIEnterprise enterprise = NIOlcDatabaseManager.getMasterDatabaseHelper().getEnterprise(enterpriseID);
        NIOlcDatabaseSchemaHelper helper =
            (NIOlcDatabaseSchemaHelper) NIOlcDatabaseManager.getDatabaseHelper(enterpriseID.getDatabase());
        // If either the enterprise or its database is missing, nothing is written, the writer is
        // closed, and an open helper is released.
        if (enterprise == null || helper == null)
        {
            writer.close();
            if (helper != null)
                helper.release();
            return false;
        }
        try
        {
            writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<" + ROOT + " version=\"1\">\n");
            writer.write("  <" + ENTERPRISE + ">" + encode(enterprise) + "</" + ENTERPRISE + ">\n");
            write(writer, "Plexes", helper.getStoragePlexes(enterpriseID));
            List facilities = helper.getFacilities();
            write(writer, "Facilities", facilities);
            // Writes in nested order, for example facilities f1 and f2: all facilities, then every
            // ESS of f1 each followed by its own resources, then the same for f2.
            for (int f = 0; f < facilities.size(); f++)
            {
                List essList = helper.getEssByFacility(
                    (NIStorageFacilityID) ((NIResource) facilities.get(f)).getID());
                write(writer, "ESS", essList);
                for (int e = 0; e < essList.size(); e++)
                {
                    NIESSID essID = (NIESSID) ((NIResource) essList.get(e)).getID();
                    write(writer, "ArraySites", helper.getArraySitesByESS(essID));
                    write(writer, "IOPorts", helper.getPorts(essID));
                    write(writer, "AddressGroups", helper.getAddressGroupsByESS(essID));
                    // LSS elements are written one by one because each carries its volume set in
                    // the volumes attribute; Base64 text only holds letters, digits, '+', '/' and
                    // '=', so it fits in an attribute without escaping.
                    List lssList = helper.getLogicalSubsystemsByESS(essID);
                    for (int l = 0; l < lssList.size(); l++)
                    {
                        NILSS lss = (NILSS) lssList.get(l);
                        writer.write("  <" + OBJECT + " " + TABLE + "=\"LSS\" " + VOLUMES + "=\""
                            + encode(helper.getLSSVolumeSet((NILSSID) lss.getID())) + "\">"
                            + encode(lss) + "</" + OBJECT + ">\n");
                    }
                    write(writer, "Arrays", helper.getArraysByESS(essID));
                    write(writer, "ExtentPools", helper.getExtentPoolsByESS(essID));
                    write(writer, "Ranks", helper.getRanksByESS(essID));
                    write(writer, "SCSIHostPorts", helper.getScsiHostPortsByESS(essID));
                    write(writer, "StorageEnclosures", helper.getStorageEnclosures(essID));
                    write(writer, "StorageDeviceFRUs", helper.getStorageDeviceFRUs(essID));
                    write(writer, "VolumeGroups", helper.getVolumeGroupsByESS(essID));
                }
            }
            writer.write("</" + ROOT + ">\n");
            // Reached only when no write threw; an IOException goes to the caller after the
            // finally block.
            return true;
        }
        finally
        {
            // Runs on both success and exception, so the writer is always closed and the helper
            // always released.
            writer.close();
            helper.release();
        }
    }

    /**
     * Writes one element per list item, tagged with the table name; an empty list writes nothing.
     */
    private static void write(Writer writer, String table, List list) throws IOException
    {
        for (int i = 0; i < list.size(); i++)
            writer.write("  <" + OBJECT + " " + TABLE + "=\"" + table + "\">" + encode(list.get(i)) + "</" + OBJECT + ">\n");
    }

    /**
     * Java-serializes the object and Base64-encodes the bytes with the standard encoder, which
     * adds no line breaks; an object that is not Serializable fails at the cast.
     */
    private static String encode(Object o) throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject((Serializable) o);
        out.close();
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }

    private static Object decode(String s) throws SAXException
    {
        try
        {
            // The trim drops whitespace around the Base64 text before decoding.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(s.trim())));
            // Any I/O, class or Base64 failure becomes a SAXException, which stops the parse
            // before endDocument stores anything.
            return in.readObject();
        }
        catch (IOException | ClassNotFoundException | IllegalArgumentException e)
        {throw new SAXException("unreadable object in " + ROOT, e);}
    }

    /**
     * Matches on qName, the element name as written in the file; only object tags change table and
     * volumes.
     */
    public void startElement(String uri, String localName, String qName, Attributes attributes)
    {
        text.setLength(0);
        if (OBJECT.equals(qName))
        {
            table = attributes.getValue(TABLE);
            volumes = attributes.getValue(VOLUMES);
        }
    }

    public void characters(char[] ch, int start, int length)
    {
        // The parser may deliver one element's text in several chunks, so the chunks are appended.
        text.append(ch, start, length);
    }

    /**
     * The root end tag and any unknown tag fall through and add nothing.
     */
    public void endElement(String uri, String localName, String qName) throws SAXException
    {
        if (ENTERPRISE.equals(qName))
            enterprise = (NIEnterprise) decode(text.toString());
        else if (OBJECT.equals(qName))
            objects.add(new Object[] {table, decode(text.toString()), volumes == null ? null : decode(volumes)});
    }

    /**
     * Stores the parsed enterprise in the master under its user name and fills a new working
     * database with the parsed objects. The master helper's key is the new enterprise's key.
     */
    public void endDocument() throws SAXException
    {
        if (enterprise == null)
            throw new SAXException("no enterprise in file");
        NIOlcDatabaseMasterHelper master = NIOlcDatabaseManager.getMasterDatabaseHelper();
        // The new database is named after the enterprise's user name; if the master already has an
        // enterprise for that database, the import stops before anything is stored.
        String database = enterprise.getUserName();
        if (master.getEnterpriseByDatabase(database) != null)
            throw new SAXException("database " + database + " exists");
        // For a user name ent1 the working database is $ent1; getDatabaseHelper creates it with
        // the schema if it is not on disk.
        String working = NIOlcCommon.TEMP_DB_PREFIX + database;
        NIOlcDatabaseSchemaHelper helper = (NIOlcDatabaseSchemaHelper) NIOlcDatabaseManager.getDatabaseHelper(working);
        if (helper == null)
            throw new SAXException("enterprise " + database + " not stored");
        try
        {
            // The enterprise goes into the master first, so that master.getKey() can supply its
            // key.
            if (!master.insertEnterprise(enterprise, database))
                throw new SAXException("enterprise " + database + " not stored");
            // The ID combines the new key with the working database name and is written back to
            // the master by modifyEnterprise.
            NIEnterpriseID enterpriseID = new NIEnterpriseID(master.getKey(), working);
            ((NIEnterpriseImpl) enterprise).setID(enterpriseID);
            boolean success = master.modifyEnterprise(enterprise);
            // Objects go in file order, parents before children, and the loop stops at the first
            // insert that fails.
            for (int i = 0; i < objects.size() && success; i++)
            {
                Object[] entry = (Object[]) objects.get(i);
                success = insert(helper, enterpriseID, (String) entry[0], entry[1], entry[2]);
            }
            if (!success)
                throw new SAXException("objects of " + database + " not stored");
        }
        finally
        {
            // Released even when an insert fails or a SAXException is thrown.
            helper.release();
        }
    }

    private static boolean insert(NIOlcDatabaseSchemaHelper helper, NIEnterpriseID enterpriseID,
        String table, Object o, Object volumeSet)
    {
        // Picks the insert method by table name and casts the object to that table's type; a
        // mismatched object fails at the cast.
        if ("Plexes".equals(table))
            return helper.insertStoragePlex((NIOfflineStoragePlex) o);
        if ("Facilities".equals(table))
        {
            // The facility is stored under the plex named in its own ID.
            NIStoragePlexID plex = ((NIStorageFacilityID) ((NIResource) o).getID()).getStoragePlex();
            return helper.insertStorageFacility((NIOfflineStorageFacility) o, plex);
        }
        if ("ESS".equals(table))
            return helper.insertEss((NIOfflineESS) o);
        if ("ArraySites".equals(table))
            return helper.insertArraySite((NIArraySite) o);
        if ("IOPorts".equals(table))
            return helper.insertIOPort((NIIOPort) o);
        if ("AddressGroups".equals(table))
            return helper.insertAddressGroup((NIAddressGroup) o);
        // The LSS is stored with the volume set decoded from its volumes attribute.
        if ("LSS".equals(table))
            return helper.insertLSS((NILSS) o, (NILSSVolumeSetImpl) volumeSet);
        if ("Arrays".equals(table))
            return helper.insertArray((NIArray) o);
        if ("ExtentPools".equals(table))
            return helper.insertExtentPool((NIExtentPool) o);
        if ("Ranks".equals(table))
            return helper.insertRank((NIRank) o);
        if ("SCSIHostPorts".equals(table))
            return helper.insertSCSIHostPort((NISCSIHostPort) o);
        if ("StorageEnclosures".equals(table))
            return helper.insertStorageEnclosure((NIStorageEnclosure) o);
        if ("StorageDeviceFRUs".equals(table))
            return helper.insertStorageDeviceFRU((NIStorageDeviceFRU) o);
        if ("VolumeGroups".equals(table))
            return helper.insertVolumeGroup((NIVolumeGroup) o);
        // An unknown table name gives false, which ends the import loop in endDocument.
        return false;
    }
}
