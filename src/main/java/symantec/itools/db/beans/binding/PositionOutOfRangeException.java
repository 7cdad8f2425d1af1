package symantec.itools.db.beans.binding;

/**
 * Thrown when a position lies before the first or after the last element.
 */
public class PositionOutOfRangeException extends Exception {
}
