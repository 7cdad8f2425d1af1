/*
 * Signals an illegal relationship as a SynchronizerException, with either a given reason or a
 * default message from the binding resource bundle.
 */
package symantec.itools.db.beans.binding;

import java.util.ResourceBundle;

public class IllegalRelationshipException extends SynchronizerException
{
	// retrieve the current resource bundle
    private static BindingResourceLoader resourceLoader=BindingResourceLoader.getInstance();

    private static ResourceBundle MyResource = resourceLoader.getBundle();

	public IllegalRelationshipException(String reason)
	{
		super(reason);
	}
	
	public IllegalRelationshipException()
	{
		// ResourceBundle.getString throws MissingResourceException if the key is missing.
		super(MyResource.getString("IllegalExp_Exception"));
	}
}
