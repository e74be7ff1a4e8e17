/*
 * Stand-in for Oracle ADF Model's oracle.jbo.uicli.binding.JUCtrlHierDef
 * (not served): the definition of a tree binding over an iterator binding,
 * with its node types (the map's "TypeBindings").
 */
package oracle.jbo.uicli.binding;

import java.util.HashMap;

import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.binding.DCControlBinding;
import oracle.adf.model.binding.DCControlBindingDef;

public class JUCtrlHierDef extends DCControlBindingDef {
  private JUCtrlHierTypeBinding[] mTypeBindings;

  public JUCtrlHierDef() {
  }

  public JUCtrlHierDef(String name, String bindingClassName, String voDefName, String iterBindingName,
                       String[] attrNames, JUCtrlHierTypeBinding[] typeBindings) {
    mName = name;
    mIterBindingName = iterBindingName;
    mTypeBindings = typeBindings;
  }

  @Override
  public void init(HashMap values) {
    super.init(values);
    mTypeBindings = (JUCtrlHierTypeBinding[])values.get("TypeBindings");
  }

  /** The attribute names of the first node type (the stand-in's trees have one level); none without one. */
  String[] getAttrNames() {
    return mTypeBindings != null && mTypeBindings.length > 0 ? mTypeBindings[0].getAttrNames() : new String[0];
  }

  String getIterBindingName() {
    return mIterBindingName;
  }

  @Override
  public DCControlBinding createControlBinding(DCBindingContainer container) {
    return new JUCtrlHierBinding(container, this);
  }
}
