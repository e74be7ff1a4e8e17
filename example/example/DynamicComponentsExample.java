/*
 * Builds a mock JSF host, a sample employees view object whose attributes carry hints, and a
 * binding container that exposes the view object as "bindings". It then creates a dynamic form and
 * a dynamic table over the iterator and prints the components they generate. The calls in main
 * must keep their order. startHost supplies the FacesContext that every later step uses.
 * sampleBindings must put the container into the request before encodeBegin resolves the iterator
 * expression. stopHost releases the Trinidad request context that startHost made. The view
 * object's current row is state that the form and the printing share.
 */
package example;

import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.el.ArrayELResolver;
import javax.el.BeanELResolver;
import javax.el.CompositeELResolver;
import javax.el.ELContext;
import javax.el.ListELResolver;
import javax.el.MapELResolver;
import javax.faces.FactoryFinder;
import javax.faces.component.UIComponent;
import javax.faces.component.UISelectItems;
import javax.faces.context.FacesContext;
import javax.faces.render.RenderKitFactory;

import oracle.adf.model.binding.DCBindingContainer;
import oracle.adfinternal.view.faces.dynamic.DynamicForm;
import oracle.adfinternal.view.faces.dynamic.DynamicTable;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewObjectImpl;
import oracle.jbo.uicli.binding.JUIteratorBinding;

import org.apache.myfaces.test.config.ConfigParser;
import org.apache.myfaces.test.mock.MockApplication12;
import org.apache.myfaces.test.mock.MockRenderKit;
import org.apache.myfaces.test.mock.MockedJsfTestContainer;
import org.apache.myfaces.trinidad.component.UIXTable;
import org.apache.myfaces.trinidad.component.UIXValue;
import org.apache.myfaces.trinidad.context.RequestContext;
import org.apache.myfaces.trinidad.model.CollectionModel;
import org.apache.myfaces.trinidadinternal.context.RequestContextFactoryImpl;

/**
 * Runs the dynamic form and table on sample data. It plays the JSF host's
 * part with myfaces-test's mock container, the real EL implementation and
 * the faces-config files of Trinidad, of the library and of the stand-ins;
 * ADF's part is played by the stand-ins of stubs/.
 */
public class DynamicComponentsExample {
  /**
   * The same name registers the iterator binding in sampleBindings and forms the EL expression in
   * create, so both uses must keep this one value.
   */
  public static final String ITERATOR = "EmployeesIterator";

  public static void main(String[] args) throws Exception {
    MockedJsfTestContainer host = startHost();
    FacesContext context = host.getFacesContext();
    ViewObjectImpl employees = sampleEmployees();
    // The container must be in the request map before any encodeBegin, because the components
    // reach the view object only through #{bindings.EmployeesIterator}.
    sampleBindings(context, employees);

    // create adds the form to the view root, so the form has a parent and a view before it
    // encodes.
    DynamicForm form = create(context, DynamicForm.COMPONENT_TYPE, "empForm");
    form.encodeBegin(context);
    print("Form, first row", form.getChildren());
    // Moving the view object's current row between two encodings of the same form is what makes
    // the second listing show the following employee's values.
    employees.next();
    form.encodeBegin(context);
    print("Form, next row", form.getChildren());

    // create casts the new component to DynamicForm, so the component made for DynamicTable's type
    // must be a DynamicForm as well as a DynamicTable.
    DynamicTable dynamicTable = (DynamicTable)create(context, DynamicTable.COMPONENT_TYPE, "empTable");
    dynamicTable.encodeBegin(context);
    // The generated table is expected as the first child; if encodeBegin added no child, get(0)
    // throws IndexOutOfBoundsException.
    UIXTable table = (UIXTable)dynamicTable.getChildren().get(0);
    System.out.println("Table " + table.getId() + ", empty text \"" + table.getAttributes().get("emptyText") + "\"");
    for (UIComponent column : table.getChildren())
      System.out.println("  column " + column.getId() + ": " + column.getAttributes().get("headerText"));
    // each row of the collection model under the table's var, as the table's renderer does
    CollectionModel rows = (CollectionModel)table.getValue();
    // rows.getRowCount() is read again on each pass; a count of -1 or 0 prints no rows.
    for (int row = 0; row < rows.getRowCount(); row++) {
      // The row index must be set before getRowData, which returns the data of the row the index
      // currently selects.
      rows.setRowIndex(row);
      // Each column's value expression starts with the table's var, so the row data is put under
      // that name; the next pass overwrites it.
      context.getExternalContext().getRequestMap().put(table.getVar(), rows.getRowData());
      StringBuilder cells = new StringBuilder("  row " + row + ":");
      for (UIComponent column : table.getChildren())
        cells.append(" | ").append(text(((UIXValue)column.getChildren().get(0)).getValue()));
      System.out.println(cells);
    }
    stopHost(host);
  }

