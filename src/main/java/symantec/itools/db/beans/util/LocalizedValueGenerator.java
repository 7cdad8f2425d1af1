/*
 * Converts between JDBC column values and display strings for the default locale. formatValue
 * turns numbers and java.sql Date, Time and Timestamp objects into strings, while parseNumberValue
 * and parseDateValue turn strings back into objects of the type named by a java.sql.Types code.
 * All of them share one static DecimalFormat and three static DateFormat objects, whose grouping,
 * fraction digits and style are changed during a call and set back afterwards, which is why the
 * public methods are synchronized. Number parsing normalizes the text with formatNumber, converts
 * it, formats the result again and compares the two strings to detect lost precision. Date parsing
 * retries with the styles FULL, LONG, MEDIUM and SHORT in turn when a parse fails.
 */
package symantec.itools.db.beans.util;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This class is used for generating
 * localized values of numbers and dates
 * replacing the display formatters.
*/

public class LocalizedValueGenerator 
{
  /**
   * Constant reported by getLocalizationStatus; no other method reads it.
   */
  public final static boolean PERFORM_LOCALIZATION = true;
  public final static boolean debug = false;

  /**
   * Supplies the bundle from which PARSE_EXCP_MESSAGE is read once, during class initialization.
   */
  private static UtilResourceLoader resourceLoader;
  private static ResourceBundle MyResource;

  /**
   * Shared by every number method; formatValue and parseNumberValue change its grouping and
   * fraction digits for one value and then restore them.
   */
  private static DecimalFormat defDecimalFormat;
  private static Locale defLocale;
  private static DateFormat    defDateFormat;
  private static DateFormat    defTimeFormat;
  private static DateFormat    defDateTimeFormat;
  private static String PARSE_EXCP_MESSAGE;
  /**
   * The format's original maximum fraction digits, captured before any call changes them; used for
   * restoring and as the starting scale in getScaleForNumber.
   */
  private static int defFractionDigits;
  /**
   * Sentinel for changeStyleOfDate meaning "reset to the no-argument factory formats"; it lies
   * outside the DateFormat style constants FULL, LONG, MEDIUM and SHORT.
   */
  private final static int DEFAULT_VALUES = 100;
  private final static char ZERO_CHAR = '0';
  private final static char NBS_CHAR = '\240';              // non breaking space

  private final static int START_POS = 0;
  private final static String INT_ZERO_STRING = "0";
  /**
   * Built in the static block as zero, the locale's decimal separator and zero, for example "0.0"
   * in a US locale or "0,0" in a German one.
   */
  private static String DEC_ZERO_STRING = "";

  /**
   * Queue of the date styles still to try in parseDateValue; initializeStyleVector refills it
   * whenever a parse ends.
   */
  private static Vector styleVector = new Vector();
  private static NumberConverter numberConv = new NumberConverter();

  /**
   * Order matters: the bundle must load before PARSE_EXCP_MESSAGE is read, and defDecimalFormat
   * must exist before DEC_ZERO_STRING takes its separator.
   */
  static 
  {
    resourceLoader = UtilResourceLoader.getInstance();
    MyResource = resourceLoader.getBundle();

    defLocale = Locale.getDefault();
    defDecimalFormat = (DecimalFormat)(NumberFormat.getNumberInstance(defLocale));
    defFractionDigits = defDecimalFormat.getMaximumFractionDigits();
    defDateFormat = DateFormat.getDateInstance();
    defTimeFormat = DateFormat.getTimeInstance();
    defDateTimeFormat = DateFormat.getDateTimeInstance();

    initializeStyleVector();

    PARSE_EXCP_MESSAGE = MyResource.getString("Parse Exception while converting string to number");

    DEC_ZERO_STRING += ZERO_CHAR;
    DEC_ZERO_STRING += defDecimalFormat.getDecimalFormatSymbols().getDecimalSeparator();
    DEC_ZERO_STRING += ZERO_CHAR;
  }

  /**
   * Everything is static, so no instances are created.
   */
  private LocalizedValueGenerator() 
  {
  }  

