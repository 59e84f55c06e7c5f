/*
 * Splits a machine type-model-serial string into type, model, plant and sequence, and can rebuild
 * it in three layouts. The constructor chooses the parser: input containing the company prefix
 * goes to the fixed-offset SM parser when it is exactly 17 characters long and to the token-based
 * ESSNI parser otherwise; any other input goes to the fixed-offset RAS parser. Each parser resets
 * every part to UNKNOWN and the image number to 0 on malformed input.
 */
package com.ibm.storage.ess.ni.util;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class NIMtmsParser{
  private static final Logger logger = NILoggerFactory.getLogger(NIMtmsParser.class);

  private static String COMPANY = "IBM";

  public static final String UNKNOWN = "Unknown";

  // the important parts of an MTMS:
  private String type; // machine type

  private String model; // machine model

  private String sequence; // sequence number

  private String manufactureplant; // manufacture plant where was built

  /**
   * Set only by the ESSNI parser; other layouts leave 0.
   */
  private int imageNumber;

  /*
   * now, this is a bit strange... there are kinda two different formats of a MTMS. one is "IBM" + mts +
   * mod + ppsssss, the other is "mt-m*ppssssss" which is used by RAS
   */
  // parses mts and then uses the given model
  public NIMtmsParser(String mts, String model){
    this(mts);
    // Replaces whatever the parse stored, UNKNOWN included, since the ESSNI parser sets no model.
    this.model = model;
  }

  /**
   * Parses an MTMS in SM, ESSNI or RAS format
   */
  public NIMtmsParser(String mtms){
    int ibmIndex = -1;
    try{
      ibmIndex = mtms.indexOf(COMPANY);
    }
    catch (NullPointerException npe){
      logger.warning("WARNING - COMPANY is "+COMPANY);
      int mtmsLen;
      if (mtms == null){
        logger.warning("WARNING - mtms is NULL!!");
        mtmsLen = -1;
      }
      else
      {
        mtmsLen = mtms.length();
      }
      logger.warning("WARNING - NIMtmsParser constructor encountered NullPointerException");
      logger.warning("WARNING - The length of the mtms is "+mtmsLen);
      logger.warning("WARNING - mtms contents: \""+mtms+"\"");
      logger.throwable(npe);
      
      // fall back to comparing the first three characters with COMPANY
      if (mtms != null)
      {
    	  logger.warning("WARNING - Attempting workaround (successful if no exceptions follow)...");
    	  char[] mtmsChars = mtms.toCharArray();
    	  if (mtmsChars[0] == COMPANY.charAt(0) &&
    			  mtmsChars[1] == COMPANY.charAt(1) &&
    			  mtmsChars[2] == COMPANY.charAt(2))
    	  {
    		  ibmIndex = 0;
    	  }
    	  logger.warning("WARNING - Workaround succeeded (index="+ibmIndex+")!!");
      }
    }
    // The prefix may appear anywhere in the input, not only at its start.
    if (ibmIndex != -1){
      // 17 is length of SM format mtms
      if (mtms.length() == 17){
        parseSmMtms(mtms);
      }
      else{
        parseEssniMts(mtms);
      }
    }
    else{
      parseRasMtms(mtms);
    }
  }

  private void parseSmMtms(String mtms){
    try{
      // SM layout: characters 3–6 are the type, 7–9 the model, 10–11 the plant and the rest the
      // sequence, which is five characters at length 17.
      type = mtms.substring(3, 7);
      model = mtms.substring(7, 10);
      manufactureplant = mtms.substring(10, 12);
      sequence = mtms.substring(12);
    }
    catch (IndexOutOfBoundsException e){
      type = UNKNOWN;
      model = UNKNOWN;
      manufactureplant = UNKNOWN;
      sequence = UNKNOWN;
      imageNumber = 0;
    }
  }

  private void parseRasMtms(String mtms){
    try{
      // Positions 4 and 8 hold the '-' and '*' separators and are skipped.
      type = mtms.substring(0, 4);
      model = mtms.substring(5, 8);
      manufactureplant = mtms.substring(9, 11);
      sequence = mtms.substring(11);
    }
    catch (IndexOutOfBoundsException e){
      type = UNKNOWN;
      model = UNKNOWN;
      manufactureplant = UNKNOWN;
      sequence = UNKNOWN;
      imageNumber = 0;
    }
  }

  private void parseEssniMts(String mts){
    // Splitting on '.' and '-' turns e.g. "IBM.1234-AB00001" into "IBM", "1234" and "AB00001",
    // giving plant "AB", sequence "00001" and, from the hex tail after six characters, image
    // number 1.
    StringTokenizer st = new StringTokenizer(mts, ".-");
    try{
      // toss the IBM part
      st.nextToken();
      type = st.nextToken();
      String token = st.nextToken();
      manufactureplant = token.substring(0, 2);
      sequence = token.substring(2);
      try{
        // A six-character token leaves an empty tail, so the image number becomes 0; a shorter one
        // throws and the outer handler resets every part.
        imageNumber = Integer.parseInt(token.substring(6), 16);
      }
      catch (NumberFormatException e){
        imageNumber = 0;
      }
    }
    catch (NoSuchElementException e){
      type = UNKNOWN;
      model = UNKNOWN;
      manufactureplant = UNKNOWN;
      sequence = UNKNOWN;
      imageNumber = 0;
    }
    catch (IndexOutOfBoundsException e){
      type = UNKNOWN;
      model = UNKNOWN;
      manufactureplant = UNKNOWN;
      sequence = UNKNOWN;
      imageNumber = 0;
    }
  }

  public String getType(){
    return type;
  }

  public String getModel(){
    return model;
  }

  public String getManufacturePlant(){
    return manufactureplant;
  }

  public String getSequence(){
    return sequence;
  }

  public int getImageNumber(){
    return imageNumber;
  }

  public String getSmString(){
    // A null model, as after ESSNI parsing, appears as "%%%".
    return "IBM" + type + ((model != null) ? model : "%%%") + manufactureplant + sequence;
  }

  public String getRASString(){
    return type + "-" + ((model != null) ? model : "%%%") + "*" + manufactureplant + sequence;
  }

  public String getESSNIString(){
    // Carries no model, so the model is lost when converting to this form.
    return "IBM." + type + "-" + manufactureplant + sequence;
  }

  public String toString(){
    return getESSNIString();
  }

  /**
   * E.g. "00001" becomes "00000"; an empty string makes substring throw.
   */
  public static String convertEssSequenceToSFSequence(String essSequence){
    String sfSequence = "";

    // strip last char off...
    sfSequence = essSequence.substring(0, essSequence.length() - 1);
    // then stick a '0' on there
    sfSequence += '0';

    return sfSequence;
  }

  public static String convertSFSequenceToEssSequence(String sfSequence, int imageNumber){
    String temp;
    if (sfSequence == null){
      temp = null;
    }
    else{
      // E.g. "00000" with 10 gives "0000A"; image numbers of 16 or more add a digit and lengthen
      // the result.
      temp = sfSequence.substring(0, sfSequence.length() - 1);
      temp += Integer.toHexString(imageNumber).toUpperCase();
    }
    return temp;
  }

}
