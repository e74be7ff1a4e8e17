/*
 * Reuses the parent list-of-values behaviour, registering as DCComboBoxLovEdit and creating the
 * rich combobox list-of-values component.
 */
package oracle.adfinternal.view.faces.dynamic.factories;

public class ComboboxListOfValuesFactory extends ListOfValuesFactory {
    public ComboboxListOfValuesFactory() {
        super();
    }

    public String getType() {
        return "DCComboBoxLovEdit";
    }

    @Override
    protected String getComponentType() {
        return "oracle.adf.RichInputComboboxListOfValues";
    }
}