  /**
   * The JSF host: the mock container with real EL, the faces-config files of
   * Trinidad, of the library and of the stand-ins, and Trinidad's request
   * context.
   */
  public static MockedJsfTestContainer startHost() throws Exception {
    // setUpAll creates the mock FacesContext, application and external context that the rest of
    // this method configures.
    MockedJsfTestContainer host = new MockedJsfTestContainer();
    host.setUpAll();
    MockApplication12 application = (MockApplication12)host.getApplication();
    // The mock's own expression factory is replaced with the real EL implementation, so generated
    // expressions such as the "path > 0 ? path : default" form of
    // ComponentConfigurer.configureNumber are evaluated.
    application.setExpressionFactory(new com.sun.el.ExpressionFactoryImpl());
    application.setPropertyResolver(new QuietPropertyResolver());
    RenderKitFactory renderKits = (RenderKitFactory)FactoryFinder.getFactory(FactoryFinder.RENDER_KIT_FACTORY);
    // One empty mock render kit is registered under each of the three Trinidad render kit ids
    // before the configuration files are parsed.
    for (String renderKit : new String[] { "org.apache.myfaces.trinidad.core.desktop",
                                           "org.apache.myfaces.trinidad.core.pda",
                                           "org.apache.myfaces.trinidadinternal.core" })
      renderKits.addRenderKit(renderKit, new MockRenderKit());
    ClassLoader loader = Thread.currentThread().getContextClassLoader();
    // Every META-INF/faces-config.xml that the context class loader can see is collected, one per
    // jar or directory; Collections.list returns an ArrayList, so the add on the next line works.
    List<URL> configs = Collections.list(loader.getResources("META-INF/faces-config.xml"));
    configs.add(loader.getResource("META-INF/adf-stand-in.faces-config.xml"));
    // Parsing registers the components and other artifacts declared in these files with the
    // application.
    new ConfigParser().parse(configs.toArray(new URL[configs.size()]));
    // addSelectItems creates its child by UISelectItems.COMPONENT_TYPE, so that type must resolve
    // to a class here.
    application.addComponent(UISelectItems.COMPONENT_TYPE, UISelectItems.class.getName());
    // Trinidad's request context, which its filter makes for each request
    new RequestContextFactoryImpl().createContext(host.getExternalContext());
    return host;
  }

  public static void stopHost(MockedJsfTestContainer host) {
    // The release must come before tearDown, while the request context made in startHost is still
    // current on this thread.
    RequestContext.getCurrentInstance().release();
    host.tearDown();
  }

  /**
   * Employees: a number key, a text with a label and precision, a date, a
   * boolean, a static list, a hidden attribute and attributes with lists of
   * values (a list of values, a combo box list of values, a list box, and a
   * choice of several ids on which the list box depends).
   */
  public static ViewObjectImpl sampleEmployees() {
    // Departments are keyed by DeptId and supply the list values of DepartmentId and MentorDeptId.
    ViewObjectImpl departments =
      new ViewObjectImpl("example.DepartmentsView", new AttributeDefImpl("DeptId", Integer.class).setPrimaryKey(true),
                         new AttributeDefImpl("Name", String.class));
    departments.addRow(10, "Sales");
    departments.addRow(20, "Research");
    ViewObjectImpl skills =
      new ViewObjectImpl("example.SkillsView", new AttributeDefImpl("Code", String.class).setPrimaryKey(true),
                         new AttributeDefImpl("Title", String.class));
    skills.addRow("java", "Java");
    skills.addRow("sql", "SQL");
    skills.addRow("ux", "Design");

    // The FIELDORDER hints sort Name ("1") before EmployeeId ("2") in AttributeHelper. The other
    // attributes have no order, count as Double.MAX_VALUE, and follow in definition order because
    // Collections.sort is stable. With the form category "skills", HireDate and DepartmentId drop
    // out; Skills and the attributes without a category remain.
    ViewObjectImpl employees = new ViewObjectImpl("example.EmployeesView",
      new AttributeDefImpl("EmployeeId", Integer.class).setPrimaryKey(true).setUpdateable(false)
        .setHint("LABEL", "Number").setHint(DynamicForm.FIELDORDER, "2"),
      new AttributeDefImpl("Name", String.class).setPrecision(30).setHint("LABEL", "Full name")
        .setHint(DynamicForm.FIELDORDER, "1"),
      new AttributeDefImpl("HireDate", Date.class).setHint("LABEL", "Hired").setHint("FMT_FORMAT", "yyyy-MM-dd")
        .setHint(DynamicForm.CATEGORY, "employment"),
      new AttributeDefImpl("Manager", Boolean.class),
      new AttributeDefImpl("Status", String.class).setHint("STATIC_LIST", "Active,On leave"),
      new AttributeDefImpl("Password", String.class).setHint(DynamicForm.DISPLAYHINT, "Hide"),
      new AttributeDefImpl("DepartmentId", Integer.class).setListSource(departments, "DeptId", "Name")
        .setHint("CONTROLTYPE", "input_text_lov").setHint(DynamicForm.CATEGORY, "employment"),
      new AttributeDefImpl("MentorDeptId", Integer.class).setListSource(departments, "DeptId", "Name")
        .setHint("CONTROLTYPE", "combo_lov"),
      new AttributeDefImpl("Skills", String.class).setListSource(skills, "Code", "Title")
        .setHint("CONTROLTYPE", "delimited_ids_choice").setHint(DynamicForm.CATEGORY, "skills,employment"),
      new AttributeDefImpl("MainSkill", String.class).setListSource(skills, "Code", "Title")
        .setHint("CONTROLTYPE", "list").setDependencies("Skills"));
    // Values follow the attribute order: id, name, hire date, manager, status, password,
    // department, mentor department, skill codes joined by commas, main skill.
    employees.addRow(101, "Ada Lovelace", date(2019, 1, 15), true, "Active", "x1", 10, 20, "java,sql", "sql");
    employees.addRow(102, "Alan Turing", date(2020, 6, 1), false, "On leave", "x2", 20, 10, "java", "java");
    employees.addRow(103, "Grace Hopper", date(2021, 11, 30), false, "Active", "x3", 10, 10, "ux,sql", "ux");
    return employees;
  }

