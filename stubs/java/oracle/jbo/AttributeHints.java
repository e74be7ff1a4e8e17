/*
 * Stand-in for Oracle ADF Business Components' oracle.jbo.AttributeHints
 * (not served): the control hints of an attribute, read by name.
 */
package oracle.jbo;

public interface AttributeHints {
  String getLabel(LocaleContext locale);

  int getDisplayWidth(LocaleContext locale);

  String getDisplayHint(LocaleContext locale);

  String getFormat(LocaleContext locale);

  String getHint(LocaleContext locale, String hintName);

  /**
   * The control type hint (CONTROLTYPE, given by the constant's name in any
   * case); its attribute hint 's' marks a choice that stores delimited ids.
   */
  enum ControlType {
    DEFAULT('d'), INPUT_TEXT_LOV('l'), COMBO_LOV('b'), CHOICE('c'), LIST('i'),
    COMBO('o'), DELIMITED_IDS_CHOICE('s');

    private final char _attributeHint;

    ControlType(char attributeHint) {
      _attributeHint = attributeHint;
    }

    public char getAttributeHint() {
      return _attributeHint;
    }

    public static ControlType getControlType(AttributeHints hints, LocaleContext locale) {
      String type = hints.getHint(locale, "CONTROLTYPE");
      return type == null ? DEFAULT : valueOf(type.toUpperCase());
    }
  }
}
