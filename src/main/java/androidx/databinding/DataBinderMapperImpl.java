package androidx.databinding;

/**
 * The app's entry to data binding. DataBindingUtil in the data-binding runtime creates this class
 * by this exact name and asks it for every binding; it hands each request on to the app's own
 * mapper, com.health.ddmfv.DataBinderMapperImpl, which in turn brings in the library's
 * base-adapters mapper. The app mapper is named here by its package, the way the runtime loads
 * a module's mapper, so this entry does not tie the build to it. (The data-binding compiler writes
 * this class into an app; the build here runs no such compiler, so it is kept as source.)
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.health.ddmfv");
    }
}
