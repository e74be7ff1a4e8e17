/*
 * Stand-in for Oracle ADF Model's oracle.jbo.uicli.binding.JUCtrlAttrsBinding
 * (not served): the binding of one attribute of a row, whose properties EL
 * reads (inputValue, label, hints, updateable, validator).
 */
package oracle.jbo.uicli.binding;

import java.util.HashMap;
import java.util.Map;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;

import oracle.adf.model.binding.DCControlBinding;
import oracle.jbo.AttributeDef;
import oracle.jbo.Row;

public class JUCtrlAttrsBinding extends DCControlBinding {
  protected final Row mRow;
  protected final AttributeDef mAttrDef;

  public JUCtrlAttrsBinding(Row row, AttributeDef attrDef) {
    mRow = row;
    mAttrDef = attrDef;
  }

  public Object getInputValue() {
    return mRow.getAttribute(mAttrDef.getName());
  }

  public String getLabel() {
    return mAttrDef.getUIHelper().getLabel(null);
  }

  public boolean isUpdateable() {
    return mAttrDef.isUpdateable();
  }

  /**
   * Holds only displayWidth and precision, so EL hints.label or hints.tooltip give null here,
   * unlike in ADF.
   */
  public Map<String, Object> getHints() {
    Map<String, Object> hints = new HashMap<String, Object>();
    hints.put("displayWidth", mAttrDef.getUIHelper().getDisplayWidth(null));
    hints.put("precision", mAttrDef.getPrecision());
    return hints;
  }

  /** Validates a value against the attribute's rule: no longer than its precision. */
  public Validator getValidator() {
    return new Validator() {
      public void validate(FacesContext context, UIComponent component, Object value) {
        int precision = mAttrDef.getPrecision();
        if (value != null && precision > 0 && value.toString().length() > precision)
          throw new ValidatorException(new FacesMessage(FacesMessage.SEVERITY_ERROR,
            getLabel() + ": more than " + precision + " characters", null));
      }
    };
  }
}
