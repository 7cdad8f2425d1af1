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
    vec = new Vector(n);
    createThreads(n);
  }

  protected HTTPThread createThread()
  {    
    HTTPThread thr = new HTTPPlaybackThread();
    vec.addElement(thr);

    // start it
    thr.start();
    return thr;
  }
  
  // increase the number of threads
  private void createThreads(int num)
  {
    if (vec.size() < num)
    {
      int needed = num - vec.size();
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
      vec.addElement(vecActive.elementAt(i));
    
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
      HTTPThread thr = (HTTPThread)vec.elementAt(0);

      // send command to thread
      thr.setCommand(com);

      // remove from free set, add to active set
      vecActive.addElement(thr);
      vec.removeElementAt(0);
    }
  }
  
  // these are the free threads
  private Vector vec;

  // this are the active threads
  private Vector vecActive = new Vector();
}
