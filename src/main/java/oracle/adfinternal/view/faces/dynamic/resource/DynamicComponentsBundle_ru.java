/*
 * Localized bundle holding a single string in a static array. getContents passes the array to
 * ArrayResourceBundle, which uses the key constants as indexes.
 */
package oracle.adfinternal.view.faces.dynamic.resource;

import oracle.jbo.common.ArrayResourceBundle;

public class DynamicComponentsBundle_ru extends ArrayResourceBundle {
  private static final String nullString = "(null)";

  protected Object[] getContents() {
    return contents;
  }

  public static final int SEARCH_DIALOG_POP_UP_TITLE = 0;
  /**
   * The constant above is 0, so this first and only element is what SEARCH_DIALOG_POP_UP_TITLE
   * returns.
   */
  private static final Object[] contents = {
    "\u041F\u043E\u0438\u0441\u043A \u043F\u043E \u043A\u0440\u0438\u0442\u0435\u0440\u0438\u044E:"
    , // RB_KEY: SEARCH_DIALOG_POP_UP_TITLE
  };
}
