/*
 * Stand-in for the outside RelativeURL class: resolves a name against the class path, or else
 * against the working directory.
 */
package symantec.itools.net;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class RelativeURL
{
    public static URL getURL(String name) throws MalformedURLException
    {
        URL url = RelativeURL.class.getClassLoader().getResource(name);
        if (url != null)
            return url;
        return new URL(new File(System.getProperty("user.dir")).toURI().toURL(), name);
    }
}
