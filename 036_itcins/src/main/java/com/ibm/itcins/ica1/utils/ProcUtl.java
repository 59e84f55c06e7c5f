package com.ibm.itcins.ica1.utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * General utility to execute commands and wrap them with some help
 *    (redirection of stdin, stdout and stderr, optional "call" for .bat files).
 */

public class ProcUtl {

  /**
   * Global default for useCallBat
   */
  public static boolean useCallBatDefault = false;
  
  /**
   * Use "call" with .bat files - ONLY for Windows execution.
   */
  public boolean useCallBat = useCallBatDefault; 

  /**
   * Show extra debug messages - only during development/debugging
   */
  private static final boolean INDEBUG = false;
  /**
   * Holds a String for the String command forms and a String[] copy for the array forms. It stays
   * null when nothing was started.
   */
  protected Object mostRecentCommand = null;
  protected int exitstat = 0;
  protected java.lang.Process process = null;
  protected java.io.OutputStream  opStream0 = null;
  protected java.io.InputStream   ipStream1 = null;
  protected java.io.InputStream   ipStream2 = null;
  protected java.io.BufferedWriter
                                  writer0 = null;
  protected java.io.BufferedReader
                                  reader1 = null;
  protected java.io.BufferedReader
                                  reader2 = null;
  /**
   * Redirection kind for stdin, stdout and stderr, using the 0 to 5 codes listed in execcmd.
   */
  protected int                   inpcase = 0;
  protected int                   outcase = 0;
  protected int                   errcase = 0;
  protected StringBuffer          inpSB = null;
  protected StringBuffer          outSB = null;
  protected StringBuffer          errSB = null;
  protected java.io.Reader        inpR = null;
  protected java.io.Writer        outW = null;
  protected java.io.Writer        errW = null;
  protected java.io.BufferedReader
                                  inpBR = null;
  protected java.io.BufferedWriter
                                  outBW = null;
  protected java.io.BufferedWriter
                                  errBW = null;
  protected java.io.FileInputStream
                                  inpFIS = null;
  protected java.io.FileOutputStream
                                  outFOS = null;
  protected java.io.FileOutputStream
                                  errFOS = null;
  protected java.io.InputStream   inpIS = null;
  protected java.io.OutputStream  outOS = null;
  protected java.io.OutputStream  errOS = null;
  /**
   * A null encoding means the platform default charset. It applies only to the character cases 1
   * to 3.
   */
  protected String                encoding = null;
  protected transient Thread           thread0 = null;
  protected transient Thread           thread1 = null;
  protected transient Thread           thread2 = null;

  /**
   * Constructor
   */
  public ProcUtl()
  {
    // The static default is read once per instance, so changing useCallBatDefault later does not
    // affect existing instances.
    useCallBat = useCallBatDefault;
  }  

  /**
   * Constructor
   * @param encoding - allows a specify character set encoding (UTF-8, etc) 
   *                   if encoding is null, use default encoding
   */
  public ProcUtl( String encoding )
  {
    useCallBat = useCallBatDefault;
    this.encoding = encoding;
  }  

  /**
   * Constructor
   * @param useCallBat  - use "call" with .bat files - ONLY 
   *                              does something for Windows.
   */
  public ProcUtl( boolean useCallBat )
  {
    // This constructor ignores useCallBatDefault.
    this.useCallBat = useCallBat;
  }  

  /**
   * Constructor
   * @param encoding  - allows a specify character set encoding (UTF-8, etc) 
   *                    if encoding is null, use default encoding
   * @param useCallBat  - use "call" with .bat files - ONLY 
   *                              does something for Windows.
   */
  public ProcUtl( String encoding, boolean useCallBat )
  {
    this.useCallBat = useCallBat;
    this.encoding = encoding;
  }  

  /**
   * Return true if underlying Operating System (OS) is windoz
   * @return true|false
   */
  public static boolean isWindows() { 

      String os = System.getProperty("os.name");
      // Any os.name starting with "Windows" matches, in any letter case. A missing property counts
      // as not Windows, so isUnix() is then true.
      if ( os != null
           && os.toUpperCase().startsWith("WINDOWS")
         )
        return true;
    return false;
  }

  /**
   * Return true if underlying Operating System (OS) is NOT windoz
   * @return true|false
   */
  public static boolean isUnix() { return !isWindows(); }

  /**
   * Return the Most Recent Command
   * @return Object (String | String[])
   */
  public Object getMostRecentCommand() { return mostRecentCommand; }

  /**
   * Convert Object to a String.  Puts array of elements in a String separated with spaces.
   * if there are spaces/tabs in element & elements is not a quoted Java String 
   * AND element is not single quoted (') delimited String
   * it is double quoted (") delimited.
   * @param cmd - object to return as string
   * @return Object converted to a String
   */
  public static String convertToString( Object cmd )
  {
    if ( cmd == null )
      return null;

    //-----------------------------------
    //- command is String (copy is good)
    //-----------------------------------
    if ( cmd instanceof String )
      return (String)cmd;

    //---------------------------------------------
    //- command is String[] - paste into String
    //---------------------------------------------
    if ( cmd instanceof Object[] )
    {
      Object[] cmdarr = (Object[])cmd;

      //-------------------------------------------------------
      //- add element if it has spaces and it is NOT quoted
      //-------------------------------------------------------
      StringBuffer cstr = new StringBuffer();
      for ( int i = 0; i < cmdarr.length; i++ )
      {
        if ( i > 0 )
          cstr.append( " " );
        // A null element appears as the text null.
        String clemnt = (cmdarr[i] != null) ? cmdarr[i].toString(): "null";
          // Only unquoted elements with a space or tab get double quotes. For example, {"a
          // b","c","'d e'"} gives "a b" c 'd e'. An element containing a double quote is left as
          // is.
          if ( ( clemnt.indexOf(' ') >= 0 || clemnt.indexOf('\t') >= 0 )
             && clemnt.indexOf('"') < 0 
             && !( clemnt.startsWith("'") && clemnt.endsWith("'") )
           )
          {
            clemnt = "\"" + clemnt + "\"";
          }
          cstr.append( clemnt );
      }
      return cstr.toString();
    }

    // Anything other than a String or an object array is turned into text by its own toString().
    return cmd.toString();
  }

