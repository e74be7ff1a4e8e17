/*
 * Tests that a dynamic form, encoded over the employees view object, gives each attribute a field
 * fitted to its binding and control hints: a list of values with a localized popup title, choice
 * and list-box fields fed by list bindings, a validator on editable fields, and converters shaped
 * by the format hint. Some tests change a hint on an attribute definition and then call
 * encodeBegin again on the same form. They then look the field up afresh and expect it to reflect
 * the new hint.
 */
package oracle.adfinternal.view.faces.dynamic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Locale;

import javax.faces.component.UIComponent;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;

import oracle.adf.view.rich.component.rich.input.RichInputListOfValues;
import oracle.adf.view.rich.component.rich.input.RichSelectOneChoice;
import oracle.adfinternal.view.faces.dynamic.factories.UIXEditableValueFactory.DynamicValidator;
import oracle.adfinternal.view.faces.dynamic.resource.DynamicComponentsBundle;
import oracle.jbo.server.AttributeDefImpl;

import org.apache.myfaces.trinidad.component.UIXEditableValue;
import org.apache.myfaces.trinidad.component.core.input.CoreSelectManyListbox;
import org.apache.myfaces.trinidad.component.core.input.CoreSelectOneListbox;
import org.apache.myfaces.trinidad.model.CollectionModel;
import org.apache.myfaces.trinidadinternal.convert.DateTimeConverter;
import org.apache.myfaces.trinidadinternal.convert.NumberConverter;
import org.junit.Test;

public class FieldFactoriesTest extends DynamicTestBase {
  @Test
  public void listOfValuesGetsItsModelAndATitleInTheViewsLocale() throws Exception {
    // The locale is set before encoding because the popup title is expected in the view's locale
    // when the field is built.
    context.getViewRoot().setLocale(Locale.FRENCH);
    DynamicForm form = encode(DynamicForm.COMPONENT_TYPE, "f");
    UIXEditableValue departments = item(form, "DepartmentId");

    assertTrue(departments instanceof RichInputListOfValues);
    assertEquals(2, ((CollectionModel)departments.getAttributes().get("model")).getRowCount());
    assertEquals("Rechercher et s\u00e9lectionner : DepartmentId",
                 departments.getAttributes().get(RichInputListOfValues.POPUP_TITLE_KEY.getName()));
  }

  @Test
  public void bundleFallsBackToEnglishForALocaleWithoutOne() {
    // Each expected entry pairs with the locale at the same index. The France locale gets the
    // French text, and "eo" has no bundle of its own, so it is expected to fall back to English.
    String[] expected = { "Search and Select:", "Rechercher et s\u00e9lectionner :", "Search and Select:" };
    Locale[] locales = { Locale.ENGLISH, Locale.FRANCE, new Locale("eo") };
    for (int i = 0; i < locales.length; i++) {
      context.getViewRoot().setLocale(locales[i]);
      // The locale's name is the assertion message, so a failure shows which case broke.
      assertEquals(locales[i].toString(), expected[i],
                   DynamicComponentsBundle.getString(DynamicComponentsBundle.SEARCH_DIALOG_POP_UP_TITLE));
    }
  }

  @Test
  public void choicesGetTheirItemsFromTheListBinding() throws Exception {
    DynamicForm form = encode(DynamicForm.COMPONENT_TYPE, "f");
    assertEquals(Arrays.asList("Active", "On leave"), labels(item(form, "Status")));
    UIXEditableValue skills = item(form, "Skills");
    assertTrue(skills instanceof CoreSelectManyListbox);
    assertEquals(Arrays.asList("Java", "SQL", "Design"), labels(skills));
    // The selected value is the int indexes of the chosen items, here the first two, Java and SQL.
    assertArrayEquals(new int[] { 0, 1 }, (int[])skills.getValue());
    assertTrue(item(form, "MainSkill") instanceof CoreSelectOneListbox);

    AttributeDefImpl mainSkill = (AttributeDefImpl)employees.findAttributeDef("MainSkill");
    // Both hints are expected to give a one-choice dropdown. ControlType.getControlType uppercases
    // the hint before valueOf, so these lowercase values resolve to CHOICE and COMBO.
    for (String controlType : new String[] { "choice", "combo" }) {
      mainSkill.setHint("CONTROLTYPE", controlType);
      form.encodeBegin(context);
      assertTrue(controlType, item(form, "MainSkill") instanceof RichSelectOneChoice);
      assertEquals(controlType, Arrays.asList("Java", "SQL", "Design"), labels(item(form, "MainSkill")));
    }
  }

  @Test
  public void editableItemsValidateWithTheBindingsValidator() throws Exception {
    DynamicForm form = encode(DynamicForm.COMPONENT_TYPE, "f");
    for (UIComponent child : form.getChildren()) {
      Validator[] validators = ((UIXEditableValue)child).getValidators();
      // Every child except Status must carry exactly one validator, and it must be a
      // DynamicValidator.
      if (!child.getId().equals("f_Status"))
        assertTrue(child.getId(), validators.length == 1 && validators[0] instanceof DynamicValidator);
    }
    UIXEditableValue name = item(form, "Name");
    Validator validator = name.getValidators()[0];
    // The binding's validator rejects only values longer than the attribute's precision. The
    // 8-character name must pass, while the 38-character one must throw ValidatorException.
    validator.validate(context, name, "Ada King");
    try {
      validator.validate(context, name, "Augusta Ada King, Countess of Lovelace");
      fail("a name longer than its precision was valid");
    } catch (ValidatorException expected) {
    }
  }

  @Test
  public void convertersFollowTheFormatHint() throws Exception {
    DynamicForm form = encode(DynamicForm.COMPONENT_TYPE, "f");
    NumberConverter number = (NumberConverter)item(form, "EmployeeId").getConverter();
    // With no format hint, the number converter has no pattern and no grouping.
    assertNull(number.getPattern());
    assertEquals(false, number.isGroupingUsed());
    assertEquals("yyyy-MM-dd", ((DateTimeConverter)item(form, "HireDate").getConverter()).getPattern());

    ((AttributeDefImpl)employees.findAttributeDef("EmployeeId")).setHint("FMT_FORMAT", "#,##0");
    form.encodeBegin(context);
    number = (NumberConverter)item(form, "EmployeeId").getConverter();
    assertEquals("#,##0", number.getPattern());
    assertEquals(true, number.isGroupingUsed());
  }
}
