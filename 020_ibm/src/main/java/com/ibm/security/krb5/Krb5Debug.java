/*
 * Holds process-wide Kerberos debug switches as bits in one static BitSet, indexed by the category
 * constants, and prints labelled trace lines to standard output for whichever categories are
 * enabled. The static initializer builds the message and label tables first, then parses the
 * options string returned by DebugPropertyAction under AccessController.doPrivileged, then builds
 * the description that toString returns. Instances only add a prefix and a hex encoder; every
 * instance reads and replaces the same static flags. Any failure while printing resets the flags
 * to empty, which turns logging off for the whole process.
 */
package com.ibm.security.krb5;

import com.ibm.misc.HexDumpEncoder;

import java.security.AccessController;
import java.util.BitSet;
import java.util.StringTokenizer;

public class Krb5Debug
{
  /**
   * Each constant is both a bit index into debugFlags and an index into categoryNames; ALL enables
   * every category through on(int), while OFF acts only as a reset request in set.
   */
  public static final int ALL = 1;
  public static final int OFF = 2;
  public static final int CCACHE = 3;
  public static final int AS = 4;
  public static final int CONFIG = 5;
  public static final int EXCEPTION = 6;
  public static final int CRYPTO = 7;
  public static final int KTAB = 8;
  public static final int KDC = 9;
  public static final int RCACHE = 10;
  public static final int TGS = 11;
  public static final int TOOL = 12;
  public static final int UTIL = 13;
  public static final int LAST = 13;

  /**
   * Fourteen bits so that index LAST fits.
   */
  private static final int BITSET_SIZE = 14;

  /**
   * Shared by all instances; the reset paths replace the object rather than clearing it.
   */
  private static BitSet debugFlags;
  private static String debugOptions;
  private static String usageText;
  private static String description; // Returned by toString, rebuilt whenever the flags change
  private static final String[] categoryNames; // Used by the out methods to label the current category

  /**
   * Per instance, used only to turn byte arrays into a hex dump in out(int, byte[]).
   */
  private HexDumpEncoder hexEncoder = new HexDumpEncoder();
  private String prefix; // Optional prefix for output text

  /**
   * Fixed table of option keywords, labels and error texts, looked up by position in the methods
   * below.
   */
  private static final String[] messages;

  static {
    messages = new String[] {
      charsToString(decodeToChars("")), charsToString(decodeToChars("")), charsToString(decodeToChars("")),
      charsToString(decodeToChars("")), charsToString(decodeToChars("")), charsToString(decodeToChars("")),
      charsToString(decodeToChars("")), charsToString(decodeToChars("")), charsToString(decodeToChars("")),
      charsToString(decodeToChars("")), charsToString(decodeToChars("")), charsToString(decodeToChars("")),
      charsToString(decodeToChars("")), charsToString(decodeToChars("")), charsToString(decodeToChars("")),
      charsToString(decodeToChars("")), charsToString(decodeToChars("")), charsToString(decodeToChars("")),
      charsToString(decodeToChars("")), charsToString(decodeToChars("")), charsToString(decodeToChars("")),
      charsToString(decodeToChars("")), charsToString(decodeToChars("")), charsToString(decodeToChars("")),
      charsToString(decodeToChars("")), charsToString(decodeToChars("")), charsToString(decodeToChars("")),
      charsToString(decodeToChars("")), charsToString(decodeToChars("")), charsToString(decodeToChars("")),
      charsToString(decodeToChars("")), charsToString(decodeToChars("")), charsToString(decodeToChars("")),
      charsToString(decodeToChars("")), charsToString(decodeToChars("")), charsToString(decodeToChars("")),
      charsToString(decodeToChars("")), charsToString(decodeToChars("")), charsToString(decodeToChars(""))
    };
    // The tables and this set must exist before parseOptions and updateDescription run, since both
    // read them.
    debugFlags = new BitSet(BITSET_SIZE);
    categoryNames = new String[] {
      charsToString(decodeToChars("")), charsToString(decodeToChars("")), charsToString(decodeToChars("")),
      charsToString(decodeToChars("")), charsToString(decodeToChars("")), charsToString(decodeToChars("")),
      charsToString(decodeToChars("")), charsToString(decodeToChars("")), charsToString(decodeToChars("")),
      charsToString(decodeToChars("")), charsToString(decodeToChars("")), charsToString(decodeToChars("")),
      charsToString(decodeToChars("")), charsToString(decodeToChars(""))
    };
    String usage = charsToString(decodeToChars(""));
    try
    {
      usageText = usage;
      debugOptions = (String)AccessController.doPrivileged(new DebugPropertyAction());
      parseOptions();
      updateDescription();
    }
    catch(Exception exception)
    {
      System.err.println(charsToString(decodeToChars("")) + exception.toString());
      // If setup fails, the KDC category is switched on as a fallback and the options are dropped.
      debugFlags.set(9);
      debugOptions = null;
    }
  }

