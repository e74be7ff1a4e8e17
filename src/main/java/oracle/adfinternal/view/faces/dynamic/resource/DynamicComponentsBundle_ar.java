/*
 * Supplies one localized string through an array-backed resource bundle; getContents hands the
 * fixed array to ArrayResourceBundle for lookup by index.
 */
package oracle.adfinternal.view.faces.dynamic.resource;

import oracle.jbo.common.ArrayResourceBundle;

public class DynamicComponentsBundle_ar extends ArrayResourceBundle {
  private static final String nullString = "(null)";

  protected Object[] getContents() {
    return contents;
  }

  public static final int SEARCH_DIALOG_POP_UP_TITLE = 0;
  /**
   * An entry's position is its key: index 0 matches SEARCH_DIALOG_POP_UP_TITLE.
   */
  private static final Object[] contents = {
    "\u0628\u062D\u062B \u0648\u062A\u062D\u062F\u064A\u062F:"
    , // RB_KEY: SEARCH_DIALOG_POP_UP_TITLE
  };
}
