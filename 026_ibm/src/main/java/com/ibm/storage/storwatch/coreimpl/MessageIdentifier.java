/*
 * Splits a message string into a leading identifier, a one-character severity and the remaining
 * text. The constructor does all the parsing once and stores the parts, and the accessors only
 * read them back. An identifier is three or four letters, then four digits, then a letter. For
 * example, "ABC1234E disk full" gives identifier "ABC1234E", severity 'E' and text "disk full".
 * Any other string keeps nine asterisks as its identifier, '*' as its severity, and the whole
 * trimmed string as its text.
 */
package com.ibm.storage.storwatch.coreimpl;

public class MessageIdentifier
{
   static final String copyright = "Copyright 1999, IBM Corp, All rights reserved.";
   private static final int MAXMESSAGELENGTH = 1024;
   private String identifier;
   private char severity;
   private String message;
   private int size;


   public MessageIdentifier(String msg)
   {
      // start with '*' so we don't have
      // to clear out the previous char if the
      // new severity is invalid
      severity = '*';
      // size = 0 indicates that the message
      // did not contain an identifier
      size = 0;
      message = msg.trim();
      int i = 0;
      // i becomes the index of the first non-letter among the first nine characters. If all of
      // them are letters, or the string is shorter, i stays 0, which matches neither accepted
      // length.
      for (int j=0;j<9 && j<message.length();j++)
      {
         if (! (Character.isLetter(message.charAt(j))) )
         {
            i = j;
            break;
         }
      }

      if (i == 3)
      {
         size = 8;
      }
      else if (i == 4)
      {
         size = 9;
      }
      if (size == 8 || size == 9)
      {
         for (int j=i;j<i+4;j++)
         {
            if (j >= message.length() || ! Character.isDigit(message.charAt(j)) )
            {
               size = 0;
            }
         }
      }
      // The character right after the four digits must exist and be a letter, because it becomes
      // the severity.
      if ((size == 8 || size == 9) && (message.length() < size || ! Character.isLetter(message.charAt(size-1))))
      {
         size = 0;
      }
      if (size == 8)
      {
         identifier = message.substring(0,8);

         // severity is the last char of the identifier
         severity = message.charAt(7);
         message = message.substring(8).trim();
      }
      else if (size == 9)
      {
         identifier = message.substring(0,9);

         // severity is the last char of the identifier
         severity = message.charAt(8);
         message = message.substring(9).trim();
      }
      else
      {
         identifier = "*********";
      }
   }



   public String identifier()
   {
      return (identifier);
   }


   public String message()
   {
      if (message.length() > MAXMESSAGELENGTH)
      {
         return (message.substring(0,MAXMESSAGELENGTH));
      }
      return (message);
   }


   public char severity()
   {
      // Only these codes are kept; anything else, including lowercase 't', is overwritten with '*'
      // in the field itself, so later calls also return '*'.
      switch (severity)
      {
         case 'w':
         case 'W':
         case 'e':
         case 'E':
         case 'T':
         case 'i':
         case 'I':
         case 's':
         case 'S':
         {
            break;
         }
         default:
         {
            severity = '*';
            break;
         }
      }
      return (severity);
   }
}
