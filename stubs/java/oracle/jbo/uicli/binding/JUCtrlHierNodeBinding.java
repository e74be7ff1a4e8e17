/*
 * Stand-in for Oracle ADF Model's oracle.jbo.uicli.binding.JUCtrlHierNodeBinding
 * (not served): the node of one row of a tree binding, whose bindings are a
 * binding container of that row's attribute bindings.
 */
package oracle.jbo.uicli.binding;

import oracle.adf.model.binding.DCBindingContainer;
import oracle.jbo.AttributeDef;
import oracle.jbo.Row;
import oracle.jbo.server.AttributeDefImpl;

public class JUCtrlHierNodeBinding {
  private final JUCtrlHierBinding mTree;
  private final Row mRow;
  private DCBindingContainer mBindings;

  JUCtrlHierNodeBinding(JUCtrlHierBinding tree, Row row) {
    mTree = tree;
    mRow = row;
  }

  /**
   * The row's binding container: nested in the tree's container, holding the
   * tree's iterator and a binding per attribute of the tree (a list binding
   * where the attribute has a static list or a list view object).
   */
  public DCBindingContainer getBindings() {
    if (mBindings == null) {
      JUIteratorBinding iterator = mTree.getIteratorBinding();
      mBindings = new DCBindingContainer(mTree.getName() + "_" + mRow.getKey(),
                                         iterator.getViewObject().getDefFullName(),
                                         mTree.getBindingContainer());
      mBindings.put(iterator.getName(), iterator);
      for (AttributeDef attrDef : mTree.getAttributeDefs()) {
        String staticList = attrDef.getUIHelper().getHint(null, "STATIC_LIST");
        mBindings.addControlBinding(attrDef.getName(),
          staticList != null ? new JUCtrlListBinding(mRow, attrDef, staticList.split(",")) :
          ((AttributeDefImpl)attrDef).getListViewObject() != null ?
            new JUCtrlListBinding(mRow, attrDef, null) : new JUCtrlAttrsBinding(mRow, attrDef));
      }
    }
    return mBindings;
  }

  /** Registers the row's bindings in the tree's container under a name that starts with the given one. */
  public void ensureRegionBindingStartsWith(String name) {
    DCBindingContainer bindings = getBindings();
    if (!bindings.getName().startsWith(name))
      bindings.setName(name);
    bindings.getBindingContainer().put(bindings.getName(), bindings);
  }

  /** Releases the row's bindings, removing them from the tree's container. */
  public void release(int flags) {
    if (mBindings != null) {
      DCBindingContainer parent = mBindings.getBindingContainer();
      if (parent.get(mBindings.getName()) == mBindings)
        parent.remove(mBindings.getName());
      mBindings = null;
    }
  }
}
