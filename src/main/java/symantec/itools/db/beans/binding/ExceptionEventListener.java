/*
 * Receives the ExceptionEvents a source such as QueryNavigator announces.
 */
package symantec.itools.db.beans.binding;

public interface ExceptionEventListener {
    public void handleExceptionEvent(ExceptionEvent e);
}
