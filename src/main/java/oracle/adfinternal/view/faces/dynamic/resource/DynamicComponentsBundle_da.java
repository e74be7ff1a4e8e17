/*
 * Array-backed resource bundle holding a single localized string that ArrayResourceBundle looks up
 * by position through getContents.
 */
package oracle.adfinternal.view.faces.dynamic.resource;

import oracle.jbo.common.ArrayResourceBundle;

public class DynamicComponentsBundle_da extends ArrayResourceBundle {
  private static final String nullString = "(null)";

  protected Object[] getContents() {
    return contents;
  }

  public static final int SEARCH_DIALOG_POP_UP_TITLE = 0;
  /**
   * The single entry sits at index 0, the value of SEARCH_DIALOG_POP_UP_TITLE.
   */
  private static final Object[] contents = {
    "S\u00f8g og v\u00e6lg:"
    , // RB_KEY: SEARCH_DIALOG_POP_UP_TITLE
  };
}
