package oracle.adfinternal.view.faces.dynamic.resource;

import java.util.ResourceBundle;

import javax.faces.context.FacesContext;

/**
 * DynamicComponentsBundle.java - The base of the dynamic components resource
 * bundles: the English text, for the locales that have no bundle of their own.
 */
public class DynamicComponentsBundle extends DynamicComponentsBundle_en {
  /**
   * The entry of the given index in the bundle of the current view's locale.
   */
  public static String getString(int key) {
    ResourceBundle bundle =
      ResourceBundle.getBundle(DynamicComponentsBundle.class.getName(),
                               FacesContext.getCurrentInstance().getViewRoot().getLocale(),
                               ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_CLASS));
    return bundle.getString(Integer.toString(key));
  }
}
