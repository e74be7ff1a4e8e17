/*
 * Stand-in for Oracle ADF Model's oracle.adf.model.binding.DCControlBindingDef
 * (not served): the definition of a control binding, initialized from a map
 * ("id": its name, "IterBinding": the name of its iterator binding).
 */
package oracle.adf.model.binding;

import java.util.HashMap;

public class DCControlBindingDef extends DCDefBase {
  protected String mIterBindingName;

  public DCControlBindingDef() {
    super(null);
  }

  public void init(HashMap values) {
    mName = (String)values.get("id");
    mIterBindingName = (String)values.get("IterBinding");
  }

  /** Makes this definition's binding in the container; null for a definition that makes none. */
  public DCControlBinding createControlBinding(DCBindingContainer container) {
    return null;
  }
}
