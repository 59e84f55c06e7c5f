/*
 * Encrypts and decrypts byte buffers with DES in cipher block chaining mode, and derives
 * eight-byte keys with the same routine. A fixed chaining value stands in for the block before the
 * first one. cipherData turns the eight key bytes into two ints and rebuilds the 64-word subkey
 * table through InitKeyTable only when the key changes. It then runs each eight-byte block through
 * IPERM, eight ROUND2 calls, a swap of the halves and FPERM; these pass the block through the
 * fields u1 and u2, so they must run in exactly that order. A trailing block shorter than eight
 * bytes is xored with an encrypted block instead of being padded, so output length equals input
 * length. utEncKey and utRandKey both encrypt a buffer under a key of all one bytes and keep the
 * last eight ciphertext bytes.
 */
package COM.ibm.storage.adsm.shared.comgui;

import java.security.SecureRandom;
import java.util.Random;

//
// This module holds all of the code to perform encryption and
// decryption via the DES algorithm... It is intended to function as
// a black box.
//
public class DESCrypt extends Crypto
    implements SecurityConst
{
    /**
     * Key words from the previous cipherData call on this instance; keytbl was built from them, so
     * a call with the same eight key bytes reuses the table.
     */
    public int[] savedKey;
    /**
     * Chaining value xored into the first plaintext block when encrypting and into the first
     * decrypted block when decrypting; it also serves as the previous ciphertext block when the
     * input has no full block.
     */
    public static final int[] chain;
    /**
     * Number of random shorts utRandKey draws: 12 shorts give 24 bytes, exactly three cipher
     * blocks.
     */
    public static final short NumRand = 12;

    public byte[] Everifier;
    public int verLen;
    public byte[] valToken;
    public byte[] valToken2Id1;
    public byte[] valToken2Id2;
    public byte[] sessionKey;
    public byte[] requestKey;
    public byte[] YTokenId1;
    public byte[] YTokenId2;
	
    /**
     * u1 and u2 carry the current 64-bit block between IPERM, ROUND2 and FPERM; cipherData loads
     * u2 from the first four bytes of a block and u1 from the next four.
     */
    public int u1;
    public int u2;
    /**
     * Each ROUND2 call reads four consecutive entries, so eight calls starting at cursor 0 or 32
     * use exactly one half.
     */
    public int[] keytbl; // 64 subkey words: encryption schedule, then decryption schedule
    /**
     * Twenty-four single-bit masks, six at the top of each byte; InitKeyTable puts the selected
     * key bits at these positions, which are the bits ROUND2 keeps with 0xfcfcfcfc.
     */
    public static final int[] masks;
    /**
     * Read as 32 rows of 24 entries: entry subCount*24+uCount names the sched slot, 0 to 55, that
     * supplies bit uCount of subkey word subCount.
     */
    public static final int[] kseltab;
    /**
     * Read as eight segments of 64 entries; ROUND2 looks up one entry per six-bit group and xors
     * it into the other half of the block.
     */
    public static final int[] sbtab;




    /**
     * Starts with zero saved key words and a zeroed table; KeySize, declared in Crypto, is set to
     * 8, matching the eight key bytes cipherData reads and the eight bytes utEncKey and utRandKey
     * return.
     */
    public DESCrypt()
    {
        savedKey = new int[2];
        savedKey[0] = 0;
        savedKey[1] = 0;

        KeySize = 8;
        keytbl = new int[64];
    } // constructor


    // -----------------------------------------------------------------
    //  Description:
    //     Performs encode and decode functions of DES.
    //
    //  Input:
    //     procType - 0 decrypts, any other value encrypts.
    //     sessionKey - Session key.
    //     buffIn - Input buffer to be encrypted or decrypted.
    //     numBytes - Length of buffIn.
    //  
    //  Output:
    //     Returns numBytes bytes of output.
    // -----------------------------------------------------------------
    public final byte[] cipherData( short procType, // enc or decr 
                                 byte[] sessionKey, // enc key
                                 byte[] buffIn, // buffer to en or de crypt
                                 int numBytes )
    {	
        int newKey[] = new int[2]; // Key to be used for en/decrypt.
        // Rounds the length up to whole blocks, e.g. 13 bytes gives 16; the zero fill past
        // numBytes takes part in the tail xor but is cut off before returning.
        byte[] tempBuff = new byte[ ((numBytes+7) / 8)*8 ];
        byte[] buffOut = new byte[ ((numBytes+7) / 8)*8 ];
        int diff;
        int tempPtr;
        int tempbuffIn;


        // This copy sits outside the try, so a numBytes larger than buffIn.length throws to the
        // caller instead of being caught below.
        System.arraycopy(buffIn,0,tempBuff,0,numBytes);

        try
        {
            /*
             * If the key passed in is different from that previously
             * used, recompute key table.
             */

            newKey[0] = DCommUtils.GetFour(  sessionKey[0],
                                             sessionKey[1],
                                             sessionKey[2],
                                             sessionKey[3] );

            newKey[1] = DCommUtils.GetFour(  sessionKey[4],
                                             sessionKey[5],
                                             sessionKey[6],
                                             sessionKey[7] );

            // keytbl stays valid across calls with the same key; savedKey is overwritten below in
            // either case.
            if ( (newKey[0] != savedKey[0]) || (newKey[1] != savedKey[1]) )
            {
                InitKeyTable(newKey);
            }

            savedKey[0] = newKey[0];
            savedKey[1] = newKey[1];

            tempPtr  = 0;

            // diff is the tail length, 0 to 7, and tempbuffIn counts the 32-bit words of the full
            // blocks, two per block; for 13 bytes diff is 5 and tempbuffIn is 2, so words 0-1 form
            // one block and the tail sits in words 2-3.
            diff = numBytes % 8;
            
            tempbuffIn = (numBytes - diff) / 4;

            if (procType == 0)
            { /* Decryption, working backwards from the last full block. */

                // The tail is undone by xoring with the same mask that encryption used, so the
                // preceding block is encrypted here with the encryption schedule (cursor 0, not
                // 32), since xor with the same value reverses the xor.
                if (diff != 0)
                {
                    /* A partial block is left over at the end: encrypt
                       the last full ciphertext block (or the chain if
                       there is none) and xor it into the tail. */


                    if (tempbuffIn == 0)
                    { 
                        // This matches encryption, where u2 and u1 still hold the chain value when
                        // there was no full block to encrypt.
                        this.u2 = chain[0];
                        this.u1 = chain[1];                                                
                    }
                    else
                    {
                        /* Use the last full ciphertext block before
                           the partial block... */


                        this.u2 = (DCommUtils.GetFour(tempBuff[(tempbuffIn-2)*4],
                             tempBuff[(tempbuffIn-2)*4+1],
                             tempBuff[(tempbuffIn-2)*4+2],
                             tempBuff[(tempbuffIn-2)*4+3]));

                        
                        // Words tempbuffIn-2 and tempbuffIn-1 are the last full ciphertext block,
                        // the one encryption had in u2/u1 when it masked the tail.
                        this.u1 = (DCommUtils.GetFour(tempBuff[(tempbuffIn-1)*4],
                             tempBuff[(tempbuffIn-1)*4+1],
                             tempBuff[(tempbuffIn-1)*4+2],
                             tempBuff[(tempbuffIn-1)*4+3]));
                        
                    } /* endif */

                    /* Do an initial permutation on the input data... */

                    IPERM();

                    /* Now do the transformations with the encryption
                       key schedule... */

                    int keycursor = 0;

                    // Each ROUND2 call performs two rounds with four subkey words, so eight calls
                    // give sixteen rounds and move the cursor from 0 to 32.
                    for ( short roundNum = 0; roundNum < 8; roundNum++ )
                        keycursor = ROUND2(keycursor);

                    /* SWAP RESULTS */
                    int temph = this.u1;

                    // The halves are exchanged after the last round so that FPERM receives them in
                    // output order; every round sequence in this method ends with the same swap.
                    this.u1 = this.u2;
                    this.u2 = temph;

                    /* Perform a final permutation on the encrypted
                       data... */

                    FPERM();

                    /* Xor the encrypted block into the partial block
                       and store it in the output buffer. */


                    DCommUtils.SetFour(buffOut, tempbuffIn*4, (u2 ^ 
                        DCommUtils.GetFour(tempBuff[tempbuffIn*4],
                                              tempBuff[tempbuffIn*4+1], 
                                              tempBuff[tempbuffIn*4+2], 
                                              tempBuff[tempbuffIn*4+3])));

                    // Writes the unmasked tail into words tempbuffIn and tempbuffIn+1 of buffOut;
                    // bytes past numBytes are dropped by the final copy.
                    DCommUtils.SetFour(buffOut, (tempbuffIn+1)*4, (u1 ^ 
                        DCommUtils.GetFour(tempBuff[(tempbuffIn+1)*4],
                                              tempBuff[(tempbuffIn+1)*4+1], 
                                              tempBuff[(tempbuffIn+1)*4+2],
                                              tempBuff[(tempbuffIn+1)*4+3])));

                } /* endif */


                // With tempbuffIn at zero there is only a tail, or nothing at all when numBytes is
                // 0, so the block loop is skipped; this return also covers empty input.
                if (tempbuffIn == 0)
                {
                    /* No full blocks -- the partial block is all
                       there is, so return it. */
                    byte[] tempByteArray=new byte[numBytes];
                    System.arraycopy(buffOut,0,tempByteArray,0,numBytes);
                    return tempByteArray;
                }

                /* Start with the last full ciphertext block... */

                this.u2 = DCommUtils.GetFour(tempBuff[(tempbuffIn-2)*4],
                             tempBuff[(tempbuffIn-2)*4+1],
                             tempBuff[(tempbuffIn-2)*4+2],
                             tempBuff[(tempbuffIn-2)*4+3]);

                this.u1 = DCommUtils.GetFour(tempBuff[(tempbuffIn-1)*4],
                             tempBuff[(tempbuffIn-1)*4+1],
                             tempBuff[(tempbuffIn-1)*4+2],
                             tempBuff[(tempbuffIn-1)*4+3]);

                // tempPtr walks down two words per pass from the end, so blocks are decrypted last
                // to first, each pass handling words tempPtr and tempPtr+1 after the decrement.
                tempPtr = tempbuffIn;

                while (tempPtr > 0)
                {
                    tempPtr -= 2; // beginning of the block

                    /* Do an initial permutation on the input data... */
                    
                    IPERM();

                    /* Now do the transformations with the decryption
                       key schedule (second half of keytbl)... */

                    int keycursor = 32;

                    for ( short roundNum = 0; roundNum < 8; roundNum++ )
                        keycursor = ROUND2(keycursor);

                    /* SWAP RESULTS */
                    int temph = this.u1;
                    this.u1 = this.u2;
                    this.u2 = temph;

                    FPERM(); /* Leaves the decrypted block in u2 and u1. */

                    /* Xor the decrypted block with the previous
                       ciphertext block (or the chain for the first
                       block), which also becomes the next input. */

                    temph = this.u2;
                    // The decrypted words are saved because u2/u1 are about to be loaded with the
                    // preceding ciphertext block, which is both the xor value for this block and
                    // the input of the next pass.
                    int temph2 = this.u1;


                    // When tempPtr reaches 0 the block just decrypted is the first one, so the
                    // chain value takes the place of a previous block and the loop ends.
                    if (tempPtr > 0)
                    {

                        this.u2 = DCommUtils.GetFour(tempBuff[(tempPtr-2)*4],
                                                           tempBuff[(tempPtr-2)*4+1],
                                                           tempBuff[(tempPtr-2)*4+2],
                                                           tempBuff[(tempPtr-2)*4+3]);

                        this.u1 = DCommUtils.GetFour(tempBuff[(tempPtr-1)*4],
                                                           tempBuff[(tempPtr-1)*4+1],
                                                           tempBuff[(tempPtr-1)*4+2],
                                                           tempBuff[(tempPtr-1)*4+3]);
                    }
                    else
                    {
                        this.u2 = chain[0];
                        this.u1 = chain[1];
                    } /* endif */


                    // Plaintext is the decrypted block xored with the previous ciphertext block;
                    // for tempbuffIn 4 the first pass writes words 2-3 using words 0-1, and the
                    // second writes words 0-1 using the chain.
                    DCommUtils.SetFour(buffOut, tempPtr*4,  (temph ^ 
                        this.u2));
                        
                    DCommUtils.SetFour(buffOut, (tempPtr+1)*4, (temph2 ^ 
                        this.u1));
                } /* endwhile */

            } /* endif */
            else /* Encryption, chaining forwards from the first block. */
            {

                /* The chain is the IV for the first block... */

                this.u2 = chain[0];
                // u2/u1 hold the value the next plaintext block is xored into: the chain first,
                // then each ciphertext block as it is produced.
                this.u1 = chain[1];

                // Declared outside the loop because its final value, equal to tempbuffIn, is the
                // word index where the tail starts.
                int tempCursor;
 
                /* Encrypt all full blocks... */

                for (tempCursor = 0; tempCursor < tempbuffIn; tempCursor += 2)
                {
                    /* Xor the block into the previous ciphertext block
                       (or the IV)... */

                    this.u2 ^= (DCommUtils.GetFour(tempBuff[(tempCursor)*4],
                                            tempBuff[(tempCursor)*4+1], 
                                            tempBuff[(tempCursor)*4+2],
                                            tempBuff[(tempCursor)*4+3]));

                    this.u1 ^= (DCommUtils.GetFour(tempBuff[(tempCursor+1)*4],
                                              tempBuff[(tempCursor+1)*4+1],
                                              tempBuff[(tempCursor+1)*4+2],
                                              tempBuff[(tempCursor+1)*4+3]));

                    /* Do an intial permutation on the data, then the rounds... */

                    IPERM();

                    /* Now do the transformations with the encryption
                       key schedule... */

                    int keycursor = 0;

                    for ( short roundNum = 0; roundNum < 8; roundNum++ )
                        keycursor = ROUND2(keycursor);

            		/* SWAP RESULTS */
            		int temph = this.u1;
            		this.u1 = this.u2;
            		this.u2 = temph;

                    FPERM();

                    /* Place into output buffer... */

                    DCommUtils.SetFour(buffOut, tempCursor*4, this.u2);

                    // u2/u1 now hold this ciphertext block, so the next iteration chains from it
                    // and the tail code below encrypts it again.
                    DCommUtils.SetFour(buffOut, (tempCursor+1)*4, this.u1);

                } /* endfor */


                /* Now handle the final partial block if there is one... */

                if (diff != 0)
                {
                    /* Do an intial permutation on the data, then the rounds... */

                    IPERM();

                    /* Encrypt the last ciphertext block (or the IV)
                       to get the bytes to xor into the tail...*/

                    int keycursor = 0;

                    // u2/u1 still hold the last ciphertext block, or the chain if there was no
                    // full block, so this produces the same mask that decryption computes for the
                    // tail.
                    for ( short roundNum = 0; roundNum < 8; roundNum++ )
                        keycursor = ROUND2(keycursor);

                    /* SWAP RESULTS */
                    int temph = this.u1;
                    this.u1 = this.u2;
                    this.u2 = temph;

                    FPERM();


                    /* Copy into output buffer, xor'ed with the encrypted block */

                    DCommUtils.SetFour(buffOut, tempCursor*4, (u2 ^ 
                                                DCommUtils.GetFour(tempBuff[tempCursor*4],
                                             tempBuff[tempCursor*4+1],
                                             tempBuff[tempCursor*4+2],
                                             tempBuff[tempCursor*4+3])));

                    DCommUtils.SetFour(buffOut, (tempCursor+1)*4, (u1 ^ 
                                                DCommUtils.GetFour( tempBuff[(tempCursor+1)*4],
                                              tempBuff[(tempCursor+1)*4+1],
                                              tempBuff[(tempCursor+1)*4+2],
                                              tempBuff[(tempCursor+1)*4+3])));

                } /* endif */

            } /* endelse */
        }
        catch (Exception e)
        {
            // Any exception is printed and the method still returns numBytes bytes of buffOut,
            // zero wherever nothing was written; a key shorter than eight bytes ends up here
            // before any block is processed.
            System.out.println("  *** In desCipherData caught exception:  " + e);
        }


        // Trims the block-rounded buffer back to the caller's length.
        byte[] outputBuff = new byte[numBytes];
        System.arraycopy(buffOut, 0, outputBuff, 0, numBytes);

    
        return( outputBuff );
    } // cipherData

    // -----------------------------------------------------------------
    // utEncKey
    //
    // NOTE:  Allocates memory!
    //
    // Description:
    //    Prepares a key to be used with the encryption subroutine.
    //
    // Input:
    //    Key: Source key.
    //    KeyLen Length of Key.
    //
    // Output:
    //    encKey Encoded key
    // -----------------------------------------------------------------
    public final byte[] utEncKey(byte[] Key, int KeyLen)
    {
        // These eight one bytes are passed as the key argument of cipherData; the chaining value
        // used there is still the fixed chain.
        byte[] ivString = new byte[8];
        byte[] encKey = new byte[KeySize];
        byte[] keyBuff;

        for(int i = 0; i < ivString.length; i++)
            ivString[i] = 1;
			
        // A length of zero or less prints a message and returns the eight zero bytes of encKey.
        if ( KeyLen <= 0 )
        {
            System.out.println("   *** In desUtEncKey was passed in a length <= 0!!!");
        }
        else
        {
            // e.g. KeyLen 10 gives buffLen 16: ten key bytes and six zero bytes, two full blocks
            // and no tail.
            int buffLen = (( (KeyLen + 7) / 8) * 8);

            keyBuff = new byte[buffLen];

            // Key must hold at least KeyLen bytes, or arraycopy throws out of this method.
            System.arraycopy(Key,0,keyBuff,0,KeyLen);


            byte[] tempBuff = cipherData((short) 1, ivString, keyBuff, buffLen);

            // Keeps the last ciphertext block, which through the chaining depends on every input
            // byte; with buffLen 16 that is bytes 8 to 15.
            System.arraycopy(tempBuff,(buffLen-KeySize),encKey,0, KeySize);
        }//endelse

        return(encKey);
    } // utEncKey


    // -----------------------------------------------------------------
    // utRandKey
    //
    // Description:
    //	  Creates a random key.
    //
    // Output:
    //    randKey - Random key.
    // -----------------------------------------------------------------
    public final byte[] utRandKey()
    {
        short[] randBuff = new short[ NumRand ];
        byte[] tempBuff = new byte[ NumRand * 2 ];
        byte[] randKey = new byte[ KeySize ];

        byte[] ivString = new byte[] {1, 1, 1, 1, 1, 1, 1, 1};


        // Draws from SecureRandom, typed as Random so only the Random methods are used.
        Random rnum = new SecureRandom();

        // Discards a generator-chosen number of values, at most 1000, before drawing.
        for ( int i = Math.abs( rnum.nextInt() ) % 1000 + 1; i > 0; i-- )
            rnum.nextInt();

        for ( int i = 0; i < NumRand; i++ )
        {
            // The short cast keeps the low 16 bits of each int; SetTwo stores it at byte offset
            // i*2, filling all 24 bytes.
            randBuff[i] = (short) rnum.nextInt();
            DCommUtils.SetTwo(tempBuff, i*2, randBuff[i]);
        } // endfor


        // 24 bytes are three full blocks, so no tail handling occurs; the last block, bytes 16 to
        // 23, becomes the key.
        byte[] tempBuff2 = cipherData((short) 1, ivString, tempBuff, NumRand * 2 );

        System.arraycopy(tempBuff2,(tempBuff2.length-KeySize),randKey,0,KeySize);

        return( randKey );
    } // utRandKey


    //-----------------------------------------------------------------
    // Final permutation of the block held in u1/u2
    //-----------------------------------------------------------------

    private void FPERM()
    {
        // Reverses IPERM: the same steps in the opposite order, each rotation turned the other
        // way, starting with the one-bit left rotations that cancel IPERM's closing right
        // rotations.
        int halfset1;
        int halfset2;
        int fixer;


	halfset1 = this.u1;
	this.u1 = (halfset1 << 1) | (halfset1 >>> 31);

	halfset2 = this.u2;
	this.u2 = (halfset2 << 1) | (halfset2 >>> 31);

	halfset1 = this.u1;
	// (x>>>24)|(x<<24)|(x&0xffff00) exchanges the top and bottom bytes and keeps the middle two,
	// e.g. 0x11223344 becomes 0x44223311.
	this.u1 = (halfset1 >>> 24) |
	       (halfset1 << 24) |
	       (halfset1 & 0xffff00);

	halfset2 = this.u2;
	this.u2 = (halfset2 >>> 24) |
	       (halfset2 << 24) |
	       (halfset2 & 0xffff00);

	halfset2 = this.u2;
	this.u2 = (halfset2 << 1) | (halfset2 >>> 31);

        // Masked exchange: the xor of the halves under the mask marks the positions where they
        // differ, and xoring it into both swaps those bits between u1 and u2; with u1 0xFFFFFFFF
        // and u2 0 it yields u1 0xAAAAAAAA and u2 0x55555555.
        fixer = (this.u1 ^ this.u2) & 0x55555555;

	this.u1 ^= fixer;	this.u2 ^= fixer;

	halfset1 = this.u1;
	this.u1 = (halfset1 >>> 1) | (halfset1 << 31);

	halfset2 = this.u2;
	// Rotating u2 before the exchange and back afterwards pairs each masked bit of u1 with a bit
	// of u2 eight positions away; the four-bit and two-bit rotations below work the same way.
	this.u2 = (halfset2 << 8) | (halfset2 >>> 24);

        fixer = (this.u1 ^ this.u2) & 0xff00ff00;

	this.u1 ^= fixer;	this.u2 ^= fixer;

	halfset2 = this.u2;
	this.u2 = (halfset2 >>> 8) | (halfset2 << 24);

	halfset2 = this.u2;
    	this.u2 = (halfset2 >>> 4) | (halfset2 << 28); 

        fixer = (this.u1 ^ this.u2) & 0x0f0f0f0f;

	this.u1 ^= fixer;	this.u2 ^= fixer;

	halfset2 = this.u2;
	this.u2 = (halfset2 << 4) | (halfset2 >>> 28);

	halfset2 = this.u2;	halfset1 = this.u1;
	// Swaps the upper 16 bits of u1 with the lower 16 bits of u2, the unmasked form of the same
	// exchange.
	this.u2 = (halfset2 & 0xffff0000) | (halfset1 >>> 16);
	this.u1 = (halfset1 & 0xffff) | (halfset2 << 16);

	halfset2 = this.u2;
	this.u2 = (halfset2 >>> 2) | (halfset2 << 30);

        fixer = (this.u1 ^ this.u2) & 0x33333333;

	this.u1 ^= fixer;	this.u2 ^= fixer;

	halfset2 = this.u2;
	this.u2 = (halfset2 << 2) | (halfset2 >>> 30);

	halfset2 = this.u2;	halfset1 = this.u1;
	this.u2 = (halfset2 & 0xffff0000) | (halfset1 >>> 16);
	this.u1 = (halfset1 & 0xffff) | (halfset2 << 16);
    } // FPERM


    /**
     * Expands the two key words into 32 subkey words and stores each twice in keytbl: in round
     * order for encryption and in reversed pair order for decryption. An exception inside is
     * printed and leaves keytbl partly filled.
     */
    private void InitKeyTable(int[] key)
    {
        short subCount;
        // sched[0..27] hold the 28 kept bits of key[0] and sched[28..55] those of key[1], each as
        // the isolated bit in place, nonzero when set, not as 0 or 1.
        int[] sched = new int[56];
        int tempKeyVal;
        int tKey[] = new int[2];

        tKey[0] = key[0];
        tKey[1] = key[1];

        try
        {
/*
   Each key word is repacked: the top 7 bits stay, the next three
   7-bit groups are shifted up by 1, 2 and 3 bits, dropping the
   parity bits.
*/
    
            tKey[0] &= 0xfe000000;

            // For key[0] 0xFFFFFFFF the steps give 0xFE000000 | 0x01FC0000 | 0x0003F800 |
            // 0x000007F0 = 0xFFFFFFF0: 28 ones in bits 31 to 4, the low bit of each byte gone.
            tempKeyVal = key[0];

            tempKeyVal = tempKeyVal << 1;

	    tempKeyVal &= 0x1fc0000;

            tKey[0] = tKey[0] | tempKeyVal;

	    tempKeyVal = key[0];

            tempKeyVal = tempKeyVal << 1;

            tempKeyVal = tempKeyVal << 1;

            tempKeyVal = tempKeyVal & 0x3f800;

	    tKey[0] |= tempKeyVal;

            tempKeyVal = key[0];

            tempKeyVal = tempKeyVal << 1;

            tempKeyVal = tempKeyVal << 1;

            tempKeyVal = tempKeyVal << 1;
 
            tKey[0] |= (tempKeyVal & 0x7f0);

            // The cursor starts at bit 31 and moves right one bit per step, so sched[n] tests bit
            // 31-n; the 28 steps end at bit 4, below which tKey is zero.
            int subkeyCursor = Integer.MIN_VALUE;
/*
   Then store the top 28 bits, highest first, in the temporary
   array sched.
*/
            for (subCount = 0; subCount<28; subCount++)
            {

                sched[subCount] = tKey[0] & subkeyCursor;

                subkeyCursor = subkeyCursor >>> 1;
            }
/* Same for the second word */
            tKey[1] &= 0xfe000000;

            tempKeyVal = key[1];

            tempKeyVal = tempKeyVal << 1;

	    tempKeyVal &= 0x1fc0000;

            tKey[1] |= tempKeyVal;

	    tempKeyVal = key[1];

            tempKeyVal = tempKeyVal << 1;

            tempKeyVal = tempKeyVal << 1;

            tempKeyVal = tempKeyVal & 0x3f800;

	    tKey[1] |= tempKeyVal;

            tempKeyVal = key[1];

            tempKeyVal = tempKeyVal << 1;

            tempKeyVal = tempKeyVal << 1;

            tempKeyVal = tempKeyVal << 1;

            tKey[1] = tKey[1] | (tempKeyVal & 0x7f0);

            subCount = 0;

            subkeyCursor = Integer.MIN_VALUE;

            for (subCount = 0; subCount < 28; subCount++)
            {
                sched[28+subCount] = tKey[1] & subkeyCursor;

                subkeyCursor = subkeyCursor >>> 1;
            } /*Endfor */

            // Each of the 32 subkey words gathers 24 key bits, picked by kseltab and placed at the
            // masks positions.
            for( subCount = 0; subCount < 32; subCount++)
            {
              int v1 = 0;
              short uCount;			/* Count to 24 for subkey gen */

              for ( uCount = 0; uCount< 24; uCount++)
              {
                int keyVal =  masks[uCount];/* Analyze entire key, bit by bit */
                // Tests for nonzero because sched keeps each bit at its original position.
                if(sched[kseltab[subCount*24+uCount]]!=0)/* Is bit value = 1? */
                {
                  v1 |= keyVal;/*Yes, add to var subkey */
                }/* Endif */

              }/* Endfor */

              int uKey = subCount % 2;
              /* Encryption schedule in the first half, the same subkeys
                 in reverse pair order in the second half. */
              keytbl[subCount] = v1;
              // For even s the copy lands at 62-s, for odd s at 64-s: words 0 and 1 go to 62 and
              // 63, words 30 and 31 to 32 and 33, so the decryption half runs the two-word round
              // keys last to first.
              keytbl[62 + 2*uKey - subCount] = v1;

            }/* Endfor */
        }
        catch (Exception e)
        {
            System.out.println("   *** In InitKeyTable caught exception:  " + e);
        }

    } // desInitKeyTable


    //-----------------------------------------------------------------
    // Initial permutation of the block held in u1/u2
    //-----------------------------------------------------------------

    private void IPERM()
    {
        // Rearranges the block's bits as the cipher's first step using the same moves as FPERM:
        // exchanges of bit groups between u1 and u2 framed by rotations, then byte exchanges and
        // one-bit rotations of each half.
        int  fixer;

	int  halfset2 = this.u2;
	int  halfset1 = this.u1;

	// Moves the upper 16 bits of u1 into the lower half of u2 and the lower 16 bits of u2 into the
	// upper half of u1.
	this.u2 = (halfset2 & 0xffff0000) | (halfset1 >>> 16);
	this.u1 = (halfset1 & 0xffff) | (halfset2 << 16);
 
	halfset2 = this.u2;
	this.u2 = halfset2>>>2 | halfset2<<30;

        fixer = (this.u1 ^ this.u2) & 0x33333333;

	this.u1 ^= fixer; this.u2 ^= fixer;
	halfset2 = this.u2;
	this.u2 = halfset2<<2 | halfset2>>>30;

	halfset2 = this.u2;
	halfset1 = this.u1;
	this.u2 = (halfset2 & 0xffff0000) | (halfset1 >>> 16);
	this.u1 = (halfset1 & 0xffff) | (halfset2 << 16);
 
	halfset2 = this.u2;
	this.u2 = halfset2>>>4 | halfset2<<28;

        fixer = (this.u1 ^ this.u2) & 0x0f0f0f0f;

	this.u1 ^= fixer; this.u2 ^= fixer;
	halfset2 = this.u2;
	this.u2 = halfset2<<4 | halfset2>>>28;
 
	halfset2 = this.u2;
	this.u2 = halfset2<<8 | halfset2>>>24;

        fixer = (this.u1 ^ this.u2) & 0xff00ff00;

	this.u1 ^= fixer; this.u2 ^= fixer;
	halfset2 = this.u2;
	this.u2 = halfset2>>>8 | halfset2<<24;

 
	// Rotating u1 left before the 0x55555555 exchange and u2 right after it makes the exchange
	// pair bits one position apart instead of in the same position.
	this.u1 = this.u1<<1 | this.u1>>>31;
         
        fixer = (this.u1 ^ this.u2) & 0x55555555;

	this.u1 ^= fixer; this.u2 ^= fixer;
	this.u2 = this.u2>>>1 | this.u2<<31;
 
	halfset1 = this.u1;

	this.u1 = (halfset1>>>24) | (halfset1<<24) | (halfset1 & 0xffff00);
 
	halfset2 = this.u2;
	this.u2 = ((halfset2>>>24) | (halfset2<<24) | (halfset2 & 0xffff00));

	// Both halves end rotated right by one bit; FPERM begins by rotating them back left.
	this.u1 = (this.u1>>>1) | (this.u1<<31); 
	this.u2 = (this.u2>>>1) | (this.u2<<31); 
    } // IPERM


    /**
     * Runs two rounds: the first xors into u1 eight table lookups driven by u2 and subkey words
     * keycurs and keycurs+1, the second does the same into u2 driven by the new u1 and the next
     * two words. Returns the cursor advanced by four so calls chain.
     */
    private int ROUND2( int keycurs )
    {
        int tval2 = 0;
        int k4 = 0xfcfcfcfc;
        try
        {
            // The 0xfcfcfcfc mask keeps six bits at the top of each byte, where InitKeyTable put
            // the subkey bits, so each byte of tval2 carries one six-bit lookup index.
            tval2 = (this.u2 & k4) ^ keytbl[keycurs];

            // 0*64+tval2>>>26 parses as (0*64+tval2)>>>26, which is the top six bits since the
            // offset is zero; the other groups are shifted down and reduced modulo 64, e.g.
            // (tval2>>>18)%64 is bits 23 to 18.
            this.u1 ^= (sbtab[0*64+tval2>>>26]);
            this.u1 ^= (sbtab[1*64+((tval2>>>18)%64)]);
            this.u1 ^= (sbtab[2*64+((tval2>>>10)%64)]);
            this.u1 ^= (sbtab[3*64+((tval2>>> 2)%64)]);

            keycurs += 1;

            // The four-bit rotation brings the other bits of u2 into the masked positions, feeding
            // segments 4 to 7 of sbtab with the next subkey word.
            tval2 = (((this.u2<<4) | (this.u2>>>28)) & k4) ^ keytbl[keycurs];

            this.u1 ^= (sbtab[4*64+(tval2>>>26)]);
            this.u1 ^= (sbtab[5*64+((tval2>>>18)%64)]);
            this.u1 ^= (sbtab[6*64+((tval2>>>10)%64)]);
            this.u1 ^= (sbtab[7*64+((tval2>>> 2)%64)]);

            keycurs += 1;
            
            // The freshly updated u1 now drives the lookups into u2, so the halves alternate roles
            // without being swapped between rounds.
            tval2 = (this.u1 & k4) ^ keytbl[keycurs];
            this.u2 ^= (sbtab[0*64+tval2>>>26]);
            this.u2 ^= (sbtab[1*64+((tval2>>>18)%64)]); 
            this.u2 ^= (sbtab[2*64+((tval2>>>10)%64)]); 
            this.u2 ^= (sbtab[3*64+((tval2>>> 2)%64)]);

            keycurs += 1;
            tval2 = (((this.u1<<4) | (this.u1>>>28)) & k4) ^ keytbl[keycurs];

            this.u2 ^= (sbtab[4*64+(tval2>>>26)]); 
            this.u2 ^= (sbtab[5*64+((tval2>>>18)%64)]);
            this.u2 ^= (sbtab[6*64+((tval2>>>10)%64)]);
            this.u2 ^= (sbtab[7*64+((tval2>>> 2)%64)]);

            keycurs += 1;

        }
        catch (Exception e)
        {
            // A caught exception is printed and the cursor, as advanced so far, is still returned
            // to the caller's loop.
            System.out.println("   *** In ROUND2 caught exception:  " + e);
        }

        return(keycurs);
    }

    static {
        chain = new int[2];
        chain[0] = 0x55555555;  /* Default initial chain value. */
        chain[1] = 0x55555555;

        masks = new int[] {
            0x80000000,0x40000000,0x20000000,0x10000000, 0x08000000,0x04000000,
            0x00800000,0x00400000,0x00200000,0x00100000, 0x00080000,0x00040000,
            0x00008000,0x00004000,0x00002000,0x00001000, 0x00000800,0x00000400,
            0x00000080,0x00000040,0x00000020,0x00000010, 0x00000008,0x00000004
        };

        kseltab = new int[] {
            8, 44, 29, 52, 42, 14, 2, 30, 22, 21, 38, 50, 19, 24, 34, 47, 32, 3, 53, 18,
            33, 55, 13, 17, 28, 49, 1, 7, 16, 36, 51, 0, 31, 23, 15, 35, 41, 26, 4, 46, 20, 25, 39, 12, 11, 54, 48, 27,
            1, 37, 22, 45, 35, 7, 52, 23, 15, 14, 31, 43, 12, 17, 27, 40, 25, 55, 46, 11, 26, 48, 6, 10, 21, 42, 51, 0,
            9, 29, 44, 50, 49, 16, 8, 28, 34, 19, 24, 39, 13, 18, 32, 5, 4, 47, 41, 20, 44, 23, 8, 31, 21, 50, 38, 9, 1,
            0, 42, 29, 53, 3, 13, 26, 11, 41, 32, 24, 12, 34, 47, 55, 7, 28, 37, 43, 52, 15, 30, 36, 35, 2, 51, 14, 20,
            5, 10, 25, 54, 4, 18, 46, 17, 33, 27, 6, 30, 9, 51, 42, 7, 36, 49, 52, 44, 43, 28, 15, 39, 48, 54, 12, 24,
            27, 18, 10, 53, 20, 33, 41, 50, 14, 23, 29, 38, 1, 16, 22, 21, 45, 37, 0, 6, 46, 55, 11, 40, 17, 4, 32, 3,
            19, 13, 47, 16, 52, 37, 28, 50, 22, 35, 38, 30, 29, 14, 1, 25, 34, 40, 53, 10, 13, 4, 55, 39, 6, 19, 27, 36,
            0, 9, 15, 49, 44, 2, 8, 7, 31, 23, 43, 47, 32, 41, 24, 26, 3, 17, 18, 48, 5, 54, 33, 2, 38, 23, 14, 36, 8,
            21, 49, 16, 15, 0, 44, 11, 20, 26, 39, 55, 54, 17, 41, 25, 47, 5, 13, 22, 43, 52, 1, 35, 30, 45, 51, 50, 42,
            9, 29, 33, 18, 27, 10, 12, 48, 3, 4, 34, 46, 40, 19, 45, 49, 9, 0, 22, 51, 7, 35, 2, 1, 43, 30, 24, 6, 12,
            25, 41, 40, 3, 27, 11, 33, 46, 54, 8, 29, 38, 44, 21, 16, 31, 37, 36, 28, 52, 15, 19, 4, 13, 55, 53, 34, 48,
            17, 20, 32, 26, 5, 31, 35, 52, 43, 8, 37, 50, 21, 45, 44, 29, 16, 10, 47, 53, 11, 27, 26, 48, 13, 24, 19,
            32, 40, 51, 15, 49, 30, 7, 2, 42, 23, 22, 14, 38, 1, 5, 17, 54, 41, 39, 20, 34, 3, 6, 18, 12, 46, 49, 28,
            45, 36, 1, 30, 43, 14, 38, 37, 22, 9, 3, 40, 46, 4, 20, 19, 41, 6, 17, 12, 25, 33, 44, 8, 42, 23, 0, 52, 35,
            16, 15, 7, 31, 51, 53, 10, 47, 34, 32, 13, 27, 55, 54, 11, 5, 39, 35, 14, 31, 22, 44, 16, 29, 0, 49, 23, 8,
            52, 48, 26, 32, 17, 6, 5, 27, 47, 3, 53, 11, 19, 30, 51, 28, 9, 43, 38, 21, 2, 1, 50, 42, 37, 39, 55, 33,
            20, 18, 54, 13, 41, 40, 24, 46, 25, 21, 0, 42, 8, 30, 2, 15, 43, 35, 9, 51, 38, 34, 12, 18, 3, 47, 46, 13,
            33, 48, 39, 24, 5, 16, 37, 14, 52, 29, 49, 7, 45, 44, 36, 28, 23, 25, 41, 19, 6, 4, 40, 54, 27, 26, 10, 32,
            11, 7, 43, 28, 51, 16, 45, 1, 29, 21, 52, 37, 49, 20, 53, 4, 48, 33, 32, 54, 19, 34, 25, 10, 46, 2, 23, 0,
            38, 15, 35, 50, 31, 30, 22, 14, 9, 11, 27, 5, 47, 17, 26, 40, 13, 12, 55, 18, 24, 50, 29, 14, 37, 2, 31, 44,
            15, 7, 38, 23, 35, 6, 39, 17, 34, 19, 18, 40, 5, 20, 11, 55, 32, 45, 9, 43, 49, 1, 21, 36, 42, 16, 8, 0, 52,
            24, 13, 46, 33, 3, 12, 26, 54, 53, 41, 4, 10, 36, 15, 0, 23, 45, 42, 30, 1, 50, 49, 9, 21, 47, 25, 3, 20, 5,
            4, 26, 46, 6, 24, 41, 18, 31, 52, 29, 35, 44, 7, 22, 28, 2, 51, 43, 38, 10, 54, 32, 19, 48, 53, 12, 40, 39,
            27, 17, 55, 22, 1, 43, 9, 31, 28, 16, 44, 36, 35, 52, 7, 33, 11, 48, 6, 46, 17, 12, 32, 47, 10, 27, 4, 42,
            38, 15, 21, 30, 50, 8, 14, 45, 37, 29, 49, 55, 40, 18, 5, 34, 39, 53, 26, 25, 13, 3, 41, 15, 51, 36, 2, 49,
            21, 9, 37, 29, 28, 45, 0, 26, 4, 41, 54, 39, 10, 5, 25, 40, 3, 20, 24, 35, 31, 8, 14, 23, 43, 1, 7, 38, 30,
            22, 42, 48, 33, 11, 53, 27, 32, 46, 19, 18, 6, 55, 34
        };

        sbtab = new int[] {
            4210944, 0, 16384, 4210945, 4210689, 16641, 1, 16384, 256, 4210944, 4210945, 256,
            4194561, 4210689, 4194304, 1, 257, 4194560, 4194560, 16640, 16640, 4210688, 4210688, 4194561, 16385,
            4194305, 4194305, 16385, 0, 257, 16641, 4194304, 16384, 4210945, 1, 4210688, 4210944, 4194304, 4194304, 256,
            4210689, 16384, 16640, 4194305, 256, 1, 4194561, 16641, 4210945, 16385, 4210688, 4194561, 4194305, 257,
            16641, 4210944, 257, 4194560, 4194560, 0, 16385, 16640, 0, 4210689, 130, 33587328, 0, 33587202, 33554560, 0,
            32898, 33554560, 32770, 33554434, 33554434, 32768, 33587330, 32770, 33587200, 130, 33554432, 2, 33587328,
            128, 32896, 33587200, 33587202, 32898, 33554562, 32896, 32768, 33554562, 2, 33587330, 128, 33554432,
            33587328, 33554432, 32770, 130, 32768, 33587328, 33554560, 0, 128, 32770, 33587330, 33554560, 33554434, 128,
            0, 33587202, 33554562, 32768, 33554432, 33587330, 2, 32898, 32896, 33554434, 33587200, 33554562, 130,
            33587200, 32898, 2, 33587202, 32896, 64, 8519744, 8519680, 276824128, 131072, 64, 268435456, 8519680,
            268566592, 131072, 8388672, 268566592, 276824128, 276955136, 131136, 268435456, 8388608, 268566528,
            268566528, 0, 268435520, 276955200, 276955200, 8388672, 276955136, 268435520, 0, 276824064, 8519744,
            8388608, 276824064, 131136, 131072, 276824128, 64, 8388608, 268435456, 8519680, 276824128, 268566592,
            8388672, 268435456, 276955136, 8519744, 268566592, 64, 8388608, 276955136, 276955200, 131136, 276824064,
            276955200, 8519680, 0, 268566528, 276824064, 131136, 8388672, 268435520, 131072, 0, 268566528, 8519744,
            268435520, 524288, -2130182144, -2130705920, 0, 512, -2130705920, -2146958848, 17302016, -2130181632,
            524288, 0, -2130706432, Integer.MIN_VALUE, 16777216, -2130182144, -2147483136, 16777728, -2146958848,
            -2146959360, 16777728, -2130706432, 17301504, 17302016, -2146959360, 17301504, 512, -2147483136,
            -2130181632, 524800, Integer.MIN_VALUE, 16777216, 524800, 16777216, 524800, 524288, -2130705920,
            -2130705920, -2130182144, -2130182144, Integer.MIN_VALUE, -2146959360, 16777216, 16777728, 524288, 17302016,
            -2147483136, -2146958848, 17302016, -2147483136, -2130706432, -2130181632, 17301504, 524800, 0,
            Integer.MIN_VALUE, -2130181632, 0, -2146958848, 17301504, 512, -2130706432, 16777728, 512, -2146959360,
            537141256, 536879104, 8192, 270344, 262144, 8, 537133064, 536879112, 536870920, 537141256, 537141248,
            536870912, 536879104, 262144, 8, 537133064, 270336, 262152, 536879112, 0, 536870912, 8192, 270344,
            537133056, 262152, 536870920, 0, 270336, 8200, 537141248, 537133056, 8200, 0, 270344, 537133064, 262144,
            536879112, 537133056, 537141248, 8192, 537133056, 536879104, 8, 537141256, 270344, 8, 8192, 536870912, 8200,
            537141248, 262144, 536870920, 262152, 536879112, 536870920, 262152, 270336, 0, 536879104, 8200, 536870912,
            537133064, 537141256, 270336, 1075841024, 1073743904, 1073743904, 32, 2099232, 1075839008, 1075838976,
            1073743872, 0, 2099200, 2099200, 1075841056, 1073741856, 0, 2097184, 1075838976, 1073741824, 2048, 2097152,
            1075841024, 32, 2097152, 1073743872, 2080, 1075839008, 1073741824, 2080, 2097184, 2048, 2099232, 1075841056,
            1073741856, 2097184, 1075838976, 2099200, 1075841056, 1073741856, 0, 0, 2099200, 2080, 2097184, 1075839008,
            1073741824, 1075841024, 1073743904, 1073743904, 32, 1075841056, 1073741856, 1073741824, 2048, 1075838976,
            1073743872, 2099232, 1075839008, 1073743872, 2080, 2097152, 1075841024, 32, 2097152, 2048, 2099232,
            134217732, 135266304, 4096, 135270404, 135266304, 4, 135270404, 1048576, 134221824, 1052676, 1048576,
            134217732, 1048580, 134221824, 134217728, 4100, 0, 1048580, 134221828, 4096, 1052672, 134221828, 4,
            135266308, 135266308, 0, 1052676, 135270400, 4100, 1052672, 135270400, 134217728, 134221824, 4, 135266308,
            1052672, 135270404, 1048576, 4100, 134217732, 1048576, 134221824, 134217728, 4100, 134217732, 135270404,
            1052672, 135266304, 1052676, 135270400, 0, 135266308, 4, 4096, 135266304, 1052676, 4096, 1048580, 134221828,
            0, 135270400, 134217728, 1048580, 134221828, 67109904, 1024, 65536, 67175440, 67108864, 67109904, 16,
            67108864, 65552, 67174400, 67175440, 66560, 67175424, 66576, 1024, 16, 67174400, 67108880, 67109888, 1040,
            66560, 65552, 67174416, 67175424, 1040, 0, 0, 67174416, 67108880, 67109888, 66576, 65536, 66576, 65536,
            67175424, 1024, 16, 67174416, 1024, 66576, 67109888, 16, 67108880, 67174400, 67174416, 67108864, 65536,
            67109904, 0, 67175440, 65552, 67108880, 67174400, 67109888, 67109904, 0, 67175440, 66560, 66560, 1040, 1040,
            65552, 67108864, 67175424
        }; /* static initialization of sbtab() */

    } // static
    

    
}
