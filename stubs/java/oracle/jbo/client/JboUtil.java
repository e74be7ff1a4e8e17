/*
 * Stand-in for Oracle ADF Business Components' oracle.jbo.client.JboUtil
 * (not served).
 */
package oracle.jbo.client;

import oracle.jbo.AttributeDef;
import oracle.jbo.LocaleContext;

public final class JboUtil {
  private JboUtil() {
  }

  /** An attribute is displayable unless its display hint is "Hide". */
  public static boolean isAttributeDisplayable(AttributeDef attrDef, LocaleContext locale) {
    return !"Hide".equals(attrDef.getUIHelper().getDisplayHint(locale));
  }
}
