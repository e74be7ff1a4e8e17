/*
 * Decides an attribute's control kind, then gives a factory for that kind. The singleton's
 * constructor creates one instance of each factory only to read its getType, and keeps just the
 * class. getComponentFactory creates a new factory on each call, so the state that initialize sets
 * is never shared between attributes. Callers pass a name returned by getControlType to
 * getComponentFactory; a name that no factory reports gives null.
 */
package oracle.adfinternal.view.faces.dynamic;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.faces.FacesException;

import oracle.adfinternal.view.faces.dynamic.factories.CheckboxInputFactory;
import oracle.adfinternal.view.faces.dynamic.factories.ComboBoxFactory;
import oracle.adfinternal.view.faces.dynamic.factories.ComboboxListOfValuesFactory;
import oracle.adfinternal.view.faces.dynamic.factories.DateInputTextFactory;
import oracle.adfinternal.view.faces.dynamic.factories.EnumListChoiceFactory;
import oracle.adfinternal.view.faces.dynamic.factories.InputTextFactory;
import oracle.adfinternal.view.faces.dynamic.factories.ListBoxFactory;
import oracle.adfinternal.view.faces.dynamic.factories.ListOfValuesFactory;
import oracle.adfinternal.view.faces.dynamic.factories.SelectOneChoiceFactory;
import oracle.adfinternal.view.faces.dynamic.factories.TableFactory;
import oracle.adfinternal.view.faces.dynamic.factories.TableNodeFactory;
import oracle.jbo.AttributeDef;
import oracle.jbo.AttributeHints;
import oracle.jbo.LocaleContext;

/**
 * Chooses the kind of control of an attribute from its hints and Java type,
 * and gives a new factory of that kind.
 */
public final class DynamicControlDefFactory {
  /**
   * Created eagerly when the class loads, so the factory map is complete before any caller can
   * reach it.
   */
  private static final DynamicControlDefFactory _instance = new DynamicControlDefFactory();

  private final Map<String, Class<? extends DynamicComponentFactory>> _factories =
    new HashMap<String, Class<? extends DynamicComponentFactory>>();

  private DynamicControlDefFactory() {
    DynamicComponentFactory[] factories = {
      new InputTextFactory(), new EnumListChoiceFactory(), new DateInputTextFactory(),
      new CheckboxInputFactory(), new ListOfValuesFactory(), new ComboboxListOfValuesFactory(),
      new ComboBoxFactory(), new ListBoxFactory(), new SelectOneChoiceFactory(),
      new TableFactory(), new TableNodeFactory() };
    // Keys are the factories' own getType values; if two factories reported the same type, the
    // later one in the array would replace the earlier.
    for (DynamicComponentFactory factory : factories)
      _factories.put(factory.getType(), factory.getClass());
  }

  public static DynamicControlDefFactory getInstance() {
    return _instance;
  }

  /**
   * A static list where the STATIC_LIST hint is given, else the control
   * type hint's control, else by Java type: a date picker for dates, a check
   * box for booleans and a text field for the rest.
   */
  public String getControlType(LocaleContext localeContext, AttributeDef attrDef) {
    AttributeHints hints = attrDef.getUIHelper();
    // STATIC_LIST is checked first, so it wins over any CONTROLTYPE hint; the example's Status
    // attribute becomes a static list this way.
    if (hints.getHint(localeContext, "STATIC_LIST") != null)
      return "STATIC_LIST";
    switch (AttributeHints.ControlType.getControlType(hints, localeContext)) {
      case INPUT_TEXT_LOV:
        return "DCLOVList";
      case COMBO_LOV:
        return "DCComboBoxLovEdit";
      case CHOICE:
        return "DCListSingleSel";
      case LIST:
        return "DCEnumList";
      case COMBO:
      // COMBO and DELIMITED_IDS_CHOICE share one kind; the other control types fall out of the
      // switch to the Java-type checks.
      case DELIMITED_IDS_CHOICE:
        return "DCComboBox";
      default:
    }
    // isAssignableFrom also sends subclasses of Date to the date picker.
    if (Date.class.isAssignableFrom(attrDef.getJavaType()))
      return "datePicker";
    // Only the Boolean wrapper class matches, so a primitive boolean attribute gets a text field.
    if (Boolean.class.equals(attrDef.getJavaType()))
      return "checkBox";
    return "DCTextField";
  }

  public DynamicComponentFactory getComponentFactory(String type) {
    Class<? extends DynamicComponentFactory> factoryClass = _factories.get(type);
    try {
      // newInstance needs a public no-argument constructor; any failure is rethrown wrapped in a
      // FacesException.
      return factoryClass == null? null : factoryClass.newInstance();
    } catch (Exception e) {
      throw new FacesException(e);
    }
  }
}
