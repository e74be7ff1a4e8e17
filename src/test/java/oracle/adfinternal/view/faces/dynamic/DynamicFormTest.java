/*
 * Tests of the dynamic form, each run over the fresh sample employees and bindings that
 * DynamicTestBase sets up. A test creates a form with id "f" and may set its category, value,
 * binds, editable or force-refresh property. It then calls encodeBegin and checks the items' ids,
 * kinds, values and read-only state. Several tests move the current row or record a client event,
 * call encodeBegin again, and use assertSame or assertNotSame to tell items that were kept from
 * items that were recreated.
 */
package oracle.adfinternal.view.faces.dynamic;

import static example.DynamicComponentsExample.ITERATOR;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.event.ValueChangeEvent;
import javax.faces.event.ValueChangeListener;

import example.DynamicComponentsExample;

import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.view.rich.component.rich.input.RichInputDate;
import oracle.adf.view.rich.component.rich.input.RichSelectOneChoice;
import oracle.jbo.AttributeDef;
import oracle.jbo.Key;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewObjectImpl;
import oracle.jbo.uicli.binding.JUCtrlHierBinding;
import oracle.jbo.uicli.binding.JUCtrlHierDef;
import oracle.jbo.uicli.binding.JUIteratorBinding;

import org.apache.myfaces.trinidad.component.UIXEditableValue;
import org.apache.myfaces.trinidad.component.core.input.CoreInputText;
import org.apache.myfaces.trinidad.component.core.input.CoreSelectBooleanCheckbox;
import org.junit.Test;

public class DynamicFormTest extends DynamicTestBase {
  /**
   * Every item id, in the order the form is expected to show the sample attributes when no
   * category is set; AttributeHelper sorts by the FIELDORDER hint and puts attributes without one
   * last.
   */
  private static final String[] ALL = {
    "f_Name", "f_EmployeeId", "f_HireDate", "f_Manager", "f_Status", "f_DepartmentId",
    "f_MentorDeptId", "f_Skills", "f_MainSkill" };

  @Test
  public void formShowsTheCurrentRowsDisplayableAttributesInFieldOrder() throws Exception {
    DynamicForm form = encode(DynamicForm.COMPONENT_TYPE, "f");

    // The form has exactly these children, in this order, so each displayable attribute gets one
    // item.
    assertEquals(Arrays.asList(ALL), ids(form));
    UIXEditableValue name = item(form, "Name");
    assertTrue(name instanceof CoreInputText);
    assertEquals("Ada Lovelace", name.getValue());
    assertEquals("Full name", name.getAttributes().get("label"));
    // readOnly is bound to the negation of the binding's updateable property
    // (BaseDynamicComponentFactory.configureComponent), so Name is updateable here and EmployeeId,
    // checked next, is not.
    assertEquals(false, name.getAttributes().get("readOnly"));
    assertEquals(true, item(form, "EmployeeId").getAttributes().get("readOnly"));
    assertTrue(item(form, "HireDate") instanceof RichInputDate);
    assertTrue(item(form, "Manager") instanceof CoreSelectBooleanCheckbox);
    assertTrue(item(form, "Status") instanceof RichSelectOneChoice);
  }

  @Test
  public void categoryKeepsAttributesWithoutOneOrWithTheFormsCategory() throws Exception {
    DynamicForm form = DynamicComponentsExample.create(context, DynamicForm.COMPONENT_TYPE, "f");
    // AttributeHelper keeps an attribute that has no CATEGORY hint or whose comma-separated hint
    // lists the form's category; HireDate and DepartmentId drop out, so their hints do not list
    // "skills".
    form.setCategory("skills");
    form.encodeBegin(context);
    assertEquals(Arrays.asList("f_Name", "f_EmployeeId", "f_Manager", "f_Status", "f_MentorDeptId",
                               "f_Skills", "f_MainSkill"), ids(form));

    form.setCategory("employment");
    // encodeBegin rebuilds the items under the new category; all nine come back, so every hinted
    // attribute lists "employment".
    form.encodeBegin(context);
    assertEquals(Arrays.asList(ALL), ids(form));
  }

  @Test
  public void formOverATreeBindingShowsTheTreesAttributes() throws Exception {
    // A tree binding over the same iterator that exposes only Status and Name, in that order,
    // registered under the name the binds expression below uses.
    JUCtrlHierBinding tree =
      (JUCtrlHierBinding)new JUCtrlHierDef("EmpTree", null, null, ITERATOR, null, null).createControlBinding(bindings);
    tree.setAttributes(new AttributeDef[] { employees.findAttributeDef("Status"), employees.findAttributeDef("Name") });
    bindings.addControlBinding("EmpTree", tree);
    DynamicForm form = DynamicComponentsExample.create(context, DynamicForm.COMPONENT_TYPE, "f");
    // Clearing the value leaves binds as the form's only source of attributes.
    form.setValue(null);
    form.setBinds("#{bindings.EmpTree}");
    form.encodeBegin(context);

    // The items follow the tree's attribute order (Status before Name), not the field order.
    assertEquals(Arrays.asList("f_Status", "f_Name"), ids(form));
    assertEquals("Active", item(form, "Status").getValue());
  }

