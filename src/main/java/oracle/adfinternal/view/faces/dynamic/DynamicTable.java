/*
 * Builds a single table child for a dynamic table from the current iterator binding, reusing
 * DynamicForm with one table factory that is looked up as "DCTree". doCreateChildren rebuilds that
 * child only when the iterator's view definition name differs from the one cached in the bean. It
 * then sets the factory's read-only flag and row variable and copies the dynamic component's own
 * properties onto the new table without overriding what the factory set. visitTree creates the
 * tree control binding before every visit.
 */
package oracle.adfinternal.view.faces.dynamic;

import java.util.List;
import java.util.Set;
import java.util.logging.Level;

import javax.el.ValueExpression;
import javax.faces.component.visit.VisitCallback;
import javax.faces.component.visit.VisitContext;
import javax.faces.context.FacesContext;

import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.binding.DCIteratorBinding;
import oracle.adf.view.rich.component.rich.data.RichTable;
import oracle.adf.view.rich.context.AdfFacesContext;
import oracle.adfinternal.view.faces.dynamic.factories.TableFactory;
import oracle.jbo.uicli.binding.JUIteratorBinding;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.bean.PropertyKey;
import org.apache.myfaces.trinidad.component.UIXComponent;

/**
 * Table version of DynamicForm.
 *
 */
public class DynamicTable extends DynamicForm
{
  public static final FacesBean.Type TYPE;

  static
  {
    TYPE = new FacesBean.Type(RichTable.TYPE);
    TYPE.lockAndRegister("oracle.adf.Table", "oracle.adf.rich.Table");
  }

  public static final String COMPONENT_TYPE = "oracle.adfinternal.view.faces.dynamic.DynamicTable";

  /**
   * Per-instance key naming the bean property where isRefreshRequired caches the view definition
   * name of the last build.
   */
  private PropertyKey CACHED_VIEW_DEF_KEY = PropertyKey.createPropertyKey("ViewDefNameForTable");

  public DynamicTable()
  {
    super(true);
  }

  protected FacesBean.Type getBeanType()
  {
    return TYPE;
  }

  @Override
  protected void populateFactories()
  {
    addFactory(new TableFactory());
  }

  /**
   * @see DynamicForm#doCreateChildren 
   */
  @Override
  protected void doCreateChildren(FacesContext context, JUIteratorBinding iterator,
                                  DCBindingContainer container)
  {
    if (context == null)
      context = FacesContext.getCurrentInstance();
    List children = getChildren();

    // Generate the children only if the source view definition is different.
    if (!isRefreshRequired(iterator))
      return;

    // Reached only when the view definition changed or nothing was cached; the old table is
    // dropped before a null iterator or missing factory returns, leaving no children.
    children.clear();

    if (iterator == null)
      return;

    DynamicComponentFactory factory = factories.get("DCTree");
    if (factory == null)
      return;

    // The table is read-only exactly when getEditPermission is false, e.g. a user without edit
    // permission gets a read-only table.
    factory.initialize(context, this, iterator, null);
    // delegate the readonly determination to the table
    ((TableFactory)factory).setReadOnly(!getEditPermission(context));

    // additional handling of the 'var' attribute
    String var = (String)getFacesBean().getProperty(RichTable.VAR_KEY);
    // A missing or empty var becomes "row" and is written back to the bean, so getBindingPrefix
    // returns "row" afterwards as well.
    if (var == null || var.length() == 0)
    {
      // default the 'var' attribute to "row"
      var = "row";
      getFacesBean().setProperty(RichTable.VAR_KEY, var);
    }
    ((TableFactory)factory).setVarName(var);

    // If this returns null the table stays childless, yet the new view definition name is already
    // cached, so the next call with the same iterator returns early.
    UIXComponent component = factory.create();
    if (component != null)
    {
      addProperties(component.getFacesBean(), getFacesBean());
      children.add(component);
    }
  }