  /**
   * Turns the options string into bits: a null string sets only the OFF bit, which on() ignores,
   * so nothing is logged.
   */
  private static void parseOptions()
  {
    if (debugOptions == null)
    {
      debugFlags.set(2);
    }
    else
    {
      String s = null;
      // The delimiter characters come from messages[22].
      StringTokenizer tokenizer = new StringTokenizer(debugOptions, messages[22]);
      while(tokenizer.hasMoreTokens())
      {
        s = tokenizer.nextToken();
        // This keyword discards any bits set by earlier tokens and ends parsing, so tokens after
        // it are ignored.
        if (s.equalsIgnoreCase(messages[23]))
        {
          debugFlags = new BitSet(14);
          break;
        }
        // This keyword enables ALL and stops parsing; later tokens cannot change the result.
        if (s.equalsIgnoreCase(messages[12]))
        {
          debugFlags.set(1);
          break;
        }
        if (s.equalsIgnoreCase(messages[5]))
        {
          debugFlags.set(9);
          continue;
        }
        if (s.equalsIgnoreCase(messages[9]))
        {
          debugFlags.set(3);
          continue;
        }
        if (s.equalsIgnoreCase(messages[6]))
        {
          debugFlags.set(4);
          continue;
        }
        if (s.equalsIgnoreCase(messages[20]))
        {
          debugFlags.set(11);
          continue;
        }
        if (s.equalsIgnoreCase(messages[10]))
        {
          debugFlags.set(7);
          continue;
        }
        // Several checks accept two or more spellings for one category, and matching is
        // case-insensitive.
        if (s.equalsIgnoreCase(messages[19]) || s.equalsIgnoreCase(messages[18]))
        {
          debugFlags.set(5);
          continue;
        }
        if (s.equalsIgnoreCase(messages[17]))
        {
          debugFlags.set(8);
          continue;
        }
        if (s.equalsIgnoreCase(messages[4]) || s.equalsIgnoreCase(messages[13]))
        {
          debugFlags.set(6);
          continue;
        }
        if (s.equalsIgnoreCase(messages[14]))
        {
          debugFlags.set(10);
          continue;
        }
        if (s.equalsIgnoreCase(messages[7]))
        {
          debugFlags.set(13);
          continue;
        }
        if (s.equalsIgnoreCase(messages[15]) || s.equalsIgnoreCase(messages[21]))
        {
          debugFlags.set(12);
          continue;
        }
        if (s.equalsIgnoreCase(messages[16]) || s.equalsIgnoreCase(messages[8]) || s.equalsIgnoreCase("") || s.equalsIgnoreCase(messages[11]))
        {
          // Help was requested: print the usage text and stop the process
          System.out.println(usageText);
          System.out.flush();
          // Exiting here ends the JVM during class initialization, so later tokens and
          // updateDescription never run.
          System.exit(0);
        }
      }

      if (debugFlags.size() == 0) debugFlags.set(9);
    }
  }
  public Krb5Debug() { this(null); }
  /**
   * A null prefix is stored as an empty string, so prefix is non-null after construction.
   */
  public Krb5Debug(String prefixName)
  {
    if (prefixName != null) prefix = prefixName;
    else prefix = "";
  }
  /**
   * Prints one line: category label, prefix, thread name, then the text, skipping ALL, OFF and
   * disabled categories.
   */
  public void out(int kind, String s)
  {
    boolean flag = kind == ALL || kind == OFF; // ALL and OFF are not categories to log under
    String threadName = Thread.currentThread().getName();
    try
    {
      if (flag) return;
      if (!on(kind)) return;
      // The thread name is left out only when it occurs in the prefix past its first character:
      // prefix "job-7 main" with thread "main" gives index 6, so it is omitted, but prefix "main"
      // gives index 0 and it is repeated.
      if (prefix != null)
        s = categoryNames[kind] + prefix + ' ' + (prefix.indexOf(threadName) > 0 ? "" : threadName) + ' ' + s;
      else
        s = categoryNames[kind] + ' ' + (prefix.indexOf(threadName) > 0 ? "" : threadName) + ' ' + s;

      System.out.println(s);
      System.out.flush(); // Guarantee that the string is written
    }
    catch(Exception exception)
    {
      // Any failure while formatting or printing switches off every category for the process.
      System.out.println(messages[2] + exception.toString());
      debugFlags = new BitSet(BITSET_SIZE);
      updateDescription();
    }
  }
  /**
   * Like the string version, but prints the hex dump of the buffer, or a fixed message when the
   * buffer is null.
   */
  public void out(int kind, byte[] buffer)
  {
    boolean flag = kind == ALL || kind == OFF; // ALL and OFF are not categories to log under
    String threadName = Thread.currentThread().getName();
    try
    {
      if (flag) return;
      if (! on(kind)) return;
      if (buffer == null)
      {
        String s;
        if (prefix != null)
        {
          s = categoryNames[kind] + prefix + messages[1];
        }
        else
        {
          s = categoryNames[kind] + messages[0];
        }
        System.out.println(s);
        System.out.flush(); // Guarantee that the string is written
        return;
      }
      String hex = hexEncoder.encodeBuffer(buffer);
      String s;
      if (prefix != null)
        s = categoryNames[kind] + prefix + ' ' + (prefix.indexOf(threadName) > 0 ? "" : threadName) + ' ' + hex;
      else
        s = categoryNames[kind] + ' ' + (prefix.indexOf(threadName) > 0 ? "" : threadName) + ' ' + hex;

      System.out.println(s);
      System.out.flush(); // Guarantee that the string is written
    }
    catch(Throwable throwable)
    {
      // Unlike the other out methods, this catches Throwable and prints no message before turning
      // logging off.
      debugFlags = new BitSet(BITSET_SIZE);
      updateDescription();
    }
  }
  void logBytes(int kind, byte[] bytes, String label)
  {
    out(kind, bytes); // The label is not printed
  }
  /**
   * Checks every category bit except OFF, so a set holding only OFF counts as off.
   */
  public static boolean on() // Is any category enabled in this process
  {
    return debugFlags.get(ALL) || debugFlags.get(KDC) || debugFlags.get(CCACHE) || debugFlags.get(CONFIG) || debugFlags.get(EXCEPTION) || debugFlags.get(CRYPTO) ||
      debugFlags.get(AS) || debugFlags.get(TGS) || debugFlags.get(KTAB) || debugFlags.get(RCACHE) || debugFlags.get(UTIL) || debugFlags.get(TOOL);
  }
  /**
   * ALL overrides single bits: after set(ALL) then unset(CRYPTO), on(CRYPTO) is still true because
   * bit 1 remains.
   */
  public static boolean on(int kind) // Is the specified category enabled, either directly or through ALL
  {
    return debugFlags.get(kind) || debugFlags.get(ALL);
  }
  /**
   * OFF empties the set; kinds outside 1..13 are ignored without error.
   */
  public synchronized void set(int kind)
  {
    if (kind == OFF) debugFlags = new BitSet(BITSET_SIZE);
    else if (isValidFlag(kind)) debugFlags.set(kind);
  }
  private boolean isValidFlag(int kind) { return kind >= ALL && kind <= LAST; }
  /**
   * Unsetting OFF does nothing, and unsetting ALL empties every bit rather than just bit 1.
   */
  public void unset(int kind)
  {
    if (kind == OFF) return;
    if (kind == ALL) debugFlags = new BitSet(BITSET_SIZE);
    else if (isValidFlag(kind)) debugFlags.clear(kind);
  }
  @Override
  public String toString() { return description; }
  /**
   * Builds the text from messages[32] plus one fixed text for ALL, another when nothing is on, or
   * one entry per enabled category in the order shown below.
   */
  private static synchronized void updateDescription()
  {
    String header = messages[32];
    if (debugFlags.get(ALL)) description = header + messages[25];
    else if (!on()) description = header + messages[30];
    else // Append one entry per enabled category
    {
      StringBuffer stringbuffer = new StringBuffer(header);
      if (debugFlags.get(KDC)) stringbuffer.append(messages[33]);
      if (debugFlags.get(CONFIG)) stringbuffer.append(messages[36]);
      if (debugFlags.get(EXCEPTION)) stringbuffer.append(messages[26]);
      if (debugFlags.get(CCACHE)) stringbuffer.append(messages[35]);
      if (debugFlags.get(AS)) stringbuffer.append(messages[31]);
      if (debugFlags.get(TGS)) stringbuffer.append(messages[29]);
      if (debugFlags.get(CRYPTO)) stringbuffer.append(messages[37]);
      if (debugFlags.get(KTAB)) stringbuffer.append(messages[27]);
      if (debugFlags.get(RCACHE)) stringbuffer.append(messages[34]);
      if (debugFlags.get(UTIL)) stringbuffer.append(messages[28]);
      if (debugFlags.get(TOOL)) stringbuffer.append(messages[24]);
      // The buffer is non-empty here because at least one category was appended after the header.
      int i = stringbuffer.length() - 1; // Replace a trailing space with the closing bracket
      if (stringbuffer.charAt(i) == ' ') stringbuffer.setCharAt(i, ']');
      else stringbuffer.append("");
      description = stringbuffer.toString();
    }
  }
  /**
   * EXCEPTION kind prints whatever the flags say; other kinds need their category on, and only the
   * exception's toString is printed, with no label.
   */
  public void out(int kind, Exception exception)
  {
    try
    {
      if (exception == null) return;
      if (kind != EXCEPTION && !on(kind)) return;
      System.out.println(exception.toString());
      System.out.flush(); // Guarantee that the string is written
    }
    catch(Exception exception2)
    {
      System.out.println(messages[3] + exception2.toString());
      debugFlags = new BitSet(BITSET_SIZE);
      updateDescription();
    }
  }
  /**
   * Prints the category label and prefix on standard output, then the stack trace, which
   * printStackTrace sends to standard error, so the two can interleave differently.
   */
  public void exception(int kind, Exception exception)
  {
    try
    {
      if (exception == null) return;
      if (kind != EXCEPTION && !on(kind)) return;
      String s = null;
      if (prefix != null)
      {
        s = categoryNames[kind] + prefix;
      }
      else
      {
        s = categoryNames[kind];
      }
      System.out.println(s);
      exception.printStackTrace();
      System.out.flush(); // Guarantee that the string is written
    }
    catch(Exception exception2)
    {
      System.out.println(messages[38] + exception2.toString());
      debugFlags = new BitSet(BITSET_SIZE);
      updateDescription();
    }
  }

  // First decoding step: strings shorter than two characters get their first character masked
  private static char[] decodeToChars(String s)
  {
    char[] chars = s.toCharArray();
    int length;
    do
    {
      length = chars.length;
      if (length >= 2) return chars;
    }
    while (length == 0);
    chars[0] ^= 0x48;
    return chars;
  }

  // Second decoding step: every character is masked with a repeating five-value key
  private static String charsToString(char[] chars)
  {
    int i = 0;
    do
    {
      int key;
      switch (i % 5)
      {
      case 0:
        key = 60;
        break;
      case 1:
        key = 86;
        break;
      case 2:
        key = 47;
        break;
      case 3:
        key = 33;
        break;
      default:
        key = 72;
        break;
      }
      chars[i] = (char)(chars[i] ^ key);
      i++;
    }
    while (i < chars.length);
    return new String(chars).intern();
  }
}