  /**
   * Main - execute process. Waits for the process to end only if wait is true.
   */

  protected int execcmd( 
               int mode, 
               String cmd, 
               String[] cmdarr, 
               String[] envp, 
               boolean wait,
               Object input, 
               Object output, 
               Object error )
      throws IOException
  {
    //-----------------------------------------------------
    //- input/output/error 
    //-----------------------------------------------------
    //- 0 = none
    //- 1 = StringBuffer
    //- 2 = BufferedWriter, BufferedReader
    //- 3 = Writer, Reader   (BufferedWriter & BufferedReader used)
    //- 4 = FileOutputStream, FileInputStream, File, FileDescriptor, String file name
    //- 5 = OutputStream, InputStream (passthru to minimize buffering issues)
    //-----------------------------------------------------
    exitstat = 0;
    // Every per-run field is cleared so that a reused instance never pumps or closes the streams
    // of an earlier run.
    process = null;
    opStream0 = null;
    ipStream1 = ipStream2 = null;
    writer0 = null;
    reader1 = reader2 = null;
    thread0 = thread1 = thread2 = null;
    inpcase = outcase = errcase = 0;
    inpSB = outSB = errSB = null;
    inpR = null;
    outW = errW = null;
    inpBR = null;
    outBW = errBW = null;
    inpFIS = null;
    outFOS = errFOS = null;
    inpIS = null;
    outOS = errOS = null;

    //-----------
    //- execute 
    //-----------
    try {
      mostRecentCommand = null;
      switch ( mode )
      {
        case 1:
        {
          // An empty or null command starts nothing and returns 0, as does an unknown mode.
          if ( cmd == null || cmd.length() == 0 )
            return 0;
          mostRecentCommand = cmd;
          process = java.lang.Runtime.getRuntime().exec( cmd );
          break;
        }
        case 2:
        {
          if ( cmdarr == null || cmdarr.length == 0 )
            return 0;
          // A copy is kept so later changes to the caller's array do not alter
          // getMostRecentCommand().
          mostRecentCommand = cmdarr.clone();
          process = java.lang.Runtime.getRuntime().exec( cmdarr );
          break;
        }
        case 3:
        {
          if ( cmdarr == null || cmdarr.length == 0 )
            return 0;
          mostRecentCommand = cmdarr.clone();
          process = java.lang.Runtime.getRuntime().exec( cmdarr, envp );
          break;
        }
        case 4:
        {
          if ( cmd == null || cmd.length() == 0 )
            return 0;
          mostRecentCommand = cmd;
          process = java.lang.Runtime.getRuntime().exec( cmd, envp );
          break;
        }
        default:return 0;
      }

      opStream0 = process.getOutputStream();
      ipStream1 = process.getInputStream();
      ipStream2 = process.getErrorStream();

      //------------------------------------
      //- inputfile
      //------------------------------------
      try
      {
        if ( input == null )
        {
          inpcase = 0;                       //- not redirected
        }
        else if ( input instanceof StringBuffer )
        {
          inpcase = 1;
          inpSB = (StringBuffer)input;
          if ( encoding == null )
            writer0 = new java.io.BufferedWriter( new OutputStreamWriter (opStream0) );
          else 
            writer0 = new java.io.BufferedWriter(
                new OutputStreamWriter (opStream0, encoding) );
        }
        else if ( input instanceof java.io.BufferedReader )
        {
          inpcase = 2;
          inpBR = (BufferedReader)input;
          if ( encoding == null )
            writer0 = new java.io.BufferedWriter( new OutputStreamWriter (opStream0) );
          else 
            writer0 = new java.io.BufferedWriter(
                new OutputStreamWriter (opStream0, encoding) );
        }
        else if ( input instanceof java.io.Reader )
        {
          inpcase = 3;
          inpR = (java.io.Reader)input;
          inpBR = new java.io.BufferedReader( inpR );
          if ( encoding == null )
            writer0 = new java.io.BufferedWriter( new OutputStreamWriter (opStream0) );
          else 
            writer0 = new java.io.BufferedWriter(
                new OutputStreamWriter (opStream0, encoding) );
        }
        else if ( input instanceof String )
        {
          String fName = ((String)input).trim();
          inpcase = 4;
          inpFIS = new java.io.FileInputStream( fName );
        }
        else if ( input instanceof File )
        {
          inpcase = 4;
          inpFIS = new java.io.FileInputStream( (File)input );
        }
        else if ( input instanceof java.io.FileDescriptor )
        {
          inpcase = 4;
          inpFIS = new java.io.FileInputStream( (java.io.FileDescriptor)input );
        }
        else if ( input instanceof java.io.FileInputStream )
        {
          inpcase = 4;
          inpFIS = (java.io.FileInputStream)input; 
        }
        else if ( input instanceof java.io.InputStream )
        {
          inpcase = 5;
          inpIS = (java.io.InputStream)input;      
        }
        else
        {
          inpcase = 0;
        }
      }
      catch ( IOException ex )
      {
        inpcase = 0;
        throw ex;
      }

      //------------------------------------
      //- outputfile
      //------------------------------------
      try
      {
        if ( output == null )
        {
          outcase = 0;                       //- not redirected
        }
        else if ( output instanceof StringBuffer )
        {
          outcase = 1;
          outSB = (StringBuffer)output;
          // The caller's buffer is emptied first, so it holds only this run's output.
          outSB.setLength( 0 );
          if ( encoding == null )
            reader1 = new java.io.BufferedReader( new InputStreamReader(ipStream1) );
          else 
            reader1 = 
                new java.io.BufferedReader( 
                    new InputStreamReader(ipStream1, encoding) );
        }
        else if ( output instanceof java.io.BufferedWriter )
        {
          outcase = 2;
          outBW = (BufferedWriter)output;
          if ( encoding == null )
            reader1 = new java.io.BufferedReader( new InputStreamReader(ipStream1) );
          else 
            reader1 = 
                new java.io.BufferedReader( 
                    new InputStreamReader(ipStream1, encoding) );
        }
        else if ( output instanceof java.io.Writer )
        {
          outcase = 3;
          outW = (java.io.Writer)output;
          outBW = new java.io.BufferedWriter(outW);
          if ( encoding == null )
            reader1 = new java.io.BufferedReader( new InputStreamReader(ipStream1) );
          else 
            reader1 = 
                new java.io.BufferedReader( 
                    new InputStreamReader(ipStream1, encoding) );
        }
        else if ( output instanceof String )
        {
          boolean append = false;
          String fName = ((String)output).trim();
          // A leading "+" means append. For example, " +logs/out.txt" appends to logs/out.txt,
          // creating logs if it is missing. Without "+" the file is truncated.
          if ( fName.startsWith("+") )
          {
            append = true;
            fName = fName.substring(1).trim();
          }
          //---------------------------------
          //- Create parent directory if nec
          //---------------------------------
          String fPname = (new File(fName)).getParent();
          if ( fPname != null ) {
            File fPdirH = new File( fPname );
            // The result of mkdirs() is not checked. If the directory still cannot be created, the
            // open below fails and output stays unredirected.
            if ( !fPdirH.isDirectory() )
              fPdirH.mkdirs();
          }
          //------------------
          //- now to real work
          //------------------
          outcase = 4;
          outFOS = new java.io.FileOutputStream( fName, append );
        }
        else if ( output instanceof File )
        {
          //---------------------------------
          //- Create parent directory if nec
          //---------------------------------
          String fPname = ((File)output).getParent();
          if ( fPname != null ) {
            File fPdirH = new File( fPname );
            if ( !fPdirH.isDirectory() )
              fPdirH.mkdirs();
          }
          //------------------
          //- now to real work
          //------------------
          outcase = 4;
          // A File target is always truncated; only the String form supports "+" for append.
          outFOS = new java.io.FileOutputStream( (File)output );
        }
        else if ( output instanceof java.io.FileDescriptor )
        {
          outcase = 4;
          outFOS = new java.io.FileOutputStream( (java.io.FileDescriptor)output );
        }
        else if ( output instanceof java.io.FileOutputStream )
        {
          outcase = 4;
          outFOS = (java.io.FileOutputStream)output; 
        }
        else if ( output instanceof java.io.OutputStream )
        {
          outcase = 5;
          outOS = (java.io.OutputStream)output;      
        }
        else
        {
          outcase = 0;
        }
      }
      catch ( IOException ex )
      {
        outcase = 0;
      }

      //----------------
      //- errorfile
      //----------------
      try
      {
        if ( error == null )
        {
          errcase = 0;                       //- not redirected
        }
        else if ( error instanceof StringBuffer )
        {
          errcase = 1;
          errSB = (StringBuffer)error;
          errSB.setLength( 0 );
          if ( encoding == null )
            reader2 = new java.io.BufferedReader( new InputStreamReader(ipStream2) );
          else 
            reader2 = 
                new java.io.BufferedReader( 
                    new InputStreamReader(ipStream2, encoding) );
        }
        else if ( error instanceof java.io.BufferedWriter )
        {
          errcase = 2;
          errBW = (BufferedWriter)error;
          if ( encoding == null )
            reader2 = new java.io.BufferedReader( new InputStreamReader(ipStream2) );
          else 
            reader2 = 
                new java.io.BufferedReader( 
                    new InputStreamReader(ipStream2, encoding) );
        }
        else if ( error instanceof java.io.Writer )
        {
          errcase = 3;
          // When stderr is the same Writer as stdout, both threads share one BufferedWriter. Two
          // separate buffers over one Writer would each hold part of the text. This relies on
          // output having been handled first, so outBW is already set.
          if ( error.equals(output) )
          {
            errW = outW;
            errBW = outBW;
          }
          else
          {
            errW = (java.io.Writer)error;
            errBW = new java.io.BufferedWriter(errW);
          }
          if ( encoding == null )
            reader2 = new java.io.BufferedReader( new InputStreamReader(ipStream2) );
          else 
            reader2 = 
                new java.io.BufferedReader( 
                    new InputStreamReader(ipStream2, encoding) );
        }
        else if ( error instanceof String )
        {
          errcase = 4;
          // When stderr names the same file as stdout, the stdout stream is reused. Opening the
          // file a second time would give a second write position starting at 0, and the two
          // outputs would overwrite each other.
          if ( error.equals(output) )
          {
            errFOS = outFOS;
          }
          else
          {
            boolean append = false;
            String fName = ((String)error).trim();
            if ( fName.startsWith("+") )
            {
              append = true;
              fName = fName.substring(1).trim();
            }
            //---------------------------------
            //- Create parent directory if nec
            //---------------------------------
            String fPname = (new File(fName)).getParent();
            if ( fPname != null ) {
              File fPdirH = new File( fPname );
              if ( !fPdirH.isDirectory() )
                fPdirH.mkdirs();
            }
            //------------------
            //- now to real work
            //------------------
            errFOS = new java.io.FileOutputStream( fName, append );
          }
        }
        else if ( error instanceof File )
        {
          errcase = 4;
          if ( error.equals(output) )
          {
            errFOS = outFOS;
          }
          else
          {
            //---------------------------------
            //- Create parent directory if nec
            //---------------------------------
            String fPname = ((File)error).getParent();
            if ( fPname != null ) {
              File fPdirH = new File( fPname );
              if ( !fPdirH.isDirectory() )
                fPdirH.mkdirs();
            }
            //------------------
            //- now to real work
            //------------------
            errFOS = new java.io.FileOutputStream( (File)error );
          }
        }
        else if ( error instanceof java.io.FileDescriptor )
        {
          errcase = 4;
          if ( error.equals(output) )
          {
            errFOS = outFOS;
          }
          else
          {
            errFOS = new java.io.FileOutputStream( (java.io.FileDescriptor)error );
          }
        }
        else if ( error instanceof java.io.FileOutputStream )
        {
          errcase = 4;
          errFOS = (java.io.FileOutputStream)error; 
        }
        else if ( error instanceof java.io.OutputStream )
        {
          errcase = 5;
          errOS = (java.io.OutputStream)error;      
        }
        else
        {
          errcase = 0;
        }
      }
      catch ( IOException ex )
      {
        errcase = 0;
      }

      //------------------------------
      //- setup & start threads
      //------------------------------
      if ( inpcase > 0 )
      {
        thread0 = new Thread()
        {
          // Each pump thread keeps its own copy of the run's state, so clearing or reusing this
          // instance does not change the streams it pumps or closes.
          private final int inpcase = ProcUtl.this.inpcase;
          private final StringBuffer inpSB = ProcUtl.this.inpSB;
          private final java.io.BufferedReader inpBR = ProcUtl.this.inpBR;
          private final java.io.BufferedWriter writer0 = ProcUtl.this.writer0;
          private final java.io.FileInputStream inpFIS = ProcUtl.this.inpFIS;
          private final java.io.InputStream inpIS = ProcUtl.this.inpIS;
          private final java.io.OutputStream opStream0 = ProcUtl.this.opStream0;
          public void run()
          {
            try
            {
              byte[] buf = new byte[4096];
              String STR;
              int len;
              //- StringBuffer
              if ( inpcase == 1 )
              {
                // The whole buffer is sent as one block, followed by one platform line separator.
                writer0.write(inpSB.toString());
                writer0.newLine();
                writer0.flush();
              }
              //- BufferedReader (also the one wrapping a Reader)
              else if ( inpcase == 2 || inpcase == 3 )
              {
                // readLine() strips the original line endings, and newLine() writes the platform
                // separator in their place.
                while ( (STR=inpBR.readLine()) != null )
                {
                  writer0.write(STR);
                  writer0.newLine();
                  writer0.flush();
                }
              }
              //- FileInputStream
              else if ( inpcase == 4 )
              {
                // Bytes are copied unchanged, so encoding has no effect for cases 4 and 5. Each
                // chunk is flushed so the child sees it as soon as it is read.
                while ( (len=inpFIS.read(buf)) > 0 )
                {
                  opStream0.write(buf, 0, len);
                  opStream0.flush();
                }
              }
              //- InputStream
              else if ( inpcase == 5 )
              {
                while ( (len=inpIS.read(buf)) > 0 )
                {
                  opStream0.write(buf, 0, len);
                  opStream0.flush();
                }
              }
            }
            catch (Exception ex)
            {
            }
            finally
            {
              // Closing the child's stdin is what tells it the input is finished. A child that
              // reads until end of input would otherwise wait forever. This runs even after a read
              // or write error.
              try { opStream0.close(); } catch (Exception ex) {}
            }
          }
        };
      }
      // The stdout and stderr threads always start. With case 0 they read nothing and only close
      // their pipe.
      thread1 = new Thread()
                  {
                    private final int outcase = ProcUtl.this.outcase;
                    private final java.io.BufferedReader reader1 = ProcUtl.this.reader1;
                    private final StringBuffer outSB = ProcUtl.this.outSB;
                    private final java.io.BufferedWriter outBW = ProcUtl.this.outBW;
                    private final java.io.InputStream ipStream1 = ProcUtl.this.ipStream1;
                    private final java.io.FileOutputStream outFOS = ProcUtl.this.outFOS;
                    private final java.io.OutputStream outOS = ProcUtl.this.outOS;
                    public void run()
                    {
                      try
                      {
                        byte[] buf = new byte[4096];
                        String NL = System.getProperty("line.separator", "\n");
                        String STR;
                        int len;
                        //- StringBuffer
                        if ( outcase == 1 )
                        {
                          while ( (STR=reader1.readLine()) != null )
                          {
                            // Each line gets the platform line separator, whatever ending the
                            // child used. On Windows, child output "a\nb" becomes "a\r\nb\r\n", so
                            // chomp() leaves a trailing '\r'.
                            outSB.append( STR ).append( NL );
                          }
                        }
                        //- BufferedWriter (also the one wrapping a Writer)
                        else if ( outcase == 2 || outcase == 3 )
                        {
                          while ( (STR=reader1.readLine()) != null )
                          {
                            synchronized ( outBW )
                            {
                              outBW.write( STR );
                              outBW.newLine();
                              outBW.flush();
                            }
                          }
                        }
                        //- FileOutputStream
                        else if ( outcase == 4 )
                        {
                          while ( (len=ipStream1.read(buf)) > 0 )
                          {
                            outFOS.write(buf, 0, len);
                            outFOS.flush();
                          }
                        }
                        //- OutputStream
                        else if ( outcase == 5 )
                        {
                          while ( (len=ipStream1.read(buf)) > 0 )
                          {
                            outOS.write(buf, 0, len);
                            outOS.flush();
                          }
                        }
                      }
                      catch (Exception ex)
                      {
                      }
                      finally
                      {
                        try { ipStream1.close(); } catch (Exception ex) {}
                      }
                    }
                  };
      thread2 = new Thread()
                  {
                    private final int errcase = ProcUtl.this.errcase;
                    private final java.io.BufferedReader reader2 = ProcUtl.this.reader2;
                    private final StringBuffer errSB = ProcUtl.this.errSB;
                    private final java.io.BufferedWriter errBW = ProcUtl.this.errBW;
                    private final java.io.InputStream ipStream2 = ProcUtl.this.ipStream2;
                    private final java.io.FileOutputStream errFOS = ProcUtl.this.errFOS;
                    private final java.io.OutputStream errOS = ProcUtl.this.errOS;
                    public void run()
                    {
                      try
                      {
                        byte[] buf = new byte[4096];
                        String NL = System.getProperty("line.separator", "\n");
                        String STR;
                        int len;
                        //- StringBuffer
                        if ( errcase == 1 )
                        {
                          while ( (STR=reader2.readLine()) != null )
                          {
                            errSB.append( STR ).append( NL );
                          }
                        }
                        //- BufferedWriter (also the one wrapping a Writer)
                        else if ( errcase == 2 || errcase == 3 )
                        {
                          while ( (STR=reader2.readLine()) != null )
                          {
                            synchronized ( errBW )
                            {
                              errBW.write( STR );
                              errBW.newLine();
                              errBW.flush();
                            }
                          }
                        }
                        //- FileOutputStream
                        else if ( errcase == 4 )
                        {
                          while ( (len=ipStream2.read(buf)) > 0 )
                          {
                            errFOS.write(buf, 0, len);
                            errFOS.flush();
                          }
                        }
                        //- OutputStream
                        else if ( errcase == 5 )
                        {
                          while ( (len=ipStream2.read(buf)) > 0 )
                          {
                            errOS.write(buf, 0, len);
                            errOS.flush();
                          }
                        }
                      }
                      catch (Exception ex)
                      {
                      }
                      finally
                      {
                        try { ipStream2.close(); } catch (Exception ex) {}
                      }
                    }
                  };
      if ( inpcase > 0 ) thread0.start();
      thread1.start();
      thread2.start();

      //----------------------------------------------
      //- Wait, if requested...
      //----------------------------------------------
      if ( wait )
        return waitForProcess();
      else
        return exitstat;
    }
    catch (IOException ex)
    {
      if ( process != null ) {
        try { process.destroy(); } catch ( Exception exirr ) {}
      }
      thread0 = thread1 = thread2 = null;
      if ( inpR != null ) try { inpR.close(); } catch (Exception ex2) {}
      if ( inpBR != null ) try { inpBR.close(); } catch (Exception ex2) {}
      if ( inpFIS != null ) try { inpFIS.close(); } catch (Exception ex2) {}
      if ( inpIS != null ) try { inpIS.close(); } catch (Exception ex2) {}
      if ( writer0 != null ) try { writer0.close(); } catch (Exception ex2) {}
      if ( opStream0 != null ) try { opStream0.close(); } catch (Exception ex2) {}
      ipStream1 = null;
      reader1 = null;
      if ( outBW != null ) try { outBW.close(); } catch (Exception ex2) {}
      if ( outW != null ) try { outW.close(); } catch (Exception ex2) {}
      if ( outFOS != null ) try { outFOS.close(); } catch (Exception ex2) {}
      if ( outOS != null ) try { outOS.close(); } catch (Exception ex2) {}
      ipStream2 = null;
      reader2 = null;
      if ( errBW != null ) try { errBW.close(); } catch (Exception ex2) {}
      if ( errW != null ) try { errW.close(); } catch (Exception ex2) {}
      if ( errFOS != null ) try { errFOS.close(); } catch (Exception ex2) {}
      if ( errOS != null ) try { errOS.close(); } catch (Exception ex2) {}
      process = null;
      exitstat = -1;
      throw ex;
    }
  }

