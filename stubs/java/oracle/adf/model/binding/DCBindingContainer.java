/*
 * Stand-in for Oracle ADF Model's oracle.adf.model.binding.DCBindingContainer
 * (not served): a map of its control bindings, iterator bindings and nested
 * binding containers by name, so that EL walks it as #{bindings.X.Y}.
 */
package oracle.adf.model.binding;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;

@SuppressWarnings("serial")
public class DCBindingContainer extends LinkedHashMap<String, Object> {
  private String _name;
  private final DCDefBase _def;
  private final DCBindingContainer _parent;

  public DCBindingContainer(String name, String defFullName, DCBindingContainer parent) {
    _name = name;
    _def = new DCDefBase(defFullName);
    _parent = parent;
  }

  public String getName() {
    return _name;
  }

  public void setName(String name) {
    _name = name;
  }

  /** The path by which a page's bindings reach this container. */
  public String getFullName() {
    return _parent == null || _parent._parent == null ? _name : _parent.getFullName() + "." + _name;
  }

  public DCDefBase getDef() {
    return _def;
  }

  /** The container this one is nested in. */
  public DCBindingContainer getBindingContainer() {
    return _parent;
  }

  public DCControlBinding findCtrlBinding(String name) {
    Object binding = get(name);
    return binding instanceof DCControlBinding ? (DCControlBinding)binding : null;
  }

  /** The iterator binding or nested container of that name. */
  public Object findExecutableBinding(String name) {
    Object binding = get(name);
    return binding instanceof DCControlBinding ? null : binding;
  }

  public void addControlBinding(String name, DCControlBinding binding) {
    binding.mName = name;
    binding.mBindingContainer = this;
    put(name, binding);
  }

  public void removeControlBinding(DCControlBinding binding) {
    remove(binding.getName());
  }

  public List<DCIteratorBinding> getIterBindingList() {
    List<DCIteratorBinding> iterators = new ArrayList<DCIteratorBinding>();
    for (Object binding : values()) {
      if (binding instanceof DCIteratorBinding)
        iterators.add((DCIteratorBinding)binding);
    }
    return iterators;
  }

  /** Reports the exception to the user as an error message of the request. */
  public void reportException(Exception e) {
    FacesContext.getCurrentInstance().addMessage(null,
      new FacesMessage(FacesMessage.SEVERITY_ERROR, String.valueOf(e.getMessage()), null));
  }
}
