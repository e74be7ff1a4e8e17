/*
 * Stand-in for Oracle ADF Model's oracle.jbo.uicli.binding.JUCtrlHierDef
 * (not served): the definition of a tree binding over an iterator binding.
 */
package oracle.jbo.uicli.binding;

import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.binding.DCControlBinding;
import oracle.adf.model.binding.DCControlBindingDef;

public class JUCtrlHierDef extends DCControlBindingDef {
  public JUCtrlHierDef() {
  }

  /** The node types are not read: the stand-in's trees have one level. */
  public JUCtrlHierDef(String name, String bindingClassName, String voDefName, String iterBindingName,
                       String[] attrNames, JUCtrlHierTypeBinding[] typeBindings) {
    mName = name;
    mIterBindingName = iterBindingName;
  }

  String getIterBindingName() {
    return mIterBindingName;
  }

  @Override
  public DCControlBinding createControlBinding(DCBindingContainer container) {
    return new JUCtrlHierBinding(container, this);
  }
}
