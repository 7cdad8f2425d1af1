/*
 * Marks data-binding failures as an SQLException, with either a caller-supplied reason or a
 * default message read from the binding resource bundle.
 */
package symantec.itools.db.beans.binding;

import java.sql.SQLException;
import java.util.ResourceBundle;

/** This class extends SQLException and represents a data binding exception. */
 
public class DataBindingException extends SQLException 
{
    // retrieve the current resource bundle
    private static BindingResourceLoader resourceLoader=BindingResourceLoader.getInstance();

    /**
     * Loaded once when the class initialises and shared by every instance; only the no-argument
     * constructor reads it.
     */
    private static ResourceBundle MyResource = resourceLoader.getBundle();
	/** Class constructor
	@param reason The description of the exception */
	
	public DataBindingException(String reason)
	{
		super(reason);
	}
	
	/** Class constructor using the default description from the resource bundle */
	
	public DataBindingException()
	{
		// ResourceBundle.getString throws MissingResourceException if this key is absent from the
		// loaded bundle.
		super(MyResource.getString("DataBindEx_Noreason"));
	}
}
