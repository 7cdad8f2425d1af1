/*
 * Data binding exception for synchronizer failures. The no-argument form takes its message from
 * the localized bundle key SynchronizerExcept_String, while the other form passes the given reason
 * on unchanged.
 */
package symantec.itools.db.beans.binding;

import java.util.ResourceBundle;

////////////////////////////////////////////////////////////////////////////////
//   Synchronizer exception.
//////////////////////////////////////////////////////////////////////////////////
public class SynchronizerException extends DataBindingException 
{
    // Used to Load Resources in language specific locales
    private static BindingResourceLoader resourceLoader = BindingResourceLoader.getInstance() ;
    private static ResourceBundle MyResource = resourceLoader.getBundle() ;    
    
    /**
        Constructor that takes in a string
    */
    public SynchronizerException(String reason)
    {
        super(reason);
    } 

    public SynchronizerException()
    {
        super(MyResource.getString("SynchronizerExcept_String"));
    }    

}
