/*
 * Stand-in for the outside OS class: tells the operating system from the os.name property.
 */
package symantec.itools.lang;

public class OS
{
    public static boolean isWindows()
    {
        return System.getProperty("os.name", "").startsWith("Windows");
    }
}
