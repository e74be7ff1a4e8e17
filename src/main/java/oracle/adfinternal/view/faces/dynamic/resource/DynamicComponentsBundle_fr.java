/*
 * Array-backed bundle holding one fr string, which getContents hands to the ArrayResourceBundle
 * base.
 */
package oracle.adfinternal.view.faces.dynamic.resource;

import oracle.jbo.common.ArrayResourceBundle;

/**
 * DynamicComponentsBundle_fr.java - The dynamic components resource bundle for locale French
 */
public class DynamicComponentsBundle_fr extends ArrayResourceBundle{
    private static final String nullString = "(null)";

    protected Object[] getContents() {
        return contents;
    }
    /**
     * The value 0 points at the first slot in contents.
     */
    public static final int SEARCH_DIALOG_POP_UP_TITLE = 0;

    /**
     * Each key constant's value is its entry's position here, so any new entry must follow in the
     * same order.
     */
    private static final Object[] contents =
        {
        "Rechercher et s\u00E9lectionner :"
        , // RB_KEY: SEARCH_DIALOG_POP_UP_TITLE
        };
}
