import java.io.IOException;
import java.net.Socket;

//
// forwards incoming requests and records them as commands
//
class HTTPRecorderThread extends HTTPThread
{

  public HTTPRecorderThread()
  {
  }

  public HTTPRecorderThread(ThreadGroup group)
  {
    super(group);
  }

  public void run()
  {
    HTTPCommand com = null;

    // primary loop
    while (bStop == false)
    {
      try {
        com = null;
       // get the socket and command
        setSocket((Socket)getCommand());
        
        if (sockIn == null){
          return;
        } 
        com = new HTTPCommand();
        com.start();
        
        if (com.readHeader(sockIn) > 0)
        {
          // send the command
          sockOut = com.connect();
          com.sendRequest(sockOut);
          com.setReplySize(readReply());
          sockIn.close();

          // shutdown com command
          com.stop();
          
          if (bRecordReply)
          {
            // last reply from socket
            com.setReply(getReply());
            resetReply();
          }

          // notify observer
          setChanged();
          notifyObservers(com);
        }

      } catch (Exception e)
      {
        // exception is logged in the command
        if (com != null)
        {
          com.setError(e.getMessage());
          setChanged();
          notifyObservers(com);
        }
      } finally
      {
        // the browser's and the server's sockets are closed whatever happened
        try {
          if (sockIn != null)
            sockIn.close();
          if (sockOut != null)
            sockOut.close();
        } catch (IOException e)
        {
        }
      }
    }
  }
  
}
