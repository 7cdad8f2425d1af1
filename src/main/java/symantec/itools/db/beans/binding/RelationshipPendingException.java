/*
 * Signals that a save or navigation was refused because the root link is open, or cancelled by the
 * user.
 */
package symantec.itools.db.beans.binding;

/**
This exception is thrown when a save or navigate is attempted
while a relationship of the synchronizer is still pending.
 */
public class RelationshipPendingException extends SynchronizerException
{
	public RelationshipPendingException(String s)
	{
		super(s);
	}

	public RelationshipPendingException()
	{
		super();
	}
}
