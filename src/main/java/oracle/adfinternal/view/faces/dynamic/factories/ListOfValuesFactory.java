package oracle.adfinternal.view.faces.dynamic.factories;

import java.util.HashMap;

import javax.el.ValueExpression;
import javax.faces.application.Application;

import oracle.adf.model.binding.DCControlBinding;
import oracle.adf.model.binding.DCIteratorBinding;
import oracle.adf.view.rich.component.rich.input.RichInputListOfValues;
import oracle.adfinternal.view.faces.dynamic.BindingUtil;
import oracle.adfinternal.view.faces.dynamic.ComponentConfigurer;
import oracle.adfinternal.view.faces.dynamic.resource.DynamicComponentsBundle;
import oracle.jbo.AttributeDef;
import oracle.jbo.uicli.binding.JUCtrlListBinding;

import org.apache.myfaces.trinidad.component.UIXComponent;
import org.apache.myfaces.trinidad.component.UIXValue;

/**
 * Factory for list-of-values inputs on "DCLOVList" bindings. It adds the list-of-values model and
 * the popup title on top of the editable-value setup.
 */
public class ListOfValuesFactory extends UIXEditableValueFactory {
    private static String EMPTY_SPACE = " ";
    
    private static final String _DISPLAY_ATTRIBUTE = "displayAttribute";    
    private static final String _DISPLAY_MODE = "displayMode";


    public ListOfValuesFactory() {
        super();
    }

    public String getType() {
        return "DCLOVList";
    }

    @Override
    protected void configureComponent(Application application, String bindingName, UIXComponent component) {
        // The superclass runs first because setPopupTitleExpression reads the "label" value
        // expression, which must already be on the component.
        super.configureComponent(application, bindingName, component);
        
        // The model comes from the binding's "listOfValuesModel" property, using the row prefix
        // when this factory is used inside a table.
        component.setValueExpression("model", simpleBinding(bindingName,"listOfValuesModel"));
        setPopupTitleExpression(component);
    }

    /**
     * When isHier() is true, the prefix "row" is passed, matching the var that TableFactory sets
     * on its table. Otherwise the prefix stays null.
     */
    private ValueExpression simpleBinding(String bindingName,  String property) {
        String bindingPrefix = null;

        if (isHier()) {
            bindingPrefix = "row";
        }
        String expr = ComponentConfigurer.bindingsExpression(bindingPrefix, bindingName, property);
        return ComponentConfigurer.createValueExpression(_context, expr, Object.class);
    }    

    /**
     * The title is the bundle prefix, one space, then the label's raw expression text. For
     * example, prefix P and label "#{bindings.Name.label}" give "P #{bindings.Name.label}", which
     * is evaluated as a String.
     */
    private void setPopupTitleExpression(UIXComponent component) {
        StringBuilder popupTitleEL = new StringBuilder();
        String title_prefix = DynamicComponentsBundle.getString(DynamicComponentsBundle.SEARCH_DIALOG_POP_UP_TITLE);
        popupTitleEL.append(title_prefix);
        popupTitleEL.append(EMPTY_SPACE);
        popupTitleEL.append(component.getValueExpression("label").getExpressionString());
        ValueExpression popupTitleVE = 
            ComponentConfigurer.createValueExpression(_context, popupTitleEL.toString(),
                                                      String.class);
        component.setValueExpression(RichInputListOfValues.POPUP_TITLE_KEY.getName(), popupTitleVE);
    }

    @Override
    protected String getComponentType() {
        return "oracle.adf.RichInputListOfValues";
    }

    /**
     * The list of values definition needs no extra attributes.
     * @param values
     */
    @Override
    protected void initializeDefinitionMap(HashMap values) {
    }   

    /**
     * This method provides an override hook from UIXEditableValueFactory
     * to add a number converter to the input text component for the attribute of list type.  
     * It is possible to configure control hints (displayMode=displayAttribute) such that only
     * one of the displayable attributes in the row set is presented in ListOfValues's table popup 
     * and the corresponding attribute is set as the value of the ListOfValues component.
     *   - The model for ListOfValues component is obtained from JUCtrlHierBinding (using
     * bindings.<lov attribute>.listOfValuesModel), a bindings object that represents the collection 
     * of row values. The JUCtrlHierBinding contains the list binding which in turn contains the
     * attribute bindings of the attributes corresponding to the Vo underlying the ResultViewObject. 
     *   - In this method we attempt to cast the same JUCtrlHierBinding object and get the Row value for 
     * the displayable attribute corresponding to the list binding, determined through control hints.
     * If the row value for the attribute is numeric, a number converter is added to the input text
     * component.
     * @param application
     * @param bindingName
     * @param component
     */
    @Override    
    protected final void addNumberConverter(Application application, String bindingName, 
                                            UIXValue component) {
        DCControlBinding bnd = createControlBinding(bindingName);
        // The list path is taken only for a list binding whose displayMode hint on this attribute
        // is "displayAttribute". Every other binding, and every other hint value, goes to the
        // superclass.
        if (bnd instanceof JUCtrlListBinding && _DISPLAY_ATTRIBUTE.equals(((JUCtrlListBinding)bnd).getHint(_attrDef.getName(), 
                                                                          null, 
                                                                          _DISPLAY_MODE))) {

            DCIteratorBinding listItrBnd = 
                ((JUCtrlListBinding)bnd).getListIterBinding();
            String[] displayAttrNames = 
                ((JUCtrlListBinding)bnd).getListDisplayAttrNames();      
            // The display attribute definitions come from the list iterator, not from the
            // attribute bound to this component.
            AttributeDef[] displayAttrDefs = listItrBnd.getAttributeDefs(displayAttrNames);  

            // Only the first display attribute decides, and the converter is configured from that
            // attribute's definition.
            if(BindingUtil.isNumericAttribute(_localeContext, displayAttrDefs[0])) {
                setNumberConverterProperties(application, component, displayAttrDefs[0]);    
            }
        } else {
            // The default converter handling is used for non-list bindings and for other display
            // modes.
            super.addNumberConverter(application, bindingName, component);    
        }
    }
}
