/*
 * Describes one member by name, position, type and data type. Each setter saves the old value
 * before storing the new one, then hands both to a PropertyChangeSupport owned by the instance,
 * which notifies the listeners registered through the add and remove methods.
 */
package symantec.itools.db.beans.binding;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

/**
 * A member model that keeps its name, index, type and data type in fields; each setter fires a
 * property change event to the bound listeners.
 */
public class DefaultPersistentObjectMemberModel implements PersistentObjectMemberModel, Serializable {

    protected String name;
    protected int index;
    protected int type;
    protected int dataType;

    private PropertyChangeSupport changes = new PropertyChangeSupport(this);

    public DefaultPersistentObjectMemberModel() {
    }

    /**
     * Copies through the setters; the events they fire reach no one, as the new instance has no
     * listeners yet.
     */
    public DefaultPersistentObjectMemberModel(DefaultPersistentObjectMemberModel model) {
        this();
        setName(model.getName());
        setIndex(model.getIndex());
        setType(model.getType());
        setDataType(model.getDataType());
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        String old = name;
        name = value;
        firePropertyChange("name", old, value);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int value) {
        // The ints are boxed for the event. PropertyChangeSupport fires nothing when the old and
        // new values are equal and non-null, so setting the same number is silent.
        Integer old = new Integer(index);
        index = value;
        firePropertyChange("index", old, new Integer(value));
    }

    public int getType() {
        return type;
    }

    public void setType(int value) {
        Integer old = new Integer(type);
        type = value;
        firePropertyChange("type", old, new Integer(value));
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int value) {
        Integer old = new Integer(dataType);
        dataType = value;
        firePropertyChange("dataType", old, new Integer(value));
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changes.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changes.removePropertyChangeListener(listener);
    }

    /**
     * Shared by all four setters; subclasses can call it for properties of their own.
     */
    protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        changes.firePropertyChange(propertyName, oldValue, newValue);
    }
}
