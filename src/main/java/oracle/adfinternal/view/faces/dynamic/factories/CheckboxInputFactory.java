/*
 * Declares the checkBox factory: its type and its control definition type are both "checkBox", and
 * it creates the ADF rich boolean checkbox component, inheriting everything else.
 */
package oracle.adfinternal.view.faces.dynamic.factories;

public class CheckboxInputFactory extends UIXEditableValueFactory {
    private static final String TYPE = "checkBox";

    public CheckboxInputFactory() {
        super();
    }

    public String getType() {
        return TYPE;
    }

    @Override
    public String getControlDefType() {
        return "checkBox";
    }
    
    @Override
    public String getComponentType() {
        return "oracle.adf.RichSelectBooleanCheckbox";
    }
}
