/*
 * Models one stage of a load test as a node in a singly linked chain. Each node holds a
 * LoadProfile, a user count and an expected duration, and on construction splits its users among
 * the profile's business cases as BusinessCaseTest objects. addNewProfile links the next stage and
 * getNextProfile walks the chain. The getTotal* methods and stop visit this node and every node
 * after it, and the per-node figures come from that node's business-case tests. Timing comes from
 * the Timeable base class through getDuration and stop.
 */
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

public class ProfileTest extends Timeable implements Serializable
{
    private LoadProfile lp;
    private Vector vBusCaseTests;
    private int iNumUsers;
    private long lExpectedDuration;
    private String strHost;
    /**
     * Link to the following stage; null ends the chain, and every walk below stops when it reaches
     * it.
     */
    private ProfileTest profileNext;

    public ProfileTest getNextProfile()
    // Get the next test load in this group of tests.
    // This method, and getLoadProfile are used to iterate through the tests.
    {
        return profileNext;
    }
    /**
     * Links a new node directly after this one and returns it, replacing any node linked there
     * before. A chain is therefore built by calling this on the node returned last. The new node
     * has no host until setHost is called on it.
     */
    public ProfileTest addNewProfile(LoadProfile lp, long lExpectedDuration, int iNumUsers)
    // Allows you to add tests to the structure the defines the load profile.
    {
        profileNext = new ProfileTest(lp, lExpectedDuration, iNumUsers);
        return profileNext;
    }

    public String getHost()
    {
        return strHost;
    }
    public void setHost(String strHost)
    {
        this.strHost = strHost;
    }

    public int getNumUsers()
    {
        return iNumUsers;
    }
    public void setNumUsers(int iNumUsers)
    {
        this.iNumUsers = iNumUsers;
    }
    public long getExpectedDuration()
    {
        return lExpectedDuration;
    }
    /**
     * Counts the business cases in the profile, not the tests built from them. lp must be
     * non-null, which the constructor already requires by dereferencing it.
     */
    public int getNumBusinessCases()
    {
        return lp.size();
    }
    public void check() throws IllegalArgumentException
    {
        if (getNumBusinessCases() < 1)
        {
            throw new IllegalArgumentException("No business cases are assigned to this profile.");
        }
    }

    ProfileTest(LoadProfile lp, long lExpectedDuration, int iNumUsers)
    // lp is the load profile to be used to create this test. You can see the definition of LoadProfile
    // for more details.
    {
        this.lExpectedDuration = lExpectedDuration;
        this.iNumUsers = iNumUsers;
        this.lp = lp;

        // The vector is sized to the number of cases, since exactly one test is added per case
        // below.
        vBusCaseTests = new Vector(lp.size());

        // Go through all the business cases. Create a business case test
        // for each.
        float fTotalPercentage = lp.getTotalPercentage();
        Enumeration cases = lp.getCases();
        while (cases.hasMoreElements())
        {
            BusinessCase bc = (BusinessCase)cases.nextElement();
            // Users are shared in proportion to each case's percentage of the total, and the int
            // cast truncates. With percentages 1 and 2 (total 3) and 10 users, the cases get 3 and
            // 6, so the shares can add up to fewer than iNumUsers. A zero total makes the float
            // division NaN or infinite, which the cast turns into 0 or Integer.MAX_VALUE.
            int iNumCaseUsers = (int)(lp.getPercentage(bc)/fTotalPercentage * this.iNumUsers);
            int iBandwidth = lp.getBandwidth(bc);
            // Every case test gets the whole stage's expected duration, plus the bandwidth the
            // profile assigns to that case.
            BusinessCaseTest bct = new BusinessCaseTest(bc, lExpectedDuration, iBandwidth);
            bct.setNumUsers(iNumCaseUsers);
            vBusCaseTests.addElement(bct);
        }
    }

    public LoadProfile getLoadProfile()
    {
        return lp;
    }

    public Vector getCaseTests()
    {
        return vBusCaseTests;
    }

