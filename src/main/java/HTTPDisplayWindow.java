/*
 * Shows text in a read-only AWT text area that fills a frame. setText appends rather than
 * replaces, so text builds up across calls. Closing the window only hides it: a window listener
 * forwards the close event back to the frame.
 */
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.TextArea;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class HTTPDisplayWindow extends Frame
{
	public HTTPDisplayWindow()
	{
		//{{INIT_CONTROLS
		setLayout(new BorderLayout(0,0));
		setSize(432,234);
		setVisible(false);
		textArea.setEditable(false);
		add("Center", textArea);
		textArea.setBounds(0,0,432,234);
		//}}

		//{{REGISTER_LISTENERS
		SymWindow aSymWindow = new SymWindow(this);
		this.addWindowListener(aSymWindow);
		//}}
	}

	/**
	 * Insets are known only once the native peer exists. So after the parent's addNotify the frame
	 * grows by its insets and each child is shifted by the top-left inset. The flag keeps a second
	 * addNotify from growing it again.
	 */
	public void addNotify()
	{
		// Record the size of the window prior to calling parents addNotify.
		Dimension d = getSize();

		super.addNotify();

		if (fComponentsAdjusted)
			return;

		// Adjust components according to the insets
		setSize(getInsets().left + getInsets().right + d.width, getInsets().top + getInsets().bottom + d.height);
		Component components[] = getComponents();
		for (int i = 0; i < components.length; i++)
		{
			Point p = components[i].getLocation();
			p.translate(getInsets().left, getInsets().top);
			components[i].setLocation(p);
		}
		fComponentsAdjusted = true;
	}

	boolean fComponentsAdjusted = false;

	//{{DECLARE_CONTROLS
	TextArea textArea = new TextArea();
	//}}

  void setText(String text)
  {
    textArea.append(text);  
  }
  
	static class SymWindow extends WindowAdapter
	{
		public void windowClosing(WindowEvent event)
		{
			Object object = event.getSource();
			// Close events from any other window are ignored.
			if (object == myAdaptee)
				myAdaptee.HTTPDisplayWindow_WindowClosing(event);
		}

		SymWindow(HTTPDisplayWindow adaptee) {myAdaptee = adaptee;}
		private final HTTPDisplayWindow myAdaptee;
	}

	void HTTPDisplayWindow_WindowClosing(WindowEvent event)
	{
		setVisible(false);	
	}
}
