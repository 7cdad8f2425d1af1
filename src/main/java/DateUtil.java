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

  public static String toString(long msl) 
  {
    // a span, not a time of day: formatted in UTC so the local zone's offset adds nothing
    SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    String tst = format.format(new Time(msl));
    return tst.substring(3, tst.length());
  }

  public static String toTimeString(long l)
  {
    // hours
    long half = l;
    long hours = (long)((float)half / MILLISPERHOUR);
    half = half - hours * (long)MILLISPERHOUR;

    // minutes
    long minutes = (long)((float)half / MILLISPERMINUTE);
    half = half - minutes * (long)MILLISPERMINUTE;

    // seconds
    long seconds = (long)((float)half / 1000.0);
    half = half - seconds * 1000;

    // make into a string
    String time = new String();

    String strMinutes = String.valueOf(minutes);
    String strSeconds = String.valueOf(seconds);
    String strHalfs   = String.valueOf(half);

    if ( strMinutes.length() < 2 ) time += "0";
    time += strMinutes;
    time += ":";

    if ( strSeconds.length() < 2 ) time += "0";
    time += strSeconds;
    time += ":";

    // convert it to shorter string
    String shortTime = new String();
    if      ( (strHalfs.length()) == 1) shortTime += "00";
    else if ( (strHalfs.length()) == 2) shortTime += "0";
    shortTime += strHalfs;
    shortTime = shortTime.substring(0, 2);
    time += shortTime;
    
    return time;
  }

}
