package symantec.itools.db.beans.binding;

public class PositionOutOfRangeException extends Exception {
}
