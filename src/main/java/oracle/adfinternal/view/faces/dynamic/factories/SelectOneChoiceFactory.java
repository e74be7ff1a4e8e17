/*
 * Builds a single-choice dropdown for a list binding, reporting "DCListSingleSel" as both its type
 * and its control definition type, and fills the component with select items after the inherited
 * editable-value setup.
 */
package oracle.adfinternal.view.faces.dynamic.factories;

import javax.faces.application.Application;

import org.apache.myfaces.trinidad.component.UIXComponent;

public class SelectOneChoiceFactory extends UIXEditableValueFactory {
  public SelectOneChoiceFactory() {
    super();
  }
  public String getType() {
    return "DCListSingleSel";
  }

  @Override
  public String getControlDefType() {
    return "DCListSingleSel";
  }

  @Override
  public String getComponentType() {
    return "oracle.adf.RichSelectOneChoice";
  }

  @Override
  protected void configureComponent(Application application, String bindingName, UIXComponent component) {
    super.configureComponent(application, bindingName, component);
    // The select items are added only after super.configureComponent has finished setting up the
    // component.
    addSelectItems(application, component, bindingName);
  }
}