  /**
   * formatValue formats values to display
   * format of the default locale.
   */
  public synchronized static Object formatValue(Object inputVal) 
  {
    // Returns a localized String for Number and java.sql date-type inputs, the input itself for
    // anything else (null included, since instanceof is false for null), and null if formatting
    // throws, because the exception is only printed.
    Object retVal = null; 
    if(isObjToBeLocalized(inputVal)) 
    {
      try
      {
        if(isObjOfNumberType(inputVal)) 
        {
          if(inputVal != null)
          {
            // Grouping is turned off so that 12345.5 comes out as "12345.5" rather than
            // "12,345.5", which keeps the text comparable in parseNumberValue; it is turned back
            // on after the type branches.
            defDecimalFormat.setGroupingUsed(false);
            if(inputVal instanceof Float)
            {
              Float temp = (Float) inputVal;
              // Fraction digits are limited to the value's own scale (at most 8) and then
              // restored. Example: Float 2.75 has scale 2, so the result is "2.75".
              int currScale = getScaleForNumber(temp);
              defDecimalFormat.setMaximumFractionDigits(currScale);
              retVal = defDecimalFormat.format(temp.floatValue());
              defDecimalFormat.setMaximumFractionDigits(defFractionDigits);
            }
            else if(inputVal instanceof Double)
            {
              Double temp = (Double) inputVal;
              int currScale = getScaleForNumber(temp);
              defDecimalFormat.setMaximumFractionDigits(currScale);
              retVal = defDecimalFormat.format(temp.doubleValue());
              defDecimalFormat.setMaximumFractionDigits(defFractionDigits);
            }
            else if(inputVal instanceof BigDecimal)
            {
              BigDecimal temp = (BigDecimal) inputVal;
              int currScale = getScaleForNumber(temp);
              defDecimalFormat.setMaximumFractionDigits(currScale);
              // The BigDecimal itself is formatted, so every digit reaches the output.
              retVal = defDecimalFormat.format(temp);
              defDecimalFormat.setMaximumFractionDigits(defFractionDigits);
            }
            else if(inputVal instanceof Short)
            {
              Short temp = (Short) inputVal;
              // Integral types are formatted as long; the fraction-digit setting plays no part
              // here.
              retVal = defDecimalFormat.format(temp.longValue());
            }
            else if(inputVal instanceof Integer)
            {
              Integer temp = (Integer) inputVal;
              retVal = defDecimalFormat.format(temp.longValue());
            }
            else if(inputVal instanceof Long)
            {
              Long temp = (Long) inputVal;  
              retVal = defDecimalFormat.format(temp.longValue());
            }
            else
            {
              // Any other Number subclass goes through toString into a BigDecimal; text that is
              // not a plain decimal literal makes the constructor throw, and the catch below
              // leaves the result null.
              BigDecimal temp = new BigDecimal(inputVal.toString());
              int currScale = getScaleForNumber(temp);
              defDecimalFormat.setMaximumFractionDigits(currScale);
              retVal = defDecimalFormat.format(temp.doubleValue());
              defDecimalFormat.setMaximumFractionDigits(defFractionDigits);
            }
            defDecimalFormat.setGroupingUsed(true);
          }
        }
        else if(isObjOfDateType(inputVal)) 
        {
          // LONG style is installed for the duration of the call. Date gets date-only text, Time
          // gets time-only text and Timestamp gets both; the three java.sql classes do not extend
          // one another, so the branch order does not matter.
          changeStyleOfDate(DateFormat.LONG);
          if(inputVal != null)
          {
            if(inputVal instanceof Date)
            {
              Date tempVal = (Date)inputVal;
              retVal = defDateFormat.format(tempVal);
            }
            else if(inputVal instanceof Time)
            {
              Time tempVal = (Time)inputVal;
              retVal = defTimeFormat.format(tempVal);
            }
            else if(inputVal instanceof Timestamp)
            {
              Timestamp tempVal = (Timestamp)inputVal;
              retVal = defDateTimeFormat.format(tempVal);
            }
          }
          // Puts back the default formats so later parses start from them.
          changeStyleOfDate(DEFAULT_VALUES);
        }
      }
      catch(Exception e) 
      {
        // Errors are printed only; retVal stays null.
        System.out.println("Exception: "+e.getMessage());
      }
    } 
    else 
    {
      retVal = inputVal;
    }                                          
    return retVal;
  }

