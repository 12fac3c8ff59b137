package androidx.databinding;

/**
 * The app's entry to data binding. DataBindingUtil in the data-binding runtime creates this class
 * by this exact name and asks it for every binding; it hands each request on to the app's own
 * mapper in com.health.ddmfv, which in turn brings in the library's base-adapters mapper. (The
 * data-binding compiler writes this class into an app; the build here runs no such compiler, so it
 * is kept as source.)
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.health.ddmfv.DataBinderMapperImpl());
    }
}
