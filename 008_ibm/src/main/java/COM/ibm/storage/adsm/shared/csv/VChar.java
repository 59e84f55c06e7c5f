/*
 * Represents a variable-length character field that travels as a 4-byte descriptor (offset, then
 * length) while its characters sit apart in content and go into a verb's tail. A string becomes
 * content at two bytes per char, most significant byte first, so length counts bytes rather than
 * chars. Verb.getVerb sets the offset and appends the content after the fixed elements.
 * Verb.setVerb fills the descriptor through setBytes and later passes the matching slice of its
 * data block to setContent.
 */
package COM.ibm.storage.adsm.shared.csv;

public class VChar extends DataType 
{
    byte[] content;
    TwoByteInt length = new TwoByteInt(0);
    TwoByteInt offset = new TwoByteInt(0);
    boolean    cvtCS = false;  // flag for whether content represents code set 
    				// that needs to be taken care when communicating with C-Sbe server

    /**
     * Constructor
     *
     */
    
    public VChar() 
    { 
        super(5); 
        offset = new TwoByteInt(0);
        length = new TwoByteInt(0); 
    }
    
    public VChar (byte [] content) 
    { 
    	super (5);
    	if (content != null)
       		this.setContent(content);
    }

    public VChar (String s) 
    { 
    	super (5);
		if (s != null)
		{
			// The length is the byte count of the encoded content: a 5-char string gives 10, the
			// same as the content.length that toByteArray produces.
			length.setInt(s.length()*2);
			content = toByteArray (s);
		}	
    }

    /**
     * Get the data structure bytes
     *
     */
    public byte[] getBytes()
    { 
    	/* The return is in the following layout:
			short		offset;
			short		length;
		  Not including the VChar content.
		*/
        byte[] retval = new byte[4];

        // Example: offset 4 and length 10 give {0, 4, 0, 10}, with each short written most
        // significant byte first.
        System.arraycopy(offset.getBytes(), 0, retval, 0, 2);
		System.arraycopy(length.getBytes(), 0, retval, 2, 2);
        	    
       	return retval;
    }
    public byte[] getContent() { return content; }

    public int getLength() { return length.getInt(); }
    
    public int getOffset() { return offset.getInt(); }

    /**
     * Simple self test
     *
     */
    public static void main(String[] args)
    {
        VChar vc = new VChar("12345");
        
        vc.setOffset(4);
        
        byte[] cont = new byte[4];
        cont[0] = 'I';
        cont[1] = 'R';
        cont[2] = 'I';
        cont[3] = 'S';
        
        vc.setBytes(cont);
        vc.setContent(cont);
        
        System.out.println("test = " + vc);

        byte b[] = new byte[8];
        b[0] = 0;
        b[1] = 'I';
        b[2] = 0;
        b[3] = 'R';
        b[4] = 0;
        b[5] = 'I';
        b[6] = 0;
        b[7] = 'S';
        
        VChar vc2 = new VChar(b);
        String aString = vc2.toString();
        System.out.println("aString = " + aString);
        
        byte[] b3 = toByteArray(aString);        
        
        String aNewIntString = "1500";
        int aInt = Integer.parseInt(aNewIntString,10);
        System.out.println("aInt = " + aInt);
        
        VChar testVChar = new VChar("This is a unicode string data");
        System.out.println("testVChar length = " + testVChar.getLength());
        System.out.println("testVChar offset = " + testVChar.getOffset());
        
		String bString = testVChar.toString();
		System.out.println("outString = " + bString);
		
        VChar testEmptyVChar = new VChar("");
 		System.out.println("testVChar length = " + testEmptyVChar.getLength());
        System.out.println("testVChar offset = " + testEmptyVChar.getOffset());

 		String cString = testEmptyVChar.toString();
		System.out.println("outString = " + cString);
		
		String a = "";
		
		System.out.println("testVChar length = " + a.length());
		System.out.println("a = " + a);
		
    }

    /**
     * Set bytes
     *
     */
    public void setBytes(byte[] buf)
    {
    	VByteArray vba = new VByteArray (buf);        
    	this.setContent (buf);
    	
        // vba starts at cursor 0, so bytes 0 and 1 become the offset and bytes 2 and 3 become the
        // length. This replaces the buf.length that setContent has just stored, and buf needs at
        // least 4 bytes.
        offset = new TwoByteInt (vba.getBytes (2));
        length = new TwoByteInt (vba.getBytes (2));
	    
    }

	/**
     * Set Content
     *
     */
	public void setContent(byte[] buf)
	{
		content = buf;
		// content must be non-null here; the constructors check for null before calling this
		// method.
		length.setInt (content.length);
	}

    /**
     * Set Offset
     *
     */
    public void setOffset(int value)
    {
    	offset.setInt (value);
    }
    
    /**
     * convert String to byte[]
     *
     */
   	public static byte[] toByteArray (String s)
   	{
   		int l = s.length();
   		char[] oChars = s.toCharArray();
   		
   		// The buffer is sized to exactly two bytes per char, so no append is dropped for lack of
   		// room.
   		VByteArray vba = new VByteArray (l * 2);
   		
   		for (int i = 0; i < l; i++)
   			vba.append ((new TwoByteInt (oChars[i])).getBytes());
   		    		    		    		
   		return vba.getBytes();
   	}
   	
       /**
     * Convert to string, assumes unicode bytes
     *
     */
    public String toString()
    {
    	if (length.getInt() == 0)
    		return new String (""); // to distinguish between null and 0 length string
    		
        // Decodes from content.length rather than the stored length, pairing bytes two at a time
        // and ignoring an odd trailing byte. Example: {0,'I',0,'R',0,'I',0,'S'} gives "IRIS".
        int l = content.length / 2;
        char[] chars = new char[l];
                
        for (short i = 0; i < l; i++)
        {
            TwoByteInt  c = new TwoByteInt(content, (short)(i * 2));
	        chars[i] = (char)c.getInt();         		          	        
		}
        return new String (chars);
    }    
}// End of VChar.java
