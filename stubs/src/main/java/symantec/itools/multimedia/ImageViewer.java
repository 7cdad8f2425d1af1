/*
 * Stand-in for the outside ImageViewer class: a canvas that shows the image at a URL.
 */
package symantec.itools.multimedia;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

public class ImageViewer extends Canvas
{
    protected Image image;

    public ImageViewer(URL url)
    {
        image = Toolkit.getDefaultToolkit().getImage(url);
    }

    public void paint(Graphics g)
    {
        if (image != null)
            g.drawImage(image, 0, 0, getSize().width, getSize().height, this);
    }

    public Dimension getPreferredSize()
    {
        int w = image.getWidth(this), h = image.getHeight(this);
        return new Dimension(Math.max(w, 1), Math.max(h, 1));
    }
}
