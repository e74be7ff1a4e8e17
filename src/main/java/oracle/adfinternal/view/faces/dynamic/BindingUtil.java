package oracle.adfinternal.view.faces.dynamic;

import oracle.jbo.AttributeDef;
import oracle.jbo.LocaleContext;

/**
 * Checks on binding expressions and attributes.
 */
public final class BindingUtil {
  private BindingUtil() {
  }

  /**
   * True for a string that is an EL expression, such as "#{bindings.Iter}".
   */
  public static boolean isBindingExpression(Object value) {
    return value instanceof String && ((String)value).startsWith(ElProperties.PREFIX) &&
      ((String)value).endsWith(ElProperties.SUFFIX);
  }

  public static boolean isNumericAttribute(LocaleContext localeContext, AttributeDef attrDef) {
    return Number.class.isAssignableFrom(attrDef.getJavaType());
  }
}
