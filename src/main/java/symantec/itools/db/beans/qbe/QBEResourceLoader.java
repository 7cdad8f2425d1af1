/*
 * Loads the QBE message bundle once, through a lazily created singleton. ResourceBundle.getBundle
 * picks the subclass for the default locale, such as QBEResource_fr, and otherwise falls back to
 * QBEResource.
 */
package symantec.itools.db.beans.qbe;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public 
  final class 
    QBEResourceLoader 
    {

    /**
     * Created on the first getInstance call. It lives for the rest of the program, so the locale
     * chosen then stays fixed.
     */
    private 
        static 
          QBEResourceLoader 
            instance 
        = 
          null;
    private 
        ResourceBundle 
          bundle 
        ;

    public 
        static 
          synchronized 
            QBEResourceLoader 
              getInstance() 
      {
        // The method is synchronized, so two threads cannot both create an instance.
        if ( instance == null ) {
          instance = new QBEResourceLoader();
        }
        return instance;
      }

    private 
      QBEResourceLoader() 
      {
        try {
          // If loading fails, the catch below only logs the error. The bundle then stays null, and
          // getBundle returns null.
          bundle = ResourceBundle.getBundle("symantec.itools.db.beans.qbe.QBEResource");
        }
        catch ( MissingResourceException ex ) {
          // also, put the error message in System.err
          System.err.println( "Could not load [symantec.itools.db.beans.qbe.QBEResource]\n" + ex );
        }
      }

    public
        ResourceBundle 
          getBundle() 
            {
              return this.bundle;
            }
    public
      static
        void 
            main(String[] args) 
          {
            // Only forces the bundle to load. Nothing is printed when loading succeeds.
            QBEResourceLoader inst = getInstance();
            inst.getBundle();
          }
  }
