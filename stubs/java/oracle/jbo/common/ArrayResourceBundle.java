/*
 * Stand-in for Oracle ADF Business Components'
 * oracle.jbo.common.ArrayResourceBundle (not served): a resource bundle whose
 * entries are the elements of getContents(), found by their index.
 */
package oracle.jbo.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.ResourceBundle;

public abstract class ArrayResourceBundle extends ResourceBundle {
  protected abstract Object[] getContents();

  @Override
  protected Object handleGetObject(String key) {
    Object[] contents = getContents();
    try {
      int index = Integer.parseInt(key);
      return index >= 0 && index < contents.length ? contents[index] : null;
    } catch (NumberFormatException e) {
      return null;
    }
  }

  @Override
  public Enumeration<String> getKeys() {
    List<String> keys = new ArrayList<String>();
    for (int i = 0; i < getContents().length; i++)
      keys.add(Integer.toString(i));
    return Collections.enumeration(keys);
  }
}
