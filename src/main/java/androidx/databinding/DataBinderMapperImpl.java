/*
 * Registers the app module's mapper with the merged mapper on construction.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.example.recycle15.DataBinderMapperImpl());
  }
}
