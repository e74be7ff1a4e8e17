/*
 * Collects the dynamic form's own tag attributes in a map keyed by attribute name, then copies
 * them into the component's FacesBean under the property keys from TagAttributes. The binds and
 * value setters check each other through verifyValue, so a tag cannot give both; each check only
 * sees the partner if it was set earlier. setProperties runs after the setters. It lets the
 * superclass apply the inherited attributes first and then writes every TagAttributes entry,
 * storing value expressions as bindings and anything else, null included, as a plain property.
 */
package oracle.adfinternal.view.faces.dynamic;

import java.util.HashMap;

import javax.el.ValueExpression;

import oracle.adfinternal.view.faces.unified.taglib.layout.UnifiedPanelFormLayoutTag;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.bean.PropertyKey;

/**
 * Tag for the {@link DynamicForm} component.
 */
public class DynamicFormTag extends UnifiedPanelFormLayoutTag
{
  /**
   * Keyed by the tag attribute name, e.g. "value" for ITERATOR and "binds" for BINDING, not by the
   * enum constant; attributes never set read back as null.
   */
  private HashMap<String, Object> tagAttributes = new HashMap<String, Object>();

  public String getComponentType()
  {
    return "oracle.adfinternal.view.faces.dynamic.DynamicForm";
  }

  public String getRendererType()
  {
    return "oracle.adf.rich.FormLayout";
  }

  public void setBinds(Object binds)
  {
    // Checked against a value already stored; if value comes after binds, the same check runs in
    // setValue instead.
    verifyValue(getAttribute(TagAttributes.ITERATOR), binds);
    setAttribute(TagAttributes.BINDING, binds);
  }

  public Object getBinds()
  {
    return getAttribute(TagAttributes.BINDING);
  }

  public String getCategory()
  {
    return (String)getAttribute(TagAttributes.CATEGORY);
  }

  public void setCategory(String category)
  {
    setAttribute(TagAttributes.CATEGORY, category);
  }

  public void setEditable(Object editable)
  {
    setAttribute(TagAttributes.EDITABLE, editable);
  }

  public Object isEditable()
  {
    return getAttribute(TagAttributes.EDITABLE);
  }

  public void setForceRefresh(Object forceRefresh)
  {
    setAttribute(TagAttributes.FORCE_REFRESH, forceRefresh);
  }

  public Object getForceRefresh()
  {
    return getAttribute(TagAttributes.FORCE_REFRESH);
  }

  public void setValue(Object value)
  {
    verifyValue(value, getAttribute(TagAttributes.BINDING));
    setAttribute(TagAttributes.ITERATOR, value);
  }

  public Object getValue()
  {
    return getAttribute(TagAttributes.ITERATOR);
  }

  /**
   * @see org.apache.myfaces.trinidad.webapp.UIComponentTag#setProperties
   */
  @Override
  protected void setProperties(FacesBean bean)
  {
    super.setProperties(bean);

    for (TagAttributes attribute : TagAttributes.values())
    {
      PropertyKey key = attribute.getPropertyKey();
      Object value = tagAttributes.get(attribute.getTagAttribute());
      // Expressions go through setProperty so the bean keeps them as bindings; attributes the tag
      // never set reach bean.setProperty as null.
      if (value instanceof ValueExpression)
        setProperty(bean, key, (ValueExpression)value);
      else
        bean.setProperty(key, value);
    }
  }

  /*
   * Simple sanity check.
   */
  private void verifyValue(Object value, Object binds)
  {
    // Empty strings count as unset, so binds="" together with a non-empty value passes, while two
    // non-empty values throw.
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
}
