package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.cadmin.clientgui.DDsmApplet;
import COM.ibm.storage.adsm.cadmin.comgui.DcgGlobalSoup;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Arrays;

/**
 * This is the base class for all verbs. It is never instantiated
 * as an object.
 *
 */

public abstract class Verb implements VerbConst, RCConst
{
    /*
     * Instance variables
     */
    VerbHeader verbHdr;
    /**
     * List order is wire order. setVerb fills the elements in index order and getVerb writes them
     * in index order, so subclasses must add elements in protocol order.
     */
    VerbElementList elementList = new VerbElementList();
    /**
     * Holds the variable length part read by setVerb. It is set only when that part is longer than
     * zero.
     */
    VByteArray dataBlock;

    /**
     * Constructor.  A verb is always built with a verbHeader obj 
     * @param  isExtVerb	[i]  boolean determines if extended verb header will be used
     * @param  verbCode		[i]  int    value of verb code
     */

    protected Verb(boolean isExtVerb, int verbCode)
    {
        verbHdr = new VerbHeader(isExtVerb, verbCode);
    }

    /**
     * Builds a verb from the data that is read from the input stream.<br>
     * The given length is stored in the verb header first; the fixed length
     * elements and then the variable length data are read from the stream.
     *
     * @param  rawData	[i]    BufferedInputStream
     * @param  DataOffset [i]  int total verb length stored in the header
     * @param  stateTrace	[i]  long
     * @return     verb return code
     */

