package oracle.adfinternal.view.faces.dynamic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.faces.context.FacesContext;

import oracle.adf.model.binding.DCIteratorBinding;
import oracle.jbo.AttributeDef;
import oracle.jbo.LocaleContext;
import oracle.jbo.client.JboUtil;
import oracle.jbo.common.DefLocaleContext;

/**
 * Selects the attributes a dynamic component shows: the displayable ones
 * that pass the category rule of {@link DynamicForm}, ordered by their
 * FIELDORDER hint (those without one last, in definition order).
 */
public class AttributeHelper {
  private final DynamicForm _form;

  /**
   * @param isSummary whether the attributes are shown as a summary (a table);
   *        the same rules apply to both
   */
  public AttributeHelper(DynamicForm form, boolean isSummary) {
    _form = form;
  }

  public AttributeDef[] getFilteredAttributeDefinitions(DCIteratorBinding iterator) {
    return getFilteredAttributeDefinitions(iterator.getAttributeDefs(), iterator);
  }

  public AttributeDef[] getFilteredAttributeDefinitions(AttributeDef[] attrDefs,
                                                        DCIteratorBinding iterator) {
    final LocaleContext localeContext =
      new DefLocaleContext(FacesContext.getCurrentInstance().getApplication().getDefaultLocale());
    String category = _form.getCategory();
    List<AttributeDef> filtered = new ArrayList<AttributeDef>();
    for (AttributeDef attrDef : attrDefs) {
      String categories = attrDef.getUIHelper().getHint(localeContext, DynamicForm.CATEGORY);
      if (JboUtil.isAttributeDisplayable(attrDef, localeContext) &&
          (category == null || category.length() == 0 || categories == null ||
           categories.length() == 0 || Arrays.asList(categories.split(",")).contains(category)))
        filtered.add(attrDef);
    }
    Collections.sort(filtered, new Comparator<AttributeDef>() {
      public int compare(AttributeDef first, AttributeDef second) {
        return Double.compare(fieldOrder(first, localeContext), fieldOrder(second, localeContext));
      }
    });
    return filtered.toArray(new AttributeDef[filtered.size()]);
  }

  private static double fieldOrder(AttributeDef attrDef, LocaleContext localeContext) {
    String order = attrDef.getUIHelper().getHint(localeContext, DynamicForm.FIELDORDER);
    return order == null? Double.MAX_VALUE : Double.parseDouble(order);
  }
}