  /**
   * isObjToBeLocalized() returns true if the
   * passed value is of a type which is to be
   * localized
   */
  public synchronized static boolean isObjToBeLocalized(Object objVal) 
  {
    // True for any Number or any java.sql Date, Time or Timestamp.
    boolean localized = false;
    if(isObjOfNumberType(objVal)||isObjOfDateType(objVal))
    {
      localized = true;
    } 
    return localized; 
  }

  /**
   * Parses the string representation of the number value
   * into number object. Strips off any trailing zeros and
   * verifies that no precision was lost in the conversion.
   * Returns the number object if parsing is completed
   * ( without localizing the number ).
   *
   * @param param the string to be converted.
   * @param toDataType data type of the column.
   * @return object that contain the number after converting.
   */
  public synchronized static Number parseNumberValue(String param, int toDataType) throws ParseException 
  {
    // Normalizes, parses with the locale format, converts to the column type, then formats the
    // result back and compares it with the normalized input, throwing ParseException on a
    // mismatch.
    Number retVal = null;
    // Leading zeros are always removed from the input before comparison; trailing zeros only for
    // the fractional column types, where the formatted result drops them.
    boolean stripLeadingZeros = true;
    boolean stripTrailingZeros = false;
    String convNumString = null;

    // For example "1.500" becomes "1.5", and "1.5E+03" becomes "1.5E3".
    String value = formatNumber(param);
    // Text the locale format cannot read, such as "abc", raises ParseException straight to the
    // caller.
    Number parsed = defDecimalFormat.parse(value);

    switch (toDataType) 
    {
      case java.sql.Types.SMALLINT:
      case java.sql.Types.TINYINT:
        // shortValue truncates silently: 70000 becomes 4464, which then fails the comparison below
        // because "4464" differs from "70000".
        retVal = new Short(parsed.shortValue());
      break;
      case java.sql.Types.NUMERIC:
      case java.sql.Types.DECIMAL:
        // Parsed again as a BigDecimal, so no digit is lost to a double.
        defDecimalFormat.setParseBigDecimal(true);
        retVal = (BigDecimal) defDecimalFormat.parse(value);
        defDecimalFormat.setParseBigDecimal(false);
        stripTrailingZeros = true;
      break;
      case java.sql.Types.REAL:
        convNumString = numberConv.form(parsed.doubleValue());
        retVal = new Float(convNumString);
        stripTrailingZeros = true;
      break;
      case java.sql.Types.DOUBLE:
      case java.sql.Types.FLOAT:
        convNumString = numberConv.form(parsed.doubleValue());
        retVal = new Double(convNumString);
        stripTrailingZeros = true;
      break;
      case java.sql.Types.INTEGER:
        retVal = new Integer(parsed.intValue());
      break;
      case java.sql.Types.BIGINT:
        retVal = new Long(parsed.longValue());
      break;
      // Any type code not listed is converted to Double.
      default:
        convNumString = numberConv.form(parsed.doubleValue());
        retVal = new Double(convNumString);
        stripTrailingZeros = true;
    }

    defDecimalFormat.setGroupingUsed(false);
    Object retValStr = formatValue(retVal);
    defDecimalFormat.setGroupingUsed(true);
                                            
    // A zero result skips the comparison, so different spellings of zero in the input are
    // accepted.
    if(!(retValStr.equals(INT_ZERO_STRING) || retValStr.equals(DEC_ZERO_STRING))) // Conv loss?
    {
      // Example for INTEGER: "12.7" parses to 12.7, becomes Integer 12 and formats as "12"; the
      // prepared old string is "12.7", so the mismatch raises ParseException.
      String oldStr = prepareOldValueForComparision(value, stripLeadingZeros, stripTrailingZeros);
      String newStr = prepareNewValueForComparision(retValStr.toString());          // add leading zero if required
      // Input in scientific notation is exempt, since its text never matches the plain formatted
      // result.
      if(!isScientificNotation(oldStr) && !oldStr.equals(newStr))
        throw new ParseException(PARSE_EXCP_MESSAGE, START_POS); 
    }
 
    return retVal;
  }

