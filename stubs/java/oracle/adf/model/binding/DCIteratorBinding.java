/*
 * Stand-in for Oracle ADF Model's oracle.adf.model.binding.DCIteratorBinding
 * (not served): a named binding to a view object's rows and current row,
 * registered in its binding container under its name.
 */
package oracle.adf.model.binding;

import oracle.jbo.AttributeDef;
import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ViewObject;

public class DCIteratorBinding {
  private final DCBindingContainer _container;
  private final String _name;
  private final ViewObject _viewObject;

  public DCIteratorBinding(DCBindingContainer container, String name, ViewObject viewObject) {
    _container = container;
    _name = name;
    _viewObject = viewObject;
    if (container != null)
      container.put(name, this);
  }

  public String getName() {
    return _name;
  }

  public String getIteratorDefName() {
    return _name;
  }

  public DCBindingContainer getBindingContainer() {
    return _container;
  }

  public Row getCurrentRow() {
    return _viewObject.getCurrentRow();
  }

  public AttributeDef[] getAttributeDefs() {
    return _viewObject.getAttributeDefs();
  }

  public AttributeDef[] getAttributeDefs(String[] names) {
    AttributeDef[] attrDefs = new AttributeDef[names.length];
    for (int i = 0; i < names.length; i++)
      attrDefs[i] = _viewObject.findAttributeDef(names[i]);
    return attrDefs;
  }

  /** True once the iterator is bound to its view object's rows. */
  public boolean isRefreshed() {
    return _viewObject != null;
  }

  public ViewObject getViewObject() {
    return _viewObject;
  }

  public RowSetIterator getRowSetIterator() {
    return _viewObject;
  }
}
