/*
 * Records a start and a stop time in milliseconds and reports the span between them, as an
 * Observable base for timed objects. Construction and start both set the two times equal, so the
 * duration stays zero until stop is called. Each stop moves the stop time, and a later start
 * resets both.
 */
import java.io.Serializable;
import java.util.Observable;

public class Timeable extends Observable implements Serializable {
	/// Stores the time the timer was started.
	private long lTimeStart;
	
	/// Stores the time the timer was stopped.
	private long lTimeStop;

	/**
	 *	Constructs a new Timeable object and starts the timer
	 *	ticking.
	 */
	Timeable() {
		lTimeStart = System.currentTimeMillis();	
		lTimeStop = lTimeStart;
	}

	/// Starts the timer running.
	public void start() {
		lTimeStart = System.currentTimeMillis();	
		lTimeStop = lTimeStart;
	}
	
	/// Stops the timer running.
	public void stop() {
		lTimeStop = System.currentTimeMillis();
	}

	/// Returns the time the timer was started in milliseconds.
	public long getStartTime() {
		return lTimeStart;
	}

    /// Returns the time the timer was stopped in milliseconds.
	public long getStopTime() {
		return lTimeStop;
	}

	/// Returns the duration in milliseconds the timer was on.
	public long getDuration() {
		return ( (lTimeStop - lTimeStart) );
	}

	/// Returns a string value representing the running time of the timer.	
	public String getDurationString() {
	    // Formatting is left to DateUtil.toString with the raw millisecond difference.
	    return DateUtil.toString(lTimeStop - lTimeStart);
	}
}
