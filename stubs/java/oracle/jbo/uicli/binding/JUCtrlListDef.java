/*
 * Stand-in for Oracle ADF Model's oracle.jbo.uicli.binding.JUCtrlListDef
 * (not served): the definition of a list binding of the attribute named by
 * its id, in the current row of its iterator; "StaticList" with "ValueList"
 * gives it static values.
 */
package oracle.jbo.uicli.binding;

import java.util.HashMap;

import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.binding.DCControlBinding;
import oracle.adf.model.binding.DCControlBindingDef;
import oracle.adf.model.binding.DCIteratorBinding;
import oracle.jbo.Row;

public class JUCtrlListDef extends DCControlBindingDef {
  private Object[] mValueList;

  @Override
  public void init(HashMap values) {
    super.init(values);
    mValueList = Boolean.TRUE.equals(values.get("StaticList")) ? (Object[])values.get("ValueList") : null;
  }

  @Override
  public DCControlBinding createControlBinding(DCBindingContainer container) {
    Row row = ((DCIteratorBinding)container.findExecutableBinding(mIterBindingName)).getCurrentRow();
    return new JUCtrlListBinding(row, row.getStructureDef().findAttributeDef(mName), mValueList);
  }
}
