/*
 * Splits and joins bound item names of the form table@fields. The static helpers split a full name
 * at its first '@', and getNumberOfCols counts the comma-separated fields after it.
 */
package symantec.itools.db.beans.binding;

/**
 * The name of a bound data item, written "table@field1,field2". A name without '@' is a table
 * name alone.
 */
public class Name
{
    private String tableName;
    private String fieldName;

    public Name(String fullName)
    {
        tableName = getTableName(fullName);
        fieldName = getFieldName(fullName);
    }

    public Name(String tableName, String fieldName)
    {
        this.tableName = tableName;
        this.fieldName = fieldName;
    }

    public String getFullName()
    {
        // A null field part gives the table name alone, so "emp" survives a round trip through the
        // one-argument constructor.
        return fieldName == null ? tableName : tableName + "@" + fieldName;
    }

    public String getTableName()
    {
        return tableName;
    }

    public String getFieldName()
    {
        return fieldName;
    }

    public int getNumberOfCols()
    {
        return getNumberOfCols(getFullName());
    }

    public static String getTableName(String fullName)
    {
        int at = fullName.indexOf('@');
        return at < 0 ? fullName : fullName.substring(0, at);
    }

    public static String getFieldName(String fullName)
    {
        int at = fullName.indexOf('@');
        // Any later '@' stays in the field part.
        return at < 0 ? null : fullName.substring(at + 1);
    }

    public static int getNumberOfCols(String fullName)
    {
        String fields = getFieldName(fullName);
        // No '@', or nothing after it, means zero columns.
        if (fields == null || fields.length() == 0) {
            return 0;
        }
        int cols = 1;
        // Each comma adds a column: "emp@id,name,age" has two commas and gives 3.
        for (int i = fields.indexOf(','); i >= 0; i = fields.indexOf(',', i + 1)) {
            cols++;
        }
        return cols;
    }
}
