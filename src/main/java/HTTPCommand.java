import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.Socket;
import java.util.Hashtable;

class HTTPCommand extends Timeable implements Serializable
{

  public HTTPCommand()
  {

    // default port is 80
    iPort = 80;

    // byte buffer
    header = new ByteArrayOutputStream(128);
    
    // header/values
    headers = new Hashtable();

    // error log
    strError = new StringBuffer();

    // url is empty
    strURL = "";
    
    // host is empty
    strHost = "";
  }

   public void setError(String val)
  {
    strError.append(val);

  }
  
  public String getError()
  {
    return strError.toString();
  }
  
  public void setTimeDelay(long time)
  {
    lTimeDelay = time;
  }  

  public long getTimeDelay()
  {
    return lTimeDelay;
  }
  
  public void setHost(String newHost)
  {
    strHost = newHost;
  }
  
  public void setURL(String newURL)
  {
    strURL = newURL;
  }
  
  public void setReplySize(long val)
  {
    lSize = val;
  }
  
  public long getReplySize()
  {
    return lSize;
  }

  public byte[] getReply()
  {
    return bufReply;
  }
  
  public void setReply(byte[] bytes)
  {
    bufReply = bytes;
  }
  
  public HTTPCommand(HTTPCommand original)
  {
    super();
    // we need to copy properties of it
    strError = new StringBuffer();
    iPort    = original.iPort;
    strHost  = original.strHost;
    strURL   = original.strURL;
    
    // share the header buffer
    header  = original.header;    
  }

   
  // return header value
  public String getHeader()
  {
    if ( byteHeader == null) return "";
    else return (new String(byteHeader));
  }

  public int getHeaderSize()
  {
    if ( byteHeader == null) return 0;
    else return byteHeader.length;
  }
  
  // return URL
  public String getURL()
  {
    return strURL;
  }
  
  public int getSize()
  {
    if ( byteHeader == null) return 0;
    else return byteHeader.length;
  }
  
  public void handleError(Exception e)
  {
    e.printStackTrace();
  }

  // read in the header
  public int readHeader(Socket s) throws IOException
  {
    // pull off the header
    int iColon;
    InputStream is = s.getInputStream();
    // one char a byte, so a body of any bytes is copied as it came
    BufferedReader br =new BufferedReader(new InputStreamReader(is, "ISO-8859-1"));

    // read in the header
    int iLine          = 0;
    String strHeader;
    while (((strHeader = br.readLine()) != null) &&(strHeader.trim().equals("") == false))
    {
      iLine ++;

      // parse out host
      if (iLine == 1)
        strHeader = parseCommand(strHeader);
      
      // parse out header
      iColon = strHeader.indexOf(":");
      if (iColon >= 0)
        strHeader = parseLine(iColon, strHeader);

	    header.write(strHeader.getBytes("ISO-8859-1"));
	    header.write(CRLF);
    }
    header.write(CRLF);

	  // empty byte buffer ?
	  if (header.size() < 3)
    {
      byteHeader = new byte[0];
	    return 0;
    }

	  // read any content
	  String strContentLength = ((String)headers.get("Content-Length"));
    String strContentLengthLower= ((String)headers.get("Content-length"));

    if ((strContentLength != null)||(strContentLengthLower != null))
    {
      Integer length;
      if (strContentLength != null)
        length = new Integer(strContentLength);
      else
        length = new Integer(strContentLengthLower);

      for (int i = 0; i < length.intValue(); i++)
      {
        int iRead = br.read();
        if (iRead == -1)
          break;
        header.write(iRead);
      }
    }

    // get host, from the Host header or else from the request line
    String strHeaderHost = parseHost((String)headers.get("Host"));
    if (strHeaderHost != null)
      strHost = strHeaderHost;
    if (strHost.length() == 0)
      throw (new IOException("bad command"));

    // write header
    strURL = parseURL();
    byteHeader = header.toByteArray();
    header = null;
    return byteHeader.length;
  }

