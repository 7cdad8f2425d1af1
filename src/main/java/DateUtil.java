import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

// go from milliseconds to MM:SS
class DateUtil
{

  private static final float MILLISPERHOUR   = 1000 * 60 * 60;
  private static final float MILLISPERMINUTE = 1000.0f * 60f;
  
  // turn a duration into MM:SS
  public static String getDurationString(Date d1, Date d2)
  {
    return toString(d1.getTime() - d2.getTime());
  }

  public static String toString(long millis) 
  {
    // a span, not a time of day: formatted in UTC so the local zone's offset adds nothing
    SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    String formatted = format.format(new Time(millis));
    return formatted.substring(3, formatted.length());
  }

  public static String toTimeString(long millis)
  {
    // hours
    long remainingMillis = millis;
    long hours = (long)(remainingMillis / MILLISPERHOUR);
    remainingMillis = remainingMillis - hours * (long)MILLISPERHOUR;

    // minutes
    long minutes = (long)(remainingMillis / MILLISPERMINUTE);
    remainingMillis = remainingMillis - minutes * (long)MILLISPERMINUTE;

    // seconds
    long seconds = (long)((float)remainingMillis / 1000.0);
    remainingMillis = remainingMillis - seconds * 1000;

    // make into a string
    String time = "";

    String strMinutes = String.valueOf(minutes);
    String strSeconds = String.valueOf(seconds);
    String strMillis   = String.valueOf(remainingMillis);

    if ( strMinutes.length() < 2 ) time += "0";
    time += strMinutes;
    time += ":";

    if ( strSeconds.length() < 2 ) time += "0";
    time += strSeconds;
    time += ":";

    // convert it to shorter string
    String strHundredths = "";
    if      ( (strMillis.length()) == 1) strHundredths += "00";
    else if ( (strMillis.length()) == 2) strHundredths += "0";
    strHundredths += strMillis;
    strHundredths = strHundredths.substring(0, 2);
    time += strHundredths;
    
    return time;
  }

}
