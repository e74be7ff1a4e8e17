package oracle.adfinternal.view.faces.dynamic;

import javax.el.ValueExpression;
import javax.faces.application.Application;
import javax.faces.context.FacesContext;

import org.apache.myfaces.trinidad.component.UIXComponent;

/**
 * Builds the EL expressions that bind a dynamic component to its control
 * binding, and binds its properties.
 */
public class ComponentConfigurer {
  private final UIXComponent _component;
  private final FacesContext _context;
  private final String _bindingName;
  private final String _hierBindingName;

  /**
   * @param bindingName the binding's name under the page's bindings
   * @param hierBindingName the binding's name in a row of a table, or null
   */
  public ComponentConfigurer(UIXComponent component, Application application,
                             FacesContext context, String bindingName,
                             String hierBindingName) {
    _component = component;
    _context = context;
    _bindingName = bindingName;
    _hierBindingName = hierBindingName;
  }

  /**
   * Binds the property to the binding's property named by hint, or to the
   * default value where that has no positive value.
   */
  public void configureNumber(String property, String hint, int defaultValue) {
    String path = _hierBindingName != null?
                    bindingsPath(ElProperties.ROW, _hierBindingName, hint) :
                    bindingsPath("", _bindingName, hint);
    _component.setValueExpression(property,
      createValueExpression(_context, ElProperties.PREFIX + path + " > 0 ? " + path + " : " +
                            defaultValue + ElProperties.SUFFIX, Object.class));
  }

  public static ValueExpression createValueExpression(FacesContext context,
                                                      String expression,
                                                      Class<?> type) {
    return context.getApplication().getExpressionFactory().createValueExpression(context.getELContext(),
                                                                              expression, type);
  }

  /**
   * The expression of a binding's property: #{bindings.<bindingName>.<property>},
   * or, with a prefix (a table's var), #{<prefix>.bindings.<name>.<property>}
   * where name is the last part of bindingName, the binding's name in a row.
   */
  public static String bindingsExpression(String prefix, String bindingName,
                                          String property) {
    return ElProperties.PREFIX + bindingsPath(prefix, bindingName, property) +
      ElProperties.SUFFIX;
  }

  private static String bindingsPath(String prefix, String bindingName,
                                     String property) {
    if (prefix == null || prefix.length() == 0)
      return ElProperties.BINDINGS + ElProperties.DOT + bindingName + ElProperties.DOT + property;
    String name = bindingName.substring(bindingName.lastIndexOf(ElProperties.DOT) + 1);
    return prefix + ElProperties.DOT + ElProperties.BINDINGS + ElProperties.DOT + name +
      ElProperties.DOT + property;
  }
}
