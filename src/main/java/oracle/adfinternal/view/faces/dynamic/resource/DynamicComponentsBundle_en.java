package oracle.adfinternal.view.faces.dynamic.resource;

import oracle.jbo.common.ArrayResourceBundle;

/**
 * DynamicComponentsBundle_en.java - The dynamic components resource bundle for locale English
 */
public class DynamicComponentsBundle_en extends ArrayResourceBundle {
  private static final String nullString = "(null)";

  protected Object[] getContents() {
    return contents;
  }

  public static final int SEARCH_DIALOG_POP_UP_TITLE = 0;

  private static final Object[] contents =
    {
        "Search and Select:"
        , // RB_KEY: SEARCH_DIALOG_POP_UP_TITLE
    };
}
