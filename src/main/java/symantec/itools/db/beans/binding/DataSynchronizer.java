/*
 * Copies the value of one named bus data item into another through two Mediators, both of which
 * use this object as their output. When the source item changes, the source mediator calls
 * setSourceValue. That method stores the value and commits the target mediator, which reads it
 * back through getTargetValue and writes it into the target item. At design time no mediators are
 * created, and the setters only record names. The mediators and the cached values are transient,
 * so only the two names survive serialization.
 */
package symantec.itools.db.beans.binding;

import java.beans.Beans;
import java.io.Serializable;

public class DataSynchronizer implements Serializable
{
    private String sourceDataItemName = "";
    private String targetDataItemName = "";
    /**
     * Transient, so after deserialization the mediators and values are null until they are set
     * again.
     */
    transient
    private Mediator sourceMediator;
    transient
    private Mediator targetMediator;
    transient
    private Object sourceValue;
    transient
    private Object targetValue;


    public DataSynchronizer(String sourceDataItemName, String targetDataItemName) 
    {
        if(! Beans.isDesignTime()) 
        {
            sourceMediator = new Mediator();
            targetMediator = new Mediator();
        }
        // The mediators must exist before these setters run, because each setter binds its
        // mediator at run time.
        this.setSourceDataItem(sourceDataItemName);
        this.setTargetDataItem(targetDataItemName);
    }


    public void setSourceDataItem(String dataItemName)
    {
        sourceDataItemName = dataItemName;
        if(Beans.isDesignTime()) return;

        // A null or empty name leaves the mediator unbound, but the name is still stored.
        if (dataItemName == null || dataItemName.length() == 0)
            return;

		try {
			// setOutput runs first so the mediator has an output component in which to resolve the
			// get and set methods. The binding comes last, so findDI runs with the methods already
			// known.
			sourceMediator.setOutput(this);
			
			// These method descriptions name this object's accessors, which the mediator's output
			// component uses to read and write the shared value.
			String[] getMethods = {"getSourceValue()"};

			String[] setMethods = {"setSourceValue(value)"};
        
			sourceMediator.setSetMethods(setMethods);
			sourceMediator.setGetMethods(getMethods);

			sourceMediator.setDataBinding(sourceDataItemName);

		}
		catch (Exception ex) {
			System.out.println(ex);
		}		
    }


    public void setTargetDataItem(String dataItemName)
    {
        targetDataItemName = dataItemName;
        if(Beans.isDesignTime()) return;

		if (dataItemName == null || dataItemName.length() == 0)
            return;

		try {
			targetMediator.setOutput(this);
			
			String[] getMethods = {"getTargetValue()"};

			String[] setMethods = {"setTargetValue(value)"};
        
			targetMediator.setSetMethods(setMethods);
			targetMediator.setGetMethods(getMethods);

			targetMediator.setDataBinding(targetDataItemName);

		}
		catch (Exception ex) {
			System.err.println (ex);
		}
    }

    public String getSourceDataItem()
    {
        return sourceDataItemName;
    }


    public String getTargetDataItem()
    {
        return targetDataItemName;
    }

    
    public synchronized Object getSourceValue()
    {
        return sourceValue;
    }


    /**
     * The value is stored before commit, because the target mediator's commit reads it back
     * through getTargetValue.
     */
    public synchronized void setSourceValue(Object value)
    {
        sourceValue = value;
        targetValue = sourceValue;
        targetMediator.commit();
    }


    public synchronized Object getTargetValue()
    {
        // Always returns the latest source value, so the target item receives exactly what the
        // source last delivered.
        targetValue = sourceValue;
        return sourceValue;
    }


    /**
     * Values coming from the target item are discarded, so copying runs only from source to
     * target.
     */
    public synchronized void setTargetValue(Object value)
    {
    }
}