  /**
   * The page's binding container, with an iterator binding over the view
   * object, put in the request as "bindings".
   */
  public static DCBindingContainer sampleBindings(FacesContext context, ViewObjectImpl viewObject) {
    DCBindingContainer bindings = new DCBindingContainer("examplePageDef", "example.pageDefs.examplePageDef", null);
    // The new iterator binding is not kept; the form reaches it through the container under the
    // name ITERATOR.
    new JUIteratorBinding(bindings, ITERATOR, viewObject);
    // The request-scoped name "bindings" is what the first part of every #{bindings...} expression
    // resolves to.
    context.getExternalContext().getRequestMap().put("bindings", bindings);
    return bindings;
  }

  /**
   * Creates a dynamic component by type in the view, over the iterator.
   */
  public static DynamicForm create(FacesContext context, String type, String id) {
    DynamicForm form = (DynamicForm)context.getApplication().createComponent(type);
    form.setId(id);
    // The iterator is given as a plain string of the form that BindingUtil.isBindingExpression
    // accepts, not as a ValueExpression.
    form.setValue("#{bindings." + ITERATOR + "}");
    context.getViewRoot().getChildren().add(form);
    return form;
  }

  private static Date date(int year, int month, int day) {
    // GregorianCalendar counts months from zero, so month 1 is passed as 0, which is January.
    return new GregorianCalendar(year, month - 1, day).getTime();
  }

  private static void print(String title, List<UIComponent> items) {
    System.out.println(title + ":");
    for (UIComponent item : items)
      System.out.println("  " + item.getId() + " (" + item.getClass().getSimpleName() + ") " +
                         item.getAttributes().get("label") + " = " + text(((UIXValue)item).getValue()));
  }

  private static String text(Object value) {
    // A multi-selection value arrives as an int array; {0, 1} prints "indices [0, 1]". Any other
    // value goes through String.valueOf, so null prints "null".
    return value instanceof int[]? "indices " + Arrays.toString((int[])value) : String.valueOf(value);
  }

  /**
   * The standard EL resolvers as the application's property resolver, in
   * place of myfaces-test's, which prints each bean property it reads.
   */
  @SuppressWarnings("deprecation")
  private static class QuietPropertyResolver extends javax.faces.el.PropertyResolver {
    /**
     * The composite asks its resolvers in the order they were added and stops at the first that
     * marks the property resolved.
     */
    private final CompositeELResolver _resolver = new CompositeELResolver();

    QuietPropertyResolver() {
      // MapELResolver comes before BeanELResolver, so a Map base resolves by key rather than by
      // its bean getters; the bean resolver last takes any remaining object.
      _resolver.add(new MapELResolver());
      _resolver.add(new ListELResolver());
      _resolver.add(new ArrayELResolver());
      _resolver.add(new BeanELResolver());
    }

    /**
     * Every resolver call needs a FacesContext current on this thread.
     */
    private static ELContext el() {
      return FacesContext.getCurrentInstance().getELContext();
    }

    public Object getValue(Object base, Object property) {
      return _resolver.getValue(el(), base, property);
    }

    public Object getValue(Object base, int index) {
      // The int overloads box the index and delegate, and the list and array resolvers coerce it
      // back to an index.
      return getValue(base, (Object)index);
    }

    public void setValue(Object base, Object property, Object value) {
      _resolver.setValue(el(), base, property, value);
    }

    public void setValue(Object base, int index, Object value) {
      setValue(base, (Object)index, value);
    }

    public boolean isReadOnly(Object base, Object property) {
      return _resolver.isReadOnly(el(), base, property);
    }

    public boolean isReadOnly(Object base, int index) {
      return isReadOnly(base, (Object)index);
    }

    public Class getType(Object base, Object property) {
      return _resolver.getType(el(), base, property);
    }

    public Class getType(Object base, int index) {
      return getType(base, (Object)index);
    }
  }
}