  //------------------------------------------------------------------------------
  //- Public methods
  //------------------------------------------------------------------------------
  /**
   * Main - execute process given as command String.
   * Returns immediately unless wait is true, then it returns when the process ends.
   */
  public int execcmd( String cmd, boolean wait, Object input, Object output, Object error )
      throws IOException
  {
    // The "cmd.exe /C call" route is taken only when useCallBat is set, on Windows, and the first
    // word is an existing .bat file.
    if ( shouldUseCallBat(cmd) )
      return callbat( cmd, wait, input, output, error );
    else
      return execcmd( 1, cmd, null, null, wait, input, output, error );
  }

  /**
   * Main - execute process given as command String[].
   * Returns immediately unless wait is true, then it returns when the process ends.
   */
  public int execcmd( String[] cmdarr, boolean wait, Object input, Object output, Object error )
      throws IOException
  {
    if ( shouldUseCallBat(cmdarr) )
      return callbat( cmdarr, wait, input, output, error );
    else
      return execcmd( 2, null, cmdarr, null, wait, input, output, error );
  }

  /**
   * Main - execute process given as command String[] with environment.
   * Returns immediately unless wait is true, then it returns when the process ends.
   */
  public int execcmd( String[] cmdarr, String[] envp, boolean wait, Object input, Object output, Object error )
      throws IOException
  {
    if ( shouldUseCallBat(cmdarr) )
      return callbat( cmdarr, envp, wait, input, output, error );
    else
      return execcmd( 3, null, cmdarr, envp, wait, input, output, error );
  }