  /**
   * formatNumber() is used to strip trailing zeros in the decimal part
   * and leading zeros in the exponential part. 
   */
  public static String formatNumber(String param) 
  {
    // Upper-casing makes the exponent marker always 'E'; the separator position is taken before
    // any characters are stripped.
    String value = param.toUpperCase();
    int dotIndex = value.indexOf(defDecimalFormat.getDecimalFormatSymbols().getDecimalSeparator());
    char groupSep = defDecimalFormat.getDecimalFormatSymbols().getGroupingSeparator();

    if(Character.isSpaceChar(groupSep))
      value = value.replace(NBS_CHAR, groupSep);

    // Trailing zeros are stripped only from plain numbers that contain the separator: "2.500"
    // becomes "2.5" and "2.000" becomes "2.", while "100" is untouched.
    if(!isScientificNotation(value))
    {
      int currLength = value.length();
      if(dotIndex > -1)
      {
        while((currLength -1) == value.lastIndexOf(ZERO_CHAR))
        {
          value = value.substring(START_POS, currLength -1);
          currLength = value.length();
        }
      }
    }

    // A '+' right after E is dropped when at least two characters follow E: "1.5E+03" becomes
    // "1.5E03".
    int ePos = value.lastIndexOf('E');
    if((ePos > -1) && (ePos < (value.length() - 2)))
    {
      if((value.charAt(ePos+1) == '+'))
        value = value.substring(START_POS, ePos+1)+value.substring(ePos+2, value.length());
    }
                                
    // Leading exponent zeros are removed while two or more characters follow E: "1.5E03" becomes
    // "1.5E3", but "1.5E0" keeps its single zero.
    while((ePos > -1) && (ePos < (value.length() - 2)))
    {
      if(value.charAt(ePos+1) == ZERO_CHAR)
        value = value.substring(START_POS, ePos+1)+value.substring(ePos+2, value.length());
      else
        break;
    }

   // Zeros just before E in the mantissa are removed: "1.500E3" becomes "1.50E3" and then "1.5E3",
   // stopping at the non-zero digit.
   if(dotIndex > -1)
   {
     while((ePos > (dotIndex + 1)) && (value.charAt(ePos-1) == ZERO_CHAR))
     {
       value = value.substring(START_POS, ePos-1)+value.substring(ePos, value.length());
       ePos = value.lastIndexOf('E');
   }
   }
   return value;
  }

  /**
   * Parses the string representation of the date/time
   * value into date/time object. Returns the date/time
   * object if parsing is completed. This function
   * is called with default value over-rule.
   * 
   * @param value the string representation to use for the date.
   * @return the parsed date object
   */
  public synchronized static java.util.Date parseDateValue(String value, int toDataType) throws ParseException 
  {
    // Passes LONG on as the style; the first attempt in the three-argument version uses whatever
    // formats are installed at that moment, and the style queue drives any retries.
    return parseDateValue(value, toDataType, DateFormat.LONG);
  }

  /***************************************************************
   *                      API functions                          *
   ***************************************************************/

  /**
   * This function returns status of localization
   * performed by this class. Can be used to decide 
   * if this class is used or not.
   *
   * @return true is localization is performed
   */
  public synchronized static boolean getLocalizationStatus() 
  {
    return PERFORM_LOCALIZATION;
  }

  /**************************************************************
   *                 Helper functions                           *
   **************************************************************/

