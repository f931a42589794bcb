package androidx.databinding;

/**
 * The app's binder mapper (an Android build generates it): the modules' mappers, each bringing its
 * dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.miritra.welcome.DataBinderMapperImpl());
    addMapper(new com.aldelia.ft.login.DataBinderMapperImpl());
    addMapper(new com.miritra.carstore.DataBinderMapperImpl());
  }
}