  /**
   * Main - execute process given as command String with environment.
   * Returns immediately unless wait is true, then it returns when the process ends.
   */
  public int execcmd( String cmd, String[] envp, boolean wait, Object input, Object output, Object error )
      throws IOException
  {
    if ( shouldUseCallBat(cmd) )
      return callbat( cmd, envp, wait, input, output, error );
    else
      return execcmd( 4, cmd, null, envp, wait, input, output, error );
  }

  /**
   * Execute command String through the system shell.
   * Returns immediately unless wait is true, then it returns when the process ends.
   */
  public int system( String cmd, boolean wait, Object input, Object output, Object error )
      throws IOException
  {
    if ( isWindows() )
    {
      // The command is appended as text, so cmd.exe parses any quoting in cmd.
      return execcmd( 1, "cmd.exe" + " " + "/C" + " " + cmd, null, null, wait, input, output, error );
    }
    else
    {
      final String shell="/bin/ksh", shellOpt="-c";  //- use ksh if possible
      final String strshell = "/bin/sh";             //- ksh fallback
      String[] cmdarr;
      // /bin/ksh is checked on every call, and /bin/sh is used when it is absent. The whole
      // command is one -c argument, so the shell does the splitting and quoting.
      if ( new File(shell).exists() )
        cmdarr = new String[] { shell, shellOpt, cmd };
      else
        cmdarr = new String[] { strshell, shellOpt, cmd };
      return execcmd( 2, null, cmdarr, null, wait, input, output, error );
    }
  }

