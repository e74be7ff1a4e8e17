package oracle.adfinternal.view.faces.dynamic.resource;

import oracle.jbo.common.ArrayResourceBundle;

/**
 * DynamicComponentsBundle_pt_BR.java - The dynamic components bundle for the Brazilian Portuguese locale
 */
public class DynamicComponentsBundle_pt_BR extends ArrayResourceBundle {
    private static final String nullString = "(null)";

    protected Object[] getContents() {
        return contents;
    }

    public static final int SEARCH_DIALOG_POP_UP_TITLE = 0;
    private static final Object[] contents = {
        "Pesquisar e Selecionar:"
        , // RB_KEY: SEARCH_DIALOG_POP_UP_TITLE
    };
}
