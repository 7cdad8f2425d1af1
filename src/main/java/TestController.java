/*
 * Runs a load test against a profile of business cases, optionally ramping the user count in
 * steps. start builds a first ProfileTest, starts it and hands each of its business case tests to
 * the thread group. update, called repeatedly from outside, triggers incrementUsers whenever a
 * step interval has passed. Each step stops the running test, adds its counts to the totals and
 * gets the next ProfileTest with the larger user count. The total getters combine finished steps
 * with the live counts of the current one.
 */
import java.util.Vector;

/**
 *	TestController implements simple load testing.  It spreads load across
 *	multiple business cases and can ramp up load over time.
 *
 *	@see	ProfileTest
 */
public class TestController extends Timeable {
	private HTTPThreadGroup thrGroup;

	/// List of loads.
	private ProfileTest testHead, testCurrent;
	
	/// The current number of users in the active load.
	private int iCurrentNumUsers;
	
	/// The increment in the number of users in the active load.
	private int iIncUsers;
	
	/// The duration of the test.
	private long lDuration;
	
	/// The duration of each increment in load.
	private long lIncDuration;
	
	private LoadProfile profile;
	private long lStartTime;
	private long lLastUpdated;
	/**
	 * Hits, business cases and errors of finished steps only; the running step's counts are added
	 * on read by the total getters.
	 */
	private long iNumHits;
	private long iNumBusCasesRun;
	private long iNumErrors;

	/**
	 *	Constructs a TestController using the thread group and the load profile
	 *	to test with.
	 *
	 *	@param	thrGroup		The thread group used to run the test.
	 *	@param	profile			The load profile used during the test.
	 *
	 *	@see	LoadProfile
	 */
	TestController(HTTPThreadGroup thrGroup, LoadProfile profile) {
		this.thrGroup = thrGroup;
		this.profile = profile;
	}

	/**
	 *	Returns the first test in the list of loads.
	 *
	 *	@return		The first test.
	 */
	public ProfileTest getTest() {
		return testHead;
	}

	/**
	 *	Sets the expected duration of the test.
	 *
	 *	@param	lDuration	The expected duration of the test.
	 */
	public void setExpectedDuration(long lDuration) {
		this.lDuration = lDuration;
	}

	/**
	 *	Returns the expected test duration.
	 *
	 *	@return		The expected test duration.
	 */
	public long getExpectedDuration() {
		return lDuration;
	}
	
	/**
	 *	Sets the number of users during this load.
	 *
	 *	@param	iCurrentNumUsers	The number of users to use.
	 */
	public synchronized void setNumUsers(int iCurrentNumUsers) {
		this.iCurrentNumUsers = iCurrentNumUsers;
	}

	/**
	 *	Returns the number of users during this load.
	 *
	 *	@return		The number of users being used.
	 */
	public synchronized int getNumUsers() {
		return iCurrentNumUsers;
	}

	/**
	 *	Returns the total number of hits in all tests.
	 *
	 *	@return		The total number of hits.
	 */
	public long getTotalNumHits() {
		if (testHead == testCurrent) {
			return testHead.getNumHits();
		} else {
			// After a rollover the stored sum covers the finished steps; e.g. 100 hits from
			// earlier steps plus 40 so far in the current one gives 140.
			return iNumHits + testCurrent.getNumHits();
		}
	}

	/**
	 *	Returns the total number of errors in all tests.
	 *
	 *	@return		The total number of errors.
	 */
	public long getTotalNumErrors() {
		if (testHead == testCurrent) {
			return testHead.getNumErrors();
		} else {
			return iNumErrors + testCurrent.getNumErrors();
		}
	}

	/**
	 *	Returns the total number of business cases run in all tests.
	 *
	 *	@return		The total number of business cases run.
	 */
	public long getTotalNumBusinessCasesRun() {
		if (testHead == testCurrent) {
			return testHead.getNumBusinessCasesRun();
		} else {
			return iNumBusCasesRun + testCurrent.getNumBusinessCasesRun();
		}
	}

