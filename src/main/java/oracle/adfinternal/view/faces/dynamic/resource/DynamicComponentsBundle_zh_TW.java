/*
 * One-string localized bundle backed by a static array that getContents hands to
 * ArrayResourceBundle for index lookup.
 */
package oracle.adfinternal.view.faces.dynamic.resource;

import oracle.jbo.common.ArrayResourceBundle;

public class DynamicComponentsBundle_zh_TW extends ArrayResourceBundle {
  private static final String nullString = "(null)";

  protected Object[] getContents() {
    return contents;
  }

  public static final int SEARCH_DIALOG_POP_UP_TITLE = 0;
  /**
   * Element 0 is the value for SEARCH_DIALOG_POP_UP_TITLE; the order of entries defines each key.
   */
  private static final Object[] contents = {
    "\u641C\u5C0B\u4E26\u9078\u53D6:"
    , // RB_KEY: SEARCH_DIALOG_POP_UP_TITLE
  };
}
