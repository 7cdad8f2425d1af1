/**
 * Lifecycle, enable/disable and redraw hooks each tab view must implement.
 */
public interface TabView {
	public void enable();
	public void disable();
	public void start();
	public void stop();
	public void init();
	public void redraw();
}