  /**
   * Parses the string representation of the date/time
   * value into date/time object. Returns the date/time
   * object if parsing is completed.
   * 
   * @param value the string representation to use for the date.
   * @param toDataType type of conversion required.
   * @param style style to be used for conversion (see java.text.DateFormat).
   * @return the parsed date object
   */
  synchronized static protected java.util.Date parseDateValue(String value, int toDataType, int style) throws ParseException 
  {
    // A null value or an unrecognized type code returns null; the latter still resets the style
    // queue and formats.
    java.util.Date retVal = null;
    if(value != null)
    {
      try
      {
        switch (toDataType)
        {
          case java.sql.Types.DATE:
            retVal = defDateFormat.parse(value);
          break;
          case java.sql.Types.TIME:
            retVal = defTimeFormat.parse(value);
          break;
          case java.sql.Types.TIMESTAMP:
            retVal = defDateTimeFormat.parse(value);
          break;
        }
        // After a success the queue is refilled and the default formats are reinstalled, so every
        // call starts from the same state.
        initializeStyleVector();
        changeStyleOfDate(DEFAULT_VALUES);
      }
      catch(ParseException e)
      {
        // An empty queue means all four styles have been tried; the state is reset and the last
        // ParseException is rethrown.
        if(styleVector.isEmpty())
        {
          initializeStyleVector();
          changeStyleOfDate(DEFAULT_VALUES);
          throw e;
        }

        //------- Change the Style Of Default Locale 
        int styleVal = ((Integer)styleVector.elementAt(0)).intValue();
        styleVector.removeElementAt(0);
        changeStyleOfDate(styleVal);
        // -------- Here is the Recursive Call
        retVal = parseDateValue(value, toDataType, styleVal);
      }
    }
    return retVal;
  }

  /**
   * Generic method to create a Number object from a
   * String value passed
   */
  synchronized static protected Number getNumberFromString(String value, int toDataType) 
  {
    Number num = null;

    return num;
  }

  /**
   * Checks if the passed in value is
   * an instance of type Integer, Short, 
   * Long etc, (which will mean it is of type Number)
   */
  synchronized static protected boolean isObjOfNumberType(Object inputVal) 
  {
    // True for any Number subclass, including ones not handled by name in formatValue.
    boolean retValue = false;
    if(inputVal instanceof Number)
    {
      retValue = true;
    }
    return retValue;
  }

  /**
   * isObjOfDateType() function checks if the 
   * Object is a date value(Date, Time  or Timestamp)  
   * that needs to be generated with a particular locale
   */
  synchronized static protected boolean isObjOfDateType(Object inputVal) 
  {
    // Only the java.sql classes match; a plain java.util.Date is not treated as a date here.
    boolean retValue = false;
    if((inputVal instanceof Date)||(inputVal instanceof Time)||(inputVal instanceof Timestamp))
    {
      retValue = true;
    }
    return retValue;
  }

  /**
   * Generic function to cast a String to Date 
   * and generate the required date type
   */
  synchronized static protected java.util.Date getDateFromString(String value, int toDataType) 
  {
    java.util.Date retVal = null;

    return retVal;
  }

  /**
   * This function is used to change the style
   * of default Date format objects
   */
  synchronized static protected void changeStyleOfDate(int val) 
  {
    // DEFAULT_VALUES restores the no-argument factory formats. Any other value is used as a
    // DateFormat style for the date format, the time format and both parts of the date-time
    // format, in defLocale.
    if(val == DEFAULT_VALUES)       // to reset to the Automatic Locale setting
    {
      defDateFormat = DateFormat.getDateInstance();
      defTimeFormat = DateFormat.getTimeInstance();
      defDateTimeFormat = DateFormat.getDateTimeInstance();
    }
    else
    {
      defDateFormat = DateFormat.getDateInstance(val, defLocale);
      defTimeFormat = DateFormat.getTimeInstance(val, defLocale);
      defDateTimeFormat = DateFormat.getDateTimeInstance(val, val, defLocale);
    }
  }

  /**
   * This function is used to initialize the
   * style Vector. 
   */
  synchronized static protected void initializeStyleVector() 
  {
    // Cleared first so that a refill never leaves duplicates; the insertion order sets the retry
    // order.
    styleVector.removeAllElements();
    styleVector.addElement(new Integer(DateFormat.FULL));
    styleVector.addElement(new Integer(DateFormat.LONG));
    styleVector.addElement(new Integer(DateFormat.MEDIUM));
    styleVector.addElement(new Integer(DateFormat.SHORT));  //  SHORT is the last style. So the process stops here.
  }

