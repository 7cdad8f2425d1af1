/*
 * Builds the QBE to SQL translator for the default locale. The factory lowercases the country code
 * to form a class name and loads that class by name. It then calls the class's public constructor
 * that takes a Reader. If any step fails, it returns a US translator instead, so
 * getQBEtoSQLtranslator never returns null.
 */
package symantec.itools.db.beans.qbe;

import java.io.Reader;
import java.io.StringReader;
import java.lang.reflect.Constructor;
import java.util.Locale;

public class
    QBEtoSQLtranslatorFactory
    extends java.lang.Object
    {
    /**
     * While false, lookup and construction failures are silent. The caller sees only the US
     * fallback.
     */
    private static boolean debug = false;

    /**
     * Captured once in the constructor, so later changes to the default locale do not affect this
     * factory.
     */
    private Locale              currentLocale;
    /**
     * Cached only after a successful load. A failed lookup leaves it null, and the next call tries
     * again.
     */
    private Class               retClass;

    // ------------------------------


    public
        QBEtoSQLtranslatorFactory()
      {
        currentLocale = Locale.getDefault();
      }


    public
        Class 
          getQBEtoSQLtranslatorClass() 
        {
          if ( retClass != null ) {
            return retClass;
          }

          // the translator class is chosen by the country of the default locale

          String className = 
                  "symantec.itools.db.beans.qbe.QBEtoSQLtranslator_";

          // For example, a locale with country FR gives "fr", and the class name becomes
          // symantec.itools.db.beans.qbe.QBEtoSQLtranslator_fr.
          String upperCaseCountry = currentLocale.getCountry();
          String lowerCaseCountry = upperCaseCountry.toLowerCase();

          className = className + lowerCaseCountry;

          try {
            // Any exception leaves retClass null, which the caller treats as "use the fallback".
            retClass = Class.forName( className );
          }
          catch ( Exception e ) {
            if ( debug ) {
              e.printStackTrace();
            }
          }
          return retClass;
        }

    public
        QBEtoSQLtranslator 
          getQBEtoSQLtranslator() 
        {
          QBEtoSQLtranslator retParser = null;

          Class parserClass = getQBEtoSQLtranslatorClass();
          if ( parserClass != null ) {
            try {
              Class paramTypes[] = new Class[1];
              paramTypes[0] = Reader.class;
              // The class needs a public constructor with exactly one Reader parameter. Each of
              // the four translator subclasses declares one.
              Constructor parserCtor =  parserClass.getConstructor(paramTypes);
              Object params[] = new Object[1];
              // The translator starts with empty input. QBExlator later passes a reader holding
              // each expression to main.
              params[0] = new StringReader( "" );
              retParser = (QBEtoSQLtranslator)parserCtor.newInstance(params);
            }
            catch ( Exception e ) {
              if ( debug ) {
                e.printStackTrace();
              }
            }
          }
          if ( retParser == null ) {
            // Covers a missing class, a missing constructor, a failed construction, and a class
            // that is not a QBEtoSQLtranslator.
            retParser = new QBEtoSQLtranslator_us( new StringReader( "" ) );
          }
          return retParser;
        }

    }
