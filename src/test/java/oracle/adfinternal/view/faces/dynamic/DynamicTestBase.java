/*
 * Test base that, before each test, starts the example's JSF host and builds sample employees and
 * page bindings over them, then stops the host afterwards. Helpers encode a form, find an item by
 * attribute name, list child ids, read a select item's labels and record a client event for the
 * current request.
 */
package oracle.adfinternal.view.faces.dynamic;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;

import example.DynamicComponentsExample;

import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.view.rich.render.ClientEvent;
import oracle.jbo.server.ViewObjectImpl;

import org.apache.myfaces.test.mock.MockedJsfTestContainer;
import org.apache.myfaces.trinidad.component.UIXEditableValue;
import org.junit.After;
import org.junit.Before;

/**
 * The example's host and sample employees, for each test.
 */
public abstract class DynamicTestBase {
  protected MockedJsfTestContainer host;
  protected FacesContext context;
  protected ViewObjectImpl employees;
  /**
   * Tests assign a fresh container here to act as the bindings of a new request.
   */
  protected DCBindingContainer bindings;

  @Before
  public void setUp() throws Exception {
    host = DynamicComponentsExample.startHost();
    context = host.getFacesContext();
    employees = DynamicComponentsExample.sampleEmployees();
    bindings = DynamicComponentsExample.sampleBindings(context, employees);
  }

  @After
  public void tearDown() {
    DynamicComponentsExample.stopHost(host);
  }

  /**
   * Creates the component with the given id and runs encodeBegin once, which builds its items.
   */
  protected DynamicForm encode(String type, String id) throws IOException {
    DynamicForm form = DynamicComponentsExample.create(context, type, id);
    form.encodeBegin(context);
    return form;
  }

  protected static UIXEditableValue item(DynamicForm form, String attrName) {
    // Item ids are the form's id, an underscore and the attribute name, as in "f_Name".
    return (UIXEditableValue)form.findComponent(form.getId() + "_" + attrName);
  }

  protected static List<String> ids(UIComponent parent) {
    List<String> ids = new ArrayList<String>();
    for (UIComponent child : parent.getChildren())
      ids.add(child.getId());
    return ids;
  }

  /** The labels of a select item's items. */
  protected static List<String> labels(UIXEditableValue item) {
    List<String> labels = new ArrayList<String>();
    // Reads the list of SelectItem values from the item's first child.
    for (Object selectItem : (List<?>)item.getChildren().get(0).getAttributes().get("value"))
      labels.add(((SelectItem)selectItem).getLabel());
    return labels;
  }

  /** A client event of this request, as ADF Faces keeps it. */
  protected void clientEvent(String clientId, String type) {
    // Replaces the request's client events with a map from clientId to a map from type to one
    // event with no parameters.
    host.getRequest().setAttribute("oracle.adfinternal.view.faces.event.rich.ClientEvents",
      new java.util.HashMap<String, Object>(Collections.singletonMap(clientId,
        new java.util.HashMap<String, Object>(Collections.singletonMap(type,
          new ClientEvent(type, Collections.<String, Object>emptyMap()))))));
  }
}
