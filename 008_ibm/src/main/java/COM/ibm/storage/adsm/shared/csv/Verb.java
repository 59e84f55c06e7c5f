/*
 * Base class for a wire message made of a header, a list of fixed-size elements, and a variable
 * tail that holds VChar contents. getVerb makes two passes over elementList: the first gives each
 * VChar its offset within the tail and sums the sizes into the header length, and the second
 * writes the header, the element bytes, and then the VChar contents in list order. setVerb reads
 * the rest of an incoming message whose header is already in verbHdr, filling the elements in list
 * order and then the VChars from the tail. setVerb returns 0 on success, 181 for short or
 * inconsistent data, -51 for interrupted I/O and -60 for other I/O errors.
 */
package COM.ibm.storage.adsm.shared.csv;

import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Arrays;

public abstract class Verb implements VerbConst, RCConst
{
    /**
     * Holds the tail read by setVerb and stays null until a message with a nonzero tail is read.
     */
    public VByteArray       dataBlock;
    /**
     * Elements must be in wire order, because both getVerb and setVerb walk the list by index.
     */
    public VerbElementList  	elementList = new VerbElementList();
    public VerbHeader        	verbHdr;
    
    /**
     * Constructor
     *
     */
    protected Verb(boolean isResponse, int verbCode)
    {
        verbHdr = new VerbHeader(isResponse, verbCode);
    }
    
    /**
     * Get Data Block
     *
     */
    
    public VByteArray getDataBlock() { return dataBlock; }
    
    public int getElementListSize() { return elementList.getByteSize(); }
    
    public byte[] getVerb(long omData)
    {
    	// pre-process VChar and get total length
    	int vCharSize = 0;
    	int vCharOffset = 0;
    	
    	int numElements = elementList.size();
        for (int loop = 0; loop < numElements; loop++) 
        {
			DataType e = elementList.getElement(loop);
			switch (e.getDataType())
			{
				default:
					break;
				// Type code 5 marks a VChar, matching the 5 that VChar passes to its superclass.
				case 5:
					{	
						VChar vc = (VChar)e;
						// Offsets are relative to the start of the tail: VChars of 4 and 6 bytes
						// get offsets 0 and 4, and vCharSize ends at 10.
						vc.setOffset (vCharOffset);
					
						int len = vc.getLength();
					
						vCharOffset += len; 
						vCharSize += len;  
					}
					break;
			}
        }                
        
    	    	    	        	
        // Example: a 10-byte tail, 12 bytes of elements and an 8-byte header give 30, which
        // becomes both the header length and the buffer size.
        int totalSize = vCharSize + this.getElementListSize() + this.verbHdr.size();
        
        verbHdr.setLength (totalSize);
                       
        // fill array        
        VByteArray b = new VByteArray (verbHdr.getLength());
                
        b.append(verbHdr.getBytes());

        for (int i = 0; i < numElements; i++)
            b.append(elementList.getElement(i).getBytes());
        int posBeforeVChars = b.getCursor();
		for (int i = 0; i < numElements; i++) 
        {
			DataType e = elementList.getElement(i);
			switch (e.getDataType())
			{
				default:
					break;
				case 5:
					{
						// A zero-length VChar adds no bytes, matching the 0 it added to the
						// offsets above.
						if(((VChar)e).getLength() == 0)
							break;
						byte[] vCharContent = ((VChar)e).getContent();
						// The offsets and totalSize were computed from getLength, so writing any
						// other number of bytes would shift every later VChar. Arrays.copyOf pads
						// with zero bytes.
						if (vCharContent.length != ((VChar)e).getLength())
						{
							// content does not match the declared length: cut or pad it to that length
							vCharContent = Arrays.copyOf(vCharContent, ((VChar)e).getLength());
	                    }
						b.append(vCharContent);
						
					}
					break;
			}
        }
        
        
        
    	    	
        if (DFcgTrace.trIsFlagEnabled (DSharedTraceIds.DEBUG_IM) &&
        	DFcgTrace.trIsFlagEnabled (DSharedTraceIds.DEBUG_IM_DUMP))
        {
        	b.resetCursor();
        	DFcgTrace.trPrintf ("", omData);
        	DVerbTrace.tvPrintVerb (verbHdr.getBytes(), verbHdr.getVerbCode());
        		        		        
        	if (elementList.getByteSize() > 0)
        		DVerbTrace.tvPrintVerb (elementList.getBytes(), -1);
        		
        	// The VChar contents start at totalSize - vCharSize. getBytes(start, size) moves the
        	// cursor, and the resetCursor that follows returns it to 0.
        	if (vCharSize > 0)
        		DVerbTrace.tvPrintVerb (b.getBytes(totalSize - vCharSize, vCharSize), -2);
          
        	b.resetCursor();
        }
        
        return b.getBytes();
    }
    
