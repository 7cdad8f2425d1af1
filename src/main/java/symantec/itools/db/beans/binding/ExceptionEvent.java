/*
 * Carries a binding error or diagnostic to listeners as an event. The event holds an integer type
 * code, the name of the data item involved, and optionally the underlying exception. The type is
 * one of the constants below, but the constructors accept any int without checking it. Both
 * constructors pass the source object to EventObject, and the getters return the stored fields
 * unchanged.
 */
package symantec.itools.db.beans.binding;

import java.util.EventObject;

public class ExceptionEvent extends EventObject {

		/** Type of event represents an SQL error
		 */
		public final static int EXCEPTION_SQL = 0;
		/** Type of event represents a Pass-Through error (returned from the
		 application) 
		 */
		public final static int EXCEPTION_APPLICATION = 1;
		/** Type of event represents a Cast error
		 */
		public final static int EXCEPTION_CAST = 2;
		/** Type of exception error represents an invalid join
		 */
		 
		public final static int EXCEPTION_ILLEGAL_RELATIONSHIP = 9;
        
				
		/** Type of exception error represents an invalid parent record
		 */
		 
		public final static int EXCEPTION_PARENT_INVALID_RECORD = 7;
		
		/** Type of exception error represents an unbound relationship
		 */
		public final static int EXCEPTION_RELATIONSHIP_PENDING = 8;
		
		/** Diagnostic types to be used in debugging mode
		 */
		public final static int DEBUGGING_MESSAGE = 100;
		/**
		 * Codes for row-navigation conditions, numbered in the gaps between the error codes above.
		 */
		public final static int EXCEPTION_NOROWS = 3;
		public final static int EXCEPTION_FIRSTROW = 5;
		public final static int EXCEPTION_LASTROW = 6;
        
		/**
		 * The type code exactly as passed to the constructor.
		 */
		private int m_Type;
		private String m_ItemName;
		/**
		 * Null when the event was built with the three-argument constructor.
		 */
		private Exception m_Exception;
	
		/** Class constructor
		 */
		public ExceptionEvent(int type, String itemName, Object source)
		{
			super(source);
			m_Type = type;
			m_ItemName = itemName;
		}
	
		/** Class constructor
		 */
		public ExceptionEvent(int type, String itemName, Object source, Exception e)
		{
			super(source);
			m_Type = type;
			m_ItemName = itemName;
			m_Exception = e;
		}

		/** Gets the Exception object associated with the event
		 * @return Exception - The inner Exception object
		 */
		public synchronized Exception getException()
		{
			// Returns null for events created without an exception.
			return m_Exception;
		}

		/** Gets the type of the exception represented by this event
		 * @return int - The type of the exception (see static types above)
		 */
		public synchronized int getEventType()
		{
			return m_Type;
		}
	
		/** Gets the name of the exception represented by this event
		 * @return String - The name of the exception
		 */
		public synchronized String getExceptionName()
		{
			// Returns the item name given at construction, not a name taken from the exception.
			return m_ItemName;
		}
	
	};
