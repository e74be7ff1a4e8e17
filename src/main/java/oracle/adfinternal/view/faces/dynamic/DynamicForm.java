package oracle.adfinternal.view.faces.dynamic;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.el.ValueExpression;
import javax.faces.FacesException;
import javax.faces.component.ContextCallback;
import javax.faces.component.UIComponent;
import javax.faces.component.visit.VisitCallback;
import javax.faces.component.visit.VisitContext;
import javax.faces.context.FacesContext;
import javax.faces.event.ValueChangeEvent;
import javax.faces.event.ValueChangeListener;
import javax.servlet.ServletRequest;

import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.binding.DCControlBinding;
import oracle.adf.model.binding.DCIteratorBinding;
import oracle.adf.view.rich.component.rich.layout.RichPanelFormLayout;
import oracle.adf.view.rich.context.AdfFacesContext;
import oracle.adf.view.rich.render.ClientEvent;
import oracle.adfinternal.view.faces.dynamic.factories.CheckboxInputFactory;
import oracle.adfinternal.view.faces.dynamic.factories.ComboBoxFactory;
import oracle.adfinternal.view.faces.dynamic.factories.DateInputTextFactory;
import oracle.adfinternal.view.faces.dynamic.factories.EnumListChoiceFactory;
import oracle.adfinternal.view.faces.dynamic.factories.InputTextFactory;
import oracle.adfinternal.view.faces.dynamic.factories.ListOfValuesFactory;
import oracle.adfinternal.view.faces.dynamic.factories.TableFactory;
import oracle.adfinternal.view.faces.event.rich.ClientEventUtils;
import oracle.jbo.AttributeDef;
import oracle.jbo.Key;
import oracle.jbo.LocaleContext;
import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ViewObject;
import oracle.jbo.common.DefLocaleContext;
import oracle.jbo.common.JboNameUtil;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.uicli.binding.JUCtrlHierBinding;
import oracle.jbo.uicli.binding.JUCtrlHierDef;
import oracle.jbo.uicli.binding.JUCtrlHierNodeBinding;
import oracle.jbo.uicli.binding.JUCtrlHierTypeBinding;
import oracle.jbo.uicli.binding.JUIteratorBinding;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.bean.PropertyKey;
import org.apache.myfaces.trinidad.component.UIXComponent;
import org.apache.myfaces.trinidad.component.UIXEditableValue;

/**
 * Dynamic form control. This accepts an Iterator binding expression and
 * exposes the attributes of the Iterator's View Object as separate
 * form items/rows.
 * <p>
 * The control dispatches to one of a number of mini-factories depending
 * on the type of the attribute.
 * <p>
 * Category filtering
 * -------------------
 * The DynamicForm will respect the category property on the attribute
 * definition tag of the ViewObject if the category property
 * contains a value. If DynamicForm has a category property of its own,
 * then the DynamicForm's category must be present in the ViewObject's
 * category property for the attribute to be included.
 */
@SuppressWarnings("serial")
public class DynamicForm extends RichPanelFormLayout {
  public static final String COMPONENT_TYPE = "oracle.adfinternal.view.faces.dynamic.DynamicForm";
  public static final String FIELDORDER = "FIELDORDER";
  public static final String CATEGORY = "CATEGORY";
  public static final String DISPLAYHINT = "DISPLAYHINT";

  private static final String CLIENT_EVENTS = 
    "oracle.adfinternal.view.faces.event.rich.ClientEvents";
  protected static final Logger logger = 
    Logger.getLogger(DynamicForm.class.getName());
  /**
       * The popup launch id (or an empty string) under which the child
       * components were last created. This is used to avoid re-creating
       * the children during popup client events.
       */
  private static final PropertyKey isRendered = 
    PropertyKey.createPropertyKey("_dyn_rendered");

  /**
       * Set as true for client event while creating the child components. 
       * During client event, multiple popups come up. So we need to know if the 
       * client event was processed for a child popup.
       */
  private static final PropertyKey inPopup = 
    PropertyKey.createPropertyKey("_dyn_popup");

  private static final String UNDERSCORE = "_";
  private static final String TREE_NAME = "tree";
  private static final String TREE_DEF_NAME = "rootBindingDef";
  private static final String containerNamePrefix = 
    DynamicForm.class.getSimpleName();

  private final AttributeHelper attributeHelper;
  protected HashMap<String, DynamicComponentFactory> factories =
    new HashMap<String, DynamicComponentFactory>();

  private String launchId;

  private PropertyKey itrPropKey = PropertyKey.createPropertyKey("IteratorBinding");
  private PropertyKey defPropKey = PropertyKey.createPropertyKey("DefinitionName");
  private PropertyKey viewDefPropKey = PropertyKey.createPropertyKey("ViewDefName");
  
