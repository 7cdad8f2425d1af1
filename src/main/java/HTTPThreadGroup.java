import java.util.Vector;

//
// operates like a thread group, but it's all ours
//
// keeps a pool of free and active playback threads
//
public class HTTPThreadGroup
{

  HTTPThreadGroup(int n)
  {
    vecFree = new Vector(n);
    createThreads(n);
  }

  protected HTTPThread createThread()
  {    
    HTTPThread thr = new HTTPPlaybackThread();
    vecFree.addElement(thr);

    // start it
    thr.start();
    return thr;
  }
  
  // increase the number of threads
  private void createThreads(int num)
  {
    if (vecFree.size() < num)
    {
      int needed = num - vecFree.size();
      for (int i = 0; i < needed; i ++)
      {
        createThread();
      }
    }
  }

  // interrupt our threads
  public synchronized void interrupt()
  {
    for (int i = 0; i < vecActive.size(); i++)
    {
      HTTPThread thr = (HTTPThread)vecActive.elementAt(i);
      thr.interrupt();
    }

    // return to vector
    for (int i = 0; i < vecActive.size(); i ++)
      vecFree.addElement(vecActive.elementAt(i));
    
    // clear active set
    vecActive.removeAllElements();
    
    
  }

  public synchronized void sendCommand(Object com, int threads)
  {
    // make sure there are at least as many threads as requested
    createThreads(threads);

    // get enough threads up, add to active thread set
    for (int i = 0; i < threads; i ++)
    {
      HTTPThread thr = (HTTPThread)vecFree.elementAt(0);

      // send command to thread
      thr.setCommand(com);

      // remove from free set, add to active set
      vecActive.addElement(thr);
      vecFree.removeElementAt(0);
    }
  }
  
  // these are the free threads
  private Vector vecFree;

  // this are the active threads
  private Vector vecActive = new Vector();
}
