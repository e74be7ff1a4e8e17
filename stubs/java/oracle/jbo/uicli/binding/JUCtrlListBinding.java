/*
 * Stand-in for Oracle ADF Model's oracle.jbo.uicli.binding.JUCtrlListBinding
 * (not served): the binding of an attribute with a list of values, either
 * static values or the rows of the attribute's list view object.
 */
package oracle.jbo.uicli.binding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.faces.model.SelectItem;

import oracle.adf.model.binding.DCIteratorBinding;
import oracle.jbo.AttributeDef;
import oracle.jbo.LocaleContext;
import oracle.jbo.Row;
import oracle.jbo.server.AttributeDefImpl;

import org.apache.myfaces.trinidad.model.CollectionModel;
import org.apache.myfaces.trinidad.model.ModelUtils;

public class JUCtrlListBinding extends JUCtrlAttrsBinding {
  private final Object[] mStaticValues;

  /** staticValues: the values of a static list, or null for the attribute's list view object. */
  public JUCtrlListBinding(Row row, AttributeDef attrDef, Object[] staticValues) {
    super(row, attrDef);
    mStaticValues = staticValues;
  }

  public List<SelectItem> getItems() {
    List<SelectItem> items = new ArrayList<SelectItem>();
    AttributeDefImpl list = (AttributeDefImpl)mAttrDef;
    if (mStaticValues != null) {
      for (Object value : mStaticValues)
        items.add(new SelectItem(value, value.toString()));
    } else if (list.getListViewObject() != null) {
      for (Row row : list.getListViewObject().getAllRowsInRange()) {
        StringBuilder label = new StringBuilder();
        for (String name : list.getListDisplayAttrNames())
          label.append(label.length() > 0 ? " " : "").append(row.getAttribute(name));
        items.add(new SelectItem(row.getAttribute(list.getListAttrName()), label.toString()));
      }
    }
    return items;
  }

  /** The indices of the items whose values the attribute holds, as comma delimited ids. */
  public int[] getSelectionIndices() {
    Object value = getInputValue();
    List<String> ids = Arrays.asList(value == null ? new String[0] : value.toString().split(","));
    List<SelectItem> items = getItems();
    List<Integer> indices = new ArrayList<Integer>();
    for (int i = 0; i < items.size(); i++) {
      if (ids.contains(String.valueOf(items.get(i).getValue())))
        indices.add(i);
    }
    int[] result = new int[indices.size()];
    for (int i = 0; i < result.length; i++)
      result[i] = indices.get(i);
    return result;
  }

  /** The model of a list of values popup: its items as a collection. */
  public CollectionModel getListOfValuesModel() {
    return ModelUtils.toCollectionModel(getItems());
  }

  public Object getHint(String attrName, LocaleContext locale, String hintName) {
    return mRow.getStructureDef().findAttributeDef(attrName).getUIHelper().getHint(locale, hintName);
  }

  public DCIteratorBinding getListIterBinding() {
    return new JUIteratorBinding(null, getName() + "List", ((AttributeDefImpl)mAttrDef).getListViewObject());
  }

  public String[] getListDisplayAttrNames() {
    return ((AttributeDefImpl)mAttrDef).getListDisplayAttrNames();
  }
}
