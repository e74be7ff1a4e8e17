/*
 * Copies an attribute's format hint onto a Trinidad date-time or number converter as its pattern.
 * Both methods read the same locale-specific format from the attribute's UI hints.
 */
package oracle.adfinternal.view.faces.dynamic;

import oracle.jbo.AttributeDef;
import oracle.jbo.LocaleContext;
import oracle.jbo.Row;

import org.apache.myfaces.trinidadinternal.convert.DateTimeConverter;
import org.apache.myfaces.trinidadinternal.convert.NumberConverter;

/**
 * Sets up the converters of dynamic components from the attribute's format
 * hint.
 */
public final class ConverterConfigurer {
  private ConverterConfigurer() {
  }

  public static void configureDateTimeConverter(DateTimeConverter converter,
                                                AttributeDef attrDef, Row row,
                                                LocaleContext localeContext) {
    String format = attrDef.getUIHelper().getFormat(localeContext);
    // Without a format hint the converter is left as it is and keeps its own default pattern.
    if (format != null)
      converter.setPattern(format);
  }

  public static void configureNumberConverter(NumberConverter converter,
                                              AttributeDef attrDef, Row row,
                                              LocaleContext localeContext) {
    String format = attrDef.getUIHelper().getFormat(localeContext);
    // The same rule as for dates applies here: a null format leaves the converter untouched.
    if (format != null)
      converter.setPattern(format);
  }
}
