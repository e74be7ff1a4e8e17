/*
 * Array-backed bundle exposing one localized string; ArrayResourceBundle reads it by index from
 * the array that getContents returns.
 */
package oracle.adfinternal.view.faces.dynamic.resource;

import oracle.jbo.common.ArrayResourceBundle;

public class DynamicComponentsBundle_iw extends ArrayResourceBundle {
  private static final String nullString = "(null)";

  protected Object[] getContents() {
    return contents;
  }

  public static final int SEARCH_DIALOG_POP_UP_TITLE = 0;
  /**
   * Index 0 holds the string for SEARCH_DIALOG_POP_UP_TITLE; adding entries before it would shift
   * that key.
   */
  private static final Object[] contents = {
    "\u05D7\u05E4\u05E9 \u05D5\u05D1\u05D7\u05E8:"
    , // RB_KEY: SEARCH_DIALOG_POP_UP_TITLE
  };
}
