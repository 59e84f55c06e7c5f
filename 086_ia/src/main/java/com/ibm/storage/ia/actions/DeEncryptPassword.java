package com.ibm.storage.ia.actions;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public class DeEncryptPassword
{
    private static final char[] key = "PLACEHOLDER_KEY".toCharArray();

    private static final String MESSAGE = "!!Do NOT alter this file!!";

    // 8-byte Salt
    private static final byte[] salt = {
        (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00 };

    // Iteration count
    private static final int count = 20;

    // Create PBE parameter set
    private static PBEKeySpec pbeKeySpec;
    private static PBEParameterSpec pbeParamSpec;
    private static SecretKeyFactory keyFac;
    private static Cipher pbeCipher;
    private static SecretKey pbeKey;

    static
    {
    	try{
		    pbeKeySpec = new PBEKeySpec(key, salt, count);
		    pbeParamSpec = new PBEParameterSpec(salt, count);
		    // Create PBE Cipher
		    keyFac = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
		    pbeKey = keyFac.generateSecret(pbeKeySpec);
		    pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
		    
    	}catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /*
     * Reads encrypted file "filename" and returns an array with [0] = username and [1] = password
     * The file should not be altered in any way!
     */
    public static String[] getUserNamePassword(String filename)
    {
    	String username = "";
    	String password = "";
    	try{
    		BufferedInputStream br = new BufferedInputStream(new FileInputStream(filename));
    		byte[] buffer = new byte[br.available()];
    		// fill the buffer with zero bytes
    		for(int i=0; i < buffer.length; i++){
    			buffer[i] = 0;
    		}
    		// skip the header line
    		br.read(buffer, 0, MESSAGE.length()+1);
    		
    		// read body and get clear text
    		buffer  = new byte[br.available()];
    		br.read(buffer);
    		byte[] usernamePassword = getClear(buffer);
    		String tmp = new String(usernamePassword);
    		int index = tmp.indexOf('\n');
    		username = new String(usernamePassword,0,index);
    		password = new String(usernamePassword,index+1, tmp.length()-username.length()-1);
    		br.close();

    	}catch (Exception e) {
			e.printStackTrace();
		}
    	return new String[]{username,password};
    }
    
    
    /*
     * Writes username, password to the file "filename" 
     * After writing, the file is not readable - still try to prevent rights for other people
     */
    public static void writeFile(String username, String password, String filename){
    	try{
    		BufferedOutputStream bw = new BufferedOutputStream(new FileOutputStream(filename));
    		bw.write((MESSAGE + "\n").getBytes());
    		byte[] usernamePassword = (username + "\n" + password).getBytes();
    		bw.write(getHidden(usernamePassword));
    		bw.flush();
    		bw.close();
    	}catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    private static byte[] getHidden(byte[] clear){
    	try{
    		// Initialize PBE Cipher with key and parameters
    		pbeCipher.init(Cipher.ENCRYPT_MODE, pbeKey, pbeParamSpec);
    		// Encrypt the cleartext
    		byte[] ciphertext = pbeCipher.doFinal(clear);
    		return ciphertext;
    	}catch (Exception e) {
    		e.printStackTrace();
    		return null;
    	}
    }

    private static byte[] getClear(byte[] hidden){
    	try{
    		// Initialize PBE Cipher with key and parameters
    		pbeCipher.init(Cipher.DECRYPT_MODE, pbeKey, pbeParamSpec);
    		// Decrypt the ciphertext
    		byte[] clearText = pbeCipher.doFinal(hidden);
    		return clearText;
    	}catch (Exception e) {
    		e.printStackTrace();
    		return null;
    	}
    }
}
