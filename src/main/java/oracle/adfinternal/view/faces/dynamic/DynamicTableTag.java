/*
 * Collects dynamic-table tag attributes in a map and copies them into the table's FacesBean under
 * the TagAttributes property keys. There is no value setter: the iterator is taken from the
 * table's own value expression in setProperties, after the superclass has stored it, and only then
 * checked against binds. setBinds also checks at once, but value is only put in the map inside
 * setProperties, so that later check is the one that sees both.
 */
package oracle.adfinternal.view.faces.dynamic;

import java.util.HashMap;

import javax.el.ValueExpression;

import oracle.adf.view.rich.component.rich.data.RichTable;
import oracle.adfinternal.view.faces.unified.taglib.data.UnifiedTableTag;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.bean.PropertyKey;

/**
 * Tag for the {@link DynamicTable} component.
 *
 */
public class DynamicTableTag extends UnifiedTableTag
{
  private HashMap<String, Object> tagAttributes = new HashMap<String, Object>();

  public String getComponentType()
  {
    return DynamicTable.COMPONENT_TYPE;
  }

  public final void setBinds(Object binds)
  {
    verifyValue(getValue(), binds);
    setAttribute(TagAttributes.BINDING, binds);
  }

  public final Object getBinds()
  {
    return getAttribute(TagAttributes.BINDING);
  }

  public final String getCategory()
  {
    return (String)getAttribute(TagAttributes.CATEGORY);
  }

  public final void setCategory(String category)
  {
    setAttribute(TagAttributes.CATEGORY, category);
  }

  public final void setEditable(Object editable)
  {
    setAttribute(TagAttributes.EDITABLE, editable);
  }

  public final Object isEditable()
  {
    return getAttribute(TagAttributes.EDITABLE);
  }

  public final ValueExpression getValue()
  {
    // The map only receives a ValueExpression or null for ITERATOR, both from setProperties, so
    // the cast holds.
    return (ValueExpression)getAttribute(TagAttributes.ITERATOR);
  }

  private void verifyValue(Object value, Object binds)
  {
    if (value != null && value.toString().length() > 0 && binds != null &&
        binds.toString().length() > 0)
      throw new IllegalArgumentException("'binds' and 'value' are mutually exclusive.");
  }

  private void setAttribute(TagAttributes attribute, Object value)
  {
    tagAttributes.put(attribute.getTagAttribute(), value);
  }

  private Object getAttribute(TagAttributes attribute)
  {
    return tagAttributes.get(attribute.getTagAttribute());
  }

  @Override
  protected void setProperties(FacesBean bean)
  {
    super.setProperties(bean);

    // the iterator is taken from the table's value expression
    setAttribute(TagAttributes.ITERATOR, bean.getValueExpression(RichTable.VALUE_KEY));
    // Throws IllegalArgumentException when both the table value and binds are non-empty.
    verifyValue(getValue(), getBinds());

    for (TagAttributes attribute : TagAttributes.values())
    {
      PropertyKey key = attribute.getPropertyKey();
      Object value = tagAttributes.get(attribute.getTagAttribute());
      // FORCE_REFRESH has no setter in this tag, so its key is always written as null.
      if (value instanceof ValueExpression)
        setProperty(bean, key, (ValueExpression)value);
      else
        bean.setProperty(key, value);
    }
  }
}
