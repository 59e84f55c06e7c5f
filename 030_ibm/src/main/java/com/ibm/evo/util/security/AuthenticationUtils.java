/*
 * Turns an AuthenticationTicket into a Base64 string and back, using Java serialization plus
 * DESede encryption. Eight random bytes are prepended before encryption and skipped after
 * decryption. The key is read from, or generated into, an owner-only key file in the given
 * directory and cached in a static field that both directions share. Deserialization resolves only
 * classes that pass isTicketClass. Failures are logged rather than thrown: encrypt then yields an
 * empty string and decrypt yields null.
 */
package com.ibm.evo.util.security;

import com.ibm.evo.util.log.EvoLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermission;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.util.HashSet;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.xml.bind.DatatypeConverter;

public class AuthenticationUtils {

   private enum Algorithm {
      HmacMD5,
      DESede
   }

   /**
    * Shared across calls; it fills the random header put before every plaintext.
    */
   private static final Random random = new SecureRandom();
   private static final int HEADER_LENGTH = 8;

   private static final String ENCRYPTION_KEYFILE = "encryption.key";
   /**
    * Set by the first successful getEncryptionKey call and then reused for every keyDir passed
    * later.
    */
   private static SecretKey encryptionKey;  // this is the key used to encrypt and decrypt

   /**
    * Synchronized so that concurrent first calls cannot both generate and write a key file; the
    * permission reset on an existing file runs on every call, even when the key is already cached.
    */
   private static synchronized SecretKey getEncryptionKey(File keyDir)
         throws IOException, InvalidKeyException, NoSuchAlgorithmException,
         InvalidKeySpecException {

      final File keyFile = new File(keyDir, ENCRYPTION_KEYFILE);
      final HashSet<PosixFilePermission> permSet = new HashSet<>();
      permSet.add(PosixFilePermission.OWNER_READ); // user only
      permSet.add(PosixFilePermission.OWNER_WRITE); // user only
      if(keyFile.exists()) {
         EvoLogger.getLogger().logDebug("Setting encryption key file permissions.");
         // set the permissions in case it's the wrong rights, since they may have changed
         Files.setPosixFilePermissions(Paths.get(keyFile.getCanonicalPath()), permSet);
      }

      if (encryptionKey == null) {
         if (keyFile.exists()) {
            byte[] keyBytes = readFileAsBytes(keyFile);

            // Create the key
            KeySpec ks = new DESedeKeySpec(keyBytes);
            SecretKeyFactory skf = SecretKeyFactory.getInstance(Algorithm.DESede.toString());
            encryptionKey = skf.generateSecret(ks);

         }
         else { // need to generate the key
            EvoLogger.getLogger().logDebug("Generating encryption key file: " + keyFile.getPath());
            encryptionKey = generateAndSaveKey(Algorithm.DESede, keyFile);
            // The freshly written file gets the same owner read/write set that an existing file
            // receives.
            Files.setPosixFilePermissions(Paths.get(keyFile.getCanonicalPath()), permSet);
         }
      }
      return encryptionKey;

   }

   private static SecretKey generateAndSaveKey(Algorithm algorithm, File keyFile)
         throws NoSuchAlgorithmException, IOException {
      KeyGenerator kg = KeyGenerator.getInstance(algorithm.toString());
      SecretKey key = kg.generateKey();

      // Save the key to a file
      try (FileOutputStream fos = new FileOutputStream(keyFile)) {
         // Writes the raw encoded key bytes with no header, which is the form readFileAsBytes
         // feeds back into DESedeKeySpec.
         fos.write(key.getEncoded());
      }
      return key;

   }

   private static byte[] readFileAsBytes(File file)
         throws IOException {
      // The file length is cast to int; readFully throws EOFException if fewer bytes arrive than
      // that length.
      byte[] bytes = new byte[(int) file.length()];
      try (DataInputStream dis = new DataInputStream(new FileInputStream(file))) {
         dis.readFully(bytes);
      }
      return bytes;
   }