  private static final String PARTIAL_TRIGGERS_PROPERTYNAME = "partialTriggers";
      
  private PropertyKey CACHED_ROWKEY = PropertyKey.createPropertyKey("IteratorBindingRowKey");


  public DynamicForm() {
    this(false);
  }

  protected DynamicForm(boolean isSummary) {
    attributeHelper = new AttributeHelper(this, isSummary);
    populateFactories();
  }

  /**
   * Returns the EL expression that represents a hierarchical binding mapped to the
   * given form. 
   */
  public final Object getBinds() {
    return getProperty(TagAttributes.BINDING);
  }

  /**
   * The binds property for the form: an el expression that resolves to
   * the hierarchical (tree) binding whose rows are rendered.
   */
  public final void setBinds(Object binds) {
    setProperty(TagAttributes.BINDING, binds);
  }

  /**
   * The value property for the form. This refers to the Iterator binding
   * for the View Object to be rendered, typically given as an el expression.
   */
  public final void setValue(Object value) {
    setProperty(TagAttributes.ITERATOR, value);
  }

  /**
   * This takes an el expression that resolves to boolean, which if true
   * will force re-creation of the dynamically created UI components.
   */
  public final void setForceRefresh(Object forceRefresh) {
    setProperty(TagAttributes.FORCE_REFRESH, forceRefresh);
  }

  public final Object getValue() {
    return getProperty(TagAttributes.ITERATOR);
  }

  /**
   * Returns the category set on this form, used to select which
   * attributes of the ViewObject are included.
   */
  public String getCategory() {
    String category = (String)getProperty(TagAttributes.CATEGORY);
    logger.log(Level.FINE, "get category: " + category);
    return category;
  }

  public final Object getForceRefresh() {
    return getProperty(TagAttributes.FORCE_REFRESH);
  }

  public void setCategory(String category) {
    logger.log(Level.FINE, "set category: " + category);
    setProperty(TagAttributes.CATEGORY, category);
  }

  public void setEditable(Object editable) {
    setProperty(TagAttributes.EDITABLE, editable);
  }

  protected boolean getForceRefreshValue(FacesContext context,
                                      DCBindingContainer bindingContainer) {
    boolean forceRefreshValue;
    try {
      // Evaluation errors are reported to the binding container when one exists and count as
      // false.
      forceRefreshValue = getForceRefresh() != null?
                              evaluateExpression(Boolean.class, context,
                                                 getForceRefresh()) : false;
    } catch (Exception e) {
      // Default to false
      forceRefreshValue = false;
      if (bindingContainer != null)
        bindingContainer.reportException(e);
    }
    return forceRefreshValue;
  }

  /**
   * Defaults to true unless the EDITABLE attribute is set by the tag.
   * If EDITABLE is set, this takes an el expression that resolves to a boolean.
   */
  public boolean getEditPermission(FacesContext context) {
    Object editable = getProperty(TagAttributes.EDITABLE);
    // When no editable property is set, editing is allowed.
    return editable != null?
                              (evaluateExpression(Boolean.class, context,
                                                  editable)).booleanValue() :
           true;
  }

  public Object getEditableValue() {
    return getProperty(TagAttributes.EDITABLE);
  }

  public void encodeBegin(FacesContext context) throws IOException {
    // The phase listener is registered before the children are synced.
    DynamicPhaseListener.registerPhaseListener(context, this);
    // Let's sync our children up to make sure they contain just what
    // they should.
    createChildren(context);
    // Then, we tell the ADF Renderer to render ourselves and our new children
    super.encodeBegin(context);
  }

  protected void decodeChildrenImpl(FacesContext context) {
    // The row container is set up again before the children decode, so their bindings resolve
    // against the current row.
    refreshContainer(context);
    super.decodeChildrenImpl(context);
  }

  protected final void addFactory(DynamicComponentFactory factory) {
    // Factories are keyed by type, so a later factory with the same type replaces an earlier one.
    factories.put(factory.getType(), factory);
  }

  protected void populateFactories() {
    // not currently set via introspection
    addFactory(new InputTextFactory());
    addFactory(new EnumListChoiceFactory());
    addFactory(new DateInputTextFactory());
    addFactory(new CheckboxInputFactory());
    addFactory(new ListOfValuesFactory());
    addFactory(new ComboBoxFactory());
    addFactory(new TableFactory());
  }