    public short setVerb(BufferedInputStream rawData, int DataOffset, long stateTrace)
    {
        // One retry is allowed per read phase. A first end of stream waits one second, and a
        // second one ends setVerb with 181.
        int retryFlag = 1;
        int totalBytesRcvd = 0;
        int bytesRead = 0;
        int dataLength = 0;		// Length of variable length data

        int noOfElements = elementList.size();
        try
        {
            /*
             * Set the final length in the verb header.
             */
            verbHdr.setLength(DataOffset);
            /*
             * Read all fixed length elements in the verb
             */
            VByteArray data = new VByteArray(getElementListSize());
            // size is the summed byte size of the fixed elements, not their count.
            int size = data.size();

            do
            {
                // A read may return fewer bytes than asked for, so the loop continues until the
                // whole fixed part is filled.
                bytesRead = rawData.read(data.getBytes(), totalBytesRcvd,
                                         size - totalBytesRcvd);
                if (bytesRead != -1)
                {
                }
                else if (retryFlag == 0)
                {
                    return (181);
                }
                else
                {
                    bytesRead = 0;
                    retryFlag--;
                    try
                    {
                        Thread.sleep(1000);
                    }
                    catch (InterruptedException ex)
                    {}
                }
                totalBytesRcvd += bytesRead;
            }
            while (totalBytesRcvd < size);

            // Elements take consecutive bytes from the fixed buffer in list order.
            for (int i = 0; i < noOfElements; i++)
            {
                DataType dataElement = elementList.getElement(i);
                dataElement.setBytes(data.getBytes(dataElement.size()));
            }
            /*
             * Read all variable length data in the verb
             */
            dataLength = verbHdr.getLength() - verbHdr.size()
                - data.size();
            // The header length covers the header, the fixed part and the variable data. For
            // example, a length of 100 with a 12-byte header and 40 fixed bytes leaves 48 variable
            // bytes. A negative remainder, or a length above MAX_EXT_VERB_LENGTH, is rejected with
            // 181 before the block is allocated.
            if (dataLength < 0 || verbHdr.getLength() > MAX_EXT_VERB_LENGTH)
            {
                return (181);
            }
            if (dataLength == 0) //No variable length data in the verb
            {
            }
            else
            {
                /*
                 * The higher level classes might attach to a verb any amount
                 * of variable length data.
                 */
                dataBlock = new VByteArray(dataLength);
                size = dataLength;
                totalBytesRcvd = 0;
                // The retry allowance is restored for the variable data read.
                retryFlag = 1;

                do
                {
                    bytesRead = rawData.read(dataBlock.getBytes(), totalBytesRcvd,
                                             size - totalBytesRcvd);
                    if (bytesRead != -1)
                    {
                    }
                    else if (retryFlag == 0)
                    {
                        return (181);
                    }
                    else
                    {
                        bytesRead = 0;
                        retryFlag--;
                        try
                        {
                            Thread.sleep(1000);
                        }
                        catch (InterruptedException ex)
                        {}
                    }
                    totalBytesRcvd += bytesRead;
                }
                while (totalBytesRcvd < size);

                /*
                 * Copy the variable length contents into the VChar elements
                 */
                for (int i = 0; i < noOfElements; i++)
                {
                    DataType dataElement = elementList.getElement(i);
                    switch (dataElement.getDataType())
                    {
                        // Type 5 is the VChar type. The VChars take their content from the data
                        // block one after another in list order, each taking its own length, so
                        // the sender's variable data must follow that same element order.
                        case 5:
                            VChar txt = ((VChar) dataElement);
                            txt.getOffset();
                            int txtLen = txt.getLength();
                            // A zero-length VChar takes no bytes and keeps its current content.
                            if (txtLen > 0)
                            {
                                ((VChar) dataElement).setContent(
                                    dataBlock.getBytes(txtLen));
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        catch (InterruptedIOException iioe)
        {
            // Return codes: -51 for an interrupted or timed-out read, -60 for any other I/O error,
            // and 181 for anything else. 181 is also used above for a short stream or a bad
            // length.
            System.out.println("Verb (setVerb): " + iioe);
            return (-51);
        }
        catch (IOException e)
        {
            System.out.println("Verb (setVerb): " + e);
            return (-60);
        }
        catch (Exception e)
        {
            System.out.println("Verb (setVerb): " + e);
            return (181);
        }
        //Only trace busVerb if in developer mode
        if (DDsmApplet.DEBUG_IM && DDsmApplet.DEBUG_IM_DUMP)
        {
            // Tracing runs only when both developer debug flags are set.
            DcgGlobalSoup.trObject.trPrint("", stateTrace);
            DcgGlobalSoup.trObject.trPrintVerb(verbHdr.getBytes(),
                                               verbHdr.getVerbCode());
            if (elementList.getByteSize() > 0)
            {
                DcgGlobalSoup.trObject.trPrintVerb(elementList.getBytes(),
                                                   -1);
            }
            if (dataLength > 0)
            {
                DcgGlobalSoup.trObject.trPrintVerb(dataBlock.getBytes(),
                                                   -2);
                dataBlock.resetCursor();
            }
        }
        return (0);
    }

    /**
     * Get location of data block.<br>
     * @return VByteArray
     */
    public VByteArray getDataBlock()
    {
        return dataBlock;
    }

    /**
     * Method returns size of elements.
     * @return no of elements int
     */
    public int getElementListSize()
    {
        // Returns the byte size of the fixed elements, not the number of elements.
        return elementList.getByteSize();
    }

    /**
     * Returns a verb object that can be sent to the agent by the csic.<br>
     * The verb object contains the length and the encoded elements.
     *
     * @return  buffer representing verb as byte[]
     */

    public byte[] getVerb(long stateTrace)
    {
        /*
         * Convert the element list to bytes and return it.
         */

        VByteArray totalVerb;
        // The first pass gives each VChar an offset equal to the total length of the VChars before
        // it. For example, lengths 5, 0 and 3 give offsets 0, 5 and 5, and 8 bytes of variable
        // data.
        int varDataOffset = 0;
        int varDataSize = 0;
        int noOfElements = elementList.size();
        for (int i = 0; i < noOfElements; i++)
        {
            DataType dataElement = elementList.getElement(i);
            if (5 == dataElement.getDataType())
            {
                ((VChar) dataElement).setOffset(varDataOffset);
                int length = ((VChar) dataElement).getLength();
                varDataOffset += length;
                varDataSize += length;
            }
        }
        // set length in verb header
        verbHdr.setLength(varDataSize + getElementListSize() + verbHdr.size());
        // The length is set before the header bytes are appended, so the serialized header carries
        // the final total of header plus fixed plus variable bytes.
        totalVerb = new VByteArray(verbHdr.getLength());
        totalVerb.append(verbHdr.getBytes());

        for (int i = 0; i < noOfElements; i++)
        {
            totalVerb.append(elementList.getElement(i).getBytes());
        }
        totalVerb.getCursor();

        // Variable contents are appended in the same list order used to assign offsets, so each
        // VChar's offset matches where its bytes land.
        for (int i = 0; i < noOfElements; i++)
        {
            DataType dataElement = elementList.getElement(i);

            if (5 == dataElement.getDataType() && ((VChar)dataElement).getLength()!= 0) {
                byte[] bfr = ((VChar) dataElement).getContent();
                if (bfr.length != ((VChar)dataElement).getLength()) {
                    bfr = Arrays.copyOf(bfr, ((VChar)dataElement).getLength());
                }
                totalVerb.append( bfr );
            }
        }

        //Only trace busVerb if in developer mode
        if (DDsmApplet.DEBUG_IM && DDsmApplet.DEBUG_IM_DUMP)
        {
            DcgGlobalSoup.trObject.trPrint("", stateTrace);
            DcgGlobalSoup.trObject.trPrintVerb(verbHdr.getBytes(),
                                               verbHdr.getVerbCode());
            if (elementList.getByteSize() > 0)
            {
                DcgGlobalSoup.trObject.trPrintVerb(elementList.getBytes(),
                                                   -1);
            }
            if (varDataSize > 0)
            {
                DcgGlobalSoup.trObject.trPrintVerb(totalVerb.getBytes(),
                                                   -2);
            }
            totalVerb.resetCursor();
        }
        return totalVerb.getBytes();
    }

}
