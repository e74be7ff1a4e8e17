/*
 * Stand-in for Oracle ADF Faces' oracle.adfinternal.view.faces.unified.taglib.data.UnifiedTableTag (not served):
 * Trinidad's CoreTableTag, its JSP tag base that ADF Faces is built on.
 */
package oracle.adfinternal.view.faces.unified.taglib.data;

import org.apache.myfaces.trinidadinternal.taglib.core.data.CoreTableTag;

public class UnifiedTableTag extends CoreTableTag {
}