  @Test
  public void formWithNeitherIteratorNorTreeHasNoItems() throws Exception {
    DynamicForm form = DynamicComponentsExample.create(context, DynamicForm.COMPONENT_TYPE, "f");
    // With no value and no binds the form has nothing to show, and encodeBegin adds no children.
    form.setValue(null);
    form.encodeBegin(context);
    assertEquals(0, form.getChildCount());
  }

  @Test
  public void notEditableMakesEveryItemReadOnly() throws Exception {
    DynamicForm form = DynamicComponentsExample.create(context, DynamicForm.COMPONENT_TYPE, "f");
    // An expression that evaluates to false; without edit permission configureComponent puts a
    // literal readOnly true on each item instead of binding it.
    form.setEditable("#{1 > 2}");
    form.encodeBegin(context);
    for (UIComponent item : form.getChildren())
      assertEquals(item.getId(), true, item.getAttributes().get("readOnly"));
  }

  @Test
  public void newRowRecreatesTheItemsOverThatRowsBindingsAndReleasesTheOldOnes() throws Exception {
    DynamicForm form = encode(DynamicForm.COMPONENT_TYPE, "f");
    UIComponent name = item(form, "Name");
    List<Key> firstRow = Arrays.asList(employees.getCurrentRow().getKey());
    JUCtrlHierBinding tree = null;
    // Keeps the last tree binding in the container, the one the form works through.
    for (Object binding : bindings.values())
      tree = binding instanceof JUCtrlHierBinding? (JUCtrlHierBinding)binding : tree;
    // The first row's row bindings, held so the test can check later that they are replaced.
    DCBindingContainer firstBindings = tree.findNodeByKeyPath(firstRow).getBindings();
    employees.next();
    form.encodeBegin(context);

    // Moving to another row makes encodeBegin recreate the items over that row's bindings.
    assertNotSame(name, item(form, "Name"));
    assertEquals("Alan Turing", item(form, "Name").getValue());
    // The first row's node no longer holds the same bindings object, so its old row bindings were
    // let go.
    assertNotSame(firstBindings, tree.findNodeByKeyPath(firstRow).getBindings());
  }

  @Test
  public void clientEventForAnItemKeepsTheItemsUnlessForcedToRefresh() throws Exception {
    DynamicForm form = encode(DynamicForm.COMPONENT_TYPE, "f");
    UIComponent name = item(form, "Name");
    // A value-change event from one of the form's own items does not make encodeBegin rebuild the
    // items.
    clientEvent("f_Name", "valueChange");
    form.encodeBegin(context);
    assertSame(name, item(form, "Name"));

    // forceRefresh overrides that, and the items are recreated even for the same event.
    form.setForceRefresh("#{true}");
    form.encodeBegin(context);
    assertNotSame(name, item(form, "Name"));
  }

  @Test
  public void popupEventKeepsTheItemsThatAnotherEventRecreates() throws Exception {
    DynamicForm form = encode(DynamicForm.COMPONENT_TYPE, "f");
    UIComponent name = item(form, "Name");
    employees.next();
    // An action event from a component outside the form, after a row change, lets the items be
    // recreated.
    clientEvent("other", "action");
    form.encodeBegin(context);
    assertNotSame(name, item(form, "Name"));

    name = item(form, "Name");
    employees.next();
    // A fetch event from the popup keeps the items even though the current row moved again.
    clientEvent("lov::pop", "fetch");
    form.encodeBegin(context);
    assertSame(name, item(form, "Name"));
  }

  @Test
  public void changedViewDefinitionShowsTheNewViewObject() throws Exception {
    DynamicForm form = encode(DynamicForm.COMPONENT_TYPE, "f");
    ViewObjectImpl codes = new ViewObjectImpl("example.CodesView", new AttributeDefImpl("Code", String.class).setPrimaryKey(true));
    codes.addRow("A1");
    // A new iterator binding with the same name in the same container; the test relies on it
    // taking the old binding's place, so the form now sees a view object with the single attribute
    // Code.
    new JUIteratorBinding(bindings, ITERATOR, codes);
    form.encodeBegin(context);

    assertEquals(Arrays.asList("f_Code"), ids(form));
    assertEquals("A1", item(form, "Code").getValue());
  }

  @Test
  public void valueChangeOfAnAttributeRendersTheItemsDependingOnIt() throws Exception {
    // Marks the request as a partial Ajax request, so the partial view context records render ids.
    host.getRequest().addHeader("Faces-Request", "partial/ajax");
    DynamicForm form = encode(DynamicForm.COMPONENT_TYPE, "f");
    UIXEditableValue skills = item(form, "Skills");
    // MainSkill listens to nothing itself; the listener that renders it sits on Skills.
    assertEquals(0, item(form, "MainSkill").getValueChangeListeners().length);

    // Fires Skills' listeners directly with an old value of "java" and a new value of "sql", as a
    // value change in the page would.
    for (ValueChangeListener listener : skills.getValueChangeListeners())
      listener.processValueChange(new ValueChangeEvent(skills, "java", "sql"));
    // Both the form and the item that depends on Skills are added for partial rendering.
    assertEquals(Arrays.asList("f", "f_MainSkill"), context.getPartialViewContext().getRenderIds());
  }
}
