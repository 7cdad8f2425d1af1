/*
 * Reads a resource beside the owner's class into an AWT image. A missing resource is reported on
 * standard error and gives null.
 */
import java.awt.Image;
import java.awt.Toolkit;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils
{
  public ImageUtils()
  {
  }
  
  public static Image loadImage(Object owner, String name)
    throws IOException
  {
    InputStream is = owner.getClass().getResourceAsStream(name);
    if(is == null){
      System.err.println("Image " + name + " not found.");
      return null;
    }
    byte imageBytes[] = is.readAllBytes();
    return Toolkit.getDefaultToolkit().createImage(imageBytes);
  }
  
}
