/*
 * Stand-in for Oracle ADF Model's oracle.adf.model.binding.DCControlBinding
 * (not served): a binding known by name in its binding container.
 */
package oracle.adf.model.binding;

public class DCControlBinding {
  protected String mName;
  protected DCBindingContainer mBindingContainer;

  public String getName() {
    return mName;
  }

  public DCBindingContainer getBindingContainer() {
    return mBindingContainer;
  }
}