  protected final JUIteratorBinding getIterator(FacesContext context) {
    // Lookup order: an iterator binding object, a ValueExpression, a binding expression string,
    // and finally the iterator of the binds tree binding.
    Object value = getValue();
    Object realValue = null;
    JUIteratorBinding iterBinding = null;
    if (value instanceof JUIteratorBinding ) {
      realValue = value;
    }
    if (value instanceof ValueExpression) {
      realValue = ((ValueExpression)value).getValue(context.getELContext());
    } 
    if ( realValue == null && BindingUtil.isBindingExpression(value)) {  // a plain binding expression string is not handled by the checks above
      realValue = evaluateExpression(JUIteratorBinding.class, context, 
                                     (String)value);
    }
    if (realValue == null) {
      JUCtrlHierBinding treeBinding = getTreeBinding(context);
      realValue = treeBinding != null?
                    treeBinding.getIteratorBinding() :
                     null;
    }

    if (realValue != null) {
      // A value of another type throws ClassCastException here.
      iterBinding = (JUIteratorBinding)realValue;
    }
    if (iterBinding == null) {
      logger.fine("NULL value for iterator " + value);
      logger.finest(Thread.currentThread().getName());
    }
    return iterBinding;
  }

  protected String getControlType(LocaleContext localCtx, AttributeDef def) {
    return DynamicControlDefFactory.getInstance().getControlType(localCtx, 
                                                                 def);
  }

  protected AttributeDef[] getFilteredAttributeDefinitions(JUIteratorBinding iterator) {
    return attributeHelper.getFilteredAttributeDefinitions(iterator);
  }

  /**
   * Creates the form items for the View Object's attributes.
   * It will not re-create these values unless the control binding differs
   * from the value that was previously used to create our children or unless
   * the force refresh value has been set to true.
   * <p>
   * These are added to our children before the ADF renderer processes us.
   * @param context
   */
  protected void createChildren(FacesContext context) {
    // A null context falls back to the current FacesContext.
    if (context == null) {
      context = FacesContext.getCurrentInstance();
    }
    // By evaluating the iterator expression here, the binding
    // will be made available on the subsequent getBinding() call,
    // the first time UI components are being created.
    JUIteratorBinding iterator = getIterator(context);

    DCBindingContainer container = null;
    boolean refreshChildren = true;
    boolean keyChanged = false;
    boolean isViewDefChanged = false;
    
    if (iterator != null) {
      if(isRefreshNecessary(iterator)){
        keyChanged = true;
      }
      if(keyChanged){
        // first release the old value from the cache, if any
        Key cachedKey = (Key)getFacesBean().getProperty(CACHED_ROWKEY);
        if(cachedKey != null)
        {
          // release the old Key's values from the UI cache
          JUCtrlHierBinding treeBinding = getOrCreateTreeBinding(context, iterator);
          JUCtrlHierNodeBinding rowBinding = getRowBinding(treeBinding, cachedKey);
          if(rowBinding !=null){
            rowBinding.release(-1);
          }
        }
      }
    
      // now remember the current row key
      if(iterator.getCurrentRow() != null && iterator.getCurrentRow().getKey() != null){
        Key currentKey = iterator.getCurrentRow().getKey();
        if(getFacesBean() != null)
          getFacesBean().setProperty(CACHED_ROWKEY, currentKey);
      }
    
      container = getBindingContainer(context, iterator);
      if (container != null) {
        String defName = container.getDef().getFullName();
        String cachedStrName = 
          (String)getFacesBean().getProperty(defPropKey);
        // The children are kept only when the row container's definition name equals the one
        // stored by the last child creation.
        if(cachedStrName != null && cachedStrName.equals(defName)){
          refreshChildren = false;
        }
      }
      // The view definition is compared before the new name is stored. On the first request
      // nothing is cached, so it counts as changed.
      String viewDefName = getViewDefName(iterator);
      if(viewDefName != null){
        isViewDefChanged = hasViewDefChanged(viewDefName);
          // reset viewDef
          getFacesBean().setProperty(viewDefPropKey, viewDefName);
      }
    }
    // Skip re-creation of children when the client events target them
    // and nothing relevant has changed, so existing components can be reused.
    if (! getForceRefreshValue(context, container)) {
        if (ClientEventUtils.hasEvents(context)) {
        Set<String> clientIds = ClientEventUtils.getClientIdsWithEvents(context);
        // Generated children get ids that start with this form's id followed by "_" (see
        // getId(AttributeDef)). An event whose client id has this prefix therefore targets one of
        // them.
        String childClientID_prefix = getClientId(context) + UNDERSCORE;
        for (String clientId : clientIds) {         
            // Returning here needs both an event aimed at a child and an unchanged container
            // definition. Otherwise processing goes on to the ancestor walk.
            if (clientId.startsWith(childClientID_prefix)) {    
                logger.finer("client event for child; dynamic form should not be recreated");
                
                if(!refreshChildren) { //  the binding container definition matches the cached one
                    return ;
                }
            }
        }
        //  if the event is targetted for the current UI component and the iterator is the same then 
        //  the form items need not be recreated
      
            boolean eventForSelfOrParent = false;
            UIComponent comp = this;
            String clientID = null;
                        
            // check if the dynamic form being processed or any of the parents
            // has the clientevents parameter refering to themselves -
            // that would mean that the dynamic form needs
            // to refresh as well in the client event
                
            // walk up the hierarchy to find closest parent if any that has an event targetted directly at them
            while (!eventForSelfOrParent && comp != null) {
                // The walk starts with this form itself and stops at the first component whose
                // client id has an event, or at the root.
                clientID = comp.getClientId(context);
                eventForSelfOrParent = clientIds.contains(clientID);
                comp = comp.getParent();
            }

            if (!eventForSelfOrParent) {
                logger.finest("client event; dynamic form shouldn't handle it...");

                // Even for an event aimed elsewhere, the children are rebuilt if the container
                // definition, row key or view definition changed.
                if (refreshChildren || keyChanged || isViewDefChanged) {
                  // dont return, let it refresh the children
                }
                else {
                    return;  
                }
            } else {
                logger.finest("client event for dynamic form " + clientID);
            } 
        }
    }

    // This holds the launch id, or "", of the last child creation, and is null before the first
    // one. In the check below, isClientPopupEvent runs first and may update launchId. The
    // comparison that follows therefore sees a launch id carried by this request.
    Object dynRendered = getProperty(isRendered);

    // We're dealing with a clientPopupEvent. For LOV (and other popups?), you 
    // need this dance. Trouble is that there are many of these events and until
    // the last one, we have no idea whether or not the current popup is being
    // launched or not. (We don't have the launchId yet.) So we assume that
    // this is a launch popup until it's time to process anything, then we
    // finally see the launchId and know whether or not to re-create the
    // controls in the popup.
    if (isClientPopupEvent(context) && 
        (dynRendered != null && 
        (launchId == null || dynRendered.equals(launchId)))) {
        // Don't recreate the controls unless the renderer has done
        // a follow-on render, or unless there was not first-time render    
        
        if (!getBooleanProperty(inPopup, false) && !context.getRenderResponse()) {
            // inPopup is set only once, and only outside the render response phase. It is cleared
            // again below whenever the children are rebuilt.
            setBooleanProperty(inPopup, true);
        }
            
        return;
    }

    // When there is no launch id an empty string is stored rather than null. After the first
    // creation isRendered is therefore always non-null, which the popup check above requires.
    setProperty(isRendered, launchId != null? launchId : "");
    setBooleanProperty(inPopup, false);

    doCreateChildren(context, iterator, container);
    if (logger.isLoggable(Level.FINEST)) {
      logChildren(getChildren(), 0);
    }
  }

