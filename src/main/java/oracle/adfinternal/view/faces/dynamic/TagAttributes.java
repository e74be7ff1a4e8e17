/*
 * Pairs each dynamic-component tag attribute name with a property key named "_dyn_" plus that
 * name, e.g. ITERATOR maps "value" to "_dyn_value". The tag classes store attributes by name and
 * write them to the bean by key, and DynamicTable skips keys with this prefix when copying
 * properties.
 */
package oracle.adfinternal.view.faces.dynamic;

import org.apache.myfaces.trinidad.bean.PropertyKey;

/**
 * Tag attributes of the dynamic components and their property keys.
 *
 */
public enum TagAttributes
{
  CATEGORY("category"),
  ITERATOR("value"),
  EDITABLE("editable"),
  BINDING("binds"),
  FORCE_REFRESH("forceRefresh");

  public static final String PROPERTY_KEY_PREFIX = "_dyn_";

  private String tagAttribute;
  private PropertyKey propertyKey;

  private TagAttributes(String tag)
  {
    tagAttribute = tag;
    propertyKey = PropertyKey.createPropertyKey(PROPERTY_KEY_PREFIX + tag);
  }

  public String getTagAttribute()
  {
    return tagAttribute;
  }

  public PropertyKey getPropertyKey()
  {
    return propertyKey;
  }
}
