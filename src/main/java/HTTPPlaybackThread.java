import java.io.IOException;
import java.util.Vector;

//
// runs a set of commands across a business case
//
class HTTPPlaybackThread extends HTTPThread
{

  public HTTPPlaybackThread(ThreadGroup group)
  {
    super(group);
  }

  public HTTPPlaybackThread()
  {
    thr.setPriority(Thread.NORM_PRIORITY);
  }
  
  
  // the test to play back
  public void setTest(BusinessCaseTest newTest)
  {
    bcTest = newTest;
    bc = bcTest.getBusinessCase();
    vecCommands = bc.getCommands();
  }
  
  public void end()
  {
    bStop = true;
    if (com == null)
      return;
    synchronized(com)
    {
      try {
        if (sockOut != null)
          sockOut.close();
      } catch (IOException e)
      {
        com.handleError(e);
      }
    }
  }
  
  public long getNumProcessed()
  {
    return lNumProcessed;
  }

  public void start()
  {
    super.start();

    // we go higher
    setPriority(Thread.MAX_PRIORITY);
  }
  
  public void run()
  {

    int            i;
    boolean        bExpired = false;
    int            iBandwidth = 0;
    long           lTestStart = 0;
    HTTPCommand[]  commands = null;
    int            numCommands = 0;
    double         bytesPerMillisecond;
    long           currentTime = 0;
    
    while (bStop == false)
    {
      try {
        bExpired = false;     
        bcTest = (BusinessCaseTest)getCommand();
      }
      catch (Exception e) 
      { 
        continue;
      }
      
      bc = bcTest.getBusinessCase();
      vecCommands        = bc.getCommands();
      
      // get bandwidth of current test
      iBandwidth = bcTest.getBandwidth();
      
      // business case playback
      long lExpectedDuration       = bcTest.getExpectedDuration();

      // convert to bytes per millisecond
      bytesPerMillisecond = iBandwidth / 8.0 / 1000.0;
      
      bcTest.start();

      // get all commands
      i = 0;
      commands = new HTTPCommand[vecCommands.size()];
      vecCommands.copyInto(commands);
      numCommands = vecCommands.size();

      // start of the current pass
      long lPassStart         = System.currentTimeMillis();

      // start of the test
      lTestStart     = System.currentTimeMillis();

      
      // while we are not killed
      while ((bStop == false)&&(bExpired == false)&& (thr.isInterrupted() == false))
      {
        try {

          if (numCommands > 0){
            // get the command
            com = commands[i];

            // time the command is started
            currentTime = System.currentTimeMillis();
            
            // increment number of commands processed
            i ++;
            if (i >= numCommands)
            {
              // record the duration of one pass
              bcTest.inc(currentTime-lPassStart);
              i = 0;

              // start timing the next pass
              lPassStart = currentTime;
              
              if ( (currentTime - lTestStart) > lExpectedDuration )
              {
                bExpired = true;
              }

            }
            
            // connect to server
            sockOut = com.connect();

            com.sendRequest(sockOut);
            readReply();
            

            // get current delay
            if (iBandwidth > 0)
            {
              // how long did we spend
              double timeSpent = System.currentTimeMillis() - currentTime;
              
              // what the trip should have taken
              double timeExpected = (com.getReplySize()+com.getHeaderSize())/ bytesPerMillisecond;
              
              if ((timeSpent < timeExpected))
              {
                double timeWait;
                
                // wait difference
                timeWait = timeExpected-timeSpent;
                Thread.sleep((long)timeWait);
              }
            } else
            {
              Thread.sleep(0);
            }

          } else {
            bcTest.inc(0);            
            if ( (System.currentTimeMillis() - lTestStart) > lExpectedDuration )
              bExpired = true;
          }

          // on to the next
          lNumProcessed++;
          
        } catch (IOException ioException)
        {
          com.handleError(ioException);
          if (sockOut != null)
            try { sockOut.close(); } catch (IOException e) { }
          bcTest.incErrors();
          bcTest.stop();
        } catch (InterruptedException interruptException)
        {
          bcTest.stop();
          bExpired = true;
        }        
      }

      bcTest.stop();
    }
  }

  private HTTPCommand com;
  
  private      long          lNumProcessed;
  BusinessCaseTest bcTest;
  BusinessCase bc;
  private Vector               vecCommands;
};