  /**
   * Execute command String[] through the system shell.
   * Returns immediately unless wait is true, then it returns when the process ends.
   */
  public int system( String[] cmdarr, boolean wait, Object input, Object output, Object error )
      throws IOException
  {
    String shell, shellOpt;

    if ( isWindows() )
    {
      shell = "cmd.exe";
      shellOpt = "/C";
    }
    else
    {
      final String shellDflt="/bin/ksh", shellOptDflt="-c";
      final String strshell = "/bin/sh";  //- ksh fallback
      shell = shellDflt;
      shellOpt = shellOptDflt;
      if ( !new File(shell).exists() )
        shell = strshell;
    }
    //------------------------------
    //- new array with shell posted
    //------------------------------
    final int shellArrSize = 1 + 1;
    // cmdarr must not be null. The result is {shell, option, cmdarr...}.
    String[] newCmdarr = new String[ shellArrSize + cmdarr.length ];
    newCmdarr[0] = shell;
    newCmdarr[1] = shellOpt;
    // With sh -c, only the first copied element is the script. Later elements become $0, $1 and so
    // on, so {"echo $0","x"} prints x.
    System.arraycopy( cmdarr, 0, newCmdarr, shellArrSize, cmdarr.length );
    return execcmd( 2, null, newCmdarr, null, wait, input, output, error );
  }