  private boolean hasViewDefChanged(String viewDefName) {
    boolean viewDefChanged = true;
    String cachedViewDefName =  (String)getFacesBean().getProperty(viewDefPropKey);
    if(cachedViewDefName != null && cachedViewDefName.equals(viewDefName)){
      viewDefChanged = false;
    }
    return viewDefChanged;
  }

  protected String getViewDefName(DCIteratorBinding iter){
    String viewDefName = null;
    ViewObject vo = null;
    if(iter.isRefreshed()) {
        vo = iter.getViewObject();
    } else {
        RowSetIterator rsi = iter.getRowSetIterator();
        vo = rsi != null? rsi.getRowSet().getViewObject() : null;
    }
    if(vo != null){
      viewDefName = vo.getDefFullName();
    }
    return viewDefName;
  }

  /**
   * Refresh is needed when no key is cached, when there is no current row, or when the current
   * row's key differs from the cached one.
   */
  boolean isRefreshNecessary(DCIteratorBinding iter){
    Key cachedKey = (Key)getFacesBean().getProperty(CACHED_ROWKEY);
    // no cached key - refresh
    if(cachedKey == null) return true;
    // no current row - refresh
    if(iter.getCurrentRow() == null) return true;
    Key newKey = iter.getCurrentRow().getKey();
    return !newKey.equals(cachedKey);
  }
  
  // checks if a clientId is of one of the children.. 
  // if so return true, else false
  private boolean isChildID(FacesContext context, String clientId) {
    for (UIComponent child : getChildren()) {
        String childId = child.getClientId(context);
        if (childId.equals(clientId)) {
        return true; 
        }
    }  
    return false;
  }

