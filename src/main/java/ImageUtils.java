import java.awt.Image;
import java.awt.Toolkit;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils
{
  public ImageUtils()
  {
  }
  
  public static Image loadImage(Object c, String name)
    throws IOException
  {
    InputStream is = c.getClass().getResourceAsStream(name);
    if(is == null){
      System.err.println("Image " + name + " not found.");
      return null;
    }
    byte ab[] = is.readAllBytes();
    return Toolkit.getDefaultToolkit().createImage(ab);
  }
  
}