  /**
   * Execute command String through the system shell with environment.
   * Returns immediately unless wait is true, then it returns when the process ends.
   */
  public int system( String cmd, String[] envp, boolean wait, Object input, Object output, Object error )
      throws IOException
  {
    if ( isWindows() )
    {
      return execcmd( 4, "cmd.exe" + " " + "/C" + " " + cmd, null, envp, wait, input, output, error );
    }
    else
    {
      final String shell="/bin/ksh", shellOpt="-c";  //- use ksh if possible
      final String strshell = "/bin/sh";             //- ksh fallback
      String[] cmdarr;
      if ( new File(shell).exists() )
        cmdarr = new String[] { shell, shellOpt, cmd };
      else
        cmdarr = new String[] { strshell, shellOpt, cmd };
      return execcmd( 3, null, cmdarr, envp, wait, input, output, error );
    }
  }

  /**
   * Execute command String[] through the system shell with environment.
   * Returns immediately unless wait is true, then it returns when the process ends.
   */
  public int system( String[] cmdarr, String[] envp, boolean wait, Object input, Object output, Object error )
      throws IOException
  {
    String shell, shellOpt;

    if ( isWindows() )
    {
      shell = "cmd.exe";
      shellOpt = "/C";
    }
    else
    {
      final String shellDflt="/bin/ksh", shellOptDflt="-c";
      final String strshell = "/bin/sh";  //- ksh fallback
      shell = shellDflt;
      shellOpt = shellOptDflt;
      if ( !new File(shell).exists() )
        shell = strshell;
    }
    //------------------------------
    //- new array with shell posted
    //------------------------------
    final int shellArrSize = 1 + 1;
    String[] newCmdarr = new String[ shellArrSize + cmdarr.length ];
    newCmdarr[0] = shell;
    newCmdarr[1] = shellOpt;
    System.arraycopy( cmdarr, 0, newCmdarr, shellArrSize, cmdarr.length );
    return execcmd( 3, null, newCmdarr, envp, wait, input, output, error );
  }