  private void addProperties(FacesBean tableBean, FacesBean dynamicBean)
  {
    // Plain values and expression bindings are copied in two passes; the empty text then falls
    // back to "No data" only if the table bean holds no raw value for it.
    addProperties(tableBean, dynamicBean, dynamicBean.keySet());
    addProperties(tableBean, dynamicBean, dynamicBean.bindingKeySet());

    addProperty(tableBean, RichTable.EMPTY_TEXT_KEY, "No data");
  }

  private void addProperties(FacesBean tableBean, FacesBean dynamicBean, Set<PropertyKey> keys)
  {
    for (PropertyKey key : keys)
    {
      // do not copy @Dynamic attributes into the Table Facesbean.
      if (key.getName().startsWith(TagAttributes.PROPERTY_KEY_PREFIX))
        continue;

      // do not copy lists
      if (key.isList())
        continue;

      // do not override explicitly set properties
      if (tableBean.getRawProperty(key) != null)
        continue;

      Object value = dynamicBean.getRawProperty(key);
      setProperty(tableBean, key, value);
    }
  }

  private void addProperty(FacesBean tableBean, PropertyKey key, Object value)
  {
    if (tableBean.getRawProperty(key) == null)
      setProperty(tableBean, key, value);
  }

  private void setProperty(FacesBean tableBean, PropertyKey key, Object value)
  {
    // Expressions are stored as bindings rather than literal values; every copied key is logged at
    // FINEST.
    if (value instanceof ValueExpression)
      tableBean.setValueExpression(key, (ValueExpression)value);
    else
      tableBean.setProperty(key, value);
    logger.log(Level.FINEST, key.getName() + ": " + value);
  }

  @Override
  public String getBindingPrefix()
  {
    // Child bindings are prefixed with the row variable, "row" by default once doCreateChildren
    // has run; before that this can return null.
    return (String)getFacesBean().getProperty(RichTable.VAR_KEY);
  }
  
  @Override
  public boolean configureUsingBindingName()
  {
    return false;
  }

  @Override
  protected void addPartialTarget(AdfFacesContext adfContext)
  {
    // Intentionally empty: the dynamic table is not added as a partial target.
  }
  
  @Override
  public boolean visitTree(VisitContext visitContext, VisitCallback visitCallback)
  {
    // Initialize the factory and create the tree control binding before visiting.
    FacesContext context = FacesContext.getCurrentInstance();
    // Runs on every visit regardless of isRefreshRequired, so the control binding is created even
    // when the children were not rebuilt.
    DCIteratorBinding iterator = getIterator(context);
    if (iterator != null)
    {
      // The binding name is the iterator name plus "Tree", e.g. "EmpIterator" gives
      // "EmpIteratorTree".
      String bindingName = iterator.getName() + "Tree";
      DynamicComponentFactory factory = factories.get("DCTree");
      if (factory != null)
      {
        factory.initialize(context, this, iterator, null);
        factory.createControlBinding(bindingName);
      }
    }
    return super.visitTree(visitContext, visitCallback);
  }

  /*
   * Refresh is only needed if the view definition name of the iterator
   * differs from the cached one.
   */
  private boolean isRefreshRequired(DCIteratorBinding iter)
  {
    // Example: cached "A" and current "A" give false; cached null on the first call, or "B", give
    // true. The current name is stored each time, so the cache follows the last iterator seen,
    // while a null iterator leaves it untouched and forces a rebuild.
    boolean isRefreshRequired = true;
    if (getFacesBean() != null && iter != null)
    {
      String cachedViewDefName = (String)getFacesBean().getProperty(CACHED_VIEW_DEF_KEY);
      String currentViewDefName = getViewDefName(iter);
      if (cachedViewDefName != null && cachedViewDefName.equals(currentViewDefName))
        isRefreshRequired = false;
      getFacesBean().setProperty(CACHED_VIEW_DEF_KEY, currentViewDefName);
    }
    return isRefreshRequired;
  }
}
