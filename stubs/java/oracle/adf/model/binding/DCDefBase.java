/*
 * Stand-in for Oracle ADF Model's oracle.adf.model.binding.DCDefBase
 * (not served): a named definition.
 */
package oracle.adf.model.binding;

public class DCDefBase {
  protected String mName;

  public DCDefBase(String name) {
    mName = name;
  }

  public String getFullName() {
    return mName;
  }
}