  protected void doCreateChildren(FacesContext context,
                                  JUIteratorBinding iterator,
                                  DCBindingContainer container) {

    // The form is added as a partial target only during a partial request. This lets the client
    // receive the children rebuilt below.
    addPartialTarget();

    List children = getChildren();

    // Discard any previously created children.
    children.clear();
    // With neither an iterator nor a binds property, the form is left with no children.
    if (iterator == null && getBinds() == null) {
      logger.log(Level.SEVERE, 
                 "neither iterator nor hierarchy binding is defined.");
      return;
    }
    if (container != null) {
      createChildren(context, container);
    }


  }

  private void createChildren(FacesContext context, 
                              DCBindingContainer container) {

    LocaleContext localCtx = 
      new DefLocaleContext(context.getApplication().getDefaultLocale());
    String containerName = container.getFullName();
    List children = getChildren();
    logger.fine("create UI components " + containerName);
    DCIteratorBinding iterBinding =
      (DCIteratorBinding)container.getIterBindingList().get(0);

    // With binds set, the attributes come directly from the tree binding and skip the category
    // filtering of attributeHelper.
    AttributeDef[] filteredDefs =
      getBinds() == null? 
       attributeHelper.getFilteredAttributeDefinitions(iterBinding) : 
       getOrCreateTreeBinding(context,
                  getIterator(context)).getAttributeDefs();
    /* a map to hold the dependency info
       key = component id of the source attribute
       values = component ids of the dependent attributes
    */
    Map<String, List<String>> dependencyMap = new HashMap<String, List<String>>();
    
    for (AttributeDef attrDef : filteredDefs) {
      // binding for the attribute
      DCControlBinding def =
        container.findCtrlBinding(attrDef.getName());
      // binding factory
      DynamicComponentFactory factory =
        getBindingFactory(context, iterBinding, attrDef, localCtx);
      // Attributes without a control type, a factory or a control binding of the same name get no
      // child.
      if (factory != null && def != null) {
        if(factory instanceof BaseDynamicComponentFactory){
            ((BaseDynamicComponentFactory)factory).setHierFlag(false);
        }
        // The binding name is the container's full name, a dot and the control binding name; for
        // example, container "X" and binding "Ename" give "X.Ename".
        String bindingName = containerName + "." + def.getName();
        // create child
        
        UIXComponent control = factory.createControl(bindingName);
        if (control != null)
          children.add(control);
        // record the dependencies if the current attribute has dependents
        if(attrDef instanceof AttributeDefImpl && ((AttributeDefImpl)attrDef).getDef() != null){
            // Each attribute in this set is treated as a source: its component id becomes a key,
            // and the current attribute's id is added to that key's list.
            HashSet<String> dependentSet = ((AttributeDefImpl)attrDef).getDef().getBackwardDependencies(attrDef.getName());
            if(dependentSet != null && dependentSet.size() >0){
                List<String> autoCompList = new ArrayList<String>();
                for(String attrName: dependentSet){
                    String compId = getId(((AttributeDefImpl)attrDef).getDef().findAttributeDef(attrName));
                    autoCompList.add(compId);
                    if(dependencyMap.containsKey(compId)){
                        List valueList = dependencyMap.get(compId);
                        // Duplicates are skipped, so each dependent appears only once per source.
                        if(!valueList.contains(getId(attrDef))){
                            valueList.add(getId(attrDef));
                        }
                    }else{
                        ArrayList<String> valueList = new ArrayList<String>();
                        valueList.add(getId(attrDef));
                        dependencyMap.put(compId, valueList);
                    }

                }
            }
        }
      }
    }
    // add a valuechangelistener for attributes with dependent states
    Iterator<String> keyItr = dependencyMap.keySet().iterator();
    // One listener instance serves all sources; it keeps no state and reads each component's own
    // dependent list.
    ValueChangeListener valueChangeListener = new DependentValueChangeListener();
    while(keyItr.hasNext()){
        String compId = keyItr.next();
        UIComponent child = findComponent(compId);
        // Sources with no editable child of that id on this form get no listener.
        if(child != null && child instanceof UIXEditableValue){
            UIXEditableValue valueComponent = (UIXEditableValue)child;
            valueComponent.addValueChangeListener(valueChangeListener);
            // This attribute name must match the one read in DependentValueChangeListener.
            valueComponent.getAttributes().put("_DEPENDENT_LIST", dependencyMap.get(compId));
        }
    }

    String defName = container.getDef().getFullName();
    if(defName != null){
      // The stored definition name lets the next createChildren call skip rebuilding when it is
      // unchanged.
      getFacesBean().setProperty(defPropKey, defName);
    }
  }