  /**
   * Wait for process.  
   *    @return exit code
   */
  public int waitForProcess()
  {
    // With no process, the last exitstat is returned: -1 after a failed exec, or 0 after a skipped
    // empty command.
    if ( process != null )
    {
      try
      {
        // An interrupt ends the wait early, keeps the thread's interrupt flag and returns -1,
        // leaving the process and its streams in place for a later wait.
        exitstat = process.waitFor();
      }
      catch ( InterruptedException ex )
      {
        Thread.currentThread().interrupt();
        return -1;
      }
      //----------------------------------------------
      //- wait for thread0, thread1 & thread2 threads to exit 
      //----------------------------------------------
      if ( thread0 != null && thread0.isAlive() )
      {
        // Each pump thread gets up to 2 s, so this can add up to 6 s. A thread still alive after
        // that is left running, and its target is closed below.
        try { thread0.join(2000); } catch (InterruptedException ex2) { }  //- wait 2s for thread to finish
      }
      if ( thread1 != null && thread1.isAlive() )
      {
        try { thread1.join(2000); } catch (InterruptedException ex2) { }  //- wait 2s for thread to finish
      }
      if ( thread2 != null && thread2.isAlive() )
      {
        try { thread2.join(2000); } catch (InterruptedException ex2) { }   //- wait 2s for thread to finish
      }
      //----------------------------------------------
      //- cleanup
      //----------------------------------------------
      {
        // Every redirection target is closed here, including readers, writers and streams the
        // caller passed in. writer0, opStream0, ipStream1 and ipStream2 are only dropped, because
        // the pump threads close the process pipes in their own finally blocks.
        thread0 = thread1 = thread2 = null;
        if ( inpR != null ) try { inpR.close(); } catch (Exception ex2) {}
        if ( inpBR != null ) try { inpBR.close(); } catch (Exception ex2) {}
        if ( inpFIS != null ) try { inpFIS.close(); } catch (Exception ex2) {}
        if ( inpIS != null ) try { inpIS.close(); } catch (Exception ex2) {}
        writer0 = null;
        opStream0 = null;
        ipStream1 = null;
        reader1 = null;
        if ( outBW != null ) try { outBW.close(); } catch (Exception ex2) {}
        if ( outW != null ) try { outW.close(); } catch (Exception ex2) {}
        if ( outFOS != null ) try { outFOS.close(); } catch (Exception ex2) {}
        if ( outOS != null ) try { outOS.close(); } catch (Exception ex2) {}
        ipStream2 = null;
        reader2 = null;
        if ( errBW != null ) try { errBW.close(); } catch (Exception ex2) {}
        if ( errW != null ) try { errW.close(); } catch (Exception ex2) {}
        if ( errFOS != null ) try { errFOS.close(); } catch (Exception ex2) {}
        if ( errOS != null ) try { errOS.close(); } catch (Exception ex2) {}
        process = null;
      }
    }
    return exitstat;
  }

  /**
   * Return java.lang.Process created if exec called <U>BEFORE</U> calling this method.
   *    @return java.lang.Process
   */
  public java.lang.Process getProcess()
  {
    return process;
  }

  /**
   * Kill created java.lang.Process if it is still running.
   *    @return true if the process was running and has been destroyed
   */
  public boolean killProcess()
  {
    java.lang.Process proc = process;
    if ( proc == null )
      return false;
    try
    {
      // exitValue() throws while the process is still running, so that exception is the "running"
      // case. The field is copied first so a concurrent waitForProcess() clearing it cannot cause
      // a null dereference.
      proc.exitValue();
      return false;
    }
    catch (IllegalThreadStateException ex)
    {
      proc.destroy();
      return true;
    }
  }

  /**
   * Is this (or any) java.lang.Process running?
   *    @return boolean
   */
  public static boolean isProcessRunning(Process proc)
  {
    if ( proc == null )
      return false;
    try
    {
      // A null process counts as not running.
      proc.exitValue();
      return false;
    }
    catch (IllegalThreadStateException ex)
    {
      return true;
    }
  }

  /**
   * Is java.lang.Process associated with this running?
   *    @return boolean
   */
  public boolean isProcessRunning( )
  {
    return isProcessRunning(process);
  }

  /**
   * Chomp last char '\n' from StringBuffer - convenience method - not associated with this class.
   *    @return StringBuffer
   * @param sbf - StringBuffer
   */
  public static StringBuffer chomp( StringBuffer sbf )
  {
    if ( sbf != null )
    {
      // StringBuffer locks on itself, so holding the lock keeps the length check and the
      // truncation atomic with other threads' appends.
      synchronized (sbf)
      {
        int len;
        // Only one trailing '\n' is removed. For example, "ok\r\n" becomes "ok\r".
        if ( ((len=sbf.length()) > 0) && (sbf.charAt(len-1) == '\n') )
          sbf.setLength(len-1);
      }
    }
    return sbf;
  }

  /**
   * Change '\n'-&gt;' ' from StringBuffer - convenience method - not associated with this class.
   *    @return StringBuffer
   * @param sbf - StringBuffer
   */
  public static StringBuffer replacenl( StringBuffer sbf )
  {
    if ( sbf != null )
    {
      synchronized (sbf)
      {
        String str = sbf.toString();
        // Only '\n' is replaced, so "a\r\nb" becomes "a\r b". The buffer is rewritten only when
        // something changed.
        String newStr = str.replace('\n',' ');
        if ( !str.equals(newStr) )
        {
          sbf.setLength(0);
          sbf.append(newStr);
        }
      }
    }
    return sbf;
  }

