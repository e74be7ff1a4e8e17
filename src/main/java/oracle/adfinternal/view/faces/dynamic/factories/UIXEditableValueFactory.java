/*
 * Builds the shared setup for dynamically created editable-value components. configureComponent
 * runs the base configuration first, then attaches a DynamicValidator and, for numeric attributes,
 * a number converter. The converter is shaped by the inherited attribute definition, the
 * iterator's current row and the locale context. Those inherited fields must be set before
 * configureComponent runs. The validator stores only an expression and resolves the real validator
 * each time it validates.
 */
package oracle.adfinternal.view.faces.dynamic.factories;

import java.util.HashMap;

import javax.el.ValueExpression;
import javax.faces.application.Application;
import javax.faces.component.StateHolder;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.validator.Validator;

import oracle.adfinternal.view.faces.dynamic.BaseDynamicComponentFactory;
import oracle.adfinternal.view.faces.dynamic.BindingUtil;
import oracle.adfinternal.view.faces.dynamic.ComponentConfigurer;
import oracle.adfinternal.view.faces.dynamic.ConverterConfigurer;
import oracle.adfinternal.view.faces.model.ModelUtils;
import oracle.jbo.AttributeDef;
import oracle.jbo.Row;

import org.apache.myfaces.trinidad.component.UIXComponent;
import org.apache.myfaces.trinidad.component.UIXEditableValue;
import org.apache.myfaces.trinidad.component.UIXValue;
import org.apache.myfaces.trinidadinternal.convert.NumberConverter;

/**
 * Abstract superclass for any component factory creating any UIXEditableValue
 * component, for example UIXSelectOne, UIXSelectMany or UIXSelectBoolean.
 * This class contains the common implementation to create these components.
 */
public abstract class UIXEditableValueFactory extends BaseDynamicComponentFactory {

  /**
   * Wraps an expression instead of a concrete validator, so the validator the binding supplies can
   * change between requests. The expression is also the whole saved state.
   */
  public static class DynamicValidator implements Validator, StateHolder {
    private ValueExpression ve;

    public DynamicValidator(ValueExpression ve) {
      this();
      this.ve = ve;
    }

    public DynamicValidator() {
      super();
    }

    public void validate(FacesContext facesContext, UIComponent uiComponent, Object object) {
      // Re-evaluates the expression's string on every validation. A null result means no validator
      // is bound, so the value passes unchecked.
      Validator validator = (Validator) ModelUtils.evaluate(facesContext, ve.getExpressionString());
      if (validator != null) {
        validator.validate(facesContext, uiComponent, object);
      }
    }

    public Object saveState(FacesContext facesContext) {
      // Returning the expression itself makes it the full state that restoreState receives back.
      return ve;
    }

    public void restoreState(FacesContext facesContext, Object object) {
      // Any other saved object is ignored, and the current expression is kept.
      if (object instanceof ValueExpression) {
        ve = (ValueExpression) object;
      }
    }

    /**
     * Always non-transient, so the validator is saved with the component; setTransient below has
     * no effect.
     */
    public boolean isTransient() {
      return false;
    }

    public void setTransient(boolean b) {
    }
  }


  protected void configureComponent(Application application, String bindingName, UIXComponent component) {
    super.configureComponent(application, bindingName, component);

    // The expression points at the binding's "validator" entry and is typed as Validator. It is
    // wrapped rather than evaluated here, so it is resolved only when validation happens.
    ValueExpression ve = ComponentConfigurer.createValueExpression(_context, bindingsExpression(bindingName, "validator"),
                                                                   Validator.class);
    ((UIXEditableValue) component).addValidator(new DynamicValidator(ve));

    // The casts above and here assume the component is a UIXEditableValue, which is also a
    // UIXValue.
    addNumberConverter(application, bindingName, (UIXValue) component);
  }

  protected void initializeDefinitionMap(HashMap values) {
  }

  protected void addNumberConverter(Application application, String bindingName, UIXValue component) {
    // Only attributes that BindingUtil reports as numeric get a converter; other components keep
    // whatever converter they already have.
    if (BindingUtil.isNumericAttribute(_localeContext, _attrDef)) {

      setNumberConverterProperties(application, component, _attrDef);
    }
  }

  protected void setNumberConverterProperties(Application application, UIXValue component, AttributeDef attrDef) {
    Class type = attrDef.getJavaType();
    // A type whose direct superclass is Number, such as Integer, is widened to Number.class for
    // the converter lookup. A deeper subclass keeps its own type.
    Class superClassType = type.getSuperclass();

    if (superClassType == Number.class) {
      type = Number.class;
    }

    // The converter registered for this type is assumed to be a NumberConverter; any other kind
    // fails this cast.
    NumberConverter converter = (NumberConverter) application.createConverter(type);
    configureConverter(converter);
    // Grouping separators are turned off only when the configuration left no pattern. An explicit
    // pattern keeps control of the format.
    if (converter.getPattern() == null) {
      converter.setGroupingUsed(false);
    }

    component.setConverter(converter);
  }


  private void configureConverter(NumberConverter converter) {
    // Reads the iterator's current row at configuration time, so the converter reflects whichever
    // row is current then.
    Row row = _iterator.getCurrentRow();

    ConverterConfigurer.configureNumberConverter(converter, _attrDef, row, _localeContext);
  }
}
