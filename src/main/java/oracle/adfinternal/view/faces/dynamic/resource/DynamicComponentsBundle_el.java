/*
 * Provides one translated string as an array-backed bundle. getContents returns the static array,
 * and ArrayResourceBundle resolves keys as indexes into it.
 */
package oracle.adfinternal.view.faces.dynamic.resource;

import oracle.jbo.common.ArrayResourceBundle;

/**
 * DynamicComponentsBundle_el.java - The dynamic components bundle for the Greek locale
 */
public class DynamicComponentsBundle_el extends ArrayResourceBundle {
    private static final String nullString = "(null)";

    protected Object[] getContents() {
        return contents;
    }

    public static final int SEARCH_DIALOG_POP_UP_TITLE = 0;
    /**
     * Entry order defines the keys. This string must stay first because SEARCH_DIALOG_POP_UP_TITLE
     * is 0, and the trailing comma adds no element.
     */
    private static final Object[] contents = {
        "\u0391\u03BD\u03B1\u03B6\u03AE\u03C4\u03B7\u03C3\u03B7 \u03BA\u03B1\u03B9 \u03B5\u03C0\u03B9\u03BB\u03BF\u03B3\u03AE:"
        , // RB_KEY: SEARCH_DIALOG_POP_UP_TITLE
    };
}