  private void listThreads( String str )
  {
    try
    {
      Thread[] threadArray = new Thread[32];
      // At most 32 threads of the current group are listed; any beyond that are dropped by
      // enumerate().
      int num = Thread.enumerate(threadArray);
      if ( str == null || str.trim().length() == 0 ) str = "ProcUtl.tl";
      System.out.println(str+"     "+num);
      for ( int i = 0; i < num; i++ )
      {
        System.out.println(
          "    "+threadArray[i].getClass().getName()
          +" "+threadArray[i].hashCode()
          +" "+threadArray[i].isAlive()
        );
      }
    }
    catch (Exception ex)
    {
    }
  }
  
  //------------------------------------------------------------------------------
  //- Use callbat
  //------------------------------------------------------------------------------
  /**
   * Execute command String, on Windows through "cmd.exe /C call".
   * Returns immediately unless wait is true, then it returns when the process ends.
   */ 
  public int callbat( String cmd, boolean wait, Object input, Object output, Object error )
      throws IOException
  {
    if ( isWindows() )
    {
      // For example, "run.bat x" becomes "cmd.exe /C call run.bat x". On other systems the command
      // is passed on unchanged.
      return execcmd( 1, "cmd.exe /C call " + cmd, null, null, wait, input, output, error );
    }
    else
    {
      return execcmd( 1, cmd, null, null, wait, input, output, error );
    }
  }

  /**
   * Execute command String[], on Windows through "cmd.exe /C call".
   * Returns immediately unless wait is true, then it returns when the process ends.
   */
  public int callbat( String[] cmdarr, boolean wait, Object input, Object output, Object error )
      throws IOException
  {
    if ( isWindows() )
    {
      // Three leading elements are added. For example, {"run.bat","x"} becomes
      // {"cmd.exe","/C","call","run.bat","x"}.
      String[] newCmdarr = new String[cmdarr.length + 3];
      newCmdarr[0] = "cmd.exe";
      newCmdarr[1] = "/C";
      newCmdarr[2] = "call";
      System.arraycopy(cmdarr, 0, newCmdarr, 3, cmdarr.length);
      return execcmd( 2, null, newCmdarr, null, wait, input, output, error );
    }
    else
    {
      return execcmd( 2, null, cmdarr, null, wait, input, output, error );
    }
  }

  /**
   * Execute command String[] with environment, on Windows through "cmd.exe /C call".
   * Returns immediately unless wait is true, then it returns when the process ends.
   */
  public int callbat( String[] cmdarr, String[] envp, boolean wait, Object input, Object output, Object error )
      throws IOException
  {
    if ( isWindows() )
    {
      String[] newCmdarr = new String[cmdarr.length + 3];
      newCmdarr[0] = "cmd.exe";
      newCmdarr[1] = "/C";
      newCmdarr[2] = "call";
      System.arraycopy(cmdarr, 0, newCmdarr, 3, cmdarr.length);
      return execcmd( 3, null, newCmdarr, envp, wait, input, output, error );
    }
    else
    {
      return execcmd( 3, null, cmdarr, envp, wait, input, output, error );
    }
  }

  /**
   * Execute command String with environment, on Windows through "cmd.exe /C call".
   * Returns immediately unless wait is true, then it returns when the process ends.
   */
  public int callbat( String cmd, String[] envp, boolean wait, Object input, Object output, Object error )
      throws IOException
  {
    if ( isWindows() )
    {
      return execcmd( 4, "cmd.exe /C call " + cmd, null, envp, wait, input, output, error );
    }
    else
    {
      return execcmd( 4, cmd, null, envp, wait, input, output, error );
    }
  }

  //------------------------------------------------------------------------------
  //- Should use callbat
  //------------------------------------------------------------------------------
  protected boolean shouldUseCallBat( Object cmd )
  {
    //-----------------------------------------------------------------------
    //- Don't do this... (1) NOT WINDOWS, (2) useCallBat FALSE, or (3) NULL
    //-----------------------------------------------------------------------
    if ( !useCallBat || !isWindows() || cmd == null )
      return false;

    //---------------------------------
    //- Get proposed command to run
    //---------------------------------
    boolean isarr = cmd instanceof String[];
    String str = null;
    if ( isarr )
    {
      if ( ((String[])cmd).length > 0 )
        str = ((String[])cmd)[0];
    }
    else
    {
      // Callers pass only a String or a String[] here, so this cast holds.
      str = (String)cmd;
    }
    // An empty array or a null first element gives "", which never matches .bat.
    if ( str == null )
      str = "";

    //------------------------------------------------------
    //- Take the first element: the quoted part if it is
    //- quoted, else (String only) the part before the first
    //- space or tab
    //------------------------------------------------------
    str = str.trim();
    // A quoted first word is taken without its quotes. For example, "\"C:\\my dir\\x.bat\" a"
    // gives C:\my dir\x.bat. An unclosed quote takes the rest of the string.
    if ( str.startsWith("\"") )
    {
      int closingQuote = str.indexOf('"',1);
      if ( closingQuote > 0 )
        str = str.substring(1,closingQuote);
      else
        str = str.substring(1);
    }
    else if ( !isarr )                            //- no more arguments if using a String
    {
      // Tabs count as spaces here, so "x.bat\targ" gives x.bat. Array elements are never split, so
      // {"my dir\\x.bat"} stays whole.
      int ix = str.replace('\t',' ').indexOf(' ');
      if ( ix > 0 )
        str = str.substring(0,ix);
    }

    //---------------------------
    //- Determine if element is something.bat
    //---------------------------
    str = str.trim();
    // The suffix test ignores case. A relative name is checked against the JVM's working
    // directory, and a file that does not exist there never takes the call route.
    if ( str.toLowerCase().endsWith(".bat") )
    {
      File fh = new File(str);
      if ( fh.exists() )
        return true;
    }
    return false;
  }

  
}
