/*
 * Adds ordered traversal helpers to a tree node. enumerateNodes picks one of four results by a
 * constant: this node plus its subtree top-down, the subtree without this node, the descendants
 * bottom-up without this node, or this node alone. Leaves go through getSimpleEnumeration, which
 * builds the result directly in a Vector. A fresh enumeration is built on each call, so it
 * reflects the tree as it is at that moment.
 */
package symantec.itools.db.beans.binding;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

// This node is a Subclass of DefaultMutableTreeNode. This class has just one difference : 
// it is an enhanced enumeration class to assist things like Interleave bounce etc.
class SynchronizerNode extends DefaultMutableTreeNode
{

    /**
     * Selectors for enumerateNodes and getSimpleEnumeration. Any other value falls to the default
     * branch for inner nodes but gives an empty enumeration for leaves.
     */
    final static int TOP_DOWN_INCLUSIVE = 0;
    final static int TOP_DOWN_EXCLUSIVE = 1;
    final static int BOTTOM_UP = 2;
    final static int CURRENT_NODE_ONLY=3;

  // The tree is being changed from time to time ! Hence for each synchronizer event we need to
  // get the enumeration. We shall do this through the new pathFromRootEnumeration !
  Enumeration pathFromRootEnumeration()
  {
    // This is an enumeration for the path (up the tree) from the root to a particular node.
    return pathFromAncestorEnumeration(getRoot());
  }

  Enumeration enumerateNodes(int enumerationType)
  {
    if (isLeaf())
    {
      // We shall get an enuemration of only the current element and return back. We shall do it 
      // through the new method getSimpleEnumeration. 
      return getSimpleEnumeration(enumerationType);
    }
    
    // We are going to attempt constructing our current enumeration type !
    Enumeration enumeration;
    switch (enumerationType)
    {
        case TOP_DOWN_INCLUSIVE :
            // Use preorderEnumeration() - this works correctly !
            enumeration = preorderEnumeration();
            break;
            
        case TOP_DOWN_EXCLUSIVE :
            // Use preorderEnumeration() and skip its first element, which is this node.
            enumeration = preorderEnumeration();
            // The first preorder element is this node, so one nextElement call leaves only the
            // descendants.
            enumeration.nextElement();
            break;
            
        case BOTTOM_UP :
            // we shall get the postorderEnumeration here and remove the last element from it and 
            // use the rest. So simply throw away the final node.
            enumeration = postorderEnumeration();            
            Vector descendants = new Vector();
            int index = 0;
            // Drains the postorder into a Vector; index ends as the element count, which is at
            // least 2 here because the node has a child.
            for (index = 0 ; enumeration.hasMoreElements(); index++)
            {
                descendants.addElement(enumeration.nextElement());
            }
            
            // Now remove the last element from it !
            descendants.removeElementAt(index-1);
            enumeration = descendants.elements();
            break;
            
        default :
        	   // Only the current node.
             Vector thisNodeOnly = new Vector();
             thisNodeOnly.addElement(this);
             enumeration = thisNodeOnly.elements();
    }
    
    // Return this.
    return enumeration;
  }
  
  // This function does the same thing as enumerateNodes for a leaf node. It does not
  // use the enumerators
  Enumeration getSimpleEnumeration(int enumerationType)
  {
        Vector nodes = new Vector();
            
        switch (enumerationType)
        {
            case TOP_DOWN_INCLUSIVE :
            case CURRENT_NODE_ONLY :
               nodes.addElement(this);
                break;
            
            case TOP_DOWN_EXCLUSIVE : 
                // The current node cannot be there at all !
            case BOTTOM_UP :
                break;
                
        }
        return nodes.elements();
  }
}
