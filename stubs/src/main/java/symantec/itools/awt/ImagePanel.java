/*
 * Stand-in for the outside ImagePanel class: a panel that paints the image at a URL behind its
 * children, scaled to its size.
 */
package symantec.itools.awt;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Toolkit;
import java.beans.PropertyVetoException;
import java.net.URL;

public class ImagePanel extends Panel
{
    protected URL imageURL;
    protected Image image;

    public void setImageURL(URL url) throws PropertyVetoException
    {
        imageURL = url;
        image = url == null ? null : Toolkit.getDefaultToolkit().getImage(url);
        repaint();
    }

    public URL getImageURL()
    {
        return imageURL;
    }

    public void paint(Graphics g)
    {
        if (image != null)
            g.drawImage(image, 0, 0, getSize().width, getSize().height, this);
        super.paint(g);
    }
}
