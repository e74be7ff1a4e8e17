/*
 * Array-backed resource bundle with one localized string, looked up by index in the array that
 * getContents returns.
 */
package oracle.adfinternal.view.faces.dynamic.resource;

import oracle.jbo.common.ArrayResourceBundle;

public class DynamicComponentsBundle_sk extends ArrayResourceBundle {
  private static final String nullString = "(null)";

  protected Object[] getContents() {
    return contents;
  }

  public static final int SEARCH_DIALOG_POP_UP_TITLE = 0;
  /**
   * The first element answers SEARCH_DIALOG_POP_UP_TITLE (index 0); the order of entries is what
   * maps the keys.
   */
  private static final Object[] contents = {
    "H\u013Eada\u0165 a vybra\u0165:"
    , // RB_KEY: SEARCH_DIALOG_POP_UP_TITLE
  };
}
