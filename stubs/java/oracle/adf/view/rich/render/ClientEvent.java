/*
 * Stand-in for Oracle ADF Faces Rich's oracle.adf.view.rich.render.ClientEvent
 * (not served): an event sent by the client, with its type and parameters.
 */
package oracle.adf.view.rich.render;

import java.util.Map;

public class ClientEvent {
  private final String _type;
  private final Map<String, Object> _parameters;

  public ClientEvent(String type, Map<String, Object> parameters) {
    _type = type;
    _parameters = parameters;
  }

  public String getType() {
    return _type;
  }

  public Map<String, Object> getParameters() {
    return _parameters;
  }
}
