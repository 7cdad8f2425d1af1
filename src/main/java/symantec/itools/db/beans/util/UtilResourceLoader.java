/*
 * Lazily created singleton that loads the UtilResource bundle once and hands it out. If loading
 * fails, the error is printed and getBundle returns null.
 */
package symantec.itools.db.beans.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class UtilResourceLoader 
{

  private static UtilResourceLoader instance = null;
  private ResourceBundle bundle;

  public static synchronized
  UtilResourceLoader getInstance() 
  {
    if(instance == null) 
    {
      instance = new UtilResourceLoader();
    }
    return instance;
  }

  private UtilResourceLoader() 
  {
    try 
    {
      // getBundle chooses a locale-specific variant such as UtilResource_de for the default locale
      // and falls back to the base bundle.
      bundle = 
         ResourceBundle.getBundle("symantec.itools.db.beans.util.UtilResource");
    }
    catch (MissingResourceException ex) {
      System.err.println("Could not load " + "[symantec.itools.db.beans.util.UtilResource]" + "\n" + ex);

    }
  }

  public ResourceBundle getBundle() 
  {
    return this.bundle;
  }

  /**
   * Only loads the bundle once.
   */
  public static void main(String [] args) 
  {
    UtilResourceLoader inst = UtilResourceLoader.getInstance();
    inst.getBundle();
  }
}
