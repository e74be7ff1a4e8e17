/*
 * Stand-in for Oracle ADF Faces' oracle.adfinternal.view.faces.unified.taglib.layout.UnifiedPanelFormLayoutTag (not served):
 * Trinidad's CorePanelFormLayoutTag, its JSP tag base that ADF Faces is built on.
 */
package oracle.adfinternal.view.faces.unified.taglib.layout;

import org.apache.myfaces.trinidadinternal.taglib.core.layout.CorePanelFormLayoutTag;

public class UnifiedPanelFormLayoutTag extends CorePanelFormLayoutTag {
}
