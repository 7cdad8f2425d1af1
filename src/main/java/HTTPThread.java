/*
 * Base for worker threads that relay HTTP traffic. Each one owns a Thread that runs this object's
 * run method, a stack from which run takes work, and a 2048-byte transfer buffer. Other threads
 * hand in work with setCommand; getCommand blocks until something arrives and returns the newest
 * item first. readReply copies the server socket's reply to the client socket when one is set, or
 * else only counts it. It can also keep a copy, and it closes the server socket.
 */
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Stack;

class HTTPThread extends Timeable implements Runnable
{
  protected           Thread thr;
  protected boolean  bStop = false;
  /**
   * Last in, first out; guarded by its own monitor in setCommand and getCommand.
   */
  private   Stack    stackCommandQueue;
  protected boolean  bRecordReply = false;
  
  public HTTPThread(ThreadGroup group)
  {
    stackCommandQueue = new Stack();
    
    // buffer for transfers
    buffer = new byte[2048];

    // create thread with a group
    thr = new Thread(group, this);
    thr.setPriority(Thread.NORM_PRIORITY);
  }

  public HTTPThread()
  {
    stackCommandQueue = new Stack();
    
     // buffer for transfers
    buffer = new byte[2048];

    // create internal thread
    thr = new Thread(this);
    thr.setPriority(Thread.NORM_PRIORITY);
  }

  public byte[] getReply()
  {
    return bufReply.toByteArray();
  }

  protected void resetReply()
  {
    bufReply.reset();
  }
  
  public void setSocket(Socket newSocket)
  {
    sockIn = newSocket;
  }
  
  public void interrupt()
  {
    thr.interrupt();
  }
  
  public void setCommand(Object o)
  {
    // stack increment function
    synchronized (stackCommandQueue)
    {
      stackCommandQueue.push(o);
      // Wakes one thread waiting in getCommand.
      stackCommandQueue.notify();  
    }
    
    
  }

  public Object getCommand() throws InterruptedException
  {
    // loop until command
    synchronized (stackCommandQueue)
    {
      while (stackCommandQueue.isEmpty())
      {
        // The loop checks again after each wake-up, since another waiter may have taken the item.
        // An interrupt ends the wait with InterruptedException.
        stackCommandQueue.wait();
      }
      return stackCommandQueue.pop();
    }      
  }

  void setPriority(int newVal)
  {
    if (thr != null)
      thr.setPriority(newVal);
  }
  
  /**
   * The interrupt wakes a thread blocked in getCommand or a sleep, and the run loops then see
   * bStop.
   */
  public synchronized  void stop()
  {
    bStop = true;
    if (thr != null)
      thr.interrupt();
  }

  public synchronized void start()   
  {
    bStop = false;

    if (thr == null)
      thr = new Thread(this);
    thr.start();
  }
  
  public void run()
  {
  }
  
  // read the reply from the server, forwarding it to the client if there is one
  public long readReply()
  {
    // our return value
    long totalRead = 0;

    int bytesRead;
    BufferedOutputStream bufOutput = null;

    try {
      try {
        // create buffered filter streams
        BufferedInputStream bufInput = new BufferedInputStream(sockOut.getInputStream());

        // allocate memory, first time
        if (bRecordReply)
        {
          // Created on first use and kept between replies, so recorded bytes pile up until
          // resetReply.
          if (bufReply == null)
            bufReply  = new ByteArrayOutputStream(2048);
        }
        
        if (sockIn != null)
        {
          bufOutput  = new BufferedOutputStream(sockIn.getOutputStream());

          // Copies until read returns -1 at end of stream. Each chunk is counted and, when
          // recording, also kept.
          while ((bytesRead = bufInput.read(buffer)) > 0){
            bufOutput.write(buffer, 0,bytesRead);
            totalRead += bytesRead;
            
            // should we record the reply
            if (bRecordReply)
            {
              // record the reply
              bufReply.write(buffer, 0, bytesRead);
            }
          }
          
        } else {
          // just read to get totalBytes
          while ((bytesRead = bufInput.read(buffer)) >= 0){
            // Without a client the reply is only drained to count its bytes; for example, 5000
            // bytes arrive as reads of 2048, 2048 and 904.
            totalRead += bytesRead;
          }        
        }
      } catch (IOException e)
      {
        handleError(e);
      }
    } catch (Throwable e)
    {
      // other failures are ignored
    }

    try {
      if (bufOutput != null)
        bufOutput.flush();
      // The server socket is closed here whether or not the copy failed.
      sockOut.close();
    } catch (IOException e)
    {
      handleError(e);
    }
    
    // The count covers only the bytes read before any failure.
    return totalRead;
  }
    
  public void handleError(Exception e)
  {
    e.printStackTrace();
  }
  
  protected Socket sockIn;
  protected Socket sockOut;  
  byte[]       buffer;
  ByteArrayOutputStream bufReply;

  // should we record the reply bytes
  public synchronized boolean getRecordReply()
  {
    return bRecordReply;
  }
  
  public synchronized void  setRecordReply(boolean bVal)
  {
    bRecordReply = bVal;
  }
  
}
