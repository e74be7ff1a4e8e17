/*
 * Builds a single-selection list binding from a fixed list of values held in the attribute's
 * STATIC_LIST hint and renders it as a single-choice dropdown. createDefinition gets a
 * DCListSingleSel control definition from the namespace's definition factory.
 * initializeDefinitionMap marks the definition as a static list and fills in its values.
 * configureComponent turns off auto-submit before adding the select items.
 */
package oracle.adfinternal.view.faces.dynamic.factories;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.faces.application.Application;

import oracle.adf.model.binding.DCControlBindingDef;
import oracle.adf.model.binding.DefinitionFactory;
import oracle.adf.view.rich.component.rich.input.RichSelectOneChoice;
import oracle.adfinternal.view.faces.dynamic.BaseDynamicComponentFactory;
import oracle.jbo.uicli.mom.JUMetaObjectManager;

import org.apache.myfaces.trinidad.component.UIXComponent;

public class EnumListChoiceFactory extends BaseDynamicComponentFactory {

  public EnumListChoiceFactory() {
    super();
  }

  protected DCControlBindingDef createDefinition() {
    DefinitionFactory factory =
        JUMetaObjectManager.getJUMom().getDefinitionFactory(getNamespace());
    return (DCControlBindingDef)factory.createControlDef("DCListSingleSel");
  }

  public String getType() {
    return "STATIC_LIST";
  }

  protected void initializeDefinitionMap(HashMap values) {
    //intialize StaticList
    values.put("StaticList", Boolean.TRUE);

    // The hint is split on commas with the delimiters dropped, so "A,B,C" gives a ValueList of {A,
    // B, C}; StringTokenizer skips empty entries, so "A,,B" gives {A, B}.
    String sList = _attrDef.getUIHelper().getHint(_localeContext, "STATIC_LIST");
    // Without the hint, StaticList is still set but no ValueList entry is put.
    if ( sList != null ) {
       StringTokenizer tokens = new StringTokenizer( sList, ",", false );
       ArrayList<String> dataValues = new ArrayList<String>();
       while( tokens.hasMoreTokens()) {
         String sEntry = tokens.nextToken();
         dataValues.add( sEntry );
       }
       String[] valuesArray = new String[dataValues.size()];
       dataValues.toArray(valuesArray);
       values.put("ValueList", valuesArray);
    }
  }
 
  protected String getComponentType() {
    return "oracle.adf.RichSelectOneChoice";
  }

  protected void configureComponent(Application application, String bindingName, UIXComponent component) {
    super.configureComponent(application,bindingName,component);
      
    RichSelectOneChoice selectOne = (RichSelectOneChoice) component;
    selectOne.setAutoSubmit(false);

    addSelectItems(application, selectOne, bindingName);
  }
}
