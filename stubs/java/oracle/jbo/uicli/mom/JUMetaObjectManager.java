/*
 * Stand-in for Oracle ADF Model's oracle.jbo.uicli.mom.JUMetaObjectManager
 * (not served): gives the definition factory of the ADF UI model namespace.
 */
package oracle.jbo.uicli.mom;

import oracle.adf.model.binding.DCDefBase;
import oracle.adf.model.binding.DefinitionFactory;
import oracle.jbo.uicli.binding.JUCtrlHierDef;
import oracle.jbo.uicli.binding.JUCtrlHierTypeBinding;
import oracle.jbo.uicli.binding.JUCtrlListDef;

public class JUMetaObjectManager {
  private static final String UIMODEL_NAMESPACE = "http://xmlns.oracle.com/adfm/uimodel";
  private static final JUMetaObjectManager _mom = new JUMetaObjectManager();

  public static JUMetaObjectManager getJUMom() {
    return _mom;
  }

  public DefinitionFactory getDefinitionFactory(String namespace) {
    return UIMODEL_NAMESPACE.equals(namespace) ? new DefinitionFactory() {
      public DCDefBase createControlDef(String type) {
        if ("DCTree".equals(type))
          return new JUCtrlHierDef();
        if ("nodeDefinition".equals(type))
          return new JUCtrlHierTypeBinding();
        if ("DCListSingleSel".equals(type))
          return new JUCtrlListDef();
        return null;
      }
    } : null;
  }
}
