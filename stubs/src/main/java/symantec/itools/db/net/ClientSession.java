/*
 * Stand-in for the session class of the separate database middleware server (not rebuilt). It is
 * reached only on a Microsoft JVM; without that server a session cannot be opened.
 */
package symantec.itools.db.net;

public class ClientSession
{
    public ClientSession(String hostName, int port, String appName, boolean isMics) throws Exception
    {
        throw new Exception("No middleware server session can be opened to " + hostName + ":" + port);
    }
}