    public short setVerb(
            BufferedInputStream ins, 
            int verbLen, long omData)
    {
        short retcode = 0;
        int nread = 0;
        int totalBytesRead = 0;
        int ii;
        boolean fRetry = true;
        int currentSize;
        int fieldLength = 0;
        int foffset = 0;
        int dataLength = 0;
        int numElements = elementList.size();
              
        try
        {
            // assume verbHdr is already set

            verbHdr.setLength(verbLen);

            VByteArray inByte = new VByteArray(this.getElementListSize());
            currentSize = inByte.size();
            
            do
            {
	            nread=0;
	       		// read may deliver fewer bytes than asked, so the loop keeps reading at
	       		// totalBytesRead until the element buffer is full.
	       		nread = ins.read(inByte.getBytes(), totalBytesRead, 
                            currentSize - totalBytesRead);
                            
				if (nread == -1)
	            {
	            	// At end of stream, one retry is allowed after a one-second sleep, and a
	            	// second -1 returns 181. fRetry is reset before the tail is read, so each
	            	// phase gets its own retry.
	            	if (fRetry)
	            	{
	            		fRetry                      = false;
	            		nread                       = 0;
	            		try
	            		{
							Thread.sleep (1000);
						}
	            		catch (InterruptedException exception){;}
	            		
	            	}
	            	else
            			return 181; 
	            	
				}
				totalBytesRead += nread;
	        } while (totalBytesRead < currentSize);
            
            // Set the values for the individual mapped items

            for (ii = 0; ii < numElements; ii++)
            {
                DataType dt = elementList.getElement(ii);
                
                // Each element takes the next dt.size() bytes from the cursor of inByte, so the
                // slices follow list order.
                dt.setBytes(inByte.getBytes(dt.size()));
            }
            
            // Example: verbLen 30, an 8-byte header and 12 bytes of elements leave a 10-byte tail.
            // A negative result means the declared length is too short, and the method returns
            // 181.
            dataLength = verbHdr.getLength() 
                    - verbHdr.size() 
                    - inByte.size();
            
            if (dataLength < 0)
                return 181;
            
            // Get the data name / data blobs
            if (dataLength == 0)
                retcode = 0;
            else
            {
                dataBlock = new VByteArray(dataLength);
                
                nread                   = 0;
                totalBytesRead          = 0;
                fRetry                  = true;
                currentSize             = dataBlock.size();
                
                do
                {
	                nread = 0;
					nread = ins.read(dataBlock.getBytes(), totalBytesRead, 
                            currentSize - totalBytesRead);
                	if (nread == -1)
	                {
	                	if (fRetry)
	                	{
	                		fRetry                      = false;
	                		nread                       = 0;
	                		try
	                		{
								Thread.sleep (1000);
							}
	                		catch (InterruptedException exception){;}
	                		
	                	}
	                	else
	               			return 181; 
      	        	}
					totalBytesRead += nread;
		        } while (totalBytesRead < currentSize);
                
                for (ii = 0; ii < numElements; ii++)
                {
                    DataType dt = elementList.getElement(ii);
        
                    switch (dt.getDataType())
                    {
                    default: 
                        break;
                    case 5:
                        {
                            // If vchar, set the content
                            foffset = ((VChar)dt).getOffset();
                        	fieldLength = ((VChar)dt).getLength();
                        	
                            // Contents are taken from the dataBlock cursor in list order, so the
                            // tail must hold them in element order, as getVerb writes them. A
                            // length beyond the unread bytes returns 181.
                            if (fieldLength < 0 || fieldLength > dataBlock.available())
                                return 181;
                            
                            if (fieldLength > 0)
                        	    ((VChar)dt).setContent(dataBlock.getBytes(fieldLength));
                        }
                        break;
                    }
                }                
            }
        }
        catch (InterruptedIOException e) 
        {
        	// InterruptedIOException is a subclass of IOException, so this handler must come first
        	// for -51 to be returned instead of -60.
        	System.out.println("Verb (setVerb): " + e);
        	return -51;
	    }
	    catch (IOException e) 
        {
        	System.out.println("Verb (setVerb): " + e);
        	return -60;
	    }
        catch (Exception e)
        {
        	System.out.println("Verb (setVerb): " + e);
            // Any other exception, such as an index error from a short buffer, returns 181.
            return 181;
        }
        if (DFcgTrace.trIsFlagEnabled (DSharedTraceIds.DEBUG_IM) &&
        	DFcgTrace.trIsFlagEnabled (DSharedTraceIds.DEBUG_IM_DUMP))
        {        	
        	DFcgTrace.trPrintf ("", omData);
        	DVerbTrace.tvPrintVerb (verbHdr.getBytes(), verbHdr.getVerbCode());
        		        		        
        	if (elementList.getByteSize() > 0)
        		DVerbTrace.tvPrintVerb (elementList.getBytes(), -1);
        		
       		if (dataLength > 0)
        	{
        		DVerbTrace.tvPrintVerb (dataBlock.getBytes(), -2); 
        		dataBlock.resetCursor();
        	}
        }
                
        return retcode;
    }
}// End of Verb.java