  // parse out command
  private String parseCommand(String strCommand)
  {
    // create string buffer
    String strMethod = strCommand.substring(0, strCommand.indexOf(" ")).trim();

    // assume it's not a valid command
    boolean bValidCommand = false;
    String  strNewCommand = "";

    // parse out host
    if (strMethod.startsWith("GET", 0)) {
      bValidCommand = true;
      strNewCommand = "GET";
    } else if (strMethod.startsWith("PUT", 0)) {
      bValidCommand = true;
      strNewCommand = "PUT";
    } else if (strMethod.startsWith("POST", 0)) {
      bValidCommand = true;
      strNewCommand = "POST";
    }

    // a relative target stays as it is; the Host header names the host
    if (bValidCommand == true && strCommand.indexOf("//", strMethod.length()) != -1)
    {
      String strOldCommand  = strCommand;

      int iHostStart    = strCommand.indexOf("//", strMethod.length());
      int iCommandEnd   = 0;
      if (iHostStart != -1)
        iCommandEnd = strCommand.indexOf("/", iHostStart + 2);

      strCommand = strNewCommand + " " + strCommand.substring(iCommandEnd);

      // parse out host
      strHost  = parseHost(strOldCommand.substring(iHostStart + 2, iCommandEnd));
    }

    return strCommand;
  }

  
  // go from name/value to name/value form
  private String parseLine(int iColon, String strLine)
  {
    // split into name and value
    String strName  = strLine.substring(0, iColon).trim();
    String strValue = strLine.substring(iColon + 1).trim();
    
    boolean bValidCommand = false;
    String  strNewCommand = "";
    
    // a valid value
	if (strName.startsWith("GET", 0)) {
        bValidCommand = true;
        strNewCommand = "GET";
      } else if (strName.startsWith("PUT", 0)) {
        bValidCommand = true;
        strNewCommand = "PUT";
      } else if (strName.startsWith("POST", 0)) {
        bValidCommand = true;
        strNewCommand = "POST";
      }

      // get valid values
      if (bValidCommand == true && strLine.indexOf("//", strName.length()) != -1)
      {
        String strOldCommand  = strLine;

      // find url
      int iHostStart    = strLine.indexOf("//", strName.length());
      int iCommandEnd   = 0;

      if (iHostStart != -1)
			iCommandEnd = strLine.indexOf("/", iHostStart + 2);

      strLine = strNewCommand + " " + strLine.substring(iCommandEnd);

      // parse out host
      strHost  = parseHost(strOldCommand.substring(iHostStart + 2, iCommandEnd));
      } else
        headers.put(strName, strValue);

      return strLine;
   
  }


  private String parseURL()
  {
    // find url
    String strHeader  = header.toString();
    int iURLStart    = strHeader.indexOf(" ");
    int iCommandEnd   = strHeader.indexOf(" ", iURLStart + 1);
    String strURL     = strHeader.substring(iURLStart + 1, iCommandEnd + 1);
    strURL = strURL.trim();

    return strURL;
    
  }
  private String parseHost(String strRawHost)
  {
    if (strRawHost == null)
     return null;

    int iColon = strRawHost.indexOf(":");

    // no port specifier
    if (iColon == -1)
    {
      return strRawHost;
    } else
    {
      // get host
      String newHost = strRawHost.substring(0, iColon);

      // get port
      String newPort = strRawHost.substring(iColon + 1, strRawHost.length());
      iPort = Integer.valueOf(newPort).intValue();
      return newHost;
    }
    
  }

  public Socket connect() throws IOException
  {
    return (new Socket(strHost, iPort));

  }

  
  public void sendRequest(Socket s) throws IOException
  {
    OutputStream os = s.getOutputStream();
    os.write(byteHeader);
    os.flush();   
  }

  
  static final long serialVersionUID = +1083609683473123828L;
  // buffer to hold command
  private transient ByteArrayOutputStream header = new ByteArrayOutputStream(64);
  private          byte[] byteHeader;
  
    // url and host
  private String strHost, strURL;
  private int    iPort = 80;

  private long   lTimeDelay;
  private long   lSize;
  private byte   bufReply[];
  
  // carriage return/line feed
  private static byte CRLF[] = "\r\n".getBytes();
  
  private StringBuffer strError;
  private Hashtable headers;  
};