  /*
     Gets the id for an attribute def. Special handling to include column name
     for attributes associated with a column name as part of a column being
     part of multiple view objects.
  */
  protected final String getId(AttributeDef attrDef) {
    // The column name is appended only when it is a valid name. For example, attribute "Ename",
    // column "ENAME" and form id "df1" give "df1_Ename_ENAME"; without a form id the result is
    // "Ename_ENAME".
    String columnName = attrDef.getColumnName();
    String id = attrDef.getName();
    if (columnName != null && columnName.length() > 0 &&
      JboNameUtil.isNameValid(columnName)) {
      id += UNDERSCORE + columnName;
    }
    String formId = getId();
    if (formId != null && formId.length() > 0) {
      id = formId + UNDERSCORE + id;
    }
    return id;
  }


  private DCBindingContainer getBindingContainer(FacesContext context,
                                        JUIteratorBinding iterator) {
    DCBindingContainer container = null;
    
    JUCtrlHierBinding treeBinding = getOrCreateTreeBinding(context, iterator);

    // The tree binding's iterator replaces the argument, so with binds set the row lookup uses the
    // tree's own iterator.
    iterator = treeBinding.getIteratorBinding();
    Row currentRow = iterator.getCurrentRow();
    Key key = null;
    if (currentRow != null) {
        key = currentRow.getKey();
    }

    // Without a current row the key stays null, and the lookup is made with a one-element path
    // holding null.
    JUCtrlHierNodeBinding rowBinding = getRowBinding(treeBinding, key);
    if (rowBinding != null) {
        // Make sure container for the iterator in question is set up. 
        container = (DCBindingContainer)rowBinding.getBindings();
        if(configureUsingBindingName() && container != null){
            // if the container for this iterator has already been created, no need to recreate
            String uniqueName = getUniqueName(iterator.getIteratorDefName());
            DCBindingContainer parent = container.getBindingContainer();
            Object obj = parent.findExecutableBinding(uniqueName);
            DCBindingContainer existingCtr = null;
            if(obj instanceof DCBindingContainer){
                existingCtr = (DCBindingContainer)obj;
            }
            // The region binding is renamed only when the parent holds no container under that
            // name, or holds one whose name does not start with it.
            if(existingCtr == null || !existingCtr.getName().startsWith(uniqueName)){
                rowBinding.ensureRegionBindingStartsWith(uniqueName);
            }
        }
    }

    return container;
  }

  /**
   * Retrieves or creates a binding of type JUCtrlHierBinding
   * @param context
   * @param iterator
   * @return
   */
  private JUCtrlHierBinding getOrCreateTreeBinding(FacesContext context,
                                                   JUIteratorBinding iterator) {
    JUCtrlHierBinding treeBinding;
    if (getBinds() != null) {
      treeBinding = getTreeBinding(context);
    } else {
      String treeBindingName = getUniqueName(TREE_NAME);
      // The tree binding name is the iterator name in front of the unique name. For example,
      // iterator "EmpIter" and form id "df1" give "EmpIter_DynamicForm_tree_df1". Forms with
      // different ids therefore get separate tree bindings over the same iterator.
      treeBindingName = iterator.getName() + UNDERSCORE + treeBindingName;
      DCBindingContainer container = iterator.getBindingContainer();
      treeBinding = 
          (JUCtrlHierBinding)container.findCtrlBinding(treeBindingName);
      if(treeBinding != null && treeBinding.getIteratorBinding() != null){
            JUIteratorBinding treeIter = treeBinding.getIteratorBinding(); 
            String viewDefName = getViewDefName(iterator);
            String treeIterViewDefName = getViewDefName(treeIter);

            // If the cached tree binding's iterator now reads a different view definition, it is
            // released and removed, so a new one is built from the current attribute names. When
            // the form's view definition name is null, the cached binding is kept.
            if(viewDefName != null && !viewDefName.equals(treeIterViewDefName)){
                treeBinding.release(-1);
                container.removeControlBinding (treeBinding);
                treeBinding = null;
            }
      }
      if (treeBinding == null) {

        AttributeDef[] attrDefs = iterator.getAttributeDefs();
        // Null attribute definitions give an empty name array, so the type binding is built with
        // no attributes.
        String[] attrNames = new String[attrDefs != null?
                                        attrDefs.length :
                                        0];
        for (int i = 0; i < attrNames.length; i++) {
          attrNames[i] = attrDefs[i].getName();
        }

        JUCtrlHierTypeBinding typeBinding = new JUCtrlHierTypeBinding();

        // Initialize the type
        HashMap initValues = new HashMap();
        initValues.put("AttrNames", attrNames);
        typeBinding.init(initValues);

        // Initialize the def (& create binding)
        JUCtrlHierDef hierDef =
          new JUCtrlHierDef(TREE_DEF_NAME, null, null, iterator.getName(),
                            null, new JUCtrlHierTypeBinding[] { typeBinding });
           treeBinding =
          (JUCtrlHierBinding)hierDef.createControlBinding(iterator.getBindingContainer());
        // The binding is registered under the same name that findCtrlBinding looks up above, so
        // later calls reuse it.
        container.addControlBinding(treeBindingName, treeBinding);
      }
    }
    return treeBinding;
  }

