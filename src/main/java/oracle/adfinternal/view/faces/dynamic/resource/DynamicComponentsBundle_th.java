/*
 * Supplies a single localized string through ArrayResourceBundle. getContents returns the static
 * array, whose indexes serve as the keys.
 */
package oracle.adfinternal.view.faces.dynamic.resource;

import oracle.jbo.common.ArrayResourceBundle;

public class DynamicComponentsBundle_th extends ArrayResourceBundle {
  private static final String nullString = "(null)";

  protected Object[] getContents() {
    return contents;
  }

  public static final int SEARCH_DIALOG_POP_UP_TITLE = 0;
  /**
   * Kept at index 0 to match SEARCH_DIALOG_POP_UP_TITLE; inserting an entry ahead of it would
   * break that mapping.
   */
  private static final Object[] contents = {
    "\u0E04\u0E49\u0E19\u0E2B\u0E32\u0E41\u0E25\u0E30\u0E40\u0E25\u0E37\u0E2D\u0E01:"
    , // RB_KEY: SEARCH_DIALOG_POP_UP_TITLE
  };
}
