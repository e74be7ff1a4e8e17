/*
 * Picks and configures a list selection component for an attribute backed by a FacesCtrlListDef.
 * It uses a multi-select choice when the attribute's control type hint is 's', and a single-select
 * choice otherwise. After the inherited configuration it may bind a width style from the display
 * width hint, binds the value to selection indices in the multi-select case, then adds the select
 * items.
 */
package oracle.adfinternal.view.faces.dynamic.factories;

import javax.el.ValueExpression;
import javax.faces.application.Application;

import oracle.adf.model.binding.DCDefBase;
import oracle.adfinternal.view.faces.dynamic.ComponentConfigurer;
import oracle.adfinternal.view.faces.model.binding.FacesCtrlListDef;
import oracle.jbo.AttributeHints;

import org.apache.myfaces.trinidad.component.UIXComponent;

public class ComboBoxFactory extends UIXEditableValueFactory {
    public ComboBoxFactory() {
        super();
    }

    public Class<? extends DCDefBase> getDefClass() {
        return FacesCtrlListDef.class;
    }

    public String getType() {
        return "DCComboBox";
    }

    @Override
    protected String getComponentType() {
        // Both this method and configureComponent ask isHintDelimitedIds, so the component type
        // and its value binding agree for the same attribute.
        if (isHintDelimitedIds()) {
            return "oracle.adf.RichSelectManyChoice";
        } else {
            return "oracle.adf.RichSelectOneChoice";
        }
    }

    @Override
    protected void configureComponent(Application application, String bindingName, UIXComponent component) {
        super.configureComponent(application, bindingName, component);

        // The width style is bound only when the display width hint differs from the precision;
        // for example, precision 10 with display width 30 binds contentStyle to "width:" plus the
        // displayWidth expression plus "em".
        if ((_attrDef.getUIHelper().getDisplayWidth(_localeContext)) != _attrDef.getPrecision()) {
            String expr = ComponentConfigurer.bindingsExpression("", bindingName, "hints.displayWidth");
            ValueExpression ve = ComponentConfigurer.createValueExpression(_context, "width:" + expr + "em", Object.class);

            component.setValueExpression("contentStyle", ve);
        }

        // set value
        // Note that by default the value will be set to the selection index
        // #{bindings.ChildSelectedText.attributeValue} - the UIXSelectOne
        // assumes that a non-String value should be a selection index rather
        // than an id.
        if (isHintDelimitedIds()) {
            // This expression uses the form's binding prefix, unlike the empty prefix used for the
            // width expression above.
            String expr = ComponentConfigurer.bindingsExpression(_form.getBindingPrefix(), bindingName, "selectionIndices");
            ValueExpression ve = ComponentConfigurer.createValueExpression(_context, expr, Object.class);

            component.setValueExpression("value", ve);
        }

        addSelectItems(application, component, bindingName);
    }

    private boolean isHintDelimitedIds() {
        AttributeHints uiHints = _attrDef.getUIHelper();
        AttributeHints.ControlType controlType = AttributeHints.ControlType.getControlType(uiHints, _localeContext);
        // Only the 's' hint counts as delimited ids; any other control type yields false.
        if (controlType.getAttributeHint() == 's') {
            return true;
        } else {
            return false;
        }
    }
}
