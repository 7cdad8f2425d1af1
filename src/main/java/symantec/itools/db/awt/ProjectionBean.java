package symantec.itools.db.awt;

/**
 * A component that shows and edits one bound value.
 */
public interface ProjectionBean
{
    public void setData(Object value);
    public Object getData();
    public void setReadOnly(boolean value);
}
