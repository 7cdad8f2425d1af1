/*
 * Thread-safe run statistics for one BusinessCase tested at a given expected duration and
 * bandwidth. Each completed run calls inc with its time, which updates the count, total, minimum
 * and maximum. Average, minimum and maximum return 0 before the first run. Rate methods divide by
 * the elapsed time from the inherited getDuration, in milliseconds, and return 0 while it is 0.
 */
import java.io.Serializable;

/** Run statistics for one business case
*/
public class BusinessCaseTest extends Timeable implements Serializable
{  
	static final long serialVersionUID = 1184120485511809000L;

	private BusinessCase bc;
	public long iTimesRun;
	public int iNumUsers;
  
	private int iNumErrors;
  
	private long lTotalTime;
	/**
	 * Seeded from the int range so the first inc replaces both: inc(1200) makes minimum and
	 * maximum 1200.
	 */
	private long lMaximumTime=Integer.MIN_VALUE, lMinimumTime=Integer.MAX_VALUE;
	
	private int iBandwidth=-1;	// bits per second we're throttling down
  
	/** Time from beginning to end.
	*/ 
	private long lExpectedDuration;	
  
	BusinessCaseTest(BusinessCase bc, long lExpectedDuration, int iBandwidth) 
	{
		this.bc = bc;
		this.lExpectedDuration = lExpectedDuration;
		this.iBandwidth = iBandwidth;
	}
	
	public synchronized void setNumUsers(int i) { iNumUsers = i; }
	public synchronized int getNumUsers() { return iNumUsers; }
	
	public synchronized long getExpectedDuration() { return lExpectedDuration; }
	public synchronized BusinessCase getBusinessCase() { return bc; }
	public synchronized int getBandwidth() { return iBandwidth; }
	
	public synchronized long getAverageTime() 
	{
		if (iTimesRun==0) return 0;
		return lTotalTime/iTimesRun; 
	}
	
	public synchronized long getMinimumTime() {
		if (iTimesRun==0) return 0;
		return lMinimumTime;
	}
	public synchronized long getMaximumTime() {
		if (iTimesRun==0) return 0;
		return lMaximumTime; 
	}
  
	public synchronized void inc(long lTime) 
	{
		++iTimesRun; 
		lTotalTime += lTime; 

		if (lTime> lMaximumTime) lMaximumTime = lTime;
		if (lTime < lMinimumTime) lMinimumTime = lTime;
	}
	
	/** Number of cases that have been executed */
	public synchronized long getTimesRun() { return iTimesRun; }
  
	public synchronized long getCasesPerSecond() {
		// Only the result is cut to a whole number: 120 runs in 1,999 ms give 60 per second.
		long lMillis = getDuration();
		if (lMillis<=0) return 0;
		return iTimesRun * 1000 / lMillis;
	}
	
	public synchronized long getCasesPerMinute() {
		long lMillis = getDuration();
		if (lMillis<=0) return 0;
		return iTimesRun * 60000 / lMillis;
	}
	
	/** Return aggregate number of hits so far
	*/
	public synchronized long getNumHits() {
		// Commands per case times completed runs, e.g. 5 commands × 40 runs = 200 hits.
		return bc.getNumHits() * getTimesRun();
	}
	
	public long getHitsPerSecond() {
		long lMillis = getDuration();
		if (lMillis<=0) return 0;
		return getNumHits() * 1000 / lMillis;
	}
	
	public synchronized void incErrors() { ++iNumErrors; }
	
	public synchronized int getNumErrors() { return iNumErrors; }
	
};