  /**
   * Creates a unique binding name by combining prefix with id of this dynamic form
   * note that this means that multiple iterator bindings with same def on same form will have same extended name
   * @param name
   * @return
   */
  private String getUniqueName(String name) {
    name = JboNameUtil.flattenName(name).replace(":", "_s_");
    return containerNamePrefix + UNDERSCORE + name + UNDERSCORE + getId();
  }

  /**
       * Returns the JUCtrlHierBinding whose name is named by the binds property
       */
  private JUCtrlHierBinding getTreeBinding(FacesContext context) {
    Object binds = getProperty(TagAttributes.BINDING);
    return binds != null?
           evaluateExpression(JUCtrlHierBinding.class, context, binds) : null;
  }

  private JUCtrlHierNodeBinding getRowBinding(JUCtrlHierBinding treeBinding,
                                              Key rowKey) {
    // A one-element key path finds a node directly below the tree's root.
    ArrayList keyPath = new ArrayList();
    keyPath.add(rowKey);
    return treeBinding.findNodeByKeyPath(keyPath);
  }

  /**
   * Returns true if the request carries a popup related client event;
   * records the launchId of the event when one is present.
   * @param context
   */
  private boolean isClientPopupEvent(FacesContext context) {
    Object request = context.getExternalContext().getRequest();
    if (request instanceof ServletRequest) {
      Object clientEvs =
        ((ServletRequest)request).getAttribute(CLIENT_EVENTS);
      // Keys ending in "::pop", "::lovPopupId" or "::lovDialogId" return true without touching
      // launchId. For the nested event names, launchId is overwritten only when the value is a
      // ClientEvent, and then it becomes null if the event has no "launchId" parameter.
      if (clientEvs != null && clientEvs instanceof HashMap) {
        
        Set keys = ((HashMap)clientEvs).keySet();
        for (Object key : keys) {
          if (key.toString().endsWith("::pop") || key.toString().endsWith("::lovPopupId") ||
              key.toString().endsWith("::lovDialogId")) {
              return true;
          }
          Object value = ((HashMap)clientEvs).get(key);
          if (value != null && value instanceof HashMap) {
            Set newKeys = ((HashMap)value).keySet();
            for (Object newKey : newKeys) {
              String keyString = newKey.toString();
              if (keyString.equals("fetch") || keyString.equals("query") || 
                  keyString.equals("launchPopup") || keyString.equals("dialog") ||
                  keyString.equals("returnPopupData") || keyString.equals("lovInternalpopupclosed")) {
                Object val = ((HashMap)value).get(newKey);
                if (val instanceof ClientEvent) {
                  Map<String, Object> params =
                    ((ClientEvent)val).getParameters();
                  launchId = (String)params.get("launchId");
                }
                return true;
              }
            }
          }
        }
      }
    }
    return false;
  }

  private <T>  T evaluateExpression(Class<T> clazz, FacesContext context, 
                                 Object expression) {
      if (expression instanceof ValueExpression) {
          return evaluateExpression(clazz, context, (ValueExpression) expression);
      }
      // Anything that is not a ValueExpression is cast to String, so any other type throws
      // ClassCastException.
      return evaluateExpression(clazz, context, (String) expression);
  }
  
  private <T>  T evaluateExpression(Class<T> clazz, FacesContext context, 
                                 String expression) {
      ValueExpression ve = ComponentConfigurer.createValueExpression(context, expression, clazz);
      return evaluateExpression(clazz, context, ve);
  }
  
  private <T>  T evaluateExpression(Class<T> clazz, FacesContext context, 
                                 ValueExpression expression) {
    Object value = expression.getValue(context.getELContext());
    // A null value passes through the cast; a value of another type throws ClassCastException.
    return clazz.cast(value);
  }

  public final DynamicComponentFactory getBindingFactory(FacesContext context,
                                                         DCIteratorBinding iterBinding,
                                                         AttributeDef attributeDef,
                                                         LocaleContext localCtx)  {
    DynamicComponentFactory factory = getBindingFactory(attributeDef, localCtx);
    if (factory != null) 
       factory.initialize(context, this, iterBinding, attributeDef);
    return factory;
  }