    /**
     * Sums only this node's case tests; getTotalNumErrors extends the sum along the chain.
     */
    public int getNumErrors()
    // Get the number of errors that happened during this test
    {
        int iErrors = 0;
        int iSize = vBusCaseTests.size();
        for (int i=0; i < iSize; i++)
        {
            BusinessCaseTest bct = (BusinessCaseTest)vBusCaseTests.elementAt(i);
            iErrors += bct.getNumErrors();
        }
        return iErrors;
    }
    public int getNumHits()
    {
        int iTotal = 0;

        int iSize = vBusCaseTests.size();
        for (int i=0; i < iSize; i++)
        {
            BusinessCaseTest bct = (BusinessCaseTest)vBusCaseTests.elementAt(i);
            iTotal += bct.getNumHits();
        }

        return iTotal;
    }
    /**
     * The do-while counts this node before following the link, so a lone node returns just its own
     * hits; the other total methods walk the chain the same way.
     */
    public int getTotalNumHits() // Returns the number of hits from this test and all tests chained after it.
    {
        int iTotalHits = 0;
        ProfileTest profile = this;
        do
        {
            iTotalHits += profile.getNumHits();
        }
        while ((profile = profile.getNextProfile()) != null);
        return iTotalHits;
    }
    public int getTotalNumErrors() // Returns the number of errors from this test and all tests chained after it.
    {
        int iTotalErrors = 0;
        ProfileTest profile = this;
        do
        {
            iTotalErrors += profile.getNumErrors();
        }
        while ((profile = profile.getNextProfile()) != null);
        return iTotalErrors;
    }
    public long getTotalDuration()
    {
        long lTotalDuration = 0;
        ProfileTest profile = this;
        do
        {
            // getDuration is inherited from Timeable, so the total is the sum of each stage's own
            // timer.
            lTotalDuration += profile.getDuration();
        }
        while ((profile = profile.getNextProfile()) != null);
        return lTotalDuration;
    }

    /**
     * A call to profile.stop() would reach this override again, and super.stop() applies only to
     * this object. superStop therefore exposes Timeable.stop so each node can be stopped without
     * recursion.
     */
    public void stop()
    // Calls stop for all tests that are part of what will be this total test.
    {
        ProfileTest profile = this;
        do
        {
            profile.superStop();
        }
        while ((profile = profile.getNextProfile()) != null);
    }

    private void superStop()
    {
        super.stop();
    }

    public String getTotalDurationString()
    {
        return DateUtil.toString(getTotalDuration());
    }

    /**
     * Starts at this node's count and visits every later node, so a lone node returns its own.
     */
    public int getMaxNumUsers()
    // Largest user count among this test and the tests chained after it.
    {
        ProfileTest profile = this;
        int iMaxNumUsers = profile.getNumUsers();
        while  ((profile = profile.getNextProfile()) != null)
        {
            int iNumUsers = profile.getNumUsers();
            if (iNumUsers > iMaxNumUsers)
                iMaxNumUsers = iNumUsers;
        }
        return iMaxNumUsers;
    }

    public int getMinNumUsers()
    {
        return getNumUsers();
    }

    /**
     * A chain of 5, 10 and 20 users gives "5-20", and a lone node with 5 users gives "5". The
     * lower end is always this node's own count.
     */
    public String getNumUsersString()
    {
        // Return the simple (non-concurrent) string, or a range string.
        if (getNextProfile() == null)
        {
            return String.valueOf(getNumUsers());
        }
        String strFrom = String.valueOf(getMinNumUsers());
        String strTo = String.valueOf(getMaxNumUsers());
        return strFrom + "-" + strTo;
    }

    public int getTotalNumBusinessCasesRun()
    {
        ProfileTest profile = this;
        int iNumTotalBusinessCasesRun = 0;
        do
        {
            iNumTotalBusinessCasesRun += profile.getNumBusinessCasesRun();
        }
        while ((profile = profile.getNextProfile()) != null);
        return iNumTotalBusinessCasesRun;
    }

    /**
     * Adds up how many times each case test ran, so a case run repeatedly counts once per run.
     */
    public int getNumBusinessCasesRun()
    {

        int iNumBusinessCasesRun = 0;
        int iSize = vBusCaseTests.size();
        for (int i=0; i < iSize; i++)
        {
            BusinessCaseTest bct = (BusinessCaseTest)vBusCaseTests.elementAt(i);
            iNumBusinessCasesRun += bct.getTimesRun();
        }

        return iNumBusinessCasesRun;

    }
}
