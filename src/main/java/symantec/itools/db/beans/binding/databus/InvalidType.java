/*
 * Checked exception that constructing a DataItemChangedEvent can throw.
 */
package symantec.itools.db.beans.binding.databus;

public class InvalidType extends Exception {
}
