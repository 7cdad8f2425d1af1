/*
 * Checked exception with a message, thrown when a parent link sits on an invalid record.
 */
package symantec.itools.db.beans.binding;

/**
 * Used to indicate the parent link is currently on an invalid record.
 */
public class ParentInvalidRecordException
	extends Exception
{
	public ParentInvalidRecordException(String message)
	{
		super(message);
	}
}
