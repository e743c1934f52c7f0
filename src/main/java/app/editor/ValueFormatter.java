package app.editor;

import ext.value.core.model.format.FormatInfo;
import ext.value.core.model.format.FormattableValue;

public interface ValueFormatter {
   FormatInfo getFormatInfo();

   String formatValue(FormattableValue value);
}
