/*
 * Tests that the form and table tags copy their attributes onto the components' FacesBean under
 * the TagAttributes keys, and that both tags refuse a binds together with a value: the form tag at
 * setBinds, the table tag only when it sets its properties.
 */
package oracle.adfinternal.view.faces.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import javax.el.ValueExpression;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.junit.Test;

public class DynamicTagsTest extends DynamicTestBase {
  @Test
  public void formTagPutsItsAttributesUnderTheDynamicKeys() {
    DynamicFormTag tag = new DynamicFormTag();
    ValueExpression value = expression("#{bindings.EmployeesIterator}");
    ValueExpression editable = expression("#{false}");
    tag.setValue(value);
    tag.setCategory("skills");
    tag.setEditable(editable);
    FacesBean bean = new DynamicForm().getFacesBean();
    tag.setProperties(bean);

    // The value expression is stored raw under the ITERATOR key, the same object the tag was
    // given.
    assertSame(value, bean.getRawProperty(TagAttributes.ITERATOR.getPropertyKey()));
    assertEquals("skills", bean.getRawProperty(TagAttributes.CATEGORY.getPropertyKey()));
    assertSame(editable, bean.getRawProperty(TagAttributes.EDITABLE.getPropertyKey()));
  }

  @Test
  public void bothTagsRefuseBindsWithValue() {
    DynamicFormTag formTag = new DynamicFormTag();
    formTag.setValue(expression("#{bindings.EmployeesIterator}"));
    try {
      formTag.setBinds(expression("#{bindings.EmpTree}"));
      fail("form tag took binds and value");
    } catch (IllegalArgumentException expected) {
    }

    DynamicTableTag tableTag = new DynamicTableTag();
    tableTag.setValue(expression("#{bindings.EmployeesIterator}"));
    // Unlike the form tag, the table tag accepts binds here and fails only in setProperties.
    tableTag.setBinds(expression("#{bindings.EmpTree}"));
    try {
      tableTag.setProperties(new DynamicTable().getFacesBean());
      fail("table tag took binds and value");
    } catch (IllegalArgumentException expected) {
    }
  }

  private ValueExpression expression(String expression) {
    return ComponentConfigurer.createValueExpression(context, expression, Object.class);
  }
}
