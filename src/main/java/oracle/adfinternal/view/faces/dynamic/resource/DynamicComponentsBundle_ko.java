/*
 * One-entry resource bundle backed by a static array; getContents gives ArrayResourceBundle the
 * array it indexes into.
 */
package oracle.adfinternal.view.faces.dynamic.resource;

import oracle.jbo.common.ArrayResourceBundle;

public class DynamicComponentsBundle_ko extends ArrayResourceBundle {
  private static final String nullString = "(null)";

  protected Object[] getContents() {
    return contents;
  }

  public static final int SEARCH_DIALOG_POP_UP_TITLE = 0;
  /**
   * Position 0 corresponds to SEARCH_DIALOG_POP_UP_TITLE, so the order of entries must match the
   * constants.
   */
  private static final Object[] contents = {
    "\uAC80\uC0C9 \uBC0F \uC120\uD0DD:"
    , // RB_KEY: SEARCH_DIALOG_POP_UP_TITLE
  };
}
