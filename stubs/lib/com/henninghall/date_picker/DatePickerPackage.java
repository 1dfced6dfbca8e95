// Stand-in for the package of react-native-date-picker: registers nothing, as no JavaScript engine runs here.
package com.henninghall.date_picker;

import com.facebook.react.ReactPackage;

public class DatePickerPackage implements ReactPackage {
}
