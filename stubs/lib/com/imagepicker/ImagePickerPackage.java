// Stand-in for the package of react-native-image-picker: registers nothing, as no JavaScript engine runs here.
package com.imagepicker;

import com.facebook.react.ReactPackage;

public class ImagePickerPackage implements ReactPackage {
}