  /**
   * This function prepares an old value string for comparison
   * by stripping any grouping separators which may have been 
   * introduced in front end. If the stripVar is set 
   * then any leading zeros if present in the string are
   * stripped off.
   *
   * @param value the string to prepare.
   * @param stripLeading a boolean to specify if leading
   * zeros are to be stripped.
   * @return the string prepared
   */
  protected synchronized static String
  prepareOldValueForComparision(String value, boolean stripLeading, boolean stripTrailing) 
  {
    // Grouping separators are removed first, so "1,234.50" becomes "1234.50" in a US locale.
    String newValue = stripGroupingSep(value);
    if(stripLeading)
    {
      // Leading zeros are removed: "007.5" becomes "7.5", and "0.5" becomes ".5", which gets its
      // zero back further down.
      int index = newValue.indexOf(ZERO_CHAR);
      while(index == START_POS)
      {
        newValue = newValue.substring(index + 1, newValue.length());
        index = newValue.indexOf(ZERO_CHAR);
      }
    }

    int currLength = newValue.length();
    char decimalSeparator = defDecimalFormat.getDecimalFormatSymbols().getDecimalSeparator();
    // Trailing zeros are stripped only when asked, for non-scientific text that contains the
    // separator: "7.50" becomes "7.5".
    if(stripTrailing && (!isScientificNotation(newValue)) && (newValue.indexOf(decimalSeparator) != -1))
    {
      while((currLength -1) == newValue.lastIndexOf(ZERO_CHAR))
      {
        newValue = newValue.substring(START_POS, currLength -1);
        currLength = newValue.length();
      }
    }

    // A separator left at the end is dropped, so "5." becomes "5" and matches the integer format.
    if((currLength -1) == newValue.lastIndexOf(decimalSeparator))
    {
      newValue = newValue.substring(START_POS, currLength -1);  // strip any trailing decimal separators
      currLength = newValue.length();
    }
    //----- To ADD a leading zero if required
    if(newValue.length() > 0)
    {
      // A leading zero is restored so that ".5" becomes "0.5", matching the formatter's output.
      if(decimalSeparator == newValue.charAt(START_POS))
        newValue = ZERO_CHAR + newValue;
    }
    else
    {
      newValue = "";
      newValue += ZERO_CHAR;
    }
   
    return newValue;
  }

  /**
   * This function prepares a new value string for comparison
   * according to the current locale.
   *
   * @param value the string to prepare.
   * @return the string prepared
   */
  protected synchronized static String
  prepareNewValueForComparision(String value) 
  {
    // Prepends a zero when the text starts with the grouping separator; empty text becomes "0".
    String retValue = "";

    char sep = defDecimalFormat.getDecimalFormatSymbols().getGroupingSeparator();
    if(value.length() > 0){
      if(sep == value.charAt(START_POS)){
        retValue = ZERO_CHAR + value;
      }else{
        retValue = value;
      }
    }else{
      retValue += ZERO_CHAR;
    }

    return retValue;
  }

  /**
   * Strips the grouping separator from a string.
   *
   * @param value string to strip separators.
   */
  protected synchronized static String 
  stripGroupingSep(String value) 
  {
    // A null value gives an empty string; every occurrence of the locale's grouping character is
    // dropped.
    StringBuffer retBuff = new StringBuffer();
    if(value != null) 
    {
      char sep = defDecimalFormat.getDecimalFormatSymbols().getGroupingSeparator();
      for(int i=0; i<value.length(); i++)
      {
        char ch = value.charAt(i);
          if(ch != sep) 
            retBuff.append(ch);
      }
    }
    return retBuff.toString();
  }

