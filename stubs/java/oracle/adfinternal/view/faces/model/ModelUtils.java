/*
 * Stand-in for Oracle ADF Faces' oracle.adfinternal.view.faces.model.ModelUtils
 * (not served).
 */
package oracle.adfinternal.view.faces.model;

import javax.faces.context.FacesContext;

public final class ModelUtils {
  private ModelUtils() {
  }

  /** The value of the EL expression in the current request. */
  public static Object evaluate(FacesContext context, String expression) {
    return context.getApplication().evaluateExpressionGet(context, expression, Object.class);
  }
}
