/*
 * Describes one step in running an SQL query: whether the query is still executing or has
 * finished, and whether it produced a ResultSet. Both values are plain mutable fields with getters
 * and setters. The three constructors chain to each other, so each added argument overrides one
 * default.
 */
package symantec.itools.db.beans.jdbc.event;

import java.util.EventObject;

		/**
       * SQLAdapterEvent.
       *
       * It is fired when a SQL query is processed.
       */
public class SQLAdapterEvent extends EventObject 
    { 
        /**
         * Value of type if the SQL query is being performed.
         */
        public final static int SQL_EXECUTING    = 0;
        /**
         * Value of type if the SQL query has been performed.
         */
        public final static int SQL_EXECUTED     = 1;

        /**
         * The type for this event.
         */
        protected int type;
        /**
         * Returns 0, which equals SQL_EXECUTING, when the event was built with the source-only
         * constructor and setType was never called. That is the int field's default.
         */
        public
        int getType()
          {
            return type;
          }
        public 
          void setType(int iType)
          {
            // Takes any int. Nothing checks that it is SQL_EXECUTING or SQL_EXECUTED.
            type=iType;
          }
        
        /**
         * If the SQL query generated or not a ResultSet.
         */
        protected boolean resultSetCreated;
        /**
         * False unless it was set explicitly, including after the source-only constructor.
         */
        public
        boolean isResultSetCreated()
          {
            return resultSetCreated;
          }
        public 
          void setResultSetCreated(boolean bResultSetCreated)
          {
            resultSetCreated=bResultSetCreated;
          }

      /**
         *  Constructor. 
         *  
         *  @param  source Source.
         */
      public SQLAdapterEvent(Object source)
        {
          super(source); 
        }
        
      /**
         *  Constructor. 
         *  
         *  @param  source Source that raised the event.
         *  @param  iType  Type of the event: SQL_EXECUTING or SQL_EXECUTED.
         */
        public SQLAdapterEvent(Object source,int iType)
        {
             // Chains to the source-only constructor. Then it sets the type and resets the
             // ResultSet flag to false.
             this(source);
             setType(iType);
             setResultSetCreated(false);
        }

      /**
         *  Constructor. 
         *  
         *  @param  source Source that raised the event.
         *  @param  iType  Type of the event: SQL_EXECUTING or SQL_EXECUTED.
         *  @param  isResultSetCreated  'true' if a ResultSet was created as result of the SQL query, 'false' otherwise. 
         */
        public SQLAdapterEvent(Object source,int iType, boolean isResultSetCreated)
        { 
             // Builds through the two-argument constructor first. That constructor sets the flag
             // to false, and the next line overwrites it.
             this(source,iType);
             setResultSetCreated(isResultSetCreated);
        }
        
       }