  /**
   * Returns the scale of the number.
   *
   * @param num the object that stores the number value.
   * @return the scale for the number
   */
  protected synchronized static int 
  getScaleForNumber(Number num) 
  {
    // Float and Double use the digits after the point in toString; BigDecimal uses its scale;
    // other types keep defFractionDigits. All results are capped at 8.
    int retScale = defFractionDigits;

    if(num instanceof Float || num instanceof Double)
    {
      String numStr = num.toString().toUpperCase();
      // Text such as "NAN" or "INFINITY" contains letters that isNumber rejects, so the scale is
      // 0.
      if(!isNumber(numStr.replace('.', defDecimalFormat.getDecimalFormatSymbols().getDecimalSeparator())))
        return 0;

      int pointPos = numStr.indexOf('.');
      // Example: 2.75 gives "2.75" and fraction "75", so the scale is 2.
      if(pointPos != -1 && pointPos != (numStr.length() - 1))   // If not an integer number
      {
        String fracString = numStr.substring(pointPos + 1);
        int ePos = fracString.indexOf('E');
        // The exponent shifts the scale. 1.25E-5 has fraction "25E-5", so the scale is 2 - (-5) =
        // 7. 1.5E10 gives 1 - 10 = -9, which is clamped to 0.
        if(ePos > -1)                                   // If number in scientific notation 
        {
          int exp = 0;
          if(ePos < (fracString.length() - 1))
          {
            String expStr = fracString.substring(ePos + 1);
            try
            {
              exp = Integer.parseInt(expStr);
            }
            catch(NumberFormatException ex)
            {
            }
          }
          retScale = ePos - exp;
          retScale = Math.max(retScale, 0);
        }
        else
        {
          retScale = fracString.length();
        }
      }
      else                                             // If integer number
      {
        retScale = 0; 
      }
    }
    else if(num instanceof BigDecimal)
    {
      BigDecimal temp = (BigDecimal)num;
      retScale = temp.scale();
    }
    // Example: 0.123456789 has scale 9, capped to 8, so formatValue shows "0.12345679".
    retScale = Math.min(retScale, 8);
    return retScale;
  }

  /**
   * This function returns true if the string is
   * a number in scientific notation with a single
   * digit before the decimal point and at least one
   * character after it.
   *
   * @param numStr string to check.
   * @return true if number is in scientific notation.
   */
  protected synchronized static boolean
  isScientificNotation(String numStr) 
  {
    // Needs exactly one 'E', neither first nor last, and exactly one literal '.' at index 1, not
    // last, with every character accepted by isNumber. "1.5E3" passes; "15E3" and "-1.5E3" do not.
    boolean retVal = false;

    numStr = numStr.toUpperCase();
    int firstEIndex = numStr.indexOf("E");
    int lastEIndex =  numStr.lastIndexOf("E");
    int firstDotIndex = numStr.indexOf(".");
    int lastDotIndex = numStr.lastIndexOf(".");
    int lastStrIndex = numStr.length() - 1; 
    if((firstEIndex > 0) && (firstEIndex == lastEIndex) && (lastEIndex < lastStrIndex))      // for single occurence
    {
      if((firstDotIndex == 1) && (firstDotIndex == lastDotIndex) && (lastDotIndex < lastStrIndex)) // for single occurence
      {
        retVal = isNumber(numStr);
      }
    }

    return retVal;
  }

  /**
   * Returns true if the string is a number,
   * otherwise returns false.
   *
   * @param numStr string to check.
   * @return true if number.
   */
  protected synchronized static boolean
  isNumber(String numStr) 
  {
    // Checks only which characters appear, not their order. Digits, the locale decimal separator,
    // 'E', the minus sign, '+' and the grouping separator are allowed; empty text counts as a
    // number.
    boolean retVal = true;
    numStr = numStr.toUpperCase();
    char decSep = defDecimalFormat.getDecimalFormatSymbols().getDecimalSeparator();
    char minusSign = defDecimalFormat.getDecimalFormatSymbols().getMinusSign();
    char plusSign = '+';
    char groupSep = defDecimalFormat.getDecimalFormatSymbols().getGroupingSeparator();
    // A space-like grouping separator is matched as a non-breaking space, so ordinary spaces are
    // rejected.
    if(Character.isSpaceChar(groupSep))
      groupSep = NBS_CHAR;
    char ch = ' ';

    int strLen = numStr.length();
    for(int i = 0; i < strLen ; i++)
    {
      ch = numStr.charAt(i);
      if((!Character.isDigit(ch)) && (ch != decSep) && (ch != 'E') 
                                  && (ch != minusSign) && (ch != plusSign) && (ch != groupSep))
      {
        retVal = false;
        break;
      }
    }

    return retVal;
  }
}