   /**
    * Generate an encrypted string from AuthenticationTicket object
    *
    * @param ticket AuthenticationTicket object
    * @return encrypted string
    */
   public static String encrypt(AuthenticationTicket ticket, File keyDir)
   {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      byte[] encryptedBytes = {};
      try {
         // first add the random header
         byte[] rnd = new byte[HEADER_LENGTH];
         // The random header makes two encryptions of the same ticket differ; decrypt skips
         // exactly HEADER_LENGTH bytes to undo it.
         random.nextBytes(rnd);
         baos.write(rnd);

         // Output the object to the byte stream
         ObjectOutputStream oos = new ObjectOutputStream(baos);
         oos.writeObject(ticket);
         // Closing flushes the serialized ticket into baos before toByteArray reads it.
         oos.close();
         baos.close();

         // Generate the authentication string that includes ticket
         Cipher cipher = Cipher.getInstance(Algorithm.DESede.toString());
         cipher.init(Cipher.ENCRYPT_MODE, getEncryptionKey(keyDir));
         encryptedBytes = cipher.doFinal(baos.toByteArray());
      }
      catch (Exception e) {
         EvoLogger.getLogger().logException(e, "Problem encrypting AuthenticationTicket");
      }
      // If any step failed, encryptedBytes is still empty and the result is the empty string.
      return DatatypeConverter.printBase64Binary(encryptedBytes);
   }

   /**
    * Generate AuthenticationTicket object from an encrypted string
    *
    * @param encrypted encrypted string
    * @return AuthenticationTicket object
    */
   public static AuthenticationTicket decrypt(String encrypted, File keyDir)
   {
      AuthenticationTicket ticket = null;
      try {
         byte[] encryptedBytes;
         encryptedBytes = DatatypeConverter.parseBase64Binary(encrypted);

         Cipher cipher = Cipher.getInstance(Algorithm.DESede.toString());
         cipher.init(Cipher.DECRYPT_MODE, getEncryptionKey(keyDir));

         byte[] decryptedBytes = cipher.doFinal(encryptedBytes);

         // decode the encrypted AuthenticationTicket

         // Setup the byte array input stream, skipping random data
         ByteArrayInputStream bais = new ByteArrayInputStream(decryptedBytes);
         // Drops the random header that encrypt wrote; the serialized stream starts right after
         // it.
         bais.skip(HEADER_LENGTH);

         // create the object off the output stream
         ObjectInputStream ois = new ObjectInputStream(bais) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc)
                  throws IOException, ClassNotFoundException {
               // Each class named in the stream, including field and array element types, is
               // checked before loading; the first one that fails aborts readObject, so decrypt
               // returns null.
               if (!isTicketClass(desc.getName())) {
                  throw new InvalidClassException(desc.getName(), "Unexpected class in AuthenticationTicket");
               }
               return super.resolveClass(desc);
            }
         };
         ticket = (AuthenticationTicket) ois.readObject();
      }
      catch (Exception e) {
         EvoLogger.getLogger().logException(e, "Problem decrypting AuthenticationTicket");
      }

      // Null when decoding, decryption, the class check or the cast failed.
      return ticket;
   }

   /**
    * Strips array brackets and the L...; wrapper: "[[Ljava.util.Date;" becomes "java.util.Date"
    * and passes, while "[B" reduces to "B" and passes as a primitive array. Any other name must
    * begin with the ticket class's package (subpackages included) or with java.lang., java.util.,
    * java.math. or java.time..
    */
   private static boolean isTicketClass(String name) {
      String className = name;
      while (className.startsWith("[")) {
         className = className.substring(1);
      }
      if (className.length() == 1) {
         return true; // primitive array component
      }
      if (className.startsWith("L") && className.endsWith(";")) {
         className = className.substring(1, className.length() - 1);
      }
      String ticketName = AuthenticationTicket.class.getName();
      // Keeps the trailing dot, so a package whose name only begins with the same letters does not
      // match.
      String ticketPackage = ticketName.substring(0, ticketName.lastIndexOf('.') + 1);
      return className.startsWith(ticketPackage)
            || className.startsWith("java.lang.")
            || className.startsWith("java.util.")
            || className.startsWith("java.math.")
            || className.startsWith("java.time.");
   }
}
