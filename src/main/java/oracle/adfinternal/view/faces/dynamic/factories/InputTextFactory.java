/*
 * Creates a rich text input registered as DCTextField. After the inherited configuration, it hands
 * the precision hint to a ComponentConfigurer to set the component's maximumLength, with 20 passed
 * as a further argument.
 */
package oracle.adfinternal.view.faces.dynamic.factories;

import javax.faces.application.Application;

import oracle.adfinternal.view.faces.dynamic.ComponentConfigurer;

import org.apache.myfaces.trinidad.component.UIXComponent;

public class InputTextFactory extends UIXEditableValueFactory {

    /**
     * Name of the hint read to size maximumLength.
     */
    public static final String PRECISION = "precision";

    public InputTextFactory() {
        super();
    }

    protected String getComponentType() {
        return "oracle.adf.RichInputText";
    }

    public String getType() {
        return "DCTextField";
    }

    @Override
    protected void configureComponent(Application application, String bindingName, 
                                      UIXComponent component) {
        super.configureComponent(application, bindingName, component);
        // For hierarchical bindings the factory's own binding name is passed as the last argument;
        // otherwise null is passed.
        ComponentConfigurer componentConfigurer = new ComponentConfigurer(component, application,
                                                                          _context, bindingName, 
                                                                          isHier() ? getBindingName() : null);             
        componentConfigurer.configureNumber("maximumLength", 
                                            hint(PRECISION), 20);
    }
}