  private DynamicComponentFactory getBindingFactory(AttributeDef attributeDef,
                                                                 LocaleContext localCtx) 
      {
    // A null control type yields no factory, and the attribute is skipped.
    String controlType = getControlType(localCtx, attributeDef);
    if (controlType != null) {
      return DynamicControlDefFactory.getInstance().getComponentFactory(controlType);
    }
    return null;
  }

  public String getClientId(FacesContext context) {
    return super.getClientId(context);
  }

  public DCBindingContainer refreshContainer(FacesContext context) {
    JUIteratorBinding iterator = getIterator(context);
    return iterator != null? getBindingContainer(context, iterator) : null;
  }

  private void addPartialTarget() {
    AdfFacesContext adfContext = AdfFacesContext.getCurrentInstance();
    FacesContext facesContext = FacesContext.getCurrentInstance();
    if (adfContext.isPartialRequest(facesContext)) {
      adfContext.addPartialTarget(this);
    }
  }

  protected void addPartialTarget(AdfFacesContext adfContext) {
    adfContext.addPartialTarget(this);
  }

  private Object getProperty(TagAttributes attr) {
    return getFacesBean().getRawProperty(attr.getPropertyKey());
  }

  private void setProperty(TagAttributes attr, Object value) {
    getFacesBean().setProperty(attr.getPropertyKey(), value);
  }

  public String getBindingPrefix() {
    return "";
  }

  private void logChildren(List children, int level) {
    Iterator iter = children.iterator();
    while (iter.hasNext()) {
      Object o = iter.next();
      if (o instanceof UIXComponent) {
        UIXComponent component = (UIXComponent)o;
        logger.log(Level.FINEST, "level " + level + " child: " +
                                 component.getClass().getSimpleName() +
                                 " id: " + component.getId());
        FacesBean facesBean = component.getFacesBean();
        logKeys(facesBean, facesBean.keySet().iterator());
        logKeys(facesBean, facesBean.bindingKeySet().iterator());
        logChildren(component.getChildren(), level + 1);
      }
    }
  }

  private void logKeys(FacesBean facesBean, Iterator<PropertyKey> keys) {
    while (keys.hasNext()) {
      PropertyKey key = keys.next();
      if (!key.isList()) {
        Object value = facesBean.getRawProperty(key);
        if (value instanceof ValueExpression) {
          value = "expr: " + ((ValueExpression)value).getExpressionString();
        }
        logger.log(Level.FINEST, key.getName() + ": " + value);
      }
    }
  }

  /**
   * Returns true if the row binding container should be registered under
   * a name derived from the iterator definition and this form's id.
   */
  public boolean configureUsingBindingName() {
    return true;
  }

  /**
   * Overrides default implementation in order to refresh our
   * children's bindings by re-evaluating our list binding expression.
   * @param context
   * @param clientId
   * @param callback
   * @return
   * @throws FacesException
   */
  public boolean invokeOnComponent(FacesContext context, String clientId,
                                   ContextCallback callback) throws FacesException {
    // The container is refreshed before delegating, so children reached by client id are bound to
    // the current row.
    refreshContainer(context);
    AdfFacesContext adfContext = AdfFacesContext.getCurrentInstance();
    adfContext.getDataUpdateManager();
    return super.invokeOnComponent(context, clientId, callback);
  }

  /**
   * Overrides default implementation in order to refresh our
   * children's bindings by re-evaluating our list binding expression.
   * @param visitContext
   * @param visitCallback
   * @return
   */
  public boolean visitTree(VisitContext visitContext, VisitCallback visitCallback)
  {
    // The container is refreshed before children are visited, for the same reason as in
    // invokeOnComponent.
    refreshContainer(visitContext .getFacesContext());
    return super.visitTree(visitContext, visitCallback);
  }


public static class  DependentValueChangeListener implements ValueChangeListener{

    public DependentValueChangeListener() {
        super();
    }

    public void processValueChange(ValueChangeEvent event) {
        
        // Each dependent id is resolved relative to the changed component. Dependents not found
        // are skipped, and the others are added as partial targets.
        UIComponent component = event.getComponent();
        List<String> dependentCompList = 
                            (List)component.getAttributes().get("_DEPENDENT_LIST");
        if(dependentCompList != null){
            AdfFacesContext adfContext = AdfFacesContext.getCurrentInstance();
            Iterator listItr = dependentCompList.iterator();
            while(listItr.hasNext()){
                String compId = (String)listItr.next();
                UIComponent depComp = component.findComponent(compId);
                if(depComp != null){
                    adfContext.addPartialTarget(depComp);
                }
            }
        }
    }    
}


}
