/*
 * Maps the DCEnumList type to a DCListSingleSel control definition and a rich single-select list
 * box, and adds the binding's select items after the inherited component configuration.
 */
package oracle.adfinternal.view.faces.dynamic.factories;

import javax.faces.application.Application;

import org.apache.myfaces.trinidad.component.UIXComponent;

public class ListBoxFactory extends UIXEditableValueFactory {
    public ListBoxFactory() {
        super();
    }
    
    public String getType() {
        return "DCEnumList";
    }
    
    @Override
    public String getControlDefType() {
        return "DCListSingleSel";
    }
    
    @Override
    public String getComponentType() {
        return "oracle.adf.RichSelectOneListbox";
    }
    
    @Override
    protected void configureComponent(Application application, String bindingName, UIXComponent component) {
        // The select items are added only after the inherited setup has run.
        super.configureComponent(application, bindingName, component);
        addSelectItems(application, component, bindingName);
    }
}
