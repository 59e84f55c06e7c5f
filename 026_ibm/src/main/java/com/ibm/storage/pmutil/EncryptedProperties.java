package com.ibm.storage.pmutil;

import com.ibm.storage.security.Password;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * Properties whose entries ending in "._enc" hold encrypted values. Loading adds a decrypted
 * "._clr" copy of each one. Saving replaces every "._clr" entry with an "._enc" entry before
 * writing.
 */
public class EncryptedProperties
    extends Properties
{

	private static final String copyright = "(c) Copyright Sample Vendor 1999";

    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
    /**
     * Password.encrypt and decrypt both take this entry's value and the runtime class name, so a
     * value only decrypts with the timestamp it was encrypted under. The entry is saved and loaded
     * with the others.
     */
    private static String TIMESTAMP = "__timestamp";
    public static String CLR_SUFFIX = "._clr";
    public static String ENC_SUFFIX = "._enc";

    /**
     * Creates an empty property list with no default values.
     */
    public EncryptedProperties()
    {
        super();
        this.put(this.TIMESTAMP, this.genTimestamp());
    }

    /**
	* Creates an empty property list with the specified
	* defaults
	*/
    public EncryptedProperties(Properties defaults)
    {
        super(defaults);
        if( !containsKey(this.TIMESTAMP) )
            this.put(this.TIMESTAMP, this.genTimestamp());
    }

    /**
	* Process the entries and look for any that are encrypted and
	* create an  entry containing the decrypted value.  The name of the
	* clear text entry will be that of the encrypted entry with that
	* string "._enc" removed and the string "._clr" appended.
	*/
    public synchronized void decrypt()
    {
        // getProperty also looks in the defaults. "XXXXXXXX" is used only when no timestamp exists
        // anywhere.
        String ts = getProperty(this.TIMESTAMP, "XXXXXXXX");
        for (Enumeration k = keys(); k.hasMoreElements();)
        {
            String key = (String) k.nextElement();
            if (key.endsWith(this.ENC_SUFFIX))
            {
                // getClass() gives the runtime class, so a subclass passes a different name than
                // EncryptedProperties does.
                String clearText = Password.decrypt(getProperty(key), getClass().getName(), ts);
                String baseName = "";
                // i is the base-name length. A key that is exactly "._enc" gives 0, and its clear
                // entry is named "._clr".
                int i = key.length() - this.ENC_SUFFIX.length();
                if (i > 0)
                    baseName = key.substring(0, i);
                this.put(baseName + this.CLR_SUFFIX, clearText);
            }
            
        }

    }

    /**
	* Process the entries and look for any that are clear text.  The name of
	* the clear text entry must end with the string "._clr".  When an
	* entry is found encrypt the value and add an entry with the name
	* of the of the clear text property with "._clr" replaced by "._enc".  The
	* orginal clear text value is removed.
	*/
    public synchronized void encrypt()
    {
        String ts = getProperty(this.TIMESTAMP, "XXXXXXXX");
        // Clear-text keys are collected here and removed only after the key enumeration has
        // finished.
        Vector removes = new Vector();
        for (Enumeration k = keys(); k.hasMoreElements();)
        {
            String key = (String) k.nextElement();
            if (key.endsWith(this.CLR_SUFFIX))
            {
                String enc = Password.encrypt(getProperty(key), getClass().getName(), ts);
                String baseName = "";
                int i = key.length() - this.CLR_SUFFIX.length();
                if (i > 0)
                    baseName = key.substring(0, i);
                this.put(baseName + this.ENC_SUFFIX, enc);
                removes.addElement(key);
            }
        }
        // remove the clear text passwords .)
        for (Enumeration re = removes.elements(); re.hasMoreElements();)
        {
            String key = (String) re.nextElement();
            // After this, the object itself holds only the "._enc" form. Call decrypt to get the
            // clear values back.
            remove(key);
        }
    }
    /**
	*   create a timestamp
	*/
    public String genTimestamp()
    {
        synchronized (sdf)
        {
            return sdf.format(new Date());
        }
    }
    /**
	*  Load property list from stream.
	*/
    public synchronized void load(InputStream inStream) throws IOException
    {
        // The timestamp must be in place before decrypt runs. A file without one gets a fresh
        // timestamp, which differs from whatever value its "._enc" entries were encrypted under.
        super.load(inStream);

    	// ensure a timestamp exists for encryption.
        if (!containsKey(this.TIMESTAMP))
            this.put(this.TIMESTAMP, genTimestamp());
        
        decrypt();
    }

    /**
     * Demo: stores three entries, saves (encrypting the "._clr" password), then reloads and lists.
     * The password reappears as "core.dbUserPW._clr".
     */
    public static void main(String[] args)
    {

        try
        {
            String fName = "d:\\temp\\encProps.properties";
            if (args.length > 0)
                fName = args[0];

            EncryptedProperties p = new EncryptedProperties();
            p.put("core.dbUser", "sampleuser");
            p.put("core.dbUserPW" + p.CLR_SUFFIX, "my_password");
            p.put("core.dbAlias", "CORETEST");
            
            FileOutputStream fos = new FileOutputStream(fName);
            // save encrypts the clear text entries before writing them
            p.save(fos, "saved encrypted properties");
            fos.close();

            EncryptedProperties p1 = new EncryptedProperties();
            FileInputStream fis = new FileInputStream(fName);
            try
            {
                p1.load(fis);
            }
            finally
            {
                fis.close();
            }
            p1.list(System.out);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
      Save property list
      */
    public synchronized void save(OutputStream out, String header)
    {
        // Encrypting changes this object before anything is written.
        encrypt();
        super.save(out, header);
    }
}
