/*
 * Stand-in for Oracle ADF Model's oracle.jbo.uicli.binding.JUCtrlHierTypeBinding
 * (not served): the definition of a tree's node type, initialized from a map
 * whose "AttrNames" name the attributes of its nodes. The stand-in's trees
 * have one level, a node per row of the tree's iterator.
 */
package oracle.jbo.uicli.binding;

import java.util.HashMap;

import oracle.adf.model.binding.DCControlBindingDef;

public class JUCtrlHierTypeBinding extends DCControlBindingDef {
  private String[] mAttrNames;

  @Override
  public void init(HashMap values) {
    super.init(values);
    mAttrNames = (String[])values.get("AttrNames");
  }

  /** The names of the node's attributes: none where the map gave none. */
  String[] getAttrNames() {
    return mAttrNames != null ? mAttrNames : new String[0];
  }
}
