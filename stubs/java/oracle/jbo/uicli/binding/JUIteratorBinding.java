/*
 * Stand-in for Oracle ADF Model's oracle.jbo.uicli.binding.JUIteratorBinding
 * (not served).
 */
package oracle.jbo.uicli.binding;

import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.binding.DCIteratorBinding;
import oracle.jbo.ViewObject;

public class JUIteratorBinding extends DCIteratorBinding {
  public JUIteratorBinding(DCBindingContainer container, String name, ViewObject viewObject) {
    super(container, name, viewObject);
  }
}