	/**
	 *	Increases the number of users, adds the counts of the current test to
	 *	the totals and starts a new test with the larger load.
	 */
	public void incrementUsers() {
		setNumUsers( iCurrentNumUsers + iIncUsers );
		testCurrent.stop();
		iNumHits += testCurrent.getNumHits();
		iNumErrors += testCurrent.getNumErrors();
		iNumBusCasesRun += testCurrent.getNumBusinessCasesRun();
		// The next step comes from the current test with the new user count and one increment's
		// duration; testHead stays on the first step.
		testCurrent = testCurrent.addNewProfile( profile, lIncDuration, iCurrentNumUsers );
		testCurrent.start();
		distributeThreads(iCurrentNumUsers);
	}

	/**
	 *	Returns true if the test has completed.
	 *
	 *	@return		True if the test has completed.
	 */
	public boolean isDone() {
		long lActualDuration = System.currentTimeMillis() - lStartTime;
		if (lActualDuration > lDuration) {
			return true;
		}
		return false;
	}

	/**
	 *	Returns the amount of the test completed as a percentage of the expected
	 *	test duration.
	 *
	 *	@return		The percentage of the test completed. 
	 */
	public int getPercentageDone() {
		long lActualDuration = System.currentTimeMillis() - lStartTime;
		// E.g. 15000 ms elapsed of 60000 gives 1500000 / 60000 = 25; the value keeps rising past
		// 100 after the expected duration.
		float fPcnt = (float)(lActualDuration * 100.0) / lDuration;
		return (int)fPcnt;
	}

	public void update() {
		if( iIncUsers > 0 ) {
			long lCurrentTime = System.currentTimeMillis();
			// lLastUpdated moves to now before the step so the next interval is measured from this
			// check; e.g. with a 30000 ms increment, 5 added users and 10 to start, the first call
			// after 30 s moves to 15 users.
			if (lCurrentTime - lLastUpdated > lIncDuration) {
				lLastUpdated = lCurrentTime;
				incrementUsers();			
			}
		}
	}

	/**
	 *	Starts the test controller running.
	 *
	 *	@param	lDuration		The expected duration of the test.
	 *	@param	lIncDuration	The length of each increment.
	 *	@param	iCurrentNumUsers	The number of users.
	 *	@param	iIncUsers		The increment of users.
	 */
	public void start(long lDuration, long lIncDuration, int iCurrentNumUsers, int iIncUsers) {
		super.start();
		this.iIncUsers = iIncUsers;
		this.lDuration = lDuration;
		this.lIncDuration = lIncDuration;
		this.iCurrentNumUsers = iCurrentNumUsers;
		// Without a ramp the single test covers the whole duration; with one, each step runs for
		// one increment.
		if (this.iIncUsers == 0) {
			testHead = new ProfileTest( profile, this.lDuration, iCurrentNumUsers );
		} else {
			testHead = new ProfileTest( profile, this.lIncDuration, iCurrentNumUsers );
		}
		testCurrent = testHead;
		testCurrent.start();
		testCurrent.check();
		distributeThreads(iCurrentNumUsers);
    	// Taken after the threads are handed out, so isDone and getPercentageDone count from here
    	// rather than from the timer reset by super.start.
    	lStartTime = System.currentTimeMillis();
    	lLastUpdated = System.currentTimeMillis();
	}

	/**
	 *	Stops the current test and kills off all active threads.
	 */
	public void stop() {
		super.stop();
		// Requires start to have run, since testCurrent is only set there.
		testCurrent.stop();
		thrGroup.interrupt();
	}

	public void distributeThreads(int numUsers) {
		// With an empty profile this first check passes whenever numUsers is zero or more, so the
		// second check reports it.
		if (numUsers < profile.size()) {
			throw new IllegalArgumentException("You must have at least as many users as business cases");
		}
		if (profile.size() < 1) {
			throw new IllegalArgumentException("No business cases are associated with the load profile " + profile.getName());
		}
		// Find the sum total of the percentages
		int totalPercentage = 0;
		Vector caseTests = testCurrent.getCaseTests();
		int size = caseTests.size();
		for (int i = 0; i < size; i++) {
			BusinessCaseTest test = (BusinessCaseTest)caseTests.elementAt(i);
			totalPercentage += profile.getPercentage(test.getBusinessCase());
		}
	
		// Send each business case test to the thread group with its number of users.
		for (int i = 0; i < size; i++) {
			BusinessCaseTest test = (BusinessCaseTest)caseTests.elementAt(i);
			// Each case test is sent with its own user count, not with numUsers.
			thrGroup.sendCommand(test, test.getNumUsers());
		}		
	}
}
